/*
 * Builds and shows the open-profile tooltip at the given anchor view with the given e value, then
 * records in settings that it was shown.
 */
package app.profile

import android.view.View
import app.browser.base.TooltipFactory
import app.preferences.SettingsPreference
import app.crypto.ViewUtils
import com.kakao.mmoa.R
import e1.a.a.a.a.e

/**
 * 프로필 열기 버튼에 대한 튜토리얼 툴팁 생성
 */
internal class TooltipCreator(private val profileLayout: ProfileView) :
    Function2<e, View, Unit> {
    override fun invoke(gravity: e, view: View) {
        val tooltipFactory = TooltipFactory
        val context = profileLayout.context
        val builder = tooltipFactory.buildTooltip(
            context,
            view,
            gravity,
            context.getString(R.string.tooltip_message_open_profile),
            10000,
            false
        )
        builder.a()
        builder.n = null
        builder.a()
        // 380 dp is converted to pixels for the current display before being assigned.
        builder.h = ViewUtils.dpToPx(380)
        // Stored on profileLayout so the scroll listener in ProfileTooltipRunnable can reach this
        // dialog later.
        profileLayout.activeDialog = tooltipFactory.showTooltip(context, builder)
        // The open_profile_tooltip flag is written only after the tooltip is shown. apply saves it
        // asynchronously.
        SettingsPreference.getInstance().editor.putBoolean("open_profile_tooltip", true).apply()
    }
}
