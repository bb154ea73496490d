/*
 * Freezes a builder's Class-keyed map into an unmodifiable snapshot.
 */
package f.i.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public final Map<Class<?>, Object> a;

    /**
     * Here a_2 is the nested e_2.a_2, not the top-level f.i.a.a_2.
     */
    public e_2(a_2 builder) {
        // Copying before wrapping means later changes to the builder's map do not show through,
        // and any write to a throws UnsupportedOperationException.
        a = Collections.unmodifiableMap(new HashMap<>(builder.a));
    }

    public static final class a_2 {
        public final Map<Class<?>, Object> a = new HashMap<>();
    }
}
