/*
 * Shows the following list on the shared follow-list screen and builds its view model scoped to
 * this fragment.
 */
package app.friends.following

import app.follow.BaseFollowFragment
import app.follow.FollowActions
import app.tracking.ScreenPage
import app.follow.FollowListViewModel
import app.preferences.AccountPreference
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy

class FollowingFragment : BaseFollowFragment() {
    override val actionArgs: FollowActions.FollowListType
        get() = FollowActions.FollowListType.FOLLOWING
    override fun getPageLog(): ScreenPage = ScreenPage.FOLLOWING_LIST
    override val sourceTag: String?
        get() = null

    override fun createViewModel(): FollowListViewModel {
        // The view model lives in this fragment's own store; the null factory producer leaves the
        // default factory in use.
        val vm = createViewModelLazy(FollowingViewModel::class, OwnerStoreGetter(FragmentGetter(this)), null).value
        // Takes the "sid" argument, falling back to the profileSid in AccountPreference; either
        // one can be null.
        vm.setCurrentSid(arguments?.getString("sid") ?: AccountPreference.getInstance().profile?.profileSid)
        vm.state = ScreenPage.FOLLOWING_LIST
        return  vm
    }

    companion object {
        /**
         * Stores sid under the key createViewModel reads back; a null sid is stored as well, so
         * the fallback applies.
         */
        fun newInstance(sid: String?) = FollowingFragment().apply { arguments = bundleOf("sid" to sid) }
    }
}
