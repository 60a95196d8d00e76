package app.roomlist

import android.view.View
import app.createroom.sheet.CreateRoomSheet

class CreateRoomClickListener(private val parentFragment: ParentFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A fresh sheet per click, tagged "create_room".
        CreateRoomSheet().s1(
            parentFragment.hostFragment.X(),
            "create_room"
        )
    }
}
