/*
 * Callbacks from evaluation rows: a star rating at a position, or an evaluate tap.
 */
package app.post.evaluation;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent;

public interface PostEvaluationListener {

    void onEvaluateAt(TestPostContent content, int rating, int position);

    void onEvaluate(TestPostContent content);
}
