/*
 * Holds a fixed table of named int constants, one per drawable entry, with no methods, shared
 * mutable state or required call order; callers only read the fields. Names appear in ascending
 * alphabetical order and the values ascend with them, from 2131230754 at the first entry to
 * 2131230975 at the last. The runs are not contiguous: several stretches of numbers between
 * neighbours are skipped, so a name's position in the list cannot be turned into its value by
 * counting.
 */
package com.google.android.material;

public final class R$drawable {
    /**
     * Because each field is static, final and set from an int literal, it is a constant
     * expression. It can serve as a case label in a switch, and it is copied into referencing
     * classes when they are compiled, so a changed value here only takes effect in callers once
     * they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230754;
    public static final int abc_action_bar_item_background_material = 2131230755;
    public static final int abc_btn_borderless_material = 2131230756;
    public static final int abc_btn_check_material = 2131230757;
    public static final int abc_btn_check_material_anim = 2131230758;
    /**
     * Names that differ only in a numeric suffix are separate constants with adjacent values, here
     * 2131230759 for _000 and 2131230760 for _015; the suffix digits are part of the name and bear
     * no relation to the id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230759;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230760;
    public static final int abc_btn_colored_material = 2131230761;
    public static final int abc_btn_default_mtrl_shape = 2131230762;
    public static final int abc_btn_radio_material = 2131230763;
    public static final int abc_btn_radio_material_anim = 2131230764;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230765;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230766;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230767;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230768;
    public static final int abc_cab_background_internal_bg = 2131230769;
    public static final int abc_cab_background_top_material = 2131230770;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230771;
    public static final int abc_control_background_material = 2131230772;
    public static final int abc_dialog_material_background = 2131230773;
    public static final int abc_edit_text_material = 2131230774;
    public static final int abc_ic_ab_back_material = 2131230775;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230776;
    public static final int abc_ic_clear_material = 2131230777;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230778;
    public static final int abc_ic_go_search_api_material = 2131230779;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230780;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230781;
    public static final int abc_ic_menu_overflow_material = 2131230782;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230783;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230784;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230785;
    public static final int abc_ic_search_api_material = 2131230786;
    public static final int abc_ic_voice_search_api_material = 2131230787;
    /**
     * Dark and light variants are distinct names with distinct ids, for example 2131230788 and
     * 2131230789, so choosing a variant means choosing a different constant, not adjusting one.
     */
    public static final int abc_item_background_holo_dark = 2131230788;
    public static final int abc_item_background_holo_light = 2131230789;
    public static final int abc_list_divider_material = 2131230790;
    public static final int abc_list_divider_mtrl_alpha = 2131230791;
    public static final int abc_list_focused_holo = 2131230792;
    public static final int abc_list_longpressed_holo = 2131230793;
    public static final int abc_list_pressed_holo_dark = 2131230794;
    public static final int abc_list_pressed_holo_light = 2131230795;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230796;
    public static final int abc_list_selector_background_transition_holo_light = 2131230797;
    public static final int abc_list_selector_disabled_holo_dark = 2131230798;
    public static final int abc_list_selector_disabled_holo_light = 2131230799;
    public static final int abc_list_selector_holo_dark = 2131230800;
    public static final int abc_list_selector_holo_light = 2131230801;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230802;
    public static final int abc_popup_background_mtrl_mult = 2131230803;
    public static final int abc_ratingbar_indicator_material = 2131230804;
    public static final int abc_ratingbar_material = 2131230805;
    public static final int abc_ratingbar_small_material = 2131230806;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230807;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230809;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230810;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230811;
    public static final int abc_seekbar_thumb_material = 2131230812;
    public static final int abc_seekbar_tick_mark_material = 2131230813;
    public static final int abc_seekbar_track_material = 2131230814;
    public static final int abc_spinner_mtrl_am_alpha = 2131230815;
    public static final int abc_spinner_textfield_background_material = 2131230816;
    public static final int abc_star_black_48dp = 2131230817;
    public static final int abc_star_half_black_48dp = 2131230818;
    public static final int abc_switch_thumb_material = 2131230819;
    public static final int abc_switch_track_mtrl_alpha = 2131230820;
    public static final int abc_tab_indicator_material = 2131230821;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230822;
    public static final int abc_text_cursor_material = 2131230823;
    public static final int abc_text_select_handle_left_mtrl = 2131230824;
    public static final int abc_text_select_handle_middle_mtrl = 2131230825;
    public static final int abc_text_select_handle_right_mtrl = 2131230826;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230827;
    public static final int abc_textfield_default_mtrl_alpha = 2131230828;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_material = 2131230831;
    /**
     * This is the last value of the opening consecutive run: 79 names from 2131230754 through
     * 2131230832, each one above the previous.
     */
    public static final int abc_vector_test = 2131230832;
    /**
     * The next value jumps from 2131230832 to 2131230838, leaving 2131230833 to 2131230837 unnamed
     * in this class. Code that derives an id by adding an offset to a neighbouring constant would
     * land on one of these numbers.
     */
    public static final int avd_hide_password = 2131230838;
    public static final int avd_show_password = 2131230839;
    /**
     * Static state drawables and the transitions between them are separate constants, for example
     * checked at 2131230840 and checked-to-unchecked at 2131230841, so swapping one name for the
     * other changes which id is passed.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230840;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230841;
    public static final int btn_checkbox_unchecked_mtrl = 2131230842;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230843;
    public static final int btn_radio_off_mtrl = 2131230844;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230845;
    public static final int btn_radio_on_mtrl = 2131230846;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230847;
    /**
     * A larger skip here: after 2131230847 the sequence resumes at 2131230874, so the 26 numbers
     * in between have no name in this class.
     */
    public static final int design_fab_background = 2131230874;
    public static final int design_ic_visibility = 2131230875;
    public static final int design_ic_visibility_off = 2131230876;
    public static final int design_password_eye = 2131230877;
    public static final int design_snackbar_background = 2131230878;
    /**
     * After design_snackbar_background at 2131230878 the values resume at 2131230886, skipping
     * seven numbers.
     */
    public static final int ic_clock_black_24dp = 2131230886;
    public static final int ic_keyboard_black_24dp = 2131230887;
    /**
     * One number, 2131230888, is skipped between the keyboard icon at 2131230887 and this entry at
     * 2131230889.
     */
    public static final int ic_m3_chip_check = 2131230889;
    public static final int ic_m3_chip_checked_circle = 2131230890;
    public static final int ic_m3_chip_close = 2131230891;
    public static final int ic_mtrl_checked_circle = 2131230892;
    public static final int ic_mtrl_chip_checked_black = 2131230893;
    public static final int ic_mtrl_chip_checked_circle = 2131230894;
    public static final int ic_mtrl_chip_close_circle = 2131230895;
    /**
     * The m3_ names sort before material_ and mtrl_ because the digit 3 precedes letters in the
     * ordering. Their values follow that order, from 2131230896 here up to 2131230903.
     */
    public static final int m3_appbar_background = 2131230896;
    public static final int m3_popupmenu_background_overlay = 2131230897;
    public static final int m3_radiobutton_ripple = 2131230898;
    public static final int m3_selection_control_ripple = 2131230899;
    public static final int m3_tabs_background = 2131230900;
    public static final int m3_tabs_line_indicator = 2131230901;
    public static final int m3_tabs_rounded_line_indicator = 2131230902;
    public static final int m3_tabs_transparent_background = 2131230903;
    /**
     * The material_ names sort after m3_ and before mtrl_, since 'a' precedes 't', and their
     * values 2131230904 through 2131230913 follow suit.
     */
    public static final int material_cursor_drawable = 2131230904;
    public static final int material_ic_calendar_black_24dp = 2131230905;
    public static final int material_ic_clear_black_24dp = 2131230906;
    public static final int material_ic_edit_black_24dp = 2131230907;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230908;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230909;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230910;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230911;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230912;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230913;
    /**
     * Values jump from 2131230913 to 2131230918, leaving four unnamed. From here they run
     * consecutively to notify_panel_notification_icon_bg at 2131230967.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131230918;
    public static final int mtrl_checkbox_button = 2131230919;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131230920;
    public static final int mtrl_checkbox_button_icon = 2131230921;
    /**
     * The checkbox icon names encode a from-state and to-state pair, and each ordering is its own
     * constant. So checked_indeterminate at 2131230922 and indeterminate_checked at 2131230924 are
     * not interchangeable.
     */
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131230922;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131230923;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131230924;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131230925;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131230926;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131230927;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131230928;
    public static final int mtrl_dialog_background = 2131230929;
    public static final int mtrl_dropdown_arrow = 2131230930;
    public static final int mtrl_ic_arrow_drop_down = 2131230931;
    public static final int mtrl_ic_arrow_drop_up = 2131230932;
    public static final int mtrl_ic_cancel = 2131230933;
    public static final int mtrl_ic_check_mark = 2131230934;
    public static final int mtrl_ic_checkbox_checked = 2131230935;
    public static final int mtrl_ic_checkbox_unchecked = 2131230936;
    public static final int mtrl_ic_error = 2131230937;
    public static final int mtrl_ic_indeterminate = 2131230938;
    public static final int mtrl_navigation_bar_item_background = 2131230939;
    public static final int mtrl_popupmenu_background = 2131230940;
    public static final int mtrl_popupmenu_background_overlay = 2131230941;
    /**
     * The thumb entries cover single states and state pairs in both directions, such as
     * checked_pressed at 2131230944 and pressed_checked at 2131230947. The pair order in the name
     * picks the constant; nothing here merges them.
     */
    public static final int mtrl_switch_thumb = 2131230942;
    public static final int mtrl_switch_thumb_checked = 2131230943;
    public static final int mtrl_switch_thumb_checked_pressed = 2131230944;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131230945;
    public static final int mtrl_switch_thumb_pressed = 2131230946;
    public static final int mtrl_switch_thumb_pressed_checked = 2131230947;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131230948;
    public static final int mtrl_switch_thumb_unchecked = 2131230949;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131230950;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131230951;
    public static final int mtrl_switch_track = 2131230952;
    public static final int mtrl_switch_track_decoration = 2131230953;
    public static final int mtrl_tabs_default_indicator = 2131230954;
    public static final int navigation_empty_icon = 2131230955;
    /**
     * The notification_ names, 2131230956 through 2131230966, and
     * notify_panel_notification_icon_bg at 2131230967 are adjacent because notification_ sorts
     * just before notify_, with 'i' preceding 'y'.
     */
    public static final int notification_action_background = 2131230956;
    public static final int notification_bg = 2131230957;
    public static final int notification_bg_low = 2131230958;
    public static final int notification_bg_low_normal = 2131230959;
    public static final int notification_bg_low_pressed = 2131230960;
    public static final int notification_bg_normal = 2131230961;
    public static final int notification_bg_normal_pressed = 2131230962;
    public static final int notification_icon_background = 2131230963;
    public static final int notification_template_icon_bg = 2131230964;
    public static final int notification_template_icon_low_bg = 2131230965;
    public static final int notification_tile_bg = 2131230966;
    public static final int notify_panel_notification_icon_bg = 2131230967;
    /**
     * After 2131230967 the sequence skips five numbers and resumes at 2131230973, then ends two
     * steps later at 2131230975.
     */
    public static final int test_level_drawable = 2131230973;
    public static final int tooltip_frame_dark = 2131230974;
    public static final int tooltip_frame_light = 2131230975;

    /**
     * With only a private constructor and no static factory, no instance can be created from
     * outside, so the class serves solely as a namespace for the constants above.
     */
    private R$drawable() {
    }
}
