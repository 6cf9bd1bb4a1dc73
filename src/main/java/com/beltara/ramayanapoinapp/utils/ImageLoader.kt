/*
 * Wraps one Universal Image Loader instance behind static helpers that show images from URLs or
 * drawable resources in ImageViews. initImageLoader must run first, because it gives the shared
 * instance its configuration and the default display options that the plain load calls rely on.
 * The other methods only hand their requests to that same instance.
 */
package com.beltara.ramayanapoinapp.utils

import android.content.Context
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.ImageLoader as UniversalImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

object ImageLoader {

    @JvmStatic
    fun initImageLoader(context: Context) {
        val imageOption = DisplayImageOptions.Builder().apply {
            //reset view before loading
            this.resetViewBeforeLoading(true)

            //don't cache into memory
            this.cacheInMemory(false)

            //cache into disk for load faster
            this.cacheOnDisk(true)

            //image scale type
            this.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        }.build()

        val imageLoaderConfig = ImageLoaderConfiguration.Builder(context).apply {
            this.defaultDisplayImageOptions(imageOption)
        }
        mImageLoader.init(imageLoaderConfig.build())
    }

    @JvmStatic
    fun load(url : String?, imageView : ImageView?) {
        mImageLoader.displayImage(url, imageView)
    }

    @JvmStatic
    fun load(url : String?, imageView : ImageView?, listener : SimpleImageLoadingListener?) {
        mImageLoader.displayImage(url, imageView, listener)
    }

    fun loadImage(resource: Int, imageView: ImageView?) {
        val imageUri = "drawable://$resource"
        mImageLoader.displayImage(imageUri, imageView)
    }

    fun loadImage(url : String?, placeHolder: Int, errorDrawable: Int, imageView : ImageView?) {
        // These options are passed instead of the defaults from initImageLoader, so this call sets
        // only the placeholder and error drawables.
        val imageOption = DisplayImageOptions.Builder().apply {
            this.showImageOnLoading(placeHolder)
            this.showImageOnFail(errorDrawable)
        }.build()

        mImageLoader.displayImage(url, imageView, imageOption)
    }

    /**
     * Kotlin fetches this when the object is first used, before any method body runs, so every
     * helper shares this one instance.
     */
    private val mImageLoader : UniversalImageLoader = UniversalImageLoader.getInstance()
}
