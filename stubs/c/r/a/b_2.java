// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (shrunk name c.r.a.b_2): the database
// handle the open helper hands its delegate; the handle is a c.r.a.f.a_2 holding the real one.
package c.r.a;

public interface b_2 {
}
