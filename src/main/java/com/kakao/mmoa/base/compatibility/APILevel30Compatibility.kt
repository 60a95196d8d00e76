/*
 * Overrides of the API 26 compatibility layer for Android 11: the permission list holds only
 * CAMERA, and images use the primary external volume.
 */
package com.kakao.mmoa.base.compatibility

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat

@TargetApi(Build.VERSION_CODES.R)
class APILevel30Compatibility : APILevel26Compatibility() {

  override val permissions: Array<String>
    get() = arrayOf(Manifest.permission.CAMERA)

  override fun isCameraPermissionDenied(context: Context): Boolean {
    // Any state other than granted, including never asked, counts as denied.
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
  }

  override val imageContentUri: Uri
    get() = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

}
