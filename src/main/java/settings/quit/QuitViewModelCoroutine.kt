package settings.quit

import app.sticker.download.LogoutManager
import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.LoginService

/**
 * Calls the login service's secession endpoint through the repository. On success, it performs a
 * local logout and then sets updateResult to true.
 */
suspend fun QuitServiceViewModel.quit() {
  val response =
    repository.apiCall {
      RetrofitClients.defaultRetrofit.create(LoginService::class.java).secession()
    }

  postResponse(response) {
    // Logout runs before updateResult is set, so observers react only after local logout has been
    // performed.
    LogoutManager.performLogout(false)
    updateResult.value = true
  }
}
