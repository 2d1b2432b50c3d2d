/*
 * Declares the two outcomes of loading release notes, a ReleaseNotesOutput or a message with an
 * ErrorObj, extending Moxy's MvpView directly.
 */
package com.obledor.android.core.features.views.releaseNotes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ReleaseNotesView, as ReleaseNotesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ReleaseNotesView extends MvpView {

    /**
     * Because this interface extends MvpView instead of BaseView, it includes none of the methods
     * BaseView declares.
     */
    void onGetReleaseNotesFailed(String message, ErrorObj errorObj);

    void onGetReleaseNotesSuccess(ReleaseNotesOutput response);
}
