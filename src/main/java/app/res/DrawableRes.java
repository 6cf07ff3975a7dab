package app.res;

/**
 * Holds only static int fields that map each drawable name to an integer id. No method reads or
 * writes them here. The class declares no constructor, so the compiler supplies a public
 * no-argument one, though an instance carries no state. The fields are not final, so they are not
 * compile-time constants: a caller reads the current value at run time, any code can reassign it,
 * and none of them can serve as a case label in a switch.
 */
public final class DrawableRes {
    /**
     * Values rise strictly in declaration order, which here matches the alphabetical order of the
     * names, and no two fields share a value, so an id maps to at most one name in this class. The
     * first is 2131230812 and the last 2131231966; all sit below Integer.MAX_VALUE of 2147483647,
     * so storing them as int never overflows.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230812;
    public static int abc_action_bar_item_background_material = 2131230813;
    public static int abc_btn_borderless_material = 2131230814;
    public static int abc_btn_check_material = 2131230815;
    public static int abc_btn_check_material_anim = 2131230816;
    /**
     * The _000 and _015 pairs take adjacent values, 2131230817 and 2131230818 here, as does every
     * neighbouring pair in this opening run, which is contiguous from 2131230812 up to 2131230874.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230817;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230818;
    public static int abc_btn_colored_material = 2131230819;
    public static int abc_btn_default_mtrl_shape = 2131230820;
    public static int abc_btn_radio_material = 2131230821;
    public static int abc_btn_radio_material_anim = 2131230822;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230823;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230824;
    /**
     * Both switch frames follow the radio entries by one step each, 2131230825 and 2131230826,
     * because ordering is by name rather than by widget.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230825;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230826;
    public static int abc_cab_background_internal_bg = 2131230827;
    public static int abc_cab_background_top_material = 2131230828;
    public static int abc_cab_background_top_mtrl_alpha = 2131230829;
    public static int abc_control_background_material = 2131230830;
    public static int abc_dialog_material_background = 2131230831;
    public static int abc_edit_text_material = 2131230832;
    public static int abc_ic_ab_back_material = 2131230833;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230834;
    public static int abc_ic_clear_material = 2131230835;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230836;
    public static int abc_ic_go_search_api_material = 2131230837;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230838;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230839;
    public static int abc_ic_menu_overflow_material = 2131230840;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230841;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230842;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230843;
    public static int abc_ic_search_api_material = 2131230844;
    public static int abc_ic_voice_search_api_material = 2131230845;
    public static int abc_item_background_holo_dark = 2131230846;
    public static int abc_item_background_holo_light = 2131230847;
    public static int abc_list_divider_material = 2131230848;
    public static int abc_list_divider_mtrl_alpha = 2131230849;
    public static int abc_list_focused_holo = 2131230850;
    public static int abc_list_longpressed_holo = 2131230851;
    public static int abc_list_pressed_holo_dark = 2131230852;
    public static int abc_list_pressed_holo_light = 2131230853;
    public static int abc_list_selector_background_transition_holo_dark = 2131230854;
    public static int abc_list_selector_background_transition_holo_light = 2131230855;
    public static int abc_list_selector_disabled_holo_dark = 2131230856;
    public static int abc_list_selector_disabled_holo_light = 2131230857;
    public static int abc_list_selector_holo_dark = 2131230858;
    public static int abc_list_selector_holo_light = 2131230859;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230860;
    public static int abc_popup_background_mtrl_mult = 2131230861;
    public static int abc_ratingbar_indicator_material = 2131230862;
    public static int abc_ratingbar_material = 2131230863;
    public static int abc_ratingbar_small_material = 2131230864;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230865;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230866;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230867;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230868;
    public static int abc_scrubber_track_mtrl_alpha = 2131230869;
    public static int abc_seekbar_thumb_material = 2131230870;
    public static int abc_seekbar_tick_mark_material = 2131230871;
    public static int abc_seekbar_track_material = 2131230872;
    public static int abc_spinner_mtrl_am_alpha = 2131230873;
    public static int abc_spinner_textfield_background_material = 2131230874;
    /**
     * The run breaks here: abc_spinner_textfield_background_material is 2131230874 and this field
     * is 2131230877, so adding one to a field's value does not reliably give the next field.
     */
    public static int abc_switch_thumb_material = 2131230877;
    public static int abc_switch_track_mtrl_alpha = 2131230878;
    public static int abc_tab_indicator_material = 2131230879;
    public static int abc_tab_indicator_mtrl_alpha = 2131230880;
    public static int abc_text_cursor_material = 2131230881;
    /**
     * Another break, from 2131230881 to 2131230885; after it the values run consecutively again
     * through abc_vector_test at 2131230890.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230885;
    public static int abc_textfield_default_mtrl_alpha = 2131230886;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230887;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230888;
    public static int abc_textfield_search_material = 2131230889;
    public static int abc_vector_test = 2131230890;
    /**
     * avd_hide_password and avd_show_password differ by one, 2131230898 and 2131230899, while the
     * step from abc_vector_test to them is eight.
     */
    public static int avd_hide_password = 2131230898;
    public static int avd_show_password = 2131230899;
    /**
     * Each checkbox state has its own id, separate from the animation between states: checked
     * 2131231026 and unchecked 2131231028 sit on either side of the checked-to-unchecked animation
     * at 2131231027.
     */
    public static int btn_checkbox_checked_mtrl = 2131231026;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231027;
    public static int btn_checkbox_unchecked_mtrl = 2131231028;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231029;
    /**
     * The radio ids jump from 2131231029 to 2131231034, then stay consecutive through 2131231037,
     * alternating static state and transition as with the checkbox group.
     */
    public static int btn_radio_off_mtrl = 2131231034;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231035;
    public static int btn_radio_on_mtrl = 2131231036;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231037;
    /**
     * The chucker_ group spans eleven consecutive values, 2131231051 through 2131231061, so each
     * of its fields is its predecessor plus one.
     */
    public static int chucker_empty_payload = 2131231051;
    public static int chucker_ic_decoded_url_white = 2131231052;
    public static int chucker_ic_delete_white = 2131231053;
    public static int chucker_ic_encoded_url_white = 2131231054;
    public static int chucker_ic_error_notifications = 2131231055;
    public static int chucker_ic_http = 2131231056;
    public static int chucker_ic_https = 2131231057;
    public static int chucker_ic_save_white = 2131231058;
    public static int chucker_ic_search_white = 2131231059;
    public static int chucker_ic_share_white = 2131231060;
    public static int chucker_ic_transaction_notification = 2131231061;
    /**
     * The design_ entries are five consecutive ids, 2131231143 to 2131231147, reached after a jump
     * of 82 from the last chucker_ value.
     */
    public static int design_fab_background = 2131231143;
    public static int design_ic_visibility = 2131231144;
    public static int design_ic_visibility_off = 2131231145;
    public static int design_password_eye = 2131231146;
    public static int design_snackbar_background = 2131231147;
    /**
     * These two icons are far apart: ic_clock_black_24dp is 2131231559 and ic_keyboard_black_24dp
     * is 2131231597, a gap of 38.
     */
    public static int ic_clock_black_24dp = 2131231559;
    public static int ic_keyboard_black_24dp = 2131231597;
    public static int ic_mtrl_checked_circle = 2131231618;
    public static int ic_mtrl_chip_checked_black = 2131231619;
    public static int ic_mtrl_chip_checked_circle = 2131231620;
    public static int ic_mtrl_chip_close_circle = 2131231621;
    /**
     * The material_ entries run without gaps from 2131231824 to 2131231833, ten fields with ten
     * consecutive values.
     */
    public static int material_cursor_drawable = 2131231824;
    public static int material_ic_calendar_black_24dp = 2131231825;
    public static int material_ic_clear_black_24dp = 2131231826;
    public static int material_ic_edit_black_24dp = 2131231827;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231828;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231829;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231830;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231831;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231832;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231833;
    public static int mtrl_dialog_background = 2131231862;
    public static int mtrl_dropdown_arrow = 2131231863;
    public static int mtrl_ic_arrow_drop_down = 2131231864;
    public static int mtrl_ic_arrow_drop_up = 2131231865;
    public static int mtrl_ic_cancel = 2131231866;
    /**
     * mtrl_ic_error at 2131231870 follows mtrl_ic_cancel at 2131231866 with a gap of four, and the
     * next field then skips one value to 2131231872.
     */
    public static int mtrl_ic_error = 2131231870;
    public static int mtrl_navigation_bar_item_background = 2131231872;
    public static int mtrl_popupmenu_background = 2131231873;
    public static int mtrl_tabs_default_indicator = 2131231887;
    public static int navigation_empty_icon = 2131231888;
    /**
     * The notification backgrounds are consecutive from 2131231890 to 2131231897; the template
     * icon entry then skips to 2131231899.
     */
    public static int notification_action_background = 2131231890;
    public static int notification_bg = 2131231891;
    public static int notification_bg_low = 2131231892;
    public static int notification_bg_low_normal = 2131231893;
    public static int notification_bg_low_pressed = 2131231894;
    public static int notification_bg_normal = 2131231895;
    public static int notification_bg_normal_pressed = 2131231896;
    public static int notification_icon_background = 2131231897;
    public static int notification_template_icon_bg = 2131231899;
    public static int notification_template_icon_low_bg = 2131231900;
    public static int notification_tile_bg = 2131231901;
    public static int notify_panel_notification_icon_bg = 2131231902;
    /**
     * The two tooltip frames close the class with the highest values, 2131231965 and 2131231966,
     * so any value above 2131231966 or below 2131230812 matches no field here.
     */
    public static int tooltip_frame_dark = 2131231965;
    public static int tooltip_frame_light = 2131231966;
}
