/*
 * Declares int constants for string entries, one per field, ordered so that alphabetical order and
 * numeric order agree. Most fields are compile-time constants, so code that uses them gets the
 * number built in when it is compiled. Only str_title is a blank final set in the static
 * initializer. Every use of it reads the field at run time, and the first such read makes the
 * class initialize.
 */
package com.lorratro.endpointcreator;

/**
 * Values rise strictly down the list, from 0x7f0f0000 to 0x7f0f00f1, so no two fields share a
 * value. Keeping new fields in that order makes a duplicate easy to spot.
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 0x7f0f0000;
    public static final int abc_action_bar_up_description = 0x7f0f0001;
    public static final int abc_action_menu_overflow_description = 0x7f0f0002;
    public static final int abc_action_mode_done = 0x7f0f0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0005;
    public static final int abc_capital_off = 0x7f0f0006;
    public static final int abc_capital_on = 0x7f0f0007;
    public static final int abc_font_family_body_1_material = 0x7f0f0008;
    public static final int abc_font_family_body_2_material = 0x7f0f0009;
    public static final int abc_font_family_button_material = 0x7f0f000a;
    public static final int abc_font_family_caption_material = 0x7f0f000b;
    public static final int abc_font_family_display_1_material = 0x7f0f000c;
    public static final int abc_font_family_display_2_material = 0x7f0f000d;
    public static final int abc_font_family_display_3_material = 0x7f0f000e;
    public static final int abc_font_family_display_4_material = 0x7f0f000f;
    public static final int abc_font_family_headline_material = 0x7f0f0010;
    public static final int abc_font_family_menu_material = 0x7f0f0011;
    public static final int abc_font_family_subhead_material = 0x7f0f0012;
    public static final int abc_font_family_title_material = 0x7f0f0013;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0015;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0017;
    public static final int abc_menu_function_shortcut_label = 0x7f0f0018;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f0019;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f001a;
    public static final int abc_menu_space_shortcut_label = 0x7f0f001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f001c;
    public static final int abc_prepend_shortcut_label = 0x7f0f001d;
    public static final int abc_search_hint = 0x7f0f001e;
    public static final int abc_searchview_description_clear = 0x7f0f001f;
    public static final int abc_searchview_description_query = 0x7f0f0020;
    public static final int abc_searchview_description_search = 0x7f0f0021;
    public static final int abc_searchview_description_submit = 0x7f0f0022;
    public static final int abc_searchview_description_voice = 0x7f0f0023;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;
    public static final int abc_toolbar_collapse_description = 0x7f0f0026;
    /**
     * The consecutive run ends above this line, jumping from 0x7f0f0026 to 0x7f0f002f. The values
     * are not dense, so a field's value cannot be worked out from its position in the list.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0f002f;
    public static final int bottom_sheet_behavior = 0x7f0f003e;
    public static final int character_counter_content_description = 0x7f0f0040;
    public static final int character_counter_pattern = 0x7f0f0041;
    public static final int configure_url = 0x7f0f005d;
    public static final int create = 0x7f0f0062;
    public static final int domain = 0x7f0f0075;
    public static final int fab_transformation_scrim_behavior = 0x7f0f0080;
    public static final int fab_transformation_sheet_behavior = 0x7f0f0081;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f00a5;
    public static final int http = 0x7f0f00a6;
    public static final int https = 0x7f0f00a7;
    public static final int lib_app_name = 0x7f0f00ac;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0f00af;
    public static final int password_toggle_content_description = 0x7f0f00bb;
    public static final int path_password_eye = 0x7f0f00bc;
    public static final int path_password_eye_mask_strike_through = 0x7f0f00bd;
    public static final int path_password_eye_mask_visible = 0x7f0f00be;
    public static final int path_password_strike_through = 0x7f0f00bf;
    public static final int search_menu_title = 0x7f0f00d2;
    public static final int status_bar_notification_info_overflow = 0x7f0f00d7;
    /**
     * Declared without an initializer, so it is not a constant expression. It cannot be a switch
     * case label. Other classes read it at run time instead of building in the number, so changing
     * its value here takes effect for them without recompiling them.
     */
    public static final int str_title;
    public static final int www = 0x7f0f00f1;

    static {
        // A blank static final must be assigned exactly once here, or compilation fails. The value
        // 0x7f0f00d8 sits between status_bar_notification_info_overflow at 0x7f0f00d7 and www at
        // 0x7f0f00f1, which keeps the ascending order.
        str_title = 0x7f0f00d8;
    }
}
