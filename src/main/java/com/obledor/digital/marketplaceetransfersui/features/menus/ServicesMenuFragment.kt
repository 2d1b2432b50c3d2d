/*
 * Reuses the generic submenu screen, changing only the page identifier it reports.
 */
package com.obledor.digital.marketplaceetransfersui.features.menus

import com.obledor.digital.marketplacecoreui.submenus.GenericSubmenusFragment

class ServicesMenuFragment : GenericSubmenusFragment() {

    override var applicationPageId: String? = "1000"
}
