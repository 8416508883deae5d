package app.cydario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;
import welmefen.tech_tree.db.AppDatabase;

/** Starts the app as a person does and gives the tests a few ways to look at and touch it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate through onResume, so the database exists and the first fragment
        // commit is posted before idle.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's paused main looper holds posted work, such as fragment commits, until idle
        // runs it.
        idle();
    }

    @After
    public void closeDatabase() {
        // Each test's activity builds its own database, and it is closed here after the test.
        db().close();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AppDatabase db() {
        return MainActivity.getDatabase();
    }

    /** The screen shown in the activity's container. */
    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    protected void menu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Dismisses the start's alert, imports a sample tree from the menu and opens it. */
    protected void openSample(String name) {
        tap(activity.getString(android.R.string.ok));
        menu(R.id.importCydaRio);
        // The first tap imports the sample from the dialog, and the second opens the new tree in
        // the list.
        tap(name);
        tap(name);
    }

    /** Lays out the screen and the latest dialog (no frames are drawn), so that list rows exist. */
    protected void layout() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View root : new View[] {activity.getWindow().getDecorView(), dialog == null ? null : dialog.getWindow().getDecorView()}) {
            if (root != null) {
                // Rows below the 5000-pixel height are not laid out, so text cannot find them.
                root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1000, 5000);
            }
        }
    }

    /** The visible view showing exactly this text, in the screen or the latest dialog. */
    protected View text(String text) {
        layout();
        ArrayList<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        // The dialog is searched first, so a match in a showing dialog wins over one behind it.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches any text containing the string, ignoring case. The equals
            // check keeps only exact matches.
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Taps a view, or the list row that holds it. */
    protected void tap(View view) {
        View target = view;
        // Climbs to the nearest ancestor with a click listener. If there is none, the topmost view
        // is clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof ViewGroup) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    protected void tap(String text) {
        tap(text(text));
    }
}
