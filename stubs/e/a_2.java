// Stand-in for kotlin.NoWhenBranchMatchedException (shrunk name e.a_2): it is the real exception.
package e;

import kotlin.NoWhenBranchMatchedException;

public class a_2 extends NoWhenBranchMatchedException {
    public a_2() {
    }
}
