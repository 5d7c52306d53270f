// Stand-in for the Anko library's intent helpers.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    /** Starts {@code activity} with each pair put as an Intent extra. */
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity,
                                             Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> p : params) {
            Object value = p.getSecond();
            // Everything but Int and Long is cast to Serializable, so a Bundle throws; Anko puts
            // Bundles and Parcelables natively.
            if (value instanceof Integer) {
                intent.putExtra(p.getFirst(), (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(p.getFirst(), (long) (Long) value);
            } else {
                intent.putExtra(p.getFirst(), (Serializable) value);
            }
        }
        ctx.startActivity(intent);
    }
}
