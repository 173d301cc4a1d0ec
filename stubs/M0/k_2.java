// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// k_2.b pops the last node from a node stack (MutableVector), or gives null when there is none.
package M0;

import n0.o_2;

public final class k_2 {

    public static o_2.c_2 b(a0.c_2 stack) {
        return stack == null || stack.size() == 0 ? null : (o_2.c_2) stack.removeLast();
    }
}
