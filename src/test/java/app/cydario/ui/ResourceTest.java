/*
 * Opens the Tutorial's only resource, checks its detail screen and colour, renames it and picks a
 * new colour in the editor, then saves and checks both the detail screen and the stored row.
 */
package app.cydario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import app.cydario.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import welmefen.tech_tree.R;

public class ResourceTest extends AppTest {
    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    private static int colour(View view) {
        // Reads the colour from the view's background, which must be a ColorDrawable or the cast
        // fails.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void resourceListDetailAndColourEdit() {
        openSample("Tutorial");
        tap(activity.getString(R.string.number_resources, 1));
        assertTrue(screen() instanceof ResourceListFragment);
        tap("Gold");
        assertTrue(screen() instanceof ResourceDetailFragment);
        text("Paid to research a tech.");
        // The colour the Tutorial sample stores for Gold.
        assertEquals(-8062, colour(view(R.id.color)));

        menu(R.id.edit);
        assertTrue(screen() instanceof ResourceEditFragment);
        View button = view(R.id.color);
        assertEquals(-8062, colour(button));
        ((EditText) view(R.id.title)).setText("Coins");
        tap(button);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's colour views are tagged with their colour value, so Color.GREEN finds the
        // green one.
        picker.getWindow().getDecorView().findViewWithTag(Color.GREEN).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed choice update the button before its colour is read.
        idle();
        assertEquals(Color.GREEN, colour(button));

        menu(R.id.save);
        assertTrue(screen() instanceof ResourceDetailFragment);
        text("Coins");
        assertEquals(Color.GREEN, colour(view(R.id.color)));
        // The stored colour of the tree's first resource must match what the screen shows.
        assertEquals(Color.GREEN, db().resourceDao().getResourcesByTree(
                db().cydaRioDao().getAllTechTrees().get(0).uid).get(0).color);
    }
}
