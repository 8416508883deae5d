// Stand-in for kotlin.jvm.internal.Intrinsics (shrunk name e.f.b.c_2).
package e.f.b;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 {
    private c_2() {
    }

    /** areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** The parameter of the given name was null: throws the null-parameter exception. */
    public static void d(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void e(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
