/*
 * Loads a URL into an ImageView with Glide. Automatic disk caching and the memory cache are both
 * on.
 */
package com.briririx.baseframe.tools

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

fun ImageView.load(url: String) {
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(false)

    // SIZE_ORIGINAL asks Glide to decode at the image's own size rather than the view's size.
    Glide.with(context).load(url).apply(options).override(
        Target.SIZE_ORIGINAL,
        Target.SIZE_ORIGINAL
    ).into(this)
}
