// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): Fragmentation (its settings) and its
// FragmentationBuilder.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    public static Fragmentation INSTANCE;

    public final boolean debug;
    public final ExceptionHandler handler;

    public Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        handler = builder.handler;
    }

    public static class FragmentationBuilder {
        public boolean debug;
        public ExceptionHandler handler;
    }
}
