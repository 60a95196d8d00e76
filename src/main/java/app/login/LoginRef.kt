package app.login

// Lambda-like ref for calling login
class LoginRef(private val repository: LoginState) {

    /**
     * Each call builds a new LoginCall and returns apiCall's result unchanged.
     */
    suspend operator fun invoke() = repository.apiCall(LoginCall()::execute)
}
