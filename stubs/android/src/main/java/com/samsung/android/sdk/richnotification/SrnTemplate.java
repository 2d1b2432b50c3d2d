/*
 * Stand-in for com.samsung.android.sdk.richnotification.SrnTemplate (Samsung rich notification SDK, a vendor SDK
 * no registry serves): the layout of a rich notification page.
 */
package com.samsung.android.sdk.richnotification;

public abstract class SrnTemplate {
}
