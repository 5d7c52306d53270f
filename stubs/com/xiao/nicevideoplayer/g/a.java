// Stand-in for the bitmap history shipped inside the NiceVideoPlayer library build: only the
// members this app calls.
package com.xiao.nicevideoplayer.g;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo/redo history of bitmaps. States are kept in order with a cursor on the one shown; pushing
 * a state drops the states that could have been redone. Listeners hear of every change.
 */
public class a {

    /** Told after the history changed. */
    public interface a_2 {
        void a(a history);
    }

    private final List<Bitmap> states = new ArrayList<>();
    private final List<a_2> listeners = new ArrayList<>();
    private int cursor = -1;

    /** Pushes a state after the current one; redo states are dropped. */
    public void j(Bitmap bitmap) {
        while (states.size() > cursor + 1) {
            states.remove(states.size() - 1);
        }
        states.add(bitmap);
        cursor = states.size() - 1;
        changed();
    }

    /** Undo: steps back and returns that state, or null when there is none. */
    public Bitmap f() {
        if (!b()) {
            return null;
        }
        cursor--;
        changed();
        return states.get(cursor);
    }

    /** Redo: steps forward and returns that state, or null when there is none. */
    public Bitmap g() {
        if (!c()) {
            return null;
        }
        cursor++;
        changed();
        return states.get(cursor);
    }

    /** Whether there is a state before the current one. */
    public boolean b() {
        return cursor > 0;
    }

    /** Whether there is a state after the current one. */
    public boolean c() {
        return cursor < states.size() - 1;
    }

    public void a(a_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void l(a_2 listener) {
        listeners.remove(listener);
    }

    /** Forgets every state. */
    public void k() {
        states.clear();
        cursor = -1;
        changed();
    }

    private void changed() {
        for (a_2 listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }
}
