package app.login

// Lambda-like ref for calling forceLogin
class ForceLoginRef(private val repository: LoginState) {

    /**
     * Each call builds a new ForceLoginCall and returns apiCall's result unchanged.
     */
    suspend operator fun invoke() = repository.apiCall(ForceLoginCall()::execute)
}
