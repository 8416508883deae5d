/*
 * Tests the tree list screen: its empty state, making a tree from a typed name, importing a
 * sample, and importing files. File imports go through pick, which answers the file picker that
 * the import dialog starts with an in-memory document. Each test first closes the empty-list
 * dialog with OK. Each check reads the shown texts and the stored trees.
 */
package app.cydario.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import app.cydario.AppTest;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import welmefen.tech_tree.R;

public class TreeListTest extends AppTest {
    @Test
    public void startShowsTheTreeListAndSaysWhenItIsEmpty() {
        assertTrue(screen() instanceof CydaRioListFragment);
        text(activity.getString(R.string.no_tech_trees_title));
        text(activity.getString(R.string.no_tech_trees_message));
    }

    @Test
    public void aNewTreeFromATypedNameOpensItsScreen() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.add);
        text(activity.getString(R.string.new_tech_tree));
        nameField().setText("Kingdoms");
        tap(activity.getString(R.string.create));
        assertTrue(screen() instanceof CydaRioFragment);
        text("Kingdoms");
        assertEquals("Kingdoms", db().cydaRioDao().getAllTechTrees().get(0).name);
    }

    @Test
    public void aBlankNameIsRefusedWithAHint() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.add);
        EditText name = nameField();
        // A name of spaces only counts as blank, so the dialog stays open, the field shows a hint
        // and nothing is stored.
        name.setText("  ");
        tap(activity.getString(R.string.create));
        assertEquals(activity.getString(R.string.enter_name), name.getHint().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(db().cydaRioDao().getAllTechTrees().isEmpty());
    }

    @Test
    public void importingASampleListsIt() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        tap("Tutorial");
        text("Tutorial");
        assertEquals(1, db().cydaRioDao().getAllTechTrees().size());
    }

    @Test
    public void importingAFileOfEachVersionListsItAndABadFileShowsAToast() {
        tap(activity.getString(android.R.string.ok));
        pick("{'version':1,'name':'One','techs':[]}");
        // Version 2 files carry characteristics and version 3 files do not; each version must
        // still import.
        pick("{'version':2,'name':'Two','description':'','resources':[],'characteristics':[],'units':[],'techs':[]}");
        pick("{'version':3,'name':'Three','description':'','resources':[],'units':[],'techs':[]}");
        text("One");
        text("Two");
        text("Three");
        pick("not a tree");
        assertEquals(activity.getString(R.string.parsing_error), ShadowToast.getTextOfLatestToast());
        // The file that fails to parse adds no tree, so three trees are stored.
        assertEquals(3, db().cydaRioDao().getAllTechTrees().size());
    }

    private EditText nameField() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.name);
    }

    /** Opens the import dialog, presses its file button and answers the picker with a document holding json. */
    private void pick(String json) {
        menu(R.id.importCydaRio);
        tap(activity.getString(R.string.import_from_file));
        // Takes the picker request the dialog started, so the result can be sent back to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        // Each JSON text gets its own document URI, so the stream registered for one pick does not
        // answer another.
        Uri document = Uri.parse("content://documents/" + json.hashCode());
        // The single quotes in the test's JSON become double quotes here, so the stream holds
        // valid JSON.
        byte[] bytes = json.replace('\'', '"').getBytes(UTF_8);
        shadowOf(activity.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(document));
        // Runs the work posted by the result, so that the import finishes before the next check.
        idle();
    }
}
