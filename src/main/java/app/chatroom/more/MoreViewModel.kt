/*
 * Runs the repository's room-user check in viewModelScope and, through postResponse, stores the
 * Boolean in resentSpeakersExist for observers.
 */
package app.chatroom.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class MoreViewModel: BaseViewModel<MoreRepository>(MoreRepository()) {

    val resentSpeakersExist = MutableLiveData<Boolean>()

    fun getResentSpeakerList(roomId: String) {
        viewModelScope.launch {
            postResponse(repository.getResentSpeakerList(roomId)) {
                // Setting value needs the main thread, which is where viewModelScope coroutines
                // start.
                resentSpeakersExist.value = it
            }
        }
    }
}
