/*
 * Builds a calculator keypad in code and keeps the typed text in expression, which onKey appends
 * to, clears or replaces with the value that evaluate computes. evaluate splits the text into
 * terms at + and -. term then works out each term's × and ÷ from left to right, so multiplication
 * and division bind tighter than addition and subtraction.
 */
package com.lorlanex.android.tiku.ui.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.common.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A calculator beside a question: digits, the four operations (× and ÷ before + and -), clear and
 * equals.
 */
public class CalculateActivity extends BaseActivity {

    /**
     * Seventeen keys laid out four per row; the last row holds only =.
     */
    private static final String KEYS = "789÷456×123-C0.+=";

    private TextView display;
    private final StringBuilder expression = new StringBuilder();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CalculateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        display = new TextView(this);
        display.setTextSize(28);
        display.setPadding(24, 24, 24, 24);
        root.addView(display);
        GridLayout keys = new GridLayout(this);
        keys.setColumnCount(4);
        for (char key : KEYS.toCharArray()) {
            Button button = new Button(this);
            button.setText(String.valueOf(key));
            button.setOnClickListener(v -> onKey(key));
            keys.addView(button);
        }
        root.addView(keys);
        setContentView(root);
    }

    void onKey(char key) {
        if (key == 'C') {
            expression.setLength(0);
        } else if (key == '=') {
            String result;
            try {
                // Division keeps 10 decimals, then trailing zeros are stripped: 10÷4 gives
                // 2.5000000000, shown as 2.5. Dividing by zero or malformed text such as 1.2.3
                // leaves the display empty. The result stays in expression, so the next key
                // continues from it.
                result = evaluate(expression.toString()).stripTrailingZeros().toPlainString();
            } catch (ArithmeticException | NumberFormatException e) {
                result = "";
            }
            expression.setLength(0);
            expression.append(result);
        } else {
            expression.append(key);
        }
        display.setText(expression);
    }

    /** Sums the terms of the expression, each a product or quotient of numbers. */
    static BigDecimal evaluate(String expr) {
        BigDecimal sum = BigDecimal.ZERO;
        int start = 0;
        char sign = '+';
        for (int i = 0; i <= expr.length(); i++) {
            // A '+' placed after the last character closes the final term without a separate step
            // after the loop.
            char c = i < expr.length() ? expr.charAt(i) : '+';
            // A sign at a term's start belongs to the number, and a '-' right after × or ÷ makes a
            // negative factor. For 2×-3+4, the first term 2×-3 gives -6, then 4 is added, giving
            // -2. On empty text the loop adds nothing, so = shows 0.
            if ((c == '+' || c == '-') && i > start
                    && !(c == '-' && "×÷".indexOf(expr.charAt(i - 1)) >= 0)) {
                BigDecimal term = term(expr.substring(start, i));
                sum = sign == '+' ? sum.add(term) : sum.subtract(term);
                sign = c;
                start = i + 1;
            }
        }
        return sum;
    }

    private static BigDecimal term(String term) {
        // The lookarounds split around × and ÷ while keeping them: 2×3÷4 becomes 2, ×, 3, ÷, 4,
        // which are read in pairs after the first number.
        String[] parts = term.split("(?=[×÷])|(?<=[×÷])");
        BigDecimal value = new BigDecimal(parts[0]);
        for (int i = 1; i + 1 < parts.length; i += 2) {
            BigDecimal next = new BigDecimal(parts[i + 1]);
            value = parts[i].equals("×") ? value.multiply(next) : value.divide(next, 10, RoundingMode.HALF_UP);
        }
        return value;
    }
}
