// Stand-in for the turntable view library: a wheel of coloured sectors that spins and stops on a
// random one.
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
 * the wheel is turned clockwise by {@code rotation} degrees.
 */
public class TurntableView extends View {

    private static final int[] COLORS = {0xFFF6C143, 0xFFEF6F5E, 0xFF5AB1EF, 0xFF7DCB6E, 0xFFB58AE6};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private List<String> texts = new ArrayList<>();
    private int count;
    private float rotation;
    private ValueAnimator animator;

    public TurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows {@code count} sectors labelled with {@code texts}. */
    public void w(int count, List<String> texts) {
        this.count = count;
        this.texts = new ArrayList<>(texts);
        invalidate();
    }

    /** Spins {@code turns} full turns plus the way to a random sector, then reports that sector. */
    public void x(int turns, final a listener) {
        if (count == 0 || (animator != null && animator.isRunning())) {
            return;
        }
        float sweep = 360f / count;
        final int target = random.nextInt(count);
        // the pointer lands inside the target sector, away from its edges
        float stop = 360f - target * sweep - sweep * (0.15f + 0.7f * random.nextFloat());
        float start = rotation % 360f;
        animator = ValueAnimator.ofFloat(start, turns * 360f + stop);
        animator.setDuration(2500L + 250L * turns);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(va -> {
            rotation = (Float) va.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // no result for a screen that has gone
                if (isAttachedToWindow()) {
                    listener.a(target, textAt(target));
                }
            }
        });
        listener.onStart();
        animator.start();
    }

    private String textAt(int index) {
        return index < texts.size() ? texts.get(index) : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (count == 0 || r <= 0) {
            return;
        }
        float sweep = 360f / count;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        textPaint.setTextSize(r * 0.12f);
        for (int i = 0; i < count; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, -90f + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep + sweep / 2f, cx, cy);
            canvas.drawText(textAt(i), cx, cy - r * 0.65f, textPaint);
            canvas.restore();
        }
        canvas.restore();

        // the pointer: a triangle at the top
        float pw = r * 0.08f;
        Path pointer = new Path();
        pointer.moveTo(cx - pw, cy - r);
        pointer.lineTo(cx + pw, cy - r);
        pointer.lineTo(cx, cy - r + pw * 2f);
        pointer.close();
        paint.setColor(0xFFD32F2F);
        canvas.drawPath(pointer, paint);
    }
}
