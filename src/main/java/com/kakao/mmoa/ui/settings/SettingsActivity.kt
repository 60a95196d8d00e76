/*
 * Shows the settings list as a RecyclerActivity backed by SettingsViewModel and routes a tap on
 * each item type to its screen, web page or share action. onLayoutCreated builds the view binding.
 * onCreate observes settingsLiveData, registers with EventBus, turns off change animations, wires
 * the refresh button, and starts the first list fetch behind a loading state. The user's own
 * settings are fetched again in onResume and on each ReconnectEvent, and the whole list is fetched
 * again when a screen started through settingsLauncher returns. The EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.kakao.mmoa.ui.settings

import de.greenrobot.event.EventBus

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activityresult.contracts.IntentPassthroughContract
import app.event.ReconnectEvent
import app.kakaolink.LinkSharer
import app.mvvm.BaseViewModel
import app.platform.PlatformCompat
import h.a.a.config.AppConfig
import app.settings.ui.DefaultFactoryGetter
import app.settings.ui.RefreshClickListener
import app.settings.ui.SettingsAdapter
import app.settings.ui.SettingsItemModel
import app.settings.ui.SettingsItemsProvider
import app.settings.ui.SettingsObserver
import app.settings.ui.SettingsViewModel
import app.settings.ui.ViewModelStoreGetter
import app.settings.ui.fetchMySetting
import app.sticker.download.ExternalLinkOpener
import app.sticker.download.Navigator
import app.tracking.ScreenPage
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.base.recycler.CommonRecyclerViewModel
import app.ui.base.recycler.RecyclerActivity
import app.ui.binding.ListLoadingBinding as ActivitySettingsBinding
import app.viewmodel.FollowViewModelFragment
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.SettingsModel
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity
import com.kakao.mmoa.ui.settings.alarm.AlarmFreqActivity
import com.kakao.mmoa.ui.settings.termspolicy.TermsPolicyActivity
import com.kakao.mmoa.ui.settings.topic.SettingsTopicActivity
import kotlinx.coroutines.launch

class SettingsActivity : RecyclerActivity<SettingsViewModel, SettingsItemsProvider, SettingsItemModel, Unit>() {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Set in onLayoutCreated and read in onCreate after super.onCreate, so the base class must have
   * called onLayoutCreated by then; otherwise UninitializedPropertyAccessException is thrown.
   */
  lateinit var binding: ActivitySettingsBinding

  // The result itself is ignored; settings are reloaded whenever the launched screen returns
  val settingsLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(IntentPassthroughContract()) {
      (viewModel as CommonRecyclerViewModel<*, *, *>).fetch()
    }

  override fun getPageLog() = ScreenPage.SETTING

  /**
   * Reading .value at once resolves the view model when createViewModel is called instead of
   * deferring it, using this activity's store and factory getters.
   */
  override fun createViewModel(): SettingsViewModel =
    ViewModelLazy(SettingsViewModel::class, ViewModelStoreGetter(this), DefaultFactoryGetter(this)).value

  /**
   * Each tap is routed by itemType; types not listed fall into the empty else and do nothing.
   */
  override fun createAdapter(): CommonRecyclerAdapter<SettingsItemModel, *> = SettingsAdapter(this, object : SettingsAdapter.ItemClickListener {
    override fun onItemClick(model: SettingsItemModel) {
      val activity = this@SettingsActivity
      when (model.itemType) {
        SettingsItemModel.ItemType.ALARM -> {
          // When notifications are on for mmoa_channel_id, the in-app frequency picker opens and falls back
          // to LOW before settings have loaded. Otherwise the platform's view intent goes through
          // settingsLauncher, so the list is fetched again on return.
          if (PlatformCompat.getInstance().isNotificationChannelEnabled("mmoa_channel_id")) {
            val navigator = Navigator(activity, null)
            // The later cast needs Frequency to be Parcelable, or putExtra throws
            // ClassCastException.
            val frequency = (activity.viewModel as SettingsViewModel).settingsModel?.frequency
              ?: SettingsModel.Frequency.LOW
            navigator.setTransition(Navigator.TransitionType.DETAIL)
            navigator.startActivity(
              Intent(navigator.context, AlarmFreqActivity::class.java)
              .putExtra("freq", frequency as Parcelable)
            )
          } else {
            // The !! throws NullPointerException if createViewIntent returns null; launch is given
            // no options.
            activity.settingsLauncher.launch(PlatformCompat.getInstance().createViewIntent("mmoa_channel_id")!!, null)
          }
        }
        SettingsItemModel.ItemType.ACCOUNT -> {
          val navigator = Navigator(activity, null)
          navigator.setTransition(Navigator.TransitionType.DETAIL)
          navigator.startActivity(
            Intent(navigator.context, AccountsActivity::class.java)
          )
        }
        SettingsItemModel.ItemType.INVITE -> {
          // Shares the bare siteUrl through LinkSharer.
          LinkSharer.shareLink(activity, AppConfig.siteUrl)
        }
        SettingsItemModel.ItemType.TOPIC -> {
          val navigator = Navigator(activity, null)
          // Read at tap time, so before settings load the topic screen gets an empty list under
          // topic_list, the same extra key the schedule topic screen reads.
          val topicList = (activity.viewModel as SettingsViewModel).settingsModel?.topicList
          navigator.setTransition(Navigator.TransitionType.DETAIL)
          navigator.startActivity(
            Intent(navigator.context, SettingsTopicActivity::class.java).putParcelableArrayListExtra("topic_list",
              (topicList ?: ArrayList()))
          )
        }
        SettingsItemModel.ItemType.DEBUG -> {
          val navigator = Navigator(activity, null)
          navigator.setTransition(Navigator.TransitionType.DETAIL)
          navigator.startActivity(
              Intent(navigator.context, FollowViewModelFragment::class.java)
          )
        }
        SettingsItemModel.ItemType.ASK -> {
          val navigator = Navigator(activity, null)
          // ASK is the only item opened with MODAL.
          navigator.setTransition(Navigator.TransitionType.MODAL)
          navigator.startActivity(Intent(navigator.context, AskWebViewActivity::class.java))
        }
        SettingsItemModel.ItemType.CHANNEL -> {
          // Goes through ExternalLinkOpener rather than the openTerms path used for the guide,
          // notice and help pages.
          ExternalLinkOpener.open(activity, "${AppConfig.siteUrl}/web/_channel")
        }
        SettingsItemModel.ItemType.SERVICE_GUIDE -> {
          // The guide, notice and help pages all go through openTerms with the same true argument;
          // only their paths differ.
          Navigator(activity, null).openTerms("${AppConfig.siteUrl}/web/magazine/guide", true)
        }
        SettingsItemModel.ItemType.NOTICE -> {
          Navigator(activity, null).openTerms("${AppConfig.siteUrl}/web/magazine/notice", true)
        }
        SettingsItemModel.ItemType.TERMS_AND_POLICY -> {
          val navigator = Navigator(activity, null)
          navigator.setTransition(Navigator.TransitionType.DETAIL)
          navigator.startActivity(Intent(navigator.context, TermsPolicyActivity::class.java))
        }
        SettingsItemModel.ItemType.HELP -> {
          Navigator(activity, null).openTerms("${AppConfig.siteUrl}/web/helps?service=187&category=703&locale=ko", true)
        }
        else -> {
        }
      }
    }
  })

  // Binds the layout's views; fails with the id of the first required view that is missing
  override fun onLayoutCreated(view: View) {
    // missingId advances before each lookup, so the thrown message names the view being looked up;
    // the return after assigning binding skips the throw.
    var missingId = R.id.btn_actionbar_back
    val btnActionbarBack: MaterialButton? = view.findViewById(R.id.btn_actionbar_back)
    if (btnActionbarBack != null) {
      missingId = R.id.cl_actionbar
      val clActionbar: ConstraintLayout? = view.findViewById(R.id.cl_actionbar)
      if (clActionbar != null) {
        // The cast comes after the action-bar lookups, so a missing btn_actionbar_back or
        // cl_actionbar is reported before a non-RelativeLayout root throws ClassCastException. The
        // root fills both root slots of the binding.
        val root = view as RelativeLayout
        missingId = R.id.lv_list
        val lvList: RecyclerView? = view.findViewById(R.id.lv_list)
        if (lvList != null) {
          missingId = R.id.pb_loading
          val pbLoading: ProgressBar? = view.findViewById(R.id.pb_loading)
          if (pbLoading != null) {
            missingId = R.id.srl_refresh
            val srlRefresh: SwipeRefreshLayout? = view.findViewById(R.id.srl_refresh)
            if (srlRefresh != null) {
              missingId = R.id.vs_empty_view
              val vsEmptyView: ViewStub? = view.findViewById(R.id.vs_empty_view)
              if (vsEmptyView != null) {
                missingId = R.id.vs_retry
                val vsRetry: ViewStub? = view.findViewById(R.id.vs_retry)
                if (vsRetry != null) {
                  binding = ActivitySettingsBinding(root, btnActionbarBack, clActionbar, root, lvList,
                    pbLoading, srlRefresh, vsEmptyView, vsRetry)
                  return
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (viewModel as SettingsViewModel).settingsLiveData.observe(this, SettingsObserver(this))

    // EventBus.register throws for a subscriber that is already registered; this check skips
    // registration in that case.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    // With change animations off, updated items are rebound in place without a cross-fade. The
    // cast holds for RecyclerView's default DefaultItemAnimator.
    with(layout.recyclerView) {
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    binding.button.setOnClickListener(RefreshClickListener(this))
    // Loading is shown before the first list fetch. Because onResume also calls fetchMySetting on
    // first start, both requests go out.
    layout.showLoading()
    (viewModel as CommonRecyclerViewModel<*, *, *>).fetch()
  }

  override fun onDestroy() {
    super.onDestroy()

    // Mirrors the guarded registration in onCreate, so no further events reach this activity after
    // it is destroyed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * EventBus delivers to onEventMainThread on the main thread. Each ReconnectEvent reloads the
   * user's settings in viewModelScope, which is cancelled when the view model is cleared.
   */
  fun onEventMainThread(event: ReconnectEvent) {
    val settingsViewModel = viewModel as SettingsViewModel
    settingsViewModel.viewModelScope.launch {
      settingsViewModel.fetchMySetting()
    }
  }

  /**
   * Runs on every resume, including the return from any screen started here, so the user's
   * settings are reloaded each time.
   */
  override fun onResume() {
    super.onResume()
    val settingsViewModel = viewModel as SettingsViewModel
    settingsViewModel.viewModelScope.launch {
      settingsViewModel.fetchMySetting()
    }
  }

  override fun getLayoutResId() = R.layout.activity_settings
}
