/*
 * Routes image loading through Glide and adds the circle crop used for staff photos.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * The app's image loader: Glide's requests for a context, as the screens call it
 * (`ImageLoader.with(context).load(url)…into(view)`).
 */
object ImageLoader {
    /**
     * Glide ties the returned manager's requests to the context's lifecycle.
     */
    fun with(context: Context): RequestManager = Glide.with(context)
}

/**
 * The options every staff photo shares: cropped to a circle.
 */
fun <T> RequestBuilder<T>.useDefaultOptions(): RequestBuilder<T> = circleCrop()
