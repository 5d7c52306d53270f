/*
 * Opens the shared editor in MODE_LIST; the "title" extra names the rows that initListMode loads
 * and saveListEntries replaces.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Edits the rows kept under a title alone, with no topic behind them (幸运转盘 from TurnFragment).
 * The editor itself is EditZhutiActivity.
 */
public class EditZhuti3Activity extends EditZhutiActivity {

    /**
     * Kotlin-style companion, so callers write EditZhuti3Activity.Companion.start(..).
     */
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        /**
         * title: the rows' title. fromTurn: true when the turntable screen asks; kept as the
         * "fromTurn" extra, the editor works the same either way.
         */
        public void start(Context context, String title, boolean fromTurn) {
            Intent intent = new Intent(context, EditZhuti3Activity.class);
            intent.putExtra("title", title);
            intent.putExtra("fromTurn", fromTurn);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getMode() {
        // MODE_LIST makes the editor hide the title field and the type choice, and save rows with
        // ztSysId 0 under the title.
        return MODE_LIST;
    }
}
