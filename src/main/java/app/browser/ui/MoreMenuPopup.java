/*
 * Builds a focusable popup from the more-menu layout, sized to its content and closed by outside
 * touches, and sets click listeners on its copy, share and open-in-other-browser rows.
 */
package app.browser.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kakao.mmoa.R;

public class MoreMenuPopup {
  public final PopupWindow popup;

  public MoreMenuPopup(Context context) {
    View menuView = LayoutInflater.from(context).inflate(R.layout.mmoa_browser_more_menu, null);
    // The last argument true makes the popup focusable, so it receives key events such as back.
    popup =
        new PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true);
    // A background drawable, here transparent, is set so outside touches can dismiss the popup
    // without changing how the layout looks.
    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popup.setOutsideTouchable(true);
    popup.setTouchable(true);
    menuView
        .findViewById(R.id.tv_copy_url)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // TODO: 복사
              }
            });
    menuView
        .findViewById(R.id.tv_share_to_others)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // TODO: 공유하기
              }
            });
    menuView
        .findViewById(R.id.tv_open_other_browser)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // TODO: 다른 브라우저로 열기
              }
            });
  }
}
