/*
 * Holds the int identifiers of the app's string resources as compile-time constants, in the form
 * Android calls such as Context.getString(int) take. Every value shares the upper half 0x7f11, and
 * the lower half counts up by one per field in the alphabetical order of the names, from 0x0000 at
 * the first field to 0x025f at the last. As a result no two fields share a value, none is zero,
 * and all are positive ints. The class keeps no state and has no behaviour; callers only read the
 * constants.
 */
package app.bellatra.browser;

/**
 * Final, with a private constructor, so the class only groups constants. Each field is static
 * final int with a literal initializer, which makes it a Java compile-time constant: the number is
 * copied into every class that reads it. A changed value here reaches those classes only when they
 * are compiled again. The same rule lets any field serve as a case label in a switch, and since
 * the values are all distinct, no two labels clash.
 */
public final class R$string {
  /**
   * The abc_ fields open the sequence at 0x7f110000, decimal 2131820544, with a lower half of
   * 0x0000. Each later field adds exactly one, so abc_action_bar_up_description is 0x7f110001. A
   * decimal id in a log can be matched by subtracting 2131820544 and counting that many fields
   * down from here.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  /**
   * The pair here follows the plain alphabetical rule: abc_capital_off sorts before
   * abc_capital_on, so it gets 0x7f110006 and the other gets 0x7f110007.
   */
  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  /**
   * The abc_menu_*_shortcut_label run is contiguous, from alt at 0x7f110008 to sym at 0x7f110010.
   * A range test from the first to the last value therefore matches exactly these nine names.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  /**
   * The abc_search and abc_searchview names sort together, so abc_search_hint takes 0x7f110012 and
   * the four abc_searchview_description_ fields follow at 0x13 through 0x17.
   */
  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The action_ fields start at lower half 0x001b, decimal 27, which means 27 fields come before
   * this one. action_yes closes the run at 0x0021, seven values in all.
   */
  public static final int action_allow = 0x7f11001b;

  public static final int action_cancel = 0x7f11001c;

  public static final int action_dont_allow = 0x7f11001d;

  public static final int action_download = 0x7f11001e;

  public static final int action_no = 0x7f11001f;

  public static final int action_ok = 0x7f110020;

  public static final int action_yes = 0x7f110021;

  /**
   * androidx_startup takes 0x7f110022, between the action_ run and app_name at 0x0023. Its name
   * holds no special place in the numbering; it is ordered like any other name.
   */
  public static final int androidx_startup = 0x7f110022;

  public static final int app_name = 0x7f110023;

  public static final int appbar_scrolling_view_behavior = 0x7f110024;

  public static final int audio_play = 0x7f110025;

  public static final int auto_page_speed = 0x7f110026;

  public static final int bottom_sheet_behavior = 0x7f110027;

  public static final int bottomsheet_action_collapse = 0x7f110028;

  public static final int bottomsheet_action_expand = 0x7f110029;

  public static final int bottomsheet_action_expand_halfway = 0x7f11002a;

  public static final int bottomsheet_drag_handle_clicked = 0x7f11002b;

  public static final int bottomsheet_drag_handle_content_description = 0x7f11002c;

  /**
   * The brvah_ run covers 0x002d through 0x0030. brvah_load_complete comes first because
   * "complete" sorts before "end" and "failed", and "loading" comes last.
   */
  public static final int brvah_load_complete = 0x7f11002d;

  public static final int brvah_load_end = 0x7f11002e;

  public static final int brvah_load_failed = 0x7f11002f;

  public static final int brvah_loading = 0x7f110030;

  /**
   * The call_notification_ fields take seven consecutive values, 0x0031 to 0x0037, so
   * call_notification_screening_text at 0x0037 sits just below chapter_list at 0x0038.
   */
  public static final int call_notification_answer_action = 0x7f110031;

  public static final int call_notification_answer_video_action = 0x7f110032;

  public static final int call_notification_decline_action = 0x7f110033;

  public static final int call_notification_hang_up_action = 0x7f110034;

  public static final int call_notification_incoming_text = 0x7f110035;

  public static final int call_notification_ongoing_text = 0x7f110036;

  public static final int call_notification_screening_text = 0x7f110037;

  /**
   * chapter_list and chapter_list_empty are adjacent, at 0x0038 and 0x0039, because the shorter
   * name sorts before a longer one that starts the same way. The same rule orders every prefix
   * pair in this class.
   */
  public static final int chapter_list = 0x7f110038;

  public static final int chapter_list_empty = 0x7f110039;

  /**
   * The three character_counter_ fields are 0x003a to 0x003c. An underscore sorts before lowercase
   * letters, so character_counter_content_description precedes
   * character_counter_overflowed_content_description.
   */
  public static final int character_counter_content_description = 0x7f11003a;

  public static final int character_counter_overflowed_content_description = 0x7f11003b;

  public static final int character_counter_pattern = 0x7f11003c;

  public static final int clear_text_end_icon_content_description = 0x7f11003d;

  public static final int content = 0x7f11003e;

  public static final int copy = 0x7f11003f;

  /**
   * The cpv_ run spans 0x0040 to 0x0044, and cpv_custom sits at lower half 64, so exactly 64
   * fields precede it.
   */
  public static final int cpv_custom = 0x7f110040;

  public static final int cpv_default_title = 0x7f110041;

  public static final int cpv_presets = 0x7f110042;

  public static final int cpv_select = 0x7f110043;

  public static final int cpv_transparency = 0x7f110044;

  /**
   * dark_theme, data_loading and delete take 0x0045, 0x0046 and 0x0047. "dar" sorts before "dat",
   * which sorts before "del".
   */
  public static final int dark_theme = 0x7f110045;

  public static final int data_loading = 0x7f110046;

  public static final int delete = 0x7f110047;

  /**
   * The dialog_ fields run from 0x0048 to 0x0050. dialog_title at 0x004f comes before
   * dialog_title_share at 0x0050 by the prefix rule.
   */
  public static final int dialog_cancel = 0x7f110048;

  public static final int dialog_confirm = 0x7f110049;

  public static final int dialog_copy_link = 0x7f11004a;

  public static final int dialog_download_image = 0x7f11004b;

  public static final int dialog_open_background_tab = 0x7f11004c;

  public static final int dialog_open_new_tab = 0x7f11004d;

  public static final int dialog_setting = 0x7f11004e;

  public static final int dialog_title = 0x7f11004f;

  public static final int dialog_title_share = 0x7f110050;

  public static final int draw = 0x7f110051;

  /**
   * The error_ fields span 0x0052 to 0x0057, six ids in all, with error_a11y_label first because a
   * digit sorts before lowercase letters.
   */
  public static final int error_a11y_label = 0x7f110052;

