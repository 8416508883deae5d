// Stand-in for kotlin.jvm.functions.Function1 (shrunk name e.f.a.b_2): it is a real Function1,
// whose invoke(p1) hands on to c(p1), giving kotlin.Unit for the stand-in Unit e.d_2.
package e.f.a;

import kotlin.jvm.functions.Function1;

public interface b_2<P1, R> extends Function1<P1, R> {
    /** invoke, as its erased bridge (a compiled Kotlin lambda's invoke(Object)). */
    Object c(Object p1);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 p1) {
        Object result = c(p1);
        return (R) (result == e.d_2.a ? kotlin.Unit.INSTANCE : result);
    }
}
