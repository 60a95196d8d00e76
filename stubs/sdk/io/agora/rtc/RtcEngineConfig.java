// Stand-in for the Agora voice engine SDK (io.agora.rtc 3.x): the engine's start settings.
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mAreaCode;
}