  public static final int error_decode_bitmap = 0x7f110053;

  public static final int error_get_web_content = 0x7f110054;

  public static final int error_icon_content_description = 0x7f110055;

  public static final int error_image_url_empty = 0x7f110056;

  public static final int error_load_toc = 0x7f110057;

  /**
   * The exo_download_ run covers 0x0058 through 0x0060, nine values. exo_download_paused comes
   * before exo_download_paused_for_network and exo_download_paused_for_wifi.
   */
  public static final int exo_download_completed = 0x7f110058;

  public static final int exo_download_description = 0x7f110059;

  public static final int exo_download_downloading = 0x7f11005a;

  public static final int exo_download_failed = 0x7f11005b;

  public static final int exo_download_notification_channel_name = 0x7f11005c;

  public static final int exo_download_paused = 0x7f11005d;

  public static final int exo_download_paused_for_network = 0x7f11005e;

  public static final int exo_download_paused_for_wifi = 0x7f11005f;

  public static final int exo_download_removing = 0x7f110060;

  /**
   * The next four names, from expand_button_title to fab_transformation_sheet_behavior, fill
   * 0x0061 to 0x0064 between the exo_ and fetch_ runs.
   */
  public static final int expand_button_title = 0x7f110061;

  public static final int exposed_dropdown_menu_content_description = 0x7f110062;

  public static final int fab_transformation_scrim_behavior = 0x7f110063;

  public static final int fab_transformation_sheet_behavior = 0x7f110064;

  /**
   * The fetch_notification_ fields take fifteen consecutive values, 0x0065 to 0x0073 exclusive.
   * The three eta_ entries come in hrs, min, sec order at 0x006a, 0x006b and 0x006c, which is
   * simply the alphabetical order.
   */
  public static final int fetch_notification_default_channel_id = 0x7f110065;

  public static final int fetch_notification_default_channel_name = 0x7f110066;

  public static final int fetch_notification_download_cancel = 0x7f110067;

  public static final int fetch_notification_download_complete = 0x7f110068;

  public static final int fetch_notification_download_downloading = 0x7f110069;

  public static final int fetch_notification_download_eta_hrs = 0x7f11006a;

  public static final int fetch_notification_download_eta_min = 0x7f11006b;

  public static final int fetch_notification_download_eta_sec = 0x7f11006c;

  public static final int fetch_notification_download_failed = 0x7f11006d;

  public static final int fetch_notification_download_pause = 0x7f11006e;

  public static final int fetch_notification_download_paused = 0x7f11006f;

  public static final int fetch_notification_download_resume = 0x7f110070;

  public static final int fetch_notification_download_retry = 0x7f110071;

  public static final int fetch_notification_download_starting = 0x7f110072;

  /**
   * flow_sys takes 0x0073. It sorts before fragment_ because "l" comes before "r".
   */
  public static final int flow_sys = 0x7f110073;

  /**
   * The fragment_adblock_ fields span 0x0074 to 0x0088. Names ending in _key, _summary and _title
   * are numbered in the same sequence as the rest; nothing in this class sets them apart.
   */
  public static final int fragment_adblock_general_separator = 0x7f110074;

  public static final int fragment_adblock_settings_aa_enabled_key = 0x7f110075;

  public static final int fragment_adblock_settings_aa_enabled_summary = 0x7f110076;

  public static final int fragment_adblock_settings_aa_enabled_title = 0x7f110077;

  public static final int fragment_adblock_settings_add_domain = 0x7f110078;

  public static final int fragment_adblock_settings_al_key = 0x7f110079;

  public static final int fragment_adblock_settings_al_title = 0x7f11007a;

  /**
   * fragment_adblock_settings_allowed_connection_type is 0x007b and its suffixed variants follow.
   * The _wifi entry is 0x007e and _wifi_non_metered is 0x007f, again by the prefix rule.
   */
  public static final int fragment_adblock_settings_allowed_connection_type = 0x7f11007b;

  public static final int fragment_adblock_settings_allowed_connection_type_all = 0x7f11007c;

  public static final int fragment_adblock_settings_allowed_connection_type_key = 0x7f11007d;

  public static final int fragment_adblock_settings_allowed_connection_type_wifi = 0x7f11007e;

  public static final int fragment_adblock_settings_allowed_connection_type_wifi_non_metered = 0x7f11007f;

  public static final int fragment_adblock_settings_enabled_key = 0x7f110080;

  public static final int fragment_adblock_settings_enabled_summary = 0x7f110081;

  public static final int fragment_adblock_settings_enabled_title = 0x7f110082;

  public static final int fragment_adblock_settings_filter_lists_key = 0x7f110083;

  public static final int fragment_adblock_settings_filter_lists_summary = 0x7f110084;

  public static final int fragment_adblock_settings_filter_lists_title = 0x7f110085;

  public static final int fragment_adblock_settings_general_title = 0x7f110086;

  public static final int fragment_adblock_settings_wl_domains = 0x7f110087;

  public static final int fragment_adblock_settings_wl_summary = 0x7f110088;

  /**
   * gallery, go_to_bottom and go_to_top take 0x0089, 0x008a and 0x008b. "bottom" sorts before
   * "top".
   */
  public static final int gallery = 0x7f110089;

  public static final int go_to_bottom = 0x7f11008a;

  public static final int go_to_top = 0x7f11008b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11008c;

  /**
   * The hint_ fields are 0x008d to 0x0090, ordered password, title, url, username.
   */
  public static final int hint_password = 0x7f11008d;

  public static final int hint_title = 0x7f11008e;

  public static final int hint_url = 0x7f11008f;

  public static final int hint_username = 0x7f110090;

  public static final int icon_content_description = 0x7f110091;

  public static final int item_view_role_description = 0x7f110092;

  /**
   * keep_swipe_tip at 0x0093, label_realm at 0x0094, line_size at 0x0095 and location at 0x0096
   * continue the single run of consecutive values.
   */
  public static final int keep_swipe_tip = 0x7f110093;

  public static final int label_realm = 0x7f110094;

  public static final int line_size = 0x7f110095;

  public static final int location = 0x7f110096;

  /**
   * The m3_sys_motion_easing_ fields start at 0x0097, decimal 151, and run to 0x00a1. This gives
   * eleven values, grouped by the word after easing_.
   */
  public static final int m3_sys_motion_easing_emphasized = 0x7f110097;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f110098;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f110099;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f11009a;

  public static final int m3_sys_motion_easing_legacy = 0x7f11009b;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f11009c;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f11009d;

  public static final int m3_sys_motion_easing_linear = 0x7f11009e;

