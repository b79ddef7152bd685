/*
 * Builds two tables indexed by enum ordinal that give each listed constant a small case number.
 * Eight FeatureType constants map to 1 through 8, and three TemplateInfo.TemplateType constants
 * map to 1 through 3. Constants left unlisted keep 0. The TemplateType table holds the same values
 * as the one in TemplateInfoTypeMap.
 */
package app.collage.template;

import app.template.ui.FeatureType;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

public final class TemplateSwitchMaps {

  /**
   * Indexed by FeatureType.ordinal(); for example, Camera reads 3 and Enhance reads 8.
   */
  public static final int[] $SwitchMap$app$template$ui$FeatureType = new int[FeatureType.values().length];
  public static final int[] $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type;

  static {
    $SwitchMap$app$template$ui$FeatureType[FeatureType.Edit.ordinal()] = 1;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.Collage.ordinal()] = 2;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.Camera.ordinal()] = 3;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.Filter.ordinal()] = 4;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.BrataNix.ordinal()] = 5;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.Beauty.ordinal()] = 6;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.PicRate.ordinal()] = 7;
    $SwitchMap$app$template$ui$FeatureType[FeatureType.Enhance.ordinal()] = 8;
    // Allocated inside the static block, after the FeatureType table is filled, and then filled at
    // once.
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type = new int[TemplateInfo.TemplateType.values().length];
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type[TemplateInfo.TemplateType.Normal.ordinal()] = 1;
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type[TemplateInfo.TemplateType.Portrait.ordinal()] = 2;
    $SwitchMap$com$elmerio$photoeditor$edit$bean$TemplateInfo$Type[TemplateInfo.TemplateType.Spiral.ordinal()] = 3;
  }
}
