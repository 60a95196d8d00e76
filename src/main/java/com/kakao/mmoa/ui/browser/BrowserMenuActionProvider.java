/*
 * Gives a browser menu item an inflated image button as its action view. Tapping the button shows
 * the popup window of a MoreMenuPopup that is created once per provider, dropped just below the
 * button and right-aligned with it.
 */
package com.kakao.mmoa.ui.browser;

import androidx.core.view.ActionProvider;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.browser.ui.MoreMenuPopup;
import app.crypto.ViewUtils;

import com.kakao.mmoa.R;

public class BrowserMenuActionProvider extends ActionProvider {
    public final MoreMenuPopup sharePopup;

    public BrowserMenuActionProvider(Context forContext) {
        super(forContext);
        this.sharePopup = new MoreMenuPopup(forContext);
    }

    /**
     * mmoa_browser_share_menu 뷰에 click listener를 붙여 클릭 시 popup 메뉴를 보여주도록 처리한다.
     *
     * @return widget view
     */
    @Override
    public View onCreateActionView() {
        ImageView view = (ImageView) View.inflate(getContext(), R.layout.mmoa_browser_share_menu, null);
        view.setOnClickListener((view2) -> {
            PopupWindow popupWindow = sharePopup.popup;
            final View contentView = popupWindow.getContentView();

            // Measuring with UNSPECIFIED gives the content's natural width before the popup has
            // ever been shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // xOffset is 1dp plus button width minus popup width. With 1dp = 3px, a 144px button
            // and a 600px popup, it is 3 + 144 - 600 = -453, so the popup's right edge lands 3px
            // right of the button's right edge.
            int xOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
            int contentWidth = -contentView.getMeasuredWidth();
            contentWidth += view2.getMeasuredWidth();
            xOffset += contentWidth;

            // The negative 10dp y offset pulls the popup up so it overlaps the bottom of the
            // button.
            popupWindow.showAsDropDown(view2, xOffset, -ViewUtils.dpToPx(10.0F));
        });
        return view;
    }
}
