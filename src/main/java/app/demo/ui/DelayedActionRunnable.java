package app.demo.ui;

import decode.Decoder;

import android.hardware.Camera;
import android.widget.Toast;

import camera.CameraHandler;
import camera.CameraSession;

import dispatch.Dispatcher;

import messages.Message;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Runs one of several deferred actions selected by the action code.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public final Object payload;

    public DelayedActionRunnable(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object o = this.target;
        switch (action) {
            case 0 -> {
                LoadingSubmitState state = (LoadingSubmitState) o;
                SurveyResult data = (SurveyResult) payload;
                // Only the exact value "true" counts as success. Any other value, including an
                // empty one, ends in ERROR. The toast follows the state change.
                if (data.value.equals("true")) {
                    state.changeState(SubmitPresenter.State.SUCCESS);
                } else {
                    state.changeState(SubmitPresenter.State.ERROR);
                }
                Toast.makeText(state.fragment.getContext(), "Data Submitted: \n" + data, Toast.LENGTH_LONG).show();
            }
            case 1 -> {
                CameraHandler holder = ((CameraSession) o).manager;
                Camera camera = holder.camera;
                // Skipped when no camera is held or preview is stopped. Otherwise the relay
                // delivers one preview frame to the given decoder callback.
                if (camera != null && holder.previewing) {
                    CameraHandler.PreviewRelay relay = holder.previewRelay;
                    relay.callback = (Decoder.FrameCallback) payload;
                    camera.setOneShotPreviewCallback(relay);
                }
            }
            default -> {
                Dispatcher dispatcher = (Dispatcher) o;
                // Any other action code treats target as a Dispatcher and payload as its Message.
                dispatcher.handle((Message) payload);
            }
        }
    }
}
