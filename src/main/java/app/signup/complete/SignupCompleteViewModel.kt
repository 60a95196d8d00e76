/*
 * View model for sign-up completion, created with a new, empty SignupCompleteState.
 */
package app.signup.complete

import app.mvvm.BaseViewModel

class SignupCompleteViewModel: BaseViewModel<SignupCompleteState>(SignupCompleteState()) {

}
