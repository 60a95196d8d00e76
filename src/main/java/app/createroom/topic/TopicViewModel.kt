/*
 * Holds the picker's selection state and sends the final choice to the server. setSelectedTopics
 * seeds topics chosen earlier, and onItemsLoaded reapplies them by category to newly loaded items.
 * The activity keeps selectedCount current on each tap. updateTopic sends the chosen categories
 * through repository.apiCall and sets maxReachedLiveData from the block it passes to postResponse.
 */
package app.createroom.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.token.RetrofitClients
import app.ui.base.recycler.CommonRecyclerViewModel
import com.kakao.mmoa.data.model.TopicModel
import com.kakao.mmoa.data.request.InterestTopicBody
import com.kakao.mmoa.retrofit.service.ProfileService
import kotlinx.coroutines.launch

open class TopicViewModel(
    repository: TopicRepository = TopicRepository()
) : CommonRecyclerViewModel<TopicRepository, TopicModel, String>(repository) {

    var selectedCount = 0
    private var selectedTopics = ArrayList<TopicModel>()

    override fun onItemsLoaded(result: List<TopicModel>) {
        // Matching is by category, so a seeded topic that is absent from the loaded list is
        // skipped.
        for (selected in selectedTopics) {
            result.find { it.category == selected.category }?.isSelected = true
        }
    }

    open val minSelection: Int = 2
    open val maxSelection: Int = 0
    val maxReachedLiveData = MutableLiveData<Boolean>()

    fun isMaxSelected(): Boolean {
        return selectedCount >= maxSelection
    }

    fun setSelectedTopics(list: ArrayList<TopicModel>) {
        selectedTopics = list
        selectedCount = list.size
    }

    fun updateTopic(selectedList: List<TopicModel>) {
        viewModelScope.launch {
            // Topics with a null category are left out of the request.
            val list = selectedList.mapNotNull { it.category }
            val result = repository.apiCall {
                RetrofitClients.defaultRetrofit.create(ProfileService::class.java).putInterestTopics(InterestTopicBody(list))
            }
            postResponse(result) {
                maxReachedLiveData.value = true
            }
        }
    }
}
