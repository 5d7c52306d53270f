/*
 * Receives the ZhutiEntity the user picks from a topic list.
 */
package app.util;

import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

/**
 * Told which topic the user picked in a topic list.
 */
public interface ThemeSelectListener {
    void onThemeSelected(ZhutiEntity entity);
}
