/*
 * Opens the shared editor in MODE_TOPIC, passing the topic's row id in the "id" extra that
 * initTopicMode reads to load the topic.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Edits the entries of one stored topic (its ZhutiContent rows by ztSysId). The editor itself is
 * EditZhutiActivity.
 */
public class EditZhuti1Activity extends EditZhutiActivity {

    /**
     * Passes the topic row id as the "id" extra.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, EditZhuti1Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getMode() {
        return MODE_TOPIC;
    }
}
