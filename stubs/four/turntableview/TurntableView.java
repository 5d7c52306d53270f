// Stand-in for the turntable view library: a wheel of coloured sectors that spins and stops on a
// random one; only the members this app calls.
package four.turntableview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sector 0 starts at the top and the sectors follow clockwise. The pointer is fixed at the top;
 * the wheel turns clockwise by {@code rotation} degrees.
 */
public class TurntableView extends View {

    private static final int[] COLORS = {
            0xFFF6C143, 0xFFEF6F5E, 0xFF5AB1EF, 0xFF7DCB6E, 0xFFB58AE6, 0xFFF59A4B
    };

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private final Random random = new Random();

    private int count;
    private final List<String> texts = new ArrayList<>();
    private float rotation;
    private ValueAnimator animator;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sectorPaint.setStyle(Paint.Style.FILL);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** Shows {@code count} sectors labelled with {@code texts} (missing texts are blank). */
    public void w(int count, List<String> texts) {
        this.count = Math.max(0, count);
        this.texts.clear();
        if (texts != null) {
            this.texts.addAll(texts);
        }
        invalidate();
    }

    /**
     * Spins {@code turns} full turns plus the way to a random sector, then reports the sector
     * under the pointer. Ignored while a spin runs or when there are no sectors.
     */
    public void x(int turns, final a listener) {
        if (count <= 0 || (animator != null && animator.isRunning())) {
            return;
        }
        final float sweep = 360f / count;
        int target = random.nextInt(count);
        // the pointer lands inside the target sector, away from its edges
        float inSector = sweep * (0.15f + 0.7f * random.nextFloat());
        float wanted = mod360(360f - (target * sweep + inSector));
        float start = mod360(rotation);
        float end = start + Math.max(0, turns) * 360f + mod360(wanted - start);

        final boolean[] cancelled = {false};
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(2500L + 250L * Math.max(0, turns));
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(va -> {
            rotation = (Float) va.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled[0] = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rotation = mod360(rotation);
                invalidate();
                if (cancelled[0] || listener == null) {
                    return;
                }
                int index = indexUnderPointer();
                listener.a(index, textAt(index));
            }
        });
        if (listener != null) {
            listener.onStart();
        }
        animator.start();
    }

    /** The sector whose arc holds the top point at the current rotation. */
    private int indexUnderPointer() {
        float sweep = 360f / count;
        // the top point sits at angle -rotation in the wheel's own frame
        int index = (int) (mod360(-rotation) / sweep);
        return Math.min(index, count - 1);
    }

    private String textAt(int index) {
        return index < texts.size() && texts.get(index) != null ? texts.get(index) : "";
    }

    private static float mod360(float angle) {
        float m = angle % 360f;
        return m < 0 ? m + 360f : m;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float rim = Math.max(2f, radius * 0.03f);
        float r = radius - rim;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        canvas.save();
        canvas.rotate(rotation, cx, cy);
        if (count == 0) {
            sectorPaint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, sectorPaint);
        } else {
            float sweep = 360f / count;
            for (int i = 0; i < count; i++) {
                int color = COLORS[i % COLORS.length];
                if (count > 1 && i == count - 1 && color == COLORS[0]) {
                    color = COLORS[1]; // last and first sectors touch
                }
                sectorPaint.setColor(color);
                canvas.drawArc(oval, -90f + i * sweep, sweep, true, sectorPaint);
            }
            for (int i = 0; i < count; i++) {
                drawText(canvas, textAt(i), cx, cy, r, sweep, i * sweep + sweep / 2f);
            }
        }
        canvas.restore();

        rimPaint.setStrokeWidth(rim);
        canvas.drawCircle(cx, cy, radius - rim / 2f, rimPaint);

        // the pointer: a triangle over the rim at the top
        float pw = radius * 0.08f;
        pointer.reset();
        pointer.moveTo(cx - pw, cy - radius);
        pointer.lineTo(cx + pw, cy - radius);
        pointer.lineTo(cx, cy - radius + pw * 1.8f);
        pointer.close();
        sectorPaint.setColor(0xFFD32F2F);
        canvas.drawPath(pointer, sectorPaint);
    }

    /** Writes the text across the sector whose middle is {@code midAngle} from the top. */
    private void drawText(Canvas canvas, String text, float cx, float cy, float r, float sweep,
                          float midAngle) {
        if (text.isEmpty()) {
            return;
        }
        float textY = cy - r * 0.68f;
        // room along the arc at that radius, a little less than the chord
        float room = (float) (2 * r * 0.68f * Math.sin(Math.toRadians(Math.min(sweep, 180f) / 2))) * 0.85f;
        textPaint.setTextSize(Math.max(8f, r * 0.12f));
        String shown = text;
        if (textPaint.measureText(shown) > room) {
            textPaint.setTextSize(Math.max(8f, textPaint.getTextSize() * room / textPaint.measureText(shown)));
        }
        if (textPaint.measureText(shown) > room) {
            int n = textPaint.breakText(shown, true, Math.max(0f, room - textPaint.measureText("…")), null);
            shown = shown.substring(0, Math.max(0, n)) + "…";
        }
        canvas.save();
        canvas.rotate(midAngle, cx, cy);
        canvas.drawText(shown, cx, textY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        canvas.restore();
    }
}
