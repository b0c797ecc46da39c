/*
 * Declares int identifiers, one per field, sorted by name, with values that rise strictly in the
 * same order so none repeat. Most fields are compile-time constants that callers build in when
 * they are compiled. Eight fields are blank finals assigned together in the static initializer.
 * Reading any of those eight forces the class to initialize and yields the number at run time, and
 * none of them can serve as a switch case label.
 */
package com.lorratro.endpointcreator;

/**
 * Holds only static fields and a static initializer, so its state is fixed once class
 * initialization finishes. Being final, it cannot be extended by a subclass that adds or hides
 * identifiers.
 */
public final class ViewIds {
    /**
     * Every value here, from 0x7f080009 up to 0x7f0803cc, starts with 0x7f08. That keeps them
     * numerically apart from the 0x7f0f values in StringIds and from the single 0x7f0c0002 value
     * in MenuIds.
     */
    public static final int action_bar = 0x7f080009;
    public static final int action_bar_activity_content = 0x7f08000a;
    public static final int action_bar_container = 0x7f08000b;
    public static final int action_bar_root = 0x7f08000c;
    public static final int action_bar_spinner = 0x7f08000d;
    public static final int action_bar_subtitle = 0x7f08000e;
    public static final int action_bar_title = 0x7f08000f;
    public static final int action_container = 0x7f080013;
    public static final int action_context_bar = 0x7f080014;
    public static final int action_divider = 0x7f080015;
    public static final int action_image = 0x7f080019;
    public static final int action_menu_divider = 0x7f08001a;
    public static final int action_menu_presenter = 0x7f08001b;
    public static final int action_mode_bar = 0x7f08001c;
    public static final int action_mode_bar_stub = 0x7f08001d;
    public static final int action_mode_close_button = 0x7f08001e;
    public static final int action_text = 0x7f080022;
    public static final int actions = 0x7f080024;
    public static final int activity_chooser_view_content = 0x7f08002b;
    public static final int add = 0x7f08002c;
    public static final int alertTitle = 0x7f080038;
    public static final int async = 0x7f080041;
    public static final int auto = 0x7f080045;
    public static final int blocking = 0x7f080063;
    public static final int bottom = 0x7f080064;
    public static final int buttonPanel = 0x7f080079;
    public static final int center = 0x7f080088;
    public static final int checkbox = 0x7f08008c;
    public static final int chronometer = 0x7f080117;
    public static final int container = 0x7f080121;
    public static final int content = 0x7f080122;
    public static final int contentPanel = 0x7f080123;
    public static final int coordinator = 0x7f080126;
    public static final int custom = 0x7f08013a;
    public static final int customPanel = 0x7f08013b;
    public static final int decor_content_parent = 0x7f08015e;
    public static final int default_activity_button = 0x7f080162;
    public static final int design_bottom_sheet = 0x7f080163;
    public static final int design_menu_item_action_area = 0x7f080164;
    public static final int design_menu_item_action_area_stub = 0x7f080165;
    public static final int design_menu_item_text = 0x7f080166;
    public static final int design_navigation_view = 0x7f080167;
    /**
     * Blank final whose value, 0x7f0801c8, is set in the static initializer. That value lies above
     * design_navigation_view at 0x7f080167 and below edit_query at 0x7f0801d9, so alphabetical and
     * numeric order still match.
     */
    public static final int domain_input_edit_text;
    /**
     * Assigned 0x7f0801c9 in the static initializer, one above domain_input_edit_text, so the two
     * stay adjacent and distinct.
     */
    public static final int domain_input_layout;
    /**
     * Assigned 0x7f0801ca in the static initializer. Because it is not a constant expression, code
     * that branches on it has to compare with if-else instead of using a switch case.
     */
    public static final int done;
    public static final int edit_query = 0x7f0801d9;
    public static final int end = 0x7f0801dc;
    public static final int expand_activities_button = 0x7f0801e1;
    public static final int expanded_menu = 0x7f0801e2;
    public static final int fill = 0x7f0801e6;
    public static final int filled = 0x7f0801e9;
    public static final int fixed = 0x7f0801ec;
    public static final int forever = 0x7f0801ee;
    public static final int ghost_view = 0x7f0801f2;
    public static final int group_divider = 0x7f0801f5;
    public static final int home = 0x7f0801fc;
    /**
     * Assigned 0x7f080200 in the static initializer, between home at 0x7f0801fc and icon at
     * 0x7f080204. https_rb follows at 0x7f080201.
     */
    public static final int http_rb;
    public static final int https_rb;
    public static final int icon = 0x7f080204;
    public static final int icon_group = 0x7f080205;
    public static final int image = 0x7f08020e;
    public static final int info = 0x7f080219;
    public static final int italic = 0x7f080225;
    public static final int item_touch_helper_previous_elevation = 0x7f08022a;
    public static final int labeled = 0x7f08022c;
    public static final int largeLabel = 0x7f08022d;
    public static final int left = 0x7f080232;
    public static final int line1 = 0x7f080234;
    public static final int line3 = 0x7f080235;
    public static final int listMode = 0x7f08024d;
    public static final int list_item = 0x7f080251;
    public static final int masked = 0x7f080261;
    public static final int message = 0x7f080263;
    public static final int mini = 0x7f080265;
    public static final int mtrl_child_content_container = 0x7f08026d;
    public static final int mtrl_internal_children_alpha_tag = 0x7f08026e;
    public static final int multiply = 0x7f08026f;
    public static final int navigation_header_container = 0x7f080271;
    /**
     * Assigned 0x7f080278, between navigation_header_container at 0x7f080271 and none at
     * 0x7f08027d, which keeps the ascending sequence.
     */
    public static final int new_url_tv;
    public static final int none = 0x7f08027d;
    public static final int normal = 0x7f08027e;
    public static final int notification_background = 0x7f08027f;
    public static final int notification_main_column = 0x7f080280;
    public static final int notification_main_column_container = 0x7f080281;
    public static final int outline = 0x7f080291;
    public static final int parallax = 0x7f08029a;
    public static final int parentPanel = 0x7f08029c;
    public static final int parent_matrix = 0x7f08029d;
    public static final int pin = 0x7f0802a7;
    public static final int progress_circular = 0x7f0802be;
    public static final int progress_horizontal = 0x7f0802bf;
    /**
     * Assigned 0x7f0802c1, two above progress_horizontal at 0x7f0802bf and below radio at
     * 0x7f0802c8.
     */
    public static final int protocol_rg;
    public static final int radio = 0x7f0802c8;
    public static final int right = 0x7f0802e7;
    public static final int right_icon = 0x7f0802e8;
    public static final int right_side = 0x7f0802e9;
    public static final int save_image_matrix = 0x7f0802f1;
    public static final int save_non_transition_alpha = 0x7f0802f2;
    public static final int save_scale_type = 0x7f0802f3;
    public static final int screen = 0x7f0802f6;
    public static final int scrollIndicatorDown = 0x7f0802f8;
    public static final int scrollIndicatorUp = 0x7f0802f9;
    public static final int scrollView = 0x7f0802fa;
    public static final int scrollable = 0x7f0802fc;
    public static final int search_badge = 0x7f0802ff;
    public static final int search_bar = 0x7f080300;
    public static final int search_button = 0x7f080301;
    public static final int search_close_btn = 0x7f080303;
    public static final int search_edit_frame = 0x7f080305;
    public static final int search_go_btn = 0x7f080306;
    public static final int search_mag_icon = 0x7f080307;
    public static final int search_plate = 0x7f080308;
    public static final int search_src_text = 0x7f080309;
    public static final int search_voice_btn = 0x7f08030a;
    public static final int select_dialog_listview = 0x7f08030b;
    public static final int selected = 0x7f08030c;
    public static final int shortcut = 0x7f080313;
    public static final int smallLabel = 0x7f08031c;
    public static final int snackbar_action = 0x7f08031d;
    public static final int snackbar_text = 0x7f08031e;
    public static final int spacer = 0x7f080321;
    public static final int split_action_bar = 0x7f080334;
    public static final int src_atop = 0x7f080335;
    public static final int src_in = 0x7f080336;
    public static final int src_over = 0x7f080337;
    public static final int start = 0x7f080339;
    public static final int stretch = 0x7f08033d;
    public static final int submenuarrow = 0x7f08033e;
    public static final int submit_area = 0x7f08033f;
    public static final int tabMode = 0x7f080348;
    public static final int tag_transition_group = 0x7f080351;
    public static final int tag_unhandled_key_event_manager = 0x7f080352;
    public static final int tag_unhandled_key_listeners = 0x7f080353;
    public static final int text = 0x7f08035f;
    public static final int text2 = 0x7f080360;
    public static final int textSpacerNoButtons = 0x7f080367;
    public static final int textSpacerNoTitle = 0x7f080368;
    public static final int text_input_password_toggle = 0x7f08038f;
    public static final int textinput_counter = 0x7f080390;
    public static final int textinput_error = 0x7f080391;
    public static final int textinput_helper_text = 0x7f080392;
    public static final int time = 0x7f080394;
    public static final int title = 0x7f080395;
    public static final int titleDividerNoCustom = 0x7f080396;
    public static final int title_template = 0x7f08039a;
    public static final int top = 0x7f08039f;
    public static final int topPanel = 0x7f0803a0;
    public static final int touch_outside = 0x7f0803a3;
    public static final int transition_current_scene = 0x7f0803a5;
    public static final int transition_layout_save = 0x7f0803a6;
    public static final int transition_position = 0x7f0803a7;
    public static final int transition_scene_layoutid_cache = 0x7f0803a8;
    public static final int transition_transform = 0x7f0803a9;
    public static final int uniform = 0x7f0803b0;
    public static final int unlabeled = 0x7f0803b1;
    public static final int up = 0x7f0803b2;
    public static final int view_offset_helper = 0x7f0803c3;
    public static final int visible = 0x7f0803c7;
    public static final int wrap_content = 0x7f0803cb;
    /**
     * Last field and highest value: it is assigned 0x7f0803cc, one above wrap_content at
     * 0x7f0803cb. A new field that sorts after it needs a value above 0x7f0803cc to keep the
     * order.
     */
    public static final int www_cb;

    static {
        // Runs once during class initialization, before another class first reads any of these
        // blank finals. Each blank final above must be assigned exactly once here, so deleting a
        // line or assigning a field twice stops compilation. Because these values are read at run
        // time, editing them here changes what callers see without recompiling those callers.
        domain_input_edit_text = 0x7f0801c8;
        domain_input_layout = 0x7f0801c9;
        done = 0x7f0801ca;
        http_rb = 0x7f080200;
        https_rb = 0x7f080201;
        new_url_tv = 0x7f080278;
        // The assignments follow declaration order, so checking each value against its neighbours
        // in the field list is enough to confirm there is no collision.
        protocol_rg = 0x7f0802c1;
        www_cb = 0x7f0803cc;
    }
}
