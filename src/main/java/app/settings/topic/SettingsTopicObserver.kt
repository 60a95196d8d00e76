/*
 * Whenever the observed value changes, posts a ReconnectEvent on the default EventBus and then
 * closes the settings topic activity.
 */
package app.settings.topic

import androidx.lifecycle.Observer
import app.event.ReconnectEvent
import com.kakao.mmoa.ui.settings.topic.SettingsTopicActivity
import de.greenrobot.event.EventBus

class SettingsTopicObserver<T>(
    private val activity: SettingsTopicActivity
) : Observer<T> {

    override fun onChanged(value: T) {
        EventBus.getDefault().post(ReconnectEvent())
        activity.finish()
    }
}
