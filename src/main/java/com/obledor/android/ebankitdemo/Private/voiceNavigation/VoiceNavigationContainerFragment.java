/*
 * Runs one voice command round. A tap on the microphone icon checks the audio permissions and then
 * toggles speech recognition. The top recognized phrase is lowercased, split into words and sent
 * with the known commands to the presenter. The presenter answers through the VoiceNavigationView
 * callbacks: a type 3 result is shown and spoken in place, and any other type is broadcast locally
 * before the screen closes through the close listener. The recognizer and text-to-speech managers
 * are created only after permissions pass, so the callbacks depend on that order.
 */
package com.obledor.android.ebankitdemo.Private.voiceNavigation;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.voiceNavigation.VoiceNavigationPresenter;
import com.obledor.android.core.features.views.voiceNavigation.VoiceNavigationView;
import com.obledor.android.core.model.input.VoiceNavigation.VoiceNavigationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;
import com.obledor.android.ebankitdemo.voiceModule.SpeechRecognizerManager;
import com.obledor.android.ebankitdemo.voiceModule.TextToSpeechManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import moxy.presenter.InjectPresenter;

public class VoiceNavigationContainerFragment extends com.obledor.android.ebankitdemo.baseComponents.BaseFragment implements SpeechRecognizerManager.OnResultListener, VoiceNavigationView {

    /**
     * Extra key under which a non-balance result travels in the local broadcast intent.
     */
    public static final String VOICE_RESULT_OBJECT = "voiceResultObject";

    /**
     * Identifies this component in the input sent to the presenter. It is the Class object's hash
     * code, so every instance in one process run shares it.
     */
    private static final Integer COMPONENT_TAG = VoiceNavigationContainerFragment.class.hashCode();
    /**
     * setCloseInterface must set this before a non-balance result arrives, because closeScreen
     * calls it without a null check.
     */
    private CloseDialogListener closeInterface;
    /**
     * Optional: when it is null, permission denials are dropped silently.
     */
    private PermissionsValidationListener permissionsValidationListener;

    private TextView voiceNavigationCommandTv;
    private TextView voiceNavigationPositiveAnswerTv;
    private TextView voiceNavigationNegativeAnswerTv;
    private ImageView voiceNavigationRecordingIconIv;
    private AVLoadingIndicatorView pulsator;

    private SpeechRecognizerManager mSpeechRecognizerManager;
    private TextToSpeechManager textToSpeechManager;

    private ArrayList<VoiceCommand> voiceCommands = new ArrayList<>();

    public static VoiceNavigationContainerFragment newInstance() {
        return new VoiceNavigationContainerFragment();
    }

    @InjectPresenter
    VoiceNavigationPresenter voiceNavigationPresenter;

