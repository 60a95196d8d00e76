/*
 * Moves the user from the sign-up completion screen to topic selection: when a confetti particle
 * system ends, it opens SignUpTopicActivity through Navigator with the detail transition. The
 * start callback does nothing.
 */
package app.signup.complete

import android.content.Intent
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.signup.complete.SignupCompleteActivity
import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.listeners.OnParticleSystemUpdateListener

internal class KonfettiListener(val signupActivity: SignupCompleteActivity) : OnParticleSystemUpdateListener {
    override fun onParticleSystemStarted(view: KonfettiView, system: ParticleSystem, activeSystems: Int) {}
    // Moves on to topic selection once the confetti has finished
    override fun onParticleSystemEnded(view: KonfettiView, system: ParticleSystem, activeSystems: Int) {
        Navigator(signupActivity, null).apply {
            setTransition(Navigator.TransitionType.DETAIL)
            // The context comes from the Navigator, which wraps the sign-up activity.
            startActivity(Intent(context, SignUpTopicActivity::class.java))
        }
    }
}
