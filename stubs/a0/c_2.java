// Stands in for a Compose UI internal (see app/rater/ui/NodeChainUtils.kt); the real class is internal to compose-ui.
// c_2 is MutableVector, a growable array; d adds at the end.
package a0;

import java.util.Arrays;

public final class c_2 {
    private Object[] content;
    private int size;

    public c_2(Object[] content, int size) {
        this.content = content;
        this.size = size;
    }

    public void d(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(1, size * 2));
        }
        content[size++] = element;
    }

    public int size() {
        return size;
    }

    public Object removeLast() {
        Object last = content[--size];
        content[size] = null;
        return last;
    }
}
