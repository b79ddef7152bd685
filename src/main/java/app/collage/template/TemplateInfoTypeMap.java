/*
 * Holds a table indexed by TemplateInfo.TemplateType ordinal that gives Normal, Portrait and
 * Spiral the case numbers 1, 2 and 3. Any other type keeps the default 0.
 */
package app.collage.template;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

public final class TemplateInfoTypeMap {

  /**
   * Sized from values().length, so every ordinal of the enum is a valid index.
   */
  public static final int[] $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type = new int[TemplateInfo.TemplateType.values().length];

  static {
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type[TemplateInfo.TemplateType.Normal.ordinal()] = 1;
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type[TemplateInfo.TemplateType.Portrait.ordinal()] = 2;
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type[TemplateInfo.TemplateType.Spiral.ordinal()] = 3;
  }
}
