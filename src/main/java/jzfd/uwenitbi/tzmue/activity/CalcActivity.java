/*
 * Runs a one-step calculator whose whole state is the text of tvResult. Digit, dot and operator
 * buttons append to that text, and calculate evaluates a single "left operator right" expression,
 * replacing the text with the float result. Each operator press calls calculate before appending
 * its symbol, so chained input is reduced left to right and the text never holds more than one
 * operator. getCachedView memoizes findViewById for the many repeated view lookups. Parse failures
 * show an "操作异常" tip on the top bar.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.toolbox.app.R;
import jzfd.uwenitbi.tzmue.ad.AdActivity;

public final class CalcActivity extends AdActivity {

    /**
     * Maps view ids to views already found. Only non-null results are stored, so an id with no
     * view is searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return com.toolbox.res.R.layout.activity_calc;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) getCachedView(R.id.topBar)).setTitle("益智算数");
        ((QMUITopBarLayout) getCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(view -> CalcActivity.onBackClick(CalcActivity.this, view));
    }

    private static final void onBackClick(CalcActivity activity, View view) {
        activity.finish();
    }

    /**
     * Returns the cached view for id, or calls findViewById once and caches the result; a null
     * result is returned but not cached.
     */
    public View getCachedView(int id) {
        Map<Integer, View> viewMap = this.viewCache;
        Integer key = Integer.valueOf(id);
        View view = viewMap.get(key);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return view;
            }
            this.viewCache.put(key, view);
        }
        return view;
    }

    /**
     * Dispatches on which button v is by comparing it with the cached views. Clear empties the
     * text, delete drops the last character, digits append their own label, and the remaining
     * buttons go to the dot, percent, operator and equals branches.
     */
    public final void calcBtnClick(View v) {
        if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnClear))) {
            ((TextView) getCachedView(R.id.tvResult)).setText("");
        } else if (Intrinsics.areEqual(v, (QMUIAlphaImageButton) getCachedView(R.id.btnDelete))) {
            // Above one character, one character is trimmed; otherwise the text becomes empty. For
            // example, "12" becomes "1" and "1" becomes "".
            if (((TextView) getCachedView(R.id.tvResult)).length() > 1) {
                ((TextView) getCachedView(R.id.tvResult)).setText(((TextView) getCachedView(R.id.tvResult)).getText().subSequence(0, ((TextView) getCachedView(R.id.tvResult)).length() - 1));
            } else {
                ((TextView) getCachedView(R.id.tvResult)).setText("");
            }
            ((ScrollView) getCachedView(R.id.scrollView)).post(() -> CalcActivity.scrollToBottomAfterDelete(CalcActivity.this));
        } else {
            // True when v is none of the ten digit buttons; digits skip this block and fall
            // through to the append and scroll below.
            if (!(Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit0)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit1)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit2)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit3)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit4)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit5)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit6)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit7)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit8)) ? true : Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDigit9)))) {
                if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDot))) {
                    CalcActivity.this.appendDot();
                    return;
                } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnPercent))) {
                    // Percent first reduces any pending expression, then divides by 100; for
                    // example, "50+10" becomes "60.0" and then "0.6". With empty text the press is
                    // ignored.
                    if (((TextView) getCachedView(R.id.tvResult)).length() > 0) {
                        CalcActivity.this.calculate();
                        ((TextView) getCachedView(R.id.tvResult)).setText(String.valueOf(Float.parseFloat(((TextView) getCachedView(R.id.tvResult)).getText().toString()) / 100f));
                        return;
                    }
                    return;
                } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnDivide))) {
                    // An operator needs a left operand, so it is ignored on empty text; otherwise
                    // the pending expression is evaluated first, so "6×2" followed by ÷ gives
                    // "12.0÷".
                    if (((TextView) getCachedView(R.id.tvResult)).length() <= 0) {
                        return;
                    }
                    CalcActivity.this.calculate();
                    ((TextView) getCachedView(R.id.tvResult)).append("÷");
                    return;
                } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnMultiply))) {
                    if (((TextView) getCachedView(R.id.tvResult)).length() <= 0) {
                        return;
                    }
                    // calculate drops a trailing operator before this one is appended, so pressing
                    // × after "6÷" yields "6×", replacing the operator.
                    CalcActivity.this.calculate();
                    ((TextView) getCachedView(R.id.tvResult)).append("×");
                    return;
                } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnSubtract))) {
                    if (((TextView) getCachedView(R.id.tvResult)).length() <= 0) {
                        return;
                    }
                    CalcActivity.this.calculate();
                    ((TextView) getCachedView(R.id.tvResult)).append("-");
                    return;
                } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnAdd))) {
                    if (((TextView) getCachedView(R.id.tvResult)).length() <= 0) {
                        return;
                    }
                    CalcActivity.this.calculate();
                    ((TextView) getCachedView(R.id.tvResult)).append("+");
                    return;
                } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) getCachedView(R.id.btnEquals))) {
                    // Equals only evaluates; with no operator in the text, calculate leaves it
                    // unchanged.
                    CalcActivity.this.calculate();
                    return;
                } else {
                    return;
                }
            }
            ((TextView) getCachedView(R.id.tvResult)).append(((QMUIAlphaTextView) v).getText().toString());
            ((ScrollView) getCachedView(R.id.scrollView)).post(() -> CalcActivity.scrollToBottomAfterInput(CalcActivity.this));
        }
    }

    /**
     * Scrolls to the bottom. It is posted so the scroll runs after
     * the new text is laid out.
     */
    private static final void scrollToBottomAfterDelete(CalcActivity calcActivity) {
        ((ScrollView) calcActivity.getCachedView(R.id.scrollView)).fullScroll(View.FOCUS_DOWN);
    }

    private static final void scrollToBottomAfterInput(CalcActivity calcActivity) {
        ((ScrollView) calcActivity.getCachedView(R.id.scrollView)).fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Finds the first operator in the order ÷, ×, minus, plus, and replaces "left op right" with
     * the float result; for example, "7÷2" becomes "3.5". A trailing operator is removed instead
     * of evaluated.
     */
    @SuppressLint("SetTextI18n")
    private final void calculate() {
        // The early return for empty text also keeps text.substring(1) below from running on an
        // empty string.
        if (((TextView) getCachedView(R.id.tvResult)).length() == 0) {
            return;
        }
        // Any parse exception shows the error tip and leaves the text as it was.
        try {
            String text = ((TextView) getCachedView(R.id.tvResult)).getText().toString();
            if (StringsKt.contains(text, "÷", false)) {
                if (StringsKt.endsWith(text, "÷", false)) {
                    ((TextView) getCachedView(R.id.tvResult)).setText(StringsKt.replace(text, "÷", "", false));
                    return;
                }
                // split with limit 0 returns every piece; only the first two are used as the
                // operands.
                List<String> parts = StringsKt.split(text, new String[]{"÷"}, false, 0);
                ((TextView) getCachedView(R.id.tvResult)).setText(String.valueOf(Float.parseFloat(parts.get(0)) / Float.parseFloat(parts.get(1))));
            } else if (StringsKt.contains(text, "×", false)) {
                if (StringsKt.endsWith(text, "×", false)) {
                    ((TextView) getCachedView(R.id.tvResult)).setText(StringsKt.replace(text, "×", "", false));
                    return;
                }
                List<String> parts = StringsKt.split(text, new String[]{"×"}, false, 0);
                ((TextView) getCachedView(R.id.tvResult)).setText(String.valueOf(Float.parseFloat(parts.get(0)) * Float.parseFloat(parts.get(1))));
            } else if (StringsKt.contains(text.substring(1), "-", false)) {
                // A leading "-" is the sign of a negative left operand, so only a later "-" is the
                // operator: "-2.0-3" splits at its last "-", and "-2.0-" drops only its last one.
                if (StringsKt.endsWith(text, "-", false)) {
                    ((TextView) getCachedView(R.id.tvResult)).setText(text.substring(0, text.length() - 1));
                    return;
                }
                // For "-2.0-3", the last minus is at index 4, giving left "-2.0" and right "3", so
                // the result is "-5.0".
                int minus = text.lastIndexOf("-");
                ((TextView) getCachedView(R.id.tvResult)).setText(String.valueOf(Float.parseFloat(text.substring(0, minus)) - Float.parseFloat(text.substring(minus + 1))));
            } else if (StringsKt.contains(text, "+", false)) {
                if (StringsKt.endsWith(text, "+", false)) {
                    ((TextView) getCachedView(R.id.tvResult)).setText(StringsKt.replace(text, "+", "", false));
                    return;
                }
                // For example, "1.5+2" splits into "1.5" and "2" and becomes "3.5".
                List<String> parts = StringsKt.split(text, new String[]{"+"}, false, 0);
                ((TextView) getCachedView(R.id.tvResult)).setText(String.valueOf(Float.parseFloat(parts.get(0)) + Float.parseFloat(parts.get(1))));
            }
        } catch (Exception e) {
            showErrorTip((QMUITopBarLayout) getCachedView(R.id.topBar), "操作异常");
        }
    }

    /**
     * Adds a decimal point to the operand being typed only if it has none. Empty text becomes
     * "0.", and a trailing operator blocks the dot. With an operator present, only the right
     * operand is checked, so "3+1" becomes "3+1." while "3+1.5" stays unchanged.
     */
    private final void appendDot() {
        if (((TextView) getCachedView(R.id.tvResult)).length() == 0) {
            ((TextView) getCachedView(R.id.tvResult)).setText("0.");
            return;
        }
        try {
            String text = ((TextView) getCachedView(R.id.tvResult)).getText().toString();
            if (StringsKt.contains(text, "÷", false)) {
                if (StringsKt.endsWith(text, "÷", false)) {
                    return;
                }
                // Piece 1 of the split is the right operand, so a dot in the left operand does not
                // block this one.
                if (StringsKt.contains(StringsKt.split(text, new String[]{"÷"}, false, 0).get(1), ".", false)) {
                    return;
                }
                ((TextView) getCachedView(R.id.tvResult)).append(".");
            } else if (StringsKt.contains(text, "×", false)) {
                if (StringsKt.endsWith(text, "×", false)) {
                    return;
                }
                if (StringsKt.contains(StringsKt.split(text, new String[]{"×"}, false, 0).get(1), ".", false)) {
                    return;
                }
                ((TextView) getCachedView(R.id.tvResult)).append(".");
            } else if (StringsKt.contains(text.substring(1), "-", false)) {
                if (StringsKt.endsWith(text, "-", false)) {
                    return;
                }
                // The right operand is the text after the last minus, matching how calculate
                // splits, so a leading sign is not mistaken for the operator.
                if (StringsKt.contains(text.substring(text.lastIndexOf("-") + 1), ".", false)) {
                    return;
                }
                ((TextView) getCachedView(R.id.tvResult)).append(".");
            } else if (StringsKt.contains(text, "+", false)) {
                if (StringsKt.endsWith(text, "+", false)) {
                    return;
                }
                if (StringsKt.contains(StringsKt.split(text, new String[]{"+"}, false, 0).get(1), ".", false)) {
                    return;
                }
                ((TextView) getCachedView(R.id.tvResult)).append(".");
            } else if (!StringsKt.contains(text, ".", false)) {
                ((TextView) getCachedView(R.id.tvResult)).append(".");
            }
        } catch (Exception e) {
            // Any exception here shows the same error tip as calculate and appends nothing.
            showErrorTip((QMUITopBarLayout) getCachedView(R.id.topBar), "操作异常");
        }
    }
}
