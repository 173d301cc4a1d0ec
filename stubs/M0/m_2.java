// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// m_2 is DelegatingNode: a node whose work is done by delegate nodes linked from P1() through their child.
package M0;

import n0.o_2;

public class m_2 extends o_2.c_2 {
    private final o_2.c_2 delegate;

    public m_2(int kindSet, o_2.c_2 delegate, o_2.c_2 child) {
        super(kindSet, child);
        this.delegate = delegate;
    }

    public o_2.c_2 P1() {
        return delegate;
    }
}
