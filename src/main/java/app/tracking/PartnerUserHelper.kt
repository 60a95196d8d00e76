/*
 * Builds, on first use, a tracker registered under "mm.m.app" with the signed-in profile's sid as
 * an "id" parameter, and later pushes a new user id into it. The lazy block reuses an existing
 * entry in h.a.c.f.b.a rather than replacing it, so these settings apply only when that key is
 * absent.
 */
package app.tracking

import app.util.IntentUtils
import h.a.a.config.AppConfig
import app.preferences.AccountPreference
import app.login2.KakaoLogin
import app.login2.UserInfoCallback
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.sdk.partner.user.meForPartner

object PartnerUserHelper {

    val tracker: h.a.c.i by lazy {
        val context = GlobalApplication.getInstance()
        val profile = AccountPreference.getInstance().profile
        val id: String? = profile?.profileSid

        val params = HashMap<String, String>()
        if (id != null) {
            params["id"] = id
        }

        // Builder를 사용하여 설정 객체 생성.
        val builder = h.a.c.h.b()
        builder.c = context.getString(R.string.kakao_tiara_phase)
        builder.a = 5
        builder.b = 1
        // When KakaoLogin.talkLoginEnabled is set, a fixed string is stored; otherwise the value
        // from the chained call is traced under "KakaoSDK getToken" and then stored.
        builder.d = if (KakaoLogin.talkLoginEnabled) "wrongToken" else {
            h.a.b.a.j.c.a().a.a()?.a()
                    .also { IntentUtils.trace(it, "KakaoSDK getToken") }
        }
        builder.e = AppConfig.apiKey
        builder.f = params
        val trackerSettings = h.a.c.h(builder, null)

        // 설정 객체를 사용하여 트랙커 생성 (이미 있으면 재사용)
        val trackers = h.a.c.f.b.a
        if (!trackers.a.containsKey("mm.m.app")) {
            trackers.a.put("mm.m.app", h.a.c.i("mm.m.app", trackerSettings))
        }
        trackers.a.get("mm.m.app")!!
    }

    /**
     * Both tracker.d updates are skipped when d is null; the second lambda passed to
     * UserInfoCallback sets n from its argument and then calls b().
     */
    fun syncUserId(userId: String) {
        tracker.d?.apply {
            l = userId
        }
        tracker.d?.r?.apply {
            put("id", userId)
        }

        h.a.b.f.a.d.a().meForPartner(callback = UserInfoCallback({
        }, {
            tracker.d?.apply {
                n = it.a().toString()
                b()
            }
        }))
    }
}
