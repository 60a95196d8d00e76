/*
 * Keeps the root layout and its title text view out of the four views given to the constructor.
 * The container and payment layouts are accepted but not stored.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.kakao.mmoa.ui.widget.CustomTextView;

public final class BannerViews {
    public final RelativeLayout root;
    public final CustomTextView titleText;

    public BannerViews(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout layContainer,
            @NonNull RelativeLayout layPayment,
            @NonNull CustomTextView titleTxt) {
        this.root = root;
        this.titleText = titleTxt;
    }
}
