/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * state and no logic, so the only way code uses it is by reading a field as a key or comparing a
 * value against one. Each field is initialised with an int literal, so every field is a
 * compile-time constant. Field values strictly increase in the order the fields are listed, which
 * makes every value in the table distinct. The listing follows the field names in string order,
 * with uppercase letters sorting before lowercase. The numeric gaps between neighbours vary.
 */
package ad.logging;

/**
 * Being final, the class cannot be subclassed, and every member is static, so an instance would
 * carry no data. Because each field is a constant variable, javac copies its value into any class
 * that reads it. If a value is changed here, callers compiled earlier keep the old number until
 * they are recompiled too. The same property lets these fields appear directly as case labels in a
 * switch statement.
 */
public final class ViewIds {
    /**
     * This is the smallest value in the table, and every later field is larger. A range check
     * built from this field and the last one therefore covers every constant listed, but it also
     * admits the unlisted numbers that fall in the gaps.
     */
    public static final int accessibility_action_clickable_span = 2131361798;

    /**
     * The accessibility_custom_action fields run from suffix 0 to suffix 31, which makes 32
     * fields. Their values are consecutive, from 2131361799 to 2131361830 with no gaps.
     * Consecutive is not the same as numeric suffix order, though, so a loop that adds the suffix
     * number to this field's value would reach the wrong field for most suffixes.
     */
    public static final int accessibility_custom_action_0 = 2131361799;

    public static final int accessibility_custom_action_1 = 2131361800;

    /**
     * Suffixes sort as strings, not as numbers, so _10 follows _1 here. Worked example: _1 is
     * 2131361800 and _10 is 2131361801, while _2 is 2131361811, eleven steps after _1. An
     * index-to-id lookup must therefore name each field explicitly (for example, in an array
     * written out in numeric order) instead of computing one from a base value.
     */
    public static final int accessibility_custom_action_10 = 2131361801;

    public static final int accessibility_custom_action_11 = 2131361802;

    public static final int accessibility_custom_action_12 = 2131361803;

    public static final int accessibility_custom_action_13 = 2131361804;

    public static final int accessibility_custom_action_14 = 2131361805;

    public static final int accessibility_custom_action_15 = 2131361806;

    public static final int accessibility_custom_action_16 = 2131361807;

    public static final int accessibility_custom_action_17 = 2131361808;

    public static final int accessibility_custom_action_18 = 2131361809;

    public static final int accessibility_custom_action_19 = 2131361810;

    /**
     * This field sits after the whole _1x run, so its value jumps past ten entries. It is still
     * one above _19 (2131361810), which keeps the table's increasing order unbroken.
     */
    public static final int accessibility_custom_action_2 = 2131361811;

    public static final int accessibility_custom_action_20 = 2131361812;

    public static final int accessibility_custom_action_21 = 2131361813;

    public static final int accessibility_custom_action_22 = 2131361814;

    public static final int accessibility_custom_action_23 = 2131361815;

    public static final int accessibility_custom_action_24 = 2131361816;

    public static final int accessibility_custom_action_25 = 2131361817;

    public static final int accessibility_custom_action_26 = 2131361818;

    public static final int accessibility_custom_action_27 = 2131361819;

    public static final int accessibility_custom_action_28 = 2131361820;

    public static final int accessibility_custom_action_29 = 2131361821;

    public static final int accessibility_custom_action_3 = 2131361822;

    public static final int accessibility_custom_action_30 = 2131361823;

    public static final int accessibility_custom_action_31 = 2131361824;

    public static final int accessibility_custom_action_4 = 2131361825;

    public static final int accessibility_custom_action_5 = 2131361826;

    public static final int accessibility_custom_action_6 = 2131361827;

    public static final int accessibility_custom_action_7 = 2131361828;

    public static final int accessibility_custom_action_8 = 2131361829;

    public static final int accessibility_custom_action_9 = 2131361830;

