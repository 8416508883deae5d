/*
 * Shows one unit of the current CydaRio: its name, a table of resources, its description, a table
 * of characteristics and a list of related techs. Both tables are filled through
 * TechFragment.fillTableRows with rows made by UnitRowFactory. The techs come from a hand-written
 * Room query read straight from a cursor. Tapping a tech opens TechFragment for it, and the edit
 * menu item opens UnitEditFragment with the unit's uid.
 */
package app.cydario.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import app.cydario.data.CharacteristicDaoImpl;
import app.cydario.data.ResourceMappingDaoImpl;
import app.cydario.data.Tech;
import app.cydario.data.TechDaoImpl;
import app.cydario.data.Unit;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitDetailFragment extends BaseTechFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }

        setHasOptionsMenu(true);
        setSubtitle(getCydaRio().name);
        View view = layoutInflater.inflate(R.layout.unit, container, false);
        TextView textView = (TextView) view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById<TextView>(R.id.title)");
        textView.setText(getUnit().name);
        TableLayout tableLayout = (TableLayout) view.findViewById(R.id.resources);
        Intrinsics.checkNotNullExpressionValue(tableLayout, "view.findViewById(R.id.resources)");
        // The factory passed here yields a fresh tablerow view on each call; type 0 is used for
        // resources and type 1 for characteristics below.
        TechFragment.fillTableRows(tableLayout,
                ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao()).getResourcesForUnit(getUnit().uid),
                new UnitRowFactory(0, layoutInflater, container));
        // An empty description hides the view instead of leaving a blank gap; otherwise the text
        // is shown.
        if (Intrinsics.areEqual(getUnit().description, "")) {
             TextView descriptionTextView = view.findViewById(R.id.description);
             Intrinsics.checkNotNullExpressionValue(descriptionTextView, "view.findViewById<TextView>(R.id.description)");
             descriptionTextView.setVisibility(View.GONE);
        } else {
             TextView descriptionTextView = view.findViewById(R.id.description);
             Intrinsics.checkNotNullExpressionValue(descriptionTextView, "view.findViewById<TextView>(R.id.description)");
             descriptionTextView.setText(getUnit().description);
        }
        TableLayout characteristicsTableLayout = view.findViewById(R.id.characteristics);
        Intrinsics.checkNotNullExpressionValue(characteristicsTableLayout, "view.findViewById(R.id.characteristics)");
        TechFragment.fillTableRows(characteristicsTableLayout,
                ((CharacteristicDaoImpl) MainActivity.getDatabase().characteristicsDao()).getByUnit(getUnit().uid),
                new UnitRowFactory(1, layoutInflater, container));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.techs);
        long unitId = getUnit().uid;
        TechDaoImpl techDao = (TechDaoImpl) MainActivity.getDatabase().techDao();
        // Techs that belong to this unit directly or through one of their benefits
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT Tech.* FROM Tech\n        LEFT JOIN Benefit ON Benefit.tech = Tech.uid\n        WHERE Tech.unit = ? OR Benefit.unit = ?",
                2);
        query.bindLong(1, unitId);
        query.bindLong(2, unitId);
        techDao.db.b();
        Cursor cursor = DBUtil.query(techDao.db, query, false, null);
        ArrayList<Tech> techs;
        try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // fails at once if a column is missing from the result.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int cydaRioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cydaRio");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int count = cursor.getCount();
            // The cursor's row count presizes the list; rows are then added in cursor order.
            techs = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                long uid = cursor.getLong(uidIndex);
                long cydaRio = cursor.getLong(cydaRioIndex);
                String name = cursor.getString(nameIndex);
                String description = cursor.getString(descriptionIndex);
                // unit is nullable, so a SQL NULL becomes null rather than whatever number getLong
                // would return.
                Long unit = cursor.isNull(unitIndex) ? null : Long.valueOf(cursor.getLong(unitIndex));
                // favorite is stored as an integer; any non-zero value means true.
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                techs.add(new Tech(uid, cydaRio, name, description, unit, favorite));
            }
        } finally {
            // Runs even when reading fails, so the cursor is closed and the query object goes back
            // to Room's pool in every case.
            cursor.close();
            query.release();
        }
        TechClickHandler clickHandler = new TechClickHandler();
        CardItemBinder cardItemBinder = CardItemBinder.INSTANCE;
        recyclerView.setAdapter(new SimpleListAdapter<>(techs, R.layout.list_item_card, cardItemBinder, clickHandler));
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

        menuInflater.inflate(R.menu.entity_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            Intrinsics.checkNotNullParameter(menuItem, "item");
            throw null;
        }
        // Only the edit item is handled here; every other item goes to the base class.
        if (menuItem.getItemId() != R.id.edit)
            return super.onOptionsItemSelected(menuItem);

        UnitEditFragment fragment = new UnitEditFragment();
        Unit unit = getUnit();
        if(unit == null) {
            Intrinsics.checkNotNullParameter(unit, "unit");
            throw null;
        }
        Bundle bundle = new Bundle();
        // UnitEditFragment receives the unit as its uid under the unitId key, not as the object.
        bundle.putLong("unitId", unit.uid);
        fragment.setArguments(bundle);

        replaceFragment(fragment);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearFindViewByIdCache() {
    }

    /**
     * Opens the tapped tech in a new TechFragment set up by withTechId, replacing this fragment.
     */
    private final class TechClickHandler extends Lambda<kotlin.Unit> implements Function2<Integer, Tech, kotlin.Unit> {
        TechClickHandler() {
            super(2);
        }

        @Override
        public kotlin.Unit invoke(Integer position, Tech tech) {
            if (tech != null) {
                UnitDetailFragment fragment = UnitDetailFragment.this;
                TechFragment techFragment = new TechFragment();
                BaseTechFragment.withTechId(techFragment, tech);
                fragment.replaceFragment(techFragment);
                return kotlin.Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(tech, "it");
            throw null;
        }
    }
}
