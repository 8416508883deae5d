/*
 * Lets the user edit the title, description and color of the resource from getResource() and store
 * the changes. onCreateView fills the layout from that resource and wires a color picker that
 * writes the chosen color into the same object. The options menu's save and add actions both call
 * saveResource first, which copies the text fields into the resource and passes it to the DAO
 * update. The resource object is shared state: the picker changes it at once, but nothing reaches
 * the database until saveResource runs.
 */
package app.cydario.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cydario.data.Resource;
import app.cydario.data.ResourceDao;
import app.cydario.data.ResourceDaoImpl;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

/**
 * A fragment to edit an existing {@link Resource}.
 */
public final class ResourceEditFragment extends BaseTechFragment {
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        if (menu == null) {
            throw new NullPointerException("menu");
        }
        if (menuInflater == null) {
            throw new NullPointerException("menuInflater");
        }
        menuInflater.inflate(R.menu.edit_fragment_menu, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        if (inflater == null) {
            throw new NullPointerException("inflater");
        }
        // Without this call the fragment would not get onCreateOptionsMenu, so the add and save
        // items would never appear.
        setHasOptionsMenu(true);
        setSubtitle(getCydaRio().name);
        final View view = inflater.inflate(R.layout.resource_edit, container, false);

        ((EditText) view.findViewById(R.id.title)).setText(getResource().name);
        ((EditText) view.findViewById(R.id.description)).setText(getResource().description);
        // A color of 0 means none has been chosen yet, so the button keeps the background from its
        // layout.
        if (getResource().color != 0) {
            ((Button) view.findViewById(R.id.color)).setBackgroundColor(getResource().color);
        }
        ((Button) view.findViewById(R.id.color)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView) {
                // Opens a color picker dialog with only the lightness slider. Cancel has no
                // listener, so the resource color is left unchanged.
                final ColorPickerDialogBuilder colorPickerBuilder =
                        ColorPickerDialogBuilder.with(getContext());
                colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerBuilder.density(12);
                colorPickerBuilder.setPositiveButton(android.R.string.ok,
                        new ColorPickerClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int selectedColor,
                            final Integer[] all) {
                        // The chosen color is stored only in the in-memory resource. It is kept
                        // only when a later saveResource passes the object to update.
                        getResource().color = selectedColor;
                        clickedView.setBackgroundColor(selectedColor);
                    }
                }).setNegativeButton(android.R.string.cancel, null).
                        lightnessSliderOnly().build().show();
            }
        });

        setupNavDrawer(view);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item == null) {
            throw new NullPointerException("item");
        }
        final boolean result;
        // Both actions save first, so the row already holds the edits before another dialog or
        // screen is shown.
        switch (item.getItemId()) {
            case R.id.add:
                saveResource();
                showNewEntityDialog(EntityType.RESOURCE);
                result = true;
                break;
            case R.id.save:
                saveResource();
                final Fragment fragment = new ResourceDetailFragment();
                Bundle args = new Bundle();
                // The next screen receives the resource's uid under the key "resourceId". The
                // saved resource therefore needs a stored uid for that screen to find it.
                args.putLong("resourceId", getResource().uid);
                fragment.setArguments(args);
                replaceFragment(fragment);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Reads the title and description views in turn, writes them into the resource, then updates
     * its row. If getView() is null, because the view is gone, both fields become the text "null".
     */
    public void saveResource() {
        // Missing views leave the text as null, which is stored as "null".
        CharSequence title = null;
        View view = getView();
        if (view != null) {
            final TextView titleView = (TextView) view.findViewById(R.id.title);
            if (titleView != null) {
                title = titleView.getText();
            }
        }
        getResource().name = String.valueOf(title);
        CharSequence description = null;
        view = getView();
        if (view != null) {
            final TextView descriptionView = (TextView) view.findViewById(R.id.description);
            if (descriptionView != null) {
                description = descriptionView.getText();
            }
        }
        getResource().description = String.valueOf(description);
        // update is reached through a cast to ResourceDaoImpl, so resourceDao() must return that
        // class or this line throws ClassCastException.
        final ResourceDao resourceDao = MainActivity.getDatabase().resourceDao();
        ((ResourceDaoImpl) resourceDao).update(getResource());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearViewCache() {}
}
