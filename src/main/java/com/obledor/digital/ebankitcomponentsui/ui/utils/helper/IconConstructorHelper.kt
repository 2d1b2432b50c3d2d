/*
 * Renders a circular avatar bitmap that shows up to two uppercase initials taken from a string. A
 * style resource supplies the size, text size, text colour and font. The initials' character codes
 * pick one of six decorative theme colour attributes, which fills the background before the text
 * is centred and the bitmap is clipped to a circle. The JVM-named wrapper just delegates to the
 * String extension.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapClippedCircle
import com.google.android.material.color.MaterialColors

class IconConstructorHelper {

  companion object {

    private const val TAG = "IconConstructorHelperClass"

    @JvmName("generateInitialsIconFromText")
    fun generateInitialsIcon(text: String, context: Context, imageHelperGenerateIconStyle: Int = R.style.LargeIconConstructor): Bitmap =
      text.generateInitialsIcon(context, imageHelperGenerateIconStyle)

    fun String.generateInitialsIcon(context: Context, imageHelperGenerateIconStyle: Int = R.style.LargeIconConstructor) : Bitmap {
      // Every value is read before arr.recycle() below; attributes the style leaves out fall back
      // to 60x60 px, 33f text size and white text.
      val arr = context.obtainStyledAttributes(imageHelperGenerateIconStyle, R.styleable.imageHelperStyle)
      val w = arr.getDimensionPixelSize(R.styleable.imageHelperStyle_android_width, DEFAULT_WIDTH)
      val h = arr.getDimensionPixelSize(R.styleable.imageHelperStyle_android_height, DEFAULT_HEIGHT)
      val textSize = arr.getDimension(R.styleable.imageHelperStyle_android_textSize, DEFAULT_TEXT_SIZE)
      val textColor = arr.getColor(R.styleable.imageHelperStyle_android_textColor, Color.WHITE)
      val fontFamilyId = arr.getResourceId(R.styleable.imageHelperStyle_fontFamily, 0)
      val fontStyle = arr.getInt(R.styleable.imageHelperStyle_android_fontStyle, Typeface.NORMAL)
      // A resource id of 0 means no font family was set, so a null family gives the default
      // typeface in the requested style.
      val typeface = Typeface.create(if (fontFamilyId != 0) ResourcesCompat.getFont(context, fontFamilyId) else null, fontStyle)
      arr.recycle()
      val text = getInitialsFromText(this)
      val backgroundColor = getDecorativeColorFromTextModifiers(text)
      val paint = Paint()
      val text_paint = Paint()
      val bounds = Rect(0, 0, w, h)

      // RGB_565 has no alpha channel, so the square stays opaque until getBitmapClippedCircle is
      // applied.
      val bitmap: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
      val canvas = Canvas(bitmap)
      paint.style = Paint.Style.FILL_AND_STROKE
      paint.isAntiAlias = true
      // backgroundColor is a theme attribute id, not a colour, so it is resolved against the
      // context's theme, with yellow as the fallback.
      paint.color = MaterialColors.getColor(context, backgroundColor, Color.YELLOW)
      canvas.drawPaint(paint)

      text_paint.color = textColor
      text_paint.textAlign = Paint.Align.LEFT
      text_paint.isAntiAlias = true
      text_paint.textSize = textSize
      text_paint.typeface = typeface

      // The canvas size is captured here because getTextBounds below overwrites bounds with the
      // measured text box.
      val height = bounds.height()
      val width = bounds.width()

      text_paint.getTextBounds(text, 0, text.length, bounds)
      // Centring example on a 60x60 canvas with text bounds left=2, top=-24, right=42, bottom=0: x
      // = 30-20-2 = 8 and baseline y = 30+12-0 = 42.
      canvas.drawText(
        text,
        width / 2f - bounds.width() / 2f - bounds.left,
        height / 2f + bounds.height() / 2f - bounds.bottom,
        text_paint
      )

      return bitmap.getBitmapClippedCircle()
    }

    fun getInitialsFromText(text: String): String {
      var initials = ""
      //Collapse whitespace runs into single spaces before splitting into words
      return try {
        // Surrounding whitespace is trimmed first, so " Ann Lee " gives "AL"; blank text yields an
        // empty word, so it[0] throws and the catch returns "".
        text.trim().replace("\\s+".toRegex(), " ").split(' ').forEach {
          initials += it[0].toString().uppercase()
        }
        // Only the first two initials are kept, so "Mary Ann Lee" gives "MA".
        if (initials.length > 1) {
          "${initials[0]}${initials[1]}"
        } else {
          initials
        }
      } catch (e: Exception) {
        initials
      }
    }

    fun getDecorativeColorFromTextModifiers(text: String): Int {
      val codeSum = text.fold(0) { sum, element ->
        sum + element.code
      }
      val listOfColors = listOf(R.attr.colorDecorativeOne, R.attr.colorDecorativeTwo, R.attr.colorDecorativeThree, R.attr.colorDecorativeFour, R.attr.colorDecorativeFive, R.attr.colorDecorativeSix)
      // A remainder r maps to index r-1, and a remainder of 0 maps to 5. For "AL", 65+76 = 141,
      // 141 mod 6 = 3, so index 2 (colorDecorativeThree) is used; an empty string sums to 0 and
      // gets colorDecorativeSix.
      val index = codeSum.mod(MODIFIERS_NUMBER).let {
        if (it == 0) MODIFIERS_NUMBER - 1
        else it - 1
      }
      return listOfColors[index]
    }

    private const val MODIFIERS_NUMBER = 6
    private const val DEFAULT_HEIGHT = 60
    private const val DEFAULT_WIDTH = 60
    private const val DEFAULT_TEXT_SIZE = 33f
  }
}
