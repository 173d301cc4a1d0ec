// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// p_2.a is getOrNull: a property of a SemanticsConfiguration, or null when it is not set.
package T0;

public final class p_2 {

    public static Object a(o_2 config, Object key) {
        return config.get(key);
    }
}
