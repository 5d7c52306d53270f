/*
 * Assigns the QMUIAlphaImageButton with id qib_start under source to qibStart, failing if that
 * view is absent or of another type; unbind clears both the field and the target.
 */
package jzfd.uwenitbi.tzmue.fragment.heart;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyn.ndoxew.grlwyh.R;

public class HeartChild07Fragment_ViewBinding implements Unbinder {
    private HeartChild07Fragment target;

    @UiThread
    public HeartChild07Fragment_ViewBinding(HeartChild07Fragment target, View source) {
      this.target = target;
      target.qibStart = Utils.findRequiredViewAsType(source, R.id.qib_start, "field 'qibStart'",
                              com.qmuiteam.qmui.alpha.QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
      // A second unbind finds target null and returns without touching the fragment.
      if (target != null) {
        target.qibStart = null;
        target = null;
      }
    }
}
