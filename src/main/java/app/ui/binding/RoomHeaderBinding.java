/*
 * Holds the title text of a room header layout, which is passed in with its root ConstraintLayout.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RoomHeaderBinding {
     public final TextView titleText;

     public RoomHeaderBinding(ConstraintLayout root, TextView titleText) {
        this.titleText = titleText;
      }

}