    public void addPermissionsListener(PermissionsValidationListener permissionsValidationListener) {
        this.permissionsValidationListener = permissionsValidationListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate on configuration changes, so voiceCommands is filled
        // only once and the managers survive recreation.
        setRetainInstance(true);

        voiceCommands.addAll(getVoiceCommandsList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_navigation_container, container, false);

        voiceNavigationCommandTv = view.findViewById(R.id.voiceNavigationCommandTv);
        voiceNavigationPositiveAnswerTv = view.findViewById(R.id.voiceNavigationPositiveAnswerTv);
        voiceNavigationNegativeAnswerTv = view.findViewById(R.id.voiceNavigationNegativeAnswerTv);
        voiceNavigationRecordingIconIv = view.findViewById(R.id.voiceNavigationRecordingIconIv);
        pulsator = view.findViewById(R.id.pulsator);

        // Action 0 makes FragmentClickListener call forwardRecordingClick with this fragment.
        voiceNavigationRecordingIconIv.setOnClickListener(new FragmentClickListener(this, 0));

        TextView voiceNavigationHelpTv = view.findViewById(R.id.voiceNavigationHelpTv);
        // Stops any active recognition first, then asks the hosting dialog through a local
        // broadcast to switch to the command list.
        voiceNavigationHelpTv.setOnClickListener(v -> {
            stopListening();
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(VoiceNavigationDialogFragment.CHANGE_SCREEN_INTENT_FILTER));
            }
        });

        return view;
    }

    // Entry point for the recording icon's click listener
    public static void forwardRecordingClick(VoiceNavigationContainerFragment fragment, View view) {
        fragment.onRecordingIconClick(view);
    }

    private void onRecordingIconClick(View view) {

        // Clears the previous round's command text and answers before a new recording starts.
        voiceNavigationCommandTv.setVisibility(View.INVISIBLE);
        voiceNavigationPositiveAnswerTv.setVisibility(View.INVISIBLE);
        voiceNavigationNegativeAnswerTv.setVisibility(View.INVISIBLE);

        recordingClick();
    }

    /**
     * Stops recognition before the close listener dismisses the dialog, so the recognizer is not
     * left running.
     */
    private void closeScreen() {
        stopListening();
        closeInterface.onClose();
    }

    /**
     * From Android 13 on, READ_MEDIA_AUDIO is requested where older versions ask for READ_EXTERNAL_STORAGE.
     * The two branches are otherwise identical.
     */
    private void recordingClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new ValidatePermissions.Builder(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_AUDIO)
                    .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                        @Override
                        public void onMandatoryPermissionDenied(String message, List<String> missingPermissions) {
                            if (getPermissionsValidationListener() != null) {
                                // Only the first missing permission is reported, which requires
                                // the list to hold at least one entry.
                                getPermissionsValidationListener().onPermissionFailed(missingPermissions.get(0));
                            }
                        }

                        @Override
                        public void onPermissionsValid() {
                            // A fresh TextToSpeechManager is made on each successful check. It
                            // therefore exists before any balance answer can arrive, since answers
                            // only follow listening.
                            textToSpeechManager = new TextToSpeechManager(getActivity());
                            listening();
                        }
                    }).checkPermissions();
        } else {
            new ValidatePermissions.Builder(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                        @Override
                        public void onMandatoryPermissionDenied(String message, List<String> missingPermissions) {
                            if (getPermissionsValidationListener() != null) {
                                getPermissionsValidationListener().onPermissionFailed(missingPermissions.get(0));
                            }
                        }

                        @Override
                        public void onPermissionsValid() {
                            textToSpeechManager = new TextToSpeechManager(getActivity());
                            listening();
                        }
                    }).checkPermissions();
        }
    }

    public void setCloseInterface(CloseDialogListener closeInterface) {
        this.closeInterface = closeInterface;
    }

    private PermissionsValidationListener getPermissionsValidationListener() {
        return permissionsValidationListener;
    }

    /**
     * OnResultListener from SpeechRecognizerManager
     */

    @Override
    public void OnError(String err) {
        // Puts the mic back in its idle state. The error dialog appears only while the fragment is
        // attached to a context.
        pulsator.hide();
        voiceNavigationRecordingIconIv.setImageResource(R.drawable.ic_mic);
        if (getContext() != null) {
            showDialogTopErrorMessage(err);
        }
    }

    @Override
    public void OnResult(ArrayList<String> result) {

        // Speech Recognition response
        String firstResult = result.get(0).toLowerCase();

        // Only the top candidate (index 0, which must exist) is used. For example, "Show My
        // Balance" becomes the words show, my and balance, while a double space would produce an
        // empty word.
        String[] firstResultArray = firstResult.split(" ");
        ArrayList<String> speechWords = new ArrayList<>();
        Collections.addAll(speechWords, firstResultArray);

        // animations
        pulsator.hide();
        // The mic returns to idle and the heard text is shown. The words, the full command list
        // and COMPONENT_TAG then go to the presenter, which does the matching.
        voiceNavigationRecordingIconIv.setImageResource(R.drawable.ic_mic);
        voiceNavigationCommandTv.setText(firstResult);
        voiceNavigationCommandTv.setVisibility(View.VISIBLE);

        // Create object with command data
        VoiceNavigationInput input = new VoiceNavigationInput(COMPONENT_TAG, null, speechWords, voiceCommands);
        // ask the presenter to resolve the command
        voiceNavigationPresenter.getVoiceNavigationResultObject(input);
    }

    /**
     * Listeners from VoiceNavigationView
     */

    @Override
    public void onVoiceNavigationServiceFailed(String error, ErrorObj errorObj) {
        // A failed service call only shows the error. The mic was already reset when the result
        // arrived.
        showDialogTopErrorMessage(error);
    }

    @Override
    public void onVoiceNavigationSuccess(VoiceNavigationResult voiceNavigationResults) {
        // type 3 is a balance answer that is shown and spoken here
        if (voiceNavigationResults.getType() != 3) {
            // The broadcast is skipped when the fragment is detached, but the screen still closes.
            // Receivers of voiceResultIntentFilter read the result under VOICE_RESULT_OBJECT.
            if (getActivity() != null) {
                Intent intent = new Intent("voiceResultIntentFilter");
                intent.putExtra(VOICE_RESULT_OBJECT, voiceNavigationResults);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }

            closeScreen();

        } else {
            // The spoken and shown text is the explanatory message, then the amount, then the
            // currency, separated by spaces. For example, the message, 120.5 and EUR give
            // "<message> 120.5 EUR".
            String balance = getString(R.string.account_balance_explanatory_message) +
                    " " + voiceNavigationResults.getAmount() +
                    " " + voiceNavigationResults.getCurrency();

            voiceNavigationPositiveAnswerTv.setText(balance);
            voiceNavigationPositiveAnswerTv.setVisibility(View.VISIBLE);

            // Set in onPermissionsValid before listening began, so it is present when a balance
            // answer comes back.
            textToSpeechManager.speak(balance);
        }
    }

    @Override
    public void onVoiceNavigationInvalidCommand() {
        // An invalid command is shown inline in the negative answer label. The favourite and main
        // account cases below use a top warning dialog instead.
        voiceNavigationNegativeAnswerTv.setText(getResources().getString(R.string.voice_invalid_command_message));
        voiceNavigationNegativeAnswerTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVoiceNavigationInvalidFavourite() {
        showDialogTopWarningMessage(getResources().getString(R.string.voice_no_favourit_field_message));
    }

    @Override
    public void onVoiceNavigationNoMainAccount() {
        showDialogTopWarningMessage(getResources().getString(R.string.voice_no_main_account_field_message));
    }

    /**
     * permissions validation listener
     */

    public interface PermissionsValidationListener {
        /**
         * Receives the name of the first mandatory permission that was denied.
         */
        void onPermissionFailed(String missingPermission);
    }

    /**
     * Speech Recognizer activation/deactivation
     */

    private void listening() {

        // The recognizer is created once and reused. Registering this fragment as its listener
        // routes OnResult and OnError here.
        if (mSpeechRecognizerManager == null) {
            mSpeechRecognizerManager = new SpeechRecognizerManager(getActivity());
            mSpeechRecognizerManager.setOnResultListener(this);
        }

        // Tapping while listening stops recognition and otherwise starts it, so the mic icon works
        // as a toggle.
        if (mSpeechRecognizerManager.isListening()) {
            stopListening();
        } else {
            startListening();
        }
    }

    private void startListening() {

        // Does nothing when no recognizer exists or one is already listening, which prevents a
        // second start.
        if (mSpeechRecognizerManager != null && !mSpeechRecognizerManager.isListening()) {

            // start animation while listening
            Animation startRecordingIconAnimation = AnimationUtils.loadAnimation(pulsator.getContext(), android.R.anim.fade_in);
            pulsator.startAnimation(startRecordingIconAnimation);
            pulsator.setVisibility(View.VISIBLE);
            voiceNavigationRecordingIconIv.setImageResource(R.drawable.ic_mic_active);

            mSpeechRecognizerManager.startListening();
        }
    }

    private void stopListening() {

        // Does nothing when no recognizer exists yet or it is idle, so the help label and
        // closeScreen can call it at any point.
        if (mSpeechRecognizerManager != null && mSpeechRecognizerManager.isListening()) {

            pulsator.hide();
            voiceNavigationRecordingIconIv.setImageResource(R.drawable.ic_mic);
            mSpeechRecognizerManager.stopListening();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