  public static final int m3_sys_motion_easing_standard = 0x7f11009f;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1100a0;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1100a1;

  /**
   * The material_ fields span 0x00a2 to 0x00b7. material_hour_24h_suffix at 0x00a4 comes before
   * material_hour_selection at 0x00a5 because the digit 2 sorts before any lowercase letter.
   */
  public static final int material_clock_display_divider = 0x7f1100a2;

  public static final int material_clock_toggle_content_description = 0x7f1100a3;

  public static final int material_hour_24h_suffix = 0x7f1100a4;

  public static final int material_hour_selection = 0x7f1100a5;

  public static final int material_hour_suffix = 0x7f1100a6;

  public static final int material_minute_selection = 0x7f1100a7;

  public static final int material_minute_suffix = 0x7f1100a8;

  /**
   * The material_motion_easing_ subgroup is 0x00a9 through 0x00ad, five consecutive values.
   */
  public static final int material_motion_easing_accelerated = 0x7f1100a9;

  public static final int material_motion_easing_decelerated = 0x7f1100aa;

  public static final int material_motion_easing_emphasized = 0x7f1100ab;

  public static final int material_motion_easing_linear = 0x7f1100ac;

  public static final int material_motion_easing_standard = 0x7f1100ad;

  public static final int material_slider_range_end = 0x7f1100ae;

  public static final int material_slider_range_start = 0x7f1100af;

  public static final int material_slider_value = 0x7f1100b0;

  /**
   * The material_timepicker_ names fill 0x00b1 to 0x00b7, from am to text_input_mode_description.
   */
  public static final int material_timepicker_am = 0x7f1100b1;

  public static final int material_timepicker_clock_mode_description = 0x7f1100b2;

  public static final int material_timepicker_hour = 0x7f1100b3;

  public static final int material_timepicker_minute = 0x7f1100b4;

  public static final int material_timepicker_pm = 0x7f1100b5;

  public static final int material_timepicker_select_time = 0x7f1100b6;

  public static final int material_timepicker_text_input_mode_description = 0x7f1100b7;

  /**
   * The message_ run starts at 0x00b8. The six message_certificate_ fields are 0x00b8 to 0x00bd,
   * followed by message_form_resubmission at 0x00be.
   */
  public static final int message_certificate_date_invalid = 0x7f1100b8;

  public static final int message_certificate_domain_mismatch = 0x7f1100b9;

  public static final int message_certificate_expired = 0x7f1100ba;

  public static final int message_certificate_invalid = 0x7f1100bb;

  public static final int message_certificate_not_yet_valid = 0x7f1100bc;

  public static final int message_certificate_untrusted = 0x7f1100bd;

  public static final int message_form_resubmission = 0x7f1100be;

  public static final int message_insecure_connection = 0x7f1100bf;

  public static final int message_link_copied = 0x7f1100c0;

  public static final int message_location = 0x7f1100c1;

  public static final int message_open_download_fail = 0x7f1100c2;

  public static final int message_permission_request = 0x7f1100c3;

  /**
   * The mtrl_ fields are the longest non-zero_browser run, from 0x00c4 to 0x0101. That makes 62
   * values, with mtrl_badge_numberless_content_description first.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1100c4;

  /**
   * The mtrl_checkbox_button_icon_path_ names (0x00c5 to 0x00c8) come before
   * mtrl_checkbox_button_path_ (0x00c9 to 0x00cc), because "icon" sorts before "path".
   */
  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f1100c5;

  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f1100c6;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1100c7;

  public static final int mtrl_checkbox_button_icon_path_name = 0x7f1100c8;

  public static final int mtrl_checkbox_button_path_checked = 0x7f1100c9;

  public static final int mtrl_checkbox_button_path_group_name = 0x7f1100ca;

  public static final int mtrl_checkbox_button_path_name = 0x7f1100cb;

  public static final int mtrl_checkbox_button_path_unchecked = 0x7f1100cc;

  public static final int mtrl_checkbox_state_description_checked = 0x7f1100cd;

  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f1100ce;

  public static final int mtrl_checkbox_state_description_unchecked = 0x7f1100cf;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1100d0;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100d1;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100d2;

  /**
   * The mtrl_picker_ fields span 0x00d3 to 0x00f7. mtrl_picker_a11y_next_month is first, at
   * 0x00d3, since "a1" sorts before "an".
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f1100d3;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1100d4;

  public static final int mtrl_picker_announce_current_range_selection = 0x7f1100d5;

  public static final int mtrl_picker_announce_current_selection = 0x7f1100d6;

  public static final int mtrl_picker_announce_current_selection_none = 0x7f1100d7;

  public static final int mtrl_picker_cancel = 0x7f1100d8;

  public static final int mtrl_picker_confirm = 0x7f1100d9;

  public static final int mtrl_picker_date_header_selected = 0x7f1100da;

  public static final int mtrl_picker_date_header_title = 0x7f1100db;

  public static final int mtrl_picker_date_header_unselected = 0x7f1100dc;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1100dd;

  public static final int mtrl_picker_end_date_description = 0x7f1100de;

  /**
   * mtrl_picker_invalid_format, mtrl_picker_invalid_format_example and
   * mtrl_picker_invalid_format_use take 0x00df, 0x00e0 and 0x00e1, each a longer name sorting
   * after its prefix.
   */
  public static final int mtrl_picker_invalid_format = 0x7f1100df;

  public static final int mtrl_picker_invalid_format_example = 0x7f1100e0;

  public static final int mtrl_picker_invalid_format_use = 0x7f1100e1;

  public static final int mtrl_picker_invalid_range = 0x7f1100e2;

  public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1100e3;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1100e4;

  public static final int mtrl_picker_out_of_range = 0x7f1100e5;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100e6;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100e7;

  public static final int mtrl_picker_range_header_selected = 0x7f1100e8;

  public static final int mtrl_picker_range_header_title = 0x7f1100e9;

  public static final int mtrl_picker_range_header_unselected = 0x7f1100ea;

  public static final int mtrl_picker_save = 0x7f1100eb;

  public static final int mtrl_picker_start_date_description = 0x7f1100ec;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1100ed;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100ee;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100ef;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1100f0;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1100f1;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1100f2;

  public static final int mtrl_picker_today_description = 0x7f1100f3;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100f4;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100f5;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100f6;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100f7;

  /**
   * The mtrl_switch_ fields fill 0x00f8 to 0x00ff, and the two mtrl_timepicker_ fields follow at
   * 0x0100 and 0x0101. The lower half first reaches three hex digits at mtrl_timepicker_cancel.
   */
  public static final int mtrl_switch_thumb_group_name = 0x7f1100f8;