    public static final int action0 = 2131361831;

    public static final int action_bar = 2131361832;

    public static final int action_bar_activity_content = 2131361833;

    public static final int action_bar_container = 2131361834;

    public static final int action_bar_root = 2131361835;

    public static final int action_bar_spinner = 2131361836;

    public static final int action_bar_subtitle = 2131361837;

    public static final int action_bar_title = 2131361838;

    /**
     * Here the sequence skips numbers: action_bar_title is 2131361838 and this field is
     * 2131361844, a difference of six. Because of such gaps, the distance between two fields in
     * this listing says nothing about the distance between their values. A neighbouring id cannot
     * be reached by adding one.
     */
    public static final int action_container = 2131361844;

    public static final int action_context_bar = 2131361845;

    public static final int action_divider = 2131361846;

    /**
     * This is a larger jump again, from action_divider at 2131361846 to 2131361874, a difference
     * of 28. Code that tests whether a value belongs to this table must compare it against the
     * named fields, not against a contiguous range.
     */
    public static final int action_image = 2131361874;

    public static final int action_menu_divider = 2131361876;

    public static final int action_menu_presenter = 2131361877;

    public static final int action_mode_bar = 2131361878;

    public static final int action_mode_bar_stub = 2131361879;

    public static final int action_mode_close_button = 2131361880;

    public static final int action_share = 2131361890;

    public static final int action_text = 2131361891;

    public static final int actions = 2131361892;

    public static final int activity_chooser_view_content = 2131361893;

    /**
     * The ad_ fields are not consecutive either. For example, ad_container is 2131361894 and
     * ad_control_button is 2131361896, with 2131361895 unused by any field here. Code that
     * branches on these must list each value it expects.
     */
    public static final int ad_container = 2131361894;

    public static final int ad_control_button = 2131361896;

    public static final int ad_controls_view = 2131361897;

    public static final int ad_icon_container = 2131361900;

    public static final int ad_nav_graph = 2131361901;

    public static final int ad_options_view = 2131361902;

    public static final int ad_presenter_view = 2131361903;

    public static final int ad_view_container = 2131361904;

    /**
     * Some fields have short, generic names. They are ordinary members of the same table and
     * follow the same increasing order, so a maintainer searching for a name should expect many
     * similar entries nearby.
     */
    public static final int add = 2131361906;

    public static final int adjust_height = 2131361912;

    public static final int adjust_width = 2131361914;

    public static final int alertTitle = 2131361917;

    public static final int always = 2131361921;

    public static final int async = 2131361926;

    public static final int auto = 2131361927;

    public static final int banner_ad_view_container = 2131361934;

    public static final int banner_control_button = 2131361935;

    public static final int banner_control_view = 2131361936;

    public static final int banner_label = 2131361937;

    public static final int blocking = 2131361986;

    public static final int body_text_view = 2131361991;

    public static final int bottom = 2131361998;

    public static final int browser_actions_header_text = 2131362014;

    public static final int browser_actions_menu_item_icon = 2131362015;

    public static final int browser_actions_menu_item_text = 2131362016;

    public static final int browser_actions_menu_items = 2131362017;

    public static final int browser_actions_menu_view = 2131362018;

    /**
     * The button field (2131362064) and the buttonPanel field (2131362065) are adjacent but
     * distinct. Comparing against one never matches the other, so callers must choose the exact
     * field they mean.
     */
    public static final int button = 2131362064;

    public static final int buttonPanel = 2131362065;

    public static final int cancel_action = 2131362073;

    public static final int center = 2131362076;

    public static final int checkbox = 2131362085;

    public static final int checked = 2131362092;

    public static final int chronometer = 2131362093;

    public static final int container = 2131362120;

    public static final int container_all = 2131362121;

    public static final int content = 2131362130;

    public static final int contentPanel = 2131362131;

    public static final int coordinator = 2131362134;

    public static final int custom = 2131362140;

    public static final int customPanel = 2131362141;

