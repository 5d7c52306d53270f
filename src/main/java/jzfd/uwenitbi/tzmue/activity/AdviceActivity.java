/*
 * Shows a feedback form with two text fields. On submit, it warns and stays open if both fields
 * are blank; otherwise it shows a success toast and closes. The submit handler reads the text only
 * to check whether it is blank.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.ad.AdActivity;

import com.toolbox.res.R;

public class AdviceActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        // The right-hand image button closes the screen through onBackClick.
        topBar.addRightImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * AdviceActivity_ViewBinding binds this to btnSubmit.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSubmit) {
            String str = etContent.getText().toString();
            String str2 = etContent2.getText().toString();
            // Whitespace-only input counts as empty, and the submit goes ahead if either field has
            // any non-blank character; for example, "  " with "ok" passes.
            if (str.trim().isEmpty() && str2.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