  public static final int mtrl_switch_thumb_path_checked = 0x7f1100f9;

  public static final int mtrl_switch_thumb_path_morphing = 0x7f1100fa;

  public static final int mtrl_switch_thumb_path_name = 0x7f1100fb;

  public static final int mtrl_switch_thumb_path_pressed = 0x7f1100fc;

  public static final int mtrl_switch_thumb_path_unchecked = 0x7f1100fd;

  public static final int mtrl_switch_track_decoration_path = 0x7f1100fe;

  public static final int mtrl_switch_track_path = 0x7f1100ff;

  public static final int mtrl_timepicker_cancel = 0x7f110100;

  public static final int mtrl_timepicker_confirm = 0x7f110101;

  /**
   * The name_ fields take 0x0102 to 0x0106. name_inverted precedes name_inverted_grayscale by the
   * prefix rule.
   */
  public static final int name_grayscale = 0x7f110102;

  public static final int name_increase_contrast = 0x7f110103;

  public static final int name_inverted = 0x7f110104;

  public static final int name_inverted_grayscale = 0x7f110105;

  public static final int name_normal = 0x7f110106;

  /**
   * next_chapter and next_sentence are 0x0107 and 0x0108. The no_ names follow at 0x0109 to
   * 0x010b, then not_set at 0x010c.
   */
  public static final int next_chapter = 0x7f110107;

  public static final int next_sentence = 0x7f110108;

  public static final int no_book = 0x7f110109;

  public static final int no_next_page = 0x7f11010a;

  public static final int no_prev_page = 0x7f11010b;

  public static final int not_set = 0x7f11010c;

  public static final int notification_permission_rationale = 0x7f11010d;

  /**
   * page_anim is 0x010e, and its five suffixed forms follow in order cover, none, scroll,
   * simulation, slide, ending at 0x0113.
   */
  public static final int page_anim = 0x7f11010e;

  public static final int page_anim_cover = 0x7f11010f;

  public static final int page_anim_none = 0x7f110110;

  public static final int page_anim_scroll = 0x7f110111;

  public static final int page_anim_simulation = 0x7f110112;

  public static final int page_anim_slide = 0x7f110113;

  public static final int paragraph_size = 0x7f110114;

  /**
   * password_toggle_content_description at 0x0115 precedes the four path_password_ fields at
   * 0x0116 to 0x0119, because "ass" sorts before "ath".
   */
  public static final int password_toggle_content_description = 0x7f110115;

  public static final int path_password_eye = 0x7f110116;

  public static final int path_password_eye_mask_strike_through = 0x7f110117;

  public static final int path_password_eye_mask_visible = 0x7f110118;

  public static final int path_password_strike_through = 0x7f110119;

  public static final int pause = 0x7f11011a;

  public static final int payed_title = 0x7f11011b;

  /**
   * The permissionx_ run is 0x011c to 0x0122, seven values from access_background_location to
   * write_settings.
   */
  public static final int permissionx_access_background_location = 0x7f11011c;

  public static final int permissionx_body_sensor_background = 0x7f11011d;

  public static final int permissionx_manage_external_storage = 0x7f11011e;

  public static final int permissionx_post_notification = 0x7f11011f;

  public static final int permissionx_request_install_packages = 0x7f110120;

  public static final int permissionx_system_alert_window = 0x7f110121;

  public static final int permissionx_write_settings = 0x7f110122;

  /**
   * plus, preference_copied, prev_sentence and previous_chapter take 0x0123 to 0x0126.
   * prev_sentence sorts first of the last two because "_" comes before "i".
   */
  public static final int plus = 0x7f110123;

  public static final int preference_copied = 0x7f110124;

  public static final int prev_sentence = 0x7f110125;

  public static final int previous_chapter = 0x7f110126;

  /**
   * read_aloud is 0x0127, and read_aloud_pause, _s, _speed, _t and _timer follow up to 0x012c. _s
   * comes before _speed, and _t before _timer, by the prefix rule.
   */
  public static final int read_aloud = 0x7f110127;

  public static final int read_aloud_pause = 0x7f110128;

  public static final int read_aloud_s = 0x7f110129;

  public static final int read_aloud_speed = 0x7f11012a;

  public static final int read_aloud_t = 0x7f11012b;

  public static final int read_aloud_timer = 0x7f11012c;

  /**
   * The names from reduce through split_long_chapter fill 0x012d to 0x013e without a gap. search
   * at 0x0134 precedes search_insert_suggestion and search_menu_title, and searchbar_ comes after
   * those because "_" sorts before "b".
   */
  public static final int reduce = 0x7f11012d;

  public static final int rendering_mode = 0x7f11012e;

  public static final int replace_rule_invalid = 0x7f11012f;

  public static final int restore_last_book_process = 0x7f110130;

  public static final int resume = 0x7f110131;

  public static final int reverse_toc = 0x7f110132;

  public static final int scan_qr_code = 0x7f110133;

  public static final int search = 0x7f110134;

  public static final int search_insert_suggestion = 0x7f110135;

  public static final int search_menu_title = 0x7f110136;

  public static final int searchbar_scrolling_view_behavior = 0x7f110137;

  public static final int searchview_clear_text_content_description = 0x7f110138;

  public static final int searchview_navigation_content_description = 0x7f110139;

  public static final int set_timer = 0x7f11013a;

  public static final int share = 0x7f11013b;

  public static final int side_sheet_accessibility_pane_title = 0x7f11013c;

  public static final int side_sheet_behavior = 0x7f11013d;

  public static final int split_long_chapter = 0x7f11013e;

  /**
   * The srl_ fields cover 0x013f to 0x014f. srl_component_falsify and srl_content_empty come
   * first, then the srl_footer_ group (0x0141 to 0x0147) and the srl_header_ group (0x0148 to
   * 0x014f).
   */
  public static final int srl_component_falsify = 0x7f11013f;

  public static final int srl_content_empty = 0x7f110140;

  public static final int srl_footer_failed = 0x7f110141;

  public static final int srl_footer_finish = 0x7f110142;

  public static final int srl_footer_loading = 0x7f110143;

  public static final int srl_footer_nothing = 0x7f110144;

  public static final int srl_footer_pulling = 0x7f110145;

  public static final int srl_footer_refreshing = 0x7f110146;

  public static final int srl_footer_release = 0x7f110147;

  public static final int srl_header_failed = 0x7f110148;

  public static final int srl_header_finish = 0x7f110149;

  public static final int srl_header_loading = 0x7f11014a;

  public static final int srl_header_pulling = 0x7f11014b;

  public static final int srl_header_refreshing = 0x7f11014c;

  public static final int srl_header_release = 0x7f11014d;

