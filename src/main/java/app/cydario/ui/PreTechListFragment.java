/*
 * Lets the user choose the prerequisite techs of one tech within the ItemSelectionDialog flow.
 * onCreate loads the tech named by "techId" and builds the candidates: every tech of its tree,
 * minus the tech itself and its current prerequisites, in reverse order. The selected list is read
 * again from the prerequisite table on each call. Adding inserts a PreTech link and removing
 * deletes it, and both return the tech so it can move between the two lists. The amount field is
 * hidden.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.cydario.data.PreTech;
import app.cydario.data.PreTechDao;
import app.cydario.data.PreTechDaoImpl;
import app.cydario.data.Tech;
import app.cydario.data.TechDao;
import app.cydario.data.TechDaoImpl;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.List;

public final class PreTechListFragment extends ItemSelectionDialog {
    public Tech tech;
    public List<Tech> preTechCandidates;

    public PreTechListFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // getLong without a default gives 0 when the key is absent.
            long techId = arguments.getLong("techId");
            tech = ((TechDaoImpl) MainActivity.getDatabase().techDao()).getTechById(techId);
        }

        TechDao techDao = MainActivity.getDatabase().techDao();
        // Needs tech loaded above, so this fragment must be created with arguments.
        List<Tech> candidates = CollectionsKt.toMutableList(((TechDaoImpl) techDao).getTechsForTree(tech.cydaRio));
        preTechCandidates = candidates;
        // Both removals find entries through Tech.equals.
        candidates.remove(tech);
        PreTechDao preTechDao = MainActivity.getDatabase().preTechDao();
        preTechCandidates.removeAll(((PreTechDaoImpl) preTechDao).getPreTechs(tech.uid));
        Collections.reverse(preTechCandidates);
    }

    @Override
    public List<Tech> getSelectedItems() {
        PreTechDao preTechDao = MainActivity.getDatabase().preTechDao();
        // Copies the query result into a mutable list on each call.
        return CollectionsKt.toMutableList(((PreTechDaoImpl) preTechDao).getPreTechs(tech.uid));
    }

    @Override
    public Object removeItem(Object item) {
        Tech listItem = (Tech) item;
        PreTechDao preTechDao = MainActivity.getDatabase().preTechDao();
        // The link pairs this tech with the chosen prerequisite.
        PreTech preTech = new PreTech(tech.uid, listItem.uid);
        PreTechDaoImpl preTechDaoImpl = (PreTechDaoImpl) preTechDao;
        // delete inside a transaction
        preTechDaoImpl.database.b();
        preTechDaoImpl.database.c();
        try {
            preTechDaoImpl.deletionAdapter.e(preTech);
            preTechDaoImpl.database.l();
        } finally {
            // g sits in finally, so it runs even when the delete throws.
            preTechDaoImpl.database.g();
        }
        return listItem;
    }

    @Override
    public Object addItemWithAmount(Object item, String amount) {
        Tech listItem = (Tech) item;
        PreTechDao preTechDao = MainActivity.getDatabase().preTechDao();
        PreTech preTech = new PreTech(tech.uid, listItem.uid);
        ((PreTechDaoImpl) preTechDao).insert(preTech);
        return listItem;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSelectionEnd() {
    }

    @Override
    public List<Tech> getAvailableItems() {
        return preTechCandidates;
    }

    @Override
    public void onViewReady(View view) {
        // Hides the amount input, which this selection never reads.
        View amountView = view.findViewById(R.id.amount);
        ((EditText) amountView).setVisibility(View.GONE);
    }
}
