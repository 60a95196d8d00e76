package app.sticker.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.kakao.mmoa.ui.profile.ProfileActivity
import com.kakao.mmoa.ui.recommend.FenraRioActivity
import app.deeplink.RouteType
import com.kakao.mmoa.ui.browser.MmoaBrowserActivity

/**
 * Starts the app's screens from [context] (or [fragment]), with the screen transition that the
 * started activity plays (ActivityTransitionHelper reads it from the intent).
 */
class Navigator @JvmOverloads constructor(val context: Context, val fragment: Fragment? = null) {

    enum class TransitionType(val anim: TransitionAnim) {
        DETAIL(TransitionAnim.slideRight),
        MODAL(TransitionAnim.slideUp),
        POPUP(TransitionAnim.popUp),
        FADE(TransitionAnim.fade)
    }

    var transition: TransitionType? = null

    @JvmName("applyTransition")
    fun setTransition(type: TransitionType) {
        transition = type
    }

    /**
     * Puts the transition on the intent; a context that is no activity starts a new task.
     */
    fun prepareIntent(intent: Intent): Intent {
        transition?.let {
            intent.putExtra(TRANSITION_KEY, Bundle().apply { putParcelable(TRANSITION_KEY, it.anim) })
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    fun startActivity(intent: Intent) {
        prepareIntent(intent)
        if (fragment != null) fragment.startActivity(intent) else context.startActivity(intent)
    }

    inline fun <reified T : Activity> startActivity() = startActivity(Intent(context, T::class.java))

    /**
     * Recommended friends for [sid]; with none, the home list.
     */
    fun openFenraRio(sid: String?) = startActivity(
        Intent(context, FenraRioActivity::class.java).putExtra("sid", sid).putExtra("is_home", sid == null)
    )

    /**
     * A recommended profile, with its [position] in the recommendations.
     */
    fun openProfile(sid: String, position: Int) = startActivity(
        ProfileActivity.createIntent(context, sid).putExtra("recommendation", true).putExtra("position", position)
    )

    /**
     * Opens an app link (`mmoa://room/{id}`...) where its deep link route leads; a link that no
     * route takes opens nothing.
     */
    fun navigateTo(scheme: String?, from: String?) {
        if (scheme.isNullOrEmpty()) return
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).putExtra("EXTRA_FROM", from)
        RouteType.routeAll(context, link, true)?.let { startActivity(it) }
    }

    /**
     * Opens [url] in the in-app browser.
     */
    fun openTerms(url: String, blackBg: Boolean) {
        startActivity(MmoaBrowserActivity.newIntent(context, Uri.parse(url), null).putExtra("is_black", blackBg))
    }


    /**
     * Opens [url] in the app that handles it, else [fallbackUrl] when given.
     */
    fun openExternalUrl(url: String?, fallbackUrl: String?) {
        if (!ExternalLinkOpener.open(context, url) && fallbackUrl != null) ExternalLinkOpener.open(context, fallbackUrl)
    }

    companion object {
        const val TRANSITION_KEY = "com.kakao.mmoa.ActivityTransition"
    }
}
