/*
 * Holds two public static settings that any class can read or overwrite.
 */
package jzfd.uwenitbi.tzmue.ad;

/**
 * Stand-in for the ad service's settings: this build has no ad network.
 */
public class AdConfig {
    public static boolean hideAds = false;
    public static int adType = 2;
}
