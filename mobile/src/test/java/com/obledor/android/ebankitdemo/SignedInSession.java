package com.obledor.android.ebankitdemo;

import com.google.gson.Gson;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.model.input.loginWorkflow.LoginStartInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import android.content.pm.PackageManager;

import com.obledor.android.core.model.permissions.ValidatePermissionsActivity;

import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * The mobile program started against the stand-in bank (a {@link StartedProgram} on its pre-login page) with a
 * customer signed in through the program's own LoginWorkflowPresenter, its View being the test's ({@link ViewCalls}):
 * START, then AUTHENTICATION (AppAuth's sign-in page in the phone's browser, the token, public/login), then the
 * workflow's next steps up to DASHBOARD. What stays: the program's signed-in session (SessionInformation, the bearer
 * token and the session cookie of its NetworkService), which presenters attached with {@link #attach} then use.
 * Usage (a test class with {@code @RunWith(ProgramTestRunner.class) @LazyApplication(LazyLoad.ON)}):
 * <pre>
 *   session = SignedInSession.signIn("jsmith", "Passw0rd!");          // close() in @After
 *   ViewCalls&lt;ProductsView&gt; view = session.attach(new ProductsPresenter&lt;&gt;(), ProductsView.class);
 *   ... presenter.getProducts(input);
 *   session.await(view, "onGetProductsSuccess", "onGetProductsFailed");
 * </pre>
 */
public final class SignedInSession {

    /** The component tag the workflow's requests carry (as LoginManagerFragment's). */
    static final int COMPONENT_TAG = SignedInSession.class.hashCode();

    public final StartedProgram program;
    public final LoginWorkflowPresenter<LoginWorkflowView> login = new LoginWorkflowPresenter<>();
    public final ViewCalls<LoginWorkflowView> loginView;

    private SignedInSession(StartedProgram program) {
        this.program = program;
        this.loginView = attach(login, LoginWorkflowView.class);
    }

    /** The program started up to its pre-login page (settings read), with the login workflow ready; nobody signed in. */
    public static SignedInSession start() {
        StartedProgram program = StartedProgram.launch();
        try {
            program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        } catch (RuntimeException | AssertionError e) {
            program.close();
            throw e;
        }
        return new SignedInSession(program);
    }

    /** Starts the program and signs {@code user} in; fails unless the workflow ends on DASHBOARD. */
    public static SignedInSession signIn(String user, String password) {
        SignedInSession session = start();
        try {
            LoginWorkflowOutput out = session.signInUntilChoice(user, password);
            if (out.getLoginWorkflowScreenType() != LoginWorkflowScreenType.DASHBOARD) {
                throw new AssertionError("The login workflow stopped on " + out.getLoginWorkflowScreenType() + ": " + out.getBody());
            }
        } catch (RuntimeException | AssertionError e) {
            session.close();
            throw e;
        }
        return session;
    }

    /**
     * START and AUTHENTICATION (through the browser with these credentials); answers the workflow's next step
     * (DASHBOARD, SELECT_PROFILE, SECURITY_QUESTIONS, CONSENTS, REGISTRATION, ...) or fails with the program's error.
     */
    public LoginWorkflowOutput signInUntilChoice(String user, String password) {
        LoginWorkflowOutput start = step(LoginWorkflowScreenType.START, new LoginStartInput(false));
        if (start.getLoginWorkflowScreenType() != LoginWorkflowScreenType.AUTHENTICATION) {
            throw new AssertionError("START led to " + start.getLoginWorkflowScreenType());
        }
        int from = loginView.count();
        login.execute(new LoginWorkflowInput(COMPONENT_TAG, null, null, null, LoginWorkflowScreenType.AUTHENTICATION));
        program.signInInBrowser(user, password);
        return outcome(from);
    }

    /** Sends one workflow step (its body as the program's input object, or null) and waits for the answer. */
    public LoginWorkflowOutput step(LoginWorkflowScreenType type, Object body) {
        int from = loginView.count();
        login.execute(new LoginWorkflowInput(COMPONENT_TAG, null, null, body == null ? null : new Gson().toJson(body), type));
        return outcome(from);
    }

    /** The workflow's answer after call {@code from}: its output, or an AssertionError naming the program's error. */
    private LoginWorkflowOutput outcome(int from) {
        String which = await(loginView, from, "onExecuteSuccess", "onExecuteFailed");
        if (which.equals("onExecuteFailed")) {
            ErrorObj error = (ErrorObj) loginView.last("onExecuteFailed")[1];
            throw new LoginFailed(error, (String) loginView.last("onExecuteFailed")[0]);
        }
        return loginView.arg("onExecuteSuccess", LoginWorkflowOutput.class);
    }

    /** Attaches a program presenter to a test View of its View interface (Moxy replays what the $$State kept). */
    public <V extends MvpView> ViewCalls<V> attach(MvpPresenter<V> presenter, Class<V> viewType) {
        ViewCalls<V> calls = ViewCalls.of(viewType);
        presenter.attachView(calls.view);
        return calls;
    }

    /** Lets the program run until one of {@code methods} reaches the View after call {@code from}; answers which. */
    public String await(ViewCalls<?> view, int from, String... methods) {
        program.runUntil(30_000, p -> {
            answerPermissionRequest(p);
            return view.calledSince(from, methods);
        });
        return view.lastSince(from, methods);
    }

    /**
     * The user's answer to the system's permission dialog that the program's ValidatePermissionsActivity opens: the
     * permissions the program names mandatory are allowed, the optional ones (location) are not.
     */
    public static void answerPermissionRequest(StartedProgram p) {
        if (!(p.current instanceof ValidatePermissionsActivity) || p.current.isFinishing()) return;
        ShadowActivity.PermissionsRequest asked = shadowOf(p.current).getLastRequestedPermission();
        if (asked == null) return;
        java.util.List<String> mandatory = p.current.getIntent().getStringArrayListExtra("mandatoryPermissionsArg");
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean allow = mandatory != null && mandatory.contains(asked.requestedPermissions[i]);
            if (allow) shadowOf(p.current.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        p.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Lets the program run until one of {@code methods} reaches the View (at any time); answers which. */
    public String await(ViewCalls<?> view, String... methods) {
        return await(view, 0, methods);
    }

    /**
     * Waits for {@code success} or {@code failure} on the View (after call {@code from}); answers the success's
     * arguments, or fails naming the failure's message and ErrorObj (code and message).
     */
    public Object[] expect(ViewCalls<?> view, int from, String success, String failure) {
        if (await(view, from, success, failure).equals(success)) return view.last(success);
        StringBuilder why = new StringBuilder(failure);
        for (Object a : view.last(failure)) {
            why.append(' ').append(a instanceof ErrorObj ? "ErrorObj " + ((ErrorObj) a).getCode() + " " + ((ErrorObj) a).getMessage() : a);
        }
        throw new AssertionError(why.toString());
    }

    public Object[] expect(ViewCalls<?> view, String success, String failure) {
        return expect(view, 0, success, failure);
    }

    public void close() {
        login.destroyView(loginView.view);
        program.close();
    }

    /** The workflow answered with the program's error (onExecuteFailed). */
    public static final class LoginFailed extends AssertionError {
        public final ErrorObj error;

        LoginFailed(ErrorObj error, String message) {
            super("Login failed: " + (error == null ? null : error.getCode()) + " " + message);
            this.error = error;
        }
    }
}
