/*
 * Edit form for one unit of the current tree. It loads the unit's name and description into text
 * fields, and wires the resources and characteristics buttons to UnitEditClickListener. saveUnit
 * copies the fields back into the unit and updates its database row; it runs before every path
 * that leaves the form. Saving through the menu then opens UnitDetailFragment, and adding opens
 * the new-entity dialog for units.
 */
package app.cydario.ui;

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

import app.cydario.data.Unit;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

public final class UnitEditFragment extends BaseTechFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.edit_fragment_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setSubtitle(getCydaRio().name);
        View view = inflater.inflate(R.layout.unit_edit, container, false);
        ((EditText)view.findViewById(R.id.title)).setText(getUnit().name);
        ((EditText)view.findViewById(R.id.description)).setText(getUnit().description);
        ((Button)view.findViewById(R.id.resources)).setOnClickListener(new UnitEditClickListener(0, this));
        ((Button)view.findViewById(R.id.characteristics)).setOnClickListener(new UnitEditClickListener(1, this));
        setupNavDrawer(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save: {
                // The row is saved before the detail screen is built, so that screen shows the new
                // values.
                saveUnit();
                Fragment fragment = new UnitDetailFragment();
                Unit unit = getUnit();
                Bundle bundle = new Bundle();
                // The detail screen receives the unit only as its uid, under the argument key
                // "unitId".
                bundle.putLong("unitId", unit.uid);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                return true;
            }
            case R.id.add:
                // Unsaved edits are written first, so opening the new-unit dialog does not lose
                // them.
                saveUnit();
                showNewEntityDialog(EntityType.UNIT);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads both fields from the current view, stores them on the unit and updates its row. If the
     * view or a field cannot be found, the value stays null and String.valueOf turns it into the
     * text "null", which is then stored.
     */
    public final void saveUnit()
    {
        CharSequence name = null;
        View view = getView();
        if (view != null) {
            TextView title = (TextView) view.findViewById(R.id.title);
            if (title != null) {
                name = title.getText();
            }
        }
        getUnit().name = String.valueOf(name);
        CharSequence description = null;
        View view2 = getView();
        if (view2 != null) {
            TextView descriptionView = (TextView) view2.findViewById(R.id.description);
            if (descriptionView != null) {
                description = descriptionView.getText();
            }
        }
        getUnit().description = String.valueOf(description);
        // Persists the unit with both fields as set just above; this runs even when neither field
        // could be read.
        MainActivity.getDatabase().unitDao().update(getUnit());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearViewCache() {
    }
}
