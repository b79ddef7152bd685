/*
 * Maps Android layout resource ids to the data-binding classes that wrap their inflated views,
 * implementing the AndroidX DataBinderMapper methods. A static SparseIntArray turns each R.layout
 * id into a dense local number from 1 to 218. getDataBinder switches on that number, checks that
 * the root view's tag is exactly "layout/<name>_0" for that layout, and constructs the matching
 * binding from the component and the view. The numbers are split into blocks of 50 to keep each
 * switch small: blocks 0 and 1 are decoded inline and blocks 2 to 4 by three helper methods. The
 * nested TagLookup map runs the other way, from tag string back to resource id, and
 * collectDependencies returns two further mappers.
 */
package app.base2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ad.logging.AdDataBinderMapper;
import app.databinding.AcivityEditBindingImpl;
import app.databinding.StickerItemBindingImpl;
import app.databinding.ActivityAchievementBindingImpl;
import app.databinding.ActivityAchievementDetailBindingImpl;
import app.databinding.ActivityBaseContainerBindingImpl;
import app.databinding.FragmentContainerBinding;
import app.databinding.SubscriptionTermsBinding;
import app.databinding.ActivityCameraBindingImpl;
import app.databinding.ActivityCollageBindingImpl;
import app.databinding.ActivityCommunityPersonalCenterBindingImpl;
import app.databinding.ActivityInspirationPictureBindingImpl;
import app.databinding.LuckyGameBindingImpl;
import app.databinding.ActivityLuckyConsmeticesBindingImpl;
import app.databinding.CouponsDetailBinding;
import app.databinding.ActivityPhotoPickBindingImpl;
import app.databinding.ActivityTormefenBindingImpl;
import app.databinding.ActivitySaveBindingImpl;
import app.databinding.ConstraintBindingImpl;
import app.databinding.NavHostBinding;
import app.databinding.WebViewBinding;
import app.databinding.CircleLineGuidesBindingImpl;
import app.databinding.ImageDeleteBinding;
import app.databinding.CutoutEditFragmentBindingImpl;
import app.databinding.DialogBottomUnlockBindingImpl;
import app.databinding.StrokeEditBindingImpl;
import app.databinding.EnergyDialogBinding;
import app.databinding.CategoryFilterBinding;
import app.databinding.DialogRotateLoadingBindingImpl;
import app.databinding.DialogUnlockBindingImpl;
import app.databinding.LoadingBinding;
import app.databinding.EditSaveFragmentBindingImpl;
import app.databinding.EditSaveInspirationBindingImpl;
import app.databinding.FitEditorBinding;
import app.databinding.DualImageBindingImpl;
import app.databinding.PriceTermsBinding;
import app.databinding.EditorBottomLayoutWhiteBindingImpl;
import app.databinding.EditorBrushFragmentBindingImpl;
import app.databinding.FrameEditorBindingImpl;
import app.databinding.HomeEditorBinding;
import app.databinding.EditorInspirationItemBindingImpl;
import app.databinding.TextImageBinding;
import app.databinding.ColorItemBindingImpl;
import app.databinding.FontItemBinding;
import app.databinding.EditorItemTextFontLocalBindingImpl;
import app.databinding.StickerEditorBindingImpl;
import app.databinding.TextEditorBinding;
import app.databinding.FilterListGroupItemBindingImpl;
import app.databinding.FilterItemBinding;
import app.databinding.FragmentAlbumListBindingImpl;
import app.databinding.FragmentBeautyInsideBindingImpl;
import app.databinding.BillingPageBinding;
import app.databinding.FragmentBillingFeaturePageBindingImpl;
import app.databinding.CameraBinding;
import app.databinding.FragmentCollageDealBindingImpl;
import app.databinding.FragmentCommunityInspirationHomeBindingImpl;
import app.databinding.FragmentDialogBackBindingImpl;
import app.databinding.FragmentDialogEditDiscardBindingImpl;
import app.databinding.FragmentDialogLoginBindingImpl;
import app.databinding.SimpleLayoutBinding;
import app.databinding.VideoCardBindingImpl;
import app.databinding.FragmentDialogRootBindingImpl;
import app.databinding.FragmentEditorAddphotoBindingImpl;
import app.databinding.FragmentEditorAdjustBindingImpl;
import app.databinding.FragmentEditorBeautyBindingImpl;
import app.databinding.EditorBlurBinding;
import app.databinding.CropEditorBinding;
import app.databinding.BlurEraseBinding;
import app.databinding.FragmentEditorFilterBindingImpl;
import app.databinding.FragmentEditorFilterAbBindingImpl;
import app.databinding.FragmentEditorFilterListBindingImpl;
import app.databinding.FragmentEditorGlitchAbBindingImpl;
import app.databinding.FragmentEditorInspirtaionBindingImpl;
import app.databinding.EditorBinding;
import app.databinding.FragmentEditorTemplateListBindingImpl;
import app.databinding.FragmentEnhanceHomeBindingImpl;
import app.databinding.FragmentEnhanceResultBindingImpl;
import app.databinding.FragmentFreeframeBindingImpl;
import app.databinding.GdprBinding;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.HomeCardBinding;
import app.databinding.PortraitEditorBinding;
import app.databinding.FragmentNewStyleBillingBindingImpl;
import app.databinding.FragmentPaintEditorBindingImpl;
import app.databinding.PersonalCenterBinding;
import app.databinding.FragmentPersonalChangeNameBindingImpl;
import app.databinding.CropBinding;
import app.databinding.PersonalLikeBinding;
import app.databinding.FragmentPortraitCutoutBindingImpl;
import app.databinding.FragmentPortraitSelectBindingImpl;
import app.databinding.FragmentPostEditPreviewBindingImpl;
import app.databinding.PostEditBinding;
import app.databinding.FragmentPostEvaluationBindingImpl;
import app.databinding.BannerItemBinding;
import app.databinding.PersonCenterBinding;
import app.databinding.FragmentSettingsBindingImpl;
import app.databinding.StickerGroupBinding;
import app.databinding.TemplatePreviewBinding;
import app.databinding.FragmentTemplateGuide2BindingImpl;
import app.databinding.TitleEditBinding;
import app.databinding.TrialTagsBinding;
import app.databinding.FragmentTemplatesBiggerBindingImpl;
import app.databinding.FragmentTemplatesNewBindingImpl;
import app.databinding.EditableTitleBinding;
import app.databinding.FrameDetailBinding;
import app.databinding.CheckTodayFreeBinding;
import app.databinding.GlPreviewBinding;
import app.databinding.EditSheetBinding;
import app.databinding.ItemAchievementBindingImpl;
import app.databinding.AdjustItemBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.ItemBeautyListBindingImpl;
import app.databinding.ItemBrushEditorBindingImpl;
import app.databinding.ItemBrushEditorLocalBindingImpl;
import app.databinding.CircleSelectBinding;
import app.databinding.ContainerBinding3;
import app.databinding.ItemColorViewBindingImpl;
import app.databinding.InspirationFailedBinding;
import app.databinding.RoundedPhotoBinding;
import app.databinding.RoundTextBinding;
import app.databinding.BeautyTypeItemBinding;
import app.databinding.FilterViewBinding;
import app.databinding.ItemEditorCropBindingImpl;
import app.databinding.ItemEditorFilterBindingImpl;
import app.databinding.ItemEditorFilterTabBindingImpl;
import app.databinding.ItemEditorGlitchBindingImpl;
import app.databinding.ItemEditorGlitchTabBindingImpl;
import app.databinding.FilterGroupBinding;
import app.databinding.ItemEditorTemplateBindingImpl;
import app.databinding.ItemEditorTemplateThreeToFourBindingImpl;
import app.databinding.ItemExpandFrameBindingImpl;
import app.databinding.ItemFitGroupBindingImpl;
import app.databinding.ItemFitGroupItemBindingImpl;
import app.databinding.RatioItemBinding;
import app.databinding.ItemFrameViewBindingImpl;
import app.databinding.ItemHomeTemplateGiftBindingImpl;
import app.databinding.PromoBinding;
import app.databinding.ItemLiveStickerBindingImpl;
import app.databinding.ItemBratanixTabBindingImpl;
import app.databinding.LikeItemBinding;
import app.databinding.ItemPortraitPersonBindingImpl;
import app.databinding.ItemPostEnergyBindingImpl;
import app.databinding.ItemPostEvaluationBindingImpl;
import app.databinding.PostPhotoItemBinding;
import app.databinding.ItemPostProgressBindingImpl;
import app.databinding.ItemRateFeedBackBindingImpl;
import app.databinding.ItemRateFeedBackAbBindingImpl;
import app.databinding.ItemTemplateBindingImpl;
import app.databinding.ItemTemplateBiggerBindingImpl;
import app.databinding.TemplateTryBinding;
import app.databinding.ItemTemplateFeaturesBindingImpl;
import app.databinding.TagsItemBinding;
import app.databinding.ItemTemplateThreeToFourBindingImpl;
import app.databinding.LayoutAdFbGroupBindingImpl;
import app.databinding.LayoutCameraMoreMenuBindingImpl;
import app.databinding.ShadowRecyclerBinding;
import app.databinding.LayoutExpandLuckyItemBindingImpl;
import app.databinding.LayoutLuckyCosmeticsBindingImpl;
import app.databinding.LayoutLuckyCouponsBindingImpl;
import app.databinding.LayoutLuckyEffectsBindingImpl;
import app.databinding.LayoutLuckySevenFirstBindingImpl;
import app.databinding.LayoutLuckySevenFirstAbBindingImpl;
import app.databinding.LayoutLuckySevenSecondBindingImpl;
import app.databinding.LayoutLuckySevenSecondAbBindingImpl;
import app.databinding.LayoutRateAlertFeedbackBindingImpl;
import app.databinding.EditTextSheetBinding;
import app.databinding.LayoutRateAlertFirstBindingImpl;
import app.databinding.LayoutRateAlertFirstAbBindingImpl;
import app.databinding.LayoutRateAlertSecondBindingImpl;
import app.databinding.LayoutRateAlertSecondAbBindingImpl;
import app.databinding.BoxOpenDialogBinding;
import app.databinding.LuckyCosmeticsItemBindingImpl;
import app.databinding.MainActivityBinding;
import app.databinding.MainEmptyItemBindingImpl;
import app.databinding.MainFragmentBindingImpl;
import app.databinding.MainPhotoItemBindingImpl;
import app.databinding.PhotoCameraItemBindingImpl;
import app.databinding.RecyclerViewBinding;
import app.databinding.GuideContainerBinding;
import app.databinding.SettingItemBindingImpl;
import app.databinding.SignUpBinding;
import app.databinding.TitleContentBinding;
import app.databinding.StickerGroupItemBindingImpl;
import app.databinding.StickerGroupDetailItemBindingImpl;
import app.databinding.TemplateHomeViewBindingImpl;
import app.databinding.ViewAchievementItemBindingImpl;
import app.databinding.ViewBackgroundGroupBindingImpl;
import app.databinding.SimpleLinearBinding;
import app.databinding.BeautyAdjustBinding;
import app.databinding.ViewBillingFeatureItemBindingImpl;
import app.databinding.ViewBillingFreeDialogBindingImpl;
import app.databinding.ViewBillingItemBindingImpl;
import app.databinding.ViewBillingSuccessDialogBindingImpl;
import app.databinding.ViewButtonWithIconBindingImpl;
import app.databinding.CameraBottomBarBinding;
import app.databinding.TickerItemBinding;
import app.databinding.ViewColorRecyclerviewBindingImpl;
import app.databinding.ImagePreviewBinding;
import app.databinding.CutoutPreviewBinding;
import app.databinding.DiscardDialogBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.ViewEditorFilterBindingImpl;
import app.databinding.ViewEditorFilterTabBindingImpl;
import app.databinding.ViewEditorInsideFillBindingImpl;
import app.databinding.ViewEffectItemStateBindingImpl;
import app.databinding.FilterPanelBinding;
import app.databinding.FrameBinding;
import app.databinding.InspirationPictureBinding;
import app.databinding.StickerTabBinding;
import app.databinding.MoveFingerBinding;
import app.databinding.ViewTormefenItemBindingImpl;
import app.databinding.ViewPostEvaluationBindingImpl;
import app.databinding.ViewPostEvaluationFootItemBindingImpl;
import app.databinding.ViewRatioItemBindingImpl;
import app.databinding.ThreeSeekBarBinding;
import app.databinding.ViewTextStokeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

