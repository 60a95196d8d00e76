/*
 * Fetches app config through the shared repository; postResponse hands a successful result to
 * AppConfigSaver.
 */
package app.login

class AppConfigFetcher {

    suspend fun fetch() {
        val response = LoginManager.repository.apiCall(FetchAppConfig()::execute)
        LoginManager.postResponse(response, onSuccess = AppConfigSaver)
    }
}
