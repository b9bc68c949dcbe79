/*
 * Names the seven fish kinds as indices 0 to 6, in the same order in which LegacyLoader declares
 * its fish instances.
 */
package com.talriria.live.wallpaper.wallpaper.fishes;

public class fishesIndex {

    public static final int black = 0;
    public static final int green = 1;
    public static final int orange = 2;
    public static final int red = 3;
    public static final int white_orange_fish = 4;
    public static final int white_red_fish = 5;
    public static final int yellow = 6;

}
