/*
 * A dialog button listener that runs a stored Runnable when the button is pressed. Kinds 0 and 1
 * behave the same, a null action makes the press do nothing, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Must be a Runnable or null; any other type throws ClassCastException on click. The dialog
     * and button index passed to onClick are not used.
     */
    public final Object action;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.action;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                Runnable runnable2 = (Runnable) this.action;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public RunnableClickListener(int i, Object obj) {
        this.kind = i;
        this.action = obj;
    }
}
