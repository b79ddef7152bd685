package app.store;

/**
 * Wraps a [NewEditorSource] as a [CallbackHost.Callback].
 */
public final class CallbackAdapter implements CallbackHost.Callback {
    /**
     * Set once at construction and never replaced.
     */
    public final NewEditorSource delegate;

    public CallbackAdapter(NewEditorSource delegate) {
        this.delegate = delegate;
    }
}
