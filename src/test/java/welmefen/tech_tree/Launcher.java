package welmefen.tech_tree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, its host here, and prints what its first screen shows. It is the
 * README's start command, not part of the test suite (its name matches none of Surefire's).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup, so a dialog shown at start is
        // open before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView());
        // A dialog has its own window outside the activity's decor view, so it is printed on its
        // own; this is null when no dialog was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view that is not visible skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so blank lines do not appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
