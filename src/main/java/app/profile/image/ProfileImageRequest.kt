package app.profile.image

import app.mvvm.BaseRepository
import java.io.File

/** Profile image repository; [file] is the picture to upload. */
class ProfileImageRequest : BaseRepository() {
    /**
     * Null until set; both upload coroutines throw if it is still null.
     */
    var file: File? = null
}
