package app.friends.followers

import app.follow.BaseFollowFragment
import app.follow.FollowActions
import app.tracking.ScreenPage
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import androidx.fragment.app.createViewModelLazy

class FollowersFragment : BaseFollowFragment() {
    override val actionArgs: FollowActions.FollowListType
        get() = FollowActions.FollowListType.FOLLOWER
    override val pageLog: ScreenPage
        get() = ScreenPage.FOLLOWER_LIST
    override fun getSourceTag(): String? {
        return null
    }

    override fun getViewModel(): BaseViewModel {
        // Uses this fragment's own store, so the ViewModel lives as long as the fragment; the null
        // factory means the default one.
        val vm = createViewModelLazy(FollowersViewModel::class, OwnerStoreGetter(FragmentGetter(this)), null).value
        // The "sid" argument wins; without it the signed-in profile's sid is used, and if both are
        // missing the sid is null.
        vm.setCurrentSid(arguments?.getString("sid") ?: AccountPreference.getInstance().getProfile()?.profileSid)
        vm.setPage(ScreenPage.FOLLOWER_LIST)
        return  vm
    }
}
