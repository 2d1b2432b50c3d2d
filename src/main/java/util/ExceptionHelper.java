/*
 * Static helpers that turn any throwable into an unchecked exception and build null-pointer
 * exceptions with a fixed trailing hint.
 */
package util;

public final class ExceptionHelper {

    public static final class SentinelException extends Throwable {

        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }

        public SentinelException(final String message) {
            super(message);
        }
    }

    // The sentinel is only constructed here, it is not kept.
    static {
        new SentinelException("No further exceptions");
    }

    /**
     * Errors are thrown, RuntimeExceptions are returned unchanged, and any other throwable is
     * wrapped as the cause of a new RuntimeException.
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }

        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }

        return new RuntimeException(error);
    }

    /**
     * Appends the fixed hint to the given detail message.
     */
    public static NullPointerException nullPointer(String detailMessage) {
        return new NullPointerException(detailMessage.concat(
                " Null values are generally not allowed in 3.x operators and sources."));
    }
}
