/*
 * Wraps Glide to load network paths or content URIs into an ImageView. The same drawable is used
 * as both placeholder and error image, and animation is disabled. Options differ by entry point:
 * plain and circle loads use the application context and skip the disk cache, while rounded and
 * URI loads use the given context and cache everything.
 */
package com.rentera.frame.tool

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.rentera.frame.utils.StringUtils

object GlideImage {
    /**
     * 加载图片
     *
     * @param context
     * @param path
     * @param ivImage
     * @param placeHolder
     */
    fun loadImage(context: Context, path: String?, ivImage: ImageView, placeHolder: Int) {
        var path = path
        if (StringUtils.isEmpty(path))
            // Swaps an empty or null path for a fixed address, so the non-null overload below
            // always receives a path.
            path = "http://www.baidu.com/"
        loadImage(context, path!!, ivImage, placeHolder, false, 1.0f)
    }

    fun loadCircleImage(context: Context, path: String, ivImage: ImageView, placeHolder: Int) {
        loadImage(context, path, ivImage, placeHolder, true, 1.0f)
    }

    fun loadImage(
        context: Context,
        path: String,
        ivImage: ImageView,
        placeHolder: Int = 0,
        circleCrop: Boolean = false,
        thumbnail: Float = 1.0f
    ) {
        // DiskCacheStrategy.NONE means every call fetches the image again instead of reading a
        // stored copy.
        val options =
            RequestOptions.errorOf(placeHolder).placeholder(placeHolder)
                .error(placeHolder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
        // The result is not reassigned, so this depends on Glide's RequestOptions changing in
        // place.
        if (circleCrop) options.circleCrop()
        // Both branches apply the same options: placeholder, error image, circle crop and cache setting.
        if (path.endsWith(".gif")) {

            // The ".gif" suffix check is case-sensitive: "a.gif" is decoded as an animation, while
            // "a.GIF" takes the still-image branch.
            Glide.with(context.applicationContext).asGif().load(path).thumbnail(thumbnail).apply(options)
                .into(ivImage)
        } else {

            // Tying the request to the application context means it is not cancelled when an
            // activity stops; it ends only with the ImageView's target.
            Glide.with(context.applicationContext).load(path).thumbnail(thumbnail).apply(options)
                .into(ivImage)
        }
    }

    fun loadRoundImage(
        context: Context, path: String, ivImage: ImageView, placeHolder: Int, roundingRadius: Int,
        thumbnail: Float
    ) {
        // roundingRadius is in pixels and is applied as a bitmap transform before the thumbnail
        // fraction is used.
        val options = RequestOptions.bitmapTransform(RoundedCorners(roundingRadius)).placeholder(placeHolder)
            .error(placeHolder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(path).apply(options).thumbnail(thumbnail).into(ivImage)
    }

    /**
     * @param context
     * @param uri
     * @param placeHolder
     * @param imageView
     */
    fun loadImage(
        context: Context,
        uri: Uri?,
        placeHolder: Int,
        imageView: ImageView
    ) {
        // A 1-pixel RoundedCorners transform is always applied. A null uri is passed straight to
        // Glide, which then shows the placeHolder drawable.
        val options = RequestOptions.bitmapTransform(RoundedCorners(1)).placeholder(placeHolder)
            .error(placeHolder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(uri).apply(options).into(imageView)
    }

}