  public static final int srl_header_secondary = 0x7f11014e;

  public static final int srl_header_update = 0x7f11014f;

  /**
   * ssl_warning_dont_ask_again is 0x0150. It sorts after every srl_ name because "s" follows "r".
   */
  public static final int ssl_warning_dont_ask_again = 0x7f110150;

  public static final int status_bar_notification_info_overflow = 0x7f110151;

  public static final int stop = 0x7f110152;

  public static final int success = 0x7f110153;

  public static final int suggestion = 0x7f110154;

  public static final int summary_collapsed_preference_list = 0x7f110155;

  /**
   * text is 0x0156, and the four text_ fields follow at 0x0157 to 0x015a. The bare name precedes
   * its extensions.
   */
  public static final int text = 0x7f110156;

  public static final int text_bg_style = 0x7f110157;

  public static final int text_encoding = 0x7f110158;

  public static final int text_letter_spacing = 0x7f110159;

  public static final int text_size = 0x7f11015a;

  /**
   * timer_m, tip_cannot_jump_setting_page and the title_ fields take 0x015b to 0x0161.
   * title_text_size is followed by title_warning, since "t" precedes "w".
   */
  public static final int timer_m = 0x7f11015b;

  public static final int tip_cannot_jump_setting_page = 0x7f11015c;

  public static final int title_form_resubmission = 0x7f11015d;

  public static final int title_permission_request = 0x7f11015e;

  public static final int title_sign_in = 0x7f11015f;

  public static final int title_text_size = 0x7f110160;

  public static final int title_warning = 0x7f110161;

  /**
   * toc_updateing and toc_updateing_wait are 0x0162 and 0x0163, named exactly as spelled here.
   */
  public static final int toc_updateing = 0x7f110162;

  public static final int toc_updateing_wait = 0x7f110163;

  /**
   * The tts_ fields are 0x0164 to 0x0166, followed by txt_toc_rule at 0x0167. "ts" sorts before
   * "tx".
   */
  public static final int tts_init_failed = 0x7f110164;

  public static final int tts_speech_add = 0x7f110165;

  public static final int tts_speech_reduce = 0x7f110166;

  public static final int txt_toc_rule = 0x7f110167;

  /**
   * unknown_size at 0x0168 and untitled at 0x0169 are ordered by "k" before "t" in the third
   * letter.
   */
  public static final int unknown_size = 0x7f110168;

  public static final int untitled = 0x7f110169;

  /**
   * v7_preference_off and v7_preference_on are 0x016a and 0x016b, then vip_title at 0x016c and
   * web_service at 0x016d. The digit in v7_ puts it before vip_.
   */
  public static final int v7_preference_off = 0x7f11016a;

  public static final int v7_preference_on = 0x7f11016b;

  public static final int vip_title = 0x7f11016c;

  public static final int web_service = 0x7f11016d;

  /**
   * The zero_browser_ fields begin at 0x016e, decimal index 366, and run to the end at 0x025f.
   * That makes them the largest group, 242 values. Within it the order is still purely
   * alphabetical on the full name.
   */
  public static final int zero_browser_add_bookmark_invalid = 0x7f11016e;

  public static final int zero_browser_add_bookmark_is_not_support = 0x7f11016f;

  public static final int zero_browser_add_bookmark_success = 0x7f110170;

  public static final int zero_browser_add_page_close_all_tabs = 0x7f110171;

  public static final int zero_browser_add_page_close_current_tab = 0x7f110172;

  public static final int zero_browser_add_page_close_other_tabs = 0x7f110173;

  public static final int zero_browser_add_page_new_tab = 0x7f110174;

  /**
   * The zero_browser_app_first_launch_dialog_ run covers 0x0175 to 0x017a: cancel, content, ok,
   * privacy_hint, protocol_hint, then title.
   */
  public static final int zero_browser_app_first_launch_dialog_cancel = 0x7f110175;

  public static final int zero_browser_app_first_launch_dialog_content = 0x7f110176;

  public static final int zero_browser_app_first_launch_dialog_ok = 0x7f110177;

  public static final int zero_browser_app_first_launch_dialog_privacy_hint = 0x7f110178;

  public static final int zero_browser_app_first_launch_dialog_protocol_hint = 0x7f110179;

  public static final int zero_browser_app_first_launch_dialog_title = 0x7f11017a;

  /**
   * The zero_browser_bookmark_ fields span 0x017b to 0x0184. zero_browser_bookmark_edit at 0x017d
   * precedes zero_browser_bookmark_edit_cancel at 0x017e.
   */
  public static final int zero_browser_bookmark_add_dialog_default_folder = 0x7f11017b;

  public static final int zero_browser_bookmark_delete_all_content = 0x7f11017c;

  public static final int zero_browser_bookmark_edit = 0x7f11017d;

  public static final int zero_browser_bookmark_edit_cancel = 0x7f11017e;

  public static final int zero_browser_bookmark_exist = 0x7f11017f;

  public static final int zero_browser_bookmark_is_empty = 0x7f110180;

  public static final int zero_browser_bookmark_long_pressed_rename = 0x7f110181;

  public static final int zero_browser_bookmark_rename = 0x7f110182;

  public static final int zero_browser_bookmark_rename_submit = 0x7f110183;

  public static final int zero_browser_bookmark_rename_tips = 0x7f110184;

  public static final int zero_browser_browser_history = 0x7f110185;

  public static final int zero_browser_clear_history = 0x7f110186;

  /**
   * The zero_browser_common_ fields take 0x0187 to 0x018d. The dialog_ trio comes first, then the
   * greasy_monkey_link_detect pair, then the plain link_detect pair.
   */
  public static final int zero_browser_common_dialog_cancel = 0x7f110187;

  public static final int zero_browser_common_dialog_ok = 0x7f110188;

  public static final int zero_browser_common_dialog_title = 0x7f110189;

  public static final int zero_browser_common_greasy_monkey_link_detect_dialog_content = 0x7f11018a;

  public static final int zero_browser_common_greasy_monkey_link_detect_dialog_ok = 0x7f11018b;

  public static final int zero_browser_common_link_detect_dialog_content = 0x7f11018c;

  public static final int zero_browser_common_link_detect_dialog_ok = 0x7f11018d;

  public static final int zero_browser_copy_link_is_not_support = 0x7f11018e;

  public static final int zero_browser_delete_all_bookmark = 0x7f11018f;

  /**
   * The six zero_browser_dialog_script_item_click_ fields are 0x0190 to 0x0195. delete precedes
   * delete_success by the prefix rule.
   */
  public static final int zero_browser_dialog_script_item_click_copy = 0x7f110190;

