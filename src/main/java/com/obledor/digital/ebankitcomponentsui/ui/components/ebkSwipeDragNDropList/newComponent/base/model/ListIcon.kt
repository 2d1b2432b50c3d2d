/*
 * Holds an optional Base64 image, an optional drawable resource id and accessibility text, and
 * draws them into an ImageView. loadIcon prefers the Base64 string over the resource id. For the
 * Base64 string, iconClip picks either the circle-crop loader or a plain bitmap decode. After
 * loading, the method sets the view's visibility and content description in every case.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapClippedCircle
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

open class ListIcon(
    var base64: String? = null,
    var resourceId: Int? = null,
    var accessibilityText: String? = null,
    var iconClip: IconClip = IconClip.Circle
) : Serializable {
    open fun loadIcon(context : Context, imageView: ImageView){
        when (iconClip) {
            IconClip.Circle -> {
                // When a Base64 string is present, the resource id is only handed to the rounded
                // loader and is never set on the view directly here.
                base64?.let{
                    imageView.apply {it.loadBase64RoundedImage(this, ImageCropType.CircleCrop, resourceId)}
                }?: kotlin.run {
                    resourceId?.let {
                        imageView.setImageResourceAndTag(it)
                    }
                }
            }

            IconClip.None -> {
                // Unlike the Circle branch, this path ignores the resource id whenever a Base64
                // string exists.
                base64?.let { imageBase64 ->
                    imageBase64.getBitmapFromBase64(context) { bitmap ->
                        imageView.setImageBitmap(bitmap)
                    }
                }?: kotlin.run {
                    resourceId?.let {
                        imageView.setImageResourceAndTag(it)
                    }
                }
            }
        }
        imageView.apply {
            // With neither source set the view is GONE, which matches the isVisible test below.
            visibility = if (base64 == null && resourceId == null) View.GONE else View.VISIBLE
            contentDescription = accessibilityText
        }
    }
    val isVisible
        get() = base64 != null || resourceId != null

    enum class IconClip {
        Circle,
        None
    }
}
