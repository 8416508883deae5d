/*
 * Abstract dialog that lets the user move items from an "available" list, shown in a spinner, into
 * a "selected" list, shown in a RecyclerView, each with a typed amount, and back again. Subclasses
 * supply both lists and convert between the two item types through addItemWithAmount and
 * removeItem. The view edits those same list objects in place and notifies both adapters after
 * each move. selectedItem tracks the spinner's current choice: onItemSelected updates it, and each
 * add or remove resets it. onSelectionEnd runs when the view is destroyed, so subclasses can read
 * the final lists there.
 */
package app.cydario.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;

import welmefen.tech_tree.R;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public abstract class ItemSelectionDialog<Item, ListItem>
    extends DialogFragment
    implements AdapterView.OnItemSelectedListener
{
    public abstract void onSelectionEnd();

    public abstract List<Item> getAvailableItems();

    public abstract List<ListItem> getSelectedItems();

    /**
     * Converts a selected entry back into an available Item; the result is appended to the
     * spinner's list.
     */
    public abstract Item removeItem(ListItem listItem);

    /**
     * Receives the amount field's raw text, which may be empty; the result is appended to the
     * selected list.
     */
    public abstract ListItem addItemWithAmount(Item item, String amount);

    /**
     * Hook run at the end of onCreateView with the inflated view, just before it is returned.
     */
    public void onViewReady(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        // Window.requestFeature must be called before the dialog's content is set, so the title is
        // removed here rather than later.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // no title bar
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        View view = inflater.inflate(R.layout.item_selection_dialog, container, false);
        // Both lists are modified in place below, so subclasses must return mutable lists.
        List<Item> available = this.getAvailableItems();
        final List<ListItem> selected = this.getSelectedItems();
        Context context = this.requireContext();

        final ArrayAdapter<Item> arrayAdapter = new ArrayAdapter<Item>(context, android.R.layout.simple_spinner_item, available);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner spinnerView = view.findViewById(R.id.spinner);
        spinnerView.setAdapter(arrayAdapter);
        spinnerView.setOnItemSelectedListener(this);

        // The spinner shows position 0 at first, so selectedItem starts there until onItemSelected
        // reports otherwise.
        if (!available.isEmpty()) {
            this.selectedItem = available.get(0);
        }

        // The list adapter is built after this callback class and takes it as an argument, so the
        // callback reaches the adapter through this holder.
        final Ref.ObjectRef<SimpleListAdapter<ListItem>> adapterRef = new Ref.ObjectRef<>();
        adapterRef.element = null;

        final class RemoveItemAction extends Lambda<kotlin.Unit> implements Function2<Integer, ListItem, kotlin.Unit> {
            @Override
            public kotlin.Unit invoke(Integer index, ListItem listItem) {
                // Example: removing the entry at index 2 appends its item to available, drops it
                // from selected, reports row 2 removed, then refreshes the spinner.
                available.add(ItemSelectionDialog.this.removeItem(listItem));
                selected.remove(listItem);
                adapterRef.element.notifyItemRangeRemoved(index, 1);
                arrayAdapter.notifyDataSetChanged();
                // available cannot be empty here because an item was just added to it.
                selectedItem = available.get(0);
                return kotlin.Unit.INSTANCE;
            }

            RemoveItemAction() {
                // Arity 2 matches the two arguments of Function2.
                super(2);
            }
        };

        adapterRef.element = new SimpleListAdapter<ListItem>(selected, R.layout.list_item_text_remove, null, new RemoveItemAction(), 4);

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
        RecyclerView.Adapter adapter = adapterRef.element;
        listView.setAdapter(adapter);

        final ImageView addView = view.findViewById(R.id.add_item);
        addView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (selectedItem != null)
                    {
                        final Item item = selectedItem;
                        EditText amountView = view.findViewById(R.id.amount);
                        selected.add(addItemWithAmount(item, amountView.getText().toString()));
                        // The new entry sits at the end, so for a list of 3 the insertion is
                        // reported at index 2.
                        int lastIndex = selected.size() - 1;
                        adapterRef.element.notifyItemRangeInserted(lastIndex, 1);
                        available.remove(item);
                        arrayAdapter.notifyDataSetChanged();
                        if (!available.isEmpty()) {
                            ((Spinner) view.findViewById(R.id.spinner)).setSelection(0);
                        }
                        // Becomes null once every item has been added, which makes further add
                        // clicks do nothing.
                        selectedItem = !available.isEmpty() ? (available.get(0)) : null;
                        amountView.setText("");
                    }
                }
            }
        );

        ((Button) view.findViewById(R.id.done)).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Dismissing destroys the view, which triggers onSelectionEnd.
                    ItemSelectionDialog.this.dismiss();
                }
            }
        );

        onViewReady(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onSelectionEnd();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)  {
        // Maps the spinner position to the adapter's item, keeping selectedItem in step with what
        // is shown.
        selectedItem = parent != null ? (Item)parent.getItemAtPosition(position) : null;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    public Item selectedItem;
}
