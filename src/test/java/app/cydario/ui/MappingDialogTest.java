/*
 * Drives the resource amounts dialog and the characteristics dialog from the unit, tech and
 * benefit editors of the Tutorial tree. Each add and remove is checked against the DAOs as soon as
 * it happens, before the editor is saved. Dialog widgets are found through ShadowDialog's latest
 * dialog and the editor's buttons through the screen's view, and every tap idles the main looper,
 * so the dialog's work has run before the next assertion.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import app.cydario.AppTest;
import app.cydario.data.Resource;
import app.cydario.data.ResourceItem;
import app.cydario.data.ResourceSummary;
import app.cydario.data.Tech;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import welmefen.tech_tree.R;

/** The resource amounts dialog (TargetMappingFragment) and the characteristics dialog (AddItemDialog). */
public class MappingDialogTest extends AppTest {
    /**
     * Uid of the Tutorial tree, the second tree imported.
     */
    private long tree;

    /** Imports another sample first, so that no id of the tutorial's rows equals its tree's id. */
    private void openTutorial() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        tap("Civilizations (sample)");
        menu(R.id.importCydaRio);
        tap("Tutorial");
        // Index 1, because the Tutorial is imported after the Civilizations sample; this relies on
        // trees being listed in import order.
        tree = db().cydaRioDao().getAllTechTrees().get(1).uid;
        tap("Tutorial");
    }

    /**
     * Opens the editor of Worker, the Tutorial's single unit.
     */
    private void openWorkerEditor() {
        openTutorial();
        tap(activity.getString(R.string.number_units, 1));
        tap("Worker");
        menu(R.id.edit);
    }

    private void click(int id) {
        // Taps a button of the editor screen itself, not of a dialog.
        tap(screen().getView().findViewById(id));
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Types into the dialog's name (when given) and amount fields and presses its add button. */
    private void add(String name, String amount) {
        if (name != null) ((AutoCompleteTextView) inDialog(R.id.autocomplete)).setText(name);
        ((EditText) inDialog(R.id.amount)).setText(amount);
        tap(inDialog(R.id.add_item));
    }

    private void done() {
        tap(inDialog(R.id.done));
        // The done button must close the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Tech tech(String name) {
        for (Tech tech : db().techDao().getTechsForTree(tree)) {
            if (tech.name.equals(name)) return tech;
        }
        // Fails rather than returning null, since callers read uid and unit straight away.
        throw new AssertionError(name);
    }

    @Test
    public void unitResourceAmountsAreRemovedAndAdded() {
        openWorkerEditor();
        // Tools is the tech that uses Worker, so its unit field gives the unit's uid without
        // another query.
        long unit = tech("Tools").unit;
        // A second resource is inserted straight into the database, so the dialog has one mapped
        // and one unmapped resource.
        db().resourceDao().insert(new Resource(0, tree, "Wood", "", Color.GRAY));
        click(R.id.resources);
        // Gold is mapped already, so only Wood is offered
        assertEquals(1, ((Spinner) inDialog(R.id.spinner)).getCount());
        // Tapping a mapped row removes it, and the database changes at once.
        tap("Gold (2)");
        assertTrue(db().resourceMappingDao().getResourcesForUnit(unit).isEmpty());
        done();
        click(R.id.resources);
        // With Gold unmapped again, both resources are offered.
        assertEquals(2, ((Spinner) inDialog(R.id.spinner)).getCount());
        List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) inDialog(R.id.list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        // No name is typed, so the spinner's selected resource is used: Gold first, then Wood once
        // Gold has left the spinner.
        add(null, "7");
        add(null, "1");
        assertEquals(List.of(0, 1), inserted);
        text("Gold (7)");
        text("Wood (1)");
        // Every resource is now mapped, so the spinner offers none.
        assertEquals(0, ((Spinner) inDialog(R.id.spinner)).getCount());
        List<ResourceSummary> stored = db().resourceMappingDao().getResourcesForUnit(unit);
        assertEquals(2, stored.size());
        // A ResourceSummary prints as name (amount), the same text the dialog's rows show.
        assertEquals("Gold (7)", stored.get(0).toString());
        assertEquals("Wood (1)", stored.get(1).toString());
        done();
        menu(R.id.save);
        // After saving, the unit screen shows the amount 7.
        text("7");
    }

    @Test
    public void unitCharacteristicsAreAddedWithSuggestionsFromTheTreeAndRemoved() {
        openWorkerEditor();
        long unit = tech("Tools").unit;
        click(R.id.characteristics);
        ListAdapter suggestions = ((AutoCompleteTextView) inDialog(R.id.autocomplete)).getAdapter();
        // A TreeSet, so the check doesn't depend on the order of the suggestions.
        TreeSet<Object> names = new TreeSet<>();
        for (int i = 0; i < suggestions.getCount(); i++) names.add(suggestions.getItem(i));
        // The suggestions are the characteristic names used elsewhere in the tree, each given
        // once.
        assertEquals(2, suggestions.getCount());
        assertEquals(new TreeSet<>(List.of("Era", "Speed")), names);

        add("Era", "4");
        text("Era (4)");
        // Tapping Worker's existing Speed removes it, leaving only the Era just added.
        tap("Speed (2)");
        List<ResourceItem> stored = db().characteristicsDao().getByUnit(unit);
        assertEquals(1, stored.size());
        ResourceItem era = stored.get(0);
        assertEquals("Era", era.name);
        assertEquals("4", era.amount);
        // A unit's characteristic holds the tree's uid but no tech and no benefit.
        assertEquals(tree, era.cydaRio);
        assertNull(era.tech);
        assertNull(era.benefit);
        done();
        menu(R.id.save);
        text("Era");
    }

    @Test
    public void techAndBenefitEditorsStoreAmountsAndCharacteristicsUnderTheirOwner() {
        openTutorial();
        tap(activity.getString(R.string.number_techs, 4));
        tap("Tools");
        menu(R.id.edit);
        // Uid of Tools, whose resources and characteristics this editor changes.
        long tools = tech("Tools").uid;
        click(R.id.resources);
        add(null, "3");
        // The amount is stored as the text typed.
        assertEquals("3", db().resourceMappingDao().getResourcesForTech(tools).get(0).amount);
        tap("Gold (3)");
        assertTrue(db().resourceMappingDao().getResourcesForTech(tools).isEmpty());
        done();
        click(R.id.characteristics);
        text("Era (1)");
        add("Size", "1");
        assertEquals(2, db().characteristicsDao().getByTech(tools).size());
        done();

        // The first benefit of Tools, Better tools, whose rows must stay apart from the tech's.
        long better = db().benefitDao().getBenefitsByTech(tools).get(0).uid;
        tap("Better tools");
        assertTrue(screen() instanceof BenefitEditFragment);
        click(R.id.resources);
        add(null, "1");
        assertEquals("1", db().resourceMappingDao().getResourcesForBenefit(better).get(0).amount);
        // Adding to the benefit leaves the tech's resource mappings, emptied above, untouched.
        assertTrue(db().resourceMappingDao().getResourcesForTech(tools).isEmpty());
        tap("Gold (1)");
        assertTrue(db().resourceMappingDao().getResourcesForBenefit(better).isEmpty());
        done();
        click(R.id.characteristics);
        text("Speed (+1)");
        add("Size", "2");
        List<ResourceItem> stored = db().characteristicsDao().getByBenefit(better);
        assertEquals(2, stored.size());
        // The new Size item, second in the list, belongs to the tree and to no tech, and the tech
        // keeps its two characteristics.
        assertEquals(tree, stored.get(1).cydaRio);
        assertNull(stored.get(1).tech);
        assertEquals(2, db().characteristicsDao().getByTech(tools).size());
    }
}
