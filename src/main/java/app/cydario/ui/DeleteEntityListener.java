/*
 * Handles a delete request for one list entry by asking the user to confirm in an AlertDialog
 * titled with the entry's toString and carrying the delete_confirmation message. Confirming hands
 * this listener, the entry and its position to DeleteClickListener; declining only closes the
 * dialog.
 */
package app.cydario.ui;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import welmefen.tech_tree.R;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteEntityListener extends Lambda<kotlin.Unit> implements Function2<Integer, Object, kotlin.Unit> {
    /**
     * recyclerView, items and entityType stay on this listener, which is itself passed to
     * DeleteClickListener on confirmation.
     */
    public final RecyclerView recyclerView;
    public final List items;
    public final BaseTechFragment.EntityType entityType;
    public final ViewGroup container;

    @Override
    public kotlin.Unit invoke(Integer position, Object selectedItem) {
        int index = position.intValue();
        if (selectedItem != null) {
            ViewGroup viewGroup = container;
            // Without a container there is no context for the dialog, so the request is dropped
            // and nothing is shown.
            if (viewGroup != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(viewGroup.getContext());
                alertDialogBuilder.setTitle(selectedItem.toString());
                alertDialogBuilder.setMessage(R.string.delete_confirmation);
                DeleteClickListener deleteClickListener = new DeleteClickListener(this, selectedItem, index);
                alertDialogBuilder.setPositiveButton(android.R.string.yes, deleteClickListener);
                alertDialogBuilder.setNegativeButton(android.R.string.no, null);
                alertDialogBuilder.create().show();
                return kotlin.Unit.INSTANCE;
            }
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        throw null;
    }

    public DeleteEntityListener(RecyclerView recyclerView, List items, EntityListFragment fragment, BaseTechFragment.EntityType entityType, ViewGroup container) {
        // Arity 2 matches the position and item arguments of invoke.
        super(2);
        this.recyclerView = recyclerView;
        this.items = items;
        this.entityType = entityType;
        this.container = container;
    }
}
