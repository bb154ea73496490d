/*
 * Empty final subclass of k_2 whose first type argument is a_2 itself.
 */
package f.i.a;

public final class a_2<TranscodeType> extends k_2<a_2<TranscodeType>, TranscodeType> {}
