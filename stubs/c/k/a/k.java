// Stand-in for androidx.fragment.app.FragmentManager (shrunk name c.k.a.k): holds the real one.
package c.k.a;

import androidx.fragment.app.FragmentManager;

public final class k {
    public final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }
}
