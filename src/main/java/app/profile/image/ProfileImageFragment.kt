/*
 * Lets the user take, pick or reuse a profile picture, then either hands it back to the caller or
 * uploads it through the view model. A click sets imageSource and calls requestImageSource, which
 * launches the matching activity-result contract; a camera capture first needs two permissions and
 * a MediaStore row, whose uri is kept in viewModel.selectedUri. Captured or picked uris go to
 * CropCopyCoroutine on the IO dispatcher, and a crop result becomes a FileProvider uri for
 * applyImageUri. The "upload" argument, read into viewModel.isLoading, picks the mode: upload and
 * let LiveData observers close the sheet, or send a result under REQUEST_KEY and dismiss.
 */
package app.profile.image

import android.Manifest
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import app.activityresult.contracts.CropImageContract
import app.activityresult.contracts.PickImageContract
import app.activityresult.contracts.RecentProfileImageContract
import app.core.BaseApplication
import app.lifecycle.AlphaUpdateListener
import app.mvvm.ViewModelFragment
import app.platform.PlatformCompat
import app.tracking.ScreenPage
import app.ui.binding.BottomSheetProfileSettingBinding
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileImageFragment : ViewModelFragment<ProfileImageViewModel, ProfileImageRequest>() {

    /**
     * Remembers the last chosen source, so requestImageSource can repeat it after permissions are
     * granted or a crop is cancelled; NONE launches nothing.
     */
    enum class ImageSource { CAMERA, ALBUM, RECENT, NONE }

    override fun getPageLog() = ScreenPage.NOT_PAGE

    /**
     * Lazy, so the first access must come while the fragment has a context.
     */
    val contentResolver by lazy { requireContext().contentResolver }
    /**
     * Inflated once on first use, in onCreateView; onViewCreated and setContentVisible then work
     * on that same view.
     */
    private val binding by lazy { BottomSheetProfileSettingBinding.inflate(layoutInflater) }
    var imageSource = ImageSource.NONE

    /**
     * The result maps each permission to whether it was granted, and only a map with no false
     * entry retries the camera. For example, CAMERA=true with WRITE_EXTERNAL_STORAGE=false takes
     * the denial branch, while an empty map counts as granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.filter { !it }.isEmpty()) {
            imageSource = ImageSource.CAMERA
            requestImageSource()
        } else {
            // Any denial is reported to the caller as KEY_PERMISSION_DENIED=true under
            // REQUEST_KEY, and the fragment closes.
            setFragmentResult(
                REQUEST_KEY,
                Bundle().also { it.putBoolean(KEY_PERMISSION_DENIED, true) })
            dismiss()
        }
    }

    /**
     * The camera writes into the MediaStore row created in requestImageSource; a failed or
     * cancelled capture deletes that row so no empty entry stays behind. Nothing happens if
     * selectedUri is null.
     */
    @Suppress("DEPRECATION")
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        viewModel.selectedUri?.let { uri ->
            if (success) {
                handleImageUri(uri)
            } else {
                contentResolver.delete(uri, null, null)
            }
        }
    }

    /**
     * PickImageContract is launched with Unit; a null uri means nothing was chosen, and the
     * fragment stays open.
     */
    private val imageCropLauncher = registerForActivityResult(PickImageContract()) { uri ->
        if (uri != null) {
            handleImageUri(uri)
        }
    }

    private val urlLauncher = registerForActivityResult(RecentProfileImageContract()) { url ->
        if (url != null) {
            // In upload mode the chosen url becomes pendingPath for the upload; unlike
            // applyImageUri, this branch neither hides the content nor changes selectedUri.
            if (viewModel.isLoading) {
                viewModel.pendingPath = url
                showLoading()
                viewModel.upload()
            } else {
                setFragmentResult(REQUEST_KEY, Bundle().also { it.putString(KEY_URL, url) })
                dismiss()
            }
        }
    }

    private fun handleImageUri(uri: Uri) {
        // GlobalScope binds this work to no lifecycle, so it keeps running after the fragment is
        // dismissed or destroyed.
        GlobalScope.launch(Dispatchers.IO) { CropCopyCoroutine(this@ProfileImageFragment, uri).invokeSuspend() }
    }

    /**
     * Public, so code outside this class can launch the crop step.
     */
    val croppedFileLauncher = registerForActivityResult(CropImageContract()) { media ->
        if (media != null) {
            // The cropped file path is turned into a content uri through the app's FileProvider
            // authority; a result whose mediaPath is null does nothing.
            media.mediaPath?.let { path ->
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.kakao.mmoa.fileProvider",
                    File(path)
                )
                applyImageUri(uri)
            }
        } else {
            // A cancelled crop reopens the same source, so the user can choose again.
            requestImageSource()
        }
    }

    fun requestImageSource() {
        when (imageSource) {
            ImageSource.CAMERA -> {
                val context = requireContext()
                // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; if either is missing,
                // both are requested together, and the permission callback sets CAMERA and comes
                // back here.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                } else {
                    // Only continue when some app can take the picture
                    if (Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .resolveActivity(BaseApplication.instance.packageManager) != null
                    ) {
                        val values = ContentValues().also {
                            // The name is "MM_", a yyyyMMdd_HHmmss timestamp and ".jpg"; Locale.US
                            // keeps the digits and format the same whatever the device locale.
                            val title = "MM_" + SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.US
                            ).format(Date()) + ".jpg"
                            it.put(MediaStore.Images.Media.TITLE, title)
                            it.put(MediaStore.Images.Media.DISPLAY_NAME, title)
                            it.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        }
                        // The new row's uri is stored in the view model before launching, so the
                        // capture callback can find it later; insert may return null, and that
                        // callback then does nothing.
                        val uri = GlobalApplication.instance.contentResolver.insert(
                            PlatformCompat.getInstance().getMediaStoreUri(),
                            values
                        )
                        viewModel.selectedUri = uri
                        takePictureLauncher.launch(uri)
                    }
                }
            }
            ImageSource.ALBUM -> {
                imageCropLauncher.launch(Unit)
            }
            ImageSource.RECENT -> {
                urlLauncher.launch(false)
            }
            ImageSource.NONE -> {}
        }
    }

    /**
     * Showing sets the root visible and calls fadeIn(0L). Hiding sets the root GONE, resets
     * backgroundDrawable to full alpha 255 and animates 255 down to 0 over 300 ms, with
     * AlphaUpdateListener receiving each step.
     */
    fun setContentVisible(show: Boolean) {
        if (show) {
            binding.root.visibility = View.VISIBLE
            fadeIn(0L)
        } else {
            binding.root.visibility = View.GONE
            backgroundDrawable.alpha = 255
            ValueAnimator.ofInt(255, 0).apply {
                duration = 300
                addUpdateListener(AlphaUpdateListener(this@ProfileImageFragment))
                start()
            }
        }
    }

    /**
     * In upload mode the content is hidden until an error observer shows it again. pendingPath is
     * cleared so a url left from the recent-image path does not stay set next to the new uri.
     * Otherwise the uri goes back as a Parcelable under KEY_URI.
     */
    fun applyImageUri(uri: Uri) {
        if (viewModel.isLoading) {
            setContentVisible(false)
            viewModel.selectedUri = uri
            viewModel.pendingPath = null
            showLoading()
            viewModel.upload()
        } else {
            setFragmentResult(REQUEST_KEY, Bundle().also { it.putParcelable(KEY_URI, uri) })
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match newInstance; without arguments both ids stay null and both flags
        // are false.
        viewModel.ownerSid = arguments?.getString("sid")
        viewModel.fromRoomSid = arguments?.getString("room_id")
        viewModel.isRecent = arguments?.getBoolean("sign_up") ?: false
        viewModel.isLoading = arguments?.getBoolean("upload") ?: false
        binding.tvCamera.setOnClickListener {
            imageSource = ImageSource.CAMERA
            requestImageSource()
        }
        binding.tvPicker.setOnClickListener {
            imageSource = ImageSource.ALBUM
            requestImageSource()
        }
        binding.tvRecentProfile.apply {
            // isRecent comes from the "sign_up" argument; when it is true, the recent-image option
            // is hidden and gets no click listener.
            if (viewModel.isRecent) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener {
                    imageSource = ImageSource.RECENT
                    requestImageSource()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers use the fragment itself as lifecycle owner. A non-null m in the uploaded image
        // or any non-null errorMessage closes the fragment, while errorLiveData and
        // exceptionLiveData bring the hidden content back.
        viewModel.uploadedImage.observe(
            this,
            { imageModel: ImageModel? ->
                if (imageModel?.m != null) {
                    onDismiss()
                    dismiss()
                }
            })
        viewModel.errorMessage.observe(
            this,
            { path: String? ->
                if (path != null) {
                    onDismiss()
                    dismiss()
                }
            })
        viewModel.errorLiveData.observe(
            this,
            { errorModel: ErrorModel? ->
                setContentVisible(true)
            })
        viewModel.exceptionLiveData.observe(
            this,
            { e: Exception? ->
                setContentVisible(true)
            })
        return binding.root
    }

    override fun createViewModel(): ProfileImageViewModel {
        // The store comes from this fragment through ViewModelStoreSupplier and FragmentSupplier;
        // the null factory producer selects the default factory, and .value creates the model or
        // returns the stored one at once.
        return this@ProfileImageFragment.createViewModelLazy(
            ProfileImageViewModel::class,
            ViewModelStoreSupplier(FragmentSupplier(this@ProfileImageFragment)),
            null
        ).value
    }

    companion object {
        /**
         * Result bundles are sent under REQUEST_KEY and hold exactly one of KEY_URL, KEY_URI or
         * KEY_PERMISSION_DENIED.
         */
        const val REQUEST_KEY: String = "request"
        const val KEY_URL: String = "url"
        const val KEY_URI: String = "uri"
        const val KEY_PERMISSION_DENIED: String = "permission_denied"

        /**
         * Packs the four values under the argument keys read in onViewCreated: isSignUp becomes
         * viewModel.isRecent, and isLoading decides between uploading and returning a result.
         */
        fun newInstance(
            ownerSid: String?,
            channelId: String?,
            isSignUp: Boolean,
            isLoading: Boolean
        ): ProfileImageFragment {
            return ProfileImageFragment().apply {
                arguments = Bundle().apply {
                    putString("sid", ownerSid)
                    putString("room_id", channelId)
                    putBoolean("sign_up", isSignUp)
                    putBoolean("upload", isLoading)
                }
            }
        }
    }
}
