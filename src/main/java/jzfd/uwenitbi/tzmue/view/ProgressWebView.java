/*
 * A WebView that carries its own ProgressBar as a child view. The chrome client passes each
 * loading progress to updateProgress, which sets the bar and shows or hides it, and
 * onScrollChanged moves the bar to the scroll offset. Both clients are installed in the
 * constructor, so a caller that later sets another WebChromeClient stops the bar's updates.
 */
package jzfd.uwenitbi.tzmue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin horizontal progress bar along its top edge. The bar follows the page's
 * loading progress and hides once the page is loaded.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Hidden until a page starts loading.
        progressBar.setVisibility(View.GONE);
        // Three density-independent pixels, rounded and never under 1 px: density 2.0 gives 6 px,
        // and density 0.25 gives round(0.75) = 1.
        int height = Math.max(1, Math.round(3 * context.getResources().getDisplayMetrics().density));
        addView(progressBar, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Links open inside this view rather than in another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /** Shows the progress; at 100 the bar hides. */
    void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Any value below 100 shows the bar, so it appears on the first progress report of each
        // load.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children of a WebView scroll with the page: keep the bar at the visible top.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        // Setting the changed params again makes the view lay the bar out at the new position.
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
