package com.obledor.digital.ebankitcore.framework

import java.io.File

/**
 * Reads a device file line by line.
 */
object AssetLineReader {

    /**
     * The lines of the file at [path], or null when it is missing or cannot be read.
     */
    fun readLines(path: String): List<String>? =
        try {
            File(path).takeIf { it.canRead() }?.readLines()
        } catch (e: Exception) {
            null
        }
}
