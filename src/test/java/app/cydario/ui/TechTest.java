/*
 * Tests the tech list, the tech screen and the tech trees on that screen by driving the app
 * through AppTest's helpers, then checking both the shown views and the database. Trees come
 * either from the "Tutorial" sample or from a small version 1 JSON tree built from prerequisite
 * lists. Within the list, techs are grouped under "level" headers. The checks cover how levels
 * come from prerequisites, how list positions map to headers and techs, and how the prerequisite
 * and successor trees expand and collapse.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cydario.AppTest;
import app.cydario.data.Benefit;
import app.cydario.data.Tech;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import welmefen.tech_tree.R;

/** Jobs 7 and 8: the tech list by level and the tech screen, with the rules they rest on. */
public class TechTest extends AppTest {

    /** Imports the sample "Tutorial" through the menu and opens its tech list. */
    private void openTechs() {
        openSample("Tutorial");
        // The tech count in the label must match the sample's four techs, or no view with that
        // text is found.
        tap(activity.getString(R.string.number_techs, 4));
    }

    /** Imports a version 1 tree whose techs are named by their id; pre[i] lists tech i+1's prerequisites. */
    private void openTechs(String... pre) {
        // For pre = {"", "1"} this builds
        // {"version":1,"name":"T","techs":[{"id":1,"name":"t1","description":"","preTechs":[]},{"id":2,"name":"t2","description":"","preTechs":[1]}]}.
        StringBuilder json = new StringBuilder("{\"version\":1,\"name\":\"T\",\"techs\":[");
        for (int i = 0; i < pre.length; i++) {
            // The comma goes before every tech but the first, so the array stays valid JSON.
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"t").append(i + 1)
                    .append("\",\"description\":\"\",\"preTechs\":[").append(pre[i]).append("]}");
        }
        CydaRioImporter.importCydaRio(new ByteArrayInputStream(json.append("]}").toString().getBytes()));
        // Closes the dialog that the start screen shows while no tree is stored, as the tree list
        // tests also do before using the list.
        tap(activity.getString(android.R.string.ok));
        ((CydaRioListFragment) screen()).setupRecycler(null); // the list's refresh, as after ImportDialog
        tap("T");
        // The label counts every tech of the built tree, so it uses pre.length.
        tap(activity.getString(R.string.number_techs, pre.length));
    }

    /** The text of each row of a list of the screen. */
    private List<String> rows(int listId) {
        // Lays the views out first, so that the list holds its rows as children before they are
        // read.
        layout();
        RecyclerView list = screen().getView().findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Only rows that exist as children are read, so this gives the rows on screen, in screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    /** Taps the chevron of the row of a tech tree that shows this text. */
    private void chevron(int listId, String text) {
        RecyclerView list = screen().getView().findViewById(listId);
        // The text must be on a shown row; otherwise indexOf gives -1 and no row is found.
        View row = list.getChildAt(rows(listId).indexOf(text));
        tap(row.findViewById(R.id.inflate_image));
    }

    private String level(int n) {
        return activity.getString(R.string.level, n);
    }

    @Test
    public void techListShowsTechsUnderTheirLevelsAndOpensATappedOne() {
        openTechs();
        assertTrue(screen() instanceof TechListFragment);
        // Basics needs nothing, so it is level 0; Tools and Farming build on it, so they are level
        // 1; Engineering is level 2, and each header comes before its techs.
        assertEquals(List.of(level(0), "Basics", level(1), "Tools", "Farming", level(2), "Engineering"),
                rows(R.id.list));
        tap("Engineering");
        assertTrue(screen() instanceof TechFragment);
        assertEquals("Engineering", ((TextView) screen().getView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void levelsRiseAlongAChainAndTakeTheDeeperSideOfADiamond() {
        // chain t1 < t2 < ... < t6; diamond t7 < t8, t7 < t9 < t10, and t11 needs t8 and t10
        openTechs("", "1", "2", "3", "4", "5", "", "7", "7", "9", "8,10");
        // t11's level is one more than the larger of t8's level (1) and t10's level (2), so it is
        // 3; within a level, rows follow id order, so t1 comes before t7.
        assertEquals(List.of(level(0), "t1", "t7", level(1), "t2", "t8", "t9", level(2), "t3", "t10",
                level(3), "t4", "t11", level(4), "t5", level(5), "t6"), rows(R.id.list));
        tap("t6");
        text(level(5));
        // Returns to the list, so that t11 can be tapped there.
        activity.getSupportFragmentManager().popBackStackImmediate();
        tap("t11");
        text(level(3));
    }

    @Test
    public void listPositionsMapToHeadersAndTechsAcrossSections() {
        // This gives level 0: t1; level 1: t2 and t3; level 2: t4. With three headers and four
        // techs, that is seven positions: H t1 H t2 t3 H t4.
        openTechs("", "1", "1", "2");
        RecyclerView list = screen().getView().findViewById(R.id.list);
        layout();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(7, adapter.getItemCount());
        int header = CydaRioAdapter.ItemType.HEADER.ordinal();
        int tech = CydaRioAdapter.ItemType.TECH.ordinal();
        int[] types = {header, tech, header, tech, tech, header, tech};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        // Position 2 is a header, so tapping it leaves the list open.
        tap(list.getChildAt(2));
        assertTrue(screen() instanceof TechListFragment);
        // Position 4 is t3, the second tech under the level 1 header.
        tap(list.getChildAt(4));
        text("t3");
        text(level(1));
    }

    @Test
    public void techScreenShowsATechAndItsParts() {
        openTechs();
        Tech tools = db().techDao().getTechsForTree(db().cydaRioDao().getAllTechTrees().get(0).uid).stream()
                .filter(tech -> tech.name.equals("Tools")).findFirst().get();
        // Gives Tools a second benefit, one with a unit, after its "Better tools"; the reused row
        // check below binds both.
        db().benefitDao().insert(new Benefit(0, tools.uid, "Armed worker", "", tools.unit));
        tap("Basics");
        text(level(0));
        text("Where every tree starts.");
        TableLayout resources = screen().getView().findViewById(R.id.resources);
        assertEquals(1, resources.getChildCount());
        View row = resources.getChildAt(0);
        assertEquals("Gold", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals(-8062, ((ColorDrawable) row.getBackground()).getColor());
        // Basics has no unit, so the unit view is hidden.
        assertEquals(View.GONE, screen().getView().findViewById(R.id.unit).getVisibility());

        menu(R.id.favorite);
        assertTrue(db().techDao().getTechById(((TechFragment) screen()).getTech().uid).favorite);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // text returns the label; its parent is the list row, which holds the favorite marker.
        assertTrue(((View) text("Basics").getParent()).findViewById(R.id.favorite).isShown());
        assertFalse(((View) text("Tools").getParent()).findViewById(R.id.favorite).isShown());
        tap("Basics");
        // A second tap turns the flag back off.
        menu(R.id.favorite);
        assertFalse(db().techDao().getTechById(((TechFragment) screen()).getTech().uid).favorite);

        // The successor tree starts collapsed to its one title row; tapping that row shows Basics'
        // successors.
        assertEquals(List.of(activity.getString(R.string.suc_techs)), rows(R.id.suc_techs));
        tap(activity.getString(R.string.suc_techs));
        assertEquals(List.of("Tools", "Farming"), rows(R.id.suc_techs));
        tap("Tools");
        text(level(1));
        text("Era");
        text("1");
        text("Better tools");
        text("Speed: +1");
        // a row of a benefit without unit, reused for one with a unit, shows the unit icon again
        RecyclerView benefits = screen().getView().findViewById(R.id.benefits);
        // A holder made outside the list and bound twice stands in for a recycled row.
        RecyclerView.ViewHolder reused = benefits.getAdapter().onCreateViewHolder(benefits, 0);
        ((BenefitAdapter) benefits.getAdapter()).onBindViewHolder(reused, 0);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.unit_icon).getVisibility());
        ((BenefitAdapter) benefits.getAdapter()).onBindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.unit_icon).getVisibility());
        assertEquals(List.of(activity.getString(R.string.pre_techs)), rows(R.id.pre_techs));
        tap(activity.getString(R.string.pre_techs));
        assertEquals(List.of("Basics"), rows(R.id.pre_techs));

        // Tapping a benefit opens a dialog with its details; the unit name then opens the unit
        // screen.
        tap("Better tools");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        text("Speed");
        tap(activity.getString(R.string.close));
        tap("Worker");
        assertTrue(screen() instanceof UnitDetailFragment);
    }

    @Test
    public void bothTechTreesExpandAndCollapseTheirVisibleRows() {
        // A chain where t4 needs t3, t3 needs t2 and t2 needs t1.
        openTechs("", "1", "2", "3");
        tap("t4");
        tap(activity.getString(R.string.pre_techs));
        assertEquals(List.of("t3"), rows(R.id.pre_techs));
        // Expanding a row puts its prerequisites above it, so two expansions give t1, t2, t3.
        chevron(R.id.pre_techs, "t3");
        chevron(R.id.pre_techs, "t2");
        assertEquals(List.of("t1", "t2", "t3"), rows(R.id.pre_techs));
        RecyclerView tree = screen().getView().findViewById(R.id.pre_techs);
        // t1 has no prerequisites, so its chevron is hidden but still takes its space.
        assertEquals(View.INVISIBLE, tree.getChildAt(0).findViewById(R.id.inflate_image).getVisibility());
        assertEquals(View.VISIBLE, tree.getChildAt(1).findViewById(R.id.inflate_image).getVisibility());
        chevron(R.id.pre_techs, "t2");
        assertEquals(List.of("t2", "t3"), rows(R.id.pre_techs));
        chevron(R.id.pre_techs, "t2");
        // Collapsing t3 also hides t1, which was opened beneath it, so only t3 is left.
        chevron(R.id.pre_techs, "t3");
        assertEquals(List.of("t3"), rows(R.id.pre_techs));

        chevron(R.id.pre_techs, "t3");
        // Opens the tree down to t1, so that t1 can be tapped there.
        chevron(R.id.pre_techs, "t2");
        tap("t1");
        tap(activity.getString(R.string.suc_techs));
        assertEquals(List.of("t2"), rows(R.id.suc_techs));
        chevron(R.id.suc_techs, "t2");
        chevron(R.id.suc_techs, "t3");
        // Successors open below their row, the reverse of the prerequisite tree.
        assertEquals(List.of("t2", "t3", "t4"), rows(R.id.suc_techs));
        chevron(R.id.suc_techs, "t3");
        assertEquals(List.of("t2", "t3"), rows(R.id.suc_techs));
        chevron(R.id.suc_techs, "t3");
        // Collapsing t2 hides both t3 and t4.
        chevron(R.id.suc_techs, "t2");
        assertEquals(List.of("t2"), rows(R.id.suc_techs));
    }
}
