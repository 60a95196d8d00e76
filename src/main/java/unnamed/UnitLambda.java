/*
 * Offers three shared instances, firstUnit, secondUnit and thirdUnit, for kinds 0, 1 and 2. Each
 * can be passed where a Kotlin () -> Unit is expected, and it does nothing but return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument function whose invoke() returns Unit for kinds 0, 1 and 2. Any other kind throws a
 * NullPointerException.
 */
public final class UnitLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitLambda firstUnit = new UnitLambda(0);
    public static final UnitLambda secondUnit = new UnitLambda(1);
    public static final UnitLambda thirdUnit = new UnitLambda(2);
    public final int kind;

    @Override
    public final Unit invoke() {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public UnitLambda(int kind) {
        // super(0) sets the Lambda's arity to zero arguments, matching Function0.
        super(0);
        this.kind = kind;
    }
}
