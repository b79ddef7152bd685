package app.store;

/**
 * Each edit call builds a new ConsentUpdater, which reads the session options when it is
 * constructed.
 */
public final class ConsentProviderImpl implements ConsentProvider {
    public final SessionSource session;

    public  ConsentProviderImpl(SessionSource session) {
        super();
        this.session = session;
    }

    public ConsentProvider.ConsentEditor edit() {
        return (ConsentProvider.ConsentEditor)(new ConsentUpdater(session));
    }
}
