/*
 * Pages recommended-friend models into one list that mixes three row kinds: a horizontal search
 * history strip, section titles and profile cards. The ordinal of the item's view type enum picks
 * the layout in onCreateViewHolder, and each holder fills its views from the model in bind.
 * Profile rows report follow, profile and context menu actions, plus each bound position, to the
 * RecommendListener. The history row passes historyListener on to a nested SearchHistoryAdapter.
 * Items are matched by profileSid and redrawn only when the models are unequal.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.SearchRecommendFriendModel
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager
import app.ui.binding.RecyclerViews
import app.ui.binding.TitleOnlyViews
import app.ui.binding.ProfileHeaderBinding
import app.glide.generated.ProfileImageOptions
import app.glide.generated.ImageLoader
import app.search.SearchHistoryAdapter
import app.util.IntentUtils

class RecommendFriendAdapter constructor(
    private val context: Context,
    private val listener: RecommendListener
) :
    PagingDataAdapter<SearchRecommendFriendModel, RecommendFriendAdapter.ViewHolderBase>(
        object : DiffUtil.ItemCallback<SearchRecommendFriendModel>() {
            /**
             * Identity is profileSid alone, so two rows with equal IDs, including two with null
             * IDs, count as the same item.
             */
            override fun areItemsTheSame(
                oldItem: SearchRecommendFriendModel,
                newItem: SearchRecommendFriendModel
            ): Boolean = oldItem.profileSid == newItem.profileSid

            /**
             * Relies on the model's equality, so a copied model with a changed relationship
             * compares unequal and is rebound.
             */
            override fun areContentsTheSame(
                oldItem: SearchRecommendFriendModel,
                newItem: SearchRecommendFriendModel
            ): Boolean= oldItem == newItem
        }
) {
    // Read only when a history holder is constructed, so it must be set before the first history
    // row is created; later changes do not reach existing holders.
    var historyListener: SearchHistoryAdapter.HistoryListener? = null
    interface RecommendListener {
        fun createContextMenuListener(context: Context, recommendFriend : SearchRecommendFriendModel, index: Int): View.OnCreateContextMenuListener
        fun onFollowClick(recommendFriend: SearchRecommendFriendModel)
        fun onProfileClick(recommendFriend: SearchRecommendFriendModel)
        /**
         * onProfileBound receives the model's cPosition, not the adapter position.
         */
        fun onProfileBound(index: Int, profileSid: String?)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, falls back to the profile layout type.
        return getItem(position)?.viewType?.ordinal ?: SearchRecommendFriendModel.ViewType.RECOMMEND_FRIENDS.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        // Placeholders are skipped, so the holder keeps whatever it showed last.
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return when (viewType) {
            SearchRecommendFriendModel.ViewType.SEARCH_HISTORY_LIST.ordinal -> {
                HistoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_search_recent_history, parent, false
                )
                )
            }
            SearchRecommendFriendModel.ViewType.TITLE.ordinal -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_search_title_item, parent, false)
                )
            }
            else -> {
                // Every other type, including RECOMMEND_FRIENDS, inflates a profile card.
                ProfileViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                    R.layout.search_recommend_profile_viewholder, parent, false)
                )
            }
        }
    }
    inner class ProfileViewHolder(val view: View) : ViewHolderBase(view) {
        private val binding : ProfileHeaderBinding by lazy {
            ProfileHeaderBinding.bind(view)
        }
        /**
         * Read once per holder, so each bind only prepends it to the username.
         */
        private val userNamePrefix = view.context.getString(R.string.user_name_prefix)
        override fun bind(recommendFriend: SearchRecommendFriendModel, position: Int) {
            with(binding) {
                ImageLoader.loadImage(
                    view.context,
                    recommendFriend.image?.s,
                    profileImage,
                    ProfileImageOptions.smallProfileOptions)
                displayNameText.text = recommendFriend.displayName
                userNameText.text = userNamePrefix + recommendFriend.userName
                bioText.text = recommendFriend.bio

                with(followButton) {
                    // The user's own card hides the follow button; no new click listener is set
                    // because the hidden button cannot be tapped.
                    if(recommendFriend.me) {
                        visibility = View.GONE
                    } else{
                        visibility = View.VISIBLE
                        IntentUtils.setFollowingStyle(this, recommendFriend.following)
                        // Followed users get a 2 dp outline converted to pixels; everyone else
                        // gets no outline.
                        strokeWidth = if(recommendFriend.following) IntentUtils.dpToPx(2) else 0
                        setOnClickListener {
                            listener.onFollowClick(recommendFriend)
                        }
                    }
                }
                view.setOnClickListener {
                    listener.onProfileClick(recommendFriend)
                }
                // Called on every bind, so scrolling back over a row reports it again.
                listener.onProfileBound(recommendFriend.cPosition, recommendFriend.profileSid)
                // The context menu gets the adapter position, while onProfileBound above gets
                // cPosition.
                root.setOnCreateContextMenuListener(
                    listener.createContextMenuListener(
                    itemView.context, recommendFriend, position))
            }
        }
    }
    inner class TitleViewHolder(val view: View) : ViewHolderBase(view) {
        /**
         * Built on first use; the root must be a RelativeLayout and tv_title must exist, or this
         * throws.
         */
        private val binding : TitleOnlyViews by lazy {
            val tvTitle = view.findViewById<TextView?>(R.id.tv_title) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}"
            )
            TitleOnlyViews(view as RelativeLayout, tvTitle)
        }

        override fun bind(recommendFriend: SearchRecommendFriendModel, position: Int) {
            with(binding) {
                text.text = recommendFriend.displayName
            }
        }
    }
    inner class HistoryViewHolder(val view: View) : ViewHolderBase(view) {
        private val binding : RecyclerViews by lazy {
            val rvList = view.findViewById<RecyclerView?>(R.id.rv_list) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.rv_list)}"
            )
            val tvHistoryEmpty = view.findViewById<TextView?>(R.id.tv_history_empty) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_history_empty)}"
            )
            RecyclerViews(view as RelativeLayout, rvList, tvHistoryEmpty)
        }
        /**
         * One nested adapter per holder, kept across rebinds so that only its keywords are
         * swapped.
         */
        val adapter = SearchHistoryAdapter(context)

        /**
         * Runs when the holder is created and touches binding, which forces the view lookups
         * early.
         */
        init {
            // Copies the outer listener at this moment; if it is null, chip taps and deletes go
            // unhandled for this holder.
            adapter.listener = historyListener
            binding.list.run {
                layoutManager = SafeLinearLayoutManager(this@RecommendFriendAdapter.context, RecyclerView.HORIZONTAL)
                adapter = this@HistoryViewHolder.adapter
            }
        }
        override fun bind(recommendFriend: SearchRecommendFriendModel, position: Int) {
            // An empty history shows the empty text in place of the strip and leaves the nested
            // adapter's previous keywords in place.
            if (recommendFriend.searchHistoryList.isEmpty()) {
                with(binding) {
                    emptyText.visibility =  View.VISIBLE
                    list.visibility =  View.GONE
                }
            } else {
                with(binding) {
                    emptyText.visibility =  View.GONE
                    list.visibility =  View.VISIBLE
                    adapter.keywords = recommendFriend.searchHistoryList
                    // Full refresh because the whole keyword list is replaced at once.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
    abstract inner class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(recommendFriend : SearchRecommendFriendModel, position: Int)
    }
}
