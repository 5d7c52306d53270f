/*
 * Binds Tab3Fragment's feed container and six image buttons by id. Each button gets a debouncing
 * listener that forwards the click to Tab3Fragment.onClick. All six follow one pattern:
 * findRequiredView, then castView into the field, then setOnClickListener.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyn.ndoxew.grlwyh.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
    @UiThread
    public Tab3Fragment_ViewBinding(Tab3Fragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View view1;
        // findRequiredView fails, naming both the field and onClick, if the id is absent; castView
        // then checks the type.
        view1 = Utils.findRequiredView(view, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view1, R.id.qib1, "field 'qib1'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the fragment passed to the constructor; v is the tapped view whose id
                // onClick switches on.
                target.onClick(v);
            }
        });

        // view1 is reused for each button. Each listener captures target rather than view1, so
        // reassigning view1 does not affect earlier listeners.
        view1 = Utils.findRequiredView(view, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view1, R.id.qib2, "field 'qib2'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.qib3, "field 'qib3' and method 'onClick'");
        target.qib3 = Utils.castView(view1, R.id.qib3, "field 'qib3'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.qib4, "field 'qib4' and method 'onClick'");
        target.qib4 = Utils.castView(view1, R.id.qib4, "field 'qib4'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.qib5, "field 'qib5' and method 'onClick'");
        target.qib5 = Utils.castView(view1, R.id.qib5, "field 'qib5'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.qib6, "field 'qib6' and method 'onClick'");
        target.qib6 = Utils.castView(view1, R.id.qib6, "field 'qib6'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    public void unbind() {}
}
