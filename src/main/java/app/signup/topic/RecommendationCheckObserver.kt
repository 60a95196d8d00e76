/*
 * Starts the recommendation check in the view model's scope on every change of the observed
 * Boolean, whatever its value.
 */
package app.signup.topic

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity
import kotlinx.coroutines.launch

class RecommendationCheckObserver(private val activity: SignUpTopicActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        (activity.viewModel as SignUpTopicViewModel).apply {
            // viewModelScope cancels the check if the view model is cleared.
            viewModelScope.launch {
                checkRecommendationAvailable(this@apply)
            }
        }
    }

}
