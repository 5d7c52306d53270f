/*
 * Shows a titled message in an AlertDialog whose single button dismisses it; showDialog simply
 * forwards to showMessage, and neither one reports when the dialog closes.
 */
package jzfd.uwenitbi.tzmue.view;

import android.app.AlertDialog;
import android.content.Context;

import uyn.ndoxew.grlwyh.R;

/**
 * Plain message dialogs with one 确定 action.
 */
public final class DialogHelper {

    /**
     * Private, so the class is only used through its static methods.
     */
    private DialogHelper() {
    }

    public static void showDialog(Context context, String title, String text) {
        showMessage(context, title, text);
    }

    public static void showMessage(Context context, String title, String text) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.shell_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
