/*
 * Holds public configuration fields; only a, b, l and m start with values, and every other field
 * stays null until assigned.
 */
package f.i.a;

import f.i.a.n.v.l_2;
import f.i.a.o.r;

import java.util.List;
import java.util.Map;

public final class c {
    public l_2 c;
    public f.i.a.n.v.c0.d_2 d;
    public f.i.a.n.v.c0.b e;
    public f.i.a.n.v.d0.i_2 f;
    public f.i.a.n.v.e0.a_2 g;
    public f.i.a.n.v.e0.a_2 h;
    public f.i.a.n.v.d0.a_2.a_3 i;
    public f.i.a.n.v.d0.j_2 j;
    public f.i.a.o.d_2 k;
    public r.b n;
    public f.i.a.n.v.e0.a_2 o;
    public List<f.i.a.r.f_2<Object>> p;
    public final Map<Class<?>, k_2<?, ?>> a = new e.f.a_2<>();
    public final f.i.a.e_2.a_2 b = new f.i.a.e_2.a_2();
    public int l = 4;
    /**
     * m defaults to an anonymous f.i.a.b.a_2 that adds no members of its own.
     */
    public f.i.a.b.a_2 m = new f.i.a.b.a_2() {};

    public static final class d_2 {}

    public static final class c_2 {}

    public static final class b {}

    public static final class e_2 {}
}
