/*
 * Drives the tech editor and the benefit editor of the Tutorial tree through the UI and checks
 * what they store. It covers renaming, clearing or choosing a unit, the resources, characteristics
 * and prerequisite dialogs, creating and deleting benefits, and saving back. Each test opens the
 * editor through edit, sets fields directly on the views, and reads results both from the screen
 * and through the DAOs. Dialogs are found by their fragment tag and closed with their done button.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.cydario.AppTest;
import app.cydario.data.Benefit;
import app.cydario.data.Tech;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import welmefen.tech_tree.R;

/** Jobs 9 and 10: the tech editor and the benefit dialog and editor, with the prerequisite dialog. */
public class TechEditTest extends AppTest {

    /** Imports the sample "Tutorial" through the menu and opens the editor of one of its techs. */
    private void edit(String tech) {
        openSample("Tutorial");
        tap(activity.getString(R.string.number_techs, 4));
        tap(tech);
        menu(R.id.edit);
    }

    /**
     * Generic, so callers get the view type they need without a cast; a wrong type fails where the
     * result is used.
     */
    private <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void select(int position) {
        ((Spinner) view(R.id.unit)).setSelection(position);
        // Lays out and idles, so the spinner's selection is delivered before the test goes on.
        layout();
        idle();
    }

    /** The dialog the editor shows under this tag, after checking that it shows and closing it. */
    private DialogFragment closeDialog(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        tap(activity.getString(R.string.done));
        // Once closed, the fragment may hold no dialog at all, so a null dialog also counts as
        // closed.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    private Tech tech(String name) {
        // Searches the first stored tree, the only one each test imports.
        for (Tech tech : db().techDao().getTechsForTree(db().cydaRioDao().getAllTechTrees().get(0).uid)) {
            if (tech.name.equals(name)) {
                return tech;
            }
        }
        throw new AssertionError(name);
    }

    private void back() {
        // Pops the back stack at once, so the screen underneath is showing before the next step.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void editingATechStoresItsFieldsAndOpensItsDialogsAndBenefits() {
        edit("Tools");
        assertTrue(screen() instanceof TechEditFragment);
        assertEquals("Tools", ((EditText) view(R.id.title)).getText().toString());
        assertEquals("Worker", ((Spinner) view(R.id.unit)).getSelectedItem().toString());
        type(R.id.title, "Hand tools");
        type(R.id.description, "Made by hand.");
        // Position 0 takes the unit off; it is saved below as a null unit.
        select(0);

        tap(activity.getString(R.string.resources));
        // The resources and characteristics dialogs share the tag resourceDialog, so the fragment
        // type tells which one opened.
        assertTrue(closeDialog("resourceDialog") instanceof TargetMappingFragment);
        tap(activity.getString(R.string.characteristics));
        assertTrue(closeDialog("resourceDialog") instanceof AddItemDialog);
        tap(activity.getString(R.string.pre_techs));
        assertTrue(closeDialog("preTechDialog") instanceof PreTechListFragment);

        tap("Better tools");
        assertTrue(screen() instanceof BenefitEditFragment);
        back();
        // Creates a benefit named Handles through the new-benefit dialog, which leads straight
        // into its editor.
        tap(activity.getString(R.string.new_benefit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name)).setText("Handles");
        tap(activity.getString(R.string.create));
        assertTrue(screen() instanceof BenefitEditFragment);
        // Better tools plus Handles; tech("Hand tools") already finds the tech before save is
        // pressed, so the rename is in the database by this point.
        assertEquals(2, db().benefitDao().getBenefitsByTech(tech("Hand tools").uid).size());
        back();
        tap(activity.getString(R.string.delete_benefits));
        assertTrue(screen() instanceof EntityListFragment);
        back();

        menu(R.id.save);
        // Saving the tech returns to its detail screen.
        assertTrue(screen() instanceof TechFragment);
        text("Hand tools");
        text("Made by hand.");
        Tech stored = tech("Hand tools");
        assertEquals("Made by hand.", stored.description);
        assertNull(stored.unit);
    }

    @Test
    public void prerequisiteDialogOffersOtherTechsAndStoresChoices() {
        edit("Farming");
        tap(activity.getString(R.string.pre_techs));
        Spinner offered = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
        // Farming itself and Basics, already its prerequisite, are not offered, which leaves two
        // of the four techs.
        assertEquals(2, offered.getCount());
        assertEquals(List.of("Engineering", "Tools"), List.of(offered.getItemAtPosition(0).toString(),
                offered.getItemAtPosition(1).toString()));
        // Basics is listed as Farming's current prerequisite.
        text("Basics");
        offered.setSelection(1);
        layout();
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_item));
        // The stored prerequisites come back as Basics, then Tools.
        assertEquals(List.of(tech("Basics"), tech("Tools")), db().preTechDao().getPreTechs(tech("Farming").uid));
        tap("Basics");
        // Removing Basics puts it back in the spinner, after Engineering.
        assertEquals(List.of(tech("Tools")), db().preTechDao().getPreTechs(tech("Farming").uid));
        assertEquals(List.of("Engineering", "Basics"), List.of(offered.getItemAtPosition(0).toString(),
                offered.getItemAtPosition(1).toString()));
    }

    @Test
    public void benefitIsEditedSavedBackToTheTechEditorAndShownInItsDialog() {
        edit("Tools");
        tap("Better tools");
        assertEquals("Better tools", ((EditText) view(R.id.title)).getText().toString());
        type(R.id.title, "Sharp tools");
        type(R.id.description, "Cuts.");
        // Position 1 picks the tree's unit, checked below against the tree's first unit.
        select(1);
        tap(activity.getString(R.string.resources));
        assertTrue(closeDialog("resourceDialog") instanceof TargetMappingFragment);
        tap(activity.getString(R.string.characteristics));
        assertTrue(closeDialog("resourceDialog") instanceof AddItemDialog);

        menu(R.id.save);
        // Saving the benefit returns to the tech editor, not to a detail screen.
        assertTrue(screen() instanceof TechEditFragment);
        Benefit stored = db().benefitDao().getBenefitsByTech(tech("Tools").uid).get(0);
        assertEquals("Sharp tools", stored.name);
        assertEquals("Cuts.", stored.description);
        assertEquals((Long) db().unitDao().getUnitsByCydaRio(tech("Tools").cydaRio).get(0).uid, stored.unit);

        menu(R.id.save);
        // The tech editor's save leads to the tech screen, where tapping the benefit opens a
        // dialog with its details.
        tap("Sharp tools");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sharp tools", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        text("Cuts.");
        text("Speed");
        text("+1");
        // Tapping the unit's name in the benefit dialog closes it and opens that unit's screen.
        tap("Worker");
        assertFalse(dialog.isShowing());
        assertTrue(screen() instanceof UnitDetailFragment);
    }
}
