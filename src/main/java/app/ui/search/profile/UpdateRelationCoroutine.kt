/*
 * Replaces the relationship of matching profiles in the view model's current paging data. It
 * publishes a new PagingData in which only items whose profileSid matches carry a copied
 * relationship and the update flag.
 */
package app.ui.search.profile

import androidx.lifecycle.MutableLiveData
import androidx.paging.map
import com.kakao.mmoa.data.model.Relationship

class UpdateRelationCoroutine(private val viewModel: app.ui.search.profile.SearchProfileViewModel2
                              , private val profileSid: String?
                              , private val relationship: Relationship)
{
    fun run() {
        // The LiveData is cast to MutableLiveData and assigned through value, so run must be
        // called on the main thread.
        val pagingData = viewModel.pagingData
        (pagingData as MutableLiveData).value = pagingData.value?.map {

            // A null profileSid matches items whose profileSid is also null.
            if (profileSid == it.profileSid)
            {
                // 아이템 내용은 새로 복제해서 변경하고
                // 커스텀 변수를 해서 달라진 것으로 인식되도록 바꿔준다
                val changedRel = relationship.copy()
                val changedProfile = it.copy(relationship = changedRel) // copy()로 복제함
                changedProfile.cRelationUpdated = true
                return@map changedProfile
            }

            return@map it
        }
    }
}
