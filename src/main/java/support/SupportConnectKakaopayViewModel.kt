package support

import app.mvvm.BaseRepository
import app.mvvm.BaseViewModel
import app.mvvm.Result

class SupportConnectKakaopayViewModel : BaseViewModel<BaseRepository>(BaseRepository()) {
    /**
     * Connects the pay link; true when the backend took it.
     */
    suspend fun connect() = repository.updateSupport { putKakaopay() } is Result.Success
}
