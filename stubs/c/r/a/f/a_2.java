// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (shrunk name c.r.a.f.a_2):
// field b is the open database that statements such as execSQL run on.
package c.r.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class a_2 implements c.r.a.b_2 {
    public final SupportSQLiteDatabase b;

    public a_2(SupportSQLiteDatabase b) {
        this.b = b;
    }
}
