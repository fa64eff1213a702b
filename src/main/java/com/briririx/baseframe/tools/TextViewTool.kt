/*
 * Turns on strikethrough by OR-ing its flag into the paint's existing flags.
 */
package com.briririx.baseframe.tools

import android.graphics.Paint
import android.widget.TextView

/**
 * @describe 中划线
 */
fun TextView.setStrikethroughSpan() {
    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
}
