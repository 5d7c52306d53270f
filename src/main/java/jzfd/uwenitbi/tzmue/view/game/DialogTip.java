/*
 * Keeps an answer and an optional extra text, joins them in buildText, and shows the result in a
 * dialog whose one button closes it and then calls the optional listener.
 */
package jzfd.uwenitbi.tzmue.view.game;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import uyn.ndoxew.grlwyh.R;

/**
 * Shows the answer of a question, and the extra text when there is one. 知道了 closes it and
 * calls the listener.
 */
public class DialogTip {

    public interface Listener {
        void onConfirm();
    }

    private final Context context;
    private final String answer;
    private final String extra;
    private Listener listener;

    public DialogTip(Context context, String answer, String extra) {
        this.context = context;
        this.answer = answer;
        this.extra = extra;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    String buildText() {
        // A null answer leaves only the prefix; answer "A" with extra "B" gives the prefix, then
        // "A", a line break and "B".
        String text = context.getString(R.string.shell_answer_prefix) + (answer == null ? "" : answer);
        if (!TextUtils.isEmpty(extra)) {
            text += "\n" + extra;
        }
        return text;
    }

    public void show() {
        // The dialog stays cancelable, so closing it with Back skips onConfirm.
        new AlertDialog.Builder(context)
                .setMessage(buildText())
                .setPositiveButton(R.string.shell_got_it, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
