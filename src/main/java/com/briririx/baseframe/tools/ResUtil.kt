/*
 * Top-level helpers that read resources through App.getContext(), so callers need no Context of
 * their own. JvmName makes Java see them as static methods of ResUtil.
 */
@file:JvmName("ResUtil")

package com.briririx.baseframe.tools

import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.briririx.baseframe.app.App

fun getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(App.getContext(), colorRes)
}

/**
 * Returns null when ContextCompat cannot load the drawable.
 */
fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(App.getContext(), drawableRes)
}

/**
 * The format arguments are spread into getString. With none, the string comes back as stored.
 */
fun getString(@StringRes stringId: Int, vararg formatArgs: Any): String {
    return App.getContext().getString(stringId, *formatArgs)
}

fun getStringArray(@ArrayRes arrayId: Int): Array<out String> {
    return App.getContext().resources.getStringArray(arrayId)
}

fun getIntArray(@ArrayRes arrayId: Int): IntArray {
    return App.getContext().resources.getIntArray(arrayId)
}

fun getTextArray(@ArrayRes arrayId: Int): Array<CharSequence?> {
    return App.getContext().resources.getTextArray(arrayId)
}

/**
 * getDimensionPixelSize converts the dimension to whole pixels, rounding the value rather than
 * truncating it.
 */
fun getDimenPx(@DimenRes dimenRes: Int): Int {
    return App.getContext().resources.getDimensionPixelSize(dimenRes)
}
