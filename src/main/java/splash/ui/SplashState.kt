package splash.ui

import app.mvvm.BaseRepository

/**
 * 스플래시 화면의 네트워크 요청을 수행하는 저장소 클래스
 */
class SplashState : BaseRepository()
