/*
 * Base for screens. onCreate stores this in activity, mActivity and context, sets the layout from
 * getLayoutId and binds ButterKnife fields, then calls initView, initViews and initEvents in that
 * order. onResumeUi runs on every resume, back presses pass through doOnBackPressed, and at most
 * one loading dialog is kept in loadingDialog.
 */
package jzfd.uwenitbi.tzmue.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout, binds the views, then runs the screen's hooks. Each screen overrides the hook
 * it needs; the others stay empty.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    protected BaseActivity mActivity;
    protected Context context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        context = this;
        setContentView(getLayoutId());
        // Binding comes before the hooks so the bound fields are already set when the hooks read
        // them.
        ButterKnife.bind(this);
        initView();
        initViews();
        initEvents();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeUi();
    }

    protected void onResumeUi() {
    }

    @Override
    public void onBackPressed() {
        // A subclass overrides doOnBackPressed to intercept back; calling the base version there
        // keeps the default behaviour.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    public void showLoading(String message) {
        // Dismisses any earlier dialog first, so repeated calls leave just one dialog showing.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorTip(View view, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
