/*
 * Ids of the five layouts, passed to setContentView or a LayoutInflater to build a screen or
 * dialog.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$layout {
    public static final int about_app = 2131427356;
    public static final int activity_line = 2131427357;
    public static final int game_layout = 2131427362;
    public static final int puzzle_ende_hurray_a = 2131427380;
    public static final int size_of_puzzle_select = 2131427384;
}
