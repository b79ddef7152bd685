/*
 * Lets any template row return the TemplateInfo it displays.
 */
package app.template.ui;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

public interface TemplateProvider {
  TemplateInfo getTemplateInfo();
}
