/*
 * Eagerly created singleton. init and setCloseable take their arguments and return without effect,
 * so callers may invoke them in any order, or not at all.
 */
package jzfd.uwenitbi.tzmue.ad;

import android.app.Activity;

/**
 * Stand-in for the ad service's manager: there is no ad network, so setting it up does nothing.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void setCloseable(boolean closeable) {
    }
}
