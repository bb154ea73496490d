package app;

/**
 * Raised when a stream lookup fails: the request, a missing key in the response, or a pattern that no longer matches.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public static class RequestFailedException extends ApiException {
        public RequestFailedException(String message) {
            super(message);
        }
    }

    public static class MissingKeyException extends ApiException {
        public MissingKeyException(String message) {
            super(message);
        }
    }

    public static class PatternMismatchException extends ApiException {
        public PatternMismatchException(String message) {
            super(message);
        }
    }
}
