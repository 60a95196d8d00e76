/*
 * Result contract that opens the schedule create screen and reads back a room model.
 */
package app.schedule.create.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity

class ScheduleCreateContract : ActivityResultContract<String, RoomModel?>() {
    /**
     * The String input is ignored and the intent is always built with a null argument.
     */
    override fun createIntent(context: Context, input: String): Intent = ScheduleCreateActivity.createIntent(context, null)
    /**
     * This yields the "room" extra only when the result is RESULT_OK and the intent is present;
     * otherwise it yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): RoomModel? =
        if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableExtra("room") else null
}
