// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): the reason an interceptor gives
// when it stops a song on purpose; the player then stays quiet (no ERROR stage).
package f.y.b.i;

public class a_2 extends Exception {

    public a_2() {
        super("interrupted");
    }
}
