/*
 * An empty subclass of BaseRepository that adds nothing and serves as FollowViewModel's state.
 */
package app.viewmodel

import app.mvvm.BaseRepository

class FollowViewState : BaseRepository() {

}
