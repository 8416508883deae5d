/*
 * Shows one tech of the current tree: its name, a computed level, resource and characteristic
 * tables, description, unit button, benefits list, and title cards for prerequisite and dependent
 * techs. The level is recomputed on each onCreateView from every tech of the tree and their
 * dependency links, read from the DAOs. The options menu either opens TechEditFragment or toggles
 * the favorite flag and saves it. fillTableRows is shared with BenefitDialog and builds table rows
 * through a row factory.
 */
package app.cydario.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;

import app.cydario.data.Benefit;
import app.cydario.data.Described;
import app.cydario.data.Tech;
import app.cydario.data.TechDao;
import app.cydario.data.Unit;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TechFragment extends BaseTechFragment {
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Either null argument ends in the exception thrown by checkNotNullParameter; the throw after
    // it is not reached.
    if (menu == null) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      throw null;
    } else if (menuInflater == null) {
      Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
      throw null;
    } else {
      menuInflater.inflate(R.menu.tech_menu, menu);
      MenuItem menuItem;
      // Only favorites change the icon here; otherwise the icon from tech_menu stays as it is.
      if (getTech().favorite && (menuItem = menu.findItem(R.id.favorite)) != null) {
        menuItem.setIcon(R.drawable.ic_star_gold_24dp);
      }
      return;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    }
    // Needed so that onCreateOptionsMenu runs and the edit and favorite items appear.
    setHasOptionsMenu(true);

    setSubtitle(getCydaRio().name);

    View theView = inflater.inflate(R.layout.tech, container, false);
    // The prerequisite card is set up only when the tech has at least one prerequisite; otherwise
    // pre_techs gets no adapter here.
    if (!MainActivity.getDatabase().preTechDao().getPreTechs(getTech().uid).isEmpty()) {
      RecyclerView preTechs = (RecyclerView) theView.findViewById(R.id.pre_techs);
      // A single title string gives a list of exactly one card; the PreTechsAdapterLambda passed
      // with it can later replace this adapter with the prerequisite tree.
      List<String> dataSource =
          Collections.singletonList(preTechs.getResources().getString(R.string.pre_techs));
      PreTechsAdapterLambda onBind = new PreTechsAdapterLambda(preTechs, this);

      CardItemBinder binder = CardItemBinder.INSTANCE;
      preTechs.setAdapter(new SimpleListAdapter(dataSource, R.layout.list_item_card, binder,
                                                onBind));
    }
    Tech tech = getTech();

    View findViewById = theView.findViewById(R.id.title);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.title)");
    ((TextView)findViewById).setText(tech.name);
    findViewById = theView.findViewById(R.id.level);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.level)");
    TextView textView = (TextView)findViewById;

    Resources resources = getResources();
    String format = resources.getString(R.string.level);
    Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.string.level)");

    // Level of a tech: techs without prerequisites start the chains, every
    // successor sits one level above its deepest prerequisite.
    Tech cur = tech;
    // Each tech of the tree is keyed by its uid cast to int, and its childIds is filled with the
    // ids of the techs that depend on it, so the passes below work only on these in-memory
    // objects.
    List<Tech> techs = MainActivity.getDatabase().techDao().getTechsForTree(cur.cydaRio);
    SparseArray<Tech> map = new SparseArray<>();
    for (Tech t : techs) {
      map.append((int)t.uid, t);
      t.childIds = MainActivity.getDatabase().preTechDao().getDependentTechIds(t.uid);
    }

    {
    // Roots are the techs that have no prerequisite at all.
    ArrayList entryList = new ArrayList();
      for (Tech t : techs) {
        if (MainActivity.getDatabase().preTechDao().getPreTechs(t.uid).isEmpty()) {
          entryList.add(t);
        }
      }

      // Ranks are pushed down the dependency links from each root by a max rule: a child is raised
      // to its parent's rank + 1 only when it is lower, so a tech reachable by several paths ends
      // at the longest one. Three levels are written out here, and from the fourth level on
      // TechListFragment.propagateLevels continues from child2Uid.
      for (Tech root : (List<Tech>)entryList) {
        int rootId = (int) root.uid;
        for (Number n : map.get(rootId).childIds) {
          int childId = n.intValue();
          // Example: with root A at rank 0, its child B at 0 is raised to 1 and B's child C to 2;
          // if C is later reached through a parent at rank 3 it becomes 4, and a later path
          // through a rank-1 parent leaves it at 4. The walk goes below a child only when that
          // child was raised.
          if (map.get(childId).rank < map.get(rootId).rank + 1) {
            map.get(childId).rank = map.get(rootId).rank + 1;
            for (Number nLevel1 : map.get(childId).childIds) {
              int child1Id = nLevel1.intValue();
              if (map.get(child1Id).rank < map.get(childId).rank + 1) {
                map.get(child1Id).rank = map.get(childId).rank + 1;
                for (Number nLevel2 : map.get(child1Id).childIds) {
                  long child2Uid = nLevel2.longValue();
                  int child2Id = (int) child2Uid;
                  if (map.get(child2Id).rank < map.get(child1Id).rank + 1) {
                    map.get(child2Id).rank = map.get(child1Id).rank + 1;
                    TechListFragment.propagateLevels(child2Uid, map);
                  }
                }
              }
            }
          }
        }
      }
    }

    // The rank comes from this tech's own entry in the map, so it is the value just computed
    // rather than one read from the object returned by getTech().
    Object[] formatArgs = new Object[] {map.get((int)tech.uid).rank};
    // The level string resource serves as the format pattern, with the rank as its only argument.
    String levelText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    Intrinsics.checkNotNullExpressionValue(levelText, "java.lang.String.format(format, *args)");
    textView.setText((CharSequence)levelText);
    View resources1 = theView.findViewById(R.id.resources);
    Intrinsics.checkNotNullExpressionValue(resources1, "view.findViewById(R.id.resources)");
    TableLayout resourceTable = (TableLayout)resources1;
    // Resource rows come from kind 0 of TechRowFactory; an empty list hides the table.
    fillTableRows(resourceTable, MainActivity.getDatabase().resourceMappingDao().getResourcesForTech(getTech().uid), new TechRowFactory(0, inflater, container));
    // Only an exact empty string hides the description; a null description is not equal to "" and
    // is passed to setText.
    if (Intrinsics.areEqual(getTech().description, "")) {
      findViewById = theView.findViewById(R.id.description);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.description)");
      ((TextView)findViewById).setVisibility(View.GONE);
    } else {
      findViewById = theView.findViewById(R.id.description);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.description)");
      ((TextView)findViewById).setText(getTech().description);
    }
    resources1 = theView.findViewById(R.id.characteristics);
    Intrinsics.checkNotNullExpressionValue(resources1, "view.findViewById(R.id.characteristics)");
    // Characteristic rows use kind 1 of TechRowFactory.
    fillTableRows((TableLayout)resources1, MainActivity.getDatabase().characteristicsDao().getByTech(getTech().uid), new TechRowFactory(1, inflater, container));
    Long unitId = getTech().unit;
    // A tech without a unit hides the unit view; otherwise the unit is loaded once here and its
    // name labels the button.
    if (unitId == null) {
      findViewById = theView.findViewById(R.id.unit);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.unit)");
      ((TextView)findViewById).setVisibility(View.GONE);
    } else {
      Unit unit = MainActivity.getDatabase().unitDao().getUnitById(unitId);
      findViewById = (View)theView.findViewById(R.id.unit);
      Intrinsics.checkNotNullExpressionValue(findViewById, "unitButton");
      Button unitButton = (Button)findViewById;
      unitButton.setText((CharSequence)unit.name);
      unitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          BaseTechFragment fragment = TechFragment.this;
          UnitDetailFragment unitFragment = new UnitDetailFragment();
          BaseTechFragment.withUnitId(unitFragment, unit);
          // Here navigation goes through the base class's replaceFragment, not a direct
          // transaction as in BenefitDialog.
          fragment.replaceFragment(unitFragment);
        }
      });
    }
    resources1 = theView.findViewById(R.id.benefits);
    Intrinsics.checkNotNullExpressionValue(resources1, "view.findViewById<RecyclerView>(R.id.benefits)");
    RecyclerView benefits = (RecyclerView)resources1;
    // BenefitAdapter receives this tech's benefits together with a BenefitClickHandler, which
    // opens a BenefitDialog for a given benefit.
    benefits.setAdapter(new BenefitAdapter(MainActivity.getDatabase().benefitDao().getBenefitsByTech(getTech().uid), new BenefitClickHandler()));
    // The dependent-techs card follows the same one-title pattern as the prerequisite card, with
    // SucTechsAdapterLambda as its callback.
    if (!MainActivity.getDatabase().preTechDao().getDependentTechs(getTech().uid).isEmpty()) {
      RecyclerView sucTechs = (RecyclerView)theView.findViewById(R.id.suc_techs);
      List<String> sucTitles = Collections.singletonList(sucTechs.getResources().getString(R.string.suc_techs));
      SucTechsAdapterLambda onBindSuc = new SucTechsAdapterLambda(sucTechs, this);
      CardItemBinder sucBinder = CardItemBinder.INSTANCE;
      sucTechs.setAdapter(new SimpleListAdapter(sucTitles, R.layout.list_item_card, sucBinder, onBindSuc));
    }
    Intrinsics.checkNotNullExpressionValue(theView, "view");
    setupNavDrawer(theView);
    return theView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item == null) {
      Intrinsics.checkNotNullParameter(item, "item");
      throw null;
    }
    boolean handled = true;
    switch(item.getItemId()) {
      // The edit screen receives only the id, under "techId".
      case R.id.edit:
        Fragment editFragment = new TechEditFragment();
        Tech editedTech = getTech();
        if (editedTech == null) {
          Intrinsics.checkNotNullParameter(editedTech, "tech");
          throw null;
        }
        Bundle args = new Bundle();
        args.putLong("techId", editedTech.uid);
        editFragment.setArguments(args);
        replaceFragment(editFragment);
        break;
      case R.id.favorite:
        // The flag is flipped on the object from getTech() and the icon is updated to match; then
        // the whole tech is written with updateTech.
        if (getTech().favorite) {
          item.setIcon(R.drawable.ic_star_border_gold_24dp);
          getTech().favorite = false;
        } else if (!getTech().favorite) {
          item.setIcon(R.drawable.ic_star_gold_24dp);
          getTech().favorite = true;
        }

        TechDao techDao = MainActivity.getDatabase().techDao();
        Tech favoriteTech = getTech();
        techDao.updateTech(favoriteTech);
        break;
      default:
        // For items other than edit and favorite, the base class decides the return value.
        handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  /**
   * Opens a benefit dialog for the tapped benefit. The return value is kotlin.Unit.
   */
  private final class BenefitClickHandler extends Lambda<kotlin.Unit> implements Function1<Benefit, kotlin.Unit> {
    /**
     * withBenefitId prepares the dialog from the tapped benefit; BenefitDialog reads its id from
     * the "benefitId" argument and is shown in the parent fragment manager under the tag
     * "benefitDialog".
     */
    @Override
    public kotlin.Unit invoke(Benefit it) {
      if (it == null) {
        Intrinsics.checkNotNullParameter(it, "it");
        throw null;
      } else {
        DialogFragment dialog = new BenefitDialog();
        BaseTechFragment.withBenefitId(dialog, it);
        dialog.show(TechFragment.this.getParentFragmentManager(), "benefitDialog");
        return kotlin.Unit.INSTANCE;
      }
    }

    BenefitClickHandler() {
      super(1);
    }
  }

  /**
   * Each entity becomes one row: its name goes into R.id.name, its description into R.id.amount,
   * and any id other than -1 is used directly as the row's background color. Rows are appended
   * after the layout's existing children. An empty list hides the whole layout and adds nothing.
   */
  public static final void fillTableRows(TableLayout layout, List<? extends Described> entities, Function0<? extends View> rowFactory) {
    if (entities.isEmpty()) {
      layout.setVisibility(View.GONE);
    } else {
      Iterator<? extends Described> iterator = entities.iterator();

      while (iterator.hasNext()) {
        Described entity = iterator.next();
        // The factory has to return a new view on every call, because a view that already has a
        // parent cannot be added to the layout again.
        View row = rowFactory.invoke();
        View cell = row.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(cell, "row.findViewById<TextView>(R.id.name)");
        ((TextView)cell).setText((CharSequence)entity.getName());
        cell = row.findViewById(R.id.amount);
        Intrinsics.checkNotNullExpressionValue(cell, "row.findViewById<TextView>(R.id.amount)");
        ((TextView)cell).setText((CharSequence)entity.getDescription());
        // Example: an entity with id -1 keeps the row layout's own background, while an id of
        // 0xFFFF0000 gives the row an opaque red background.
        if (entity.getId() != -1) {
          row.setBackgroundColor(entity.getId());
        }

        layout.addView(row);
      }

    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Empty; there is no view cache to clear.
   */
  public void clearFindViewByIdCache() {
  }
}
