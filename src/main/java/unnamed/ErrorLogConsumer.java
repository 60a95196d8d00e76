/*
 * Prints the stack trace of a Throwable passed to accept. The two shared instances, ids 0 and 1,
 * behave identically, and any other id makes accept throw NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer defaultInstance = new ErrorLogConsumer<>(0);
    public static final ErrorLogConsumer alternateInstance = new ErrorLogConsumer<>(1);
    public final int actionId;

    public ErrorLogConsumer(int i) {
        this.actionId = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        // obj must be a Throwable, or the cast throws ClassCastException.
        if (i == 0) {
            ((Throwable) obj).printStackTrace();
        } else if (i == 1) {
            ((Throwable) obj).printStackTrace();
        } else {
            throw null;
        }
    }
}
