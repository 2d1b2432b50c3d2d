/*
 * Enumerates the two vertical placements, top or bottom, an area can take.
 */
package com.obledor.digital.ebankitcoreui.components.base.objects

enum class AreaPosition{TOP, BOTTOM}
