/*
 * Turns a click on one of the tree overview buttons into navigation. The action code fixed at
 * construction picks a techs, units or resources list fragment. That fragment is given the host's
 * current CydaRio through BaseTechFragment.withCydaRioId and is then swapped in by the host's
 * replaceFragment.
 */
package app.cydario.ui;

import android.view.View;

/**
 * Click handler for the three overview buttons: 0 opens techs, 1 units, 2 resources, each for the
 * host's tech tree.
 */
public final class CydaRioClickListener implements View.OnClickListener {

    public final int action;

    public final CydaRioFragment fragment;

    public CydaRioClickListener(int action, CydaRioFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case builds a new list fragment per click, so repeated taps never reuse an earlier
        // instance.
        switch (this.action) {
            case 0: {
                BaseTechFragment host = this.fragment;
                TechListFragment techList = new TechListFragment();
                BaseTechFragment.withCydaRioId(techList, this.fragment.getCydaRio());
                host.replaceFragment(techList);
                return;
            }
            case 1: {
                BaseTechFragment host = this.fragment;
                UnitListFragment unitList = new UnitListFragment();
                BaseTechFragment.withCydaRioId(unitList, this.fragment.getCydaRio());
                host.replaceFragment(unitList);
                return;
            }
            case 2: {
                BaseTechFragment host = this.fragment;
                ResourceListFragment resourceList = new ResourceListFragment();
                BaseTechFragment.withCydaRioId(resourceList, this.fragment.getCydaRio());
                host.replaceFragment(resourceList);
                return;
            }
            default:
                // Any action code other than 0, 1 or 2 reaches throw null, which raises a
                // NullPointerException at runtime.
                throw null;
        }
    }
}
