/*
 * Tests the unit screens of the Tutorial sample. The first test opens the sample's one unit and
 * checks its resources, characteristics and techs, then edits its name and description. The second
 * test adds benefits that point at the unit and checks that the unit screen lists each tech once.
 * Stored rows are found through tech, which searches the first stored tree.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.cydario.AppTest;
import app.cydario.data.Benefit;
import app.cydario.data.Tech;
import app.cydario.data.Unit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import welmefen.tech_tree.R;

public class UnitTest extends AppTest {
    private void openTutorialUnits() {
        openSample("Tutorial");
        tap(activity.getString(R.string.number_units, 1));
    }

    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    /** The texts of a table's rows or a list's cards, each row's cells joined by a space. */
    private List<String> rows(int id) {
        List<String> rows = new ArrayList<>();
        ViewGroup group = (ViewGroup) view(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.amount)).getText());
        }
        return rows;
    }

    private Tech tech(String name) {
        for (Tech tech : db().techDao().getTechsForTree(db().cydaRioDao().getAllTechTrees().get(0).uid)) {
            if (tech.name.equals(name)) return tech;
        }
        // A missing tech fails the test with its name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void unitListDetailAndEdit() {
        openTutorialUnits();
        assertTrue(screen() instanceof UnitListFragment);
        tap("Worker");
        assertTrue(screen() instanceof UnitDetailFragment);
        text("Builds things.");
        assertEquals(Arrays.asList("Gold 2"), rows(R.id.resources));
        // The color of the resource row is checked as the same fixed value that the tech screen
        // test uses.
        assertEquals(-8062, ((ColorDrawable) ((ViewGroup) view(R.id.resources)).getChildAt(0).getBackground()).getColor());
        assertEquals(Arrays.asList("Speed 2"), rows(R.id.characteristics));
        assertEquals(Arrays.asList("Tools"), rows(R.id.techs));

        menu(R.id.edit);
        assertTrue(screen() instanceof UnitEditFragment);
        ((EditText) view(R.id.title)).setText("Builder");
        ((EditText) view(R.id.description)).setText("Builds more.");
        menu(R.id.save);
        assertTrue(screen() instanceof UnitDetailFragment);
        text("Builder");
        text("Builds more.");
        // The Worker unit is found through Tools' unit id, then checked for both saved fields.
        Unit unit = db().unitDao().getUnitById(tech("Tools").unit);
        assertEquals("Builder", unit.name);
        assertEquals("Builds more.", unit.description);

        // The unit's tech rows open that tech's screen.
        tap("Tools");
        assertTrue(screen() instanceof TechFragment);
    }

    @Test
    public void unitDetailListsEachTechUsingTheUnitDirectlyOrThroughABenefitOnce() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        tap("Tutorial");
        // Worker's id is kept, so that the added benefits can point at it.
        long worker = tech("Tools").unit;
        // Tools uses the unit itself and through its benefit, Farming through two benefits,
        // Basics has a benefit without a unit, Engineering nothing.
        Benefit better = db().benefitDao().getBenefitsByTech(tech("Tools").uid).get(0);
        better.unit = worker;
        db().benefitDao().updateBenefit(better);
        db().benefitDao().insert(new Benefit(0, tech("Farming").uid, "Harvest", "", worker));
        db().benefitDao().insert(new Benefit(0, tech("Farming").uid, "Granary", "", worker));
        db().benefitDao().insert(new Benefit(0, tech("Basics").uid, "Fire", "", null));
        // The tree is opened after the database changes, so that the unit screen is built from the
        // new rows.
        tap("Tutorial");
        tap(activity.getString(R.string.number_units, 1));
        tap("Worker");
        List<String> techs = rows(R.id.techs);
        // The rows are sorted before comparing, so that their shown order does not matter.
        techs.sort(null);
        // Tools appears once, though it uses the unit directly and through a benefit; Farming
        // appears once, for two benefits.
        assertEquals(Arrays.asList("Farming", "Tools"), techs);
    }
}
