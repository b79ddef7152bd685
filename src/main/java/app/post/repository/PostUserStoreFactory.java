/*
 * Each get() returns a new PostUserStoreImpl; SingletonHolder.INSTANCE is the one shared factory
 * object.
 */
package app.post.repository;

public final class PostUserStoreFactory implements dagger.internal.Factory {

    public static final class SingletonHolder {
        public static final PostUserStoreFactory INSTANCE = new PostUserStoreFactory();
    }

    @Override
    public Object get() {
        return new PostUserStoreImpl();
    }
}