/**
 * The only state is the two static lookup tables, which are filled once during class
 * initialization and only read afterwards, so one instance can serve any number of calls through
 * the DataBinderMapper methods it overrides.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts". The ids run without gaps in declaration
   * order, which is what lets (id - 1) / 50 choose a block: id 1 gives 0 / 50 = 0.
   */
  private static final int LAYOUT_ACIVITYEDIT = 1;

  private static final int LAYOUT_ACTIVITYACHIEVEMENT = 2;

  private static final int LAYOUT_ACTIVITYACHIEVEMENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYBASECONTAINER = 4;

  private static final int LAYOUT_ACTIVITYBILLING = 5;

  private static final int LAYOUT_ACTIVITYBILLINGTERMCONDITION = 6;

  private static final int LAYOUT_ACTIVITYCAMERA = 7;

  private static final int LAYOUT_ACTIVITYCOLLAGE = 8;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPERSONALCENTER = 9;

  private static final int LAYOUT_ACTIVITYINSPIRATIONPICTURE = 10;

  private static final int LAYOUT_ACTIVITYLUCKY = 11;

  private static final int LAYOUT_ACTIVITYLUCKYCONSMETICES = 12;

  private static final int LAYOUT_ACTIVITYLUCKYPRIZES = 13;

  private static final int LAYOUT_ACTIVITYPHOTOPICK = 14;

  /**
   * The static table pairs this value with R.layout.activity_tormefen, and the case for 15 checks
   * the activity_tormefen tag. Only the number 15 links the table entry to that case.
   */
  private static final int LAYOUT_ACTIVITYPICPICK = 15;

  private static final int LAYOUT_ACTIVITYSAVE = 16;

  private static final int LAYOUT_ACTIVITYSAVEINSPIRATION = 17;

  private static final int LAYOUT_ACTIVITYTEMPLATE = 18;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 19;

  /**
   * One of four ids (20, 33, 34 and 35) that also have a case in the View[] overload of
   * getDataBinder. The single-view overload wraps its one view in an array for these ids.
   */
  private static final int LAYOUT_BLURVIEW = 20;

  private static final int LAYOUT_COLLAGESELECTITEM = 21;

  private static final int LAYOUT_CUTOUTEDITFRAGMENT = 22;

  private static final int LAYOUT_DIALOGBOTTOMUNLOCK = 23;

  private static final int LAYOUT_DIALOGPOSTDELETE = 24;

  private static final int LAYOUT_DIALOGPOSTENERGY = 25;

  private static final int LAYOUT_DIALOGPOSTFILTER = 26;

  private static final int LAYOUT_DIALOGROTATELOADING = 27;

  private static final int LAYOUT_DIALOGUNLOCK = 28;

  private static final int LAYOUT_DIALOGVIEWLOADING = 29;

  private static final int LAYOUT_EDITSAVEFRAGMENT = 30;

  private static final int LAYOUT_EDITSAVEINSPIRATIONFRAGMENT = 31;

  private static final int LAYOUT_EDITORBACKGROUNDFRAGMENT = 32;

  /**
   * The second of the array-capable ids. Together with 34 and 35 that follow, it also has a case
   * in the View[] overload, and its binding constructor takes a View array.
   */
  private static final int LAYOUT_EDITORBOTTOMLAYOUT = 33;

  private static final int LAYOUT_EDITORBOTTOMLAYOUTPRO = 34;

  private static final int LAYOUT_EDITORBOTTOMLAYOUTWHITE = 35;

  private static final int LAYOUT_EDITORBRUSHFRAGMENT = 36;

  private static final int LAYOUT_EDITORFRAMEFRAGMENT = 37;

  private static final int LAYOUT_EDITORHOMEVIEW = 38;

  private static final int LAYOUT_EDITORINSPIRATIONITEM = 39;

  private static final int LAYOUT_EDITORITEM = 40;

  private static final int LAYOUT_EDITORITEMTEXTCOLOR = 41;

  private static final int LAYOUT_EDITORITEMTEXTFONT = 42;

  private static final int LAYOUT_EDITORITEMTEXTFONTLOCAL = 43;

  private static final int LAYOUT_EDITORSTICKERFRAGMENT = 44;

  private static final int LAYOUT_EDITORTEXTFRAGMENT = 45;

  private static final int LAYOUT_FILTERLISTGROUPITEM = 46;

  private static final int LAYOUT_FILTERLISTITEM = 47;

  private static final int LAYOUT_FRAGMENTALBUMLIST = 48;

  private static final int LAYOUT_FRAGMENTBEAUTYINSIDE = 49;

  /**
   * The last id of block 0: (50 - 1) / 50 = 0, so fragment_billing is decoded by the first inline
   * switch inside getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTBILLING = 50;

  /**
   * The first id of block 1: (51 - 1) / 50 = 1, so it is decoded by the second inline switch.
   */
  private static final int LAYOUT_FRAGMENTBILLINGFEATUREPAGE = 51;

  private static final int LAYOUT_FRAGMENTCAMERA = 52;

  private static final int LAYOUT_FRAGMENTCOLLAGEDEAL = 53;

  private static final int LAYOUT_FRAGMENTCOMMUNITYINSPIRATIONHOME = 54;

  private static final int LAYOUT_FRAGMENTDIALOGBACK = 55;

  private static final int LAYOUT_FRAGMENTDIALOGEDITDISCARD = 56;

  private static final int LAYOUT_FRAGMENTDIALOGLOGIN = 57;

  private static final int LAYOUT_FRAGMENTDIALOGPERMISSION = 58;

  private static final int LAYOUT_FRAGMENTDIALOGPHOTOGUIDE = 59;

  private static final int LAYOUT_FRAGMENTDIALOGROOT = 60;

  private static final int LAYOUT_FRAGMENTEDITORADDPHOTO = 61;

  private static final int LAYOUT_FRAGMENTEDITORADJUST = 62;

  private static final int LAYOUT_FRAGMENTEDITORBEAUTY = 63;

  private static final int LAYOUT_FRAGMENTEDITORBLUR = 64;

  private static final int LAYOUT_FRAGMENTEDITORCROP = 65;

  private static final int LAYOUT_FRAGMENTEDITORERASEBLUR = 66;

  private static final int LAYOUT_FRAGMENTEDITORFILTER = 67;

  private static final int LAYOUT_FRAGMENTEDITORFILTERAB = 68;

  private static final int LAYOUT_FRAGMENTEDITORFILTERLIST = 69;

  /**
   * The case for this id contains only a throw and has no tag comparison.
   */
  private static final int LAYOUT_FRAGMENTEDITORGLITCH = 70;

  private static final int LAYOUT_FRAGMENTEDITORGLITCHAB = 71;

  private static final int LAYOUT_FRAGMENTEDITORINSPIRTAION = 72;

  private static final int LAYOUT_FRAGMENTEDITORTEMPLATEDETAIL = 73;

  private static final int LAYOUT_FRAGMENTEDITORTEMPLATELIST = 74;

  private static final int LAYOUT_FRAGMENTENHANCEHOME = 75;

  private static final int LAYOUT_FRAGMENTENHANCERESULT = 76;

  private static final int LAYOUT_FRAGMENTFREEFRAME = 77;

  private static final int LAYOUT_FRAGMENTGDPR = 78;

  private static final int LAYOUT_FRAGMENTHOME = 79;

  private static final int LAYOUT_FRAGMENTHOMENEW = 80;

  private static final int LAYOUT_FRAGMENTINSIRATIONPORTRAIT = 81;

  private static final int LAYOUT_FRAGMENTNEWSTYLEBILLING = 82;

  private static final int LAYOUT_FRAGMENTPAINTEDITOR = 83;

  private static final int LAYOUT_FRAGMENTPERSONALCENTER = 84;

  private static final int LAYOUT_FRAGMENTPERSONALCHANGENAME = 85;

  private static final int LAYOUT_FRAGMENTPERSONALIMAGECROP = 86;

  private static final int LAYOUT_FRAGMENTPERSONALLIKE = 87;

  private static final int LAYOUT_FRAGMENTPORTRAITCUTOUT = 88;

  private static final int LAYOUT_FRAGMENTPORTRAITSELECT = 89;

  private static final int LAYOUT_FRAGMENTPOSTEDITPREVIEW = 90;

  private static final int LAYOUT_FRAGMENTPOSTEDITOR = 91;

  private static final int LAYOUT_FRAGMENTPOSTEVALUATION = 92;

  private static final int LAYOUT_FRAGMENTPOSTINTRODUCE = 93;

  private static final int LAYOUT_FRAGMENTPOSTPERSONCENTER = 94;

  private static final int LAYOUT_FRAGMENTSETTINGS = 95;

  private static final int LAYOUT_FRAGMENTSTICKERDETAIL = 96;

  private static final int LAYOUT_FRAGMENTTEMPLATEGUIDE1 = 97;

  private static final int LAYOUT_FRAGMENTTEMPLATEGUIDE2 = 98;

  private static final int LAYOUT_FRAGMENTTEMPLATEINPUT = 99;

  /**
   * The last id of block 1: (100 - 1) / 50 = 1, so fragment_templates is still decoded inline.
   */
  private static final int LAYOUT_FRAGMENTTEMPLATES = 100;

  /**
   * The first id of block 2: (101 - 1) / 50 = 2. From this id on, decoding moves out of
   * getDataBinder into getDataBinderForLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTTEMPLATESBIGGER = 101;

  private static final int LAYOUT_FRAGMENTTEMPLATESNEW = 102;

  private static final int LAYOUT_FRAGMENTTEXTINPUT = 103;

  private static final int LAYOUT_FRAMEDETAILFRAGMENT = 104;

  private static final int LAYOUT_FREETODAYCHECKVIEW = 105;

  private static final int LAYOUT_GUPIMAGEFRAGMENT = 106;

  private static final int LAYOUT_HOMEABFRAGMENT = 107;

  private static final int LAYOUT_ITEMACHIEVEMENT = 108;

  private static final int LAYOUT_ITEMADJUSTMENU = 109;

  private static final int LAYOUT_ITEMALBUMENTRYLIST = 110;

  private static final int LAYOUT_ITEMBEAUTYLIST = 111;

  private static final int LAYOUT_ITEMBRUSHEDITOR = 112;

  private static final int LAYOUT_ITEMBRUSHEDITORLOCAL = 113;

  private static final int LAYOUT_ITEMCIRCLECOLOR = 114;

  /**
   * Builds ContainerBinding3, the same binding type that id 161 builds. The tag string checked in
   * each case is the only thing that tells the two layouts apart.
   */
  private static final int LAYOUT_ITEMCOLLAGELAYOUT = 115;

  private static final int LAYOUT_ITEMCOLORVIEW = 116;

  private static final int LAYOUT_ITEMCOMMUNITYINSPIRATION = 117;

  private static final int LAYOUT_ITEMCOMMUNITYINSPIRATIONEMPTY = 118;

  private static final int LAYOUT_ITEMEDITDISCARD = 119;

  private static final int LAYOUT_ITEMEDITORBEAUTY = 120;

  private static final int LAYOUT_ITEMEDITORBLUR = 121;

  private static final int LAYOUT_ITEMEDITORCROP = 122;

  private static final int LAYOUT_ITEMEDITORFILTER = 123;

  private static final int LAYOUT_ITEMEDITORFILTERTAB = 124;

  private static final int LAYOUT_ITEMEDITORGLITCH = 125;

  private static final int LAYOUT_ITEMEDITORGLITCHTAB = 126;

  /**
   * Builds FilterGroupBinding, the same type that id 131 builds. To learn which layout produced a
   * binding, a caller has to look at the tag, because the binding class is the same.
   */
  private static final int LAYOUT_ITEMEDITORINSPIRATIONTAB = 127;

  private static final int LAYOUT_ITEMEDITORTEMPLATE = 128;

  private static final int LAYOUT_ITEMEDITORTEMPLATETHREETOFOUR = 129;

  private static final int LAYOUT_ITEMEXPANDFRAME = 130;

  private static final int LAYOUT_ITEMFILTERGROUPTAB = 131;

  private static final int LAYOUT_ITEMFITGROUP = 132;

  private static final int LAYOUT_ITEMFITGROUPITEM = 133;

  private static final int LAYOUT_ITEMFITRATIO = 134;

  private static final int LAYOUT_ITEMFRAMEVIEW = 135;

  private static final int LAYOUT_ITEMHOMETEMPLATEGIFT = 136;

  private static final int LAYOUT_ITEMHOMETEMPLATEHEADER = 137;

  private static final int LAYOUT_ITEMLIVESTICKER = 138;

  /**
   * The static table pairs this value with R.layout.item_bratanix_tab, and the case for 139 checks
   * that layout's tag. The switch matches only the value 139.
   */
  private static final int LAYOUT_ITEMLIVESTICKERTAB = 139;

  private static final int LAYOUT_ITEMPERSONALCENTER = 140;

  private static final int LAYOUT_ITEMPORTRAITPERSON = 141;

  private static final int LAYOUT_ITEMPOSTENERGY = 142;

  private static final int LAYOUT_ITEMPOSTEVALUATION = 143;

  private static final int LAYOUT_ITEMPOSTPERSON = 144;

  private static final int LAYOUT_ITEMPOSTPROGRESS = 145;

  private static final int LAYOUT_ITEMRATEFEEDBACK = 146;

  private static final int LAYOUT_ITEMRATEFEEDBACKAB = 147;

  private static final int LAYOUT_ITEMTEMPLATE = 148;

  private static final int LAYOUT_ITEMTEMPLATEBIGGER = 149;

  /**
   * The last id that getDataBinderForLayouts101To150 handles: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMTEMPLATEBIGGERTHREETOFOUR = 150;

  /**
   * The first id of block 3: (151 - 1) / 50 = 3, routed to getDataBinderForLayouts151To200.
   */
  private static final int LAYOUT_ITEMTEMPLATEFEATURES = 151;

  private static final int LAYOUT_ITEMTEMPLATETAGS = 152;

  private static final int LAYOUT_ITEMTEMPLATETHREETOFOUR = 153;

  private static final int LAYOUT_LAYOUTADFBGROUP = 154;

  private static final int LAYOUT_LAYOUTCAMERAMOREMENU = 155;

  private static final int LAYOUT_LAYOUTCOLLAGESELECT = 156;

  private static final int LAYOUT_LAYOUTEXPANDLUCKYITEM = 157;

  private static final int LAYOUT_LAYOUTLUCKYCOSMETICS = 158;

  private static final int LAYOUT_LAYOUTLUCKYCOUPONS = 159;

  private static final int LAYOUT_LAYOUTLUCKYEFFECTS = 160;

  /**
   * layout_lucky_gift_cards builds ContainerBinding3, the same type as item_collage_layout (id
   * 115). Only the tag string separates them.
   */
  private static final int LAYOUT_LAYOUTLUCKYGIFTCARDS = 161;

  private static final int LAYOUT_LAYOUTLUCKYSEVENFIRST = 162;

  private static final int LAYOUT_LAYOUTLUCKYSEVENFIRSTAB = 163;

  private static final int LAYOUT_LAYOUTLUCKYSEVENSECOND = 164;

  private static final int LAYOUT_LAYOUTLUCKYSEVENSECONDAB = 165;

  private static final int LAYOUT_LAYOUTRATEALERTFEEDBACK = 166;

  private static final int LAYOUT_LAYOUTRATEALERTFEEDBACKAB = 167;

  private static final int LAYOUT_LAYOUTRATEALERTFIRST = 168;

  private static final int LAYOUT_LAYOUTRATEALERTFIRSTAB = 169;

  private static final int LAYOUT_LAYOUTRATEALERTSECOND = 170;

  private static final int LAYOUT_LAYOUTRATEALERTSECONDAB = 171;

  private static final int LAYOUT_LUCKYBOXOPENDIALOG = 172;

  private static final int LAYOUT_LUCKYCOSMETICSITEM = 173;

  private static final int LAYOUT_MAINACTIVITY = 174;

  private static final int LAYOUT_MAINEMPTYITEM = 175;

  private static final int LAYOUT_MAINFRAGMENT = 176;

  private static final int LAYOUT_MAINPHOTOITEM = 177;

  private static final int LAYOUT_PHOTOCAMERAITEM = 178;

  private static final int LAYOUT_RECYCLERVIEW = 179;

  private static final int LAYOUT_SECONDACTIVITY = 180;

  private static final int LAYOUT_SETTINGITEM = 181;

  private static final int LAYOUT_SETTINGSIGNITEM = 182;

  private static final int LAYOUT_STICKERGROUPDETAILITEM = 183;

  private static final int LAYOUT_STICKERGROUPEXPANDITEM = 184;

  private static final int LAYOUT_STICKERGROUPITEM = 185;

  private static final int LAYOUT_STICKERITEM = 186;

  private static final int LAYOUT_TEMPLATEHOMEVIEW = 187;

  private static final int LAYOUT_VIEWACHIEVEMENTITEM = 188;

  private static final int LAYOUT_VIEWBACKGROUNDGROUP = 189;

  private static final int LAYOUT_VIEWBACKGROUNDITEM = 190;

  private static final int LAYOUT_VIEWBEAUTYLIST = 191;

  private static final int LAYOUT_VIEWBILLINGFEATUREITEM = 192;

  private static final int LAYOUT_VIEWBILLINGFREEDIALOG = 193;

  private static final int LAYOUT_VIEWBILLINGITEM = 194;

  private static final int LAYOUT_VIEWBILLINGSUCCESSDIALOG = 195;

  private static final int LAYOUT_VIEWBUTTONWITHICON = 196;

  private static final int LAYOUT_VIEWCAMERABOTTOMMENU = 197;

  private static final int LAYOUT_VIEWCOINTICKERVIEW = 198;

  private static final int LAYOUT_VIEWCOLORRECYCLERVIEW = 199;

  /**
   * The last id of block 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_VIEWCUTOUTPORTRAITPREVIEW = 200;

  /**
   * The first id of block 4: (201 - 1) / 50 = 4, routed to getDataBinderForLayouts201To218.
   */
  private static final int LAYOUT_VIEWCUTOUTPREVIEW = 201;

  private static final int LAYOUT_VIEWEDITBOTTOMDIALOG = 202;

  private static final int LAYOUT_VIEWEDITORBLUR = 203;

  private static final int LAYOUT_VIEWEDITORFILTER = 204;

  private static final int LAYOUT_VIEWEDITORFILTERTAB = 205;

  private static final int LAYOUT_VIEWEDITORINSIDEFILL = 206;

  private static final int LAYOUT_VIEWEFFECTITEMSTATE = 207;

  private static final int LAYOUT_VIEWFILTERLIST = 208;

  private static final int LAYOUT_VIEWFOOTITEM = 209;

  private static final int LAYOUT_VIEWINSPIRATIONPICTURE = 210;

  /**
   * The static table pairs this value with R.layout.view_bratanix_list, and the case for 211
   * checks the view_bratanix_list tag.
   */
  private static final int LAYOUT_VIEWLIVESTICKERLIST = 211;

  private static final int LAYOUT_VIEWMOVETWOFINGER = 212;

  /**
   * The static table pairs this value with R.layout.view_tormefen_item, and the case for 213
   * checks that layout's tag.
   */
  private static final int LAYOUT_VIEWPICPICKITEM = 213;

  private static final int LAYOUT_VIEWPOSTEVALUATION = 214;

  private static final int LAYOUT_VIEWPOSTEVALUATIONFOOTITEM = 215;

  private static final int LAYOUT_VIEWRATIOITEM = 216;

  private static final int LAYOUT_VIEWSEEKBARGROUP = 217;

  /**
   * The highest local id, equal to the number of entries and to the initial capacity given to both
   * lookup tables. A further id 219 would give (219 - 1) / 50 = 4 and still reach the block-4
   * helper. Id 251 would give group 5, which getDataBinder has no branch for, so it would get
   * null.
   */
  private static final int LAYOUT_VIEWTEXTSTOKE = 218;

  /**
   * Maps each R.layout resource id to its local id. It is public and static, so every instance
   * reads the same table. The capacity of 218 equals the number of puts below, so the table does
   * not need to grow while it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(218);

  static {
    // The order of these puts does not affect lookups, because SparseIntArray keeps its keys
    // sorted and searches them by binary search. If two puts used the same resource id, the later
    // one would overwrite the earlier, and the first local id could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acivity_edit, LAYOUT_ACIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement, LAYOUT_ACTIVITYACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement_detail, LAYOUT_ACTIVITYACHIEVEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_container, LAYOUT_ACTIVITYBASECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing, LAYOUT_ACTIVITYBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_termcondition, LAYOUT_ACTIVITYBILLINGTERMCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collage, LAYOUT_ACTIVITYCOLLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_personal_center, LAYOUT_ACTIVITYCOMMUNITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspiration_picture, LAYOUT_ACTIVITYINSPIRATIONPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky, LAYOUT_ACTIVITYLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky_consmetices, LAYOUT_ACTIVITYLUCKYCONSMETICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky_prizes, LAYOUT_ACTIVITYLUCKYPRIZES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_pick, LAYOUT_ACTIVITYPHOTOPICK);
    // activity_tormefen maps to local id 15, the constant whose case checks the
    // "layout/activity_tormefen_0" tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tormefen, LAYOUT_ACTIVITYPICPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save, LAYOUT_ACTIVITYSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_inspiration, LAYOUT_ACTIVITYSAVEINSPIRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // blur_view maps to id 20, so both getDataBinder overloads accept it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blur_view, LAYOUT_BLURVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collage_select_item, LAYOUT_COLLAGESELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cutout_edit_fragment, LAYOUT_CUTOUTEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_unlock, LAYOUT_DIALOGBOTTOMUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_delete, LAYOUT_DIALOGPOSTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_energy, LAYOUT_DIALOGPOSTENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_filter, LAYOUT_DIALOGPOSTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rotate_loading, LAYOUT_DIALOGROTATELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock, LAYOUT_DIALOGUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_loading, LAYOUT_DIALOGVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_save_fragment, LAYOUT_EDITSAVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_save_inspiration_fragment, LAYOUT_EDITSAVEINSPIRATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_background_fragment, LAYOUT_EDITORBACKGROUNDFRAGMENT);
    // editor_bottom_layout and its _pro and _white variants map to ids 33, 34 and 35, the other
    // three array-capable entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_bottom_layout, LAYOUT_EDITORBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_bottom_layout_pro, LAYOUT_EDITORBOTTOMLAYOUTPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_bottom_layout_white, LAYOUT_EDITORBOTTOMLAYOUTWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_brush_fragment, LAYOUT_EDITORBRUSHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_frame_fragment, LAYOUT_EDITORFRAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_home_view, LAYOUT_EDITORHOMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_inspiration_item, LAYOUT_EDITORINSPIRATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_item, LAYOUT_EDITORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_item_text_color, LAYOUT_EDITORITEMTEXTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_item_text_font, LAYOUT_EDITORITEMTEXTFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_item_text_font_local, LAYOUT_EDITORITEMTEXTFONTLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_sticker_fragment, LAYOUT_EDITORSTICKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_text_fragment, LAYOUT_EDITORTEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_list_group_item, LAYOUT_FILTERLISTGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_list_item, LAYOUT_FILTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_list, LAYOUT_FRAGMENTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beauty_inside, LAYOUT_FRAGMENTBEAUTYINSIDE);
    // fragment_billing maps to 50, which closes block 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing, LAYOUT_FRAGMENTBILLING);
    // fragment_billing_feature_page maps to 51 and opens block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_feature_page, LAYOUT_FRAGMENTBILLINGFEATUREPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collage_deal, LAYOUT_FRAGMENTCOLLAGEDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_inspiration_home, LAYOUT_FRAGMENTCOMMUNITYINSPIRATIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_back, LAYOUT_FRAGMENTDIALOGBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_edit_discard, LAYOUT_FRAGMENTDIALOGEDITDISCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_login, LAYOUT_FRAGMENTDIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_permission, LAYOUT_FRAGMENTDIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_photo_guide, LAYOUT_FRAGMENTDIALOGPHOTOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_root, LAYOUT_FRAGMENTDIALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_addphoto, LAYOUT_FRAGMENTEDITORADDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_adjust, LAYOUT_FRAGMENTEDITORADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_beauty, LAYOUT_FRAGMENTEDITORBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_blur, LAYOUT_FRAGMENTEDITORBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_crop, LAYOUT_FRAGMENTEDITORCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_erase_blur, LAYOUT_FRAGMENTEDITORERASEBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_filter, LAYOUT_FRAGMENTEDITORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_filter_ab, LAYOUT_FRAGMENTEDITORFILTERAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_filter_list, LAYOUT_FRAGMENTEDITORFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_glitch, LAYOUT_FRAGMENTEDITORGLITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_glitch_ab, LAYOUT_FRAGMENTEDITORGLITCHAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_inspirtaion, LAYOUT_FRAGMENTEDITORINSPIRTAION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_template_detail, LAYOUT_FRAGMENTEDITORTEMPLATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_template_list, LAYOUT_FRAGMENTEDITORTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enhance_home, LAYOUT_FRAGMENTENHANCEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enhance_result, LAYOUT_FRAGMENTENHANCERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_freeframe, LAYOUT_FRAGMENTFREEFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gdpr, LAYOUT_FRAGMENTGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insiration_portrait, LAYOUT_FRAGMENTINSIRATIONPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_style_billing, LAYOUT_FRAGMENTNEWSTYLEBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paint_editor, LAYOUT_FRAGMENTPAINTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_center, LAYOUT_FRAGMENTPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_change_name, LAYOUT_FRAGMENTPERSONALCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_image_crop, LAYOUT_FRAGMENTPERSONALIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_like, LAYOUT_FRAGMENTPERSONALLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portrait_cutout, LAYOUT_FRAGMENTPORTRAITCUTOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portrait_select, LAYOUT_FRAGMENTPORTRAITSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_edit_preview, LAYOUT_FRAGMENTPOSTEDITPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_editor, LAYOUT_FRAGMENTPOSTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_evaluation, LAYOUT_FRAGMENTPOSTEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_introduce, LAYOUT_FRAGMENTPOSTINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_person_center, LAYOUT_FRAGMENTPOSTPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker_detail, LAYOUT_FRAGMENTSTICKERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_guide1, LAYOUT_FRAGMENTTEMPLATEGUIDE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_guide2, LAYOUT_FRAGMENTTEMPLATEGUIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_input, LAYOUT_FRAGMENTTEMPLATEINPUT);
    // fragment_templates maps to 100, the last id decoded inline.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_templates, LAYOUT_FRAGMENTTEMPLATES);
    // fragment_templates_bigger maps to 101 and is the first id that goes to a helper method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_templates_bigger, LAYOUT_FRAGMENTTEMPLATESBIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_templates_new, LAYOUT_FRAGMENTTEMPLATESNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_input, LAYOUT_FRAGMENTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_detail_fragment, LAYOUT_FRAMEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_today_check_view, LAYOUT_FREETODAYCHECKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gup_image_fragment, LAYOUT_GUPIMAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_ab_fragment, LAYOUT_HOMEABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement, LAYOUT_ITEMACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adjust_menu, LAYOUT_ITEMADJUSTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_entry_list, LAYOUT_ITEMALBUMENTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_beauty_list, LAYOUT_ITEMBEAUTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brush_editor, LAYOUT_ITEMBRUSHEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brush_editor_local, LAYOUT_ITEMBRUSHEDITORLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_color, LAYOUT_ITEMCIRCLECOLOR);
    // item_collage_layout maps to 115, one of the two ids whose case builds ContainerBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collage_layout, LAYOUT_ITEMCOLLAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_view, LAYOUT_ITEMCOLORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_inspiration, LAYOUT_ITEMCOMMUNITYINSPIRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_inspiration_empty, LAYOUT_ITEMCOMMUNITYINSPIRATIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_discard, LAYOUT_ITEMEDITDISCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_beauty, LAYOUT_ITEMEDITORBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_blur, LAYOUT_ITEMEDITORBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_crop, LAYOUT_ITEMEDITORCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_filter, LAYOUT_ITEMEDITORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_filter_tab, LAYOUT_ITEMEDITORFILTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_glitch, LAYOUT_ITEMEDITORGLITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_glitch_tab, LAYOUT_ITEMEDITORGLITCHTAB);
    // item_editor_inspiration_tab maps to 127; its case and the case for item_filter_group_tab
    // (131) both build FilterGroupBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_inspiration_tab, LAYOUT_ITEMEDITORINSPIRATIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_template, LAYOUT_ITEMEDITORTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_template_three_to_four, LAYOUT_ITEMEDITORTEMPLATETHREETOFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expand_frame, LAYOUT_ITEMEXPANDFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_group_tab, LAYOUT_ITEMFILTERGROUPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fit_group, LAYOUT_ITEMFITGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fit_group_item, LAYOUT_ITEMFITGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fit_ratio, LAYOUT_ITEMFITRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frame_view, LAYOUT_ITEMFRAMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_template_gift, LAYOUT_ITEMHOMETEMPLATEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_template_header, LAYOUT_ITEMHOMETEMPLATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_sticker, LAYOUT_ITEMLIVESTICKER);
    // item_bratanix_tab maps to the constant valued 139, which is what the tag check for this
    // layout is filed under.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bratanix_tab, LAYOUT_ITEMLIVESTICKERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_center, LAYOUT_ITEMPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_portrait_person, LAYOUT_ITEMPORTRAITPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_energy, LAYOUT_ITEMPOSTENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_evaluation, LAYOUT_ITEMPOSTEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_person, LAYOUT_ITEMPOSTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_progress, LAYOUT_ITEMPOSTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rate_feed_back, LAYOUT_ITEMRATEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rate_feed_back_ab, LAYOUT_ITEMRATEFEEDBACKAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, LAYOUT_ITEMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_bigger, LAYOUT_ITEMTEMPLATEBIGGER);
    // item_template_bigger_three_to_four maps to 150, the end of block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_bigger_three_to_four, LAYOUT_ITEMTEMPLATEBIGGERTHREETOFOUR);
    // item_template_features maps to 151, the start of block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_features, LAYOUT_ITEMTEMPLATEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_tags, LAYOUT_ITEMTEMPLATETAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_three_to_four, LAYOUT_ITEMTEMPLATETHREETOFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_fb_group, LAYOUT_LAYOUTADFBGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_more_menu, LAYOUT_LAYOUTCAMERAMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collage_select, LAYOUT_LAYOUTCOLLAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expand_lucky_item, LAYOUT_LAYOUTEXPANDLUCKYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_cosmetics, LAYOUT_LAYOUTLUCKYCOSMETICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_coupons, LAYOUT_LAYOUTLUCKYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_effects, LAYOUT_LAYOUTLUCKYEFFECTS);
    // layout_lucky_gift_cards maps to 161, the second id whose case builds ContainerBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_gift_cards, LAYOUT_LAYOUTLUCKYGIFTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_seven_first, LAYOUT_LAYOUTLUCKYSEVENFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_seven_first_ab, LAYOUT_LAYOUTLUCKYSEVENFIRSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_seven_second, LAYOUT_LAYOUTLUCKYSEVENSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_seven_second_ab, LAYOUT_LAYOUTLUCKYSEVENSECONDAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_alert_feedback, LAYOUT_LAYOUTRATEALERTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_alert_feedback_ab, LAYOUT_LAYOUTRATEALERTFEEDBACKAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_alert_first, LAYOUT_LAYOUTRATEALERTFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_alert_first_ab, LAYOUT_LAYOUTRATEALERTFIRSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_alert_second, LAYOUT_LAYOUTRATEALERTSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_alert_second_ab, LAYOUT_LAYOUTRATEALERTSECONDAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_box_open_dialog, LAYOUT_LUCKYBOXOPENDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_cosmetics_item, LAYOUT_LUCKYCOSMETICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_empty_item, LAYOUT_MAINEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_photo_item, LAYOUT_MAINPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_camera_item, LAYOUT_PHOTOCAMERAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view, LAYOUT_RECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_activity, LAYOUT_SECONDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_sign_item, LAYOUT_SETTINGSIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_group_detail_item, LAYOUT_STICKERGROUPDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_group_expand_item, LAYOUT_STICKERGROUPEXPANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_group_item, LAYOUT_STICKERGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_item, LAYOUT_STICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_home_view, LAYOUT_TEMPLATEHOMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_achievement_item, LAYOUT_VIEWACHIEVEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_background_group, LAYOUT_VIEWBACKGROUNDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_background_item, LAYOUT_VIEWBACKGROUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_beauty_list, LAYOUT_VIEWBEAUTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_billing_feature_item, LAYOUT_VIEWBILLINGFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_billing_free_dialog, LAYOUT_VIEWBILLINGFREEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_billing_item, LAYOUT_VIEWBILLINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_billing_success_dialog, LAYOUT_VIEWBILLINGSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_with_icon, LAYOUT_VIEWBUTTONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_camera_bottom_menu, LAYOUT_VIEWCAMERABOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_coin_ticker_view, LAYOUT_VIEWCOINTICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_recyclerview, LAYOUT_VIEWCOLORRECYCLERVIEW);
    // view_cutout_portrait_preview maps to 200, the end of block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cutout_portrait_preview, LAYOUT_VIEWCUTOUTPORTRAITPREVIEW);
    // view_cutout_preview maps to 201, the start of the last block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cutout_preview, LAYOUT_VIEWCUTOUTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edit_bottom_dialog, LAYOUT_VIEWEDITBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_editor_blur, LAYOUT_VIEWEDITORBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_editor_filter, LAYOUT_VIEWEDITORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_editor_filter_tab, LAYOUT_VIEWEDITORFILTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_editor_inside_fill, LAYOUT_VIEWEDITORINSIDEFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_effect_item_state, LAYOUT_VIEWEFFECTITEMSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_list, LAYOUT_VIEWFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_foot_item, LAYOUT_VIEWFOOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspiration_picture, LAYOUT_VIEWINSPIRATIONPICTURE);
    // view_bratanix_list maps to 211.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bratanix_list, LAYOUT_VIEWLIVESTICKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_move_two_finger, LAYOUT_VIEWMOVETWOFINGER);
    // view_tormefen_item maps to 213.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tormefen_item, LAYOUT_VIEWPICPICKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_evaluation, LAYOUT_VIEWPOSTEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_evaluation_foot_item, LAYOUT_VIEWPOSTEVALUATIONFOOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ratio_item, LAYOUT_VIEWRATIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_seek_bar_group, LAYOUT_VIEWSEEKBARGROUP);
    // The last put, 218 in all. TagLookup needs a matching entry for each layout here so that the
    // tag a case expects can also be resolved back to its resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_stoke, LAYOUT_VIEWTEXTSTOKE);
  }

  /**
   * Resolves a tag string such as "layout/fragment_home_0" to its R.layout id through
   * TagLookup.idsByTag. Returns 0 both for a null tag and for any tag not in the map, so the two
   * cases give the same answer. Reading idsByTag is what first initializes the nested class, so
   * the reverse map is built on the first call that gets past the null check.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early so that a null tag never reaches the map. HashMap.get(null) would also return
    // null here, but the early return avoids initializing TagLookup.
    if (tag == null) {
      return 0;
    }
    // The map lookup is exact and case-sensitive. "layout/fragment_home_0" finds an id, while
    // "layout/fragment_home" without the trailing _0 returns null.
    Integer tmpVal = TagLookup.idsByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the ternary is what turns a
    // miss into 0 instead of an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for a single inflated root view. It translates the resource id to a local
   * id, where 0 means unknown and gives null. It then requires a tag on the view, chooses a block
   * of 50 ids, and lets that block's switch compare the tag with the one string expected for the
   * layout. On a match it returns the new binding. On a mismatch it throws
   * IllegalArgumentException naming the layout and the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id never put in the table, for example a layout
    // from another module. Every stored value is at least 1, so 0 can only mean the id is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip all the checks and fall through to the final return null. A view without a
    // tag is therefore not an error unless its layout is in this table.
    if(localizedLayoutId > 0) {
      // The tag is read once, before any switch, because every case and every helper compares it.
      // It is typed Object because View.getTag can hold any object; a tag that is not a String
      // simply fails the equals check.
      final Object tag = view.getTag();
      // A missing tag is reported as RuntimeException, not IllegalArgumentException, so code that
      // catches only IllegalArgumentException will not see this failure.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 ids
      int group = (localizedLayoutId - 1) / 50;
      // Example: local id 37 (editor_frame_fragment) gives (37 - 1) / 50 = 0, so it is decoded
      // here. Id 50 gives 49 / 50 = 0 and is the last id in this block.
      if (group == 0) {
        switch(localizedLayoutId) {
          // Each case has the same shape: compare the tag with the one string registered for that
          // layout in TagLookup, construct the binding from the component and root view on a
          // match, and otherwise throw. The message includes the layout name and the received tag,
          // so a wrong inflation shows which layout was expected.
          case  LAYOUT_ACIVITYEDIT: {
            // The literal is the receiver of equals, so the call itself cannot throw. A tag of
            // another type, such as an Integer, returns false and reaches the throw below.
            if ("layout/acivity_edit_0".equals(tag)) {
              return new AcivityEditBindingImpl(component, view);
            }
            // Reached when the view carries another layout's tag, for example
            // "layout/activity_save_0" arriving with the acivity_edit id. The concatenation prints
            // the tag through its toString.
            throw new IllegalArgumentException("The tag for acivity_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYACHIEVEMENT: {
            if ("layout/activity_achievement_0".equals(tag)) {
              return new ActivityAchievementBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_achievement is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYACHIEVEMENTDETAIL: {
            if ("layout/activity_achievement_detail_0".equals(tag)) {
              return new ActivityAchievementDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_achievement_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBASECONTAINER: {
            if ("layout/activity_base_container_0".equals(tag)) {
              return new ActivityBaseContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_base_container is invalid. Received: " + tag);
          }
          // Id 5: activity_billing builds FragmentContainerBinding. The tag check is the same as
          // in every other case.
          case  LAYOUT_ACTIVITYBILLING: {
            if ("layout/activity_billing_0".equals(tag)) {
              return new FragmentContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBILLINGTERMCONDITION: {
            if ("layout/activity_billing_termcondition_0".equals(tag)) {
              return new SubscriptionTermsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_billing_termcondition is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCAMERA: {
            if ("layout/activity_camera_0".equals(tag)) {
              return new ActivityCameraBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOLLAGE: {
            if ("layout/activity_collage_0".equals(tag)) {
              return new ActivityCollageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_collage is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOMMUNITYPERSONALCENTER: {
            if ("layout/activity_community_personal_center_0".equals(tag)) {
              return new ActivityCommunityPersonalCenterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_community_personal_center is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINSPIRATIONPICTURE: {
            if ("layout/activity_inspiration_picture_0".equals(tag)) {
              return new ActivityInspirationPictureBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inspiration_picture is invalid. Received: " + tag);
          }
          // Id 11: (11 - 1) / 50 = 0, so activity_lucky is decoded in this block and builds
          // LuckyGameBindingImpl.
          case  LAYOUT_ACTIVITYLUCKY: {
            if ("layout/activity_lucky_0".equals(tag)) {
              return new LuckyGameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_lucky is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLUCKYCONSMETICES: {
            if ("layout/activity_lucky_consmetices_0".equals(tag)) {
              return new ActivityLuckyConsmeticesBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_lucky_consmetices is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLUCKYPRIZES: {
            if ("layout/activity_lucky_prizes_0".equals(tag)) {
              return new CouponsDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_lucky_prizes is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPHOTOPICK: {
            if ("layout/activity_photo_pick_0".equals(tag)) {
              return new ActivityPhotoPickBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_photo_pick is invalid. Received: " + tag);
          }
          // Id 15: the tag checked is activity_tormefen's, which is the layout the static table
          // pairs with this constant.
          case  LAYOUT_ACTIVITYPICPICK: {
            if ("layout/activity_tormefen_0".equals(tag)) {
              return new ActivityTormefenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_tormefen is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVE: {
            if ("layout/activity_save_0".equals(tag)) {
              return new ActivitySaveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVEINSPIRATION: {
            if ("layout/activity_save_inspiration_0".equals(tag)) {
              return new ConstraintBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_inspiration is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTEMPLATE: {
            if ("layout/activity_template_0".equals(tag)) {
              return new NavHostBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYWEBVIEW: {
            if ("layout/activity_webview_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
          }
          // Id 20: this binding's constructor takes a View array even on the single-view path, so
          // the root view is wrapped in a one-element array. The View[] overload builds the same
          // binding type from its caller's array.
          case  LAYOUT_BLURVIEW: {
            if ("layout/blur_view_0".equals(tag)) {
              return new CircleLineGuidesBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for blur_view is invalid. Received: " + tag);
          }
          case  LAYOUT_COLLAGESELECTITEM: {
            if ("layout/collage_select_item_0".equals(tag)) {
              return new ImageDeleteBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for collage_select_item is invalid. Received: " + tag);
          }
          case  LAYOUT_CUTOUTEDITFRAGMENT: {
            if ("layout/cutout_edit_fragment_0".equals(tag)) {
              return new CutoutEditFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for cutout_edit_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMUNLOCK: {
            if ("layout/dialog_bottom_unlock_0".equals(tag)) {
              return new DialogBottomUnlockBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_unlock is invalid. Received: " + tag);
          }
          // Id 24: a view whose tag is "layout/dialog_post_delete_0" produces
          // StrokeEditBindingImpl.
          case  LAYOUT_DIALOGPOSTDELETE: {
            if ("layout/dialog_post_delete_0".equals(tag)) {
              return new StrokeEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_post_delete is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPOSTENERGY: {
            if ("layout/dialog_post_energy_0".equals(tag)) {
              return new EnergyDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_post_energy is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPOSTFILTER: {
            if ("layout/dialog_post_filter_0".equals(tag)) {
              return new CategoryFilterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_post_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGROTATELOADING: {
            if ("layout/dialog_rotate_loading_0".equals(tag)) {
              return new DialogRotateLoadingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_rotate_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGUNLOCK: {
            if ("layout/dialog_unlock_0".equals(tag)) {
              return new DialogUnlockBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_unlock is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVIEWLOADING: {
            if ("layout/dialog_view_loading_0".equals(tag)) {
              return new LoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_view_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITSAVEFRAGMENT: {
            if ("layout/edit_save_fragment_0".equals(tag)) {
              return new EditSaveFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_save_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITSAVEINSPIRATIONFRAGMENT: {
            if ("layout/edit_save_inspiration_fragment_0".equals(tag)) {
              return new EditSaveInspirationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_save_inspiration_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORBACKGROUNDFRAGMENT: {
            if ("layout/editor_background_fragment_0".equals(tag)) {
              return new FitEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_background_fragment is invalid. Received: " + tag);
          }
          // Id 33 takes the array constructor, as do 34 and 35 below; the single root view becomes
          // the array's only element.
          case  LAYOUT_EDITORBOTTOMLAYOUT: {
            if ("layout/editor_bottom_layout_0".equals(tag)) {
              return new DualImageBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for editor_bottom_layout is invalid. Received: " + tag);
          }
          // Id 34: the same wrapping as id 33, with the editor_bottom_layout_pro tag.
          case  LAYOUT_EDITORBOTTOMLAYOUTPRO: {
            if ("layout/editor_bottom_layout_pro_0".equals(tag)) {
              return new PriceTermsBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for editor_bottom_layout_pro is invalid. Received: " + tag);
          }
          // Id 35: the same wrapping with the editor_bottom_layout_white tag. This is the last of
          // the four array-capable cases in this method.
          case  LAYOUT_EDITORBOTTOMLAYOUTWHITE: {
            if ("layout/editor_bottom_layout_white_0".equals(tag)) {
              return new EditorBottomLayoutWhiteBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for editor_bottom_layout_white is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORBRUSHFRAGMENT: {
            if ("layout/editor_brush_fragment_0".equals(tag)) {
              return new EditorBrushFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_brush_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORFRAMEFRAGMENT: {
            if ("layout/editor_frame_fragment_0".equals(tag)) {
              return new FrameEditorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_frame_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORHOMEVIEW: {
            if ("layout/editor_home_view_0".equals(tag)) {
              return new HomeEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_home_view is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORINSPIRATIONITEM: {
            if ("layout/editor_inspiration_item_0".equals(tag)) {
              return new EditorInspirationItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_inspiration_item is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORITEM: {
            if ("layout/editor_item_0".equals(tag)) {
              return new TextImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_item is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORITEMTEXTCOLOR: {
            if ("layout/editor_item_text_color_0".equals(tag)) {
              return new ColorItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_item_text_color is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORITEMTEXTFONT: {
            if ("layout/editor_item_text_font_0".equals(tag)) {
              return new FontItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_item_text_font is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORITEMTEXTFONTLOCAL: {
            if ("layout/editor_item_text_font_local_0".equals(tag)) {
              return new EditorItemTextFontLocalBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_item_text_font_local is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORSTICKERFRAGMENT: {
            if ("layout/editor_sticker_fragment_0".equals(tag)) {
              return new StickerEditorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_sticker_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORTEXTFRAGMENT: {
            if ("layout/editor_text_fragment_0".equals(tag)) {
              return new TextEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_text_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_FILTERLISTGROUPITEM: {
            if ("layout/filter_list_group_item_0".equals(tag)) {
              return new FilterListGroupItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for filter_list_group_item is invalid. Received: " + tag);
          }
          case  LAYOUT_FILTERLISTITEM: {
            if ("layout/filter_list_item_0".equals(tag)) {
              return new FilterItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for filter_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTALBUMLIST: {
            if ("layout/fragment_album_list_0".equals(tag)) {
              return new FragmentAlbumListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBEAUTYINSIDE: {
            if ("layout/fragment_beauty_inside_0".equals(tag)) {
              return new FragmentBeautyInsideBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_beauty_inside is invalid. Received: " + tag);
          }
          // Id 50, the last case of block 0.
          case  LAYOUT_FRAGMENTBILLING: {
            if ("layout/fragment_billing_0".equals(tag)) {
              return new BillingPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_billing is invalid. Received: " + tag);
          }
        }
        // Reached only if an id in 1..50 had no case. Ids 1 to 50 each have one, and each case
        // returns or throws, so block 0 does not actually reach this line.
        return null;
      }
      // Block 1 covers local ids 51 to 100. For example, fragment_home is id 79, and (79 - 1) / 50
      // = 1.
      if (group == 1) {
        switch(localizedLayoutId) {
          // Id 51, the first case of block 1.
          case  LAYOUT_FRAGMENTBILLINGFEATUREPAGE: {
            if ("layout/fragment_billing_feature_page_0".equals(tag)) {
              return new FragmentBillingFeaturePageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_billing_feature_page is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCAMERA: {
            if ("layout/fragment_camera_0".equals(tag)) {
              return new CameraBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOLLAGEDEAL: {
            if ("layout/fragment_collage_deal_0".equals(tag)) {
              return new FragmentCollageDealBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_collage_deal is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYINSPIRATIONHOME: {
            if ("layout/fragment_community_inspiration_home_0".equals(tag)) {
              return new FragmentCommunityInspirationHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_inspiration_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDIALOGBACK: {
            if ("layout/fragment_dialog_back_0".equals(tag)) {
              return new FragmentDialogBackBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dialog_back is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDIALOGEDITDISCARD: {
            if ("layout/fragment_dialog_edit_discard_0".equals(tag)) {
              return new FragmentDialogEditDiscardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dialog_edit_discard is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDIALOGLOGIN: {
            if ("layout/fragment_dialog_login_0".equals(tag)) {
              return new FragmentDialogLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dialog_login is invalid. Received: " + tag);
          }
          // Id 58: the fragment_dialog_permission tag yields SimpleLayoutBinding.
          case  LAYOUT_FRAGMENTDIALOGPERMISSION: {
            if ("layout/fragment_dialog_permission_0".equals(tag)) {
              return new SimpleLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dialog_permission is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDIALOGPHOTOGUIDE: {
            if ("layout/fragment_dialog_photo_guide_0".equals(tag)) {
              return new VideoCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dialog_photo_guide is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDIALOGROOT: {
            if ("layout/fragment_dialog_root_0".equals(tag)) {
              return new FragmentDialogRootBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dialog_root is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORADDPHOTO: {
            if ("layout/fragment_editor_addphoto_0".equals(tag)) {
              return new FragmentEditorAddphotoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_addphoto is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORADJUST: {
            if ("layout/fragment_editor_adjust_0".equals(tag)) {
              return new FragmentEditorAdjustBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_adjust is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORBEAUTY: {
            if ("layout/fragment_editor_beauty_0".equals(tag)) {
              return new FragmentEditorBeautyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_beauty is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORBLUR: {
            if ("layout/fragment_editor_blur_0".equals(tag)) {
              return new EditorBlurBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_blur is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORCROP: {
            if ("layout/fragment_editor_crop_0".equals(tag)) {
              return new CropEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_crop is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORERASEBLUR: {
            if ("layout/fragment_editor_erase_blur_0".equals(tag)) {
              return new BlurEraseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_erase_blur is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORFILTER: {
            if ("layout/fragment_editor_filter_0".equals(tag)) {
              return new FragmentEditorFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORFILTERAB: {
            if ("layout/fragment_editor_filter_ab_0".equals(tag)) {
              return new FragmentEditorFilterAbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_filter_ab is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORFILTERLIST: {
            if ("layout/fragment_editor_filter_list_0".equals(tag)) {
              return new FragmentEditorFilterListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_filter_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORGLITCH: {
            throw new IllegalArgumentException("The tag for fragment_editor_glitch is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORGLITCHAB: {
            if ("layout/fragment_editor_glitch_ab_0".equals(tag)) {
              return new FragmentEditorGlitchAbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_glitch_ab is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORINSPIRTAION: {
            if ("layout/fragment_editor_inspirtaion_0".equals(tag)) {
              return new FragmentEditorInspirtaionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_inspirtaion is invalid. Received: " + tag);
          }
          // Id 73: fragment_editor_template_detail builds EditorBinding.
          case  LAYOUT_FRAGMENTEDITORTEMPLATEDETAIL: {
            if ("layout/fragment_editor_template_detail_0".equals(tag)) {
              return new EditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_template_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITORTEMPLATELIST: {
            if ("layout/fragment_editor_template_list_0".equals(tag)) {
              return new FragmentEditorTemplateListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_editor_template_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTENHANCEHOME: {
            if ("layout/fragment_enhance_home_0".equals(tag)) {
              return new FragmentEnhanceHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_enhance_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTENHANCERESULT: {
            if ("layout/fragment_enhance_result_0".equals(tag)) {
              return new FragmentEnhanceResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_enhance_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFREEFRAME: {
            if ("layout/fragment_freeframe_0".equals(tag)) {
              return new FragmentFreeframeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_freeframe is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGDPR: {
            if ("layout/fragment_gdpr_0".equals(tag)) {
              return new GdprBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gdpr is invalid. Received: " + tag);
          }
          // Id 79, the worked example for block 1: (79 - 1) / 50 = 1.
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new FragmentHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOMENEW: {
            if ("layout/fragment_home_new_0".equals(tag)) {
              return new HomeCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINSIRATIONPORTRAIT: {
            if ("layout/fragment_insiration_portrait_0".equals(tag)) {
              return new PortraitEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_insiration_portrait is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWSTYLEBILLING: {
            if ("layout/fragment_new_style_billing_0".equals(tag)) {
              return new FragmentNewStyleBillingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_style_billing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAINTEDITOR: {
            if ("layout/fragment_paint_editor_0".equals(tag)) {
              return new FragmentPaintEditorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_paint_editor is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERSONALCENTER: {
            if ("layout/fragment_personal_center_0".equals(tag)) {
              return new PersonalCenterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERSONALCHANGENAME: {
            if ("layout/fragment_personal_change_name_0".equals(tag)) {
              return new FragmentPersonalChangeNameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_personal_change_name is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERSONALIMAGECROP: {
            if ("layout/fragment_personal_image_crop_0".equals(tag)) {
              return new CropBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_personal_image_crop is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERSONALLIKE: {
            if ("layout/fragment_personal_like_0".equals(tag)) {
              return new PersonalLikeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_personal_like is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPORTRAITCUTOUT: {
            if ("layout/fragment_portrait_cutout_0".equals(tag)) {
              return new FragmentPortraitCutoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_portrait_cutout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPORTRAITSELECT: {
            if ("layout/fragment_portrait_select_0".equals(tag)) {
              return new FragmentPortraitSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_portrait_select is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOSTEDITPREVIEW: {
            if ("layout/fragment_post_edit_preview_0".equals(tag)) {
              return new FragmentPostEditPreviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_post_edit_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOSTEDITOR: {
            if ("layout/fragment_post_editor_0".equals(tag)) {
              return new PostEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_post_editor is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOSTEVALUATION: {
            if ("layout/fragment_post_evaluation_0".equals(tag)) {
              return new FragmentPostEvaluationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_post_evaluation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOSTINTRODUCE: {
            if ("layout/fragment_post_introduce_0".equals(tag)) {
              return new BannerItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_post_introduce is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOSTPERSONCENTER: {
            if ("layout/fragment_post_person_center_0".equals(tag)) {
              return new PersonCenterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_post_person_center is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSETTINGS: {
            if ("layout/fragment_settings_0".equals(tag)) {
              return new FragmentSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSTICKERDETAIL: {
            if ("layout/fragment_sticker_detail_0".equals(tag)) {
              return new StickerGroupBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sticker_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTEMPLATEGUIDE1: {
            if ("layout/fragment_template_guide1_0".equals(tag)) {
              return new TemplatePreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_template_guide1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTEMPLATEGUIDE2: {
            if ("layout/fragment_template_guide2_0".equals(tag)) {
              return new FragmentTemplateGuide2BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_template_guide2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTEMPLATEINPUT: {
            if ("layout/fragment_template_input_0".equals(tag)) {
              return new TitleEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_template_input is invalid. Received: " + tag);
          }
          // Id 100, the last case decoded inside getDataBinder.
          case  LAYOUT_FRAGMENTTEMPLATES: {
            if ("layout/fragment_templates_0".equals(tag)) {
              return new TrialTagsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
          }
        }
        // As after block 0, this line is reached only if an id in 51..100 had no case. Each of
        // those ids has one.
        return null;
      }
      // Blocks 2 to 4 are decoded in separate methods. They receive the tag that was already read,
      // so the view's tag is fetched once per call.
      if (group == 2) {
        // Example: item_template is id 148, and (148 - 1) / 50 = 2, so it lands here.
        return getDataBinderForLayouts101To150(component, view, localizedLayoutId, tag);
      }
      if (group == 3) {
        // Example: main_activity is id 174, and (174 - 1) / 50 = 3.
        return getDataBinderForLayouts151To200(component, view, localizedLayoutId, tag);
      }
      if (group == 4) {
        // Example: view_text_stoke is id 218, and (218 - 1) / 50 = 4, the highest block. No branch
        // exists for block 5 (ids 251 and up).
        return getDataBinderForLayouts201To218(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for resource ids missing from the table (local id 0) and for any block number
    // without a branch.
    return null;
  }

  /**
   * Decodes local ids 101 to 150 with the same tag-then-construct rule as the inline blocks. It is
   * public and does not check the tag for null itself. Given a null tag, every case throws
   * IllegalArgumentException with "Received: null", not the RuntimeException that getDataBinder
   * raises.
   */
  public final ViewDataBinding getDataBinderForLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101, the first id of this method's range.
      case  LAYOUT_FRAGMENTTEMPLATESBIGGER: {
        if ("layout/fragment_templates_bigger_0".equals(tag)) {
          return new FragmentTemplatesBiggerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates_bigger is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATESNEW: {
        if ("layout/fragment_templates_new_0".equals(tag)) {
          return new FragmentTemplatesNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTINPUT: {
        if ("layout/fragment_text_input_0".equals(tag)) {
          return new EditableTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEDETAILFRAGMENT: {
        if ("layout/frame_detail_fragment_0".equals(tag)) {
          return new FrameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FREETODAYCHECKVIEW: {
        if ("layout/free_today_check_view_0".equals(tag)) {
          return new CheckTodayFreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_today_check_view is invalid. Received: " + tag);
      }
      // Id 106: the gup_image_fragment tag yields GlPreviewBinding.
      case  LAYOUT_GUPIMAGEFRAGMENT: {
        if ("layout/gup_image_fragment_0".equals(tag)) {
          return new GlPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gup_image_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEABFRAGMENT: {
        if ("layout/home_ab_fragment_0".equals(tag)) {
          return new EditSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_ab_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACHIEVEMENT: {
        if ("layout/item_achievement_0".equals(tag)) {
          return new ItemAchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADJUSTMENU: {
        if ("layout/item_adjust_menu_0".equals(tag)) {
          return new AdjustItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adjust_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMENTRYLIST: {
        if ("layout/item_album_entry_list_0".equals(tag)) {
          return new AlbumItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_entry_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBEAUTYLIST: {
        if ("layout/item_beauty_list_0".equals(tag)) {
          return new ItemBeautyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beauty_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRUSHEDITOR: {
        if ("layout/item_brush_editor_0".equals(tag)) {
          return new ItemBrushEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brush_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRUSHEDITORLOCAL: {
        if ("layout/item_brush_editor_local_0".equals(tag)) {
          return new ItemBrushEditorLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brush_editor_local is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCIRCLECOLOR: {
        if ("layout/item_circle_color_0".equals(tag)) {
          return new CircleSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_color is invalid. Received: " + tag);
      }
      // Id 115 builds ContainerBinding3. Id 161 (layout_lucky_gift_cards) in the next helper
      // builds the same type from a different layout.
      case  LAYOUT_ITEMCOLLAGELAYOUT: {
        if ("layout/item_collage_layout_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLORVIEW: {
        if ("layout/item_color_view_0".equals(tag)) {
          return new ItemColorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYINSPIRATION: {
        if ("layout/item_community_inspiration_0".equals(tag)) {
          return new InspirationFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_inspiration is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYINSPIRATIONEMPTY: {
        if ("layout/item_community_inspiration_empty_0".equals(tag)) {
          return new RoundedPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_inspiration_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITDISCARD: {
        if ("layout/item_edit_discard_0".equals(tag)) {
          return new RoundTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_discard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORBEAUTY: {
        if ("layout/item_editor_beauty_0".equals(tag)) {
          return new BeautyTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_beauty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORBLUR: {
        if ("layout/item_editor_blur_0".equals(tag)) {
          return new FilterViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_blur is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORCROP: {
        if ("layout/item_editor_crop_0".equals(tag)) {
          return new ItemEditorCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORFILTER: {
        if ("layout/item_editor_filter_0".equals(tag)) {
          return new ItemEditorFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORFILTERTAB: {
        if ("layout/item_editor_filter_tab_0".equals(tag)) {
          return new ItemEditorFilterTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_filter_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORGLITCH: {
        if ("layout/item_editor_glitch_0".equals(tag)) {
          return new ItemEditorGlitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_glitch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORGLITCHTAB: {
        if ("layout/item_editor_glitch_tab_0".equals(tag)) {
          return new ItemEditorGlitchTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_glitch_tab is invalid. Received: " + tag);
      }
      // Ids 127 and 131 both yield FilterGroupBinding, each guarded by its own tag string.
      case  LAYOUT_ITEMEDITORINSPIRATIONTAB: {
        if ("layout/item_editor_inspiration_tab_0".equals(tag)) {
          return new FilterGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_inspiration_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORTEMPLATE: {
        if ("layout/item_editor_template_0".equals(tag)) {
          return new ItemEditorTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITORTEMPLATETHREETOFOUR: {
        if ("layout/item_editor_template_three_to_four_0".equals(tag)) {
          return new ItemEditorTemplateThreeToFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editor_template_three_to_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDFRAME: {
        if ("layout/item_expand_frame_0".equals(tag)) {
          return new ItemExpandFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expand_frame is invalid. Received: " + tag);
      }
      // The second FilterGroupBinding case (id 131). A view tagged for item_editor_inspiration_tab
      // and passed with this id still throws, because the tag must match this layout exactly.
      case  LAYOUT_ITEMFILTERGROUPTAB: {
        if ("layout/item_filter_group_tab_0".equals(tag)) {
          return new FilterGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_group_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFITGROUP: {
        if ("layout/item_fit_group_0".equals(tag)) {
          return new ItemFitGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fit_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFITGROUPITEM: {
        if ("layout/item_fit_group_item_0".equals(tag)) {
          return new ItemFitGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fit_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFITRATIO: {
        if ("layout/item_fit_ratio_0".equals(tag)) {
          return new RatioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fit_ratio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAMEVIEW: {
        if ("layout/item_frame_view_0".equals(tag)) {
          return new ItemFrameViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_frame_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETEMPLATEGIFT: {
        if ("layout/item_home_template_gift_0".equals(tag)) {
          return new ItemHomeTemplateGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_template_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETEMPLATEHEADER: {
        if ("layout/item_home_template_header_0".equals(tag)) {
          return new PromoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_template_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESTICKER: {
        if ("layout/item_live_sticker_0".equals(tag)) {
          return new ItemLiveStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_sticker is invalid. Received: " + tag);
      }
      // Id 139: the tag checked is item_bratanix_tab's, the resource the static table maps to 139.
      case  LAYOUT_ITEMLIVESTICKERTAB: {
        if ("layout/item_bratanix_tab_0".equals(tag)) {
          return new ItemBratanixTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bratanix_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALCENTER: {
        if ("layout/item_personal_center_0".equals(tag)) {
          return new LikeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTRAITPERSON: {
        if ("layout/item_portrait_person_0".equals(tag)) {
          return new ItemPortraitPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portrait_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTENERGY: {
        if ("layout/item_post_energy_0".equals(tag)) {
          return new ItemPostEnergyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_energy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTEVALUATION: {
        if ("layout/item_post_evaluation_0".equals(tag)) {
          return new ItemPostEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTPERSON: {
        if ("layout/item_post_person_0".equals(tag)) {
          return new PostPhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTPROGRESS: {
        if ("layout/item_post_progress_0".equals(tag)) {
          return new ItemPostProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRATEFEEDBACK: {
        if ("layout/item_rate_feed_back_0".equals(tag)) {
          return new ItemRateFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rate_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRATEFEEDBACKAB: {
        if ("layout/item_rate_feed_back_ab_0".equals(tag)) {
          return new ItemRateFeedBackAbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rate_feed_back_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATE: {
        if ("layout/item_template_0".equals(tag)) {
          return new ItemTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATEBIGGER: {
        if ("layout/item_template_bigger_0".equals(tag)) {
          return new ItemTemplateBiggerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_bigger is invalid. Received: " + tag);
      }
      // Id 150, the last id in this method's range.
      case  LAYOUT_ITEMTEMPLATEBIGGERTHREETOFOUR: {
        if ("layout/item_template_bigger_three_to_four_0".equals(tag)) {
          return new TemplateTryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_bigger_three_to_four is invalid. Received: " + tag);
      }
    }
    // Reached when localizedLayoutId is outside 101..150. getDataBinder never routes such an id
    // here, but a direct caller could; passing 42, for example, returns null.
    return null;
  }

  /**
   * Builds one binding from several root views. This is accepted for only four layouts: blur_view
   * and the three editor_bottom_layout variants (ids 20, 33, 34 and 35). Any other layout in the
   * table, even with a correct tag, falls through the switch and yields null, as do unknown ids
   * and null or empty arrays.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup. Otherwise views[0] below would
    // throw NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // A return of 0 again means the resource id is not in the table, which leads to the null at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. The tags of views[1] onward are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same RuntimeException as the single-view path, raised when the first view has no
        // tag.
        throw new RuntimeException("view must have a tag");
      }
      // No split into blocks of 50 is needed here, because only four ids have cases.
      switch(localizedLayoutId) {
        case  LAYOUT_BLURVIEW: {
          if ("layout/blur_view_0".equals(tag)) {
            // This method passes the caller's array itself to the constructor. The single-view
            // overload builds a one-element array for the same binding.
            return new CircleLineGuidesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for blur_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORBOTTOMLAYOUT: {
          if ("layout/editor_bottom_layout_0".equals(tag)) {
            // Id 33: the array constructor receives all the caller's views, with views[0] carrying
            // the tag.
            return new DualImageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for editor_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORBOTTOMLAYOUTPRO: {
          if ("layout/editor_bottom_layout_pro_0".equals(tag)) {
            // Id 34, handled the same way as 33.
            return new PriceTermsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for editor_bottom_layout_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORBOTTOMLAYOUTWHITE: {
          if ("layout/editor_bottom_layout_white_0".equals(tag)) {
            // Id 35, the last array-capable case.
            return new EditorBottomLayoutWhiteBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for editor_bottom_layout_white is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids, and for known ids other than the four array-capable ones;
    // activity_save (id 16), for example, returns null here.
    return null;
  }

  /**
   * Returns the mappers this one depends on: the data-binding library's base-adapters mapper and
   * AdDataBinderMapper. Each call builds a new list and new mapper instances; nothing is cached
   * between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Written fully qualified because that class's simple name, DataBinderMapperImpl, is the same
    // as this class's name, so it cannot be imported.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Added second; the list keeps the order of the adds.
    result.add(new AdDataBinderMapper());
    return result;
  }

  /**
   * Decodes local ids 151 to 200 under the same contract as getDataBinderForLayouts101To150. A
   * null tag makes every case throw IllegalArgumentException with "Received: null", and an id
   * outside the range returns null.
   */
  public final ViewDataBinding getDataBinderForLayouts151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151, the first id of this range.
      case  LAYOUT_ITEMTEMPLATEFEATURES: {
        if ("layout/item_template_features_0".equals(tag)) {
          return new ItemTemplateFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_features is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATETAGS: {
        if ("layout/item_template_tags_0".equals(tag)) {
          return new TagsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATETHREETOFOUR: {
        if ("layout/item_template_three_to_four_0".equals(tag)) {
          return new ItemTemplateThreeToFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_three_to_four is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADFBGROUP: {
        if ("layout/layout_ad_fb_group_0".equals(tag)) {
          return new LayoutAdFbGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_fb_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMERAMOREMENU: {
        if ("layout/layout_camera_more_menu_0".equals(tag)) {
          return new LayoutCameraMoreMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_camera_more_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOLLAGESELECT: {
        if ("layout/layout_collage_select_0".equals(tag)) {
          return new ShadowRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collage_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPANDLUCKYITEM: {
        if ("layout/layout_expand_lucky_item_0".equals(tag)) {
          return new LayoutExpandLuckyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expand_lucky_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYCOSMETICS: {
        if ("layout/layout_lucky_cosmetics_0".equals(tag)) {
          return new LayoutLuckyCosmeticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_cosmetics is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYCOUPONS: {
        if ("layout/layout_lucky_coupons_0".equals(tag)) {
          return new LayoutLuckyCouponsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYEFFECTS: {
        if ("layout/layout_lucky_effects_0".equals(tag)) {
          return new LayoutLuckyEffectsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_effects is invalid. Received: " + tag);
      }
      // Id 161 builds ContainerBinding3, the type that id 115 also builds. The tag distinguishes
      // layout_lucky_gift_cards from item_collage_layout.
      case  LAYOUT_LAYOUTLUCKYGIFTCARDS: {
        if ("layout/layout_lucky_gift_cards_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_gift_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYSEVENFIRST: {
        if ("layout/layout_lucky_seven_first_0".equals(tag)) {
          return new LayoutLuckySevenFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_seven_first is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYSEVENFIRSTAB: {
        if ("layout/layout_lucky_seven_first_ab_0".equals(tag)) {
          return new LayoutLuckySevenFirstAbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_seven_first_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYSEVENSECOND: {
        if ("layout/layout_lucky_seven_second_0".equals(tag)) {
          return new LayoutLuckySevenSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_seven_second is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYSEVENSECONDAB: {
        if ("layout/layout_lucky_seven_second_ab_0".equals(tag)) {
          return new LayoutLuckySevenSecondAbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_seven_second_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATEALERTFEEDBACK: {
        if ("layout/layout_rate_alert_feedback_0".equals(tag)) {
          return new LayoutRateAlertFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rate_alert_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATEALERTFEEDBACKAB: {
        if ("layout/layout_rate_alert_feedback_ab_0".equals(tag)) {
          return new EditTextSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rate_alert_feedback_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATEALERTFIRST: {
        if ("layout/layout_rate_alert_first_0".equals(tag)) {
          return new LayoutRateAlertFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rate_alert_first is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATEALERTFIRSTAB: {
        if ("layout/layout_rate_alert_first_ab_0".equals(tag)) {
          return new LayoutRateAlertFirstAbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rate_alert_first_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATEALERTSECOND: {
        if ("layout/layout_rate_alert_second_0".equals(tag)) {
          return new LayoutRateAlertSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rate_alert_second is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATEALERTSECONDAB: {
        if ("layout/layout_rate_alert_second_ab_0".equals(tag)) {
          return new LayoutRateAlertSecondAbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rate_alert_second_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_LUCKYBOXOPENDIALOG: {
        if ("layout/lucky_box_open_dialog_0".equals(tag)) {
          return new BoxOpenDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lucky_box_open_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LUCKYCOSMETICSITEM: {
        if ("layout/lucky_cosmetics_item_0".equals(tag)) {
          return new LuckyCosmeticsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lucky_cosmetics_item is invalid. Received: " + tag);
      }
      // Id 174, the block-3 example used in getDataBinder.
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINEMPTYITEM: {
        if ("layout/main_empty_item_0".equals(tag)) {
          return new MainEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_empty_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENT: {
        if ("layout/main_fragment_0".equals(tag)) {
          return new MainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINPHOTOITEM: {
        if ("layout/main_photo_item_0".equals(tag)) {
          return new MainPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_photo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOCAMERAITEM: {
        if ("layout/photo_camera_item_0".equals(tag)) {
          return new PhotoCameraItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_camera_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEW: {
        if ("layout/recycler_view_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
      }
      // Id 180: a view tagged "layout/second_activity_0" yields GuideContainerBinding.
      case  LAYOUT_SECONDACTIVITY: {
        if ("layout/second_activity_0".equals(tag)) {
          return new GuideContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for second_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEM: {
        if ("layout/setting_item_0".equals(tag)) {
          return new SettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSIGNITEM: {
        if ("layout/setting_sign_item_0".equals(tag)) {
          return new SignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_sign_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STICKERGROUPDETAILITEM: {
        if ("layout/sticker_group_detail_item_0".equals(tag)) {
          return new StickerGroupDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_group_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STICKERGROUPEXPANDITEM: {
        if ("layout/sticker_group_expand_item_0".equals(tag)) {
          return new TitleContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_group_expand_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STICKERGROUPITEM: {
        if ("layout/sticker_group_item_0".equals(tag)) {
          return new StickerGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STICKERITEM: {
        if ("layout/sticker_item_0".equals(tag)) {
          return new StickerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEMPLATEHOMEVIEW: {
        if ("layout/template_home_view_0".equals(tag)) {
          return new TemplateHomeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for template_home_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACHIEVEMENTITEM: {
        if ("layout/view_achievement_item_0".equals(tag)) {
          return new ViewAchievementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_achievement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBACKGROUNDGROUP: {
        if ("layout/view_background_group_0".equals(tag)) {
          return new ViewBackgroundGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_background_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBACKGROUNDITEM: {
        if ("layout/view_background_item_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_background_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBEAUTYLIST: {
        if ("layout/view_beauty_list_0".equals(tag)) {
          return new BeautyAdjustBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_beauty_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILLINGFEATUREITEM: {
        if ("layout/view_billing_feature_item_0".equals(tag)) {
          return new ViewBillingFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_billing_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILLINGFREEDIALOG: {
        if ("layout/view_billing_free_dialog_0".equals(tag)) {
          return new ViewBillingFreeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_billing_free_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILLINGITEM: {
        if ("layout/view_billing_item_0".equals(tag)) {
          return new ViewBillingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_billing_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILLINGSUCCESSDIALOG: {
        if ("layout/view_billing_success_dialog_0".equals(tag)) {
          return new ViewBillingSuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_billing_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUTTONWITHICON: {
        if ("layout/view_button_with_icon_0".equals(tag)) {
          return new ViewButtonWithIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_button_with_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCAMERABOTTOMMENU: {
        if ("layout/view_camera_bottom_menu_0".equals(tag)) {
          return new CameraBottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_camera_bottom_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOINTICKERVIEW: {
        if ("layout/view_coin_ticker_view_0".equals(tag)) {
          return new TickerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coin_ticker_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORRECYCLERVIEW: {
        if ("layout/view_color_recyclerview_0".equals(tag)) {
          return new ViewColorRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_recyclerview is invalid. Received: " + tag);
      }
      // Id 200, the last id of this range. The next id, 201, is decoded by
      // getDataBinderForLayouts201To218.
      case  LAYOUT_VIEWCUTOUTPORTRAITPREVIEW: {
        if ("layout/view_cutout_portrait_preview_0".equals(tag)) {
          return new ImagePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cutout_portrait_preview is invalid. Received: " + tag);
      }
    }
    // Reached for ids outside 151..200 passed in directly; getDataBinder never routes them here.
    return null;
  }

  /**
   * Decodes local ids 201 to 218, the last and partial block. It has 18 cases, so ids 219 to 250
   * would still be routed here by (id - 1) / 50 = 4 before getDataBinder needed a branch for group
   * 5.
   */
  public final ViewDataBinding getDataBinderForLayouts201To218(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201, the first case of the last block.
      case  LAYOUT_VIEWCUTOUTPREVIEW: {
        if ("layout/view_cutout_preview_0".equals(tag)) {
          return new CutoutPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cutout_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITBOTTOMDIALOG: {
        if ("layout/view_edit_bottom_dialog_0".equals(tag)) {
          return new DiscardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITORBLUR: {
        if ("layout/view_editor_blur_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_editor_blur is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITORFILTER: {
        if ("layout/view_editor_filter_0".equals(tag)) {
          return new ViewEditorFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_editor_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITORFILTERTAB: {
        if ("layout/view_editor_filter_tab_0".equals(tag)) {
          return new ViewEditorFilterTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_editor_filter_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITORINSIDEFILL: {
        if ("layout/view_editor_inside_fill_0".equals(tag)) {
          return new ViewEditorInsideFillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_editor_inside_fill is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEFFECTITEMSTATE: {
        if ("layout/view_effect_item_state_0".equals(tag)) {
          return new ViewEffectItemStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_effect_item_state is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTERLIST: {
        if ("layout/view_filter_list_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFOOTITEM: {
        if ("layout/view_foot_item_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_foot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIRATIONPICTURE: {
        if ("layout/view_inspiration_picture_0".equals(tag)) {
          return new InspirationPictureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspiration_picture is invalid. Received: " + tag);
      }
      // Id 211: the tag is view_bratanix_list's, matching the static table's entry for 211.
      case  LAYOUT_VIEWLIVESTICKERLIST: {
        if ("layout/view_bratanix_list_0".equals(tag)) {
          return new StickerTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bratanix_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOVETWOFINGER: {
        if ("layout/view_move_two_finger_0".equals(tag)) {
          return new MoveFingerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_move_two_finger is invalid. Received: " + tag);
      }
      // Id 213: the tag is view_tormefen_item's, matching the table's entry for 213.
      case  LAYOUT_VIEWPICPICKITEM: {
        if ("layout/view_tormefen_item_0".equals(tag)) {
          return new ViewTormefenItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tormefen_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTEVALUATION: {
        if ("layout/view_post_evaluation_0".equals(tag)) {
          return new ViewPostEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_post_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTEVALUATIONFOOTITEM: {
        if ("layout/view_post_evaluation_foot_item_0".equals(tag)) {
          return new ViewPostEvaluationFootItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_post_evaluation_foot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRATIOITEM: {
        if ("layout/view_ratio_item_0".equals(tag)) {
          return new ViewRatioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ratio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEEKBARGROUP: {
        if ("layout/view_seek_bar_group_0".equals(tag)) {
          return new ThreeSeekBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_seek_bar_group is invalid. Received: " + tag);
      }
      // Id 218, the highest local id and the last case.
      case  LAYOUT_VIEWTEXTSTOKE: {
        if ("layout/view_text_stoke_0".equals(tag)) {
          return new ViewTextStokeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_stoke is invalid. Received: " + tag);
      }
    }
    // Reached for ids outside 201..218, including 219 to 250, which getDataBinder would route to
    // this method.
    return null;
  }

  /**
   * The reverse map, from tag string to R.layout id. It sits in its own static class, so the map
   * is built the first time idsByTag is read rather than when the outer class loads. getLayoutId
   * reads it.
   */
  public static class TagLookup {
    /**
     * Capacity 218 rounds up to a 256-slot table with a resize threshold of 192 (0.75 × 256). The
     * 193rd put therefore doubles the table to 512, once, while the static block runs.
     */
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(218);

    static {
      // Each key is the string the binding cases compare views against: "layout/", the layout
      // name, then "_0". The value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP turns into a
      // local id.
      idsByTag.put("layout/acivity_edit_0", R.layout.acivity_edit);
      idsByTag.put("layout/activity_achievement_0", R.layout.activity_achievement);
      idsByTag.put("layout/activity_achievement_detail_0", R.layout.activity_achievement_detail);
      idsByTag.put("layout/activity_base_container_0", R.layout.activity_base_container);
      idsByTag.put("layout/activity_billing_0", R.layout.activity_billing);
      idsByTag.put("layout/activity_billing_termcondition_0", R.layout.activity_billing_termcondition);
      idsByTag.put("layout/activity_camera_0", R.layout.activity_camera);
      idsByTag.put("layout/activity_collage_0", R.layout.activity_collage);
      idsByTag.put("layout/activity_community_personal_center_0", R.layout.activity_community_personal_center);
      idsByTag.put("layout/activity_inspiration_picture_0", R.layout.activity_inspiration_picture);
      idsByTag.put("layout/activity_lucky_0", R.layout.activity_lucky);
      idsByTag.put("layout/activity_lucky_consmetices_0", R.layout.activity_lucky_consmetices);
      idsByTag.put("layout/activity_lucky_prizes_0", R.layout.activity_lucky_prizes);
      idsByTag.put("layout/activity_photo_pick_0", R.layout.activity_photo_pick);
      // Resolves to R.layout.activity_tormefen, whose local id is 15.
      idsByTag.put("layout/activity_tormefen_0", R.layout.activity_tormefen);
      idsByTag.put("layout/activity_save_0", R.layout.activity_save);
      idsByTag.put("layout/activity_save_inspiration_0", R.layout.activity_save_inspiration);
      idsByTag.put("layout/activity_template_0", R.layout.activity_template);
      idsByTag.put("layout/activity_webview_0", R.layout.activity_webview);
      idsByTag.put("layout/blur_view_0", R.layout.blur_view);
      idsByTag.put("layout/collage_select_item_0", R.layout.collage_select_item);
      idsByTag.put("layout/cutout_edit_fragment_0", R.layout.cutout_edit_fragment);
      idsByTag.put("layout/dialog_bottom_unlock_0", R.layout.dialog_bottom_unlock);
      idsByTag.put("layout/dialog_post_delete_0", R.layout.dialog_post_delete);
      idsByTag.put("layout/dialog_post_energy_0", R.layout.dialog_post_energy);
      idsByTag.put("layout/dialog_post_filter_0", R.layout.dialog_post_filter);
      idsByTag.put("layout/dialog_rotate_loading_0", R.layout.dialog_rotate_loading);
      idsByTag.put("layout/dialog_unlock_0", R.layout.dialog_unlock);
      idsByTag.put("layout/dialog_view_loading_0", R.layout.dialog_view_loading);
      idsByTag.put("layout/edit_save_fragment_0", R.layout.edit_save_fragment);
      idsByTag.put("layout/edit_save_inspiration_fragment_0", R.layout.edit_save_inspiration_fragment);
      idsByTag.put("layout/editor_background_fragment_0", R.layout.editor_background_fragment);
      // The tags of the three array-capable editor_bottom_layout variants. In the View[] overload,
      // views[0] must carry one of these.
      idsByTag.put("layout/editor_bottom_layout_0", R.layout.editor_bottom_layout);
      idsByTag.put("layout/editor_bottom_layout_pro_0", R.layout.editor_bottom_layout_pro);
      idsByTag.put("layout/editor_bottom_layout_white_0", R.layout.editor_bottom_layout_white);
      idsByTag.put("layout/editor_brush_fragment_0", R.layout.editor_brush_fragment);
      idsByTag.put("layout/editor_frame_fragment_0", R.layout.editor_frame_fragment);
      idsByTag.put("layout/editor_home_view_0", R.layout.editor_home_view);
      idsByTag.put("layout/editor_inspiration_item_0", R.layout.editor_inspiration_item);
      idsByTag.put("layout/editor_item_0", R.layout.editor_item);
      idsByTag.put("layout/editor_item_text_color_0", R.layout.editor_item_text_color);
      idsByTag.put("layout/editor_item_text_font_0", R.layout.editor_item_text_font);
      idsByTag.put("layout/editor_item_text_font_local_0", R.layout.editor_item_text_font_local);
      idsByTag.put("layout/editor_sticker_fragment_0", R.layout.editor_sticker_fragment);
      idsByTag.put("layout/editor_text_fragment_0", R.layout.editor_text_fragment);
      idsByTag.put("layout/filter_list_group_item_0", R.layout.filter_list_group_item);
      idsByTag.put("layout/filter_list_item_0", R.layout.filter_list_item);
      idsByTag.put("layout/fragment_album_list_0", R.layout.fragment_album_list);
      idsByTag.put("layout/fragment_beauty_inside_0", R.layout.fragment_beauty_inside);
      idsByTag.put("layout/fragment_billing_0", R.layout.fragment_billing);
      idsByTag.put("layout/fragment_billing_feature_page_0", R.layout.fragment_billing_feature_page);
      idsByTag.put("layout/fragment_camera_0", R.layout.fragment_camera);
      idsByTag.put("layout/fragment_collage_deal_0", R.layout.fragment_collage_deal);
      idsByTag.put("layout/fragment_community_inspiration_home_0", R.layout.fragment_community_inspiration_home);
      idsByTag.put("layout/fragment_dialog_back_0", R.layout.fragment_dialog_back);
      idsByTag.put("layout/fragment_dialog_edit_discard_0", R.layout.fragment_dialog_edit_discard);
      idsByTag.put("layout/fragment_dialog_login_0", R.layout.fragment_dialog_login);
      idsByTag.put("layout/fragment_dialog_permission_0", R.layout.fragment_dialog_permission);
      idsByTag.put("layout/fragment_dialog_photo_guide_0", R.layout.fragment_dialog_photo_guide);
      idsByTag.put("layout/fragment_dialog_root_0", R.layout.fragment_dialog_root);
      idsByTag.put("layout/fragment_editor_addphoto_0", R.layout.fragment_editor_addphoto);
      idsByTag.put("layout/fragment_editor_adjust_0", R.layout.fragment_editor_adjust);
      idsByTag.put("layout/fragment_editor_beauty_0", R.layout.fragment_editor_beauty);
      idsByTag.put("layout/fragment_editor_blur_0", R.layout.fragment_editor_blur);
      idsByTag.put("layout/fragment_editor_crop_0", R.layout.fragment_editor_crop);
      idsByTag.put("layout/fragment_editor_erase_blur_0", R.layout.fragment_editor_erase_blur);
      idsByTag.put("layout/fragment_editor_filter_0", R.layout.fragment_editor_filter);
      idsByTag.put("layout/fragment_editor_filter_ab_0", R.layout.fragment_editor_filter_ab);
      idsByTag.put("layout/fragment_editor_filter_list_0", R.layout.fragment_editor_filter_list);
      idsByTag.put("layout/fragment_editor_glitch_0", R.layout.fragment_editor_glitch);
      idsByTag.put("layout/fragment_editor_glitch_ab_0", R.layout.fragment_editor_glitch_ab);
      idsByTag.put("layout/fragment_editor_inspirtaion_0", R.layout.fragment_editor_inspirtaion);
      idsByTag.put("layout/fragment_editor_template_detail_0", R.layout.fragment_editor_template_detail);
      idsByTag.put("layout/fragment_editor_template_list_0", R.layout.fragment_editor_template_list);
      idsByTag.put("layout/fragment_enhance_home_0", R.layout.fragment_enhance_home);
      idsByTag.put("layout/fragment_enhance_result_0", R.layout.fragment_enhance_result);
      idsByTag.put("layout/fragment_freeframe_0", R.layout.fragment_freeframe);
      idsByTag.put("layout/fragment_gdpr_0", R.layout.fragment_gdpr);
      idsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      idsByTag.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      idsByTag.put("layout/fragment_insiration_portrait_0", R.layout.fragment_insiration_portrait);
      idsByTag.put("layout/fragment_new_style_billing_0", R.layout.fragment_new_style_billing);
      idsByTag.put("layout/fragment_paint_editor_0", R.layout.fragment_paint_editor);
      idsByTag.put("layout/fragment_personal_center_0", R.layout.fragment_personal_center);
      idsByTag.put("layout/fragment_personal_change_name_0", R.layout.fragment_personal_change_name);
      idsByTag.put("layout/fragment_personal_image_crop_0", R.layout.fragment_personal_image_crop);
      idsByTag.put("layout/fragment_personal_like_0", R.layout.fragment_personal_like);
      idsByTag.put("layout/fragment_portrait_cutout_0", R.layout.fragment_portrait_cutout);
      idsByTag.put("layout/fragment_portrait_select_0", R.layout.fragment_portrait_select);
      idsByTag.put("layout/fragment_post_edit_preview_0", R.layout.fragment_post_edit_preview);
      idsByTag.put("layout/fragment_post_editor_0", R.layout.fragment_post_editor);
      idsByTag.put("layout/fragment_post_evaluation_0", R.layout.fragment_post_evaluation);
      idsByTag.put("layout/fragment_post_introduce_0", R.layout.fragment_post_introduce);
      idsByTag.put("layout/fragment_post_person_center_0", R.layout.fragment_post_person_center);
      idsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      idsByTag.put("layout/fragment_sticker_detail_0", R.layout.fragment_sticker_detail);
      idsByTag.put("layout/fragment_template_guide1_0", R.layout.fragment_template_guide1);
      idsByTag.put("layout/fragment_template_guide2_0", R.layout.fragment_template_guide2);
      idsByTag.put("layout/fragment_template_input_0", R.layout.fragment_template_input);
      idsByTag.put("layout/fragment_templates_0", R.layout.fragment_templates);
      idsByTag.put("layout/fragment_templates_bigger_0", R.layout.fragment_templates_bigger);
      idsByTag.put("layout/fragment_templates_new_0", R.layout.fragment_templates_new);
      idsByTag.put("layout/fragment_text_input_0", R.layout.fragment_text_input);
      idsByTag.put("layout/frame_detail_fragment_0", R.layout.frame_detail_fragment);
      idsByTag.put("layout/free_today_check_view_0", R.layout.free_today_check_view);
      idsByTag.put("layout/gup_image_fragment_0", R.layout.gup_image_fragment);
      idsByTag.put("layout/home_ab_fragment_0", R.layout.home_ab_fragment);
      idsByTag.put("layout/item_achievement_0", R.layout.item_achievement);
      idsByTag.put("layout/item_adjust_menu_0", R.layout.item_adjust_menu);
      idsByTag.put("layout/item_album_entry_list_0", R.layout.item_album_entry_list);
      idsByTag.put("layout/item_beauty_list_0", R.layout.item_beauty_list);
      idsByTag.put("layout/item_brush_editor_0", R.layout.item_brush_editor);
      idsByTag.put("layout/item_brush_editor_local_0", R.layout.item_brush_editor_local);
      idsByTag.put("layout/item_circle_color_0", R.layout.item_circle_color);
      // Resolves to item_collage_layout, local id 115, one of the two layouts that yield
      // ContainerBinding3.
      idsByTag.put("layout/item_collage_layout_0", R.layout.item_collage_layout);
      idsByTag.put("layout/item_color_view_0", R.layout.item_color_view);
      idsByTag.put("layout/item_community_inspiration_0", R.layout.item_community_inspiration);
      idsByTag.put("layout/item_community_inspiration_empty_0", R.layout.item_community_inspiration_empty);
      idsByTag.put("layout/item_edit_discard_0", R.layout.item_edit_discard);
      idsByTag.put("layout/item_editor_beauty_0", R.layout.item_editor_beauty);
      idsByTag.put("layout/item_editor_blur_0", R.layout.item_editor_blur);
      idsByTag.put("layout/item_editor_crop_0", R.layout.item_editor_crop);
      idsByTag.put("layout/item_editor_filter_0", R.layout.item_editor_filter);
      idsByTag.put("layout/item_editor_filter_tab_0", R.layout.item_editor_filter_tab);
      idsByTag.put("layout/item_editor_glitch_0", R.layout.item_editor_glitch);
      idsByTag.put("layout/item_editor_glitch_tab_0", R.layout.item_editor_glitch_tab);
      // Resolves to item_editor_inspiration_tab (id 127), one of the two layouts whose case builds
      // FilterGroupBinding.
      idsByTag.put("layout/item_editor_inspiration_tab_0", R.layout.item_editor_inspiration_tab);
      idsByTag.put("layout/item_editor_template_0", R.layout.item_editor_template);
      idsByTag.put("layout/item_editor_template_three_to_four_0", R.layout.item_editor_template_three_to_four);
      idsByTag.put("layout/item_expand_frame_0", R.layout.item_expand_frame);
      idsByTag.put("layout/item_filter_group_tab_0", R.layout.item_filter_group_tab);
      idsByTag.put("layout/item_fit_group_0", R.layout.item_fit_group);
      idsByTag.put("layout/item_fit_group_item_0", R.layout.item_fit_group_item);
      idsByTag.put("layout/item_fit_ratio_0", R.layout.item_fit_ratio);
      idsByTag.put("layout/item_frame_view_0", R.layout.item_frame_view);
      idsByTag.put("layout/item_home_template_gift_0", R.layout.item_home_template_gift);
      idsByTag.put("layout/item_home_template_header_0", R.layout.item_home_template_header);
      idsByTag.put("layout/item_live_sticker_0", R.layout.item_live_sticker);
      // Resolves to item_bratanix_tab, local id 139.
      idsByTag.put("layout/item_bratanix_tab_0", R.layout.item_bratanix_tab);
      idsByTag.put("layout/item_personal_center_0", R.layout.item_personal_center);
      idsByTag.put("layout/item_portrait_person_0", R.layout.item_portrait_person);
      idsByTag.put("layout/item_post_energy_0", R.layout.item_post_energy);
      idsByTag.put("layout/item_post_evaluation_0", R.layout.item_post_evaluation);
      idsByTag.put("layout/item_post_person_0", R.layout.item_post_person);
      idsByTag.put("layout/item_post_progress_0", R.layout.item_post_progress);
      idsByTag.put("layout/item_rate_feed_back_0", R.layout.item_rate_feed_back);
      idsByTag.put("layout/item_rate_feed_back_ab_0", R.layout.item_rate_feed_back_ab);
      idsByTag.put("layout/item_template_0", R.layout.item_template);
      idsByTag.put("layout/item_template_bigger_0", R.layout.item_template_bigger);
      idsByTag.put("layout/item_template_bigger_three_to_four_0", R.layout.item_template_bigger_three_to_four);
      idsByTag.put("layout/item_template_features_0", R.layout.item_template_features);
      idsByTag.put("layout/item_template_tags_0", R.layout.item_template_tags);
      idsByTag.put("layout/item_template_three_to_four_0", R.layout.item_template_three_to_four);
      idsByTag.put("layout/layout_ad_fb_group_0", R.layout.layout_ad_fb_group);
      idsByTag.put("layout/layout_camera_more_menu_0", R.layout.layout_camera_more_menu);
      idsByTag.put("layout/layout_collage_select_0", R.layout.layout_collage_select);
      idsByTag.put("layout/layout_expand_lucky_item_0", R.layout.layout_expand_lucky_item);
      idsByTag.put("layout/layout_lucky_cosmetics_0", R.layout.layout_lucky_cosmetics);
      idsByTag.put("layout/layout_lucky_coupons_0", R.layout.layout_lucky_coupons);
      idsByTag.put("layout/layout_lucky_effects_0", R.layout.layout_lucky_effects);
      // Resolves to layout_lucky_gift_cards, local id 161, the other layout that yields
      // ContainerBinding3.
      idsByTag.put("layout/layout_lucky_gift_cards_0", R.layout.layout_lucky_gift_cards);
      idsByTag.put("layout/layout_lucky_seven_first_0", R.layout.layout_lucky_seven_first);
      idsByTag.put("layout/layout_lucky_seven_first_ab_0", R.layout.layout_lucky_seven_first_ab);
      idsByTag.put("layout/layout_lucky_seven_second_0", R.layout.layout_lucky_seven_second);
      idsByTag.put("layout/layout_lucky_seven_second_ab_0", R.layout.layout_lucky_seven_second_ab);
      idsByTag.put("layout/layout_rate_alert_feedback_0", R.layout.layout_rate_alert_feedback);
      idsByTag.put("layout/layout_rate_alert_feedback_ab_0", R.layout.layout_rate_alert_feedback_ab);
      idsByTag.put("layout/layout_rate_alert_first_0", R.layout.layout_rate_alert_first);
      idsByTag.put("layout/layout_rate_alert_first_ab_0", R.layout.layout_rate_alert_first_ab);
      idsByTag.put("layout/layout_rate_alert_second_0", R.layout.layout_rate_alert_second);
      idsByTag.put("layout/layout_rate_alert_second_ab_0", R.layout.layout_rate_alert_second_ab);
      idsByTag.put("layout/lucky_box_open_dialog_0", R.layout.lucky_box_open_dialog);
      idsByTag.put("layout/lucky_cosmetics_item_0", R.layout.lucky_cosmetics_item);
      idsByTag.put("layout/main_activity_0", R.layout.main_activity);
      idsByTag.put("layout/main_empty_item_0", R.layout.main_empty_item);
      idsByTag.put("layout/main_fragment_0", R.layout.main_fragment);
      idsByTag.put("layout/main_photo_item_0", R.layout.main_photo_item);
      idsByTag.put("layout/photo_camera_item_0", R.layout.photo_camera_item);
      idsByTag.put("layout/recycler_view_0", R.layout.recycler_view);
      idsByTag.put("layout/second_activity_0", R.layout.second_activity);
      idsByTag.put("layout/setting_item_0", R.layout.setting_item);
      idsByTag.put("layout/setting_sign_item_0", R.layout.setting_sign_item);
      idsByTag.put("layout/sticker_group_detail_item_0", R.layout.sticker_group_detail_item);
      idsByTag.put("layout/sticker_group_expand_item_0", R.layout.sticker_group_expand_item);
      idsByTag.put("layout/sticker_group_item_0", R.layout.sticker_group_item);
      idsByTag.put("layout/sticker_item_0", R.layout.sticker_item);
      idsByTag.put("layout/template_home_view_0", R.layout.template_home_view);
      idsByTag.put("layout/view_achievement_item_0", R.layout.view_achievement_item);
      idsByTag.put("layout/view_background_group_0", R.layout.view_background_group);
      idsByTag.put("layout/view_background_item_0", R.layout.view_background_item);
      idsByTag.put("layout/view_beauty_list_0", R.layout.view_beauty_list);
      idsByTag.put("layout/view_billing_feature_item_0", R.layout.view_billing_feature_item);
      idsByTag.put("layout/view_billing_free_dialog_0", R.layout.view_billing_free_dialog);
      idsByTag.put("layout/view_billing_item_0", R.layout.view_billing_item);
      idsByTag.put("layout/view_billing_success_dialog_0", R.layout.view_billing_success_dialog);
      idsByTag.put("layout/view_button_with_icon_0", R.layout.view_button_with_icon);
      idsByTag.put("layout/view_camera_bottom_menu_0", R.layout.view_camera_bottom_menu);
      idsByTag.put("layout/view_coin_ticker_view_0", R.layout.view_coin_ticker_view);
      idsByTag.put("layout/view_color_recyclerview_0", R.layout.view_color_recyclerview);
      idsByTag.put("layout/view_cutout_portrait_preview_0", R.layout.view_cutout_portrait_preview);
      idsByTag.put("layout/view_cutout_preview_0", R.layout.view_cutout_preview);
      idsByTag.put("layout/view_edit_bottom_dialog_0", R.layout.view_edit_bottom_dialog);
      idsByTag.put("layout/view_editor_blur_0", R.layout.view_editor_blur);
      idsByTag.put("layout/view_editor_filter_0", R.layout.view_editor_filter);
      idsByTag.put("layout/view_editor_filter_tab_0", R.layout.view_editor_filter_tab);
      idsByTag.put("layout/view_editor_inside_fill_0", R.layout.view_editor_inside_fill);
      idsByTag.put("layout/view_effect_item_state_0", R.layout.view_effect_item_state);
      idsByTag.put("layout/view_filter_list_0", R.layout.view_filter_list);
      idsByTag.put("layout/view_foot_item_0", R.layout.view_foot_item);
      idsByTag.put("layout/view_inspiration_picture_0", R.layout.view_inspiration_picture);
      // Resolves to view_bratanix_list, local id 211.
      idsByTag.put("layout/view_bratanix_list_0", R.layout.view_bratanix_list);
      idsByTag.put("layout/view_move_two_finger_0", R.layout.view_move_two_finger);
      // Resolves to view_tormefen_item, local id 213.
      idsByTag.put("layout/view_tormefen_item_0", R.layout.view_tormefen_item);
      idsByTag.put("layout/view_post_evaluation_0", R.layout.view_post_evaluation);
      idsByTag.put("layout/view_post_evaluation_foot_item_0", R.layout.view_post_evaluation_foot_item);
      idsByTag.put("layout/view_ratio_item_0", R.layout.view_ratio_item);
      idsByTag.put("layout/view_seek_bar_group_0", R.layout.view_seek_bar_group);
      // The last of the 218 entries, matching the last put into INTERNAL_LAYOUT_ID_LOOKUP, so both
      // maps cover the same set of layouts.
      idsByTag.put("layout/view_text_stoke_0", R.layout.view_text_stoke);
    }
  }
}
