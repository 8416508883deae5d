// Stand-in for the string-builder helper the Kotlin compiler emits for string templates
// (shrunk name d.a.a.a.a_2): g(s) starts a java.lang.StringBuilder with s.
package d.a.a.a;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder g(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
