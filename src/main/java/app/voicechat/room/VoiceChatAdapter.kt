/*
 * Shows a voice chat room's participants in a RecyclerView as four row kinds: a topic header, an
 * audience header, speaker rows and audience rows. The DiffUtil callback matches users by uid, and
 * one-shot flags on the new item (refresh, profile, mute, speaking, reaction) force a change and
 * pick a payload string. The callback clears the flag it used. The payload-aware onBindViewHolder
 * then updates only the views that payload concerns, while an empty payload list falls back to a
 * full bind. AnimatedViewHolder builds lazy reaction animator sets from sizes its speaker and
 * audience subclasses report, and thumbnail clicks go to OnUserClickListener.
 */
package app.voicechat.room

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.base.recycler.CommonRecyclerAdapter
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ChatRoomModel.UserType
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.widget.CustomTextView
import com.kakao.mmoa.ui.widget.SquaredRelativeLayout
import app.util.IntentUtils

class VoiceChatAdapter(
    val context: Context,
    val onAdapterViewListener: OnUserClickListener
) : CommonRecyclerAdapter<ChatRoomModel.User, VoiceChatAdapter.UserViewHolder>(
    object : DiffUtil.ItemCallback<ChatRoomModel.User>() {
        /**
         * Rows are matched across list updates by uid alone, so a user whose other fields change
         * keeps the same row and is handed to areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: ChatRoomModel.User, newItem: ChatRoomModel.User): Boolean {
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: ChatRoomModel.User, newItem: ChatRoomModel.User): Boolean {
            val new = newItem

            // Any pending flag on the new item reports a change even when isSame would say equal,
            // which is what makes DiffUtil ask getChangePayload for a payload.
            return if (new.isRefresh || new.isMuteChange || new.isSpeakingChange || new.isReaction || new.isProfileChange) {
                false
            } else {
                oldItem.isSame(new)
            }
        }

        /**
         * Flags are tested in a fixed order, and only the first one set is returned and cleared.
         * For example, with both isMuteChange and isSpeakingChange true, USER_MUTE_PAYLOAD is
         * returned and isSpeakingChange stays true until a later diff consumes it. The mute branch
         * of the bind also reapplies speaking, so the highlight is still refreshed.
         */
        override fun getChangePayload(oldItem: ChatRoomModel.User, newItem: ChatRoomModel.User): Any {
            val new = newItem
            return when {
                new.isRefresh -> {
                    new.isRefresh = false
                    USER_REFRESH_PAYLOAD
                }
                new.isProfileChange -> {
                    new.isProfileChange = false
                    USER_PROFILE_PAYLOAD
                }
                new.isMuteChange -> {
                    new.isMuteChange = false
                    USER_MUTE_PAYLOAD
                }
                new.isSpeakingChange -> {
                    new.isSpeakingChange = false
                    USER_SPEAKER_PAYLOAD
                }
                new.isReaction -> {
                    new.isReaction = false
                    USER_REACTION_PAYLOAD
                }
                else -> {
                    // Reached when no flag is set, so only isSame found a difference.
                    USER_NOTHING_PAYLOAD
                }
            }
        }
    }
) {
    // Set from outside the adapter and read only by TopicHeaderViewHolder during bind. A change
    // shows only on header rows bound afterwards.
    var visibility: RoomModel.Visibility? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The view type is the ordinal of the item's ViewType, which onCreateViewHolder maps back
        // to a holder. A missing item falls back to the audience row type.
        return item?.viewType?.ordinal ?: ChatRoomModel.ViewType.ITEM_AUDIENCE.ordinal
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        getItem(position)?.let {
            // Clearing isRefresh on a full bind stops an already-applied refresh flag from forcing
            // another change on the next diff.
            it.isRefresh = false
            holder.bind(it)
        }
    }

    override fun onBindViewHolder(
        holder: UserViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind. Otherwise several payloads may arrive together
        // for one row, and each is applied in list order.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (any in payloads) {
                // Only SpeakerViewHolder has a highlight, so the safe cast makes this a no-op for
                // audience and header rows.
                if (any == USER_SPEAKER_PAYLOAD) {
                    getItem(position)?.let {
                        (holder as? SpeakerViewHolder)?.setSpeaking(it.isSpeaking)
                    }
                } else if (any == USER_MUTE_PAYLOAD) {
                    // A mute change also reapplies the speaking highlight. This covers a speaking
                    // flag that getChangePayload left set because mute took precedence.
                    getItem(position)?.let {
                        (holder as? SpeakerViewHolder)?.setMuted(it.isMute, it.role)
                        (holder as? SpeakerViewHolder)?.setSpeaking(it.isSpeaking)
                    }
                } else if (any == USER_REACTION_PAYLOAD) {
                    // Reactions apply to any AnimatedViewHolder, meaning speaker and audience
                    // rows; header holders are skipped by the cast.
                    getItem(position)?.let { item ->
                        (holder as? AnimatedViewHolder)?.let { holder ->
                            if (item.reaction != null) {
                                // If an earlier reaction's bounce is still running, both sets are
                                // cancelled so the new reaction restarts them from the beginning
                                // instead of overlapping.
                                if (holder.bounceAnimator.value.isRunning) {
                                    holder.bounceAnimator.value.let {
                                        it.cancel()
                                        holder.fadeAnimator.value.cancel()
                                    }
                                }
                                // The background is made visible before the fade set starts; its
                                // alpha stays at 1 through the 650 ms start delay, then fades out.
                                holder.getProfileBackground().visibility = View.VISIBLE
                                holder.fadeAnimator.value.start()
                                holder.getReactionText().visibility = View.VISIBLE
                                holder.getReactionText().text = item.reaction
                                holder.bounceAnimator.value.start()
                            } else {
                                // A null reaction hides both the text and the background without
                                // running any animator.
                                holder.getReactionText().visibility = View.INVISIBLE
                                holder.getProfileBackground().visibility = View.INVISIBLE
                            }
                        }
                    }
                } else if (any == USER_PROFILE_PAYLOAD) {
                    // Only the image and name are rebound, and the rest of the row is untouched.
                    getItem(position)?.let { item ->
                        (holder as? AnimatedViewHolder)?.bindProfile(item.image, item.displayName)
                    }
                } else if (any == USER_REFRESH_PAYLOAD) {
                    // A refresh payload does the full bind, which also clears isRefresh.
                    onBindViewHolder(holder as UserViewHolder, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserViewHolder {
        // Each known ordinal gets its own layout and holder. View.inflate with a null root ignores
        // the layout params of the XML root element.
        return when (viewType) {
            ChatRoomModel.ViewType.ITEM_SPEAKER.ordinal -> {
                SpeakerViewHolder(
                    View.inflate(context, R.layout.adapter_voice_chat_item, null),
                )
            }
            ChatRoomModel.ViewType.ITEM_AUDIENCE.ordinal -> {
                AudienceViewHolder(
                    View.inflate(context, R.layout.adapter_voice_chat_audience_item, null),
                )
            }
            ChatRoomModel.ViewType.HEADER_SPEAKER.ordinal -> {
                TopicHeaderViewHolder(
                    View.inflate(context, R.layout.adapter_voice_chat_item_header, null),
                )
            }
            ChatRoomModel.ViewType.HEADER_AUDIENCE.ordinal -> {
                AudienceHeaderViewHolder(
                    View.inflate(context, R.layout.adapter_voice_chat_item_header2, null),
                )
            }
            else -> {
                // Any other value is used directly as a layout resource id and bound as a speaker
                // row.
                SpeakerViewHolder(View.inflate(context, viewType, null))
            }
        }
    }

    // Every holder implements bind for the full-bind path; payload updates go through the narrower
    // methods on the subclasses.
    abstract inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(model: ChatRoomModel.User)
    }

    inner class TopicHeaderViewHolder(itemView: View) : UserViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_chat_room_item_header_title)
        val topicLayout: LinearLayout = itemView.findViewById(R.id.ll_chat_room_item_header_topic_layout)
        val firstTopic: CustomTextView = itemView.findViewById(R.id.tv_chat_room_item_header_topic_first)
        val secondTopic: CustomTextView = itemView.findViewById(R.id.tv_chat_room_item_header_topic_second)

        /**
         * Paddings are converted to pixels once per holder and reused on every bind.
         */
        val closedPadding = IntentUtils.dpToPx(27)
        val openPadding = IntentUtils.dpToPx(5)

        override fun bind(model: ChatRoomModel.User) {
            title.text = model.title
            // The first topic decides whether the whole topic layout shows. If the first is
            // missing but a second exists, the second is set visible inside a GONE layout and so
            // stays hidden.
            val firstC = model.topicList?.firstOrNull()
            if (firstC != null) {
                topicLayout.visibility = View.VISIBLE
                firstTopic.visibility = View.VISIBLE
                firstTopic.text = firstC.categoryEmoji
            } else {
                topicLayout.visibility = View.GONE
                firstTopic.visibility = View.GONE
            }
            val secondC = model.topicList?.getOrNull(1)
            if (secondC != null) {
                secondTopic.visibility = View.VISIBLE
                secondTopic.text = secondC.categoryEmoji
            } else {
                secondTopic.visibility = View.GONE
            }

            // Only the horizontal padding changes, 27 dp for a closed room against 5 dp otherwise;
            // the top and bottom padding are kept as they are.
            if (visibility == RoomModel.Visibility.CLOSED) {
                title.setPadding(closedPadding, title.paddingTop, closedPadding, title.paddingBottom)
            } else {
                title.setPadding(openPadding, title.paddingTop, openPadding, title.paddingBottom)
            }
        }
    }

    inner class AudienceHeaderViewHolder(itemView: View) : UserViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_chat_room_item_header_title)

        override fun bind(model: ChatRoomModel.User) {
            title.text = model.title
        }
    }

    // Subclasses supply the views and geometry, and the animators here are built from them. Both
    // sets are lazy, so sizes are read on the first reaction, after layout. Those values stay
    // fixed for the holder's lifetime even if the row is later resized.
    abstract inner class AnimatedViewHolder(itemView: View) : UserViewHolder(itemView) {
        abstract fun bindProfile(image: ImageModel?, name: String?)
        abstract fun getProfileBackground(): ImageView
        abstract fun getWidthRatio(): Float
        abstract fun getReactionText(): CustomTextView
        abstract fun getIconScale(): Float // thumbnail/actual
        abstract fun getTranslationX(): Float
        abstract fun getTranslationY(): Float

        /**
         * Fades the profile background from alpha 1 to 0 over 400 ms after a 650 ms delay. What
         * happens when the fade ends is left to HideImageOnEndListener.
         */
        val fadeAnimator = lazy {
            AnimatorSet().apply {
                val anim = ObjectAnimator.ofFloat(getProfileBackground(), "alpha", 1f, 0f).apply {
                    duration = 400
                    startDelay = 650
                    addListener(
                        HideImageOnEndListener(this@AnimatedViewHolder)
                    )
                }

                playTogether(anim)
            }
        }

        /**
         * The timeline, with all children started together: at 0 ms the translation resets snap
         * the icon to its start offsets; from 0 to 400 ms it bounces from iconScale to 1.5 times
         * and back. From 650 to 850 ms it scales to targetScale and moves. From 1500 to 1900 ms it
         * fades out. The two scaleX animators do not overlap, since the second starts after the
         * first ends.
         */
        val bounceAnimator = lazy {
            val iconScale = getIconScale()
            val increasedScale = 1.5f * iconScale
            var targetScale = 1f
            AnimatorSet().apply {
                val scaleAnimatorX = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "scaleX",
                    iconScale,
                    increasedScale,
                    iconScale
                ).apply {
                    duration = 400
                }

                val scaleAnimatorY = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "scaleY",
                    iconScale,
                    increasedScale,
                    iconScale
                ).apply {
                    duration = 400
                }

                scaleAnimatorX.addListener(
                    BackgroundResetAnimatorListener(this@AnimatedViewHolder)
                )

                // The target width is a share of the background width. For example, a 200 px
                // background with ratio 0.4 gives 80; with a 40 px reaction text, targetScale
                // becomes 2.0. If the text is not yet measured (width 0) or is already wider,
                // targetScale stays 1.
                val multiplied =
                    getProfileBackground().width * getWidthRatio()

                var tX = 0f
                if (multiplied > getReactionText().width && getReactionText().width != 0) {
                    targetScale = multiplied / Math.max(getReactionText().width, 1)
                    if (targetScale == 0f) {
                        targetScale = 1f
                    }
                }

                val scale = targetScale
                val scaleAnimatorXText = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "scaleX",
                    iconScale,
                    scale
                ).apply {
                    duration = 200
                    startDelay = 650
                    addListener(
                        ShowBackgroundListener(this@AnimatedViewHolder)
                    )
                }
                val scaleAnimatorYText = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "scaleY",
                    iconScale,
                    scale
                ).apply {
                    duration = 200
                    startDelay = 650
                }

                // The subclass offsets are negated, so the icon starts at minus the reported
                // translation.
                val translationX = -getTranslationX()

                // Only growth shifts the text. With the 80 px target and 40 px text above, the
                // shift is (80 - 40) / 2 = 20, so tX is -20.
                if (scale > 1) {
                    val multipliedTransformX =
                        (getProfileBackground().width * getWidthRatio() - getReactionText().width) / 2
                    if (multipliedTransformX > 0) {
                        tX = -multipliedTransformX
                    }
                }

                val transformAnimatorText = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "translationX",
                    translationX,
                    tX
                ).apply {
                    duration = 200
                    startDelay = 650
                }

                // Zero-duration animators pin translationX and translationY to the start offsets
                // when the set begins. This puts the icon back in place before each bounce, even
                // if a previous run ended elsewhere.
                val transformAnimatorText2 = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "translationX",
                    translationX,
                    translationX
                ).apply {
                    // reset
                    duration = 0
                }

                val translationY = -getTranslationY()
                val transformAnimatorText3 = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "translationY",
                    translationY,
                    tX
                ).apply {
                    duration = 200
                    startDelay = 650
                }

                val transformAnimatorText4 = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "translationY",
                    translationY,
                    translationY
                ).apply {
                    // reset
                    duration = 0
                }

                // The reaction text fades over 400 ms starting 1500 ms in, after the scale and
                // move have finished. Its end handling is in HideTextOnEndListener.
                val fadeAnimatorText = ObjectAnimator.ofFloat(
                    getReactionText(),
                    "alpha",
                    1f,
                    0f,
                ).apply {
                    duration = 400
                    startDelay = 1500
                    addListener(
                        HideTextOnEndListener(this@AnimatedViewHolder)
                    )
                }

                // All children are started at once, and the start delays above set their order.
                playTogether(
                    transformAnimatorText2,
                    transformAnimatorText4,
                    scaleAnimatorX,
                    scaleAnimatorY,
                    scaleAnimatorXText,
                    scaleAnimatorYText,

                    transformAnimatorText,
                    transformAnimatorText3,

                    fadeAnimatorText
                )
            }
        }
    }

    // Open so it can be subclassed. It adds the speaking highlight, moderator icon and mute icon
    // that audience rows lack.
    open inner class SpeakerViewHolder(itemView: View) : AnimatedViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.profile_thumbnail)
        val backgroundAnimation: ImageView = itemView.findViewById(R.id.iv_profile_background_animation)
        val highlight: ImageView = itemView.findViewById(R.id.profile_thumbnail_highlight)
        val nameText: TextView = itemView.findViewById(R.id.profile_name)
        val reactionIcon: CustomTextView = itemView.findViewById(R.id.tv_reaction_icon)
        val moderatorIcon: ImageView = itemView.findViewById(R.id.tv_moderator_icon)
        val muteIcon: ImageView = itemView.findViewById(R.id.iv_mute_icon)

        override fun getWidthRatio(): Float {
            return 0.4f
        }

        /**
         * Sizes the reaction icon relative to the thumbnail at 80%. For example, a 100 px
         * thumbnail and a 50 px icon give 100 / 50 * 0.8 = 1.6. The max calls keep both sides at
         * least 1 before layout.
         */
        override fun getIconScale(): Float {
            return Math.max(
                thumbnail.width.toFloat(),
                1f
            ) / Math.max(reactionIcon.width, 1) * 0.8f
        }


        override fun getTranslationX(): Float {
            // For example, a 200 px item, a 40 px icon and 10 px right padding give 100 - 20 - 10
            // = 70, so the icon starts at translationX -70.
            return (itemView.width.toFloat() / 2) - (reactionIcon.width / 2) - itemView.paddingRight
        }

        override fun getTranslationY(): Float {
            // Uses the item's width, not its height, and adds the right padding. For a 200 px item
            // with a 30 px icon height and 10 px padding, this gives 100 - 30 + 10 = 80.
            return (itemView.width.toFloat() / 2) - reactionIcon.height + itemView.paddingRight
        }

        override fun getProfileBackground(): ImageView {
            return backgroundAnimation
        }

        override fun getReactionText(): CustomTextView {
            return reactionIcon
        }

        /**
         * Loads the m field of the image model with the small profile options, then requests a
         * layout pass so the row re-measures for the new name.
         */
        override fun bindProfile(image: ImageModel?, name: String?) {
            ImageLoader.loadImage(
                context,
                image?.m,
                thumbnail,
                ProfileImageOptions.smallProfileOptions
            )
            nameText.text = name
            nameText.requestLayout()
        }

        /**
         * A full bind sets every view from the model, so it also covers any flag that was never
         * delivered as a payload.
         */
        override fun bind(model: ChatRoomModel.User) {
            bindProfile(model.image, model.displayName)
            setSpeaking(model.isSpeaking)
            setMuted(model.isMute, model.role)
            moderatorIcon.visibility = if (model.role == UserType.MODERATOR) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The position is read when the click happens, so the listener gets the current item.
            // Clicks are ignored while the holder has no adapter position.
            thumbnail.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onAdapterViewListener.onUserClick(getItem(absoluteAdapterPosition))
                }
            }
        }

        /**
         * Shows the highlight while the user speaks and removes it from layout otherwise.
         */
        internal fun setSpeaking(speaking: Boolean) {
            highlight.visibility = if (speaking) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * The icon shows only for a muted MODERATOR or SPEAKER. CLOSER and AUDIENCE always hide it,
         * and any other type leaves the current visibility as it was.
         */
        internal fun setMuted(mute: Boolean, type: UserType) {
            when (type) {
                UserType.MODERATOR -> {
                    muteIcon.visibility = when {
                        mute -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                UserType.CLOSER -> {
                    muteIcon.visibility = View.GONE
                }
                UserType.SPEAKER -> {
                    muteIcon.visibility = when {
                        mute -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                UserType.AUDIENCE -> {
                    muteIcon.visibility = View.GONE
                }
                else -> {

                }
            }
        }
    }

    // Has no highlight or mute icon, so speaking and mute payloads leave audience rows unchanged.
    inner class AudienceViewHolder(itemView: View) : AnimatedViewHolder(itemView) {
        val layout: SquaredRelativeLayout =
            itemView.findViewById(R.id.rl_profile_thumbnail_layout)
        val thumbnail: ImageView =
            itemView.findViewById(R.id.profile_thumbnail)
        val backgroundAnimation: ImageView =
            itemView.findViewById(R.id.iv_profile_background_animation)
        val nameText: TextView = itemView.findViewById(R.id.profile_name)
        val reactionIcon: CustomTextView = itemView.findViewById(R.id.tv_reaction_icon)

        override fun getProfileBackground(): ImageView {
            return backgroundAnimation
        }

        override fun getWidthRatio(): Float {
            return 0.5f
        }

        /**
         * Measures against the squared thumbnail layout rather than the image itself, with the
         * same 80% factor as the speaker row.
         */
        override fun getIconScale(): Float {
            return Math.max(
                layout.width.toFloat(),
                1f
            ) / Math.max(reactionIcon.width, 1) * 0.8f
        }

        override fun getTranslationX(): Float {
            // Subtracts the full icon width and adds the layout's x position within the item. This
            // differs from the speaker row, which uses half the icon width and the right padding.
            return itemView.width.toFloat() / 2 - reactionIcon.width + layout.x
        }

        override fun getTranslationY(): Float {
            return itemView.width.toFloat() / 2 - reactionIcon.height + itemView.paddingRight
        }

        override fun getReactionText(): CustomTextView {
            return reactionIcon
        }

        override fun bindProfile(image: ImageModel?, name: String?) {
            ImageLoader.loadImage(
                context,
                image?.m,
                thumbnail,
                ProfileImageOptions.smallProfileOptions
            )
            nameText.text = name
        }

        override fun bind(model: ChatRoomModel.User) {
            bindProfile(model.image, model.displayName)
            // The model is captured at full-bind time, so after a profile payload a click still
            // reports the user from the last full bind.
            thumbnail.setOnClickListener {
                onAdapterViewListener.onUserClick(model)
            }
        }

    }

    // Receives the user whose thumbnail was tapped, for speaker and audience rows only.
    interface OnUserClickListener {
        fun onUserClick(user: ChatRoomModel.User)
    }

    // Payloads are these strings, and the bind compares them with ==, which for Strings compares
    // content.
    companion object {
        private const val USER_REFRESH_PAYLOAD = "REFRESH"
        private const val USER_PROFILE_PAYLOAD = "USER_PROFILE_PAYLOAD"
        private const val USER_MUTE_PAYLOAD = "USER_MUTE_PAYLOAD"
        private const val USER_SPEAKER_PAYLOAD = "USER_SPEAKER_PAYLOAD"
        private const val USER_REACTION_PAYLOAD = "USER_REACTION_PAYLOAD"
        private const val USER_NOTHING_PAYLOAD = "NOTHING"
    }
}
