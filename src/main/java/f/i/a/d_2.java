/*
 * Wraps the application context and keeps the constructor's arguments in final fields; a()
 * resolves the g_2 held by b each time it is called.
 */
package f.i.a;

import android.content.Context;
import android.content.ContextWrapper;

import f.i.a.n.v.l_2;

import java.util.List;
import java.util.Map;

public class d_2 extends ContextWrapper {
    /**
     * One a_2 instance shared by every d_2, typed as k_2 with wildcards.
     */
    public static final k_2<?, ?> k = new a_2<>();
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public f.i.a.r.g_2 j;
    public final f.i.a.n.v.c0.b a;
    public final f.i.a.r.k.f_2 c;
    public final b.a_2 d;
    public final List<f.i.a.r.f_2<Object>> e;
    public final Map<Class<?>, k_2<?, ?>> f;
    public final l_2 g;
    public final e_2 h;
    public final int i;
    public final f.i.a.t.g_2<g_2> b;

    public d_2(Context context, f.i.a.n.v.c0.b bitmapPool, f.i.a.t.g_2<g_2> requestOptionsLazy,
            f.i.a.r.k.f_2 imageViewTargetFactory, b.a_2 transitionFactory,
            Map<Class<?>, k_2<?, ?>> transcoders, List<f.i.a.r.f_2<Object>> requestListeners, l_2 engine,
            e_2 defaultRequestOptions, int logLevel) {
        // Passing the application context means the wrapper keeps no reference to the specific
        // context handed in, such as an Activity.
        super(context.getApplicationContext());
        a = bitmapPool;
        c = imageViewTargetFactory;
        d = transitionFactory;
        e = requestListeners;
        f = transcoders;
        g = engine;
        h = defaultRequestOptions;
        i = logLevel;
        // requestOptionsLazy is wrapped in f_2 rather than stored directly, and a() reaches its
        // value through b.get().
        b = new f.i.a.t.f_2(requestOptionsLazy);
    }

    public g_2 a() {
        return b.get();
    }
}
