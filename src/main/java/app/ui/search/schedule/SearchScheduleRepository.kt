/*
 * Loads one page of schedule search results for the current keyword. The fragment sets keyword
 * before refreshing. If the keyword is blank, an empty model is returned with no request.
 * Otherwise each returned room is wrapped as an ITEM-type ScheduleItem.
 */
package app.ui.search.schedule

import app.paging.recycler.PagingRepository
import app.schedule.list.ScheduleItem
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.BaseSchedulesPagingModel
import com.kakao.mmoa.retrofit.service.SearchService

class SearchScheduleRepository :
    PagingRepository<BaseSchedulesPagingModel, String, ScheduleItem>() {

  var keyword: String? = null

  override suspend fun loadPage(page: String?) = apiCall {
    // Trimming makes a keyword such as "  " count as empty, so whitespace alone never reaches the
    // search service.
    if (keyword?.trim().isNullOrEmpty()) BaseSchedulesPagingModel() else {
      RetrofitClients.defaultRetrofit.create(SearchService::class.java).getSearchSchedule(
          keyword, page
      ).run {
        ArrayList<ScheduleItem>().apply {
          if (rooms.isNotEmpty()) {
            addAll(
                rooms.map {
                  ScheduleItem(
                      it, null, ScheduleItem.ScheduleItemType.ITEM
                  )
                }
            )
          }
        }
      }.let {
        BaseSchedulesPagingModel(it)
      }
    }
  }

  /**
   * Reports more pages regardless of the keyword or of the last response.
   */
  override fun canLoadMore() = true
}
