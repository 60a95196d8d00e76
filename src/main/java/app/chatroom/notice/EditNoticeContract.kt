/*
 * Defines how the notice editor is started and what it gives back. The input pair becomes room_id
 * and notice extras on an intent to NoticeEditActivity, and a null pair puts null extras. The
 * result is the notice parcelable, read only when the editor ends with RESULT_OK; any other code
 * or a missing extra yields null.
 */
package app.chatroom.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.chatroom.notice.NoticeEditActivity

internal class EditNoticeContract : ActivityResultContract<Pair<String?, RoomModel.Notice?>?, RoomModel.Notice?>() {
    override fun createIntent(
        context: Context,
        input: Pair<String?, RoomModel.Notice?>?
    ): Intent = Intent(context, NoticeEditActivity::class.java).apply {
        putExtra("room_id", input?.first)
        putExtra("notice", input?.second)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): RoomModel.Notice? = if (resultCode == Activity.RESULT_OK) {
        intent?.extras?.getParcelable("notice")
    } else {
        null
    }
}
