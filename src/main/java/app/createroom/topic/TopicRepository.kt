/*
 * Supplies topics from the cached app config instead of the network and reads them on the IO
 * dispatcher. The page parameter is ignored, and a missing config or topic list yields an empty
 * list.
 */
package app.createroom.topic

import app.preferences.AppConfigPreference
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.data.model.TopicModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class TopicRepository : CommonRecyclerRepository<String, TopicModel>() {
    override suspend fun fetchPage(param : String?): List<TopicModel> {
        return withContext(Dispatchers.IO) {
            AppConfigPreference.getInstance().getAppConfig()?.topicList ?: ArrayList()
        }
    }
}
