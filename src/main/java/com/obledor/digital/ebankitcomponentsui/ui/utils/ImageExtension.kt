/*
 * Loads images into ImageView instances through Glide from model strings, Base64 text or bitmaps,
 * and converts between bitmaps, drawables, content URIs and Base64 text. Every loader first builds
 * fresh RequestOptions from an ImageCropType through getImageRequestOptions and adds the
 * placeholder as both the placeholder and the error image. It then hands the request either
 * straight to the view, as the Base64 loaders do with a cross-fade, or to fadeInBitmapTarget,
 * which starts the animation from loadFadeInAnimation before it sets the bitmap. The converters
 * run synchronously on the caller's thread, except getBitmapFromBase64, which reports through a
 * callback once Glide has decoded the bytes.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition

import java.io.ByteArrayOutputStream

/**
 * Loads this string as a Glide model, for example an image URL, into imageView. A given
 * placeholder is requested as a thumbnail shown until the main image arrives, and it also serves
 * as the error image. maxPixelDimension is passed to override as both width and height, so 512
 * requests a 512 by 512 target.
 */
fun String.loadImage(
        imageView: ImageView,
        imageCropType: ImageCropType = ImageCropType.None,
        placeholder: Int? = null,
        maxPixelDimension: Int? = null
) {
    val animation = loadFadeInAnimation(imageView)

    val imageRequestOptions: RequestOptions = getImageRequestOptions(imageCropType)

    // asBitmap makes the result a Bitmap, which is the type fadeInBitmapTarget accepts.
    val requestBuilder = Glide.with(imageView.context).asBitmap().load(this).apply(imageRequestOptions)
    requestBuilder.override(maxPixelDimension ?: Target.SIZE_ORIGINAL)

    placeholder?.let {
        requestBuilder.thumbnail(Glide.with(imageView.context).asBitmap().load(placeholder))
                .error(placeholder)
    }

    // Without maxPixelDimension the original size is requested, so the full-size bitmap is
    // decoded.
    requestBuilder.into(fadeInBitmapTarget(imageView, animation))
}

/**
 * A target tied to imageView, so a newer request for the view cancels this one: the bitmap is
 * shown with the fade-in animation when it arrives.
 */
private fun fadeInBitmapTarget(imageView: ImageView, animation: Animation?) =
    object : CustomViewTarget<ImageView, Bitmap>(imageView) {
        // The fade starts before the bitmap is set, so the new image appears under the running
        // animation.
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.startAnimation(animation)
            imageView.setImageBitmap(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {

        }

        override fun onResourceCleared(placeholder: Drawable?) {

        }
    }

/**
 * Decodes this Base64 text to bytes and lets Glide decode those bytes into imageView with a
 * cross-fade. Base64.decode throws IllegalArgumentException on text that is not valid Base64,
 * before any request starts.
 */
fun String.loadBase64Image(
        imageView: ImageView,
        imageCropType: ImageCropType = ImageCropType.None,
        @DrawableRes placeholder: Int? = null
) {
    val imageBytes = Base64.decode(this, Base64.DEFAULT)

    val imageRequestOptions: RequestOptions = getImageRequestOptions(imageCropType)
    // setCrossFadeEnabled(true) fades the old drawable out while the new one fades in, instead of
    // only drawing the new image over the old one.
    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

    // The placeholder is set on the options before they are applied to the request; the same
    // drawable is used on error.
    placeholder?.run {
        imageRequestOptions.placeholder(placeholder)
        imageRequestOptions.error(placeholder)
    }

    Glide.with(imageView.context)
            .load(imageBytes)
            .transition(withCrossFade(factory))
            .apply(imageRequestOptions)
            .into(imageView)
}

/**
 * Uses the same pipeline as loadBase64Image, and any rounding comes only from imageCropType, such
 * as ImageCropType.CircleCrop, because no other transformation is added here.
 */
fun String.loadBase64RoundedImage(
        imageView: ImageView,
        imageCropType: ImageCropType = ImageCropType.None,
        @DrawableRes placeholder: Int? = null
) {
    val imageBytes = Base64.decode(this, Base64.DEFAULT)

    val imageRequestOptions: RequestOptions = getImageRequestOptions(imageCropType)
    placeholder?.run {
        imageRequestOptions.placeholder(placeholder)
        imageRequestOptions.error(placeholder)
    }

    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    Glide.with(imageView.context)
            .load(imageBytes)
            .transition(withCrossFade(factory))
            .apply(imageRequestOptions)
            .into(imageView)
}


/**
 * Runs an in-memory bitmap through Glide so that the crop options and the fade-in target apply to
 * it; Target.SIZE_ORIGINAL keeps its own dimensions instead of fitting it to the view.
 */
fun Bitmap.loadImage(
        imageView: ImageView,
        imageCropType: ImageCropType = ImageCropType.None,
        @DrawableRes placeholder: Int? = null,
) {
    val animation = loadFadeInAnimation(imageView)

    val imageRequestOptions: RequestOptions = getImageRequestOptions(imageCropType)

    placeholder?.run {
        imageRequestOptions.placeholder(placeholder)
        imageRequestOptions.error(placeholder)
    }

    Glide.with(imageView.context)
            .asBitmap()
            .load(this)
            .apply(imageRequestOptions)
            .override(Target.SIZE_ORIGINAL)
            .into(fadeInBitmapTarget(imageView, animation))
}

/**
 * Works like the other Bitmap overload, but also sets the compression format and quality that
 * Glide's bitmap encoder uses if it writes the result to its disk cache; encodeQuality runs from 0
 * to 100.
 */
fun Bitmap.loadImage(
        imageView: ImageView,
        imageCropType: ImageCropType = ImageCropType.None,
        @DrawableRes placeholder: Int? = null,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        encodeQuality: Int = 90
) {
    val animation = loadFadeInAnimation(imageView)

    val imageRequestOptions: RequestOptions = getImageRequestOptions(imageCropType)
    placeholder?.run {
        imageRequestOptions.placeholder(placeholder)
        imageRequestOptions.error(placeholder)
    }

    Glide.with(imageView.context)
            .asBitmap()
            .load(this)
            .encodeFormat(compressFormat)
            .encodeQuality(encodeQuality)
            .apply(imageRequestOptions)
            .override(Target.SIZE_ORIGINAL)
            .into(fadeInBitmapTarget(imageView, animation))
}

/**
 * Loads the platform fade_in animation, and the listener clears it from the view when it ends so
 * that no finished animation stays attached.
 */
fun loadFadeInAnimation(imageView: ImageView): Animation? {
    val animation = AnimationUtils.loadAnimation(imageView.context, android.R.anim.fade_in)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            imageView.clearAnimation()
        }
    })
    return animation
}

