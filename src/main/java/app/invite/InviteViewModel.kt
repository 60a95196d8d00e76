package app.invite

import androidx.lifecycle.MutableLiveData
import com.kakao.mmoa.data.model.InviteProfileModel

class InviteViewModel :
    RefreshableViewModel<InviteRepository, InviteProfileModel, String>(repository = InviteRepository()) {

    val inviteDone = MutableLiveData<Boolean>()

    val inviteFailed = MutableLiveData<Boolean>()

    override fun refresh() {
        // Every refresh raises inviteFailed first, then repeats the fetch with lastParam.
        inviteFailed.value = true
        fetch(lastParam)
    }

    override fun onItemsLoaded(items: List<InviteProfileModel>) {
    }
}
