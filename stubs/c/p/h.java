// Stand-in for androidx.room.RoomOpenHelper (shrunk name c.p.h): it is the real open-helper
// callback; its delegate h.a_2 creates, drops, opens and validates the tables.
package c.p;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class h extends RoomOpenHelper {
    public h(c.p.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    /** Stand-in for androidx.room.RoomOpenHelper.Delegate; each database is handed on as a c.r.a.f.a_2. */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        /** createAllTables. */
        public abstract void a(c.r.a.b_2 db);

        /** dropAllTables. */
        public abstract void b(c.r.a.b_2 db);

        /** onCreate. */
        public abstract void c(c.r.a.b_2 db);

        /** onOpen. */
        public abstract void d(c.r.a.b_2 db);

        /** onPostMigrate. */
        public abstract void e(c.r.a.b_2 db);

        /** onPreMigrate. */
        public abstract void f(c.r.a.b_2 db);

        /** onValidateSchema. */
        public abstract b_2 g(c.r.a.b_2 db);

        /**
         * Each callback wraps the database in a new c.r.a.f.a_2, so the delegate gets a different
         * object on every call, unlike RoomOpenHelper, which hands its delegate the
         * SupportSQLiteDatabase itself.
         */
        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            a(new c.r.a.f.a_2(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            b(new c.r.a.f.a_2(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            c(new c.r.a.f.a_2(db));
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            d(new c.r.a.f.a_2(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            e(new c.r.a.f.a_2(db));
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            f(new c.r.a.f.a_2(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new c.r.a.f.a_2(db));
        }
    }

    /** Stand-in for androidx.room.RoomOpenHelper.ValidationResult. */
    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
