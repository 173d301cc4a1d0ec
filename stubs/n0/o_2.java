// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// o_2 is Modifier; c_2 is Modifier.Node, a node in a layout node's modifier chain.
package n0;

public interface o_2 {

    class c_2 {
        private final int kindSet;
        private final c_2 child;

        public c_2(int kindSet, c_2 child) {
            this.kindSet = kindSet;
            this.child = child;
        }

        public int getKindSet$ui() {
            return kindSet;
        }

        /** The kinds of this node and of every node after it in the chain. */
        public int getAggregateChildKindSet$ui() {
            // Computed per call; Compose stores it and updates it as the chain changes.
            return child == null ? kindSet : kindSet | child.getAggregateChildKindSet$ui();
        }

        public c_2 getChild$ui() {
            return child;
        }
    }
}
