/*
 * Converts an int into a Chinese numeral string by recursion. Each branch, chosen by digit count,
 * writes the leading digit with its unit, adds 零 when the remainder skips a place, and converts
 * the remainder by calling itself. The input range is 0 to 99999; numbers with six or more digits
 * return "".
 */
package app.util;

public class NumberToChinese {

    /**
     * Zero gives "", because digitToChinese has no case for 0. Traces: 15 gives 十五, 20 gives 二十,
     * 1005 gives 一千零五, and 110 gives 一百十.
     */
    public static String toChinese(int x) {
        String str = String.valueOf(x);
        if (str.length() == 1) {
            return digitToChinese(x);
        }
        String result = "";
        if (str.length() == 2) {
            // A leading 1 in two digits drops the 一, so 12 gives 十二, not 一十二.
            if (str.substring(0, 1).equals("1")) {
                result += "" + "十";
            } else {
                result += "" + digitToChinese(x / 10) + "十";
            }
            return result + toChinese(x % 10);
        } else if (str.length() == 3) {
            result += digitToChinese((x / 100)) + "百";
            // Adds 零 when a nonzero remainder has fewer digits, so 105 gives 一百零五 and 100 一百.
            if (x % 100 != 0 && String.valueOf(x % 100).length() < 2) {
                result += "零";
            }
            return result + toChinese(x % 100);

        } else if (str.length() == 4) {
            result = digitToChinese(x / 1000) + "千";

            // For 1020 the remainder is 20, which has 2 digits (fewer than 3), so the result is
            // 一千零二十. For 1200 the remainder 200 has 3 digits, so the result is 一千二百 with no 零.
            if (x % 1000 != 0 && String.valueOf(x % 1000).length() < 3) {
                result += "零";
            }
            return result + toChinese(x % 1000);

        } else if (str.length() == 5) {
            // Five digits use 萬 as the unit; 10005 gives 一萬零五 and 20000 gives 二萬.
            result = digitToChinese(x / 10000) + "萬";
            if (x % 10000 != 0 && String.valueOf(x % 10000).length() < 4) {
                result += "零";
            }
            return result + toChinese(x % 10000);
        }

        return result;
    }

    /**
     * Maps 1 to 9 to single characters, and anything else, 0 included, to "". That is why a zero
     * remainder adds nothing to the output.
     */
    private static String digitToChinese(int digit) {
        String result = "";
        switch (digit) {
            case (1):
                result = "一";
                break;
            case (2):
                result = "二";
                break;
            case (3):
                result = "三";
                break;
            case (4):
                result = "四";
                break;
            case (5):
                result = "五";
                break;
            case (6):
                result = "六";
                break;
            case (7):
                result = "七";
                break;
            case (8):
                result = "八";
                break;
            case (9):
                result = "九";
                break;
            default:
                break;

        }
        return result;
    }


}
