// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// j_2 is Role, the kind of element a node is (button, checkbox, ...), by its value.
package T0;

/**
 * Two roles with the same value are not equal here, unlike Compose UI's Role, which is compared by
 * its value.
 */
public final class j_2 {
    private final int value;

    public j_2(int value) {
        this.value = value;
    }
}
