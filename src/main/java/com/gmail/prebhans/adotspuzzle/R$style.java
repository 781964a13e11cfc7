/*
 * Ids of five styles: two app themes, a Text style, and two score text styles whose underscored
 * names follow Android's dotted style-parent naming.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$style {
    public static final int AppTheme = 2131689477;
    public static final int AppThemeOld = 2131689478;
    public static final int Text = 2131689665;
    public static final int Text_Score = 2131689666;
    public static final int Text_Score_Title = 2131689667;
}
