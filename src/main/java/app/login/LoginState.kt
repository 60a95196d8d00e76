/*
 * Empty BaseRepository subclass used as LoginManager's view-model state type.
 */
package app.login

import app.mvvm.BaseRepository

class LoginState: BaseRepository() {
}
