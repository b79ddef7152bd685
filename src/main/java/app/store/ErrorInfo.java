package app.store;

/**
 * Immutable holder for a numeric error code.
 */
public final class ErrorInfo {
    public final int code;

    public  ErrorInfo(int code, String message) {
        super();
        this.code = code;
    }
}
