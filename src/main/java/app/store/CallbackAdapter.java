package app.store;

/**
 * Wraps a [NewEditorSource] as a [BaseModel.Callback].
 */
public final class CallbackAdapter implements BaseModel.Callback {
    /**
     * Set once at construction and never replaced.
     */
    public final NewEditorSource delegate;

    public CallbackAdapter(NewEditorSource delegate) {
        this.delegate = delegate;
    }
}