  public static final int zero_browser_dialog_script_item_click_delete = 0x7f110191;

  public static final int zero_browser_dialog_script_item_click_delete_success = 0x7f110192;

  public static final int zero_browser_dialog_script_item_click_open = 0x7f110193;

  public static final int zero_browser_dialog_script_item_click_share = 0x7f110194;

  public static final int zero_browser_dialog_script_item_click_update = 0x7f110195;

  /**
   * The zero_browser_download_ run is 0x0196 to 0x01aa, with names ending in _text spread through
   * it by alphabetical order rather than kept together.
   */
  public static final int zero_browser_download_added_text = 0x7f110196;

  public static final int zero_browser_download_canceled_text = 0x7f110197;

  public static final int zero_browser_download_complete_text = 0x7f110198;

  public static final int zero_browser_download_continue_text = 0x7f110199;

  public static final int zero_browser_download_copy_link = 0x7f11019a;

  public static final int zero_browser_download_delete_all_content = 0x7f11019b;

  /**
   * zero_browser_download_delete_task at 0x019c is followed by
   * zero_browser_download_delete_task_and_file at 0x019d, then zero_browser_download_deleted_text
   * at 0x019e, since "_" sorts before "d".
   */
  public static final int zero_browser_download_delete_task = 0x7f11019c;

  public static final int zero_browser_download_delete_task_and_file = 0x7f11019d;

  public static final int zero_browser_download_deleted_text = 0x7f11019e;

  public static final int zero_browser_download_dialog_download = 0x7f11019f;

  public static final int zero_browser_download_download_fail_without_storage_permission = 0x7f1101a0;

  public static final int zero_browser_download_download_start_download = 0x7f1101a1;

  public static final int zero_browser_download_downloading_text = 0x7f1101a2;

  public static final int zero_browser_download_failed_text = 0x7f1101a3;

  public static final int zero_browser_download_had_exist_file = 0x7f1101a4;

  public static final int zero_browser_download_moved_text = 0x7f1101a5;

  public static final int zero_browser_download_pause_text = 0x7f1101a6;

  public static final int zero_browser_download_paused_text = 0x7f1101a7;

  public static final int zero_browser_download_pending_text = 0x7f1101a8;

  public static final int zero_browser_download_record_is_empty = 0x7f1101a9;

  public static final int zero_browser_download_start_text = 0x7f1101aa;

  /**
   * The exit and history names fill 0x01ab to 0x01b3. zero_browser_history_item_today and
   * _yesterday are 0x01ad and 0x01ae, ordered alphabetically rather than by meaning.
   */
  public static final int zero_browser_exit_app = 0x7f1101ab;

  public static final int zero_browser_exit_auto_read = 0x7f1101ac;

  public static final int zero_browser_history_item_today = 0x7f1101ad;

  public static final int zero_browser_history_item_yesterday = 0x7f1101ae;

  public static final int zero_browser_history_record_delete_all_content = 0x7f1101af;

  public static final int zero_browser_history_record_edit = 0x7f1101b0;

  public static final int zero_browser_history_record_edit_cancel = 0x7f1101b1;

  public static final int zero_browser_history_record_edit_invalid = 0x7f1101b2;

  public static final int zero_browser_history_record_is_empty = 0x7f1101b3;

  /**
   * zero_browser_home_page and zero_browser_home_web_navigation take 0x01b4 and 0x01b5. The
   * zero_browser_list_ fields then run from 0x01b6 to 0x01c1.
   */
  public static final int zero_browser_home_page = 0x7f1101b4;

  public static final int zero_browser_home_web_navigation = 0x7f1101b5;

  public static final int zero_browser_list_delete = 0x7f1101b6;

  public static final int zero_browser_list_delete_all = 0x7f1101b7;

  public static final int zero_browser_list_delete_all_cancel = 0x7f1101b8;

  public static final int zero_browser_list_delete_all_ok = 0x7f1101b9;

  public static final int zero_browser_list_delete_all_title = 0x7f1101ba;

  public static final int zero_browser_list_dialog_title_search_engine = 0x7f1101bb;

  public static final int zero_browser_list_dialog_title_set_browser_tag = 0x7f1101bc;

  public static final int zero_browser_list_long_pressed_copy_link = 0x7f1101bd;

  public static final int zero_browser_list_long_pressed_delete = 0x7f1101be;

  public static final int zero_browser_list_long_pressed_open = 0x7f1101bf;

  public static final int zero_browser_list_selected_all = 0x7f1101c0;

  public static final int zero_browser_list_unselected_all = 0x7f1101c1;

  /**
   * The zero_browser_main_footer_ fields are 0x01c2 to 0x01c6, and the zero_browser_main_search_
   * fields follow at 0x01c7 to 0x01cf. main_search_tips precedes main_search_tips_2 and
   * main_search_tips_3.
   */
  public static final int zero_browser_main_footer_home = 0x7f1101c2;

  public static final int zero_browser_main_footer_more = 0x7f1101c3;

  public static final int zero_browser_main_footer_personal = 0x7f1101c4;

  public static final int zero_browser_main_footer_reader = 0x7f1101c5;

  public static final int zero_browser_main_footer_windows = 0x7f1101c6;

  public static final int zero_browser_main_search_content_not_empty = 0x7f1101c7;

  public static final int zero_browser_main_search_history = 0x7f1101c8;

  public static final int zero_browser_main_search_search = 0x7f1101c9;

  public static final int zero_browser_main_search_tips = 0x7f1101ca;

  public static final int zero_browser_main_search_tips_2 = 0x7f1101cb;

  public static final int zero_browser_main_search_tips_3 = 0x7f1101cc;

  public static final int zero_browser_main_search_web_info_copy = 0x7f1101cd;

  public static final int zero_browser_main_search_web_info_edit = 0x7f1101ce;

  public static final int zero_browser_main_search_web_info_title = 0x7f1101cf;

  public static final int zero_browser_mine = 0x7f1101d0;

  /**
   * The zero_browser_more_menu_ fields span 0x01d1 to 0x01ed, 29 values. Open/close variants, as
   * in background_run, background_run_close and background_run_open, stay next to each other
   * because they share a prefix.
   */
  public static final int zero_browser_more_menu_ad_block = 0x7f1101d1;

  public static final int zero_browser_more_menu_add_bookmark = 0x7f1101d2;

  public static final int zero_browser_more_menu_background_run = 0x7f1101d3;

  public static final int zero_browser_more_menu_background_run_close = 0x7f1101d4;

  public static final int zero_browser_more_menu_background_run_open = 0x7f1101d5;

  public static final int zero_browser_more_menu_bookmark = 0x7f1101d6;

  public static final int zero_browser_more_menu_copy_link = 0x7f1101d7;

