/*
 * Invokes whichever onSuccess callback LoginManager holds when run is called.
 */
package app.login

class OnSuccessRunner {

    fun run() {
        val onSuccess = LoginManager.onSuccess
        onSuccess.invoke()
    }
}
