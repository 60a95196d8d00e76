/*
 * Shows the account settings screen: it inflates the layout into an AccountsBinding, starts
 * link-entry screens for a website and an open profile, and writes the returned URLs back into
 * their rows. onCreate must set the content view first, which triggers the lazy inflation. It then
 * attaches observers for the view model's profile, nickname and connected data, and registers with
 * EventBus before calling fetch. onDestroy unregisters from EventBus. A ProfileHolder event shows
 * a "connected" snackbar half a second later.
 */
package com.kakao.mmoa.ui.settings.accounts

import de.greenrobot.event.EventBus

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseActivity
import app.mvvm.BaseViewModel
import app.ui.binding.AccountsBinding
import app.event.ProfileHolder
import app.tracking.ScreenPage
import app.browser.base.SnackbarManager
import app.activityresult.contracts.OpenProfileInputContract
import app.activityresult.contracts.WebsiteInputContract
import app.ui.accounts.AccountTitleObserver
import app.ui.accounts.AccountsRepository
import app.ui.accounts.AccountsViewModel
import app.ui.accounts.ActivityFactoryProvider
import app.ui.accounts.ConnectStateObserver
import app.ui.accounts.FinishClickListener
import app.ui.accounts.ProfileObserver
import app.ui.accounts.ViewModelStoreProvider
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import kotlinx.coroutines.launch

