/*
 * Follow-list view model whose pages come from a FollowingFetcher.
 */
package app.friends.following

import app.follow.FollowListViewModel

class FollowingViewModel: FollowListViewModel(FollowingFetcher()) {
}