    public static final int dark = 2131362145;

    public static final int dataBinding = 2131362146;

    public static final int decor_content_parent = 2131362147;

    public static final int default_activity_button = 2131362148;

    public static final int design_bottom_sheet = 2131362150;

    public static final int design_menu_item_action_area = 2131362151;

    public static final int design_menu_item_action_area_stub = 2131362152;

    public static final int design_menu_item_text = 2131362153;

    public static final int design_navigation_view = 2131362154;

    public static final int detailImageView = 2131362155;

    public static final int dialog_button = 2131362158;

    public static final int dvertiser_textView = 2131362179;

    public static final int edit_query = 2131362184;

    public static final int end = 2131362189;

    public static final int end_padder = 2131362190;

    public static final int expand_activities_button = 2131362201;

    public static final int expanded_menu = 2131362202;

    public static final int fab = 2131362203;

    public static final int fill = 2131362208;

    public static final int filled = 2131362218;

    public static final int fixed = 2131362235;

    public static final int forever = 2131362247;

    public static final int fragment_container_view_tag = 2131362249;

    public static final int ghost_view = 2131362261;

    public static final int ghost_view_holder = 2131362262;

    public static final int gone = 2131362269;

    public static final int group_divider = 2131362273;

    public static final int home = 2131362300;

    public static final int icon = 2131362313;

    public static final int icon_group = 2131362315;

    public static final int icon_only = 2131362316;

    /**
     * The fields image, imageView and image_view are three separate constants: 2131362318,
     * 2131362319 and 2131362328. They are not interchangeable, so a switch meant to cover all
     * three needs three case labels.
     */
    public static final int image = 2131362318;

    public static final int imageView = 2131362319;

    public static final int image_view = 2131362328;

    public static final int info = 2131362370;

    public static final int inner_parent_layout = 2131362374;

    public static final int interstitial_control_button = 2131362384;

    public static final int interstitial_control_view = 2131362385;

    public static final int invisible = 2131362386;

    public static final int italic = 2131362387;

    public static final int item_touch_helper_previous_elevation = 2131362396;

    public static final int labeled = 2131362470;

    public static final int largeLabel = 2131362472;

    public static final int left = 2131362488;

    public static final int light = 2131362495;

    /**
     * The line1 and line3 fields are consecutive values (2131362498 and 2131362499). No line2
     * field exists in this table, so code stepping from line1 by one lands on line3.
     */
    public static final int line1 = 2131362498;

    public static final int line3 = 2131362499;

    public static final int listMode = 2131362504;

    public static final int listView = 2131362505;

    public static final int list_item = 2131362506;

    /**
     * The six load fields run consecutively from 2131362511 to 2131362516. That holds only because
     * their names happen to sort together with no other field between them. Adding a field whose
     * name sorts inside this run would not shift these values, since each is a fixed literal.
     */
    public static final int loadBanner = 2131362511;

    public static final int loadBannerMRect = 2131362512;

    public static final int loadInterstitial = 2131362513;

    public static final int loadNative = 2131362514;

    public static final int loadNativeVideo = 2131362515;

    public static final int loadRewardVideo = 2131362516;

    public static final int main_container = 2131362528;

    public static final int masked = 2131362536;

    public static final int maxView = 2131362537;

    public static final int media_actions = 2131362538;

    public static final int media_view_container = 2131362539;

    public static final int message = 2131362547;

    public static final int mini = 2131362549;

    public static final int mopub = 2131362553;

    public static final int mopub_container = 2131362554;

    public static final int mrec_ad_view_container = 2131362560;

    public static final int mrec_control_button = 2131362561;

    public static final int mrec_control_view = 2131362562;

    public static final int mtrl_child_content_container = 2131362564;

    public static final int mtrl_internal_children_alpha_tag = 2131362565;

    public static final int multiply = 2131362566;

    public static final int native_ad_badge = 2131362567;

