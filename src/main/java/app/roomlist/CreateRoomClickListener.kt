/*
 * Opens a CreateRoomSheet in the parent fragment's child fragment manager under the "create_room"
 * tag each time the bound view is clicked.
 */
package app.roomlist

import android.view.View
import androidx.fragment.app.Fragment
import app.createroom.sheet.CreateRoomSheet

class CreateRoomClickListener(private val parentFragment: Fragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        CreateRoomSheet().show(
            parentFragment.childFragmentManager,
            "create_room"
        )
    }
}
