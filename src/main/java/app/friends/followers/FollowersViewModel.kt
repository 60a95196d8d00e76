/*
 * Follow-list view model whose pages come from a FollowersFetcher.
 */
package app.friends.followers

import app.follow.FollowListViewModel

class FollowersViewModel: FollowListViewModel(FollowersFetcher()) {
}
