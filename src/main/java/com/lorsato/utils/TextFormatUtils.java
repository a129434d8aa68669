/*
 * Static helpers that turn numbers into display strings: floored integers, two-decimal amounts
 * with ".00" dropped, MM:SS durations and Kb/s or Mb/s speeds. Others cut text to fit a TextView
 * line limit, reduce HTML to text, and run simple regex checks on email, mobile number,
 * alphanumeric and character-range input. The methods share no state and do not call one another;
 * formatNetSpeedText hands its work to NetSpeedFormatter.
 */
package com.lorsato.utils;

import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.NetSpeedFormatter;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {
    /**
     * Floors before the int cast so negatives round down: -1.5 gives "-2" where a plain cast would
     * give "-1". Values outside the int range saturate to Integer.MAX_VALUE or MIN_VALUE, and NaN
     * becomes "0".
     */
    public static String floorDoubleToString(double d) {
        int s = (int) Math.floor(d);
        return String.valueOf(s);
    }

    public static String floorFloatToString(float f) {
        int s = (int) Math.floor(f);
        return String.valueOf(s);
    }

    /**
     * The pattern "##0.00" always yields two decimals and at least one integer digit, rounding
     * half-even. A ".00" tail is then cut at the first dot, so 3.0 gives "3" while 3.5 stays
     * "3.50".
     */
    public static String formatDoubleTrimZeros(double d) {
        DecimalFormat df = new DecimalFormat("##0.00");
        String price = df.format(d);
        if (!TextUtils.isEmpty(price) && price.endsWith(".00")) {
            return price.substring(0, price.indexOf("."));
        }
        return price;
    }

    /**
     * Same steps as formatDoubleTrimZeros; the float is widened to double before formatting.
     */
    public static String formatFloatTrimZeros(float f) {
        DecimalFormat df = new DecimalFormat("##0.00");
        String price = df.format(f);
        if (!TextUtils.isEmpty(price) && price.endsWith(".00")) {
            return price.substring(0, price.indexOf("."));
        }
        return price;
    }

    /**
     * Only an exact ".00" ending is removed: "12.00" gives "12", while "12.50", "12.0", null and
     * empty are returned unchanged.
     */
    public static String trimDotZeros(String str) {
        if (!TextUtils.isEmpty(str) && str.endsWith(".00")) {
            return str.substring(0, str.indexOf("."));
        }
        return str;
    }

    /**
     * Returns null when content fits in maxLines at textWidthPx; only the view's paint is used.
     * Otherwise the cut falls on the last character before the first overflowing line, moved back
     * by reserveChars to leave room for the dots.
     */
    public static String ellipsizeText(TextView textView, int textWidthPx, int maxLines, String content, int reserveChars) {
        String ellipsisStr = "...";
        TextPaint textPaint = textView.getPaint();
        int width = textWidthPx;

        StaticLayout layout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);

        if (layout.getLineCount() > maxLines) {
            // getLineStart(maxLines) is the start of the first line past the limit. Example:
            // maxLines 2, third line starting at 40, reserveChars 3 gives targetEndIndex 39,
            // truncateIndex 36, and the first 36 chars plus "...".
            int targetEndIndex = layout.getLineStart(maxLines) - 1;
            int truncateIndex = targetEndIndex - reserveChars;
            // If the reserve would leave no text, the cut falls back to targetEndIndex with no
            // reserve.
            if (truncateIndex > 0) {
                return content.substring(0, truncateIndex) + ellipsisStr;
            } else {
                return content.substring(0, targetEndIndex) + ellipsisStr;
            }
        }

        return null;
    }

    /**
     * Formats seconds as MM:SS with minutes uncapped: 75 gives "01:15" and 3725 gives "62:05". The
     * minutes > 0 test only matters below 60, where time and time % 60 are equal.
     */
    public static String formatDuration(int time){
        int minutes = time / 60;
        int seconds = minutes > 0 ? time % 60 : time;
        String strMinutes = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String strSeconds = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return strMinutes + ":" + strSeconds;
    }

    /**
     * Switches to Mb/s once speed reaches 1024*1024: 1572864 gives "1.5Mb/s" and 512 gives
     * "0.5Kb/s".
     */
    public static String formatSpeed(long speed){
        long mbSpeed = speed/(1024 * 1024);
        if (mbSpeed > 0){
            return String.format("%.1f", ((double)speed * 1.0 / (1024 * 1024))) + "Mb/s";
        } else {
            return String.format("%.1f", ((double)speed * 1.0 / 1024)) + "Kb/s";
        }
    }

    public static String stripHtmlTags(String content) {
        if (content == null) {
            return null;
        }
        String result = "";
        // Script and style blocks are removed with their contents before the generic tag pass,
        // which would otherwise leave their inner code as text. Example:
        // "<p>Hi<script>x()</script></p>" gives "Hi". Any exception yields an empty string, not
        // the input.
        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
            String regEx_html = "<[^>]+>";
            Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(content);
            content = m_script.replaceAll("");
            Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            Matcher m_style = p_style.matcher(content);
            content = m_style.replaceAll("");
            Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(content);
            result = m_html.replaceAll("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 判断给定的字符串是否全部为空白字符。
     *
     * @param str 要判断的字符串
     * @return {@code true} 如果给定的字符串是{@code null}或全部为空白字符。
     */
    public static boolean isBlank(String str) {
        // Null and the empty string both count as blank.
        if (str != null) {
            for (int i = str.length() - 1; i >= 0; --i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isChineseOnly(String str){
        // matches() requires the whole string to be one or more characters in the range U+0391 to
        // U+FFE5, so an empty string is false.
        Pattern com = Pattern.compile("[\u0391-\uFFE5]+$");
        Matcher matcher = com.matcher(str);
        return matcher.matches();
    }

    public static boolean isEmail(String emailString) {
        // Null and whitespace-only input are rejected before the regex runs.
        if (emailString == null || emailString.trim().length() == 0) {
            return false;
        }

        String regex =
                "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(emailString);
        return m.matches();
    }

    /**
     * @return true of false
     * 方法使用：判断电话号码是否有效
     */
    public static boolean isMobileNumber(String tel) {
        // Valid means exactly 11 ASCII digits starting with 1, such as "13800000000". Any runtime
        // exception during the checks is reported as false.
        try {
            if (TextUtils.isEmpty(tel)) {
                return false;
            } else if (!tel.substring(0, 1).equals("1")) {        //首位必须是"1"
                return false;
            } else if (tel.length() != 11) {                    //长度必须为"11"
                return false;
            } else if (Pattern.compile("^[0123456789]+$").matcher(tel).matches()) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException re) {
            return false;
        }
    }

    public static boolean isAlphanumeric(String str) {
        // Whitespace-only input fails here. Otherwise every character must be an ASCII letter or
        // digit, so " a" is false.
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        String regex = "^[0-9a-zA-Z]*$";

        Pattern p = Pattern.compile(regex);
        return p.matcher(str).matches();
    }

    public static String formatNetSpeedText(String rxSpeed) {
        return NetSpeedFormatter.format(rxSpeed);
    }

    /**
     * 从Html字符串中提取出纯文本
     */
    public static String htmlToPlainText(String html) {
        String outText = null;
        // API 24 and above uses the fromHtml that takes a mode; older versions use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            outText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            outText = Html.fromHtml(html).toString();
        }
        // The alternation strips all whitespace, including spaces between words: "<p>Hello
        // world</p>" becomes "Helloworld".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(outText);
        outText = m.replaceAll("");
        return outText;
    }

    /**
     * 去掉小数点后尾部多余的0
     */
    public static String trimTrailingZeros(String num){
        // Only strings with a dot after the first character are touched, so "100" keeps its zeros.
        // "12.500" becomes "12.5", "12.000" becomes "12." and then "12", and ".50" is left as is.
        if(num.indexOf(".")>0){
            num = num.replaceAll("0+?$", "");//去掉后面无用的零
            num = num.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return num;
    }
}
