/*
 * Holds the views of a room list layout in final fields, set once by the constructor from views
 * the caller has already found.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class RoomListBinding {
     public final RelativeLayout rootLayout;

     public final TextView titleText;

     public final LinearLayout contentLayout;

     public final RelativeLayout headerLayout;

     public final TextView subtitleText;

     public final TextView countText;

     public final TextView timeText;

     public final TextView statusText;

     /**
      * Several arguments are TextViews, so swapping two of them still compiles but binds the wrong
      * view; callers must pass the views in exactly this order.
      */
     public RoomListBinding(RelativeLayout rootLayout,
          TextView titleText, LinearLayout contentLayout, RelativeLayout headerLayout,
          NestedScrollView scrollView, TextView subtitleText, TextView countText, TextView timeText,
          TextView statusText, TextView footerText, TextView dateText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
      }

}
