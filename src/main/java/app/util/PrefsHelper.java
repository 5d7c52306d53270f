/*
 * A single shared instance writes booleans and strings to the private SharedPreferences file named
 * "piece". Each put looks up that file through App's context and saves with apply, which returns
 * without waiting for the disk write.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import jzfd.uwenitbi.tzmue.App;

public final class PrefsHelper {
    public static final PrefsHelper instance = new PrefsHelper();

    private PrefsHelper() {

    }

    public final SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences("piece", Context.MODE_PRIVATE);
    }

    public final void putBoolean(final String key, final boolean value) {
        this.getPrefs().edit().putBoolean(key, value).apply();
    }

    public final void putString(final String key, final String value) {
        this.getPrefs().edit().putString(key, value).apply();
    }
}
