/*
 * Base for fragments. onAttach records the context and the host activity under two names each.
 * onCreateView inflates getLayoutId without attaching it and binds ButterKnife to that view.
 * onViewCreated then calls initViews, initData and bindActions in that order.
 */
package jzfd.uwenitbi.tzmue.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates the layout, binds the views, then runs the hooks once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        // None of these fields is ever cleared, so they still point at the last host after detach.
        this.activity = requireActivity();
        this.mActivity = this.activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run once the view exists, so requireView works inside them, as ArticleFragment
        // and MineFragment rely on.
        initViews();
        initData();
        bindActions();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void bindActions() {
    }

    public void showTip(View view, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
