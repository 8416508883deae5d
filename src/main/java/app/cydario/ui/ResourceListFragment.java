/*
 * Lists the resources of the current tree in a RecyclerView through SimpleListAdapter, with each
 * row bound by CardItemBinder. A tap on a row calls OpenResourceAction, which opens
 * ResourceDetailFragment for that resource. The list menu's delete and add items route to
 * base-class helpers, each given EntityType.RESOURCE. Any other menu item falls through to the
 * base class.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cydario.data.Resource;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResourceListFragment extends BaseTechFragment {

    /**
     * A Kotlin function object that the adapter can call with the tapped position and item. Only
     * the item is used, and the call always returns Unit.INSTANCE.
     */
    final class OpenResourceAction extends Lambda<kotlin.Unit> implements Function2<Integer, Resource, kotlin.Unit> {
        public OpenResourceAction() {
            // The argument 2 is the function's arity and matches the two parameters of Function2.
            super(2);
        }

        @Override
        public kotlin.Unit invoke(Integer position, Resource resource) {
            ResourceDetailFragment fragment = new ResourceDetailFragment();
            // The detail fragment is bound to the tapped resource before it replaces this list.
            BaseTechFragment.withResourceId(fragment, resource);
            replaceFragment(fragment);
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.list_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setSubtitle(getCydaRio().name);
        View view = inflater.inflate(R.layout.recycler_list_with_sidebar, container, false);
        RecyclerView list = (RecyclerView)view.findViewById(R.id.list);
        // If the inflated layout has no view with this id, the screen is shown without an adapter
        // instead of failing.
        if (list != null) {
            // The resources are queried once, when the view is created, and the resulting list is
            // handed to the adapter.
            list.setAdapter(
                    new SimpleListAdapter<Resource>(
                            MainActivity.getDatabase().resourceDao().getResourcesByTree(getCydaRio().uid),
                            R.layout.list_item_card,
                            CardItemBinder.INSTANCE,
                            new OpenResourceAction()));
        }
        setupNavDrawer(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        EntityType RESOURCE = EntityType.RESOURCE;
        switch (item.getItemId()) {
            // Delete and add both pass the same entity type; delete goes through showEntityDetail
            // and add through showNewEntityDialog.
            case R.id.delete:
                showEntityDetail(RESOURCE);
                return true;
            case R.id.add:
                showNewEntityDialog(RESOURCE);
                return true;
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
