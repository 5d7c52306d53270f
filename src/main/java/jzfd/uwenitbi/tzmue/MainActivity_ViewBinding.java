/*
 * Fills MainActivity's three view fields by finding the pager, the tab segment and the banner
 * container by ID in the given root view, casting each one to its field type.
 */
package jzfd.uwenitbi.tzmue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import party.game.res.R;

public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // findRequiredViewAsType throws, naming the field, when the ID is missing from the layout, so
    // binding fails at once.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  /**
   * Releases nothing; the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
