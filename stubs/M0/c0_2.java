// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// c0_2 is NodeChain, the modifier nodes of a layout node from its head.
package M0;

import n0.o_2;

public class c0_2 {
    private final o_2.c_2 head;

    public c0_2(o_2.c_2 head) {
        this.head = head;
    }

    /** The kinds of all nodes in the chain. */
    public static int c(c0_2 nodes) {
        return nodes.head == null ? 0 : nodes.head.getAggregateChildKindSet$ui();
    }

    public o_2.c_2 k() {
        return head;
    }
}
