// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

/** Starts the messenger app's login and hands its answer to the result receiver. */
class TalkAuthCodeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(intent.getParcelableExtra("key.login.intent"), intent.getIntExtra("key.request.code", 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        intent.getParcelableExtra<ResultReceiver>("key.result.receiver")?.send(resultCode, data?.extras)
        finish()
    }
}
