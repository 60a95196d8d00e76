/*
 * Shows the recommended-profiles follow list on top of BaseFollowFragment, either as the home
 * variant or for a given sid. newInstance writes the sid and is_home arguments, and onBeforeTrack
 * turns is_home into isHome. getPageLog maps isHome to a ScreenPage, so it reflects is_home only
 * after onBeforeTrack has run. createViewModel passes that page and the sid to the view model and
 * its repository, and profile taps open ProfileFragment through MainTabActivity.
 */
package fenrario

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.follow.BaseFollowFragment
import app.follow.FollowActions
import app.follow.FollowListViewModel
import app.main.tab.ScreenTransition
import app.profile.ProfileFragment
import app.tracking.ScreenPage
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.main.MainTabActivity

class FenraRioFragment : BaseFollowFragment() {
    var isHome = false

    override fun createViewModel(): FollowListViewModel {
        // The cast succeeds only if repository is the FenraRioRepository that FenraRioViewModel
        // passes in, and setPageLog must run before fetchPage reads its lateinit pageLog.
        return viewModels<FenraRioViewModel>().value.apply {
            setCurrentSid(arguments?.getString("sid"))
            state = getPageLog()
            (repository as FenraRioRepository).setPageLog(getPageLog())
        }
    }

    override fun getPageLog(): ScreenPage = if (isHome) ScreenPage.RECOMMENDED_FRIENDS_HOME else ScreenPage.RECOMMENDED_FRIENDS

    override fun onBeforeTrack() {
        // With no arguments, isHome stays false and the page logs as RECOMMENDED_FRIENDS.
        isHome = arguments != null && arguments!!.getBoolean("is_home", false)
    }

    override fun onProfileClick(profileModel: ProfileModel) {
        // Items without a profileSid are ignored, and outside MainTabActivity the tap does
        // nothing.
        profileModel.profileSid?.let {
            (activity as? MainTabActivity)?.openFragment(
                ProfileFragment().apply {
                    arguments = Bundle().apply {
                        putString("sid", it)
                        putBoolean("recommendation", true)
                        // cPosition is the index that fetchPage gave the profile within its own
                        // page.
                        putInt("position", profileModel.cPosition)
                    }
                },
                ScreenTransition.PROFILE
            )
        }
    }

    public override val actionArgs: FollowActions.FollowListType
        get() = FollowActions.FollowListType.RECOMMEND

    override val sourceTag: String?
        get() = null

    companion object {
        /**
         * The sid is stored even when null, so createViewModel then passes null to setCurrentSid;
         * newInstance("x") stores is_home false.
         */
        fun newInstance(sid: String?): Fragment {
            val f: Fragment = FenraRioFragment()
            val args = Bundle()
            args.putString("sid", sid)
            // A null sid opens the home list
            args.putBoolean("is_home", sid == null)
            f.arguments = args
            return f
        }
    }
}
