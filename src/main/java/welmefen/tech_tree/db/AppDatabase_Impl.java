/*
 * Builds and checks a SQLite schema of ten tables and hands out data-access objects bound to it.
 * f() wraps an anonymous callback object and two fixed strings in h, then builds the returned
 * object from the configuration's context and name. The callback's methods create the tables, drop
 * them, switch on foreign keys before running the g_3 entries, and compare each live table against
 * a written-out expectation. e() passes the same table names to f. The eight DAO getters each
 * create their object on first call and pass it this database, so every DAO shares one instance.
 */
package welmefen.tech_tree.db;

import app.cydario.data.BenefitDao;
import app.cydario.data.BenefitDaoImpl;
import app.data.dao.CharacteristicDao;
import app.cydario.data.CharacteristicDaoImpl;
import app.cydario.data.PreTechDao;
import app.cydario.data.PreTechDaoImpl;
import app.cydario.data.ResourceDao;
import app.cydario.data.ResourceDaoImpl;
import app.data.dao.ResourceMappingDao;
import app.cydario.data.ResourceMappingDaoImpl;
import app.cydario.data.TechDao;
import app.cydario.data.TechDaoImpl;
import app.cydario.data.CydaRioDao;
import app.cydario.data.CydaRioDaoImpl;
import app.cydario.data.UnitDao;
import app.cydario.data.UnitDaoImpl;

import android.content.Context;

