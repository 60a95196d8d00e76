/*
 * Shows or hides the recommended-profiles section on click. Hiding goes straight through the
 * fragment, while showing fetches the list and lets FenraRioObserver render it.
 */
package app.profile

import android.view.View
import androidx.lifecycle.viewModelScope
import com.kakao.mmoa.data.model.ProfileModel
import kotlinx.coroutines.launch

class ToggleRecommendedListener(
    profileFragment: ProfileView,
    profileFragment2: Boolean, model: ProfileModel
) : Function1<View, Unit> {
    private val profileFragment: ProfileView
    override fun invoke(v: View) {
        // The current visibility decides the action. A visible section is hidden. Otherwise the
        // list is fetched again and shown through the fenraRio observer.
        if (profileFragment.binding.clFenraRio.visibility == View.VISIBLE) {
            profileFragment.hideFenraRio()
        } else {
            // This runs in the view model's scope, so the request is cancelled when the view model
            // is cleared rather than when the view goes away.
            profileFragment.viewModel.viewModelScope.launch {
                val repository = profileFragment.viewModel.repository
                // postValue hands the list over to the main thread, and an empty result makes the
                // observer hide the section again.
                profileFragment.viewModel.postResponse(
                    repository.apiCall(
                        RecommendListCoroutine(
                            repository
                        )
                    )
                ) { profileModelPaging ->
                    profileFragment.viewModel.fenraRio.postValue(
                        profileModelPaging.profiles
                    )
                }
            }
        }
    }

    init {
        this.profileFragment = profileFragment
    }
}
