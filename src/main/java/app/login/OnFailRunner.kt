/*
 * Invokes whichever onFail callback LoginManager holds when run is called.
 */
package app.login

class OnFailRunner {

    fun run() {
        val onFail = LoginManager.onFail
        onFail.invoke()
    }
}
