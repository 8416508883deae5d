package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cydario.AppTest;
import org.junit.Test;
import welmefen.tech_tree.R;

public class TreeListTest extends AppTest {
    @Test
    public void startShowsTheTreeListAndSaysWhenItIsEmpty() {
        assertTrue(screen() instanceof CydaRioListFragment);
        text(activity.getString(R.string.no_tech_trees_title));
        text(activity.getString(R.string.no_tech_trees_message));
    }

    @Test
    public void importingASampleListsIt() {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        tap("Tutorial");
        text("Tutorial");
        assertEquals(1, db().cydaRioDao().getAllTechTrees().size());
    }
}
