/*
 * Renders the fenraRio list from the view model into a horizontal RecyclerView and switches its
 * container and the more-recommends icon. An empty list hides the section and shows the drop-down
 * icon. A non-empty list shows it, builds the adapter on the first update, and after that only
 * submits new lists to the existing adapter.
 */
package app.profile

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.friends.FenraRioAdapter
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager

internal class FenraRioObserver(profileFragment: ProfileView) : Observer<List<ProfileModel>> {
    private val profileFragment: ProfileView
    override fun onChanged(friends: List<ProfileModel>) {
        val binding = profileFragment.binding
        val container = binding.clFenraRio
        if (friends.isEmpty()) {
            container.visibility = View.GONE
            binding.btnMoreRecommends.setIconResource(R.drawable.icon_profile_30_drop_down)
        } else {
            container.visibility = View.VISIBLE
            binding.btnMoreRecommends.setIconResource(R.drawable.icon_profile_30_up)
            val recyclerView = binding.rvFenraRio
            // If the current adapter is some other type, the as? cast yields null and the list is
            // dropped.
            if (recyclerView.adapter != null) {
                val adapter = recyclerView.adapter as? FenraRioAdapter
                adapter?.submitList(friends.toList())
            } else {
                // Change animations are turned off so items that are updated in place are not
                // cross-faded.
                recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
                recyclerView.layoutManager = SafeLinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.HORIZONTAL
                )
                val adapter =
                    FenraRioAdapter(recyclerView.context, profileFragment.viewModel, profileFragment, profileFragment.lifecycleOwner)

                adapter.submitList(friends.toList())
                // This is added only during first setup, so later updates do not stack extra
                // spacing.
                recyclerView.addItemDecoration(FenraRioAdapter.FriendSpacingDecoration())

                recyclerView.adapter = adapter
            }
            // Each non-empty update attaches a new ProfileOpenClickListener, replacing the
            // previous one.
            binding.btnSeeAll.setOnClickListener(
                ProfileOpenClickListener(
                    profileFragment
                )
            )
        }
    }

    init {
        this.profileFragment = profileFragment
    }
}
