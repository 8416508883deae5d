// Stand-in for androidx.room.DatabaseConfiguration (shrunk name c.p.a_2): what the database
// builder hands to the open helper.
package c.p;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class a_2 {
    /** sqliteOpenHelperFactory. */
    public final SupportSQLiteOpenHelper.Factory a;
    /** context. */
    public final Context b;
    /** name. */
    public final String c;
    public final DatabaseConfiguration configuration;

    public a_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = new c.r.a.f.d_2(configuration.sqliteOpenHelperFactory);
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
