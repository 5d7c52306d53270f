/*
 * Shows a non-cancelable two-button AlertDialog each time show() runs and reports the tapped
 * button to one optional listener as ACTION_NEXT or ACTION_CANCEL. Each button dismisses the
 * dialog first and only then notifies, so the listener runs with the dialog already closing.
 */
package jzfd.uwenitbi.tzmue.view;

import android.app.AlertDialog;
import android.content.Context;

import uyn.ndoxew.grlwyh.R;

/**
 * "Right answer, next?" dialog of the guessing games. The listener gets ACTION_NEXT (1) for
 * 下一题 and ACTION_CANCEL (0) for 取消.
 */
public class DialogAdd {
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_NEXT = 1;

    public interface Listener {
        void onAction(int action);
    }

    private final Context context;
    private Listener listener;

    public DialogAdd(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.shell_right_answer)
                .setCancelable(false)
                .setPositiveButton(R.string.shell_next_question, (dialog, which) -> {
                    dialog.dismiss();
                    notifyAction(ACTION_NEXT);
                })
                .setNegativeButton(R.string.shell_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    notifyAction(ACTION_CANCEL);
                })
                .show();
    }

    /**
     * Reads the listener at tap time, so one set after show() still hears the choice; with none
     * set, a tap only closes the dialog.
     */
    private void notifyAction(int action) {
        if (listener != null) {
            listener.onAction(action);
        }
    }
}
