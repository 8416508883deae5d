// Stand-in for kotlin.jvm.functions.Function0 (shrunk name e.f.a.a_2): it is a real Function0,
// whose invoke() hands on to a().
package e.f.a;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    Object a();

    @Override
    @SuppressWarnings("unchecked")
    default R invoke() {
        return (R) a();
    }
}
