/*
 * An EditText that switches text size and typeface between an empty and a non-empty state. Both
 * pairs come from XML attributes, with defaults. The init block reads the attributes once, loads
 * any named fonts from the assets fonts folder and registers a TextWatcher that applies the
 * matching pair after each edit.
 */
package com.lorlanex.android.account.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.lorlanex.android.account.R

/**
 * 输入框，内容为空与非空时使用不同的字号和字体
 */
class AccountEditText @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The fallbacks are raw pixels because they are applied with COMPLEX_UNIT_PX. Dimensions set
     * in XML come back from getDimension already converted to pixels.
     */
    private var emptyTextSize : Float = 19f
    private var filledTextSize : Float = 24f
    private var emptyTypeface : Typeface = Typeface.DEFAULT
    private var filledTypeface : Typeface = Typeface.DEFAULT

    init {

        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AccountEditText)

        emptyTextSize = styledAttributes.getDimension(R.styleable.AccountEditText_emptyTextSize, 19f)
        filledTextSize = styledAttributes.getDimension(R.styleable.AccountEditText_filledTextSize, 24f)

        val emptyTypefaceString = styledAttributes.getString(R.styleable.AccountEditText_emptyTypeface)
        if (!emptyTypefaceString.isNullOrEmpty()) {
            // An attribute value of "x.ttf" loads assets/fonts/x.ttf, and createFromAsset throws
            // if that file is missing.
            emptyTypeface = Typeface.createFromAsset(context.assets, "fonts/$emptyTypefaceString")
        }

        val filledTypefaceString = styledAttributes.getString(R.styleable.AccountEditText_filledTypeface)
        if (!filledTypefaceString.isNullOrEmpty()) {
            filledTypeface = Typeface.createFromAsset(context.assets, "fonts/$filledTypefaceString")
        }

        styledAttributes.recycle()

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // The switch happens only on a text change, so the XML size and typeface hold
                // until the first edit.
                if (s.isEmpty()) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize)
                    typeface = emptyTypeface
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, filledTextSize)
                    typeface = filledTypeface
                }
            }
        })
    }
}
