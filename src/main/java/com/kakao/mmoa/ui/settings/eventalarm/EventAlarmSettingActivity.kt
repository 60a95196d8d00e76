/*
 * Shows the event alarm setting screen and seeds its toggle from the launching intent. The layout
 * is inflated and bound the first time `binding` is read, which happens at `setContentView`. The
 * boolean extra is stored on the view model before the toggle image reads it back, so the stored
 * value comes first. The back button and the alarm row each get an
 * `EventAlarmSettingClickListener` built with this activity and a distinct integer. The view
 * model's `eventAlarmToggle` is observed through an `EventAlarmToggleObserver`.
 */
package com.kakao.mmoa.ui.settings.eventalarm

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvvm.BaseActivity
import app.mvvm.BaseRepository
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.ui.binding.EventAlarmSettingBinding
import eventalarm.EventAlarmSettingClickListener
import eventalarm.EventAlarmSettingViewModel
import observer.EventAlarmToggleObserver
import app.tracking.ScreenPage
import androidx.viewbinding.ViewBindings as ViewFinder

class EventAlarmSettingActivity : BaseActivity<EventAlarmSettingViewModel, BaseRepository>() {

    override fun getPageLog(): ScreenPage = ScreenPage.EVENT_ALARM

    /**
     * `viewModels()` returns a lazy delegate, and reading `value` fetches the view model kept for
     * this activity, so a configuration change gets the same instance back.
     */
    override fun createViewModel(): EventAlarmSettingViewModel {
        val propertyDelegate = viewModels<EventAlarmSettingViewModel>()

        return propertyDelegate.value
    }

    /**
     * Lazy, so inflation runs once, on the first access in `onCreate`, and every later `binding`
     * reference reaches the view tree that was set as content.
     */
    val binding: EventAlarmSettingBinding by lazy { createBinding() }

    // Inflates the layout and binds each required child; a missing child is reported by its resource name
    private fun createBinding(): EventAlarmSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_event_alarm_setting, null, false)
        // `id` always holds the ID being looked up, so a null result leaves it naming the failing
        // child. For example, an absent `cl_actionbar` is reported by that resource name, and the
        // children after it are never checked.
        var id = R.id.btn_actionbar_back
        val btnActionbarBack = ViewFinder.findChildViewById<View>(view, R.id.btn_actionbar_back) as MaterialButton?
        if (btnActionbarBack != null) {
            id = R.id.cl_actionbar
            val clActionbar = ViewFinder.findChildViewById<View>(view, R.id.cl_actionbar) as ConstraintLayout?
            if (clActionbar != null) {
                id = R.id.cl_event_alarm
                val clEventAlarm = ViewFinder.findChildViewById<View>(view, R.id.cl_event_alarm) as ConstraintLayout?
                if (clEventAlarm != null) {
                    id = R.id.iv_event_alarm_toggle
                    val ivEventAlarmToggle = ViewFinder.findChildViewById<View>(view, R.id.iv_event_alarm_toggle) as ImageView?
                    if (ivEventAlarmToggle != null) {
                        id = R.id.tv_title_event_alarm
                        val tvTitleEventAlarm = ViewFinder.findChildViewById<View>(view, R.id.tv_title_event_alarm) as TextView?
                        if (tvTitleEventAlarm != null) {
                            return EventAlarmSettingBinding(
                                view as ConstraintLayout, btnActionbarBack, clActionbar, clEventAlarm,
                                ivEventAlarmToggle, tvTitleEventAlarm
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The `push` extra falls back to false when the intent lacks it, so a plain launch starts with
     * the toggle unselected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (viewModel as EventAlarmSettingViewModel).newEventAlarmConfig = intent.getBooleanExtra("push", false)

        // Both listeners share one class and this activity and differ only in their integer
        // argument: 1 for the back button, 0 for the alarm row below.
        binding.btnActionbarBack.setOnClickListener(
            EventAlarmSettingClickListener(
                this, 1
            )
        )
        binding.clEventAlarm.run {
            // Reads back the value just stored from the intent, so the toggle image starts
            // selected only when `push` was true.
            val eventAlarmConfigItem = (viewModel as EventAlarmSettingViewModel).newEventAlarmConfig
            binding.ivEventAlarmToggle.isSelected = eventAlarmConfigItem
        }
        binding.clEventAlarm.setOnClickListener(
            EventAlarmSettingClickListener(
                this, 0
            )
        )
        (viewModel as EventAlarmSettingViewModel).eventAlarmToggle.observe(
            this, EventAlarmToggleObserver(this)
        )
    }
}