/**
 * Decodes Base64 text through Glide at the original size and passes the bitmap to onImageReady on
 * the main thread. The callback runs only on success, and nothing is called when the load fails.
 */
fun String.getBitmapFromBase64(context: Context, onImageReady: (bitmap: Bitmap) -> Unit) {
    val imageBytes = Base64.decode(this, Base64.DEFAULT)
    Glide.with(context)
            .asBitmap()
            .load(imageBytes)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onImageReady(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
}

/**
 * Returns a new ARGB_8888 bitmap of the same size in which only the largest centred circle of this
 * bitmap is drawn, and pixels outside the circle stay transparent. For a 200 by 100 bitmap the
 * circle is centred at (100, 50) with radius 50, and integer halving puts the centre of a bitmap
 * 101 pixels wide at 50.
 */
fun Bitmap.getBitmapClippedCircle() : Bitmap {
    val width: Int = this.width
    val height: Int = this.height
    val convaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val convaPath = Path()
    convaPath.addCircle(
        (width / 2).toFloat(),
        (height / 2).toFloat(),
        (Math.min(width, height) / 2).toFloat(),
        Path.Direction.CCW
    )
    // Clipping before drawing limits the draw to the circle; this bitmap must not be a hardware
    // bitmap, because a software Canvas cannot draw one.
    val convaBitmapcanvas = Canvas(convaBitmap)
    convaBitmapcanvas.clipPath(convaPath)
    convaBitmapcanvas.drawBitmap(this, 0f, 0f, null)
    return convaBitmap
}

/**
 * Returns the bitmap that a BitmapDrawable already holds, or renders any other drawable, such as a
 * vector, into a new bitmap at its intrinsic size. It returns null when the resource resolves to
 * no drawable.
 */
fun Context.getBitmapFromDrawable(@DrawableRes drawableRes: Int): Bitmap? {
    val drawable = ResourcesCompat.getDrawable(this.resources, drawableRes, this.theme)

    if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }

    if (drawable == null) return null

    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Bounds must be set before draw, otherwise the drawable draws into an empty rectangle.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Decodes the URI synchronously with ImageDecoder, so it blocks the caller and needs API 28. The
 * software allocator returns a bitmap that a software Canvas can draw, as getBitmapClippedCircle
 * does.
 */
fun Context.getBitmapFromUri(imageUri: Uri): Bitmap {
    val source = ImageDecoder.createSource(this.contentResolver, imageUri)
    return ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}

/**
 * Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes; JPEG has no alpha
 * channel, so transparent pixels are not preserved. Base64.DEFAULT inserts line breaks, which
 * Base64.decode with DEFAULT in the loaders accepts.
 */
fun Bitmap.toBase64(): String {
    val baos = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    val imageBytes: ByteArray = baos.toByteArray()
    return Base64.encodeToString(imageBytes, Base64.DEFAULT)
}

/**
 * Builds a new RequestOptions on each call, so a placeholder that one loader sets does not carry
 * into another request; None applies no transformation.
 */
private fun getImageRequestOptions(imageCropType: ImageCropType): RequestOptions {
    return when (imageCropType) {
        ImageCropType.None -> RequestOptions()
        ImageCropType.CenterCrop -> RequestOptions().centerCrop()
        ImageCropType.CircleCrop -> RequestOptions().circleCrop()
        ImageCropType.CenterInside -> RequestOptions().centerInside()
    }
}
