// Stand-in for kotlin.jvm.internal.Lambda (shrunk name e.f.b.d_2), the base of a compiled Kotlin
// lambda with its arity. It cannot extend the real Lambda: that is a kotlin.Function of one
// result type, while its subclasses here also implement the function stand-ins with other result
// types, and a Java class may implement kotlin.Function only once.
package e.f.b;

public abstract class d_2 {
    private final int arity;

    public d_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
