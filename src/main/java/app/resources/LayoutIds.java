/*
 * Holds named int constants, with no methods, in two forms. Inline values are compile-time
 * constants copied into callers, and static-block values are read from this class at run time.
 * Values climb in declaration order from 2131427328, and none equals a value in the other two
 * classes shown.
 */
package app.resources;

public final class LayoutIds
{
    /**
     * Gets 2131427328, the lowest value in the class, from the static block. As a blank final it
     * cannot serve as a switch case label or annotation value.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131427354;
    public static final int abc_tooltip;
    /**
     * The numbers jump from 2131427355 (abc_tooltip) to 2131427366 here, and then to 2131427393 on
     * the next line, so the numbers between match no name.
     */
    public static final int custom_dialog = 2131427366;
    public static final int notification_action = 2131427393;
    public static final int notification_action_tombstone = 2131427394;
    public static final int notification_template_custom_big = 2131427395;
    public static final int notification_template_icon_group = 2131427396;
    public static final int notification_template_part_chronometer = 2131427397;
    public static final int notification_template_part_time = 2131427398;
    public static final int select_dialog_item_material = 2131427399;
    public static final int select_dialog_multichoice_material = 2131427400;
    public static final int select_dialog_singlechoice_material = 2131427401;
    /**
     * The only blank final after the inline run. Its value, 2131427402, follows
     * select_dialog_singlechoice_material at 2131427401.
     */
    public static final int support_simple_spinner_dropdown_item;

    /**
     * Assigns each blank final declared above exactly once. The first read of any of them runs
     * this block, while reads of the inline constants never do.
     */
    static
    {
        abc_action_bar_title_item = 2131427328;
        abc_action_menu_item_layout = 2131427330;
        abc_action_menu_layout = 2131427331;
        abc_action_mode_close_item_material = 2131427333;
        abc_activity_chooser_view = 2131427334;
        abc_activity_chooser_view_list_item = 2131427335;
        abc_cascading_menu_item_layout = 2131427339;
        abc_dialog_title_material = 2131427340;
        abc_expanded_menu_layout = 2131427341;
        abc_list_menu_item_checkbox = 2131427342;
        abc_list_menu_item_icon = 2131427343;
        abc_list_menu_item_layout = 2131427344;
        abc_list_menu_item_radio = 2131427345;
        abc_popup_menu_header_item_layout = 2131427346;
        abc_popup_menu_item_layout = 2131427347;
        abc_screen_simple = 2131427349;
        abc_screen_simple_overlay_action_mode = 2131427350;
        abc_screen_toolbar = 2131427351;
        abc_search_dropdown_item_icons_2line = 2131427352;
        abc_search_view = 2131427353;
        abc_tooltip = 2131427355;
        support_simple_spinner_dropdown_item = 2131427402;
    }
}
