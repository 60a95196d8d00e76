/*
 * Runs the splash screen: it shows a one-shot frame animation, records whether the app was opened
 * through a deep link, and starts loading the app config in the view model's coroutine scope. The
 * view model's processFinished results go to a LoginResultObserver built with this activity.
 * onCreate must run before onStart, because onStart uses the drawableWithListener that onCreate
 * assigns.
 */
package com.kakao.mmoa.ui.splash

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.browser.base.FrameAnimation
import app.deeplink.RouteType
import app.intent.LaunchIntentHolder
import app.mvvm.BaseActivity
import app.shared.core.base.logging.Logger
import app.tracking.ScreenPage
import app.ui.binding.ActivitySplashBinding
import com.kakao.mmoa.R
import kotlinx.coroutines.launch
import splash.ui.AnimationDrawableCallback
import splash.ui.LoadAppConfigCoroutine
import splash.ui.LoginResultObserver
import splash.ui.SplashState
import splash.ui.SplashViewModel

class SplashActivity : BaseActivity<SplashViewModel, SplashState>() {

	companion object {
		const val DEFAULT_FLAG3 = 0
	}

	override fun getPageLog(): ScreenPage = ScreenPage.SPLASH

	override fun createViewModel(): SplashViewModel {
		// The view model is resolved against this activity's viewModelStore, so the same instance
		// survives a configuration change.
		return ViewModelLazy(SplashViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }).value
	}

	private val binding by lazy {
		ActivitySplashBinding.inflate(layoutInflater)
	}

	/**
	 * 애니메이션 이미지를 받아 놓는다.
	 */
	private lateinit var animationDrawable: AnimationDrawable

	/**
	 * 애니메이션 Callback
	 */
	private lateinit var drawableWithListener: FrameAnimation

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		(viewModel as SplashViewModel).processFinished.observe(this, LoginResultObserver(this))
		// 딥링크로 실행된 앱인지 체크
		var launchIntent: Intent? = null
		// RouteType.values() is checked in declaration order, and the first non-null intent wins.
		// If no route matches, launchIntent stays null.
		for (routeType in RouteType.values()) {
			val intent = routeType.makeIntent(this, this.intent, true)
			if (intent != null) {
				launchIntent = intent
				break
			}
		}
		// Assigned on every creation, including null, so a deep link from an earlier launch does
		// not stay in the holder.
		LaunchIntentHolder.launchIntent = launchIntent

		// 배경으로 불러온 애니메이션 리소스를 이미지로 옮겨 재생한다
		with(binding.animationView) {
			setBackgroundResource(R.drawable.anim_list_splash)
			// The inflated animation-list is taken out of the background and then cleared, so the
			// frames are drawn only through the image drawable.
			animationDrawable = background as AnimationDrawable
			background = null
		}
		drawableWithListener = AnimationDrawableCallback(animationDrawable, this).apply {
			// isOneShot makes the animation stop on its last frame instead of looping.
			isOneShot = true
		}
		binding.animationView.setImageDrawable(drawableWithListener)

		supportActionBar?.setDisplayHomeAsUpEnabled(false)

		val splashViewModel = viewModel as SplashViewModel
		splashViewModel.viewModelScope.launch {
			LoadAppConfigCoroutine(splashViewModel).load()
		}
	}

	/**
	 * 앱 로그인 성공: 로그인 과정이 다음 화면을 열었으므로 스플래시를 닫는다.
	 */
	fun onAppLoginSuccess() {
		finish()
	}

	/**
	 * 앱 로그인 실패: 오류 안내가 이 화면 위에 떠 있으므로 스플래시는 그대로 둔다.
	 */
	fun onAppLoginFail() {
		Logger.warn("app login failed")
	}

	override fun onStart() {
		super.onStart()
		// Handler() binds to the calling thread's looper, here the main thread. Each onStart posts
		// another start after a 300 ms delay.
		Handler().postDelayed({
			drawableWithListener.start()
		}, 300)

	}
}
