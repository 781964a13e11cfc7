/*
 * Lists the ids of drawable images: grid previews per puzzle size, frames, buttons, sound, theme,
 * help and size icons, end-of-game art and launcher artwork. Each constant is a key for Android
 * drawable calls such as setImageResource or getDrawable, and the image data itself lives in
 * resources.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$drawable {
    public static final int a15puzzle_launcher_a = 2131165185;
    /**
     * The a5x5grid_a to a9x9grid_a ids cover sizes five to nine. The c_ and grid_ sets below cover
     * only three to six, so a size of seven, eight or nine has no constant in those two sets.
     */
    public static final int a5x5grid_a = 2131165186;
    public static final int a6x6grid_a = 2131165187;
    public static final int a7x7grid_a = 2131165188;
    public static final int a8x8grid_a = 2131165189;
    public static final int a9x9grid_a = 2131165190;
    public static final int about_this_puzzle_a = 2131165270;
    public static final int alert_frame = 2131165273;
    public static final int alert_game_over_frame = 2131165274;
    public static final int asset_dots_logo_b_foreground = 2131165275;
    public static final int btn_background = 2131165276;
    public static final int btn_background_2 = 2131165277;
    /**
     * This set and grid_3x3_a to grid_6x6_a span sizes three to six. Size five and six exist in
     * all three grid sets, while three and four exist only in these two.
     */
    public static final int c_3x3rw = 2131165286;
    public static final int c_4x4rw = 2131165287;
    public static final int c_5x5rw = 2131165288;
    public static final int c_6x6rw = 2131165289;
    public static final int camera_with_color_b = 2131165290;
    public static final int default_android_photo = 2131165310;
    public static final int delete_alert_icon_a = 2131165311;
    public static final int delete_score_frame = 2131165312;
    /**
     * The red, white and wood variants repeat across dnbr_*_repeat, *_rude_a and the end-game
     * images. Only wood has two end-game images (a and b), and red and white share
     * red_white_end_game_a.
     */
    public static final int dnbr_red_repeat = 2131165313;
    public static final int dnbr_white_repeat = 2131165314;
    public static final int dnbr_wood_repeat = 2131165315;
    /**
     * The three frames each have a matching frame_icon_ id with the same suffix, paralleling the
     * item_frame_icon_ view ids.
     */
    public static final int frame_1 = 2131165316;
    public static final int frame_2 = 2131165317;
    public static final int frame_3 = 2131165318;
    public static final int frame_icon_1 = 2131165319;
    public static final int frame_icon_2 = 2131165320;
    public static final int frame_icon_3 = 2131165321;
    public static final int frame_score = 2131165322;
    /**
     * There are two separate yes/no pairs: green_no_button_a with red_yes_button_a, and
     * no_image_button_a with yes_image_button_a. Each is a distinct resource.
     */
    public static final int green_no_button_a = 2131165325;
    public static final int grid_3x3_a = 2131165326;
    public static final int grid_4x4_a = 2131165327;
    public static final int grid_5x5_a = 2131165328;
    public static final int grid_6x6_a = 2131165329;
    public static final int help_a = 2131165330;
    public static final int help_b = 2131165331;
    public static final int ic_launcher_background = 2131165338;
    public static final int ic_launcher_foreground = 2131165339;
    public static final int icon = 2131165340;
    public static final int launcher_a = 2131165341;
    public static final int launcher_b = 2131165342;
    public static final int no_image_button_a = 2131165343;
    public static final int play_a = 2131165357;
    public static final int play_b = 2131165358;
    /**
     * The double underscore in play_green__a is part of the name and must be kept when referring
     * to it.
     */
    public static final int play_green__a = 2131165359;
    public static final int play_green_red_spot_a = 2131165360;
    public static final int red_rude_a = 2131165361;
    public static final int red_white_end_game_a = 2131165362;
    public static final int red_yes_button_a = 2131165363;
    public static final int reset_a = 2131165364;
    public static final int rq_puzzle_a = 2131165365;
    public static final int size_a = 2131165366;
    public static final int size_b = 2131165367;
    public static final int size_icon_c = 2131165368;
    public static final int size_of_puzzle_c = 2131165369;
    public static final int size_select_a = 2131165370;
    /**
     * For sound, the on state has only sound_on_b, while the off state has both sound_off and
     * sound_off_b.
     */
    public static final int sound_a = 2131165371;
    public static final int sound_b = 2131165372;
    public static final int sound_off = 2131165373;
    public static final int sound_off_b = 2131165374;
    public static final int sound_on_b = 2131165375;
    /**
     * The stopwatch decor has a separate bar image with its own id.
     */
    public static final int stopwatch_gold_decor = 2131165376;
    public static final int stopwatch_gold_decor_bar = 2131165377;
    public static final int theme_a = 2131165379;
    public static final int theme_b = 2131165380;
    public static final int thumb_up_a = 2131165381;
    public static final int tile_frame = 2131165382;
    public static final int time_frame = 2131165383;
    public static final int toast = 2131165384;
    public static final int type_puzzle_select_c = 2131165387;
    public static final int type_puzzle_select_d = 2131165388;
    public static final int undo_a = 2131165389;
    public static final int white_rude_a = 2131165390;
    public static final int wood_end_game_a = 2131165391;
    public static final int wood_end_game_b = 2131165392;
    public static final int wood_frame = 2131165393;
    public static final int wood_rude_a = 2131165394;
    public static final int yes_image_button_a = 2131165395;
    public static final int yet_to_alert_a = 2131165396;
}
