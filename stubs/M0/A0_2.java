// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// A0_2 is SemanticsModifierNode, a node that carries semantics; node is the Modifier.Node itself.
package M0;

import n0.o_2;

public interface A0_2 {

    o_2.c_2 getNode();
}
