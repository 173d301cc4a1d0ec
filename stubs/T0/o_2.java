// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// o_2 is SemanticsConfiguration, the semantics properties set on a node by key.
package T0;

import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    private final Map<Object, Object> props = new HashMap<>();

    public void set(Object key, Object value) {
        props.put(key, value);
    }

    Object get(Object key) {
        return props.get(key);
    }
}