  /**
   * zero_browser_more_menu_desk_mode at 0x01d8 comes before the desktop_ pair at 0x01d9 and
   * 0x01da, because "_" sorts before "t".
   */
  public static final int zero_browser_more_menu_desk_mode = 0x7f1101d8;

  public static final int zero_browser_more_menu_desktop_close = 0x7f1101d9;

  public static final int zero_browser_more_menu_desktop_open = 0x7f1101da;

  public static final int zero_browser_more_menu_detect_resource = 0x7f1101db;

  public static final int zero_browser_more_menu_develop_tool = 0x7f1101dc;

  public static final int zero_browser_more_menu_disable = 0x7f1101dd;

  public static final int zero_browser_more_menu_download = 0x7f1101de;

  public static final int zero_browser_more_menu_generate_qrcode = 0x7f1101df;

  public static final int zero_browser_more_menu_history = 0x7f1101e0;

  public static final int zero_browser_more_menu_incognito = 0x7f1101e1;

  public static final int zero_browser_more_menu_incognito_close = 0x7f1101e2;

  public static final int zero_browser_more_menu_incognito_open = 0x7f1101e3;

  public static final int zero_browser_more_menu_night = 0x7f1101e4;

  public static final int zero_browser_more_menu_refresh = 0x7f1101e5;

  public static final int zero_browser_more_menu_save_web = 0x7f1101e6;

  public static final int zero_browser_more_menu_script_manager = 0x7f1101e7;

  public static final int zero_browser_more_menu_search_in_web = 0x7f1101e8;

  public static final int zero_browser_more_menu_settings = 0x7f1101e9;

  public static final int zero_browser_more_menu_share = 0x7f1101ea;

  public static final int zero_browser_more_menu_translation_page = 0x7f1101eb;

  public static final int zero_browser_more_menu_useragent = 0x7f1101ec;

  public static final int zero_browser_more_menu_view_source = 0x7f1101ed;

  /**
   * The open_, page_ and personal_ names fill 0x01ee to 0x01fa. zero_browser_open_third_app at
   * 0x01f1 is followed by its _open and _open_failed forms.
   */
  public static final int zero_browser_open_app_store_failed = 0x7f1101ee;

  public static final int zero_browser_open_permission_camera = 0x7f1101ef;

  public static final int zero_browser_open_permission_microphone = 0x7f1101f0;

  public static final int zero_browser_open_third_app = 0x7f1101f1;

  public static final int zero_browser_open_third_app_open = 0x7f1101f2;

  public static final int zero_browser_open_third_app_open_failed = 0x7f1101f3;

  public static final int zero_browser_page_content_empty = 0x7f1101f4;

  public static final int zero_browser_page_loading_error = 0x7f1101f5;

  public static final int zero_browser_page_num = 0x7f1101f6;

  public static final int zero_browser_personal_bookmark = 0x7f1101f7;

  public static final int zero_browser_personal_download_manager = 0x7f1101f8;

  public static final int zero_browser_personal_history_record = 0x7f1101f9;

  public static final int zero_browser_personal_script_manager = 0x7f1101fa;

  /**
   * The zero_browser_read_book_footer_ fields are 0x01fb to 0x01ff, and the zero_browser_reader_
   * fields follow at 0x0200 to 0x0202. "read_" sorts before "reader".
   */
  public static final int zero_browser_read_book_footer_back = 0x7f1101fb;

  public static final int zero_browser_read_book_footer_day = 0x7f1101fc;

  public static final int zero_browser_read_book_footer_night = 0x7f1101fd;

  public static final int zero_browser_read_book_footer_settings = 0x7f1101fe;

  public static final int zero_browser_read_book_footer_toc = 0x7f1101ff;

  public static final int zero_browser_reader_history = 0x7f110200;

  public static final int zero_browser_reader_hot_novel = 0x7f110201;

  public static final int zero_browser_reader_open_auto_read = 0x7f110202;

  public static final int zero_browser_recommend_web_nav = 0x7f110203;

  public static final int zero_browser_refresh_is_not_support = 0x7f110204;

  public static final int zero_browser_save_pic_fail = 0x7f110205;

  public static final int zero_browser_save_pic_success = 0x7f110206;

  /**
   * The zero_browser_script_manager_ fields take 0x0207 to 0x020b. The three install_script_
   * entries are ordered doing, failed, success.
   */
  public static final int zero_browser_script_manager_install_script_doing = 0x7f110207;

  public static final int zero_browser_script_manager_install_script_failed = 0x7f110208;

  public static final int zero_browser_script_manager_install_script_success = 0x7f110209;

  public static final int zero_browser_script_manager_script_delete_success = 0x7f11020a;

  public static final int zero_browser_script_manager_tips = 0x7f11020b;

  /**
   * The zero_browser_search_engine_ fields are 0x020c to 0x0213, eight consecutive values. A code
   * path that treats them as one range can rely on these bounds only as long as the names keep
   * this order.
   */
  public static final int zero_browser_search_engine_baidu = 0x7f11020c;

  public static final int zero_browser_search_engine_bing = 0x7f11020d;

  public static final int zero_browser_search_engine_douyin = 0x7f11020e;

  public static final int zero_browser_search_engine_google = 0x7f11020f;

  public static final int zero_browser_search_engine_metaso = 0x7f110210;

  public static final int zero_browser_search_engine_shenma = 0x7f110211;

  public static final int zero_browser_search_engine_toutiao = 0x7f110212;

  public static final int zero_browser_search_engine_userscript = 0x7f110213;

  /**
   * zero_browser_settings is 0x0214. Every zero_browser_settings_ name follows it, up to
   * zero_browser_settings_user_feedback at 0x0254, the bare name again preceding its extensions.
   */
  public static final int zero_browser_settings = 0x7f110214;

  public static final int zero_browser_settings_about_us = 0x7f110215;

  public static final int zero_browser_settings_ad_block = 0x7f110216;

  /**
   * zero_browser_settings_ad_block_rule at 0x0217 is followed by _updating at 0x0218 and
   * _updating_time at 0x0219. The whitelist names then run 0x021a to 0x021e.
   */
  public static final int zero_browser_settings_ad_block_rule = 0x7f110217;

  public static final int zero_browser_settings_ad_block_rule_updating = 0x7f110218;

  public static final int zero_browser_settings_ad_block_rule_updating_time = 0x7f110219;

  public static final int zero_browser_settings_ad_block_whitelist = 0x7f11021a;

  public static final int zero_browser_settings_ad_block_whitelist_add = 0x7f11021b;

  public static final int zero_browser_settings_ad_block_whitelist_add_dialog_failed = 0x7f11021c;

