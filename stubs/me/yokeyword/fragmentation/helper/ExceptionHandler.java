// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): helper.ExceptionHandler.
// Transactions here commit allowing state loss, so no exception is handed to it.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
}
