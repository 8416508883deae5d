/*
 * Walks the navigation drawer of the opened Tutorial tree through its units, resources, techs,
 * tree and tree-list screens, checking each screen's type and a known name on it, and that drawer
 * screens stay on the same tree.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cydario.AppTest;
import org.junit.Test;
import welmefen.tech_tree.R;

public class NavDrawerTest extends AppTest {
    /** Taps a drawer item (the drawer never finishes opening without frames, so its view directly). */
    private void nav(int id, Class<?> screen) {
        tap(screen().getView().findViewById(id));
        assertTrue(screen.isInstance(screen()));
    }

    private String tree() {
        // Works only on screens that extend BaseTechFragment; any other screen fails the cast.
        return ((BaseTechFragment) screen()).getCydaRio().name;
    }

    @Test
    public void drawerItemsOpenTheirScreensOfTheShownTree() {
        openSample("Tutorial");
        nav(R.id.navUnits, UnitListFragment.class);
        assertEquals("Tutorial", tree());
        text("Worker");
        nav(R.id.navResources, ResourceListFragment.class);
        text("Gold");
        nav(R.id.navTechs, TechListFragment.class);
        text("Engineering");
        nav(R.id.navCydaRio, CydaRioFragment.class);
        assertEquals("Tutorial", tree());
        nav(R.id.navGameList, CydaRioListFragment.class);
        text("Tutorial");
    }
}
