package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class InputBarBinding {
     public final ConstraintLayout rootLayout;

     public final MaterialButton submitButton;

     public final EditText messageInput;

     /**
      * Keeps the root, the button and the input. The hint view is accepted only to keep the
      * layout's argument order.
      */
     public InputBarBinding(ConstraintLayout rootLayout,
          MaterialButton submitButton, EditText messageInput, TextView hintText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.messageInput = messageInput;
      }

}
