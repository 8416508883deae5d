package app.cydario.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Click handler for the unit editor buttons: action 0 opens the resource dialog, 1 the
 * characteristic dialog. The fragment must be a UnitEditFragment or the casts fail.
 */
public final class UnitEditClickListener implements View.OnClickListener {

    public final int action;

    public final Object fragment;

    public UnitEditClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TargetMappingFragment.MappingTarget target = TargetMappingFragment.MappingTarget.UNIT;
        switch (this.action) {
            // Each branch saves the unit before opening a dialog so typed edits are not lost when
            // the dialog changes mappings for the same unit id.
            case 0: {
                ((UnitEditFragment) this.fragment).saveUnit();
                TargetMappingFragment dialog = new TargetMappingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("target", target.name());
                bundle.putLong("targetId", ((UnitEditFragment) this.fragment).getUnit().uid);
                dialog.setArguments(bundle);
                dialog.show(((UnitEditFragment) this.fragment).getParentFragmentManager(), "resourceDialog");
                return;
            }
            case 1: {
                ((UnitEditFragment) this.fragment).saveUnit();
                AddItemDialog dialog = new AddItemDialog();
                Bundle bundle = new Bundle();
                bundle.putString("target", target.name());
                bundle.putLong("targetId", ((UnitEditFragment) this.fragment).getUnit().uid);
                dialog.setArguments(bundle);
                // Both dialogs share the "resourceDialog" tag.
                dialog.show(((UnitEditFragment) this.fragment).getParentFragmentManager(), "resourceDialog");
                return;
            }
            // Any other action code throws a NullPointerException.
            default:
                throw null;
        }
    }
}
