/*
 * Holds the app's dimension resource identifiers as int constants. Code hands them to the platform
 * Resources, for example through getDimension or getDimensionPixelSize, to get sizes scaled for
 * the current screen density at runtime. Every value uses the standard layout: package byte 0x7f,
 * type byte 0x08 and a 16-bit entry index. The class keeps no state and needs no call order,
 * because readers only copy the constants. As in the other resource classes, the field order is
 * alphabetical by name, while the index order often differs.
 */
package com.callalio.xyjpk;

/**
 * Each field is a static final int set from a constant, so Java inlines its value into every class
 * that reads it. Changing a value here has no effect on those classes until they are recompiled. A
 * field that is not declared here, such as a size that has no entry, cannot be referenced at all,
 * and the code will not compile.
 */
public final class R$dimen {
    /**
     * To split an ID, take 0x7f08000c: the package byte is 0x7f, the type byte is 0x08 and the
     * entry index is 0x000c, which is 12.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08000c;
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_default_padding_material = 0x7f080002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080019;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f08000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f08000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f08001a;
    public static final int abc_action_bar_progress_bar_size = 0x7f080003;
    public static final int abc_action_bar_stacked_max_height = 0x7f08001b;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08001c;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08001d;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08001e;
    public static final int abc_action_button_min_height_material = 0x7f08001f;
    public static final int abc_action_button_min_width_material = 0x7f080020;
    public static final int abc_action_button_min_width_overflow_material = 0x7f080021;
    /**
     * This entry has index 0x0000, the lowest in this class. It appears in the middle of the abc_
     * group only because the listing is sorted by name.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f080022;
    public static final int abc_button_inset_vertical_material = 0x7f080023;
    public static final int abc_button_padding_horizontal_material = 0x7f080024;
    public static final int abc_button_padding_vertical_material = 0x7f080025;
    /**
     * The mixed-case name abc_config_prefDialogWidth is used exactly as declared, and a reference
     * must match it character for character.
     */
    public static final int abc_config_prefDialogWidth = 0x7f080006;
    public static final int abc_control_corner_material = 0x7f080026;
    public static final int abc_control_inset_material = 0x7f080027;
    public static final int abc_control_padding_material = 0x7f080028;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080029;
    public static final int abc_dialog_min_width_major = 0x7f08002a;
    public static final int abc_dialog_min_width_minor = 0x7f08002b;
    public static final int abc_dialog_padding_material = 0x7f08002c;
    public static final int abc_dialog_padding_top_material = 0x7f08002d;
    /**
     * These two alpha-named identifiers sit in the dimension type alongside the sizes. The
     * identifier itself carries no number or unit; the returned value comes only from the resource
     * entry it points to.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f08002e;
    public static final int abc_disabled_alpha_material_light = 0x7f08002f;
    public static final int abc_dropdownitem_icon_width = 0x7f080030;
    public static final int abc_dropdownitem_text_padding_left = 0x7f080031;
    public static final int abc_dropdownitem_text_padding_right = 0x7f080032;
    public static final int abc_edit_text_inset_bottom_material = 0x7f080033;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f080034;
    public static final int abc_edit_text_inset_top_material = 0x7f080035;
    public static final int abc_floating_window_z = 0x7f080036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080037;
    public static final int abc_panel_menu_list_width = 0x7f080038;
    public static final int abc_search_view_preferred_width = 0x7f080039;
    public static final int abc_search_view_text_min_width = 0x7f080007;
    public static final int abc_switch_padding = 0x7f080016;
    public static final int abc_text_size_body_1_material = 0x7f08003a;
    public static final int abc_text_size_body_2_material = 0x7f08003b;
    public static final int abc_text_size_button_material = 0x7f08003c;
    public static final int abc_text_size_caption_material = 0x7f08003d;
    public static final int abc_text_size_display_1_material = 0x7f08003e;
    public static final int abc_text_size_display_2_material = 0x7f08003f;
    public static final int abc_text_size_display_3_material = 0x7f080040;
    public static final int abc_text_size_display_4_material = 0x7f080041;
    public static final int abc_text_size_headline_material = 0x7f080042;
    public static final int abc_text_size_large_material = 0x7f080043;
    public static final int abc_text_size_medium_material = 0x7f080044;
    public static final int abc_text_size_menu_material = 0x7f080045;
    public static final int abc_text_size_small_material = 0x7f080046;
    public static final int abc_text_size_subhead_material = 0x7f080047;
    /**
     * The two _toolbar text sizes have the low indices 0x04 and 0x05, while the other
     * abc_text_size_ entries run from 0x3a to 0x48.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080004;
    public static final int abc_text_size_title_material = 0x7f080048;
    public static final int abc_text_size_title_material_toolbar = 0x7f080005;
    /**
     * activity_horizontal_margin has index 0x18 and activity_vertical_margin has 0x49. Two fields
     * that differ only in a word can still sit far apart in the index.
     */
    public static final int activity_horizontal_margin = 0x7f080018;
    public static final int activity_vertical_margin = 0x7f080049;
    public static final int appbar_elevation = 0x7f08004a;
    /**
     * The four dialog_fixed_ entries take the contiguous indices 0x08 to 0x0b.
     */
    public static final int dialog_fixed_height_major = 0x7f080008;
    public static final int dialog_fixed_height_minor = 0x7f080009;
    public static final int dialog_fixed_width_major = 0x7f08000a;
    public static final int dialog_fixed_width_minor = 0x7f08000b;
    public static final int disabled_alpha_material_dark = 0x7f08004b;
    public static final int disabled_alpha_material_light = 0x7f08004c;
    /**
     * The seven fab_ entries form the unbroken run from 0x4d to 0x53 in name order.
     */
    public static final int fab_border_width = 0x7f08004d;
    public static final int fab_content_size = 0x7f08004e;
    public static final int fab_elevation = 0x7f08004f;
    public static final int fab_margin = 0x7f080050;
    public static final int fab_size_mini = 0x7f080051;
    public static final int fab_size_normal = 0x7f080052;
    public static final int fab_translation_z_pressed = 0x7f080053;
    public static final int header_footer_left_right_padding = 0x7f080054;
    public static final int header_footer_top_bottom_padding = 0x7f080055;
    public static final int indicator_corner_radius = 0x7f080056;
    public static final int indicator_internal_padding = 0x7f080057;
    public static final int indicator_right_padding = 0x7f080058;
    public static final int navigation_elevation = 0x7f080059;
    public static final int navigation_icon_padding = 0x7f08005a;
    public static final int navigation_icon_size = 0x7f08005b;
    public static final int navigation_max_width = 0x7f08005c;
    public static final int navigation_padding_bottom = 0x7f08005d;
    public static final int navigation_padding_top_default = 0x7f080017;
    public static final int navigation_separator_vertical_padding = 0x7f08005e;
    public static final int notification_large_icon_height = 0x7f08005f;
    public static final int notification_large_icon_width = 0x7f080060;
    public static final int notification_subtext_size = 0x7f080061;
    /**
     * The padding_gap_ names are listed in plain string order. Because '0' sorts before '_', the
     * names 100dp, 105dp and 108dp come before 10_5dp. The indices follow a different order: 0_5dp
     * is 0x62, 10_5dp is 0x63 and 100dp is 0x64.
     */
    public static final int padding_gap_0_5dp = 0x7f080062;
    public static final int padding_gap_100dp = 0x7f080064;
    public static final int padding_gap_105dp = 0x7f080065;
    public static final int padding_gap_108dp = 0x7f080066;
    /**
     * By index, 10_5dp at 0x63 sits just below 100dp at 0x64, not beside 10dp at 0x67. Searching
     * by name and counting by ID therefore lead to different neighbours.
     */
    public static final int padding_gap_10_5dp = 0x7f080063;
    public static final int padding_gap_10dp = 0x7f080067;
    public static final int padding_gap_11dp = 0x7f080068;
    public static final int padding_gap_121dp = 0x7f080069;
    public static final int padding_gap_128dp = 0x7f08006a;
    public static final int padding_gap_12dp = 0x7f08006b;
    public static final int padding_gap_137_5dp = 0x7f08006c;
    public static final int padding_gap_13dp = 0x7f08006d;
    public static final int padding_gap_141dp = 0x7f08006f;
    public static final int padding_gap_145dp = 0x7f080070;
    public static final int padding_gap_14_5dp = 0x7f08006e;
    public static final int padding_gap_14dp = 0x7f080071;
    public static final int padding_gap_15dp = 0x7f080072;
    public static final int padding_gap_16dp = 0x7f080073;
    public static final int padding_gap_176dp = 0x7f080075;
    public static final int padding_gap_17_5dp = 0x7f080074;
    public static final int padding_gap_17dp = 0x7f080076;
    public static final int padding_gap_18dp = 0x7f080077;
    public static final int padding_gap_19dp = 0x7f080078;
    /**
     * padding_gap_1dp comes after 19dp in the listing because 'd' sorts after every digit. Its
     * index 0x79 falls between 19dp at 0x78 and 20dp at 0x7a, so in this stretch the name order
     * and index order agree.
     */
    public static final int padding_gap_1dp = 0x7f080079;
    public static final int padding_gap_20dp = 0x7f08007a;
    public static final int padding_gap_21dp = 0x7f08007b;
    public static final int padding_gap_22dp = 0x7f08007c;
    public static final int padding_gap_230dp = 0x7f08007e;
    public static final int padding_gap_23_5dp = 0x7f08007d;
    public static final int padding_gap_23dp = 0x7f08007f;
    public static final int padding_gap_24dp = 0x7f080080;
    public static final int padding_gap_25dp = 0x7f080081;
    public static final int padding_gap_260dp = 0x7f080082;
    public static final int padding_gap_26dp = 0x7f080083;
    public static final int padding_gap_27dp = 0x7f080084;
    public static final int padding_gap_285dp = 0x7f080085;
    public static final int padding_gap_29_5dp = 0x7f080086;
    public static final int padding_gap_30dp = 0x7f080087;
    public static final int padding_gap_31dp = 0x7f080088;
    public static final int padding_gap_32dp = 0x7f080089;
    public static final int padding_gap_33dp = 0x7f08008a;
    public static final int padding_gap_34dp = 0x7f08008b;
    public static final int padding_gap_35dp = 0x7f08008c;
    public static final int padding_gap_37dp = 0x7f08008d;
    public static final int padding_gap_38dp = 0x7f08008e;
    /**
     * The same string order puts 3dp after 38dp. Their indices, 0x8e for 38dp and 0x8f for 3dp,
     * follow the listing here as well.
     */
    public static final int padding_gap_3dp = 0x7f08008f;
    public static final int padding_gap_40dp = 0x7f080090;
    public static final int padding_gap_42dp = 0x7f080091;
    public static final int padding_gap_43dp = 0x7f080092;
    public static final int padding_gap_44dp = 0x7f080093;
    public static final int padding_gap_45dp = 0x7f080094;
    public static final int padding_gap_46dp = 0x7f080095;
    public static final int padding_gap_47dp = 0x7f080096;
    public static final int padding_gap_50dp = 0x7f080097;
    public static final int padding_gap_51dp = 0x7f080098;
    public static final int padding_gap_52dp = 0x7f080099;
    public static final int padding_gap_53dp = 0x7f08009a;
    public static final int padding_gap_55dp = 0x7f08009b;
    public static final int padding_gap_58dp = 0x7f08009c;
    public static final int padding_gap_5dp = 0x7f08009d;
    public static final int padding_gap_60dp = 0x7f08009e;
    public static final int padding_gap_63dp = 0x7f08009f;
    public static final int padding_gap_64dp = 0x7f0800a0;
    public static final int padding_gap_65dp = 0x7f0800a1;
    public static final int padding_gap_68dp = 0x7f0800a2;
    public static final int padding_gap_6dp = 0x7f0800a3;
    public static final int padding_gap_70dp = 0x7f0800a5;
    public static final int padding_gap_72dp = 0x7f0800a6;
    public static final int padding_gap_75dp = 0x7f0800a7;
    public static final int padding_gap_7_5dp = 0x7f0800a4;
    public static final int padding_gap_7dp = 0x7f0800a8;
    public static final int padding_gap_8_5dp = 0x7f0800a9;
    public static final int padding_gap_8dp = 0x7f0800aa;
    public static final int padding_gap_90dp = 0x7f0800ab;
    public static final int padding_gap_92dp = 0x7f0800ac;
    public static final int padding_gap_93dp = 0x7f0800ad;
    public static final int padding_gap_95dp = 0x7f0800ae;
    public static final int padding_gap_98dp = 0x7f0800af;
    public static final int padding_gap_9dp = 0x7f0800b0;
    /**
     * The snackbar_ entries split into two index ranges. Some sit low, from 0x0f to 0x14, and the
     * others are at 0xb1 to 0xb4.
     */
    public static final int snackbar_action_inline_max_width = 0x7f08000f;
    public static final int snackbar_background_corner_radius = 0x7f080010;
    public static final int snackbar_elevation = 0x7f0800b1;
    public static final int snackbar_extra_spacing_horizontal = 0x7f080011;
    public static final int snackbar_max_width = 0x7f080012;
    public static final int snackbar_min_width = 0x7f080013;
    public static final int snackbar_padding_horizontal = 0x7f0800b2;
    public static final int snackbar_padding_vertical = 0x7f0800b3;
    public static final int snackbar_padding_vertical_2lines = 0x7f080014;
    public static final int snackbar_text_size = 0x7f0800b4;
    public static final int tab_max_width = 0x7f0800b5;
    public static final int tab_min_width = 0x7f080015;
    /**
     * The sixteen text_size_ entries fill the unbroken run from 0xb6 to 0xc5. Their numeric
     * suffixes skip values such as 18, 19 and 22, and a size with no field here has no ID to look
     * up.
     */
    public static final int text_size_10 = 0x7f0800b6;
    public static final int text_size_11 = 0x7f0800b7;
    public static final int text_size_12 = 0x7f0800b8;
    public static final int text_size_13 = 0x7f0800b9;
    public static final int text_size_14 = 0x7f0800ba;
    public static final int text_size_15 = 0x7f0800bb;
    public static final int text_size_16 = 0x7f0800bc;
    public static final int text_size_17 = 0x7f0800bd;
    public static final int text_size_20 = 0x7f0800be;
    public static final int text_size_24 = 0x7f0800bf;
    public static final int text_size_26 = 0x7f0800c0;
    public static final int text_size_28 = 0x7f0800c1;
    public static final int text_size_30 = 0x7f0800c2;
    public static final int text_size_32 = 0x7f0800c3;
    public static final int text_size_33 = 0x7f0800c4;
    public static final int text_size_36 = 0x7f0800c5;
    /**
     * The six umeng_fb_ entries continue directly after the text sizes, at indices 0xc6 to 0xcb.
     */
    public static final int umeng_fb_item_content_size = 0x7f0800c6;
    public static final int umeng_fb_item_height = 0x7f0800c7;
    public static final int umeng_fb_item_line_height = 0x7f0800c8;
    public static final int umeng_fb_item_time_size = 0x7f0800c9;
    public static final int umeng_fb_record_btn_text_size = 0x7f0800ca;
    /**
     * Index 0xcb, or 203, is the highest in this class and 0x0000 the lowest. All 204 fields
     * declared here fall inside that span.
     */
    public static final int umeng_fb_spinner_padding_left = 0x7f0800cb;
}
