/*
 * Wraps one of two bundled HTML pages in an ArticleModel and hands it to
 * ArticleDetailActivity.start, which shows it.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;

import jzfd.uwenitbi.tzmue.entity.ArticleModel;

/**
 * Opens the user agreement (type 1) or the privacy policy (type 0), pages shipped in assets, in
 * ArticleDetailActivity.
 */
public class PrivacyActivity {
    public static final int TYPE_PRIVACY = 0;
    public static final int TYPE_AGREEMENT = 1;

    /**
     * Any type other than TYPE_AGREEMENT, including an unknown value, gets the privacy title and
     * file.
     */
    public static void start(Context context, int type) {
        ArticleModel model = new ArticleModel();
        model.title = type == TYPE_AGREEMENT ? "用户协议" : "隐私政策";
        model.filePath = type == TYPE_AGREEMENT ? "agreement.html" : "privacy.html";
        ArticleDetailActivity.start(context, model);
    }
}
