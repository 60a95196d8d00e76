/*
 * Profile-search paging view model built on a new SearchProfileViewModel instance. Its refresh
 * override is empty, so calling it has no effect.
 */
package app.ui.search.profile

import app.paging.recycler.PagingViewModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.SearchProfilePagingModel

class SearchProfileViewModel2 : PagingViewModel<
        app.ui.search.profile.SearchProfileViewModel,
        SearchProfilePagingModel,
        String, ProfileModel
        >(
    app.ui.search.profile.SearchProfileViewModel()
)
{

    override fun refresh() {

    }
}
