package app.store;

public abstract class KeyValidator extends ComponentHolder {
    /**
     * Subclasses define both checks on string keys.
     */
    public abstract boolean isValid(String str);

    public abstract boolean matches(String str, String str2);
}
