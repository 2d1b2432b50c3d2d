/*
 * Backs a ViewPager2 with one ProductsOverviewChartFragment page per product, and hands both click
 * callbacks unchanged to every page it builds.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.chart.ProductsOverviewChartFragment

internal class ProductsOverviewPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val accounts: List<Product>,
    private var clickListener: ((String, String) -> Unit),
    private var moreOptionsClickListener: ((String) -> Unit)

) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count follows the list given at construction, and that list is never replaced here,
     * so new data needs a new adapter.
     */
    override fun getItemCount(): Int = accounts.size

    override fun createFragment(position: Int): Fragment {
    // The position indexes accounts directly, so it relies on the pager asking only for positions
    // below getItemCount.
    return ProductsOverviewChartFragment.newInstance(accounts[position],clickListener, moreOptionsClickListener)
  }


}
