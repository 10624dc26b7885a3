/*
 * Holds int constants with no methods or lookup logic, all in the nested StringResources class.
 * The values are fixed in source, and nothing here checks them against any other table.
 */
package com.google.base.activity;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static and nothing here needs an instance.
 */
public final class PlayServicesResources {
    /**
     * A static nested class, so its constants are reached as
     * PlayServicesResources.StringResources.name without an instance of the outer class.
     */
    public static final class StringResources {
        /**
         * Each field is a static final int set from a literal, so Java inlines its value into
         * every class that reads it. Changing a number here has no effect on those classes until
         * they are recompiled. Two fields that hold the same value can't be told apart by any code
         * that only gets the value.
         */
        public static final int abc_action_bar_home_description = 2131623948;
        public static final int abc_action_bar_up_description = 2131623949;
        public static final int abc_action_menu_overflow_description = 2131623950;
        public static final int abc_action_mode_done = 2131623951;
        public static final int abc_activity_chooser_view_see_all = 2131623952;
        public static final int abc_activitychooserview_choose_application = 2131623953;
        public static final int abc_capital_off = 2131623954;
        public static final int abc_capital_on = 2131623955;
        public static final int abc_menu_alt_shortcut_label = 2131623956;
        public static final int abc_menu_ctrl_shortcut_label = 2131623957;
        public static final int abc_menu_delete_shortcut_label = 2131623958;
        public static final int abc_menu_enter_shortcut_label = 2131623959;
        public static final int abc_menu_function_shortcut_label = 2131623960;
        public static final int abc_menu_meta_shortcut_label = 2131623961;
        public static final int abc_menu_shift_shortcut_label = 2131623962;
        public static final int abc_menu_space_shortcut_label = 2131623963;
        public static final int abc_menu_sym_shortcut_label = 2131623964;
        public static final int abc_prepend_shortcut_label = 2131623965;
        public static final int abc_search_hint = 2131623966;
        public static final int abc_searchview_description_clear = 2131623967;
        public static final int abc_searchview_description_query = 2131623968;
        public static final int abc_searchview_description_search = 2131623969;
        public static final int abc_searchview_description_submit = 2131623970;
        public static final int abc_searchview_description_voice = 2131623971;
        public static final int abc_shareactionprovider_share_with = 2131623972;
        public static final int abc_shareactionprovider_share_with_application = 2131623973;
        public static final int abc_toolbar_collapse_description = 2131623974;
        public static final int app_mis_configured = 2131623987;
        public static final int common_google_play_services_enable_button = 2131623993;
        public static final int common_google_play_services_enable_text = 2131623994;
        public static final int common_google_play_services_enable_title = 2131623995;
        public static final int common_google_play_services_install_button = 2131623996;
        public static final int common_google_play_services_install_text = 2131623997;
        public static final int common_google_play_services_install_title = 2131623998;
        public static final int common_google_play_services_notification_channel_name = 2131623999;
        public static final int common_google_play_services_notification_ticker = 2131624000;
        public static final int common_google_play_services_unknown_issue = 2131624001;
        public static final int common_google_play_services_unsupported_text = 2131624002;
        public static final int common_google_play_services_update_button = 2131624003;
        public static final int common_google_play_services_update_text = 2131624004;
        public static final int common_google_play_services_update_title = 2131624005;
        public static final int common_google_play_services_updating_text = 2131624006;
        public static final int common_google_play_services_wear_update_text = 2131624007;
        public static final int common_open_on_phone = 2131624008;
        public static final int common_signin_button_text = 2131624009;
        public static final int common_signin_button_text_long = 2131624010;
        public static final int license_failed = 2131624035;
        public static final int search_menu_title = 2131624048;
        public static final int sign_in_failed = 2131624051;
        public static final int status_bar_notification_info_overflow = 2131624052;
        public static final int unknown_error = 2131624059;
    }
}
