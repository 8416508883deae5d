/*
 * Lists the entities of one kind, chosen by the entity argument, as cards with a remove button,
 * and routes remove taps to DeleteEntityListener for a confirmed delete. The kind decides which
 * DAO query fills the list, scoped to the current CydaRio or the current tech where needed. The
 * result is copied into a mutable list that the adapter and the delete listener share.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cydario.data.BenefitDaoImpl;
import app.cydario.data.ResourceDaoImpl;
import app.cydario.data.TechDaoImpl;
import app.cydario.data.CydaRioDaoImpl;
import app.cydario.data.UnitDaoImpl;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class EntityListFragment extends BaseTechFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        Bundle bundle = getArguments();
        // Without arguments or an entity entry the name stays NO_ENTITY. valueOf throws
        // IllegalArgumentException for any name that is not an EntityType constant.
        String entityName = "NO_ENTITY";
        if(bundle != null) {
            String string = bundle.getString("entity", "NO_ENTITY");
            if (string != null) {
                entityName = string;
            }
        }
        EntityType entity = EntityType.valueOf(entityName);
        View view = inflater.inflate(R.layout.recycler_list_with_sidebar, container, false);
        RecyclerView listView = (RecyclerView)view.findViewById(R.id.list);
        if(listView != null) {
            List list;
            // The constant's ordinal picks the query. Ordinals 0, 2 and 3 read by the current
            // CydaRio uid, 1 reads every tech tree and 4 reads the benefits of the current tech.
            // Any further constant reaches the default branch and throws.
            switch(entity.ordinal()) {
                case 0:
                    list = ((TechDaoImpl) MainActivity.getDatabase().techDao()).getTechsForTree(getCydaRio().uid);
                    break;
                case 1:
                    list = ((CydaRioDaoImpl) MainActivity.getDatabase().cydaRioDao()).getAllTechTrees();
                    break;
                case 2:
                    list = ((UnitDaoImpl) MainActivity.getDatabase().unitDao()).getUnitsByCydaRio(getCydaRio().uid);
                    break;
                case 3:
                    list = ((ResourceDaoImpl) MainActivity.getDatabase().resourceDao()).getResourcesByTree(getCydaRio().uid);
                    break;
                case 4:
                    list = ((BenefitDaoImpl) MainActivity.getDatabase().benefitDao()).getBenefitsByTech(getTech().uid);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The adapter and DeleteEntityListener receive the same mutable copy, so both work on
            // one list.
            List items = CollectionsKt.toMutableList(list);
            listView.setAdapter(new SimpleListAdapter<>(items, R.layout.list_item_card_remove, CardItemBinder.INSTANCE, new DeleteEntityListener(listView, items, this, entity, container)));
        }
        // The options menu and the nav drawer are set up whether or not the list view was found in
        // the layout.
        setHasOptionsMenu(true);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        setupNavDrawer(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearFindViewByIdCache() {
    }
}
