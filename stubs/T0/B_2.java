// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// B_2 is SemanticsProperties and a_5 its instance; E() is the Role property key.
package T0;

public final class B_2 {
    public static final B_2 a_5 = new B_2();

    /**
     * The key here is a plain string, while Compose UI's Role key is a SemanticsPropertyKey.
     */
    private final Object role = "Role";

    private B_2() {
    }

    public Object E() {
        return role;
    }
}
