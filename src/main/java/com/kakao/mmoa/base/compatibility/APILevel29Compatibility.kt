/*
 * Keeps the Android O behaviour, but from Android Q on it points image queries at the primary
 * external volume's content URI.
 */
package com.kakao.mmoa.base.compatibility

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

@TargetApi(Build.VERSION_CODES.Q)
class APILevel29Compatibility : APILevel26Compatibility() {

    override fun getMediaStoreUri(): Uri {
        return MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }
}
