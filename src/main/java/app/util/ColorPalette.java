/*
 * Keeps two lazily filled static lists of color ints, one for text and one for backgrounds, plus a
 * public static flag. Each getter fills its list on the first call, while the list is empty, and
 * then returns that same shared list on every later call. A caller that changes a returned list
 * changes it for every other caller.
 */
package app.util;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorPalette {

    /**
     * Stays empty until getTextColors first runs; the field is final, so the list object itself is
     * never replaced.
     */
    private static final ArrayList<Integer> textColors = new ArrayList<>();
    private static final ArrayList<Integer> backgroundColors = new ArrayList<>();

    /** Whether the card trick deals red cards; each new round flips it. */
    public static boolean redCards = false;

    /**
     * Returns 24 colors: black, white and three grays, then four groups of five, four, five and
     * four colors, each group parsed from hex strings.
     */
    public static ArrayList<Integer> getTextColors() {
        ArrayList<Integer> arrayList = textColors;
        // The emptiness check is the only guard, so later calls find 24 entries and add nothing
        // more.
        if (arrayList.isEmpty()) {
            arrayList.add(Color.BLACK);
            arrayList.add(Color.WHITE);
            arrayList.add(Color.parseColor("#333333"));
            arrayList.add(Color.parseColor("#666666"));
            arrayList.add(Color.parseColor("#999999"));

            arrayList.add(Color.parseColor("#DDAEA4"));
            arrayList.add(Color.parseColor("#C67670"));
            arrayList.add(Color.parseColor("#B5607D"));
            arrayList.add(Color.parseColor("#B83B5D"));
            arrayList.add(Color.parseColor("#D6447D"));

            arrayList.add(Color.parseColor("#D64431"));
            arrayList.add(Color.parseColor("#B7574C"));
            arrayList.add(Color.parseColor("#7F3728"));
            arrayList.add(Color.parseColor("#B66233"));
            arrayList.add(Color.parseColor("#D59D65"));

            arrayList.add(Color.parseColor("#F6E668"));
            arrayList.add(Color.parseColor("#F4E4B4"));
            arrayList.add(Color.parseColor("#74BD4E"));
            arrayList.add(Color.parseColor("#7EC681"));
            arrayList.add(Color.parseColor("#4B6B77"));

            arrayList.add(Color.parseColor("#6CB0F1"));
            arrayList.add(Color.parseColor("#2E51EC"));
            arrayList.add(Color.parseColor("#0000EA"));
            arrayList.add(Color.parseColor("#4E13EA"));

        }
        return arrayList;
    }


    /**
     * Follows the same lazy pattern as getTextColors and yields 9 colors: white, a gray and black,
     * then six parsed hex colors.
     */
    public static ArrayList<Integer> getBackgroundColors() {
        ArrayList<Integer> arrayList = backgroundColors;
        if (arrayList.isEmpty()) {
            arrayList.add(Color.WHITE);
            arrayList.add(Color.parseColor("#B2B2B2"));
            arrayList.add(Color.BLACK);

            arrayList.add(Color.parseColor("#FE1D1D"));
            arrayList.add(Color.parseColor("#671414"));
            arrayList.add(Color.parseColor("#FFA216"));
            arrayList.add(Color.parseColor("#12AAFF"));
            arrayList.add(Color.parseColor("#4908FF"));
            arrayList.add(Color.parseColor("#F619FB"));

        }


        return arrayList;
    }


}
