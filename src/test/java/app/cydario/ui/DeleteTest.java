/*
 * Drives the delete screens of an imported Tutorial tree through the UI, then checks the database
 * directly, with DAO queries and raw row counts, that a deleted unit, resource, tech, benefit or
 * whole tree takes its dependent rows with it. Each test first dismisses the start alert and
 * imports the sample from the menu. The delete helper always waits for the confirmation text
 * before it answers yes or no, so a row tap that deleted without asking would fail the test.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import app.cydario.AppTest;
import app.cydario.data.Tech;
import java.time.Duration;
import org.junit.Test;
import welmefen.tech_tree.R;

public class DeleteTest extends AppTest {
    /**
     * Uid of the imported Tutorial tree, set by openTutorial; tech() searches only this tree.
     */
    private long tree;

    private void openTutorial() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        tap("Tutorial");
        // The first tap imports the sample and its uid is read from the first stored tree; the
        // second tap on the same name then opens it from the list.
        tree = db().cydaRioDao().getAllTechTrees().get(0).uid;
        tap("Tutorial");
    }

    /** Taps a row of the delete list, then the confirmation's yes (or no) button. */
    private void delete(String row, boolean yes) {
        tap(row);
        // Throws an AssertionError if the confirmation has not appeared.
        text(activity.getString(R.string.delete_confirmation));
        tap(activity.getString(yes ? android.R.string.yes : android.R.string.no));
        // lets the list's remove animation finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Turns text()'s AssertionError into false, so a test can check that a deleted row has left
     * the list.
     */
    private boolean shown(String text) {
        try {
            text(text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private Tech tech(String name) {
        for (Tech tech : db().techDao().getTechsForTree(tree)) {
            if (tech.name.equals(name)) return tech;
        }
        // Null rather than a failure, so a test can assert that a tech is gone.
        return null;
    }

    private static long count(String table) {
        // Counts rows with raw SQL, which also reaches link tables that have no count query in
        // their DAO.
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void unitsResourcesAndTechsAreDeletedAfterAConfirmation() {
        openTutorial();
        // Opens the unit list through the tree screen's label formatted for one unit, then
        // switches it to its delete list.
        tap(activity.getString(R.string.number_units, 1));
        menu(R.id.delete);
        assertTrue(screen() instanceof EntityListFragment);
        // Answering no must leave the single unit stored.
        delete("Worker", false);
        assertEquals(1, db().unitDao().getUnitsByCydaRio(tree).size());
        delete("Worker", true);
        assertFalse(shown("Worker"));
        assertTrue(db().unitDao().getUnitsByCydaRio(tree).isEmpty());
        // the tech that used the unit keeps going without one
        assertNull(tech("Tools").unit);
        assertEquals(0, count("ResourceUnitMapping"));
        // Goes back through the screens opened above before the resource section starts.
        back();
        back();

        tap(activity.getString(R.string.number_resources, 1));
        menu(R.id.delete);
        delete("Gold", true);
        assertFalse(shown("Gold"));
        assertTrue(db().resourceDao().getResourcesByTree(tree).isEmpty());
        assertEquals(0, count("ResourceTechMapping"));
        back();
        back();

        tap(activity.getString(R.string.number_techs, 4));
        menu(R.id.delete);
        delete("Farming", true);
        assertFalse(shown("Farming"));
        assertNull(tech("Farming"));
        // Four techs before the delete, three after.
        assertEquals(3, db().techDao().getTechsForTree(tree).size());
        // Engineering keeps only its prerequisite Tools
        assertEquals(2, count("PreTech"));
    }

    @Test
    public void aBenefitIsDeletedFromTheTechEditor() {
        openTutorial();
        tap(activity.getString(R.string.number_techs, 4));
        tap("Tools");
        menu(R.id.edit);
        tap(activity.getString(R.string.delete_benefits));
        assertTrue(screen() instanceof EntityListFragment);
        delete("Better tools", true);
        assertFalse(shown("Better tools"));
        assertTrue(db().benefitDao().getBenefitsByTech(tech("Tools").uid).isEmpty());
        // its characteristic goes with it; the tech's own stays
        assertEquals(2, count("Characteristics"));
    }

    @Test
    public void deletingATreeDeletesEverythingInIt() {
        // Only imports and does not open the tree, so the delete menu of the tree list applies to
        // whole trees.
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        tap("Tutorial");
        menu(R.id.delete);
        delete("Tutorial", true);
        assertFalse(shown("Tutorial"));
        assertTrue(db().cydaRioDao().getAllTechTrees().isEmpty());
        // Each table that holds a tree's rows must be empty; the table name is the assertion
        // message, so a failure names its table.
        for (String table : new String[] {"Tech", "PreTech", "Benefit", "Unit", "Resource",
                "ResourceTechMapping", "ResourceBenefitMapping", "ResourceUnitMapping", "Characteristics"}) {
            assertEquals(table, 0, count(table));
        }
    }
}
