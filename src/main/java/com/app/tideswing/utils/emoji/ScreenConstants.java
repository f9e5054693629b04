/*
 * Holds screen size values in static fields that other code sets and reads; both are 0 until
 * assigned.
 */
package com.app.tideswing.utils.emoji;

//screen data deposit
public class ScreenConstants {
    public static int availableScreenHeight;
    public static int screenWidth;
}
