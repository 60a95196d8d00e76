/*
 * Handles a tap on a recommended friend's close button. It runs RemoveRecommendedFriendCoroutine
 * for that item in the view model's scope, so the work outlives the view but is cancelled with the
 * ViewModel.
 */
package app.profile.friends

import android.view.View
import androidx.lifecycle.viewModelScope
import app.profile.RemoveRecommendedFriendCoroutine
import app.profile.friends.FenraRioAdapter.FriendViewHolder
import com.kakao.mmoa.data.model.ProfileModel
import kotlinx.coroutines.launch

class CloseClickListener(private val holder: FriendViewHolder, private val item: ProfileModel) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        val viewModel = holder.viewModel
        viewModel.viewModelScope.launch {
            RemoveRecommendedFriendCoroutine(viewModel, item).invoke()
        }

    }

}
