/*
 * Event carrying an optional bitmap and optional text as one pair.
 */
package com.obledor.digital.ebankitbaseui.events

import android.graphics.Bitmap

class UpdateSwitchProfileHeaderEvent(val data: Pair<Bitmap?, String?>)
