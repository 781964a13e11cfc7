/*
 * Ids of the four logo images kept as mipmap resources, from which Android picks by screen
 * density.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$mipmap {
    public static final int a_dots_logo_a = 2131492864;
    public static final int asset_dots_logo_a = 2131492865;
    public static final int asset_dots_logo_a_foreground = 2131492866;
    public static final int asset_dots_logo_a_round = 2131492867;
}
