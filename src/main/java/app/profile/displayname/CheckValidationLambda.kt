/*
 * Sends the view model's trimedName to the repository's checkValidation call and passes that call
 * to postResponse, whose callback stores the returned ValidDisplayNameModel in validationLiveData.
 */
package app.profile.displayname

import com.kakao.mmoa.data.model.ValidDisplayNameModel

class CheckValidationLambda(private val viewModel: DisplayNameInputViewModel) {
    suspend fun checkValidation() {
        val repository = viewModel.repository
        val name = viewModel.trimedName
        val apiCall = repository.checkValidation(name)
        viewModel.postResponse(apiCall) { validModel: ValidDisplayNameModel ->
            viewModel.validationLiveData.setValue(validModel)
        }
    }
}
