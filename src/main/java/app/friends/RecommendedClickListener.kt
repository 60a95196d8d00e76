package app.friends

import android.view.View
import com.kakao.mmoa.ui.main.MainTabActivity
import app.main.tab.ScreenTransition
import fenrario.FenraRioFragment

/**
 * Button handler for the empty friends list that opens the recommended-friends screen.
 */
class RecommendedClickListener(private val fragment: FriendsListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The fragment may already be detached when the click arrives; in that case the click does
        // nothing.
        if (fragment.activity == null) return
        (fragment.activity as? MainTabActivity)?.openFragment(FenraRioFragment.newInstance(null), ScreenTransition.RECOMMENDED_FRIENDS)
    }
}
