// Stand-in for kotlin.Unit (shrunk name e.d_2): a is the one instance. Where it reaches Kotlin's
// own function types, the function stand-ins hand on kotlin.Unit.INSTANCE in its place.
package e;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
