// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (shrunk name c.r.a.c_2).
package c.r.a;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface c_2 extends SupportSQLiteOpenHelper {
}
