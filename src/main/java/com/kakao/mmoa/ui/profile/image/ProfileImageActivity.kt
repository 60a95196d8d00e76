/*
 * Shows a profile image full size and, during sign-up or when isCurrentProfile is true, offers
 * controls to act on it. onCreate copies the intent extras into ProfileImageViewModel, then shows
 * or hides the action bar, title and save button from isRecent and isCurrentProfile, and loads the
 * "url" extra into ivProfile. ProfileImageObserver and ImageUrlObserver watch the view model's
 * uploadedImage and errorMessage LiveData. proceedWithImage ends the screen: during sign-up with a
 * URL it opens DisplayNameInputActivity, otherwise it finishes.
 */
package com.kakao.mmoa.ui.profile.image

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity
import app.mvvm.BaseActivity
import app.tracking.ScreenPage
import app.sticker.download.Navigator
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.profile.image.CancelClickListener
import app.profile.image.ImageSelectionClickListener
import app.profile.image.ImageUrlObserver
import app.profile.image.ProfileImageObserver
import app.profile.image.ProfileImageRequest
import app.profile.image.ProfileImageViewModel
import app.profile.image.SaveClickListener
import app.ui.binding.ActivityProfileImageBinding
import app.crypto.ViewUtils as DisplayUtils

class ProfileImageActivity : BaseActivity<ProfileImageViewModel, ProfileImageRequest>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var isMe: Boolean = false
    private var isSignUp: Boolean = false

    /**
     * Both flags stay false until onPageResume reads the intent, so a call made before then
     * reports PROFILE_IMAGE_VIEW; isSignUp takes priority over isMe when both are true.
     */
    override fun getPageLog(): ScreenPage =
        when {
            isSignUp -> ScreenPage.SIGN_UP_PROFILE_IMAGE
            isMe -> ScreenPage.PROFILE_IMAGE_EDIT
            else -> ScreenPage.PROFILE_IMAGE_VIEW
        }

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: ActivityProfileImageBinding by lazy {
        // Inflated with no parent and attached later by setContentView in onCreate; the root must
        // be a ConstraintLayout or the cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_profile_image, null, false)
        // missingId is advanced just before each lookup, so when a lookup returns null it still
        // holds that view's ID; for example, a layout lacking btn_save leaves it at R.id.btn_save
        // for the message.
        var missingId = R.id.btn_actionbar_back
        val btnActionbarBack = view.findViewById<MaterialButton>(R.id.btn_actionbar_back)
        if (btnActionbarBack != null) {
            missingId = R.id.btn_save
            val btnSave = view.findViewById<MaterialButton>(R.id.btn_save)
            if (btnSave != null) {
                missingId = R.id.cl_actionbar
                val clActionbar = view.findViewById<ConstraintLayout>(R.id.cl_actionbar)
                if (clActionbar != null) {
                    missingId = R.id.iv_profile
                    val ivProfile = view.findViewById<ImageView>(R.id.iv_profile)
                    if (ivProfile != null) {
                        missingId = R.id.tv_title
                        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                        if (tvTitle != null) {
                            return@lazy ActivityProfileImageBinding(
                                view as ConstraintLayout, btnActionbarBack, btnSave, clActionbar, ivProfile, tvTitle
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPageResume() {
        // A missing extra counts as false, and the flags are re-read each time onPageResume runs.
        isMe = intent.getBooleanExtra("is_me", false)
        isSignUp = intent.getBooleanExtra("sign_up", false)
    }

    override fun createViewModel(): ProfileImageViewModel {
        // ViewModelLazy over this activity's viewModelStore returns the instance kept across
        // configuration changes rather than building a new one.
        return ViewModelLazy(
            ProfileImageViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        ).value
    }

    fun loadProfileImage(url: String?) {
        // Called from onCreate with the "url" extra, which is null when that extra is absent.
        ImageLoader.loadImage(this, url, binding.ivProfile, ProfileImageOptions.largeProfileOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The view model is filled from the intent before any view setup below reads isRecent or
        // calls isCurrentProfile; isRecent comes from the same "sign_up" extra as isSignUp.
        val vm = viewModel as ProfileImageViewModel
        vm.ownerSid = intent.getStringExtra("sid")
        vm.fromRoomSid = intent.getStringExtra("room_id")
        vm.isRecent = intent.getBooleanExtra("sign_up", false)

        with(binding.clActionbar) {
            // In the sign-up flow the action bar is hidden and no back-button listener is
            // attached.
            if (vm.isRecent) {
                isGone = true
            } else {
                isVisible = true
                binding.btnActionbarBack.setOnClickListener(CancelClickListener(this@ProfileImageActivity))
            }
        }

        // Both observers are tied to this activity's lifecycle, so they deliver only while it is
        // started and are removed when it is destroyed.
        vm.uploadedImage.observe(this, ProfileImageObserver(this))
        vm.errorMessage.observe(this, ImageUrlObserver(this))

        with(binding.tvTitle) {
            // The title shows only when isCurrentProfile is true; sign-up uses 24dp text with
            // DisplayUtils.dpToPx(7) of extra line spacing, editing uses 21dp with dpToPx(4), and
            // the multiplier 1F keeps the normal line height.
            if (vm.isCurrentProfile()) {
                isVisible = true
                if (vm.isRecent) {
                    setText(R.string.title_profile_image_guide_signup)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
                    setLineSpacing(DisplayUtils.dpToPx(7).toFloat(), 1F)
                } else {
                    setText(R.string.title_profile_image_guide)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21F)
                    setLineSpacing(DisplayUtils.dpToPx(4).toFloat(), 1F)
                }
            } else {
                isGone = true
            }
        }

        val profileImageUrl = intent.getStringExtra("url")
        loadProfileImage(profileImageUrl)

        binding.ivProfile.setOnClickListener(ImageSelectionClickListener(this))

        with(binding.btnSave) {
            // The save button follows the same visibility rule as the title; only the sign-up
            // branch sets isEnabled, so in the edit branch the button keeps the enabled state the
            // layout gives it.
            if (vm.isCurrentProfile()) {
                isVisible = true
                if (vm.isRecent) {
                    setText(R.string.btn_next)
                    isEnabled = true
                } else {
                    setText(R.string.save)
                }

                setOnClickListener(SaveClickListener(this@ProfileImageActivity))
            } else {
                isGone = true
            }
        }
    }

    override fun onBackPressed() {
        // Routes the back press through onBackPressedDispatcher so any registered callbacks get it
        // before the default handling.
        onBackPressedDispatcher.onBackPressed()
    }

    fun proceedWithImage(imageUrl: String?) {
        // onDismiss runs first, on both branches below.
        onDismiss()

        val vm = viewModel as ProfileImageViewModel
        // With isRecent true and a URL, DisplayNameInputActivity opens and this activity is not
        // finished, so it stays on the back stack; with isRecent true and a null URL the screen
        // just finishes.
        if (vm.isRecent && imageUrl != null) {
            val navigator = Navigator(this, null)
            navigator.setTransition(Navigator.TransitionType.DETAIL)
            navigator.startActivity(
                Intent(navigator.context, DisplayNameInputActivity::class.java)
                    .putExtra("sign_up", true)
                    .putExtra("image_url", imageUrl)
            )
        } else {
            finish()
        }
    }
}
