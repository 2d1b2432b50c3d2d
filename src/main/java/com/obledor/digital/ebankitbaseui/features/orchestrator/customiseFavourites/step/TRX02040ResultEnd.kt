/*
 * Declares an empty result body type that extends BaseBody.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody

class TRX02040ResultEnd : BaseBody
