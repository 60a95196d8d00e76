/*
 * Base view model for follow lists, paging ProfileModel items from FollowRepository with a profile
 * sid as the query. setCurrentSid sets both the owner that isCurrentUser compares against and the
 * repository's lastQuery.
 */
package app.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.map
import app.paging.recycler.PagingViewModel
import app.preferences.AccountPreference
import com.kakao.mmoa.data.model.FollowPagingModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.Relationship
import kotlinx.coroutines.launch

abstract class FollowListViewModel(
        repository: FollowRepository
) : PagingViewModel<FollowRepository, FollowPagingModel, String, ProfileModel>(repository) {

    private var currentSid: String? = null

    // True when the list belongs to the signed-in user's own profile
    val isCurrentUser: Boolean
        get() = AccountPreference.getInstance().profile?.profileSid == currentSid

    override fun refresh() {}

    fun setCurrentSid(sid: String?) {
        currentSid = sid
        repository.lastQuery = sid
    }

    /**
     * Maps the current paging data so that only profiles whose sid equals targetSid are replaced,
     * then writes the result back; a null targetSid matches profiles whose sid is null, and when
     * no value is held, null is written back.
     */
    fun updateRelation(targetSid: String?, relationship: Relationship) {
        viewModelScope.launch {
            // Give the matching profile a copy of the new relationship and flag it as updated
            pagingData.value?.let {
                it.map { item ->
                    if (targetSid == item.profileSid) item.copy(relationship = relationship.copy()).apply { cRelationUpdated = true }
                    else item
                }
            }.also { (pagingData as MutableLiveData).value = it }
        }
    }
}
