// Stand-in for androidx.fragment.app.DialogFragment (shrunk name c.k.a.c_2): it is the real
// DialogFragment; fields c0 (the dialog) and f_2 (the arguments) follow the real ones.
package c.k.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class c_2 extends DialogFragment {
    /** The dialog (getDialog()). */
    public Dialog c0;

    /** The arguments (getArguments()). */
    public Bundle f_2;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        f_2 = args;
    }

    /** setArguments. */
    public void W(Bundle args) {
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        f_2 = getArguments();
        D(savedInstanceState);
    }

    /** onCreate. */
    public void D(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        c0 = super.onCreateDialog(savedInstanceState);
        return c0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        G();
    }

    /** onDestroyView. */
    public void G() {
        super.onDestroyView();
        c0 = getDialog();
    }

    /** getParentFragmentManager. */
    public k S() {
        return new k(getParentFragmentManager());
    }

    /** requireContext. */
    public Context R() {
        return requireContext();
    }

    /** show. */
    public void d0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss (dismissAllowingStateLoss when allowStateLoss). */
    public void c0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
