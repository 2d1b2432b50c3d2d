package com.obledor.android.core.features.constants;

/**
 * The screens of the login workflow, in the order the workflow may show them.
 */
public enum LoginWorkflowScreenType {
    START,
    AUTHENTICATION,
    SECURITY_QUESTIONS,
    SELECT_PROFILE,
    CONSENTS,
    REGISTRATION,
    NO_PENDING_TASKS,
    DASHBOARD,
    ERROR
}
