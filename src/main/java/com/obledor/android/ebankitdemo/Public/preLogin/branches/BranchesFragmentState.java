package com.obledor.android.ebankitdemo.Public.preLogin.branches;

import state.BranchesViewState;

/**
 * Pairs a fragment with a view state. Both references are fixed at construction.
 */
public final class BranchesFragmentState {
    public final BranchesFragment fragment;
    public final BranchesViewState state;

    public BranchesFragmentState(BranchesFragment fragment, BranchesViewState state) {
        this.fragment = fragment;
        this.state = state;
    }
}
