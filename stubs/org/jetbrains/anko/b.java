// Stand-in for the Anko library (view property helpers): only the member this app calls.
package org.jetbrains.anko;

import android.widget.ImageView;

public final class b {

    private b() {
    }

    /** Shows the drawable resource {@code resId} in the view. */
    public static void a(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
