/*
 * Immutable pair of a BranchesFragment and its BranchesView$$State, both fixed in the constructor.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.branches;

import com.obledor.android.core.features.views.branches.BranchesView$$State;

public final class BranchesFragmentState {
    public final BranchesFragment fragment;
    public final BranchesView$$State state;

    public BranchesFragmentState(BranchesFragment fragment, BranchesView$$State state) {
        this.fragment = fragment;
        this.state = state;
    }
}
