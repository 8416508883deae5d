/*
 * Shows one resource of the current tree: its name, a swatch filled with its color and its
 * description, under the tree name as subtitle. The entity menu offers editing, which replaces
 * this screen with ResourceEditFragment and passes the resource's uid under the argument key
 * "resourceId". Every other menu item falls through to the base class.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cydario.data.Resource;

import welmefen.tech_tree.R;

public final class ResourceDetailFragment extends BaseTechFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.entity_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setSubtitle(getCydaRio().name);
        View view = inflater.inflate(R.layout.resource, container, false);
        ((TextView)view.findViewById(R.id.title)).setText(getResource().name);
        // The stored color is applied directly as a packed color int to the swatch view's
        // background.
        view.findViewById(R.id.color).setBackgroundColor(getResource().color);
        // An empty description hides its view. A null description fails the first test and is
        // passed to setText as null.
        if ("".equals(getResource().description))
            ((TextView)view.findViewById(R.id.description)).setVisibility(View.GONE);
        else if (!"".equals(getResource().description))
            ((TextView) view.findViewById(R.id.description)).setText(getResource().description);
        setupNavDrawer(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the uid is handed on, so the edit screen has to load the resource itself from
            // that id.
            case R.id.edit: {
                Fragment fragment = new ResourceEditFragment();
                Resource resource = getResource();
                Bundle bundle = new Bundle();
                bundle.putLong("resourceId", resource.uid);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearViewCache() {
    }
}
