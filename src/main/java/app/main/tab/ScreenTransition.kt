/*
 * Pairs each screen with the enter and exit animation resources used when it opens and closes.
 */
package app.main.tab

import androidx.annotation.AnimRes
import com.kakao.mmoa.R

enum class ScreenTransition(@AnimRes val startAnimResId: Int, @AnimRes val finishAnimResId: Int) {
    SEARCH(R.anim.slide_in_from_right, R.anim.slide_out_to_right),
    /**
     * Both ids are zero, which Android's transition calls treat as no animation.
     */
    SEARCH_RESULT(0, 0),
    /**
     * Shares the full-screen slide up and down with MINI_PLAYER; every other screen with
     * animations slides in from the right.
     */
    SCHEDULE_CREATE(R.anim.slide_up_in_fast_full, R.anim.slide_down_out_fast_full),
    PROFILE(R.anim.slide_in_from_right, R.anim.slide_out_to_right),
    FOLLOWING(R.anim.slide_in_from_right, R.anim.slide_out_to_right),
    FOLLOWERS(R.anim.slide_in_from_right, R.anim.slide_out_to_right),
    RECOMMENDED_FRIENDS(R.anim.slide_in_from_right, R.anim.slide_out_to_right),
    NOTIFICATION(R.anim.slide_in_from_right, R.anim.slide_out_to_right),
    MINI_PLAYER(R.anim.slide_up_in_fast_full, R.anim.slide_down_out_fast_full)
}
