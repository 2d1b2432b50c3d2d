/*
 * Registers a dashboard widget whose content is a ProductsOverviewWidgetFragment, built once when
 * the widget is constructed.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

class ProductsOverviewWidget(
    override val minimumHeight: Int,
    productTypeToDisplay: Int = IProductType.CurrentAccount.id
) : DashboardWidget<ProductsOverviewWidgetViewModel> {

    /**
     * No accounts are supplied here, and the fragment receives only the product type id, which
     * defaults to the current-account id.
     */
    override val fragment: BaseFragment<ProductsOverviewWidgetViewModel> =
        ProductsOverviewWidgetFragment.newInstance(accounts = null, productTypeToDisplay = productTypeToDisplay)
}
