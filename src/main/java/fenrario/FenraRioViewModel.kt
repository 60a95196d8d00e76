/*
 * Follow list view model that loads recommendations through a new FenraRioRepository instance.
 */
package fenrario

import app.follow.FollowListViewModel

class FenraRioViewModel : FollowListViewModel(FenraRioRepository())
