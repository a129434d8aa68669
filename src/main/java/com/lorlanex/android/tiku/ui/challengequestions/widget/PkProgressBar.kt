/*
 * Draws a horizontal two-colour track split at progress/max, with a person icon drawn over the
 * split point. The init block reads only the icon's pixel size, and onDraw draws the track and
 * then the icon on top of it. Both drawing steps share the same x formula, which maps progress
 * onto the width left after the icon. Setting max or progress redraws the view at once.
 */
package com.lorlanex.android.tiku.ui.challengequestions.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import com.lorlanex.android.platform.widgets.BaseCustomView
import com.lorlanex.android.tiku.R

class PkProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    var pkImageWidth: Int
    var pkImageHeight: Int
    /**
     * Half the icon width, so both ends of the track sit under the icon's centre when it is at
     * either edge.
     */
    var xOffset: Float

    val paint = Paint()

    var max: Int = 10
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 7
        set(value) {
            // Clamped to 0..max against the max at the time of setting; with max 10, 12 is stored
            // as 10 and -3 as 0. Lowering max later does not clamp it again.
            field = if (value < 0) {
                0
            } else if (value > max) {
                max
            } else {
                value
            }
            invalidate()
        }

    /**
     * ARGB values held as Long and turned into Int colours at draw time.
     */
    var leftColor = 0xFFFF8041L
    var rightColor = 0xFF3B78EDL

    init {
        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
            // Only the icon's dimensions are decoded; no pixel memory is allocated here.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resources, R.drawable.common_icon_pk_person, options)
        pkImageHeight = options.outHeight
        pkImageWidth = options.outWidth
        xOffset = 0.5F * pkImageWidth

        paint.apply {
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            style = Paint.Style.FILL
            // A 7 dp stroke converted to pixels; with the round cap the line ends extend past
            // their endpoints.
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7F, resources.displayMetrics)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Log.i("PkProgressBar", "onDraw: $progress / $max")
        drawProgressTrack(canvas)
        drawPkImage(canvas)
    }

    private fun drawPkImage(canvas: Canvas) {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.common_icon_pk_person)
        // With width 300, icon 40, max 10 and progress 7: x = 7 * 260 / 10 = 182, and the icon is
        // drawn at 182, so its centre sits on the split point 182 + 20 = 202.
        val x = progress.toFloat() * (width - pkImageWidth) / max
        if (progress == 0) {
            canvas.drawBitmap(bitmap, 0F, 0F, null)
        } else if (progress == max) {
            canvas.drawBitmap(bitmap, (width - pkImageWidth).toFloat(), 0F, null)
        } else {
            canvas.drawBitmap(bitmap, x, 0F, null)
        }
    }

    private fun drawProgressTrack(canvas: Canvas) {
        val x = progress.toFloat() * (width - pkImageWidth) / max
        val y = width.toFloat()
        // At full progress only the left colour is drawn. Otherwise the right colour runs from the
        // split to the far end; with the example in drawPkImage, that is 202 to 280 and the left
        // colour is 20 to 202.
        if (progress == max) {
            // done
        } else {
            paint.color = rightColor.toInt()
            canvas.drawLine(xOffset + x, height * 0.5F, width - xOffset, height * 0.5F, paint)
        }
        paint.color = leftColor.toInt()
        canvas.drawLine(xOffset, height * 0.5F, xOffset + x, height * 0.5F, paint)
    }
}
