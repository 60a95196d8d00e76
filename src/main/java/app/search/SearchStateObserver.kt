/*
 * Each time new paging data arrives, shows the loading state if the repository says more can load
 * and hides it otherwise; the data itself is ignored.
 */
package app.search

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import com.kakao.mmoa.data.model.SearchRecommendFriendModel

class SearchStateObserver(private val fragment: SearchFragment) : Observer<PagingData<SearchRecommendFriendModel>> {
    override fun onChanged(t: PagingData<SearchRecommendFriendModel>) {
        when(fragment.viewModel.repository.canLoadMore()) {
            true -> fragment.setLoading(true)
            false -> fragment.setLoading(false)
        }
    }
}
