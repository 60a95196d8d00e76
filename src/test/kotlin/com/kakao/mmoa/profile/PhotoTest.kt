/*
 * Sets the profile photo through the app's screens. The profile photo opens ProfileImageActivity,
 * whose sheet leads to the gallery or to recent photos. A picked photo comes back as an activity
 * result, by way of ImageCropActivity or RecentProfileImageActivity. Saving must change the
 * backend's image URL, read by image, and ProfileHost.closed checks the screen returned to main.
 * setPhoto fills the recent photos beforehand by uploading directly to the backend.
 */
package com.kakao.mmoa.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileFragment
import app.profile.image.ProfileImageFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.login.Screens
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity
import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity
import com.kakao.mmoa.ui.profile.image.recent.RecentProfileImageActivity
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class PhotoTest {
    /**
     * The profile image's "m" URL on the backend.
     */
    private fun image(sid: String) = MainTabsHost.call(sid, "GET", "api/profile")["image"].asJsonObject["m"].asString

    @Test
    fun aPhotoFromTheGalleryIsCroppedUploadedAndSet() {
        val (sid, main, mine) = ProfileHost.openMyProfile("pictured")
        val before = image(sid)
        mine.findViewById<View>(R.id.iv_profile).performClick()
        val photo = Host.waitForScreen<ProfileImageActivity>()
        photo.findViewById<View>(R.id.iv_profile).performClick()
        val sheet = Host.waitFor { photo.supportFragmentManager.fragments.filterIsInstance<ProfileImageFragment>().singleOrNull()?.view }
        sheet.findViewById<View>(R.id.tv_picker).performClick()
        // The gallery, another app, answers with the picked image.
        val pick = shadowOf(photo).nextStartedActivityForResult
        // A PNG file in the cache dir stands as the picked image, passed back as a file URI.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png").apply { writeBytes(Screens.png()) }
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val crop = Host.waitForScreen<ImageCropActivity>()
        Host.waitFor { crop.findViewById<View>(R.id.tv_save)?.takeIf { it.isShown } }.performClick()
        // The crop screen's result is handed back to the photo screen as its answer.
        ProfileHost.returnResult(crop, photo)
        // Waits until the cropped image is the selected one, before saving.
        Host.waitFor { photo.viewModel.selectedUri }
        photo.findViewById<View>(R.id.btn_save).performClick()
        // Saving is done once the backend holds an image URL other than the earlier one.
        Host.waitFor { image(sid).takeIf { it != before } }
        ProfileHost.closed(photo, main)
    }

    /** Uploads a photo and makes it [sid]'s profile photo, as an earlier session of the app did; returns its URL. */
    private fun setPhoto(sid: String): String {
        // The backend gives the upload URL; the body is hand-built multipart with the boundary
        // "part".
        val upload = URL(MainTabsHost.call(sid, "GET", "api/profile/upload-path")["url"].asString).openConnection() as HttpURLConnection
        upload.doOutput = true
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=part")
        upload.outputStream.use {
            it.write("--part\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
            it.write(Screens.png() + "\r\n--part--\r\n".toByteArray())
        }
        // The uploaded image's URL is read from the response's https.image field.
        val url = JsonParser.parseString(upload.inputStream.reader().readText()).asJsonObject["https"].asJsonObject["image"].asString
        MainTabsHost.call(sid, "PUT", "api/profile/update-profile-image", mapOf("imageUrl" to url))
        return url
    }

    @Test
    fun anEarlierPhotoPickedFromRecentPhotosIsSetAgain() {
        lateinit var earlier: String
        // Two photos are set in the hook: earlier is kept, and the second replaces it as the
        // current photo.
        val (sid, main, mine) = ProfileHost.openMyProfile("repictured") { earlier = setPhoto(it); setPhoto(it) }
        mine.findViewById<View>(R.id.iv_profile).performClick()
        val photo = Host.waitForScreen<ProfileImageActivity>()
        photo.findViewById<View>(R.id.iv_profile).performClick()
        val sheet = Host.waitFor { photo.supportFragmentManager.fragments.filterIsInstance<ProfileImageFragment>().singleOrNull()?.view }
        sheet.findViewById<View>(R.id.tv_recent_profile).performClick()
        val recent = Host.waitForScreen<RecentProfileImageActivity>()
        // The list's first child is null until the recent photos have loaded.
        Host.waitFor { recent.findViewById<RecyclerView>(R.id.lv_list).getChildAt(0) }.performClick()
        ProfileHost.returnResult(recent, photo)
        photo.findViewById<View>(R.id.btn_save).performClick()
        // Saving the recent photo makes the earlier URL the backend's image again.
        Host.waitFor { image(sid).takeIf { it == earlier } }
        ProfileHost.closed(photo, main)
        // The profile's view model must show the earlier photo too, not only the backend.
        Host.waitFor { (main.mainTabFragment as ProfileFragment).viewModel.uiState.value?.model?.image?.m?.takeIf { it == earlier } }
    }
}
