// Stand-in for the Anko library's view property helpers.
package org.jetbrains.anko;

import android.widget.ImageView;

public final class b {

    private b() {
    }

    public static void a(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
