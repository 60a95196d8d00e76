/*
 * View model for the sign-up recommendation list, backed by a FenraRioSignUpRepository that can
 * serve a stored first page.
 */
package fenrario

import app.follow.FollowListViewModel

class FenraRioSignUpViewModel : FollowListViewModel(FenraRioSignUpRepository())
