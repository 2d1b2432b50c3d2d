/*
 * Requests the next page when the list comes to rest at its bottom or an orchestrator page reports
 * reaching BOTTOM. Both paths are guarded by isLoading and isLastPage.
 */
package com.obledor.digital.ebankitcoreui.utils.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorPagePosition
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

abstract class PaginationScrollListener(var layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener(), OrchestratorStepBaseFragment.OrchestratorPageScroll {

    /**
     * Set to true right after each load request; the subclass must set it back to false, or no
     * further page is requested.
     */
    open var isLoading = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (!isLoading && !isLastPage) {
            // canScrollVertically(1) is false once nothing lies below, and waiting for idle keeps
            // a request from firing mid-fling.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreItems()
                isLoading = true
            }
        }
    }

    abstract fun loadMoreItems()

    abstract val isLastPage: Boolean

    override fun onPagePositionReached(position: OrchestratorPagePosition) {
        if (position == OrchestratorPagePosition.BOTTOM) {
            if (!isLoading && !isLastPage) {
                loadMoreItems()
                isLoading = true
            }
        }
    }
}
