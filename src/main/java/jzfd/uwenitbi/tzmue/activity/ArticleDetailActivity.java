/*
 * Displays an article as HTML in a ProgressWebView. The caller supplies either a DataModel, whose
 * content is HTML text, or an ArticleModel, whose file path names an asset to read. initView
 * checks each extra and renders whichever is present. renderHtml runs Jsoup on a worker thread to
 * make images fit the width and strip link targets, then posts back through topBar to hide the
 * loading indicator and load the result into the WebView.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import app.util.GuessUtils;
import jzfd.uwenitbi.tzmue.entity.ArticleModel;
import jzfd.uwenitbi.tzmue.entity.DataModel;
import jzfd.uwenitbi.tzmue.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.toolbox.res.R;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private DataModel dataModel;
    private ArticleModel articleModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Sets the "model" extra that initView reads.
     */
    public static void start(Context context, DataModel model) {
        Intent it = new Intent(context, ArticleDetailActivity.class);
        it.putExtra("model", model);
        context.startActivity(it);
    }

    /**
     * Sets the "articleModel" extra; initView reads that model's file path and renders the asset's
     * contents.
     */
    public static void start(Context context, ArticleModel model) {
        Intent it = new Intent(context, ArticleDetailActivity.class);
        it.putExtra("articleModel", model);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // Each extra is optional, and with neither present the title stays unset and nothing is
        // rendered.
        dataModel = (DataModel) getIntent().getSerializableExtra("model");

        if (dataModel != null) {
            topBar.setTitle(dataModel.getTitle());
            renderHtml(dataModel.getContent());
        }

        articleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");

        if (articleModel != null) {
            topBar.setTitle(articleModel.title);
            renderHtml(GuessUtils.readAssetFile(articleModel.filePath));
        }
    }

    // 移除所有a标签的href属性
    // 修改所有img的尺寸
    private void renderHtml(String html) {
        showLoading("加载中...");
        // Parsing runs off the main thread, and the WebView and loading-indicator calls are posted
        // back because views may only be touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // If any exception occurs, the stack trace is printed and the runnable is never
                // posted, so hideLoading is not called for this render.
                try {
                    Document document = Jsoup.parse(html);
                    Elements imgList = document.getElementsByTag("img");
                    for (Element item : imgList) {
                        // Inline style is removed first so CSS sizing cannot override the width
                        // and height attributes set next, and width 100% scales each image to the
                        // WebView width.
                        item.removeAttr("style");
                        item.attr("width", "100%").attr("height", "auto");
                    }

                    Elements aList = document.getElementsByTag("a");
                    for (Element item : aList) {
                        // Without href the anchors are no longer followable links, but their text
                        // stays in place.
                        item.removeAttr("href");
                    }

                    final String result = document.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative resource paths in the HTML have no
                            // base to resolve against.
                            webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }
}
