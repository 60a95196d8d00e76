package com.kakao.mmoa.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import kotlinx.coroutines.launch

import o9.ServiceHolder

import yc.b_2

import z8.CallEndEvent

class PhoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.callState?.let {
                when (it) {
                    TelephonyManager.CALL_STATE_RINGING,
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        ServiceHolder.service?.let { service ->
                            service.sid?.let { sid ->
                                service.session?.let { session ->
                                    session.scope.launch { session.pauseForCall(sid) }
                                }
                            }
                        }
                    }

                    TelephonyManager.CALL_STATE_IDLE -> {
                        ServiceHolder.service?.let { service ->
                            service.sid?.let { sid ->
                                service.session?.let { session ->
                                    session.scope.launch { session.resumeAfterCall(sid) }
                                }
                                b_2.c().g(CallEndEvent())
                            }
                        }
                    }
                }
            }
    }
}
