/*
 * Handles the two buttons of the unit editor. Each click first saves the typed name and
 * description through UnitEditFragment.saveUnit. It then opens TargetMappingFragment for action 0
 * or AddItemDialog for action 1, both with arguments naming the UNIT target and the unit's uid.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Click handler for the unit editor buttons: action 0 opens the resource dialog, 1 the
 * characteristic dialog.
 */
public final class UnitEditClickListener implements View.OnClickListener {

    public final int action;

    public final UnitEditFragment fragment;

    public UnitEditClickListener(int action, UnitEditFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The enum is passed to the dialogs as its name string, "UNIT", under the argument key
        // "target".
        TargetMappingFragment.MappingTarget target = TargetMappingFragment.MappingTarget.UNIT;
        switch (this.action) {
            case 0: {
                // Saving before the dialog opens writes the unsaved edits to the database, so they
                // survive whatever the dialog does next.
                this.fragment.saveUnit();
                TargetMappingFragment dialog = new TargetMappingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("target", target.name());
                bundle.putLong("targetId", this.fragment.getUnit().uid);
                dialog.setArguments(bundle);
                // Both cases show their dialog on the parent fragment manager under the same tag,
                // "resourceDialog".
                dialog.show(this.fragment.getParentFragmentManager(), "resourceDialog");
                return;
            }
            case 1: {
                this.fragment.saveUnit();
                AddItemDialog dialog = new AddItemDialog();
                Bundle bundle = new Bundle();
                bundle.putString("target", target.name());
                bundle.putLong("targetId", this.fragment.getUnit().uid);
                dialog.setArguments(bundle);
                dialog.show(this.fragment.getParentFragmentManager(), "resourceDialog");
                return;
            }
            default:
                // Any action code other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
        }
    }
}
