// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// v_2 is SemanticsNode: the node carrying semantics, its layout node and that node's configuration.
package T0;

import M0.J_2;
import n0.o_2.c_2;

public final class v_2 {
    public final c_2 outerSemanticsNode;
    private final boolean mergingEnabled;
    private final J_2 layoutNode;
    private final o_2 unmergedConfig;

    public v_2(c_2 outerSemanticsNode, boolean mergingEnabled, J_2 layoutNode, o_2 unmergedConfig) {
        this.outerSemanticsNode = outerSemanticsNode;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.unmergedConfig = unmergedConfig;
    }

    /** The id of the layout node. */
    public int q() {
        return layoutNode.getSemanticsId();
    }

    public o_2 y() {
        return unmergedConfig;
    }
}
