package support

import app.mvvm.BaseRepository
import app.mvvm.BaseViewModel

/**
 * The pay link to open, from the screen's "url" extra.
 */
class SupportWithKakaopayViewModel : BaseViewModel<BaseRepository>(BaseRepository()) {
    var url: String? = null
}
