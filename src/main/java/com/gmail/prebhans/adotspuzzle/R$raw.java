/*
 * Ids of the seven raw sound resources, which a call such as MediaPlayer.create or SoundPool.load
 * takes to open the bundled file.
 */
package com.gmail.prebhans.adotspuzzle;

public final class R$raw {
    public static final int battle010 = 2131558400;
    public static final int click = 2131558401;
    public static final int connect = 2131558402;
    public static final int end_game_no = 2131558403;
    public static final int end_game_top = 2131558404;
    public static final int move = 2131558406;
    public static final int next = 2131558407;
}
