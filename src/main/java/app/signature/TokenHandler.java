package app.signature;

import java.util.Arrays;

/**
 * One step of the signature function, applied to the signature's characters.
 */
public interface TokenHandler {

    char[] apply(char[] signature, String argument);

    /** Reverses the characters. */
    class Reverse implements TokenHandler {
        @Override
        public char[] apply(char[] signature, String argument) {
            char[] result = new char[signature.length];
            for (int i = 0; i < signature.length; i++) {
                result[i] = signature[signature.length - 1 - i];
            }
            return result;
        }
    }

    /** Drops the first characters. */
    class Splice implements TokenHandler {
        @Override
        public char[] apply(char[] signature, String argument) {
            return Arrays.copyOfRange(signature, Integer.parseInt(argument), signature.length);
        }
    }

    /** Swaps the first character with the one at the given position. */
    class Swap implements TokenHandler {
        @Override
        public char[] apply(char[] signature, String argument) {
            int position = Integer.parseInt(argument) % signature.length;
            char first = signature[0];
            signature[0] = signature[position];
            signature[position] = first;
            return signature;
        }
    }
}
