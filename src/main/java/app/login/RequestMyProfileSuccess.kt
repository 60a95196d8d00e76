/*
 * Invokes the onSuccess callback stored by LoginManager.login, which throws if login never ran.
 */
package app.login

class RequestMyProfileSuccess {

    fun execute() {
        LoginManager.onSuccess()
    }
}
