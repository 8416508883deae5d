/*
 * Builds the level view of a tech tree. It loads the current tree's techs, records each one's
 * dependents, finds the techs with no prerequisites, and pushes levels down from them along
 * dependency links. It then groups the techs into one titled section per level for a RecyclerView.
 * A tap on a tech swaps in a TechFragment for it, and the options menu offers adding a tech or
 * showing entity detail.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cydario.ui.CydaRioAdapter.TechSection;
import app.cydario.data.Tech;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TechListFragment extends BaseTechFragment {
    // Raises every successor's level to at least one above this tech, recursively.
    public static final void propagateLevels(long techID, SparseArray<Tech> techsById) {
        // Ids are narrowed to int for SparseArray keys, so each id must fit in an int and every
        // child must already be in the map, else get returns null.
        Tech tech = techsById.get((int) techID);
        Collection<Long> collection = tech.childIds;
        if (collection == null) {
            // childIds is filled in by onCreateView before any propagation, so a null value
            // means this tech was never loaded into the map.
            Intrinsics.throwUninitializedPropertyAccessException("childIds");
            throw null;
        }
        for (Long num : collection) {
            long longValue = num.longValue();
            // Recursion continues only when a level actually rises, so a child that is already
            // deep enough stops the walk; e.g. with A→C and A→B→C and A at 0, C ends at 2
            // whichever path is seen first.
            if (techsById.get((int) longValue).rank < tech.rank + 1) {
                techsById.get((int) longValue).rank = tech.rank + 1;
                propagateLevels(longValue, techsById);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Both arguments must be non-null; the list menu is inflated into the given menu.
        if (menu == null) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            throw null;
        }
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.list_menu, menu);
        } else {
            Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        setSubtitle(getCydaRio().name);
        View inflated = inflater.inflate(R.layout.recycler_list_with_sidebar, container, false);
        RecyclerView list = (RecyclerView) inflated.findViewById(R.id.list);
        if (list != null) {
            List<Tech> techs = MainActivity.getDatabase().techDao().getTechsForTree(getCydaRio().uid);
            SparseArray<Tech> techsById = new SparseArray<>();
            // Every tech is indexed by id and given its dependent ids before any level is
            // propagated, since propagation reads the childIds of each tech it reaches.
            for (Tech tech : techs) {
                techsById.append((int) tech.uid, tech);
                tech.childIds = MainActivity.getDatabase().preTechDao().getDependentTechIds(tech.uid);
            }
            List<Tech> rootTechs = new ArrayList<>();
            for (Object obj : techs) {
                // A root is a tech with no prerequisites; finding roots costs one extra query per
                // tech.
                if (((ArrayList) MainActivity.getDatabase().preTechDao().getPreTechs(((Tech) obj).uid)).isEmpty()) {
                    rootTechs.add((Tech) obj);
                }
            }
            // Same effect as calling propagateLevels on each root: the first two levels are walked
            // inline and deeper ones by recursion, starting from whatever rank the loaded techs
            // carry.
            for (Tech rt : rootTechs) {
                Tech tech2 = techsById.get((int) rt.uid);
                Collection<Long> collection = tech2.childIds;
                if (collection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childIds");
                    throw null;
                }
                for (Long num : collection) {
                    long longValue = num.longValue();
                    if (techsById.get((int) longValue).rank < tech2.rank + 1) {
                        techsById.get((int) longValue).rank = tech2.rank + 1;
                        Tech rootTech = techsById.get((int) longValue);
                        Collection<Long> collection2 = rootTech.childIds;
                        if (collection2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("childIds");
                            throw null;
                        }
                        for (Long num2 : collection2) {
                            long longValue2 = num2.longValue();
                            if (techsById.get((int) longValue2).rank < rootTech.rank + 1) {
                                techsById.get((int) longValue2).rank = rootTech.rank + 1;
                                propagateLevels(longValue2, techsById);
                            }
                        }
                    }
                }
            }
            int i = 0;
            SparseArray<TechSection> categoryByLevel = new SparseArray<>();
            // Techs are bucketed by final level in query order; the first tech at a level creates
            // its section, titled by formatting the level string resource with the level number.
            for (Tech it : techs) {
                if (categoryByLevel.get(it.rank) != null) {
                    TechSection levelCategory = categoryByLevel.get(it.rank);
                    levelCategory.techs.add(it);
                } else {
                    int i2 = it.rank;
                    String name = getResources().getString(R.string.level);
                    Intrinsics.checkNotNullExpressionValue(name, "resources.getString(R.string.level)");
                    Object[] objArr = {Integer.valueOf(it.rank)};
                    String format = String.format(name, Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    List levelTechs = new ArrayList(Arrays.asList(new Tech[]{it}));
                    categoryByLevel.put(i2, new TechSection(format, levelTechs));
                }
            }
            List<TechSection> categories = new ArrayList<>();
            // Sections are read back by level from 0 up to the number of sections minus one, which
            // assumes the levels form a gap-free run from 0; e.g. levels {0,1,2} give three
            // sections in order, while a missing level would yield null and fail the not-null
            // check.
            int containerId = categoryByLevel.size();
            while (i < containerId) {
                TechSection levelCategory2 = categoryByLevel.get(i);
                Intrinsics.checkNotNullExpressionValue(levelCategory2, "categoryByLevel[i]");
                categories.add(levelCategory2);
                i++;
            }
            // Opens the tapped tech in a TechFragment that replaces this list fragment; a null
            // tech fails Kotlin's parameter check.
            class TechClickHandler extends Lambda<Unit> implements Function1<Tech, Unit> {
                public TechClickHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(Tech tech) {
                    openTech(tech);
                    return Unit.INSTANCE;
                }

                public final void openTech(Tech it2) {
                    if (it2 != null) {
                        TechListFragment cydaRioFragment2 = TechListFragment.this;
                        TechFragment fragment = new TechFragment();
                        BaseTechFragment.withTechId(fragment, it2);
                        cydaRioFragment2.replaceFragment(fragment);
                        return;
                    }
                    Intrinsics.checkNotNullParameter(it2, "it");
                    throw null;
                }
            }
            TechClickHandler onTechClick = new TechClickHandler();
            list.setAdapter(new CydaRioAdapter(categories, onTechClick));
        }
        // Runs whether or not the layout had a list view, so the nav drawer is set up either way.
        Intrinsics.checkNotNullExpressionValue(inflated, "view");
        setupNavDrawer(inflated);
        return inflated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseTechFragment.EntityType entityType = BaseTechFragment.EntityType.TECH;
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        int itemId = item.getItemId();
        // The add item opens the new-tech dialog, the delete item shows tech entity detail, and
        // any other item goes to the superclass; handled items return true.
        if (itemId == R.id.add) {
            showNewEntityDialog(entityType);
        } else if (itemId != R.id.delete) {
            return super.onOptionsItemSelected(item);
        } else {
            showEntityDetail(entityType);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearFindViewByIdCache() {}
}
