// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// g0_2 is NodeKind; a(bits) gives the mask of a node kind (8 is Semantics).
package M0;

public final class g0_2 {

    public static int a(int bits) {
        return bits;
    }
}
