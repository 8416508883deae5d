/*
 * Tests the tree overview screen and tree export. The first test opens each list from the count
 * labels, then edits the name and description and checks both the screen and the stored tree. The
 * second test exports an imported version 3 tree through the document picker, captures the written
 * bytes and imports them again. It then compares the two stored trees.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import app.cydario.AppTest;
import app.cydario.data.CydaRio;
import java.io.ByteArrayOutputStream;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import welmefen.tech_tree.R;

public class TreeTest extends AppTest {
    @Test
    public void overviewShowsTheTreeWithItsCountsOpensItsListsAndEditSaves() {
        openSample("Tutorial");
        assertTrue(screen() instanceof CydaRioFragment);
        text("Tutorial");
        text("A small tree to try the app with.");
        // The count labels show the sample's numbers: four techs, one unit and one resource.
        tap("4 techs");
        assertTrue(screen() instanceof TechListFragment);
        back();
        tap("1 units");
        assertTrue(screen() instanceof UnitListFragment);
        back();
        tap("1 resources");
        assertTrue(screen() instanceof ResourceListFragment);
        back();

        menu(R.id.edit);
        assertTrue(screen() instanceof CydaRioEditFragment);
        ((EditText) screen().getView().findViewById(R.id.name)).setText("Lesson");
        ((EditText) screen().getView().findViewById(R.id.description)).setText("");
        menu(R.id.save);
        assertTrue(screen() instanceof CydaRioFragment);
        text("Lesson");
        // An empty description hides its view, and it is stored as "".
        assertEquals(View.GONE, screen().getView().findViewById(R.id.description).getVisibility());
        CydaRio saved = db().cydaRioDao().getAllTechTrees().get(0);
        assertEquals("Lesson", saved.name);
        assertEquals("", saved.description);
    }

    @Test
    public void exportWritesVersion3ThatImportsBackAsTheSameTree() throws Exception {
        CydaRioImporter.importCydaRio(ImporterTest.stream(ImporterTest.V3));
        start(); // the app opened again, with the tree stored
        tap("Kingdom");
        menu(R.id.exportCydaRio);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        // The suggested file name is the tree name followed by .json.
        assertEquals("Kingdom.json", request.getStringExtra(Intent.EXTRA_TITLE));
        Uri document = Uri.parse("content://documents/Kingdom.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The written file is captured in memory, so its text can be checked.
        shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(document));
        idle();

        String json = written.toString("UTF-8");
        assertEquals(3, new JSONObject(json).getInt("version"));
        // Importing the export gives a second tree, which must match the first.
        CydaRioImporter.importCydaRio(ImporterTest.stream(json));
        List<CydaRio> trees = db().cydaRioDao().getAllTechTrees();
        assertEquals(2, trees.size());
        // The trees are compared through describe for each tree's uid, since the two uids differ.
        assertEquals(ImporterTest.describe(trees.get(0).uid), ImporterTest.describe(trees.get(1).uid));
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }
}
