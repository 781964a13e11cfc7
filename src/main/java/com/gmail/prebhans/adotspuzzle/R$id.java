/*
 * Holds the ids of views declared in layouts, which findViewById takes to reach image buttons,
 * text views, containers, the toolbar and the game view. An id only finds a view inside the layout
 * currently inflated, and a lookup for an id that layout lacks returns null.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$id {
    public static final int actionbar = 2131230785;
    public static final int actionbar_launcher = 2131230786;
    public static final int container = 2131230847;
    public static final int email = 2131230886;
    public static final int game_view = 2131230898;
    public static final int head_ad_demo = 2131230905;
    public static final int head_ad_view = 2131230906;
    public static final int head_rude_part = 2131230907;
    public static final int head_rude_part_shape_id = 2131230908;
    public static final int head_sub_layout = 2131230909;
    public static final int head_view = 2131230910;
    public static final int hold_ad_view = 2131230913;
    public static final int hurray_icon = 2131230919;
    public static final int hurray_icon_body = 2131230920;
    public static final int hurray_icon_main = 2131230921;
    /**
     * The five ib_ ids name image buttons whose content descriptions follow the matching cd_
     * strings in R$string.
     */
    public static final int ib_about_puzzle = 2131230922;
    public static final int ib_go_play = 2131230923;
    public static final int ib_size_of_puzzle = 2131230924;
    public static final int ib_sound_on_off = 2131230925;
    public static final int ib_theme_of_puzzle = 2131230926;
    /**
     * The three frame icon views line up by number with frame_icon_1 to frame_icon_3 in
     * R$drawable.
     */
    public static final int item_frame_icon_1 = 2131230949;
    public static final int item_frame_icon_2 = 2131230950;
    public static final int item_frame_icon_3 = 2131230951;
    public static final int ll_actionbar_launcher = 2131230964;
    public static final int ll_ended_main = 2131230965;
    public static final int ll_lines_main = 2131230966;
    public static final int ll_used_head = 2131230967;
    public static final int main_help = 2131230968;
    public static final int main_help_text = 2131230969;
    public static final int rude_frame = 2131231017;
    public static final int scroll = 2131231020;
    /**
     * There is one id per puzzle size from five to nine, five constants in all.
     */
    public static final int size_5_x_5 = 2131231042;
    public static final int size_6_x_6 = 2131231043;
    public static final int size_7_x_7 = 2131231044;
    public static final int size_8_x_8 = 2131231045;
    public static final int size_9_x_9 = 2131231046;
    public static final int toolbar = 2131231096;
    /**
     * Each of ended, lines and used has a _text and a _data view. Its ll_ id (ll_ended_main,
     * ll_lines_main, ll_used_head) uses a different suffix, so none can be built from the others
     * by pattern.
     */
    public static final int tv_ended_data = 2131231102;
    public static final int tv_ended_text = 2131231103;
    public static final int tv_lines_data = 2131231104;
    public static final int tv_lines_text = 2131231105;
    public static final int tv_test_info = 2131231106;
    public static final int tv_used_data = 2131231107;
    public static final int tv_used_text = 2131231108;
    public static final int website = 2131231122;
}
