/*
 * Edits a bio of up to 2500 characters, starting from the text passed in the "bio" extra. onCreate
 * shows the initial count as "length / 2500". It attaches a BioTextCounter before putting the
 * initial text into the field. It then focuses the field and opens the keyboard. Saving is handed
 * to BioSaveClickListener, and BioProfileObserver observes the view model's profileLiveData.
 */
package com.kakao.mmoa.ui.profile.bio

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import app.mvvm.BaseActivity
import app.profile.bio.BioInputRepository
import app.profile.bio.BioDefaultFactoryProvider
import app.profile.bio.BioInputViewModel
import app.profile.bio.BioProfileObserver
import app.profile.bio.BioSaveClickListener
import app.profile.bio.BioTextCounter
import app.profile.bio.BioViewModelStoreProvider
import app.tracking.ScreenPage
import app.ui.binding.InputViews
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R

class BioInputActivity : BaseActivity<BioInputViewModel, BioInputRepository>() {

    override fun getPageLog(): ScreenPage = ScreenPage.PROFILE_BIO_INPUT

    override fun createViewModel(): BioInputViewModel {
        return ViewModelLazy(BioInputViewModel::class, BioViewModelStoreProvider(this), BioDefaultFactoryProvider(this))
            .value
    }

    // Inflates the layout and binds its views, failing on the first required view that is missing
    val binding: InputViews by lazy {
        val root = layoutInflater.inflate(R.layout.activity_bio_input, null, false)
        InputViews(
            root as ConstraintLayout,
            root.findViewById<MaterialButton>(R.id.btn_save) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_save)}"),
            root.findViewById<EditText>(R.id.et_bio) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.et_bio)}"),
            root.findViewById<TextView>(R.id.tv_count) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_count)}"),
            root.findViewById<TextView>(R.id.tv_input_bio) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_input_bio)}")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.binding.root)

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.icon_navi_bar_50_close)
        }

        (viewModel as BioInputViewModel).profileLiveData.observe(this, BioProfileObserver(this))

        val intent = getIntent()
        val bio2 = intent.getStringExtra("bio")

        // A null extra counts as 0 characters; a 12-character bio shows "12 / 2500".
        val length = bio2?.length ?: 0

        binding.hintText.apply {
            text = StringBuilder().apply {
                append(length)
                append(" / ")
                append(2500)
            }.toString()
        }
        val bio3 = binding.inputField
        // The watcher is attached before setText, so the initial bio also goes through
        // BioTextCounter.
        bio3.addTextChangedListener(BioTextCounter(bio3, this, bio2))

        bio3.apply {
            setText(bio2)
            // Focus is requested before showSoftInput, so the keyboard opens on the bio field as
            // soon as the screen is shown.
            requestFocus()
            showSoftInput(bio3)
        }

        binding.submitButton.setOnClickListener(BioSaveClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
