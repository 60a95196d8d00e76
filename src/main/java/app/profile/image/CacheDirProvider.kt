/*
 * Returns the global application's cache directory each time it is invoked.
 */
package app.profile.image

import com.kakao.mmoa.application.GlobalApplication
import java.io.File

object CacheDirProvider : () -> File {

    override fun invoke(): File = GlobalApplication.getInstance().cacheDir
}
