/*
 * Binds the views of the website input layout, inflating it first when needed. If a required view
 * is not found, it fails with a NullPointerException that names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

public final class InputBarBinding {
     public final ConstraintLayout rootLayout;

     public final MaterialButton submitButton;

     public final EditText messageInput;

     public InputBarBinding(ConstraintLayout rootLayout,
          MaterialButton submitButton, EditText messageInput, TextView hintText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.messageInput = messageInput;
      }

     public static InputBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach false gives the root the parent's layout
        // params. attachToParent then adds it explicitly, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_website_input, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

     public static InputBarBinding bind(View rootView) {
        // id tracks the current lookup, so if btn_save is found but et_website is not, the
        // exception names et_website.
        int id = R.id.btn_save;
        MaterialButton submitButton = rootView.findViewById(id);
        if (submitButton != null) {
          id = R.id.et_website;
          EditText messageInput = rootView.findViewById(id);
          if (messageInput != null) {
            id = R.id.tv_website_guide;
            TextView hintText = rootView.findViewById(id);
            if (hintText != null) {
              // rootView must be a ConstraintLayout, or the cast throws a ClassCastException.
              return new InputBarBinding((ConstraintLayout) rootView, submitButton, messageInput, hintText);
            }
          }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
}
