package com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess;

import app.alert.ButtonClickListener;

import b4.r_2;

import com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import j3.h0_2;

import java.io.Serializable;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

/**
 * Each callback casts host to a different type. An instance built for one callback throws
 * ClassCastException if another callback is invoked. The fragment constructor serves the offer
 * pager.
 */
public final class SelectionHandler implements ItemClickListener, ButtonClickListener, r_2.a_2 {
    public final Serializable host;

    public SelectionHandler(BaseFragment fragment) {
        this.host = fragment;
    }

    public SelectionHandler(k3.b_2.a_2 source, h0_2 didSelectProvider) {
        this.host = didSelectProvider;
    }

    @Override
    public void onItemClicked(int position) {
        DashboardFirstAccessWidgetFragment.handleItemClicked((DashboardFirstAccessWidgetFragment) this.host, position);
    }

    @Override
    public void buttonClicked() {
        BranchesFragment.forwardGetBranches((BranchesFragment) this.host);
    }

    @Override
    public void b(Object target) {
        ((k3.b_2) target).c((h0_2) this.host);
    }
}