class AccountsActivity : BaseActivity<AccountsViewModel, AccountsRepository>() {
    /**
     * Inflated on first access, normally from setContentView in onCreate. Every required view is
     * looked up by ID, and the first one that is absent, in the order written here, stops
     * inflation with a NullPointerException.
     */
    val binding: AccountsBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_accounts, null, false)

        // Fails with the resource name of the first view missing from the layout
        fun missingView(id: Int): Nothing {
            // Because the helper returns Nothing, each elvis branch leaves its val non-null
            // without an extra check.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val btnActionbarBack = view.findViewById<MaterialButton>(R.id.btn_actionbar_back)
            ?: missingView(R.id.btn_actionbar_back)
        val btnInstagramConnect = view.findViewById<MaterialButton>(R.id.btn_instagram_connect)
            ?: missingView(R.id.btn_instagram_connect)
        val btnOpenProfileConnect = view.findViewById<MaterialButton>(R.id.btn_open_profile_connect)
            ?: missingView(R.id.btn_open_profile_connect)
        val btnWebsiteConnect = view.findViewById<MaterialButton>(R.id.btn_website_connect)
            ?: missingView(R.id.btn_website_connect)
        val clActionbar = view.findViewById<ConstraintLayout>(R.id.cl_actionbar)
            ?: missingView(R.id.cl_actionbar)
        val clInstagram = view.findViewById<ConstraintLayout>(R.id.cl_instagram)
            ?: missingView(R.id.cl_instagram)
        val clMyAccount = view.findViewById<ConstraintLayout>(R.id.cl_my_account)
            ?: missingView(R.id.cl_my_account)
        val clOpenProfile = view.findViewById<ConstraintLayout>(R.id.cl_open_profile)
            ?: missingView(R.id.cl_open_profile)
        val clWebsite = view.findViewById<ConstraintLayout>(R.id.cl_website)
            ?: missingView(R.id.cl_website)
        val divider = view.findViewById<View>(R.id.divider)
            ?: missingView(R.id.divider)
        val divider2 = view.findViewById<View>(R.id.divider2)
            ?: missingView(R.id.divider2)
        val llDivider = view.findViewById<LinearLayout>(R.id.ll_divider)
            ?: missingView(R.id.ll_divider)
        val llDivider2 = view.findViewById<LinearLayout>(R.id.ll_divider2)
            ?: missingView(R.id.ll_divider2)
        val tvMyAccount = view.findViewById<TextView>(R.id.tv_my_account)
            ?: missingView(R.id.tv_my_account)
        val tvOpenProfile = view.findViewById<TextView>(R.id.tv_open_profile)
            ?: missingView(R.id.tv_open_profile)
        val tvTitleAccounts = view.findViewById<TextView>(R.id.tv_title_accounts)
            ?: missingView(R.id.tv_title_accounts)
        val tvTitleGeneral = view.findViewById<TextView>(R.id.tv_title_general)
            ?: missingView(R.id.tv_title_general)
        val tvTitleInstagram = view.findViewById<TextView>(R.id.tv_title_instagram)
            ?: missingView(R.id.tv_title_instagram)
        val tvTitleLogout = view.findViewById<TextView>(R.id.tv_title_logout)
            ?: missingView(R.id.tv_title_logout)
        val tvTitleMyAccount = view.findViewById<TextView>(R.id.tv_title_my_account)
            ?: missingView(R.id.tv_title_my_account)
        val tvTitleOpenProfile = view.findViewById<TextView>(R.id.tv_title_open_profile)
            ?: missingView(R.id.tv_title_open_profile)
        val tvTitleQuit = view.findViewById<TextView>(R.id.tv_title_quit)
            ?: missingView(R.id.tv_title_quit)
        val tvTitleWebsite = view.findViewById<TextView>(R.id.tv_title_website)
            ?: missingView(R.id.tv_title_website)
        val tvWebsite = view.findViewById<TextView>(R.id.tv_website)
            ?: missingView(R.id.tv_website)

        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException. The arguments follow the positional order of the AccountsBinding
        // constructor, so they must be reordered if that constructor changes.
        AccountsBinding(
            view as ConstraintLayout,
            btnActionbarBack, btnInstagramConnect, btnOpenProfileConnect, btnWebsiteConnect,
            clActionbar, clInstagram, clMyAccount, clOpenProfile,
            clWebsite, divider, divider2, llDivider, llDivider2,
            tvMyAccount, tvOpenProfile, tvTitleAccounts, tvTitleGeneral, tvTitleInstagram,
            tvTitleLogout, tvTitleMyAccount, tvTitleOpenProfile, tvTitleQuit, tvTitleWebsite,
            tvWebsite
        )
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun showConnectionToast(activity: AccountsActivity, isConnected: Boolean) {
            val message = if (isConnected) {
                activity.getString(R.string.message_link_connected)
            } else {
                activity.getString(R.string.message_link_disconnected)
            }
            SnackbarManager.show(message)
        }
    }

    override fun getPageLog(): ScreenPage {
        return ScreenPage.SETTING_ACCOUNT
    }

    override fun createViewModel(): AccountsViewModel {
        val factory = ActivityFactoryProvider(this)
        val viewModelStoreOwner = ViewModelStoreProvider(this)
        // Reading value resolves the view model at once, using the store owner and factory built
        // around this activity, rather than deferring it.
        return ViewModelLazy(
            AccountsViewModel::class,
            viewModelStoreOwner,
            factory
        ).value
    }

    /**
     * Registered as a field initializer, so the registration happens during construction, before
     * the activity starts. A null result means no data came back, and the row is left unchanged.
     */
    val websiteLauncher: ActivityResultLauncher<String?> =
        registerForActivityResult(
            WebsiteInputContract()
        ) {
            if (it != null) {
                // The URL comes from the "url" extra and may still be null, which bindWebsiteRow
                // shows as the add-link title.
                bindWebsiteRow(it.getStringExtra("url"))
            }
        }

    /**
     * Works the same way as websiteLauncher, but uses OpenProfileInputContract and updates the
     * open profile row.
     */
    val openProfileLauncher =
        registerForActivityResult(
            OpenProfileInputContract()
        ) {
            if (it != null) {
                bindOpenProfileRow(it.getStringExtra("url"))
            }
        }

    /**
     * A null or empty URL shows title_add_link, and any other value is shown as is. The click
     * listener is replaced on every call, so the next launch gets the most recently bound URL as
     * its input.
     */
    fun bindWebsiteRow(url: String?) {
        val textView = binding.tvWebsite
        if (url.isNullOrEmpty()) {
            textView.setText(R.string.title_add_link)
        } else {
            textView.text = url
        }
        binding.btnWebsiteConnect.setOnClickListener { websiteLauncher.launch(url) }
    }

    /**
     * Uses the same rules as bindWebsiteRow, applied to the open profile text and button.
     */
    fun bindOpenProfileRow(url: String?) {
        val textView = binding.tvOpenProfile
        if (url.isNullOrEmpty()) {
            textView.setText(R.string.title_add_link)
        } else {
            textView.text = url
        }
        binding.btnOpenProfileConnect.setOnClickListener { openProfileLauncher.launch(url) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to binding, so inflation happens here, and any missing view
        // fails at this point.
        setContentView(binding.root)
        binding.btnActionbarBack.setOnClickListener(FinishClickListener(this))
        (viewModel as AccountsViewModel).profile.observe(this, ProfileObserver(this))
        (viewModel as AccountsViewModel).nickname.observe(this, AccountTitleObserver(this))
        (viewModel as AccountsViewModel).connected.observe(this, ConnectStateObserver(this))
        // Register with the event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val accountsViewModel = viewModel as AccountsViewModel
        // Called after the observers are attached, so the data it produces reaches them.
        accountsViewModel.fetch()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unregister from the event bus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * By greenrobot EventBus naming, onEventMainThread receives ProfileHolder events on the main
     * thread. The event's content is not read, so every delivery shows the "connected" message.
     */
    fun onEventMainThread(event: ProfileHolder) {
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here, so the snackbar shows 500 ms after the event arrives.
        Handler().postDelayed({
            showConnectionToast(this, true)
        }, 500)
    }
}
