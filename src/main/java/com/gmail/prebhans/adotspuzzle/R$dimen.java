/*
 * Holds the integer ids of dimension resources such as margins, cell padding, cell text sizes,
 * dialog padding and score layout sizes. Code passes an id to Android's Resources to get the size,
 * so each value is only a key and carries no measurement itself.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131099729;
    public static final int activity_vertical_margin = 2131099730;
    public static final int cell_padding = 2131099733;
    public static final int cell_padding_large = 2131099734;
    public static final int cell_text_size_double_digit = 2131099735;
    public static final int cell_text_size_four_digit = 2131099736;
    public static final int cell_text_size_triple_digit = 2131099737;
    public static final int dialog_padding = 2131099745;
    public static final int dialog_padding_top_material = 2131099746;
    public static final int grid_container_cell_height = 2131099749;
    public static final int grid_container_cell_width = 2131099750;
    /**
     * Spellings such as icon_launcer_heigth and score_layout_heigth must be used exactly as
     * written, because callers refer to these constant names.
     */
    public static final int icon_launcer_heigth = 2131099758;
    public static final int icon_launcer_width = 2131099759;
    public static final int score_layout_heigth = 2131099775;
    public static final int score_layout_width = 2131099776;
    public static final int score_text_size = 2131099777;
    public static final int score_title_text_size = 2131099778;
}
