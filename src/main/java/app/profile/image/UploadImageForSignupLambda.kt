/*
 * Runs UploadForSignupCoroutine through the repository's apiCall and passes that call to
 * postResponse; its callback puts the returned path in errorMessage, then deletes the repository's
 * file if it still exists.
 */
package app.profile.image

class UploadImageForSignupLambda(private val viewModel: ProfileImageViewModel) {
    suspend fun uploadImageForSignup() {
        val repository = viewModel.repository
        val profileImageRepository = viewModel.repository
        val apiCall = repository.apiCall {
            UploadForSignupCoroutine(
                profileImageRepository
            ).invoke()
        }
        viewModel.postResponse(apiCall) { path: String ->
            viewModel.errorMessage.setValue(path)
            val file = viewModel.repository.file
            if (file != null && file.exists()) {
                file.delete()
            }
        }
    }
}
