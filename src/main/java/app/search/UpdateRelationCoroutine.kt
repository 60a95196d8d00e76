/*
 * Replaces the relationship on every loaded row whose profileSid matches, with a null ID matching
 * null IDs, leaves other rows as they are, and publishes the result as new paging data.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.map
import com.kakao.mmoa.data.model.Relationship
import com.kakao.mmoa.data.model.SearchRecommendFriendModel

class UpdateRelationCoroutine (
    private val viewModel: SearchViewModel,
    private val profileSid: String?,
    private val relationship: Relationship) {

    /**
     * Assigns value directly, so run must be called on the main thread.
     */
    fun run() {
        (viewModel.pagingData as MutableLiveData).value =
            viewModel.pagingData.value?.map { pagingModel: SearchRecommendFriendModel ->
                (if (profileSid == pagingModel.profileSid) {
                    pagingModel.copy(relationship = relationship.copy())
                } else {
                    pagingModel
                })
            }
    }
}
