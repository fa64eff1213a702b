package com.briririx.baseframe.tools

import android.graphics.Paint
import android.widget.TextView

/**
 * @describe 中划线
 */
fun TextView.setStrikethroughSpan() {
    // Assigning the flags replaces every other paint flag on this TextView, not just adding
    // strikethrough.
    paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
}
