/*
 * Holds a single filename string as a read-only property.
 */
package com.obledor.digital.ebankitcore.readJsonFiles.inputs

class ReadJsonInput(val filename: String)
