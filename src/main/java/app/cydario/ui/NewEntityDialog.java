/*
 * Shows a dialog that asks for a name and creates one new record of the kind picked by the
 * "entity" argument's ordinal: tech, tech tree, unit, resource or benefit. When the name is not
 * blank, it inserts the record through the matching DAO from MainActivity's database and puts the
 * returned id in the record's uid. It then passes the record to a detail fragment, swaps that
 * fragment into R.id.root on the back stack, and dismisses itself. The "cydaRioId" and "techId"
 * arguments name the new record's parent and become -1 when absent.
 */
package app.cydario.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cydario.data.Benefit;
import app.cydario.data.BenefitDaoImpl;
import app.cydario.data.Resource;
import app.cydario.data.ResourceDaoImpl;
import app.cydario.data.Tech;
import app.cydario.data.TechDaoImpl;
import app.cydario.data.CydaRio;
import app.cydario.data.CydaRioDaoImpl;
import app.cydario.data.Unit;
import app.cydario.data.UnitDaoImpl;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

public final class NewEntityDialog extends DialogFragment {

    public NewEntityDialog() {}

    /**
     * Uses the parent fragment manager, so the new screen replaces the host's R.id.root container
     * rather than anything inside the dialog. addToBackStack lets Back return to the previous
     * screen.
     */
    public static final void replaceFragment(NewEntityDialog dialog, Fragment fragment) {
        FragmentManager fragmentManager = dialog.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root, fragment);
        transaction.addToBackStack("foo");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // valueOf throws IllegalArgumentException unless EntityType has a constant with exactly
        // this name, and that includes the fallback.
        String entityName = "NO_ENTITY";
        if (arguments != null) {
            String value = arguments.getString("entity", "NO_ENTITY");
            if (value != null) {
                entityName = value;
            }
        }
        final BaseTechFragment.EntityType entity = BaseTechFragment.EntityType.valueOf(entityName);
        arguments = this.getArguments();
        // Missing ids fall back to -1 and are written into the new record unchanged.
        final long cydaRioId = arguments != null ? arguments.getLong("cydaRioId", -1L) : -1L;
        arguments = this.getArguments();
        final long techId = arguments != null ? arguments.getLong("techId", -1L) : -1L;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Removes the title bar; requestFeature only takes effect before the window's
                // content is set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        final View root = inflater.inflate(R.layout.new_entity_dialog, container, false);
        // The header text depends only on the ordinal, so an ordinal above 4 keeps the layout's
        // own header.
        switch (entity.ordinal()) {
            case 0:
                ((TextView) root.findViewById(R.id.header)).setText(R.string.new_tech);
                break;
            case 1:
                ((TextView) root.findViewById(R.id.header)).setText(R.string.new_tech_tree);
                break;
            case 2:
                ((TextView) root.findViewById(R.id.header)).setText(R.string.new_unit);
                break;
            case 3:
                ((TextView) root.findViewById(R.id.header)).setText(R.string.new_resource);
                break;
            case 4:
                ((TextView) root.findViewById(R.id.header)).setText(R.string.new_benefit);
                break;
        }

        ((Button) root.findViewById(R.id.createNew)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView nameView = (TextView) root.findViewById(R.id.name);
                if (nameView != null) {
                    CharSequence text = nameView.getText();
                    if (text != null) {
                        // an empty or whitespace-only name is rejected
                        boolean blank = true;
                        for (int index = 0; index < text.length(); index++) {
                            char ch = text.charAt(index);
                            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                                blank = false;
                                break;
                            }
                        }
                        if (blank) {
                            // Returns early, which keeps the dialog open and inserts nothing.
                            nameView.setHint(R.string.enter_name);
                            return;
                        }
                    }
                }

                BaseTechFragment fragment;
                switch (entity.ordinal()) {
                    case 0: {
                        String name = nameView.getText().toString();
                        // An id of 0 leaves the database to assign one. The name is stored
                        // untrimmed, so " a" keeps its leading space.
                        Tech tech = new Tech(0L, cydaRioId, name, "", null, false, 32);
                        // The insert returns the new row id, so the record passed to withTechId
                        // carries the assigned id rather than 0.
                        tech.uid = ((TechDaoImpl) MainActivity.getDatabase().techDao()).insertTech(tech);
                        fragment = new TechFragment();
                        BaseTechFragment.withTechId(fragment, tech);
                        replaceFragment(NewEntityDialog.this, fragment);
                        break;
                    }
                    case 1: {
                        String name = nameView.getText().toString();
                        // A tree has no parent, so neither cydaRioId nor techId is used here.
                        CydaRio cydaRio = new CydaRio(0L, name, "");
                        cydaRio.uid = ((CydaRioDaoImpl) MainActivity.getDatabase().cydaRioDao()).insertCydaRio(cydaRio);
                        fragment = new CydaRioFragment();
                        BaseTechFragment.withCydaRioId(fragment, cydaRio);
                        replaceFragment(NewEntityDialog.this, fragment);
                        break;
                    }
                    case 2: {
                        String name = nameView.getText().toString();
                        Unit unit = new Unit(0L, cydaRioId, name, "");
                        unit.uid = ((UnitDaoImpl) MainActivity.getDatabase().unitDao()).insert(unit);
                        fragment = new UnitDetailFragment();
                        BaseTechFragment.withUnitId(fragment, unit);
                        replaceFragment(NewEntityDialog.this, fragment);
                        break;
                    }
                    case 3: {
                        String name = nameView.getText().toString();
                        Resource resource = new Resource(0L, cydaRioId, name, "", 0);
                        resource.uid = ((ResourceDaoImpl) MainActivity.getDatabase().resourceDao()).insert(resource);
                        fragment = new ResourceDetailFragment();
                        BaseTechFragment.withResourceId(fragment, resource);
                        replaceFragment(NewEntityDialog.this, fragment);
                        break;
                    }
                    case 4: {
                        String name = nameView.getText().toString();
                        // A benefit hangs off a tech rather than a tree, so it takes techId and
                        // not cydaRioId.
                        Benefit benefit = new Benefit(0L, techId, name, "", null);
                        benefit.uid = ((BenefitDaoImpl) MainActivity.getDatabase().benefitDao()).insert(benefit);
                        fragment = new BenefitEditFragment();
                        BaseTechFragment.withBenefitId(fragment, benefit);
                        replaceFragment(NewEntityDialog.this, fragment);
                        break;
                    }
                }
                // Runs after every ordinal, including one that matched no case and so inserted
                // nothing.
                NewEntityDialog.this.dismiss();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
