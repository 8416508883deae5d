/*
 * Shows the techs below a root as a flat, indented list that expands and collapses in place. The
 * constructor loads the root's dependents as depth-0 rows. A tap on a row's indicator either
 * splices that tech's dependents in right after it or removes its visible descendants, then
 * updates the chevron and the expanded flag.
 */
package app.cydario.ui;

import android.widget.ImageView;

import app.cydario.data.Tech;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ExpandableTechAdapter extends TreeAdapter {

    public final List<TreeElement> nodes;

    @Override
    public List<TreeElement> getElements() {
        return this.nodes;
    }

    /**
     * A tech is a leaf when no other tech depends on it.
     */
    @Override
    public boolean isLeaf(long techId) {
        return MainActivity.getDatabase().preTechDao().getDependentTechs(techId).isEmpty();
    }

    @Override
    public void onInflateClick(int pos, ImageView indicator) {
        TreeElement node = this.nodes.get(pos);
        // Collapsing relies on a node's visible descendants sitting directly below it; e.g. a node
        // at position 3 with 2 of them clears positions 4 and 5 and reports the removed range (4,
        // 2).
        if (node.expanded) {
            // collapse: drop every visible descendant below the node
            int count = countDescendants(node);
            this.nodes.subList(pos + 1, pos + count + 1).clear();
            notifyItemRangeRemoved(pos + 1, count);
            indicator.setImageResource(R.drawable.ic_chevron_right_black_24dp);
            node.expanded = false;
            return;
        }
        // Children are fetched fresh on each expand, one level deeper than the node, and replace
        // any children list kept from an earlier expansion.
        List<Tech> dependentTechs = MainActivity.getDatabase().preTechDao().getDependentTechs(node.tech.uid);
        ArrayList arrayList = new ArrayList(dependentTechs.size());
        for (Tech child : dependentTechs) {
            arrayList.add(new TreeElement(child, node.depth + 1));
        }
        node.children = arrayList;
        this.nodes.addAll(pos + 1, arrayList);
        notifyItemRangeInserted(pos + 1, node.children.size());
        indicator.setImageResource(R.drawable.ic_expand_more_black_24dp);
        node.expanded = true;
    }

    public ExpandableTechAdapter(long rootId, Function2<? super Integer, ? super Tech, Unit> onElementClick) {
        super(onElementClick);
        // rootId itself gets no row; only its dependents appear, at depth 0.
        List<Tech> dependentTechs = MainActivity.getDatabase().preTechDao().getDependentTechs(rootId);
        ArrayList arrayList = new ArrayList(dependentTechs.size());
        for (Tech it : dependentTechs) {
            arrayList.add(new TreeElement(it, 0));
        }
        this.nodes = CollectionsKt.toMutableList((Collection) arrayList);
    }
}
