/*
 * Pauses the LantaRenHolder service while a call rings or is active, and resumes it once the phone
 * returns to idle. Both paths act only when a service exists and it reports a current room sid.
 * Only the idle path also posts a CallEndEvent on the default EventBus.
 */
package com.kakao.mmoa.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import app.event.CallEndEvent
import app.lantaren.LantaRenHolder
import de.greenrobot.event.EventBus

class PhoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or any other broadcast action, is ignored.
        if (intent?.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.callState?.let {
                when (it) {
                    TelephonyManager.CALL_STATE_RINGING,
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        LantaRenHolder.service?.let { service ->
                            service.currentRoomSid?.let { service.pauseForCall() }
                        }
                    }

                    TelephonyManager.CALL_STATE_IDLE -> {
                        LantaRenHolder.service?.let { service ->
                            service.currentRoomSid?.let {
                                service.resumeAfterCall()
                                EventBus.getDefault().post(CallEndEvent())
                            }
                        }
                    }
                }
            }
    }
}
