/*
 * Finger drawing over a loaded picture. initView connects DrawView to an UndoRedoController:
 * whenever the view's stroke layer changes (first sizing, each finished stroke, or applyBitmap
 * with addToHistory), a copy of it becomes a history state, and applyBitmap puts a state back on
 * the view. The picture, fetched by Glide from the "imageUrl" extra, is only a backdrop and is
 * never drawn on. Save flattens backdrop and layer through export and writes the result with
 * ImageSaver; undoRedo is unbound in onDestroy.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.util.ImageSaver;
import app.util.UndoRedoController;
import jzfd.uwenitbi.tzmue.base.BaseActivity;

import uyn.ndoxew.grlwyh.R;

/**
 * Draw over an image with the finger. The image is the backdrop; the strokes live on a layer
 * whose every state goes to the UndoRedoController. Save writes image and strokes as one PNG.
 */
public class DrawImageActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URL = "imageUrl";
    public static final Launcher Companion = new Launcher();

    private DrawView drawView;
    private UndoRedoController undoRedo;

    public static final class Launcher {
        /**
         * Private, so Companion is the only instance.
         */
        private Launcher() {
        }

        public void start(Context context, String imageUrl) {
            Intent intent = new Intent(context, DrawImageActivity.class);
            intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_image;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.shell_draw_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        drawView = findViewById(R.id.draw_view);
        // The listener set next stores a copy because DrawView keeps drawing into one layer
        // bitmap; storing that bitmap itself would make every history state show the latest
        // strokes.
        undoRedo = new UndoRedoController(this, findViewById(android.R.id.content));
        // The first layer (blank) and each finished stroke become a history state.
        drawView.setOnLayerChangedListener(layer -> undoRedo.addState(layer.copy(Bitmap.Config.ARGB_8888, true)));
        findViewById(R.id.save_btn).setOnClickListener(v -> save());

        String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // With no URL the view still works on a blank backdrop, and export gives strokes on white.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A software copy, so it can be drawn on the save canvas.
                    drawView.setImage(resource.copy(Bitmap.Config.ARGB_8888, false));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /** Shows a stroke-layer state; addToHistory also records it as a new state. */
    public void applyBitmap(Bitmap bitmap, boolean addToHistory) {
        // setLayer draws the state into a fresh layer, so the given bitmap is neither kept nor
        // changed by later strokes; with addToHistory false the layer changes without a new
        // history entry.
        drawView.setLayer(bitmap);
        if (addToHistory) {
            drawView.notifyLayerChanged();
        }
    }

    /** Saves image and strokes, once the view has a size. */
    private void save() {
        // export returns null before layout, and then save does nothing, not even show a tip.
        Bitmap result = drawView.export();
        if (result != null) {
            String path = ImageSaver.saveBitmapToDefaultDir(this, result);
            // A null path from ImageSaver shows the failure text; otherwise the path is appended
            // to the success text.
            Toast.makeText(this, path == null ? getString(R.string.shell_save_failed) : getString(R.string.shell_saved_to) + path, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (undoRedo != null) {
            undoRedo.unbind();
        }
        super.onDestroy();
    }

    /** Shows the image fitted in the view, with a stroke layer drawn by the finger over it. */
    public static class DrawView extends View {

        public interface OnLayerChangedListener {
            void onLayerChanged(Bitmap layer);
        }

        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * The stroke in progress: drawn live in onDraw and copied onto the layer only on
         * ACTION_UP.
         */
        private final Path path = new Path();
        private Bitmap image;
        /**
         * Always the view's size once laid out; layerCanvas draws into it and is replaced together
         * with it in newLayer.
         */
        private Bitmap layer;
        private Canvas layerCanvas;
        private OnLayerChangedListener listener;
        private float lastX;
        private float lastY;

        public DrawView(Context context) {
            this(context, null);
        }

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
            strokePaint.setColor(Color.RED);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // 6 dp in pixels, e.g. 18 px at density 3.
            strokePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        }

        public void setOnLayerChangedListener(OnLayerChangedListener listener) {
            this.listener = listener;
        }

        public void setImage(Bitmap image) {
            this.image = image;
            invalidate();
        }

        /** Replaces the stroke layer with a copy of the given state. */
        public void setLayer(Bitmap state) {
            // Before layout there is no size to build a layer for, so the state is not shown.
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            newLayer(getWidth(), getHeight());
            // A null source rect with a full-view target scales a state of another size to fit,
            // e.g. one kept at an earlier view size.
            layerCanvas.drawBitmap(state, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
            invalidate();
        }

        private void newLayer(int w, int h) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Zero sizes are skipped because createBitmap throws on a zero dimension.
            if (w <= 0 || h <= 0) {
                return;
            }
            // Existing strokes are stretched into the new size instead of being lost, and the
            // resized layer becomes a history state; the first call records the blank starting
            // layer.
            Bitmap old = layer;
            newLayer(w, h);
            if (old != null) {
                layerCanvas.drawBitmap(old, null, new Rect(0, 0, w, h), bitmapPaint);
            }
            notifyLayerChanged();
        }

        private void notifyLayerChanged() {
            if (listener != null && layer != null) {
                listener.onLayerChanged(layer);
            }
        }

        private RectF imageRect(int w, int h) {
            // Fit-centre: a 500 x 500 image in a 1000 x 800 view gives scale min(2, 1.6) = 1.6, an
            // 800 x 800 rect from (100, 0) to (900, 800).
            float scale = Math.min(w / (float) image.getWidth(), h / (float) image.getHeight());
            float dw = image.getWidth() * scale;
            float dh = image.getHeight() * scale;
            float left = (w - dw) / 2f;
            float top = (h - dh) / 2f;
            return new RectF(left, top, left + dw, top + dh);
        }

        /**
         * Shared by onDraw and export, so the saved file matches the screen except for the stroke
         * still in progress.
         */
        private void drawContent(Canvas canvas) {
            if (image != null && !image.isRecycled()) {
                canvas.drawBitmap(image, null, imageRect(getWidth(), getHeight()), bitmapPaint);
            }
            if (layer != null) {
                // Drawn at 0,0 without scaling because the layer always matches the view size.
                canvas.drawBitmap(layer, 0, 0, bitmapPaint);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawContent(canvas);
            // The stroke in progress, before it is put on the layer.
            canvas.drawPath(path, strokePaint);
        }

        /** Image and strokes on white, as one bitmap; null before the view has a size. */
        public Bitmap export() {
            if (getWidth() <= 0 || getHeight() <= 0) {
                return null;
            }
            Bitmap out = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(Color.WHITE);
            drawContent(canvas);
            return out;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // No layer exists before the first size change; returning false ignores the gesture.
            if (layer == null) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Smoothing: the previous point is the control point and the midpoint the end,
                    // e.g. last (10, 10) and now (20, 30) curve to (15, 20).
                    path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap without a move still leaves a dot.
                    path.lineTo(x + 0.1f, y);
                    // Drawn onto the layer before the reset so the stroke stays once the live path
                    // is cleared; notifyLayerChanged then records the new state.
                    layerCanvas.drawPath(path, strokePaint);
                    path.reset();
                    notifyLayerChanged();
                    performClick();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is discarded without touching the layer or the history.
                    path.reset();
                    break;
                default:
                    // Other actions are left unhandled and skip the redraw.
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
