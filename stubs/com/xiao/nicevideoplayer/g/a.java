// Stand-in for the bitmap undo/redo history shipped in the NiceVideoPlayer library build.
package com.xiao.nicevideoplayer.g;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** States in order with a cursor on the one shown; listeners hear of every change. */
public class a {

    public interface a_2 {
        void a(a history);
    }

    private final List<Bitmap> states = new ArrayList<>();
    private final List<a_2> listeners = new ArrayList<>();
    private int cursor = -1;

    /** Pushes a state after the current one, dropping the states that could be redone. */
    public void j(Bitmap bitmap) {
        states.subList(cursor + 1, states.size()).clear();
        states.add(bitmap);
        cursor++;
        changed();
    }

    /** Undo: the state before, or null. */
    public Bitmap f() {
        if (!b()) {
            return null;
        }
        cursor--;
        changed();
        return states.get(cursor);
    }

    /** Redo: the state after, or null. */
    public Bitmap g() {
        if (!c()) {
            return null;
        }
        cursor++;
        changed();
        return states.get(cursor);
    }

    public boolean b() {
        return cursor > 0;
    }

    public boolean c() {
        return cursor < states.size() - 1;
    }

    public void a(a_2 listener) {
        listeners.add(listener);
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
        for (a_2 listener : listeners) {
            listener.a(this);
        }
    }
}