  public static final int zero_browser_settings_ad_block_whitelist_add_dialog_hint = 0x7f11021d;

  public static final int zero_browser_settings_ad_block_whitelist_add_dialog_title = 0x7f11021e;

  public static final int zero_browser_settings_check_update = 0x7f11021f;

  public static final int zero_browser_settings_check_update_no_version_tips = 0x7f110220;

  /**
   * The zero_browser_settings_clean_ fields span 0x0221 to 0x022d. Each name here sits directly
   * before its _success form, for example clean_cache at 0x0225 and clean_cache_success at 0x0226.
   */
  public static final int zero_browser_settings_clean_all_data = 0x7f110221;

  public static final int zero_browser_settings_clean_all_data_success = 0x7f110222;

  public static final int zero_browser_settings_clean_browser_history = 0x7f110223;

  public static final int zero_browser_settings_clean_browser_history_success = 0x7f110224;

  public static final int zero_browser_settings_clean_cache = 0x7f110225;

  public static final int zero_browser_settings_clean_cache_success = 0x7f110226;

  public static final int zero_browser_settings_clean_cookie = 0x7f110227;

  public static final int zero_browser_settings_clean_cookie_success = 0x7f110228;

  public static final int zero_browser_settings_clean_data = 0x7f110229;

  public static final int zero_browser_settings_clean_search_history = 0x7f11022a;

  public static final int zero_browser_settings_clean_search_history_success = 0x7f11022b;

  public static final int zero_browser_settings_clean_web_storage = 0x7f11022c;

  public static final int zero_browser_settings_clean_web_storage_success = 0x7f11022d;

  public static final int zero_browser_settings_debug = 0x7f11022e;

  public static final int zero_browser_settings_default_browser = 0x7f11022f;

  /**
   * The zero_browser_settings_general_settings_ fields cover 0x0230 to 0x0243. web_text_size at
   * 0x0242 is followed by web_text_size_example at 0x0243.
   */
  public static final int zero_browser_settings_general_settings = 0x7f110230;

  public static final int zero_browser_settings_general_settings_allow_web_open_new_window = 0x7f110231;

  public static final int zero_browser_settings_general_settings_background_run = 0x7f110232;

  public static final int zero_browser_settings_general_settings_browser_gesture = 0x7f110233;

  public static final int zero_browser_settings_general_settings_desk_mode = 0x7f110234;

  public static final int zero_browser_settings_general_settings_download_location = 0x7f110235;

  public static final int zero_browser_settings_general_settings_download_location_tips = 0x7f110236;

  public static final int zero_browser_settings_general_settings_enable_cookies = 0x7f110237;

  public static final int zero_browser_settings_general_settings_no_picture = 0x7f110238;

  public static final int zero_browser_settings_general_settings_read_mode = 0x7f110239;

  public static final int zero_browser_settings_general_settings_recover_windows_when_start = 0x7f11023a;

  public static final int zero_browser_settings_general_settings_render_mode = 0x7f11023b;

  public static final int zero_browser_settings_general_settings_save_img_location_tips = 0x7f11023c;

  public static final int zero_browser_settings_general_settings_save_pic_location = 0x7f11023d;

  public static final int zero_browser_settings_general_settings_search_engine = 0x7f11023e;

  public static final int zero_browser_settings_general_settings_search_engine_not_support = 0x7f11023f;

  public static final int zero_browser_settings_general_settings_user_agent = 0x7f110240;

  public static final int zero_browser_settings_general_settings_web_text_encode = 0x7f110241;

  public static final int zero_browser_settings_general_settings_web_text_size = 0x7f110242;

  public static final int zero_browser_settings_general_settings_web_text_size_example = 0x7f110243;

  public static final int zero_browser_settings_privacy_policy = 0x7f110244;

  /**
   * The zero_browser_settings_privacy_settings_ fields are 0x0245 to 0x024e. The five
   * exit_with_clean_ entries are consecutive, at 0x0248 to 0x024c.
   */
  public static final int zero_browser_settings_privacy_settings = 0x7f110245;

  public static final int zero_browser_settings_privacy_settings_block_third_party_cookie = 0x7f110246;

  public static final int zero_browser_settings_privacy_settings_do_not_track = 0x7f110247;

  public static final int zero_browser_settings_privacy_settings_exit_with_clean_browser_history = 0x7f110248;

  public static final int zero_browser_settings_privacy_settings_exit_with_clean_cache = 0x7f110249;

  public static final int zero_browser_settings_privacy_settings_exit_with_clean_cookie = 0x7f11024a;

  public static final int zero_browser_settings_privacy_settings_exit_with_clean_search_history = 0x7f11024b;

  public static final int zero_browser_settings_privacy_settings_exit_with_clean_web_storage = 0x7f11024c;

  public static final int zero_browser_settings_privacy_settings_incognito = 0x7f11024d;

  public static final int zero_browser_settings_privacy_settings_save_password = 0x7f11024e;

  public static final int zero_browser_settings_script_add = 0x7f11024f;

  public static final int zero_browser_settings_script_add_failed = 0x7f110250;

  public static final int zero_browser_settings_script_add_title = 0x7f110251;

  public static final int zero_browser_settings_script_manager = 0x7f110252;

  public static final int zero_browser_settings_user_agreement = 0x7f110253;

  public static final int zero_browser_settings_user_feedback = 0x7f110254;

  public static final int zero_browser_share_is_not_support = 0x7f110255;

  /**
   * The three zero_browser_user_agent_ fields are 0x0256 to 0x0258, followed by the web_ and
   * window_manager_ names.
   */
  public static final int zero_browser_user_agent_android = 0x7f110256;

  public static final int zero_browser_user_agent_ios = 0x7f110257;

  public static final int zero_browser_user_agent_pc = 0x7f110258;

  public static final int zero_browser_web_footer_back = 0x7f110259;

  public static final int zero_browser_web_footer_forward = 0x7f11025a;

  public static final int zero_browser_web_nav_add = 0x7f11025b;

  public static final int zero_browser_web_nav_cancel_edit = 0x7f11025c;

  public static final int zero_browser_window_manager_back = 0x7f11025d;

  public static final int zero_browser_window_manager_close_all = 0x7f11025e;

  /**
   * zero_browser_window_manager_new_window closes the sequence at 0x7f11025f, decimal 2131821151,
   * which is index 607 counted from 0x7f110000. The run therefore holds 608 consecutive ids.
   */
  public static final int zero_browser_window_manager_new_window = 0x7f11025f;

  /**
   * Private, so no instance of this class can be created from outside it. The fields are only ever
   * reached as static constants.
   */
  private R$string() {
  }
}
