/*
 * Gates first start on a stored boolean: showIfNeeded reads KEY_AGREED through PrefsHelper and,
 * while it is false or missing, shows a non-cancelable agree/refuse dialog. Agreeing saves the
 * flag, so every later call returns false without showing anything; refusing saves nothing, so the
 * dialog comes back on the next call. Callers must branch on the return value, because the
 * listener is only called when true was returned.
 */
package jzfd.uwenitbi.tzmue.view;

import android.app.Activity;
import android.app.AlertDialog;

import app.util.PrefsHelper;

import uyn.ndoxew.grlwyh.R;

/**
 * First-start dialog for the user agreement and privacy policy. It shows until the user agrees
 * once; the agreement is kept in the "piece" preferences.
 */
public final class PrivacyDialog {
    static final String KEY_AGREED = "privacy_agreed";

    public interface DecisionListener {
        void onRefuse();

        void onAgree();
    }

    private PrivacyDialog() {
    }

    /**
     * Shows the dialog when the user has not agreed yet. Returns whether it showed; when it did,
     * the listener gets the user's decision.
     */
    public static boolean showIfNeeded(Activity activity, DecisionListener listener) {
        if (PrefsHelper.instance.getPrefs().getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.shell_privacy_dialog_title)
                .setMessage(R.string.shell_privacy_dialog_text)
                .setCancelable(false)
                .setPositiveButton(R.string.shell_agree, (dialog, which) -> {
                    // Saved before the listener runs, so an onAgree that checks again already sees
                    // the agreement.
                    PrefsHelper.instance.putBoolean(KEY_AGREED, true);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onAgree();
                    }
                })
                .setNegativeButton(R.string.shell_refuse, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onRefuse();
                    }
                })
                .show();
        return true;
    }
}
