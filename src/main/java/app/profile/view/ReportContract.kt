/*
 * Launches the report screen for a ReportInfo and turns its result into a Boolean that is true
 * only for RESULT_OK.
 */
package app.profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.chatroom.more.ReportInfo
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.ui.report.ReportActivity

class ReportContract : ActivityResultContract<ReportInfo?, Boolean>() {
    /**
     * A null input still builds an intent, with a null title and room id and the in-room profile
     * report type.
     */
    override fun createIntent(context: Context, input: ReportInfo?): Intent {
        return ReportActivity.INTENT_FACTORY.createIntent(
            context,
            input?.title,
            input?.roomId,
            input?.type ?: ReportType.IN_ROOM_PROFILE
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
