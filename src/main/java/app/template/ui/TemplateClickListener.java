/*
 * Callbacks for template rows: a tap on the template itself or on its pro control.
 */
package app.template.ui;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

public interface TemplateClickListener {
    void onTemplateClick(TemplateInfo templateInfo);

    void onProClick(TemplateInfo templateInfo);
}
