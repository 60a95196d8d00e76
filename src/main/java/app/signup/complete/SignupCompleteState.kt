/*
 * Empty BaseRepository subtype that serves as the sign-up completion view model's state.
 */
package app.signup.complete

import app.mvvm.BaseRepository

class SignupCompleteState: BaseRepository()
