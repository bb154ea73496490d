// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): b = Fragmentation (its settings),
// b.a_2 = FragmentationBuilder.
package l.c.a;

public class b {
    // INSTANCE
    public static b d;

    public final boolean debug;
    public final l.c.a.u.a_2 handler;

    public b(a_2 builder) {
        debug = builder.a;
        handler = builder.b;
    }

    public static class a_2 {
        // debug
        public boolean a;
        // handleException
        public l.c.a.u.a_2 b;
    }
}
