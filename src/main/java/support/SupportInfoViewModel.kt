package support

import app.mvvm.BaseRepository
import app.mvvm.BaseViewModel

/**
 * The support guide shows fixed text only.
 */
class SupportInfoViewModel : BaseViewModel<BaseRepository>(BaseRepository())
