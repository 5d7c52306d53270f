/*
 * Assigns the RecyclerView with id rv under source to the fragment's rv field;
 * findRequiredViewAsType fails if that view is absent or of another type.
 */
package jzfd.uwenitbi.tzmue.fragment.heart;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyn.ndoxew.grlwyh.R;

public class HeartChild02Fragment_ViewBinding implements Unbinder {
    private HeartChild02Fragment target;

    @UiThread
    public HeartChild02Fragment_ViewBinding(HeartChild02Fragment target, View source) {
      this.target = target;
      target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'",
                              RecyclerView.class);
    }

    @Override
    public void unbind() {
      // Clears the field and the target, so a second unbind does nothing.
      if (target != null) {
        target.rv = null;
        target = null;
      }
    }
}
