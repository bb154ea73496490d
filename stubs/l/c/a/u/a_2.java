// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): u.a_2 = helper.ExceptionHandler.
// Transactions here commit allowing state loss, so no exception is handed to it.
package l.c.a.u;

public interface a_2 {
}
