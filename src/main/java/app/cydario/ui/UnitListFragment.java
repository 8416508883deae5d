/*
 * Lists the units of the current CydaRio as cards and handles the add and delete items of the
 * options menu. A tap on a card opens UnitDetailFragment for that unit through withUnitId. The add
 * item calls showNewEntityDialog and the delete item calls showEntityDetail, both with
 * EntityType.UNIT.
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

import app.cydario.data.Unit;
import app.cydario.data.UnitDaoImpl;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitListFragment extends BaseTechFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        setHasOptionsMenu(true);
        // The toolbar subtitle shows the current CydaRio's name above its unit list.
        setSubtitle(getCydaRio().name);
        View view = inflater.inflate(R.layout.recycler_list_with_sidebar, container, false);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
        // If the layout has no list view, the screen is still returned with its nav drawer but
        // without rows.
        if(listView != null) {
            List units = ((UnitDaoImpl) MainActivity.getDatabase().unitDao()).getUnitsByCydaRio(getCydaRio().uid);
            // Units are read once when the view is created, and the DAO's list goes to the adapter
            // as it is.
            listView.setAdapter(new SimpleListAdapter<>(units, R.layout.list_item_card, CardItemBinder.INSTANCE, new UnitClickHandler()));
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        setupNavDrawer(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            throw null;
        }
        if (menuInflater == null) {
            Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
            throw null;
        }
        menuInflater.inflate(R.menu.list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        EntityType entityType = EntityType.UNIT;
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        // Both add and delete consume the event by returning true; any other item is left to the
        // base class.
        if(item.getItemId() != R.id.add) {
            if(item.getItemId() != R.id.delete) {
                return super.onOptionsItemSelected(item);
            }
            showEntityDetail(entityType);
        } else {
            showNewEntityDialog(entityType);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearFindViewByIdCache() {
    }

    /**
     * Turns a tap on a unit card into navigation: a detail fragment is given the unit's id and
     * replaces the current fragment.
     */
    private final class UnitClickHandler extends Lambda<kotlin.Unit> implements Function2<Integer, Unit, kotlin.Unit> {
        UnitClickHandler() {
            super(2);
        }

        @Override
        public kotlin.Unit invoke(Integer position, Unit unit) {
            if (unit != null) {
                UnitListFragment fragment = UnitListFragment.this;
                UnitDetailFragment unitDetailFragment = new UnitDetailFragment();
                BaseTechFragment.withUnitId(unitDetailFragment, unit);
                fragment.replaceFragment(unitDetailFragment);
                return kotlin.Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(unit, "it");
            throw null;
        }
    }
}
