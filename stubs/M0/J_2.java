// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// J_2 is LayoutNode: its semantics id, its modifier node chain and its collapsed semantics configuration.
package M0;

import T0.o_2;

public class J_2 {
    private final int semanticsId;
    private final c0_2 nodes;
    private final o_2 collapsedSemantics;

    public J_2(int semanticsId, c0_2 nodes, o_2 collapsedSemantics) {
        this.semanticsId = semanticsId;
        this.nodes = nodes;
        this.collapsedSemantics = collapsedSemantics;
    }

    public int getSemanticsId() {
        return semanticsId;
    }

    public c0_2 w0() {
        return nodes;
    }

    public o_2 c() {
        return collapsedSemantics;
    }
}
