/*
 * A reactive error consumer that prints the stack trace of each throwable it receives. It is
 * exposed as two shared instances whose kinds, 0 and 1, behave the same.
 */
package unnamed;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public static final ErrorConsumer ONE_CONSUMER = new ErrorConsumer<>(1);
    public static final ErrorConsumer ZERO_CONSUMER = new ErrorConsumer<>(0);
    public final int kind;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((Throwable) o).printStackTrace();
                return;
            case 1:
                ((Throwable) o).printStackTrace();
                return;
            default:
                throw null;
        }
    }

    public ErrorConsumer(int i) {
        this.kind = i;
    }
}
