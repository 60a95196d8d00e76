/*
 * A BaseViewModel with no members of its own, started with a fresh FollowViewState.
 */
package app.viewmodel

import app.mvvm.BaseViewModel

class FollowViewModel : BaseViewModel<FollowViewState>(FollowViewState())
