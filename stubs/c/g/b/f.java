// Stand-in for androidx.room.util.CursorUtil (shrunk name c.g.b.f).
package c.g.b;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class f {
    private f() {
    }

    /** getColumnIndexOrThrow. */
    public static int x(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
