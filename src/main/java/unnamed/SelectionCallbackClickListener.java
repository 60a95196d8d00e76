/*
 * Handles the two buttons of a snackbar model held in item. Kind 0 passes the model's cancel
 * callback, and kind 1 its ok callback, as the argument to the Function1 held in callback. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.browser.base.SnackbarManager;

public final class SelectionCallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object callback;
    public final Object item;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((kotlin.jvm.functions.Function1) callback).invoke(((SnackbarManager.SnackbarModel) item).getOkCallback());
            return;
        }
        ((kotlin.jvm.functions.Function1) callback).invoke(((SnackbarManager.SnackbarModel) item).getCancelCallback());
    }

    public SelectionCallbackClickListener(int kind, Object callback, Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }
}
