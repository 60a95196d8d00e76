/*
 * Replaces the activity's PubNub session whenever a new channel model arrives. The previous
 * session is unsubscribed, detached from its listener and destroyed. A new PubNubSession is then
 * built with the model's channel key. The new client subscribes with presence to a channel named
 * after the profile sid and has its listener attached.
 */
package app.main.tab

import androidx.lifecycle.Observer
import app.preferences.AccountPreference
import com.kakao.mmoa.data.model.PubsubChannelModel
import com.kakao.mmoa.ui.main.MainTabActivity

class PubsubChannelObserver<T>(private val activity: MainTabActivity) : Observer<T> {
    override fun onChanged(pubsubChannelModel: T) {
        // The cast throws ClassCastException if the observed value is any other type.
        pubsubChannelModel as PubsubChannelModel
        activity.pageAdapter?.let { previous ->
            previous.pubNub.unsubscribeAll()
            previous.pubNub.removeListener(previous.listener)
            previous.pubNub.destroy()
        }
        activity.pageAdapter = PubNubSession(pubsubChannelModel.channelKey, AccountPreference.getInstance().profile?.profileSid)
        activity.pageAdapter?.let { adapter ->
            val pnChannel = adapter.pubNub
            pnChannel.unsubscribeAll()
            pnChannel.removeListener(adapter.listener)
            // With no signed-in profile nothing is subscribed, though the listener is still
            // attached below.
            AccountPreference.getInstance().profile?.profileSid?.let {
                pnChannel
                        .subscribe()
                        .channels(mutableListOf(it))
                        .withPresence()
                        .execute()
            }
            pnChannel.addListener(adapter.listener)

        }
    }
}
