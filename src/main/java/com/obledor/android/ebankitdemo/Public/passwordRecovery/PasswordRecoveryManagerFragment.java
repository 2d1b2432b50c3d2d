/*
 * Hosts a three-step password recovery flow in a child fragment container and relays network
 * requests between the step fragments and two presenters. The step classes sit in pages, pageIndex
 * is a stack of visited positions, and fragments holds the live step instances; forward moves push
 * onto both stacks and previousPage pops both. Steps call request methods that wrap the stored
 * username and COMPONENT_TAG into an input and pass it to a presenter. The presenter's view
 * callbacks then forward each outcome to whatever ResponseManagerResult listener a step registered
 * through the setters. The username must be set before any request that uses it.
 */
package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter;
import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class PasswordRecoveryManagerFragment extends BaseFragment implements PasswordRecoveryView, UserLoginQuestionsView {

    /**
     * Tags every input this screen builds; Class does not override hashCode, so the value is fixed
     * within one process but can differ between launches.
     */
    public static final int COMPONENT_TAG = PasswordRecoveryManagerFragment.class.hashCode();

    /**
     * Stack of positions into pages for the visited steps, with the current step last; onCreate
     * seeds it with 0.
     */
    private List<Integer> pageIndex = new ArrayList<>();
    private List<Class<? extends BaseFragment>> pages = new ArrayList<>();
    /**
     * Step instances added to the container, in visit order; the last one is the visible step.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    private String username;
    /**
     * Filled only by onGetUserLoginQuestionsSuccess, and only when a questions listener is
     * registered.
     */
    private ResponseUserLoginQuestions responseUserLoginQuestions;

    /**
     * Package-visible so the presenters binder can assign it; it is null until that binding has
     * run.
     */
    @InjectPresenter
    PasswordRecoveryPresenter recoveryPresenter;
    @InjectPresenter
    UserLoginQuestionsPresenter loginQuestionsPresenter;


    /**
     * Listeners set by the step fragments; each view callback forwards only to a non-null
     * listener, so a result that arrives with no listener set is dropped.
     */
    private ResponseManagerResult<ResponseIdentityKeys> getIdentityKeysResult;
    private ResponseManagerResult<ResponseValidateRecoverUser> validateRecoverUserResult;
    private ResponseManagerResult<Boolean> validateRecoverQuestionsResult;
    private ResponseManagerResult<PasswordRecoveryOutput> onPasswordRecoverResult;
    private ResponseManagerResult<ResponseUserLoginQuestions> userLoginManagerResult;

    public PasswordRecoveryManagerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_password_recovery_manager, container, false);
    }

    @Override
    public boolean onBackPressed() {
        // Reports the press as handled even when goBack does nothing, as happens outside a
        // LoginActivity at the first or last step.
        goBack();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageData pageData = getPageData();

        //Add classes
        pages.add(PasswordRecoveryStep1Fragment.class);
        pages.add(PasswordRecoveryStep2Fragment.class);
        pages.add(PasswordRecoveryStep3Fragment.class);

        // Seeds the position stack so nextPage and goBack always have a current position to read.
        pageIndex.add(0);

        // If the first step cannot be created, the failure is logged with empty text and the
        // container stays empty, but the window and toolbar setup below still runs.
        try {

            BaseFragment fragment = pages.get(0).newInstance();
            fragment.setPageData(pageData);
            fragments.add(fragment);

            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } catch (Exception ex) {
            Log.e("", "");
        }

        // Gives the status bar the screen color with dark icons and leaves fullscreen; onDestroy
        // restores the color and the icon flag.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getActivity().getColor(R.color.status_bar));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backBlack, PasswordRecoveryManagerFragment.this::onBackClick);
                setActionBarTitle(getString(R.string.password_recovery_title));
            }

        }
    }

    private void onBackClick(View view) {

        goBack();

    }


    /** Accessor the click listeners call. */

    public static void onBackClick(PasswordRecoveryManagerFragment screen, View view) {

        // Static entry point that delegates to the private instance handler.
        screen.onBackClick(view);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null) {
            BaseActivity.setStatusBarColor(getActivity());

            View decorView = getActivity().getWindow().getDecorView();
            // Clears only the light-status-bar bit and keeps every other visibility flag as it
            // was.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static PasswordRecoveryManagerFragment newInstance() {

        return new PasswordRecoveryManagerFragment();
    }


    public void nextPage() {

        hideKeyboard();
        // Reads the current position from the top of the stack; the cast unboxes the Integer.
        int currentPageIndex = (Integer) FragmentTransactionUtils.getFromEnd(1, pageIndex);
        int nextPageIndex = currentPageIndex + 1;

        // Moves forward only while a later page exists. With three pages, position 1 gives 2, and
        // 2 ≤ 2 pushes the third step; position 2 gives 3, which is ignored, so the flow never
        // passes the final step.
        if (nextPageIndex <= pages.size() - 1) {
            pageIndex.add(nextPageIndex);

            // A step instance is created only when fragments holds fewer than nextPageIndex + 1
            // entries.
            if (nextPageIndex > (fragments.size() - 1)) {

                try {
                    PageData pageData = getPageData();
                    BaseFragment fragment = pages.get(nextPageIndex).newInstance();
                    fragment.setPageData(pageData);
                    fragments.add(fragment);

                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    return;
                }
            }

            // The previous step is hidden, not removed, so previousPage can show it again with its
            // view state intact; hiding and adding are committed as two separate transactions.
            getChildFragmentManager().beginTransaction().hide((Fragment) FragmentTransactionUtils.getFromEnd(2, fragments))
                    .commit();

            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, (Fragment) FragmentTransactionUtils.getFromEnd(1, fragments))
                    .commit();
        }
    }


    public void previousPage() {

        hideKeyboard();
        // Pops the position and the step together; the removed step is discarded, so a later
        // forward move creates a fresh instance.
        pageIndex.remove(pageIndex.size() - 1);

        getChildFragmentManager().beginTransaction()
                .remove((Fragment) FragmentTransactionUtils.getFromEnd(1, fragments))
                .commit();

        fragments.remove(fragments.size() - 1);

        BaseFragment targetFragment = (BaseFragment) FragmentTransactionUtils.getFromEnd(1, fragments);
        getChildFragmentManager().beginTransaction()
                .show(targetFragment)
                .commit();

        // A show transaction does not move a fragment through its lifecycle, so the restored
        // step's toolbar icons and onResume are refreshed by hand.
        targetFragment.formatToolbarIcons();
        targetFragment.onResume();
    }

    /**
     * Pushes an arbitrary page position and always creates a new step. Unlike nextPage, it sets no
     * page data on that step; positions past the last page are ignored.
     */
    public void goToPage(int pageIndex) {
        hideKeyboard();

        if (pageIndex <= pages.size() - 1) {
            // The parameter shadows the field, so the field is reached through the qualified this.
            PasswordRecoveryManagerFragment.this.pageIndex.add(pageIndex);

            try {

                BaseFragment fragment = pages.get(pageIndex).newInstance();
                fragments.add(fragment);

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
            }

            getChildFragmentManager().beginTransaction().hide((Fragment) FragmentTransactionUtils.getFromEnd(2, fragments))
                    .commit();

            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, (Fragment) FragmentTransactionUtils.getFromEnd(1, fragments))
                    .commit();
        }
    }

    public void goBack() {

        int currentPageIndex = (Integer) FragmentTransactionUtils.getFromEnd(1, pageIndex);

        // Steps back only from a middle step, which with three pages means position 1. From the
        // first or final step the flow returns to the login screen when hosted by a LoginActivity,
        // and otherwise does nothing.
        if (currentPageIndex > 0 && currentPageIndex != pages.size() - 1) {
            previousPage();
        } else {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToLoginFragment();
            }
        }
    }

    public void getUserQuestions() {

        // An empty username, compared case-insensitively, sends no request; a null username throws
        // here, so setUsername must be called first.
        if (!username.equalsIgnoreCase("")) {
            UserLoginQuestionsInput userLoginQuestionsInput = new UserLoginQuestionsInput(COMPONENT_TAG, null,
                    username);
            loginQuestionsPresenter.getUserLoginQuestions(userLoginQuestionsInput);
        }
    }

    public void validateRecoverUser(RecoverDataItem identityData) {

        PasswordRecoveryValidateRecoverUserInput passwordRecoveryValidateRecoverUserInput =
                new PasswordRecoveryValidateRecoverUserInput(COMPONENT_TAG, null,
                        username, identityData);
        // The outcome arrives later through onValidateRecoverUserSuccess or Failed, and only
        // reaches a listener set with setValidateRecoverUserResult.
        recoveryPresenter.validateRecoverUser(passwordRecoveryValidateRecoverUserInput);
    }

    public void validateRecoverQuestions(List<SecurityAnswer> securityAnswers) {

        PasswordRecoveryValidateRecoverQuestionsInput recoverQuestionsInput = new PasswordRecoveryValidateRecoverQuestionsInput(COMPONENT_TAG, null,
                username, securityAnswers);
        // Results come back through onValidateRecoverQuestionsSuccess or Failed, which need
        // setValidateRecoverQuestionsResult.
        recoveryPresenter.validateRecoverQuestions(recoverQuestionsInput);
    }

    public void getIdentityKeys() {

        // Needs no username, only the component tag; results reach the listener set by
        // setGetIdentityKeysResult.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        recoveryPresenter.getIdentityKeys(baseInput);
    }

    public void loginRecoverPassword(ArrayList<AuthCredential> authCredentials) {

        PasswordRecoveryPresenterInput passwordRecoveryPresenterInput = new PasswordRecoveryPresenterInput(COMPONENT_TAG, null,
                username, authCredentials);
        // Results come back through onRecoverPasswordSuccess or Failed, which need
        // setOnPasswordRecoverResult.
        recoveryPresenter.doLoginRecoverPassword(passwordRecoveryPresenterInput);

    }

    public void cancelPasswordRecovery() {
        if (getActivity() != null) {
            // Cancelling has an effect only inside a LoginActivity.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).actionCancel();
            }
        }
    }

    public void finishRecoverPasswordWithSuccess() {

        // Casts without an instanceof check, so the host must be a LoginActivity. It logs out,
        // returns to the login fragment, and then shows the success banner, in that order.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).doLogout();

            ((LoginActivity) getActivity()).goToLoginFragment();

            ((LoginActivity) getActivity()).showDialogTopSuccessMessage(getString(R.string.password_recovery_success_message));
        }
    }

    public void goToLoginActivity() {
        if (getActivity() != null) {
            // Starts a new LoginActivity on top of the current activity rather than switching
            // fragments.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    public void sendOtpToken() {

        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        // Outcomes arrive at onGetSendRecoverTokenSuccess or Failed, which notify no listener.
        recoveryPresenter.sendRecoverOtpToken(baseInput);
    }

    @Override
    public void onMandatoryPermissionsFailed(@Nullable String message, @Nullable ErrorObj error, List<String> mandatoryPermission) {
        // Any mandatory permission failure ends loading and shows the generic recovery error, not
        // the returned message.
        hideLoading();
        showDialogTopErrorMessage(getString(R.string.password_recovery_error_message));
    }

    @Override
    public void userInvalidateMandatoryPermission(@Nullable String message, @Nullable ErrorObj error, List<String> invalidPermissions) {
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public void showLoading() {
        // The loading indicator belongs to LoginActivity; under any other host nothing is shown.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }


    public void setValidateRecoverUserResult(ResponseManagerResult<ResponseValidateRecoverUser> validateRecoverUserResult) {
        this.validateRecoverUserResult = validateRecoverUserResult;
    }

    public void setValidateRecoverQuestionsResult(ResponseManagerResult<Boolean> validateRecoverQuestionsResult) {
        this.validateRecoverQuestionsResult = validateRecoverQuestionsResult;
    }

    @Override
    public void onGetIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys) {
        // Each result callback below follows the same pattern: forward to the matching listener
        // when one is set, and otherwise drop the result.
        if (getIdentityKeysResult != null) {
            getIdentityKeysResult.onInterfaceResultSuccess(responseIdentityKeys);
        }
    }

    @Override
    public void onGetIdentityKeysFailed(@Nullable String message, @Nullable ErrorObj error) {
        if (getIdentityKeysResult != null) {
            getIdentityKeysResult.onInterfaceResultFailed(message, error);

        }
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser responseHashMap) {
        if (validateRecoverUserResult != null) {
            validateRecoverUserResult.onInterfaceResultSuccess(responseHashMap);
        }
    }

    @Override
    public void onValidateRecoverUserFailed(@Nullable String message, @Nullable ErrorObj error) {
        if (validateRecoverUserResult != null) {
            validateRecoverUserResult.onInterfaceResultFailed(message, error);

        }
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Boolean responseHashMap) {
        if (validateRecoverQuestionsResult != null) {
            validateRecoverQuestionsResult.onInterfaceResultSuccess(responseHashMap);
        }
    }

    @Override
    public void onValidateRecoverQuestionsFailed(@Nullable String message, @Nullable ErrorObj error) {
        if (validateRecoverQuestionsResult != null) {
            validateRecoverQuestionsResult.onInterfaceResultFailed(message, error);

        }
    }

    public void setOnPasswordRecoverResult(ResponseManagerResult<PasswordRecoveryOutput> onPasswordRecoverResult) {
        this.onPasswordRecoverResult = onPasswordRecoverResult;
    }

    @Override
    public void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput) {
        if (onPasswordRecoverResult != null) {
            onPasswordRecoverResult.onInterfaceResultSuccess(passwordRecoveryOutput);
        }
    }

    @Override
    public void onRecoverPasswordFailed(@Nullable String message, @Nullable ErrorObj error) {
        if (onPasswordRecoverResult != null) {
            onPasswordRecoverResult.onInterfaceResultFailed(message, error);

        }
    }

    @Override
    public void onGetUserLoginQuestionsSuccess(ResponseUserLoginQuestions userLoginQuestions) {
        if (userLoginManagerResult != null) {
            // The questions are cached for getResponseUserLoginQuestions only when a listener
            // exists; with none, the response is not kept.
            setResponseUserLoginQuestions(userLoginQuestions);
            userLoginManagerResult.onInterfaceResultSuccess(userLoginQuestions);
        }
    }

    @Override
    public void onGetUserLoginQuestionsFailed(@Nullable String message, @Nullable ErrorObj error) {
        if (userLoginManagerResult != null) {
            userLoginManagerResult.onInterfaceResultFailed(message, error);
        }
    }

    public ResponseUserLoginQuestions getResponseUserLoginQuestions() {
        return responseUserLoginQuestions;
    }

    public void setUserLoginManagerResult(ResponseManagerResult<ResponseUserLoginQuestions> userLoginManagerResult) {
        this.userLoginManagerResult = userLoginManagerResult;
    }

    public void setGetIdentityKeysResult(ResponseManagerResult<ResponseIdentityKeys> getIdentityKeysResult) {
        this.getIdentityKeysResult = getIdentityKeysResult;
    }

    @Override
    public void onGetSendRecoverTokenSuccess(ResponseOtpTokenPasswordRecovery responseOtpTokenPasswordRecovery) {

    }

    @Override
    public void onGetSendRecoverTokenFailed(@Nullable String message, @Nullable ErrorObj error) {
        // A failed token send is only logged, and the user sees no message.
        LogUtils.d(PasswordRecoveryManagerFragment.class.getName(), "SendRecoverTokenFailed");
    }


    public void setResponseUserLoginQuestions(ResponseUserLoginQuestions responseUserLoginQuestions) {
        this.responseUserLoginQuestions = responseUserLoginQuestions;
    }

}
