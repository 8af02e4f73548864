/*
 * Holds the app's color resource identifiers as int constants. Code passes them to the platform
 * resource APIs, which look up the actual colors at runtime. Each value follows the standard
 * Android resource ID layout: a package byte of 0x7f, a type byte that is 0x0d for every color in
 * this class, and a 16-bit entry index in the low half. The class keeps no state and needs no call
 * order, because callers only read these constants.
 */
package com.callalio.xyjpk;

/**
 * Every field is a static final int set from a constant, so Java copies its value into each class
 * that reads it at compile time. If a value here changes, the classes that use it must be rebuilt,
 * or they keep the old ID. Each ID also has to match the resource table packaged with the app, or
 * lookups return the wrong entry or fail.
 */
public final class R$color {
    /**
     * Fields are listed in name order, but their entry indices are not. This one has index 0x66,
     * or 102, while abc_input_method_navigation_guard two lines below has index 0x0000.
     * Neighbouring names therefore say nothing about neighbouring IDs.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d0066;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d0067;
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0068;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d0069;
    public static final int abc_primary_text_material_dark = 0x7f0d006a;
    public static final int abc_primary_text_material_light = 0x7f0d006b;
    /**
     * abc_search_url_text has index 0x6c, yet its three suffixed variants below use indices 0x01
     * to 0x03. Entries that share a name stem can still sit far apart in the index.
     */
    public static final int abc_search_url_text = 0x7f0d006c;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d006d;
    public static final int abc_secondary_text_material_light = 0x7f0d006e;
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int background_floating_material_dark = 0x7f0d0006;
    public static final int background_floating_material_light = 0x7f0d0007;
    public static final int background_material_dark = 0x7f0d0008;
    public static final int background_material_light = 0x7f0d0009;
    public static final int background_tab_pressed = 0x7f0d000a;
    public static final int black = 0x7f0d000b;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d000c;
    public static final int bright_foreground_disabled_material_light = 0x7f0d000d;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d000e;
    public static final int bright_foreground_inverse_material_light = 0x7f0d000f;
    public static final int bright_foreground_material_dark = 0x7f0d0010;
    public static final int bright_foreground_material_light = 0x7f0d0011;
    public static final int button_material_dark = 0x7f0d0012;
    public static final int button_material_light = 0x7f0d0013;
    /**
     * The four cache_ entries do follow name order, taking the unbroken run of indices 0x14 to
     * 0x17.
     */
    public static final int cache_background_progress_bar_color = 0x7f0d0014;
    public static final int cache_delete_btn_color = 0x7f0d0015;
    public static final int cache_delete_btn_pressed_color = 0x7f0d0016;
    public static final int cache_unfinished_progress_bar_color = 0x7f0d0017;
    public static final int channer_gridview_color_normal = 0x7f0d0018;
    public static final int dialog_btn_pressed_color = 0x7f0d0019;
    public static final int dialog_btn_text_color = 0x7f0d001a;
    public static final int dialog_divider_color = 0x7f0d001b;
    public static final int dialog_nav_back_color = 0x7f0d001c;
    public static final int dialog_nav_text_color = 0x7f0d001d;
    public static final int dialog_theme_color = 0x7f0d001e;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d001f;
    public static final int dim_foreground_disabled_material_light = 0x7f0d0020;
    public static final int dim_foreground_material_dark = 0x7f0d0021;
    public static final int dim_foreground_material_light = 0x7f0d0022;
    public static final int divider_color = 0x7f0d0023;
    public static final int divider_color_cache = 0x7f0d0024;
    public static final int error_color = 0x7f0d0025;
    public static final int fab_stroke_end_inner_color = 0x7f0d0026;
    public static final int fab_stroke_end_outer_color = 0x7f0d0027;
    public static final int fab_stroke_top_inner_color = 0x7f0d0028;
    public static final int fab_stroke_top_outer_color = 0x7f0d0029;
    public static final int gray = 0x7f0d002a;
    public static final int highlighted_text_material_dark = 0x7f0d002b;
    public static final int highlighted_text_material_light = 0x7f0d002c;
    public static final int hint_foreground_material_dark = 0x7f0d002d;
    public static final int hint_foreground_material_light = 0x7f0d002e;
    public static final int launchview_bg_color = 0x7f0d002f;
    public static final int link_text_material_dark = 0x7f0d0030;
    public static final int link_text_material_light = 0x7f0d0031;
    public static final int loading_dialog_txt = 0x7f0d0032;
    /**
     * The five material_ entries run from index 0x33 through 0x37 without gaps and in name order.
     */
    public static final int material_blue_grey_800 = 0x7f0d0033;
    public static final int material_blue_grey_900 = 0x7f0d0034;
    public static final int material_blue_grey_950 = 0x7f0d0035;
    public static final int material_deep_teal_200 = 0x7f0d0036;
    public static final int material_deep_teal_500 = 0x7f0d0037;
    public static final int mediacontroller_bg = 0x7f0d0038;
    public static final int mediacontroller_bg_pressed = 0x7f0d0039;
    public static final int mine_collect_text_color = 0x7f0d003a;
    public static final int mine_find_password_and_registe_text_color = 0x7f0d003b;
    public static final int mine_login_username_password_hint_color = 0x7f0d003c;
    public static final int mine_pressed_bg = 0x7f0d003d;
    public static final int nav_theme = 0x7f0d003e;
    public static final int nocollect_text_color = 0x7f0d003f;
    public static final int playlist_item_divider = 0x7f0d0040;
    public static final int playlist_item_shape_stroke = 0x7f0d0041;
    public static final int playlist_item_time = 0x7f0d0042;
    public static final int primary_dark_material_dark = 0x7f0d0043;
    public static final int primary_dark_material_light = 0x7f0d0044;
    public static final int primary_material_dark = 0x7f0d0045;
    public static final int primary_material_light = 0x7f0d0046;
    public static final int primary_text_default_material_dark = 0x7f0d0047;
    public static final int primary_text_default_material_light = 0x7f0d0048;
    public static final int primary_text_disabled_material_dark = 0x7f0d0049;
    public static final int primary_text_disabled_material_light = 0x7f0d004a;
    public static final int red = 0x7f0d004b;
    public static final int ripple_material_dark = 0x7f0d004c;
    public static final int ripple_material_light = 0x7f0d004d;
    public static final int secondary_text_default_material_dark = 0x7f0d004e;
    public static final int secondary_text_default_material_light = 0x7f0d004f;
    public static final int secondary_text_disabled_material_dark = 0x7f0d0050;
    public static final int secondary_text_disabled_material_light = 0x7f0d0051;
    public static final int setting_cache_color = 0x7f0d0052;
    public static final int setting_divider_line_color = 0x7f0d0053;
    public static final int setting_text_color = 0x7f0d0054;
    public static final int shadow_end_color = 0x7f0d0055;
    public static final int shadow_mid_color = 0x7f0d0056;
    public static final int shadow_start_color = 0x7f0d0057;
    public static final int snackbar_background_color = 0x7f0d0058;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d0059;
    public static final int switch_thumb_disabled_material_light = 0x7f0d005a;
    /**
     * switch_thumb_material_dark and _light take indices 0x6f and 0x70, apart from the other
     * switch_thumb_ entries at 0x59, 0x5a, 0x5b and 0x5c. Index 0x70, or 112, is the highest in
     * this class and 0x0000 the lowest, and all 113 fields fall inside that span.
     */
    public static final int switch_thumb_material_dark = 0x7f0d006f;
    public static final int switch_thumb_material_light = 0x7f0d0070;
    public static final int switch_thumb_normal_material_dark = 0x7f0d005b;
    public static final int switch_thumb_normal_material_light = 0x7f0d005c;
    public static final int transparent = 0x7f0d005d;
    /**
     * The six umeng_fb_ entries fill the contiguous indices 0x5e through 0x63.
     */
    public static final int umeng_fb_audo_dialog_bg = 0x7f0d005e;
    public static final int umeng_fb_gray = 0x7f0d005f;
    public static final int umeng_fb_lightblue = 0x7f0d0060;
    public static final int umeng_fb_line = 0x7f0d0061;
    public static final int umeng_fb_secondary_text_light = 0x7f0d0062;
    public static final int umeng_fb_white = 0x7f0d0063;
    /**
     * Each of these values is only an identifier; white, for example, is 0x7f0d0064. Drawing with
     * the raw int would paint whatever color those bits encode, so resolve the ID through the
     * platform Resources or a context helper first.
     */
    public static final int white = 0x7f0d0064;
    public static final int yellow = 0x7f0d0065;
}