    public static final int native_ad_call_to_action = 2131362568;

    public static final int native_ad_content_linear_layout = 2131362570;

    public static final int native_ad_icon_image = 2131362571;

    public static final int native_ad_title = 2131362572;

    public static final int native_ad_view_container = 2131362573;

    public static final int native_advertiser_text_view = 2131362574;

    public static final int native_body_text_view = 2131362575;

    public static final int native_control_button = 2131362576;

    public static final int native_control_view = 2131362577;

    public static final int native_cta_button = 2131362578;

    public static final int native_icon_and_text_layout = 2131362579;

    public static final int native_icon_image_view = 2131362580;

    public static final int native_icon_view = 2131362581;

    public static final int native_leader_icon_and_text_layout = 2131362582;

    public static final int native_media_content_view = 2131362583;

    public static final int native_title_text_view = 2131362584;

    public static final int nav_controller_view_tag = 2131362588;

    public static final int nav_host_fragment = 2131362592;

    public static final int nav_host_fragment_container = 2131362593;

    public static final int navigation_header_container = 2131362600;

    public static final int never = 2131362601;

    public static final int none = 2131362606;

    public static final int normal = 2131362607;

    public static final int notification_background = 2131362609;

    public static final int notification_main_column = 2131362610;

    public static final int notification_main_column_container = 2131362611;

    public static final int off = 2131362613;

    public static final int on = 2131362614;

    public static final int onAttachStateChangeListener = 2131362615;

    public static final int onDateChanged = 2131362616;

    public static final int options_view = 2131362618;

    public static final int outline = 2131362620;

    public static final int packed = 2131362621;

    public static final int parallax = 2131362629;

    public static final int parent = 2131362630;

    public static final int parentPanel = 2131362631;

    public static final int parent_matrix = 2131362632;

    public static final int percent = 2131362633;

    public static final int pin = 2131362640;

    public static final int progress_circular = 2131362666;

    public static final int progress_horizontal = 2131362667;

    public static final int radio = 2131362670;

    /**
     * The rewarded_ and rewarded_interstitial_ control fields are four distinct consecutive
     * values, 2131362682 to 2131362685. A check for "any rewarded control" must include all four
     * explicitly.
     */
    public static final int rewarded_control_button = 2131362682;

    public static final int rewarded_control_view = 2131362683;

    public static final int rewarded_interstitial_control_button = 2131362684;

    public static final int rewarded_interstitial_control_view = 2131362685;

    /**
     * The right field (2131362686) and the end field (2131362189) are separate constants, as are
     * left and start. A caller that treats the two as equivalent has to compare against both
     * values.
     */
    public static final int right = 2131362686;

    public static final int right_icon = 2131362691;

    public static final int right_side = 2131362694;

    public static final int save_non_transition_alpha = 2131362705;

    public static final int save_overlay_view = 2131362706;

    public static final int screen = 2131362709;

    public static final int scrollIndicatorDown = 2131362711;

    public static final int scrollIndicatorUp = 2131362712;

    public static final int scrollView = 2131362713;

    public static final int scrollable = 2131362714;

    public static final int search_badge = 2131362715;

    public static final int search_bar = 2131362716;

    public static final int search_button = 2131362717;

    public static final int search_close_btn = 2131362718;

    public static final int search_edit_frame = 2131362719;

    public static final int search_go_btn = 2131362720;

    public static final int search_mag_icon = 2131362721;

    public static final int search_plate = 2131362722;

    public static final int search_src_text = 2131362723;

    public static final int search_voice_btn = 2131362724;

    public static final int secondFragment = 2131362725;

    public static final int seek_bar = 2131362730;

    public static final int select_dialog_listview = 2131362734;

    public static final int selected = 2131362738;

    public static final int shortcut = 2131362742;

    public static final int show_mrec_button = 2131362748;

    public static final int show_native_button = 2131362749;

    public static final int smallLabel = 2131362754;

