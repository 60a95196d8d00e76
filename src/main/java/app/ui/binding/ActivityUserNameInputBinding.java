/*
 * Wraps the user-name input screen and exposes its save button, text field, counter and tooltip
 * anchor as typed fields. Both inflate overloads end in bind. bind looks up the four views by id
 * under the given root. It returns a binding holding them, or throws for the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

/**
 * View binding of activity_user_name_input: the user id field, its counter, the tooltip anchor and
 * the save button.
 */
public final class ActivityUserNameInputBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MaterialButton btnSave;
  @NonNull public final EditText etUserName;
  @NonNull public final TextView tvCount;
  @NonNull public final View vTooltipAnchor;

  private ActivityUserNameInputBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnSave,
      @NonNull EditText etUserName, @NonNull TextView tvCount, @NonNull View vTooltipAnchor) {
    this.root = root;
    this.btnSave = btnSave;
    this.etUserName = etUserName;
    this.tvCount = tvCount;
    this.vTooltipAnchor = vTooltipAnchor;
  }

  @NonNull
  public static ActivityUserNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNameInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. When attachToParent is true, the view is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNameInputBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and the nested ifs fall
    // through, id still holds the id that failed. For example, a missing tv_count leaves id at
    // R.id.tv_count, and v_tooltip_anchor is never searched.
    int id = R.id.btn_save;
    MaterialButton btnSave = rootView.findViewById(id);
    if (btnSave != null) {
      id = R.id.et_user_name;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName != null) {
        id = R.id.tv_count;
        TextView tvCount = rootView.findViewById(id);
        if (tvCount != null) {
          id = R.id.v_tooltip_anchor;
          View vTooltipAnchor = rootView.findViewById(id);
          if (vTooltipAnchor != null) {
            // The root cast happens only after all four views are found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityUserNameInputBinding((ConstraintLayout) rootView, btnSave, etUserName, tvCount, vTooltipAnchor);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
