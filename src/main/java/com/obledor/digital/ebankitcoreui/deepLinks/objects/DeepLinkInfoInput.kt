/*
 * An empty ServiceInput subtype that adds no fields of its own.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.objects

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput

class DeepLinkInfoInput : ServiceInput()