    public static final int snackbar_action = 2131362755;

    public static final int snackbar_text = 2131362756;

    public static final int spacer = 2131362764;

    public static final int split_action_bar = 2131362767;

    public static final int spread = 2131362768;

    public static final int spread_inside = 2131362769;

    public static final int src_atop = 2131362770;

    public static final int src_in = 2131362771;

    public static final int src_over = 2131362772;

    public static final int standard = 2131362773;

    public static final int start = 2131362774;

    public static final int status_bar_latest_event_content = 2131362775;

    public static final int status_textview = 2131362776;

    public static final int stretch = 2131362779;

    public static final int submenuarrow = 2131362783;

    public static final int submit_area = 2131362784;

    public static final int tabMode = 2131362787;

    /**
     * The tag_ fields form a mostly consecutive block. Between tag_on_receive_content_mime_types
     * (2131362797) and tag_screen_reader_focusable (2131362799), the value 2131362798 is missing,
     * so the block is not fully contiguous.
     */
    public static final int tag_accessibility_actions = 2131362791;

    public static final int tag_accessibility_clickable_spans = 2131362792;

    public static final int tag_accessibility_heading = 2131362793;

    public static final int tag_accessibility_pane_title = 2131362794;

    public static final int tag_on_apply_window_listener = 2131362795;

    public static final int tag_on_receive_content_listener = 2131362796;

    public static final int tag_on_receive_content_mime_types = 2131362797;

    public static final int tag_screen_reader_focusable = 2131362799;

    public static final int tag_state_description = 2131362800;

    public static final int tag_transition_group = 2131362801;

    public static final int tag_unhandled_key_event_manager = 2131362802;

    public static final int tag_unhandled_key_listeners = 2131362803;

    public static final int tag_window_insets_animation_callback = 2131362804;

    /**
     * The two fields test_banner and text differ by one (2131362813 and 2131362814), even though
     * their names look unrelated. Adjacent values carry no grouping meaning beyond their position
     * in name order.
     */
    public static final int test_banner = 2131362813;

    public static final int text = 2131362814;

    public static final int text2 = 2131362815;

    public static final int textSpacerNoButtons = 2131362817;

    public static final int textSpacerNoTitle = 2131362818;

    public static final int textWatcher = 2131362820;

    public static final int text_input_password_toggle = 2131362822;

    public static final int textinput_counter = 2131362826;

    public static final int textinput_error = 2131362827;

    public static final int textinput_helper_text = 2131362828;

    public static final int time = 2131362833;

    public static final int title = 2131362835;

    public static final int title1 = 2131362836;

    public static final int titleDividerNoCustom = 2131362837;

    public static final int title_template = 2131362839;

    public static final int top = 2131362841;

    public static final int topPanel = 2131362842;

    public static final int touch_outside = 2131362849;

    public static final int transition_current_scene = 2131362851;

    public static final int transition_layout_save = 2131362852;

    public static final int transition_position = 2131362853;

    public static final int transition_scene_layoutid_cache = 2131362854;

    public static final int transition_transform = 2131362857;

    /**
     * After transition_transform at 2131362857, the next value jumps by 120 to 2131362977. This is
     * the widest gap in the table, so an off-by-range comparison near here would silently accept
     * many unlisted numbers.
     */
    public static final int unchecked = 2131362977;

    public static final int uniform = 2131362978;

    public static final int unlabeled = 2131362980;

    public static final int up = 2131362992;

    public static final int view_offset_helper = 2131363005;

    public static final int visible = 2131363010;

    public static final int visible_removing_fragment_view_tag = 2131363011;

    public static final int wide = 2131363016;

    public static final int wrap = 2131363018;

    /**
     * This is the largest value in the table, one above the field wrap (2131363018). The overall
     * span from the first field to this one is 1221 numbers, but far fewer fields exist, so most
     * numbers in that span have no name here.
     */
    public static final int wrap_content = 2131363019;
}
