/*
 * Maps string resource names to the ids that getString, setText and similar calls take. The text
 * behind each id lives in resource files and can differ per locale. Entries cover dialog titles
 * and buttons, score and statistic labels, content descriptions for image buttons, share and
 * rating text, and configuration values such as project_id.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$string {
    public static final int a_dots_puzzle = 2131623936;
    public static final int a_dots_puzzle_banner = 2131623937;
    public static final int about_app_title = 2131623965;
    public static final int action_settings = 2131623966;
    /**
     * Each ad unit entry is only an id. The actual string is read from resources at runtime.
     */
    public static final int ad_unit_id_main = 2131623967;
    public static final int ad_unit_id_main_tilt = 2131623968;
    public static final int all_scores_will_be_lost = 2131623969;
    public static final int app_name = 2131623971;
    public static final int best = 2131623972;
    public static final int best_score_time = 2131623973;
    /**
     * button_yes/button_no and dialog_yes/dialog_no are two distinct pairs with separate ids, so
     * changing the text of one pair leaves the other unchanged.
     */
    public static final int button_no = 2131623974;
    public static final int button_yes = 2131623975;
    /**
     * The cd_ entries are content descriptions for accessibility: one for each size from five to
     * nine, plus about, sound, size, new play and theme.
     */
    public static final int cd_5x5_dots_puzzle = 2131623983;
    public static final int cd_6x6_dots_puzzle = 2131623984;
    public static final int cd_7x7_dots_puzzle = 2131623985;
    public static final int cd_8x8_dots_puzzle = 2131623986;
    public static final int cd_9x9_dots_puzzle = 2131623987;
    public static final int cd_about_puzzle = 2131623988;
    public static final int cd_set_sound_on_or_off = 2131623989;
    public static final int cd_size_of_puzzle = 2131623990;
    public static final int cd_start_new_play = 2131623991;
    public static final int cd_theme_of_puzzle = 2131623992;
    public static final int clear_prefs = 2131623993;
    public static final int clear_score_data = 2131623994;
    /**
     * From here, several entries hold service configuration. Like every constant here, the field
     * is a lookup key, not the configured value.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131623998;
    public static final int content_description_image = 2131624017;
    public static final int default_web_client_id = 2131624021;
    public static final int delete_all_scores = 2131624022;
    public static final int delete_dialog_msg = 2131624023;
    public static final int delete_dialog_title = 2131624024;
    public static final int dialog_close = 2131624026;
    public static final int dialog_no = 2131624027;
    public static final int dialog_yes = 2131624028;
    /**
     * The six dots_ entries are separate labels, and dots_procent is spelled as shown.
     */
    public static final int dots_dots = 2131624029;
    public static final int dots_id = 2131624030;
    public static final int dots_moves = 2131624031;
    public static final int dots_pipes = 2131624032;
    public static final int dots_procent = 2131624033;
    public static final int dots_used = 2131624034;
    public static final int email = 2131624036;
    /**
     * emthy_line, like und0_game_message with a zero, must be referenced with its exact spelling.
     */
    public static final int emthy_line = 2131624037;
    public static final int facebook_app_id = 2131624039;
    public static final int firebase_database_url = 2131624043;
    public static final int form_quadratic = 2131624044;
    public static final int form_rectangular = 2131624045;
    public static final int function_not_implemented = 2131624046;
    public static final int game_over_not_finish = 2131624047;
    public static final int game_view_desc = 2131624048;
    public static final int gcm_defaultSenderId = 2131624049;
    public static final int google_api_key = 2131624050;
    public static final int google_app_id = 2131624051;
    public static final int google_crash_reporting_api_key = 2131624052;
    public static final int google_storage_bucket = 2131624053;
    public static final int hello_world = 2131624054;
    public static final int hour_min_sec_nul = 2131624055;
    public static final int id_dots = 2131624056;
    public static final int link_google_play = 2131624059;
    public static final int main_help_2 = 2131624060;
    public static final int menu_clear = 2131624061;
    public static final int need_text = 2131624066;
    public static final int new_high_score = 2131624067;
    public static final int ok = 2131624080;
    public static final int ok_about_app = 2131624081;
    public static final int photo_access_denied = 2131624083;
    public static final int photo_access_granted = 2131624084;
    public static final int photos_not_available = 2131624085;
    public static final int project_id = 2131624086;
    public static final int rate_me = 2131624089;
    public static final int rectangle = 2131624090;
    /**
     * Resize, restart and undo each have their own confirmation text. Restart has a title and a
     * message, and undo has undo_game_title, und0_game_message and undo_ok_now.
     */
    public static final int resize_game_will_clear = 2131624091;
    public static final int restart = 2131624092;
    public static final int restart_game_message = 2131624093;
    public static final int restart_game_title = 2131624094;
    public static final int score = 2131624102;
    public static final int scores_title = 2131624103;
    public static final int share_friends = 2131624106;
    public static final int share_mode = 2131624107;
    public static final int share_to_friends = 2131624108;
    public static final int share_via = 2131624109;
    public static final int size_header = 2131624110;
    /**
     * These string ids share names with drawable ids but are different keys: R$string sound_off is
     * 2131624111 while R$drawable sound_off is 2131165373. Passing one where the other kind is
     * expected resolves the wrong resource or none.
     */
    public static final int sound_off = 2131624111;
    public static final int sound_on = 2131624112;
    public static final int start_new_game = 2131624113;
    public static final int swipes = 2131624115;
    public static final int time_header = 2131624119;
    public static final int tnfe_luncher_icon = 2131624120;
    public static final int top_dots = 2131624121;
    public static final int top_tile = 2131624122;
    public static final int top_used = 2131624123;
    public static final int und0_game_message = 2131624124;
    public static final int undo = 2131624125;
    public static final int undo_game_title = 2131624126;
    public static final int undo_ok_now = 2131624127;
    public static final int website = 2131624129;
}
