package unnamed;

import h1.s.b.a;
import h1.s.c.k;

/**
 * A no-argument function whose d() returns h1.m.a for kinds 0, 1 and 2. Any other kind throws a
 * NullPointerException.
 */
public final class UnitLambda extends k implements a {
    public static final UnitLambda firstUnit = new UnitLambda(0);
    public static final UnitLambda secondUnit = new UnitLambda(1);
    public static final UnitLambda thirdUnit = new UnitLambda(2);
    public final int kind;

    @Override
    public final Object d() {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                return h1.m.a;
            }
            return h1.m.a;
        }
        return h1.m.a;
    }

    public UnitLambda(int kind) {
        super(0);
        this.kind = kind;
    }
}
