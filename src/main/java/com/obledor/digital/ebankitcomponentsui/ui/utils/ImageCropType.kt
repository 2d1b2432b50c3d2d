/*
 * Names the image crop modes a component can pick, including None.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

enum class ImageCropType {
    None,
    CenterCrop,
    CircleCrop,
    CenterInside
}
