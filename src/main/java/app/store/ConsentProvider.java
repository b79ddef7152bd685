package app.store;

/**
 * Each createHook call builds a new ConsentUpdater, which reads the session options when it is
 * constructed.
 */
public final class ConsentProvider implements Hooks {
    public final SessionSource session;

    public  ConsentProvider(SessionSource session) {
        super();
        this.session = session;
    }

    public Hooks.Hook createHook() {
        return (Hooks.Hook)(new ConsentUpdater(session));
    }
}
