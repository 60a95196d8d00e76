/*
 * Builds a snapshot of the app and device environment from the app version, Build, the default
 * locale and time zone, the telephony and connectivity services, and the display metrics. Env can
 * only be made through from, which fills each field in turn. The carrier and network fields stay
 * null when their system service is missing.
 */
package com.kakao.tiara.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.core.tracker.ProfileView;

import java.util.Locale;
import java.util.TimeZone;

public class Env {

    private String app_version;
    private String os;
    private String os_version;
    private String model;
    private String language;
    private String tz;
    private String carrier;
    private String network_state;
    private String screen;

    private Env() {
    }

    public static Env from(Context context, ProfileView profileView) {
        Env env = new Env();
        env.app_version = profileView.version;
        env.os = "android";
        env.os_version = Build.VERSION.RELEASE;
        env.model = Build.MODEL;

        String lang = Locale.getDefault().getLanguage();
        env.language = lang;

        // getRawOffset leaves out daylight saving, and the integer division cuts off minutes, so
        // +5:30 gives "+5" and -3:30 gives "-3". A plus sign is added by hand for zero and
        // positive offsets.
        int offset = TimeZone.getDefault().getRawOffset() / 3600000;
        if (offset >= 0) {
            env.tz = String.format(Locale.ENGLISH, "+%d", offset);
        } else {
            env.tz = String.valueOf(offset);
        }

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // The carrier is the operator code string reported by the telephony service.
            env.carrier = telephonyManager.getNetworkOperator();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // With no active network, or one that is not connected, the state is "offline".
            // Otherwise the type name is lower-cased, for example "WIFI" becomes "wifi", and an
            // empty name leaves the field null.
            if (info == null || !info.isConnected()) {
                env.network_state = "offline";
            } else {
                if (!TextUtils.isEmpty(info.getTypeName())) {
                    env.network_state = info.getTypeName().toLowerCase(Locale.ENGLISH);
                }
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The size is recorded in pixels as width x height, for example "1080x2340".
        env.screen = String.format(Locale.ENGLISH, "%dx%d", dm.widthPixels, dm.heightPixels);
        return env;
    }
}
