package app.player;

import android.content.Context;

public abstract class ResultLoader<T> extends e.r.b.a_2<T> {

    public T result;

    @Override
    public void b(T data) {
        result = data;
        if (this.d) { // If the Loader is currently started, we can immediately deliver its results.
            super.b(data);
        }
    }

    @Override
    public void f() {
        a();
        if (result != null) {
            result = null;
        }
    }

    @Override
    public void g() {
        // Deliver any previously loaded result immediately.
        if (result != null) {
            b(result);
        }

        boolean changed = this.g;
        this.g = false;
        h |= changed;
        if (changed || result == null) {
            d();
        }
    }

    public ResultLoader(Context context) {
        super(context);
    }

    @Override
    public void h() {
        a();
    }

    @Override
    public void m(T data) {
    }

}
