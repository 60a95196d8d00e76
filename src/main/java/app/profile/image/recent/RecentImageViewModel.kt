package app.profile.image.recent

import androidx.lifecycle.MutableLiveData
import app.paging.recycler.PagingViewModel
import com.kakao.mmoa.data.model.RecentImagePagingModel

/**
 * The recent photos list and the photo picked from it.
 */
class RecentImageViewModel :
    PagingViewModel<RecentImageRepository, RecentImagePagingModel, String, String>(RecentImageRepository()) {
    /**
     * A pick is also set as the profile photo before it is handed back.
     */
    var isLoading = false
    val selectedImageUrl = MutableLiveData<String>()

    override fun refresh() {}
}