import c.p.f;
import c.p.g;
import c.p.h;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database with ten tables: CydaRio at the root, Tech, Unit and Resource under it, and
 * link tables below those. The SQL in the creation callback, the expected schema in the validation
 * callback and the table list in e() describe the same tables. Changing one without the others
 * makes the stored schema fail the validation step.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled by its getter only while still null. volatile lets
     * the unlocked first read in a getter see a fully built object written by another thread.
     */
    public volatile CharacteristicDao characteristicsDao;

    public volatile BenefitDao benefitDao;

    public volatile UnitDao unitDao;

    public volatile ResourceMappingDao resourceMappingDao;

    public volatile PreTechDao preTechDao;

    public volatile TechDao techDao;

    public volatile CydaRioDao cydaRioDao;

    public volatile ResourceDao resourceDao;

    /**
     * Works in three steps: it wraps the callback below and the two strings in h, reads the
     * context and name from the configuration, and throws IllegalArgumentException on a null
     * context before anything is built from it.
     */
    @Override
    public c.r.a.c_2 f(c.p.a_2 configuration) {
        // The first of the two strings after the callback is the same literal that a() writes into
        // room_master_table, so the two stay paired and must be edited together.
        final h _openCallback = new h(configuration, new h.a_2(16) {
            @Override
            public void a(c.r.a.b_2 _db) {
                // The cast assumes the handle is a c.r.a.f.a_2; any other implementation makes it
                // throw ClassCastException before a single statement runs.
                final c.r.a.f.a_2 _database = (c.r.a.f.a_2) _db;
                // CydaRio is the root table. AUTOINCREMENT stops SQLite from reusing the uid of a
                // deleted row, and name and description both reject NULL.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `CydaRio` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL)");
                // Tech names Unit before Unit is created, which SQLite accepts because a foreign
                // key's parent is only looked up when rows change. Deleting a CydaRio row removes
                // its Tech rows, while deleting a Unit only sets Tech.unit to NULL; that needs
                // unit to allow NULL, and it is the one reference column here without NOT NULL.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `Tech` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cydaRio` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `unit` INTEGER, `favorite` INTEGER NOT NULL, FOREIGN KEY(`cydaRio`) REFERENCES `CydaRio`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`unit`) REFERENCES `Unit`(`uid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                // SQLite does not index foreign key columns on its own, so each child column gets
                // an index here. Without it, a cascade from CydaRio or Unit would scan all of
                // Tech.
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Tech_cydaRio` ON `Tech` (`cydaRio`)");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Tech_unit` ON `Tech` (`unit`)");
                // The composite primary key lets each (techId, preTechId) pair be stored once, so
                // a duplicate insert hits the key constraint. Both columns point at Tech, so
                // deleting a tech removes every row that names it in either column.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `PreTech` (`techId` INTEGER NOT NULL, `preTechId` INTEGER NOT NULL, PRIMARY KEY(`techId`, `preTechId`), FOREIGN KEY(`techId`) REFERENCES `Tech`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`preTechId`) REFERENCES `Tech`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Only preTechId gets an extra index. Lookups by techId are already served by the
                // primary key, whose first column is techId.
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_PreTech_preTechId` ON `PreTech` (`preTechId`)");
                // Benefit hangs under Tech with CASCADE. Removing a tech therefore also removes
                // its benefits and, through them, their ResourceBenefitMapping and Characteristics
                // rows. Its unit reference uses SET NULL, as Tech's does.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `Benefit` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tech` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `unit` INTEGER, FOREIGN KEY(`tech`) REFERENCES `Tech`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`unit`) REFERENCES `Unit`(`uid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Benefit_tech` ON `Benefit` (`tech`)");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Benefit_unit` ON `Benefit` (`unit`)");
                // Unit sits directly under CydaRio. Tracing a delete of the Unit with uid 5: Tech
                // and Benefit rows with unit 5 stay, with unit set to NULL. ResourceUnitMapping
                // rows with unitId 5 and Characteristics rows with unit 5 are deleted.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `Unit` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cydaRio` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, FOREIGN KEY(`cydaRio`) REFERENCES `CydaRio`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Unit_cydaRio` ON `Unit` (`cydaRio`)");
                // color is NOT NULL with no default, so every insert into Resource must supply a
                // value for it.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `Resource` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cydaRio` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `color` INTEGER NOT NULL, FOREIGN KEY(`cydaRio`) REFERENCES `CydaRio`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Resource_cydaRio` ON `Resource` (`cydaRio`)");
                // The three mapping tables share one shape. Each has a two-column primary key of
                // owner id then resourceId, a TEXT amount that may not be NULL, and CASCADE on
                // both references. Each indexes resourceId alone, since the key already covers the
                // owner id. A tech can list a given resource at most once.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `ResourceTechMapping` (`techId` INTEGER NOT NULL, `resourceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`techId`, `resourceId`), FOREIGN KEY(`techId`) REFERENCES `Tech`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`resourceId`) REFERENCES `Resource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceTechMapping_resourceId` ON `ResourceTechMapping` (`resourceId`)");
                // Rows here also go when a Tech is deleted, one step removed: the Tech delete
                // cascades to Benefit, and the Benefit delete cascades to ResourceBenefitMapping.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `ResourceBenefitMapping` (`benefitId` INTEGER NOT NULL, `resourceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`benefitId`, `resourceId`), FOREIGN KEY(`benefitId`) REFERENCES `Benefit`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`resourceId`) REFERENCES `Resource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBenefitMapping_resourceId` ON `ResourceBenefitMapping` (`resourceId`)");
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `ResourceUnitMapping` (`unitId` INTEGER NOT NULL, `resourceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`unitId`, `resourceId`), FOREIGN KEY(`unitId`) REFERENCES `Unit`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`resourceId`) REFERENCES `Resource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceUnitMapping_resourceId` ON `ResourceUnitMapping` (`resourceId`)");
                // Characteristics always needs a cydaRio but may leave tech, benefit and unit
                // NULL. Whichever of those is set, deleting the row it points at deletes the
                // characteristic. This differs from Tech and Benefit, which only clear their unit.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS `Characteristics` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cydaRio` INTEGER NOT NULL, `tech` INTEGER, `benefit` INTEGER, `unit` INTEGER, `name` TEXT NOT NULL, `amount` TEXT NOT NULL, FOREIGN KEY(`cydaRio`) REFERENCES `CydaRio`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tech`) REFERENCES `Tech`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`benefit`) REFERENCES `Benefit`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`unit`) REFERENCES `Unit`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Characteristics_cydaRio` ON `Characteristics` (`cydaRio`)");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Characteristics_tech` ON `Characteristics` (`tech`)");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Characteristics_benefit` ON `Characteristics` (`benefit`)");
                _database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_Characteristics_unit` ON `Characteristics` (`unit`)");
                // The row with id 42 holds the identity string. INSERT OR REPLACE overwrites that
                // row instead of failing when a() runs on a file where the row already exists.
                _database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd16d82b5378f3455952a38a5a60a3a53')");
            }

            // Drops the ten tables but neither room_master_table nor any index by name; SQLite
            // removes a table's indices together with the table. IF EXISTS makes a missing table a
            // no-op.
            @Override
            public void b(c.r.a.b_2 _db) {
                final c.r.a.f.a_2 _database = (c.r.a.f.a_2) _db;
                _database.b.execSQL("DROP TABLE IF EXISTS `CydaRio`");
                _database.b.execSQL("DROP TABLE IF EXISTS `Tech`");
                _database.b.execSQL("DROP TABLE IF EXISTS `PreTech`");
                _database.b.execSQL("DROP TABLE IF EXISTS `Benefit`");
                _database.b.execSQL("DROP TABLE IF EXISTS `Unit`");
                _database.b.execSQL("DROP TABLE IF EXISTS `Resource`");
                _database.b.execSQL("DROP TABLE IF EXISTS `ResourceTechMapping`");
                _database.b.execSQL("DROP TABLE IF EXISTS `ResourceBenefitMapping`");
                _database.b.execSQL("DROP TABLE IF EXISTS `ResourceUnitMapping`");
                _database.b.execSQL("DROP TABLE IF EXISTS `Characteristics`");
                final List<g.b_2> _callbacks = AppDatabase_Impl.this.g_3;
                if (_callbacks != null) {
                    // the callbacks do no work here; only missing entries are rejected
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g_3.get(_i));
                    }
                }
            }

            // Makes the same null-only pass over g_3 as b(), without touching the database. A null
            // entry throws NullPointerException.
            @Override
            public void c(c.r.a.b_2 _db) {
                final List<g.b_2> _callbacks = AppDatabase_Impl.this.g_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g_3.get(_i));
                    }
                }
            }

            // The order of steps matters here. The handle is stored, foreign keys are switched on
            // and i() runs before any g_3 entry sees the database, so those entries get a
            // connection that already enforces the constraints.
            @Override
            public void d(c.r.a.b_2 _db) {
                AppDatabase_Impl.this.a = _db;
                ((c.r.a.f.a_2) _db).b.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.i(_db);
                final List<g.b_2> _callbacks = AppDatabase_Impl.this.g_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each entry's a() gets the same handle. An exception from one entry ends
                        // the loop before later entries run.
                        AppDatabase_Impl.this.g_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(c.r.a.b_2 _db) {
            }

            @Override
            public void f(c.r.a.b_2 _db) {
                c.p.m.b_2.a(_db);
            }

            // Checks the ten live tables in creation order and returns at the first mismatch, with
            // false and a message naming the table, the expected description and the found one. It
            // returns true with no message only when all ten match.
            @Override
            public h.b_2 g(c.r.a.b_2 _db) {
                // Column descriptors take the name, the declared type, a not-null flag and the
                // column's position in the primary key, with 0 for columns outside it. For
                // example, uid is declared INTEGER PRIMARY KEY NOT NULL, hence true and 1. The
                // trailing two arguments are the same for every column in this method.
                final HashMap<String, c.p.m.c_2.a_2> _columnsCydaRio = new HashMap<String, c.p.m.c_2.a_2>(3);
                _columnsCydaRio.put("uid", new c.p.m.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsCydaRio.put("name", new c.p.m.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsCydaRio.put("description", new c.p.m.c_2.a_2("description", "TEXT", true, 0, null, 1));
                // CydaRio has no foreign keys or indices. The empty sets must stay empty, or the
                // comparison fails against the table created above.
                final HashSet<c.p.m.c_2.b_2> _foreignKeysCydaRio = new HashSet<c.p.m.c_2.b_2>(0);
                final HashSet<c.p.m.c_2.d_2> _indicesCydaRio = new HashSet<c.p.m.c_2.d_2>(0);
                final c.p.m.c_2 _infoCydaRio = new c.p.m.c_2("CydaRio", _columnsCydaRio, _foreignKeysCydaRio, _indicesCydaRio);
                final c.p.m.c_2 _existingCydaRio = c.p.m.c_2.a(_db, "CydaRio");
                // A mismatch ends validation here, so tables later in the sequence are never read
                // once an earlier one differs.
                if (! _infoCydaRio.equals(_existingCydaRio)) {
                    // The message starts with the table name and its class path in parentheses,
                    // then puts the expected description and the found one on separate labelled
                    // lines.
                    return new h.b_2(false, "CydaRio(welmefen.tech_tree.db.CydaRio).\n"
                            + " Expected:\n" + _infoCydaRio + "\n"
                            + " Found:\n" + _existingCydaRio);
                }
                final HashMap<String, c.p.m.c_2.a_2> _columnsTech = new HashMap<String, c.p.m.c_2.a_2>(6);
                _columnsTech.put("uid", new c.p.m.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsTech.put("cydaRio", new c.p.m.c_2.a_2("cydaRio", "INTEGER", true, 0, null, 1));
                _columnsTech.put("name", new c.p.m.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsTech.put("description", new c.p.m.c_2.a_2("description", "TEXT", true, 0, null, 1));
                // false here matches the SQL, where unit is the only column of Tech declared
                // without NOT NULL.
                _columnsTech.put("unit", new c.p.m.c_2.a_2("unit", "INTEGER", false, 0, null, 1));
                _columnsTech.put("favorite", new c.p.m.c_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysTech = new HashSet<c.p.m.c_2.b_2>(2);
                // Foreign key descriptors list the parent table, the ON DELETE action, the ON
                // UPDATE action, then the child and parent columns. The two actions come in the
                // reverse of their order in the SQL text.
                _foreignKeysTech.add(new c.p.m.c_2.b_2("CydaRio", "CASCADE", "NO ACTION", Arrays.asList("cydaRio"), Arrays.asList("uid")));
                _foreignKeysTech.add(new c.p.m.c_2.b_2("Unit", "SET NULL", "NO ACTION", Arrays.asList("unit"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesTech = new HashSet<c.p.m.c_2.d_2>(2);
                // Index descriptors give the index name, false for a non-unique index (the SQL
                // uses plain CREATE INDEX), and the indexed columns in order.
                _indicesTech.add(new c.p.m.c_2.d_2("index_Tech_cydaRio", false, Arrays.asList("cydaRio")));
                _indicesTech.add(new c.p.m.c_2.d_2("index_Tech_unit", false, Arrays.asList("unit")));
                final c.p.m.c_2 _infoTech = new c.p.m.c_2("Tech", _columnsTech, _foreignKeysTech, _indicesTech);
                final c.p.m.c_2 _existingTech = c.p.m.c_2.a(_db, "Tech");
                if (! _infoTech.equals(_existingTech)) {
                    return new h.b_2(false, "Tech(welmefen.tech_tree.db.Tech).\n"
                            + " Expected:\n" + _infoTech + "\n"
                            + " Found:\n" + _existingTech);
                }
                final HashMap<String, c.p.m.c_2.a_2> _columnsPreTech = new HashMap<String, c.p.m.c_2.a_2>(2);
                _columnsPreTech.put("techId", new c.p.m.c_2.a_2("techId", "INTEGER", true, 1, null, 1));
                // preTechId is the second column of the composite key, so its position is 2 and
                // techId's is 1. Swapping them would describe PRIMARY KEY(preTechId, techId),
                // which is a different key.
                _columnsPreTech.put("preTechId", new c.p.m.c_2.a_2("preTechId", "INTEGER", true, 2, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysPreTech = new HashSet<c.p.m.c_2.b_2>(2);
                _foreignKeysPreTech.add(new c.p.m.c_2.b_2("Tech", "CASCADE", "NO ACTION", Arrays.asList("techId"), Arrays.asList("uid")));
                _foreignKeysPreTech.add(new c.p.m.c_2.b_2("Tech", "CASCADE", "NO ACTION", Arrays.asList("preTechId"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesPreTech = new HashSet<c.p.m.c_2.d_2>(1);
                _indicesPreTech.add(new c.p.m.c_2.d_2("index_PreTech_preTechId", false, Arrays.asList("preTechId")));
                final c.p.m.c_2 _infoPreTech = new c.p.m.c_2("PreTech", _columnsPreTech, _foreignKeysPreTech, _indicesPreTech);
                final c.p.m.c_2 _existingPreTech = c.p.m.c_2.a(_db, "PreTech");
                if (! _infoPreTech.equals(_existingPreTech)) {
                    return new h.b_2(false, "PreTech(welmefen.tech_tree.db.PreTech).\n"
                            + " Expected:\n" + _infoPreTech + "\n"
                            + " Found:\n" + _existingPreTech);
                }
                // Benefit follows Tech's pattern without cydaRio and favorite: a CASCADE link to
                // its parent and a nullable SET NULL link to Unit.
                final HashMap<String, c.p.m.c_2.a_2> _columnsBenefit = new HashMap<String, c.p.m.c_2.a_2>(5);
                _columnsBenefit.put("uid", new c.p.m.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsBenefit.put("tech", new c.p.m.c_2.a_2("tech", "INTEGER", true, 0, null, 1));
                _columnsBenefit.put("name", new c.p.m.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsBenefit.put("description", new c.p.m.c_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsBenefit.put("unit", new c.p.m.c_2.a_2("unit", "INTEGER", false, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysBenefit = new HashSet<c.p.m.c_2.b_2>(2);
                _foreignKeysBenefit.add(new c.p.m.c_2.b_2("Tech", "CASCADE", "NO ACTION", Arrays.asList("tech"), Arrays.asList("uid")));
                _foreignKeysBenefit.add(new c.p.m.c_2.b_2("Unit", "SET NULL", "NO ACTION", Arrays.asList("unit"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesBenefit = new HashSet<c.p.m.c_2.d_2>(2);
                _indicesBenefit.add(new c.p.m.c_2.d_2("index_Benefit_tech", false, Arrays.asList("tech")));
                _indicesBenefit.add(new c.p.m.c_2.d_2("index_Benefit_unit", false, Arrays.asList("unit")));
                final c.p.m.c_2 _infoBenefit = new c.p.m.c_2("Benefit", _columnsBenefit, _foreignKeysBenefit, _indicesBenefit);
                final c.p.m.c_2 _existingBenefit = c.p.m.c_2.a(_db, "Benefit");
                if (! _infoBenefit.equals(_existingBenefit)) {
                    return new h.b_2(false, "Benefit(welmefen.tech_tree.db.Benefit).\n"
                            + " Expected:\n" + _infoBenefit + "\n"
                            + " Found:\n" + _existingBenefit);
                }
                // Unit and Resource each carry one foreign key and one index, both on cydaRio.
                // Resource only adds the required color column.
                final HashMap<String, c.p.m.c_2.a_2> _columnsUnit = new HashMap<String, c.p.m.c_2.a_2>(4);
                _columnsUnit.put("uid", new c.p.m.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsUnit.put("cydaRio", new c.p.m.c_2.a_2("cydaRio", "INTEGER", true, 0, null, 1));
                _columnsUnit.put("name", new c.p.m.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsUnit.put("description", new c.p.m.c_2.a_2("description", "TEXT", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysUnit = new HashSet<c.p.m.c_2.b_2>(1);
                _foreignKeysUnit.add(new c.p.m.c_2.b_2("CydaRio", "CASCADE", "NO ACTION", Arrays.asList("cydaRio"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesUnit = new HashSet<c.p.m.c_2.d_2>(1);
                _indicesUnit.add(new c.p.m.c_2.d_2("index_Unit_cydaRio", false, Arrays.asList("cydaRio")));
                final c.p.m.c_2 _infoUnit = new c.p.m.c_2("Unit", _columnsUnit, _foreignKeysUnit, _indicesUnit);
                final c.p.m.c_2 _existingUnit = c.p.m.c_2.a(_db, "Unit");
                if (! _infoUnit.equals(_existingUnit)) {
                    return new h.b_2(false, "Unit(welmefen.tech_tree.db.Unit).\n"
                            + " Expected:\n" + _infoUnit + "\n"
                            + " Found:\n" + _existingUnit);
                }
                final HashMap<String, c.p.m.c_2.a_2> _columnsResource = new HashMap<String, c.p.m.c_2.a_2>(5);
                _columnsResource.put("uid", new c.p.m.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsResource.put("cydaRio", new c.p.m.c_2.a_2("cydaRio", "INTEGER", true, 0, null, 1));
                _columnsResource.put("name", new c.p.m.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsResource.put("description", new c.p.m.c_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsResource.put("color", new c.p.m.c_2.a_2("color", "INTEGER", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysResource = new HashSet<c.p.m.c_2.b_2>(1);
                _foreignKeysResource.add(new c.p.m.c_2.b_2("CydaRio", "CASCADE", "NO ACTION", Arrays.asList("cydaRio"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesResource = new HashSet<c.p.m.c_2.d_2>(1);
                _indicesResource.add(new c.p.m.c_2.d_2("index_Resource_cydaRio", false, Arrays.asList("cydaRio")));
                final c.p.m.c_2 _infoResource = new c.p.m.c_2("Resource", _columnsResource, _foreignKeysResource, _indicesResource);
                final c.p.m.c_2 _existingResource = c.p.m.c_2.a(_db, "Resource");
                if (! _infoResource.equals(_existingResource)) {
                    return new h.b_2(false, "Resource(welmefen.tech_tree.db.Resource).\n"
                            + " Expected:\n" + _infoResource + "\n"
                            + " Found:\n" + _existingResource);
                }
                // The three mapping checks differ only in the owner column and its table: techId
                // to Tech, benefitId to Benefit, unitId to Unit. In each, resourceId is key
                // position 2 and the only column with its own index.
                final HashMap<String, c.p.m.c_2.a_2> _columnsResourceTechMapping = new HashMap<String, c.p.m.c_2.a_2>(3);
                _columnsResourceTechMapping.put("techId", new c.p.m.c_2.a_2("techId", "INTEGER", true, 1, null, 1));
                _columnsResourceTechMapping.put("resourceId", new c.p.m.c_2.a_2("resourceId", "INTEGER", true, 2, null, 1));
                _columnsResourceTechMapping.put("amount", new c.p.m.c_2.a_2("amount", "TEXT", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysResourceTechMapping = new HashSet<c.p.m.c_2.b_2>(2);
                _foreignKeysResourceTechMapping.add(new c.p.m.c_2.b_2("Tech", "CASCADE", "NO ACTION", Arrays.asList("techId"), Arrays.asList("uid")));
                _foreignKeysResourceTechMapping.add(new c.p.m.c_2.b_2("Resource", "CASCADE", "NO ACTION", Arrays.asList("resourceId"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesResourceTechMapping = new HashSet<c.p.m.c_2.d_2>(1);
                _indicesResourceTechMapping.add(new c.p.m.c_2.d_2("index_ResourceTechMapping_resourceId", false, Arrays.asList("resourceId")));
                final c.p.m.c_2 _infoResourceTechMapping = new c.p.m.c_2("ResourceTechMapping", _columnsResourceTechMapping, _foreignKeysResourceTechMapping, _indicesResourceTechMapping);
                final c.p.m.c_2 _existingResourceTechMapping = c.p.m.c_2.a(_db, "ResourceTechMapping");
                if (! _infoResourceTechMapping.equals(_existingResourceTechMapping)) {
                    return new h.b_2(false, "ResourceTechMapping(welmefen.tech_tree.db.ResourceTechMapping).\n"
                            + " Expected:\n" + _infoResourceTechMapping + "\n"
                            + " Found:\n" + _existingResourceTechMapping);
                }
                final HashMap<String, c.p.m.c_2.a_2> _columnsResourceBenefitMapping = new HashMap<String, c.p.m.c_2.a_2>(3);
                _columnsResourceBenefitMapping.put("benefitId", new c.p.m.c_2.a_2("benefitId", "INTEGER", true, 1, null, 1));
                _columnsResourceBenefitMapping.put("resourceId", new c.p.m.c_2.a_2("resourceId", "INTEGER", true, 2, null, 1));
                _columnsResourceBenefitMapping.put("amount", new c.p.m.c_2.a_2("amount", "TEXT", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysResourceBenefitMapping = new HashSet<c.p.m.c_2.b_2>(2);
                _foreignKeysResourceBenefitMapping.add(new c.p.m.c_2.b_2("Benefit", "CASCADE", "NO ACTION", Arrays.asList("benefitId"), Arrays.asList("uid")));
                _foreignKeysResourceBenefitMapping.add(new c.p.m.c_2.b_2("Resource", "CASCADE", "NO ACTION", Arrays.asList("resourceId"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesResourceBenefitMapping = new HashSet<c.p.m.c_2.d_2>(1);
                _indicesResourceBenefitMapping.add(new c.p.m.c_2.d_2("index_ResourceBenefitMapping_resourceId", false, Arrays.asList("resourceId")));
                final c.p.m.c_2 _infoResourceBenefitMapping = new c.p.m.c_2("ResourceBenefitMapping", _columnsResourceBenefitMapping, _foreignKeysResourceBenefitMapping, _indicesResourceBenefitMapping);
                final c.p.m.c_2 _existingResourceBenefitMapping = c.p.m.c_2.a(_db, "ResourceBenefitMapping");
                if (! _infoResourceBenefitMapping.equals(_existingResourceBenefitMapping)) {
                    return new h.b_2(false, "ResourceBenefitMapping(welmefen.tech_tree.db.ResourceBenefitMapping).\n"
                            + " Expected:\n" + _infoResourceBenefitMapping + "\n"
                            + " Found:\n" + _existingResourceBenefitMapping);
                }
                final HashMap<String, c.p.m.c_2.a_2> _columnsResourceUnitMapping = new HashMap<String, c.p.m.c_2.a_2>(3);
                _columnsResourceUnitMapping.put("unitId", new c.p.m.c_2.a_2("unitId", "INTEGER", true, 1, null, 1));
                _columnsResourceUnitMapping.put("resourceId", new c.p.m.c_2.a_2("resourceId", "INTEGER", true, 2, null, 1));
                _columnsResourceUnitMapping.put("amount", new c.p.m.c_2.a_2("amount", "TEXT", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysResourceUnitMapping = new HashSet<c.p.m.c_2.b_2>(2);
                _foreignKeysResourceUnitMapping.add(new c.p.m.c_2.b_2("Unit", "CASCADE", "NO ACTION", Arrays.asList("unitId"), Arrays.asList("uid")));
                _foreignKeysResourceUnitMapping.add(new c.p.m.c_2.b_2("Resource", "CASCADE", "NO ACTION", Arrays.asList("resourceId"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesResourceUnitMapping = new HashSet<c.p.m.c_2.d_2>(1);
                _indicesResourceUnitMapping.add(new c.p.m.c_2.d_2("index_ResourceUnitMapping_resourceId", false, Arrays.asList("resourceId")));
                final c.p.m.c_2 _infoResourceUnitMapping = new c.p.m.c_2("ResourceUnitMapping", _columnsResourceUnitMapping, _foreignKeysResourceUnitMapping, _indicesResourceUnitMapping);
                final c.p.m.c_2 _existingResourceUnitMapping = c.p.m.c_2.a(_db, "ResourceUnitMapping");
                if (! _infoResourceUnitMapping.equals(_existingResourceUnitMapping)) {
                    return new h.b_2(false, "ResourceUnitMapping(welmefen.tech_tree.db.ResourceUnitMapping).\n"
                            + " Expected:\n" + _infoResourceUnitMapping + "\n"
                            + " Found:\n" + _existingResourceUnitMapping);
                }
                // Characteristics is the one table with four foreign keys and four indices, one of
                // each per reference column. Only the cydaRio column is marked not-null among the
                // four.
                final HashMap<String, c.p.m.c_2.a_2> _columnsCharacteristics = new HashMap<String, c.p.m.c_2.a_2>(7);
                _columnsCharacteristics.put("uid", new c.p.m.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsCharacteristics.put("cydaRio", new c.p.m.c_2.a_2("cydaRio", "INTEGER", true, 0, null, 1));
                _columnsCharacteristics.put("tech", new c.p.m.c_2.a_2("tech", "INTEGER", false, 0, null, 1));
                _columnsCharacteristics.put("benefit", new c.p.m.c_2.a_2("benefit", "INTEGER", false, 0, null, 1));
                _columnsCharacteristics.put("unit", new c.p.m.c_2.a_2("unit", "INTEGER", false, 0, null, 1));
                _columnsCharacteristics.put("name", new c.p.m.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsCharacteristics.put("amount", new c.p.m.c_2.a_2("amount", "TEXT", true, 0, null, 1));
                final HashSet<c.p.m.c_2.b_2> _foreignKeysCharacteristics = new HashSet<c.p.m.c_2.b_2>(4);
                _foreignKeysCharacteristics.add(new c.p.m.c_2.b_2("CydaRio", "CASCADE", "NO ACTION", Arrays.asList("cydaRio"), Arrays.asList("uid")));
                _foreignKeysCharacteristics.add(new c.p.m.c_2.b_2("Tech", "CASCADE", "NO ACTION", Arrays.asList("tech"), Arrays.asList("uid")));
                _foreignKeysCharacteristics.add(new c.p.m.c_2.b_2("Benefit", "CASCADE", "NO ACTION", Arrays.asList("benefit"), Arrays.asList("uid")));
                _foreignKeysCharacteristics.add(new c.p.m.c_2.b_2("Unit", "CASCADE", "NO ACTION", Arrays.asList("unit"), Arrays.asList("uid")));
                final HashSet<c.p.m.c_2.d_2> _indicesCharacteristics = new HashSet<c.p.m.c_2.d_2>(4);
                _indicesCharacteristics.add(new c.p.m.c_2.d_2("index_Characteristics_cydaRio", false, Arrays.asList("cydaRio")));
                _indicesCharacteristics.add(new c.p.m.c_2.d_2("index_Characteristics_tech", false, Arrays.asList("tech")));
                _indicesCharacteristics.add(new c.p.m.c_2.d_2("index_Characteristics_benefit", false, Arrays.asList("benefit")));
                _indicesCharacteristics.add(new c.p.m.c_2.d_2("index_Characteristics_unit", false, Arrays.asList("unit")));
                final c.p.m.c_2 _infoCharacteristics = new c.p.m.c_2("Characteristics", _columnsCharacteristics, _foreignKeysCharacteristics, _indicesCharacteristics);
                final c.p.m.c_2 _existingCharacteristics = c.p.m.c_2.a(_db, "Characteristics");
                if (! _infoCharacteristics.equals(_existingCharacteristics)) {
                    return new h.b_2(false, "Characteristics(welmefen.tech_tree.db.Characteristics).\n"
                            + " Expected:\n" + _infoCharacteristics + "\n"
                            + " Found:\n" + _existingCharacteristics);
                }
                return new h.b_2(true, null);
            }
        }, "d16d82b5378f3455952a38a5a60a3a53", "e27d14e1f2519ec3e7d6f25a46a14c05");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is checked. Whatever _name holds, null included, goes on to the
        // constructor below as it is.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c.r.a.f.d_2 factory = (c.r.a.f.d_2) configuration.a;
        // Each call to f() builds a new callback holder and a new returned object; nothing is
        // cached in this method.
        return new c.r.a.f.c_2(_context, _name, _openCallback);
    }

    /**
     * Lists the same ten table names as the CREATE and DROP statements, with empty shadow-table
     * and view maps, since the schema defines no virtual tables or views. Each call builds a new
     * f.
     */
    @Override
    public f e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new f(this, _shadowTablesMap, _viewTables, "CydaRio","Tech","PreTech","Benefit","Unit","Resource","ResourceTechMapping","ResourceBenefitMapping","ResourceUnitMapping","Characteristics");
    }

    /**
     * Double-checked lazy creation. After the first call, the unlocked read returns the cached
     * DAO, and only a caller that still sees null takes the lock on this database.
     */
    @Override
    public BenefitDao benefitDao() {
        if (benefitDao != null) {
            return benefitDao;
        } else {
            // The second null check inside the lock matters. Two threads can both see null above,
            // and without it each would build its own BenefitDaoImpl, leaving callers holding
            // different instances.
            synchronized(this) {
                if(benefitDao == null) {
                    benefitDao = new BenefitDaoImpl(this);
                }
                return benefitDao;
            }
        }
    }

    /**
     * Same pattern as benefitDao(). The lock is this database instance, which all eight getters
     * share, so creating one DAO briefly blocks the first creation of any other.
     */
    @Override
    public CharacteristicDao characteristicsDao() {
        if (characteristicsDao != null) {
            return characteristicsDao;
        } else {
            synchronized(this) {
                if(characteristicsDao == null) {
                    characteristicsDao = new CharacteristicDaoImpl(this);
                }
                return characteristicsDao;
            }
        }
    }

    /**
     * Same double-checked creation, for PreTechDaoImpl. Once set, the field is returned without
     * locking.
     */
    @Override
    public PreTechDao preTechDao() {
        if (preTechDao != null) {
            return preTechDao;
        } else {
            synchronized(this) {
                if(preTechDao == null) {
                    preTechDao = new PreTechDaoImpl(this);
                }
                return preTechDao;
            }
        }
    }

    /**
     * Same double-checked creation, for ResourceDaoImpl, locking on this database like the other
     * getters.
     */
    @Override
    public ResourceDao resourceDao() {
        if (resourceDao != null) {
            return resourceDao;
        } else {
            synchronized(this) {
                if(resourceDao == null) {
                    resourceDao = new ResourceDaoImpl(this);
                }
                return resourceDao;
            }
        }
    }

    /**
     * Same double-checked creation. ResourceMappingDaoImpl is stored under the ResourceMappingDao
     * type it implements.
     */
    @Override
    public ResourceMappingDao resourceMappingDao() {
        if (resourceMappingDao != null) {
            return resourceMappingDao;
        } else {
            synchronized(this) {
                if(resourceMappingDao == null) {
                    resourceMappingDao = new ResourceMappingDaoImpl(this);
                }
                return resourceMappingDao;
            }
        }
    }

    /**
     * Same double-checked creation, for TechDaoImpl. A second concurrent caller waits on the lock
     * and then returns the instance the first caller stored.
     */
    @Override
    public TechDao techDao() {
        if (techDao != null) {
            return techDao;
        } else {
            synchronized(this) {
                if(techDao == null) {
                    techDao = new TechDaoImpl(this);
                }
                return techDao;
            }
        }
    }

    /**
     * Same double-checked creation, for CydaRioDaoImpl.
     */
    @Override
    public CydaRioDao cydaRioDao() {
        if (cydaRioDao != null) {
            return cydaRioDao;
        } else {
            synchronized(this) {
                if(cydaRioDao == null) {
                    cydaRioDao = new CydaRioDaoImpl(this);
                }
                return cydaRioDao;
            }
        }
    }

    /**
     * Same double-checked creation, for UnitDaoImpl, the last of the eight lazily built DAOs.
     */
    @Override
    public UnitDao unitDao() {
        if (unitDao != null) {
            return unitDao;
        } else {
            synchronized(this) {
                if(unitDao == null) {
                    unitDao = new UnitDaoImpl(this);
                }
                return unitDao;
            }
        }
    }
}
