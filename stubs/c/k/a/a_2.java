// Stand-in for androidx.fragment.app.BackStackRecord (shrunk name c.k.a.a_2): a fragment
// transaction of the given manager, handing on to the real FragmentTransaction.
package c.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(k manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** replace. */
    public a_2 e(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack. */
    public a_2 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit. */
    public int g() {
        return transaction.commit();
    }
}
