/*
 * Lets the user pick media through the picker contract. Four buttons launch it for one image, up
 * to nine images, videos or audio, each tagged with its own request code. The result callback maps
 * that code back to a tip on the top bar. The launcher is registered in onAttach and the buttons
 * are wired in bindActions. Views are found through findCachedView, a per-id cache that
 * onDestroyView clears so a rebuilt view is looked up afresh.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.LinkedHashMap;
import java.util.Map;

import jzfd.uwenitbi.tzmue.base.BaseFragment;

import uyn.ndoxew.grlwyh.R;

public final class TestFragment extends BaseFragment {


    /**
     * Null until onAttach registers it; each pick method checks for null and then does nothing.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Maps view ids to views found under the current root. It must be cleared when the view is
     * destroyed, or it would hand back views from the old hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindActions() {
        ((QMUITopBarLayout) this.findCachedView(jzfd.uwenitbi.tzmue.R.id.topBar)).setTitle(org.litepal.R.string.app_name);

        ((Button) this.findCachedView(jzfd.uwenitbi.tzmue.R.id.pickImage)).setOnClickListener(view -> pickSingleImage(this, view));

        ((Button) this.findCachedView(jzfd.uwenitbi.tzmue.R.id.pickImages)).setOnClickListener(view -> pickImages(this, view));

        ((Button) this.findCachedView(jzfd.uwenitbi.tzmue.R.id.pickVideo)).setOnClickListener(view -> pickVideos(this, view));

        ((Button) this.findCachedView(jzfd.uwenitbi.tzmue.R.id.pickAudio)).setOnClickListener(view -> pickAudios(this, view));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment is started, and onAttach
        // comes early enough. The callback forwards each result to onPickerResult.
        this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), result -> onPickerResult(this, result));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so findCachedView looks them up again under the next root.
        this.clearViewCache();
    }

    private static final void pickSingleImage(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> launcher = fragment.pickerLauncher;
        if (launcher != null) {
            PickerMediaParameter options = new PickerMediaParameter();
            options.picture();
            // Request codes 1 to 4 tag the four pick kinds; onPickerResult switches on the same
            // numbers, so both must stay in step.
            options.requestCode(1);
            launcher.launch(options);
        }

    }

    private static final void pickImages(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> launcher = fragment.pickerLauncher;
        if (launcher != null) {
            PickerMediaParameter options = new PickerMediaParameter();
            options.picture();
            // Sets a cap of nine, where pickSingleImage sets no max and leaves the library's
            // default.
            options.max(9);
            options.requestCode(2);
            launcher.launch(options);
        }

    }

    private static final void pickVideos(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> launcher = fragment.pickerLauncher;
        if (launcher != null) {
            PickerMediaParameter options = new PickerMediaParameter();
            options.video();
            options.max(9);
            options.requestCode(3);
            launcher.launch(options);
        }

    }

    private static final void pickAudios(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> launcher = fragment.pickerLauncher;
        if (launcher != null) {
            PickerMediaParameter options = new PickerMediaParameter();
            options.audio();
            options.max(9);
            options.requestCode(4);
            launcher.launch(options);
        }

    }

    private static final void onPickerResult(TestFragment fragment, PickerMediaResult result) {
        // Results that are not successful show nothing.
        if (result.isSuccess()) {
            int requestCode = result.getRequestCode();
            String path;
            switch (requestCode) {
                case 1:
                    // Only the single-image request shows a path, that of the first item. The
                    // others report just a count; for example, three images give 选择了3张图片.
                    path = ((MediaModel) result.getResultData().get(0)).getPath();
                    fragment.showTip((QMUITopBarLayout) fragment.findCachedView(jzfd.uwenitbi.tzmue.R.id.topBar), path);
                    break;
                case 2:
                    fragment.showTip((QMUITopBarLayout) fragment.findCachedView(jzfd.uwenitbi.tzmue.R.id.topBar), "选择了" + result.getResultData().size() + "张图片");
                    break;
                case 3:
                    fragment.showTip((QMUITopBarLayout) fragment.findCachedView(jzfd.uwenitbi.tzmue.R.id.topBar), "选择了" + result.getResultData().size() + "个视频");
                    break;
                case 4:
                    fragment.showTip((QMUITopBarLayout) fragment.findCachedView(jzfd.uwenitbi.tzmue.R.id.topBar), "选择了" + result.getResultData().size() + "个音频");
            }
        }

    }

    // Looks the view up once under the fragment's root and caches it by id.
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        // A hit skips findViewById; null means the id was either never looked up or not found.
        View view = cache.get(viewId);
        if (view == null) {
            View root = this.getView();
            // Before the view is created or after it is destroyed, getView is null and nothing is
            // cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            // Missing ids are not cached, so each later call searches again.
            if (view == null) {
                return null;
            }

            cache.put(viewId, view);
        }
        return view;
    }
}
