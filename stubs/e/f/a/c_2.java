// Stand-in for kotlin.jvm.functions.Function2 (shrunk name e.f.a.c_2): every caller's result type
// R is the stand-in Unit e.d_2, so it is a real Function2 returning kotlin.Unit, whose
// invoke(p1, p2) hands on to b(p1, p2).
package e.f.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface c_2<P1, P2, R> extends Function2<P1, P2, Unit> {
    /** invoke, as its erased bridge (a compiled Kotlin lambda's invoke(Object, Object)). */
    Object b(Object p1, Object p2);

    @Override
    default Unit invoke(P1 p1, P2 p2) {
        b(p1, p2);
        return Unit.INSTANCE;
    }
}
