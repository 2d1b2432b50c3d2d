/*
 * Colors source snippets read from an asset and shows them in a TextView. addPaintedTextToTextView
 * loads the text with getJsonDataFromAsset and picks a painter from the file name's prefix. Each
 * painter splits the snippet on "\r\n" and finds each line's offset in the whole text with
 * indexOf. It then attaches ForegroundColorSpan ranges whose colors come from resources resolved
 * against the context theme. If any step throws, the painter returns null, and the caller assigns
 * that null as the text.
 */
package com.obledor.digital.ebankituisamples.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.obledor.digital.ebankitcore.util.getJsonDataFromAsset
import com.obledor.digital.ebankituisamples.R

/**
 * The TextView is left unchanged when the asset read yields null or the name starts with neither
 * "xml" nor "kotlin". The prefix checks are case-sensitive, and "xml" is tested first.
 */
fun addPaintedTextToTextView(context: Context, codeSnippetFileName: String, textView: TextView){
    getJsonDataFromAsset(context, codeSnippetFileName)?.let {
        when {
            codeSnippetFileName.startsWith("xml") -> {
                textView.text = paintCodeSnippetXml(context, it)
            }
            codeSnippetFileName.startsWith("kotlin")->{
                textView.text = paintCodeSnippetKotlin(context, it)
            }
        }
    }
}

/**
 * Lines containing "<" are colored whole in viewTagColor. Every other line is treated as an
 * attribute line of the form "prefix:name=value". The part before the first ":" gets bindingColor,
 * the "=" plus value gets stringColor, and a "/>" on the line gets viewTagColor.
 */
private fun paintCodeSnippetXml(context: Context, codeSnippet: String): SpannableString? {
    try{
        val codeSnippetSpanned = SpannableString(codeSnippet)
        // Only "\r\n" separates lines, so a snippet with bare "\n" endings is handled as one
        // single line.
        val strArray = codeSnippet.split("\r\n")
        var charStartIndex: Int
        var charEndIndex: Int
        strArray.forEach {
            if(it.contains("<")){
                // indexOf finds the first occurrence of the line text in the whole snippet. If two
                // lines are identical, both color that first copy and the later copy stays plain.
                charStartIndex = codeSnippetSpanned.indexOf(it)
                charEndIndex = charStartIndex+ it.length
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.viewTagColor,
                            context.theme
                        )
                    ),
                    charStartIndex,
                    charEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }else{
                // An empty line, or one lacking ":" or "=", makes splitString[1] or valueArray[1]
                // throw IndexOutOfBoundsException. The catch turns that into a null result for the
                // whole snippet.
                val splitString = it.split(":")
                charStartIndex = codeSnippetSpanned.indexOf(it)
                charEndIndex = charStartIndex+ splitString[0].length
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.bindingColor,
                            context.theme
                        )
                    ),
                    charStartIndex,
                    charEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                val valueArray = splitString[1].split("=")
                // For example, take the line `android:text="hi"` at offset 0. "android" (0..7)
                // gets bindingColor. The value `"hi"` is found at 13, and the -1 moves the start
                // to 12, the "=". The end is 12+4+1=17, the line's end.
                charStartIndex =codeSnippetSpanned.indexOf(valueArray[1], charStartIndex)-1
                charEndIndex = charStartIndex+valueArray[1].length+1
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.stringColor,
                            context.theme
                        )
                    ),
                    charStartIndex,
                    charEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                if(it.contains("/>")){
                    // The search starts at this line, so it colors the "/>" on this line.
                    charStartIndex = codeSnippetSpanned.indexOf("/>", codeSnippetSpanned.indexOf(it))
                    // The 2 is the length of "/>".
                    charEndIndex = charStartIndex+2
                    codeSnippetSpanned.setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.viewTagColor,
                                context.theme
                            )
                        ),
                        charStartIndex,
                        charEndIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return codeSnippetSpanned
    }catch (ex: Exception){
        // Any exception, such as an index out of range or span bounds outside the text, discards
        // all coloring for the snippet.
        return null
    }
}

/**
 * Each line first gets its first quoted string colored in stringColor, quotes included. It is then
 * checked again: a line starting with "import" gets the keyword in importColor. Otherwise the line
 * is split on ".", and the text before the first dot gets bindingColor. With two or more dots, the
 * segment after the first dot gets bindingColor too.
 */
private fun paintCodeSnippetKotlin(context: Context, codeSnippet: String): SpannableString? {
    try{
        val codeSnippetSpanned = SpannableString(codeSnippet)
        val strArray = codeSnippet.split("\r\n")
        var charStartIndex: Int
        var charEndIndex: Int
        strArray.forEach {
            if(it.contains("\"")){
                val splitString = it.split("\"")
                charStartIndex = codeSnippetSpanned.indexOf(it)
                // This searches for the text between the first two quotes, starting from the
                // line's offset. Example: `val s = "ab"` finds "ab" at 9, and the end is 9+2+1=12.
                // The span then runs from 8 (the opening quote, via the -1 below) to 12, which is
                // just past the closing quote.
                charStartIndex = codeSnippetSpanned.indexOf(splitString[1], charStartIndex)
                charEndIndex = charStartIndex+ splitString[1].length+1
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.stringColor,
                            context.theme
                        )
                    ),
                    charStartIndex-1,
                    charEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Dots inside quoted strings are counted too, so they change which branch below a line
            // takes.
            val splitStringImport = it.split(".")
            if(it.startsWith("import")){
                val splitImport = it.split("import")
                if(splitImport.size >1){
                    // Each pass computes the same range at the line's start, so every iteration
                    // colors the same six characters.
                    splitImport.forEach { _ ->
                        charStartIndex = codeSnippetSpanned.indexOf(it)
                        // 6 is the length of "import".
                        charEndIndex = charStartIndex+6
                        codeSnippetSpanned.setSpan(
                            ForegroundColorSpan(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.importColor,
                                    context.theme
                                )
                            ),
                            charStartIndex,
                            charEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }else{
                    charStartIndex = codeSnippetSpanned.indexOf("import")
                    charEndIndex = charStartIndex+6
                    codeSnippetSpanned.setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.importColor,
                                context.theme
                            )
                        ),
                        charStartIndex,
                        charEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }else if(splitStringImport.size==2){
                // With exactly one dot, only the receiver is colored, for example "binding" in
                // "binding.root".
                charStartIndex = codeSnippetSpanned.indexOf(it)
                charEndIndex = charStartIndex+splitStringImport[0].length
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.bindingColor,
                            context.theme
                        )
                    ),
                    charStartIndex,
                    charEndIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }else if(splitStringImport.size>2){
                charStartIndex = codeSnippetSpanned.indexOf(it)
                charEndIndex = charStartIndex+splitStringImport[0].length
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.bindingColor,
                            context.theme
                        )
                    ),
                    charStartIndex,
                    charEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                // This step relies on charStartIndex still holding the line start set above.
                // Example: in "binding.title.text = x", the first span is 0..7. This one starts at
                // 0+7+1=8 and ends at 8+5=13, covering "title".
                charStartIndex = charStartIndex+splitStringImport[0].length+1
                charEndIndex = charStartIndex +splitStringImport[1].length
                codeSnippetSpanned.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.bindingColor,
                            context.theme
                        )
                    ),
                    charStartIndex,
                    charEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return codeSnippetSpanned
    }catch (ex: Exception){
        // As in the XML painter, any exception yields null instead of a partly colored snippet.
        return null
    }
}
