// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (shrunk name e.f.b.e_2): b is the element.
package e.f.b;

public final class e_2<T> {
    public T b;
}
