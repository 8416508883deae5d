// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (shrunk name c.r.a.f.f):
// field b is the compiled statement that the bind calls go to.
package c.r.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f {
    public final SupportSQLiteStatement b;

    public f(SupportSQLiteStatement b) {
        this.b = b;
    }
}
