/*
 * Binds the photo source sheet: a LinearLayout root with camera, picker and recent profile texts,
 * found in that order. Returns a binding or throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.mmoa.R;

/**
 * Views of bottom_sheet_profile_setting.xml, the photo source sheet.
 */
public final class BottomSheetProfileSettingBinding {
  public final LinearLayout root;

  public final TextView tvCamera;

  public final TextView tvPicker;

  public final TextView tvRecentProfile;

  private BottomSheetProfileSettingBinding(LinearLayout root, TextView tvCamera,
      TextView tvPicker, TextView tvRecentProfile) {
    this.root = root;
    this.tvCamera = tvCamera;
    this.tvPicker = tvPicker;
    this.tvRecentProfile = tvRecentProfile;
  }

  public static BottomSheetProfileSettingBinding inflate(LayoutInflater inflater) {
    // The only inflate here passes a null parent, so the sheet's root layout params are not
    // resolved against any container and nothing is attached.
    return bind(inflater.inflate(R.layout.bottom_sheet_profile_setting, null, false));
  }

  public static BottomSheetProfileSettingBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the id just
    // searched. For example, a missing tv_picker skips tv_recent_profile and reaches the throw
    // with id equal to R.id.tv_picker.
    missingId: {
      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }
      id = R.id.tv_picker;
      TextView tvPicker = rootView.findViewById(id);
      if (tvPicker == null) {
        break missingId;
      }
      id = R.id.tv_recent_profile;
      TextView tvRecentProfile = rootView.findViewById(id);
      if (tvRecentProfile == null) {
        break missingId;
      }
      // Reached only when all three views exist. This return leaves the method before the throw
      // below.
      return new BottomSheetProfileSettingBinding((LinearLayout) rootView, tvCamera, tvPicker,
          tvRecentProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
