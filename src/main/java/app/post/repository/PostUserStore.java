package app.post.repository;

/**
 * Has no members; factories hand out the implementation through this type.
 */
public interface PostUserStore {
}
