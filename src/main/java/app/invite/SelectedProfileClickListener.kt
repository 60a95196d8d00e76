package app.invite

import android.view.View
import com.kakao.mmoa.data.model.InviteProfileModel

/**
 * 선택된 프로필의 삭제 아이콘에 대한 Listener
 * @see InviteSelectedAdapter
 */
class SelectedProfileClickListener(
    private val holder: InviteSelectedAdapter.SelectedViewHolder,
    private val item: InviteProfileModel
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is read at click time, and a null listener ignores the tap.
        holder.owner.listener?.onProfileClick(item)
    }
}
