/*
 * Click callbacks for a person post, with or without its list position.
 */
package app.post.evaluation;

public interface PostPersonClickListener {
    void onPersonClickAt(PostPersonDataItem item, int position);

    void onPersonClick(PostPersonDataItem item);
}
