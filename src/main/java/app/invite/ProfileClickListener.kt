/*
 * Toggles one profile's selection, redraws that cell's check icon and border at once without a
 * rebind, then tells the adapter's selection listener so the fragment updates its picked list.
 */
package app.invite

import android.view.View
import com.kakao.mmoa.data.model.InviteProfileModel

class ProfileClickListener(
    private val holder: InviteProfileAdapter.ViewHolder,
    private val model: InviteProfileModel
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        model.isSelected = !model.isSelected
        holder.binding.checkedIcon.visibility =
            if (model.isSelected) View.VISIBLE else View.GONE
        holder.binding.profileBorder.visibility =
            if (model.isSelected) View.VISIBLE else View.GONE
        holder.outer.selectionListener?.onSelectionChanged(model)
    }
}
