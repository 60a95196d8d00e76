/*
 * Signup completion screen that inflates its own layout lazily, installs it in onCreate, and 300
 * ms later fires a one-shot confetti burst. The burst's shapes are built from the category emojis
 * of the stored app config. The confetti view also gets a click listener and a particle-system
 * update listener, and both are given the activity.
 */
package com.kakao.mmoa.ui.signup.complete

import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.KonfettiBinding
import app.mvvm.BaseActivity
import app.preferences.AppConfigPreference
import app.sticker.download.EmojiDrawable
import app.tracking.ScreenPage
import app.signup.complete.KonfettiListener
import app.signup.complete.SignupCompleteClickListener
import app.signup.complete.SignupCompleteState
import app.signup.complete.SignupCompleteViewModel
import com.kakao.mmoa.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * Signup completion screen that bursts the topic category emojis as confetti.
 */
class SignupCompleteActivity : BaseActivity<SignupCompleteViewModel, SignupCompleteState>() {
    override fun getPageLog(): ScreenPage = ScreenPage.SIGN_UP_COMPLETE

    /**
     * Inflated on first access, which here is setContentView in onCreate. launchConfetti later
     * reuses the same instance through the activity.
     */
    val binding by lazy {
        val binding = layoutInflater.inflate(R.layout.activity_signup_complete, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(binding.resources.getResourceName(id)))

        val clRoot = binding as ConstraintLayout
        val tvDesc = binding.findViewById<TextView>(R.id.desc)
            ?: missingView(R.id.desc)
        val konfettiView = binding.findViewById<KonfettiView>(R.id.konfetti)
            ?: missingView(R.id.konfetti)
        val tvTitle = binding.findViewById<TextView>(R.id.title)
            ?: missingView(R.id.title)
        KonfettiBinding(clRoot, tvDesc, konfettiView, tvTitle)
    }

    override fun createViewModel(): SignupCompleteViewModel {
        return viewModels<SignupCompleteViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.konfettiView.apply {
            setOnClickListener(SignupCompleteClickListener(activity = this@SignupCompleteActivity))
            onParticleSystemUpdateListener = KonfettiListener(signupActivity = this@SignupCompleteActivity)
        }

        // The no-argument Handler posts to the calling thread's looper, here the main thread.
        // launchConfetti reads measured sizes, which are 0 until the view has been laid out; if
        // that has not happened within 300 ms, the burst starts at the top-left corner.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                launchConfetti(this@SignupCompleteActivity)
            }
        }, 300L)
    }

    companion object {
        const val DEFAULT_STATE = 0

        fun launchConfetti(activity: SignupCompleteActivity) {
            val konfettiView = activity.binding.konfettiView
            // Integer division happens before the float conversion, so a 1081 by 1921 view gives a
            // centre of (540f, 960f).
            val centerX = (konfettiView.measuredWidth / 2).toFloat()
            val centerY = (konfettiView.measuredHeight / 2).toFloat()
            val appConfigModel = AppConfigPreference.getInstance().getAppConfig()
            // A null config or topic list gives no emojis, and topics without a categoryEmoji are
            // dropped. For example, with three topics of which one lacks an emoji, two shapes are
            // added.
            val emojis = appConfigModel?.topicList?.mapNotNull {
                it.categoryEmoji
            } ?: emptyList()
            val drawables = emojis.map {
                EmojiDrawable(unicode = it)
            }.map {
                Shape.DrawableShape(it, false)
            }.toTypedArray()

            with(konfettiView.build()) {
                setDirection(200.0, 340.0)
                setSpeed(4f)
                setFadeOutEnabled(false)
                addShapes(*drawables)
                addSizes(Size(40))
                setPosition(centerX, centerY)
                setTimeToLive(500L)
                setRotationEnabled(true)
                // Emits 6 particles at once, each of size 40 and living 500 ms, flying at random
                // angles between 200 and 340 degrees.
                burst(6)
            }
        }
    }
}
