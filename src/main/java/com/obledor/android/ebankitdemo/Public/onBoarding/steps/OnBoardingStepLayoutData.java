/*
 * Holds, as a Serializable value, what each onboarding step returns from getLayoutDataFromStep: a
 * step position, an icon name, labels for the continue, cancel and save actions, and an optional
 * page title. The two-argument constructor leaves all three labels null. No constructor sets the
 * page title; it is filled only through setPageTitle, and toString renders every field for
 * debugging.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import strings.StringJoiner;

import java.io.Serializable;

public class OnBoardingStepLayoutData implements Serializable {

    private String pageTitle;
    /**
     * Boxed, so it may be null; the steps here pass 0, 1 or 2.
     */
    private Integer stepPosition;
    /**
     * An icon name string such as "LoginDetailsIcon", or null for steps without an icon.
     */
    private String stepIcon;
    private String strContinue;
    private String strCancel;
    private String strSave;

    /**
     * Leaves strContinue, strCancel, strSave and pageTitle null.
     */
    public OnBoardingStepLayoutData(Integer stepPosition, String stepIcon) {
        this.stepPosition = stepPosition;
        this.stepIcon = stepIcon;
    }

    public OnBoardingStepLayoutData(Integer stepPosition, String stepIcon, String strContinue,
                                    String strCancel, String strSave) {
        this.stepPosition = stepPosition;
        this.stepIcon = stepIcon;
        this.strContinue = strContinue;
        this.strCancel = strCancel;
        this.strSave = strSave;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getStepIcon() {
        return stepIcon;
    }

    public Integer getStepPosition() {
        return stepPosition;
    }

    public String getStrCancel() {
        return strCancel;
    }

    public String getStrContinue() {
        return strContinue;
    }

    public String getStrSave() {
        return strSave;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setStepIcon(String stepIcon) {
        this.stepIcon = stepIcon;
    }

    public void setStepPosition(Integer stepPosition) {
        this.stepPosition = stepPosition;
    }

    public void setStrCancel(String strCancel) {
        this.strCancel = strCancel;
    }

    public void setStrContinue(String strContinue) {
        this.strContinue = strContinue;
    }

    public void setStrSave(String strSave) {
        this.strSave = strSave;
    }

    @Override
    public String toString() {
        // Produces one line in which the string fields are single-quoted and the position is
        // unquoted; null fields print as null.
        final StringBuilder sb = new StringBuilder("OnBoardingLayoutData{");
        sb.append("pageTitle='").append(pageTitle).append('\'');
        sb.append(", stepPosition=").append(stepPosition);
        sb.append(", stepIcon='").append(stepIcon).append('\'');
        sb.append(", strContinue='").append(strContinue).append('\'');
        sb.append(", strCancel='").append(strCancel).append('\'');
        // The strSave value and the closing "'}" are handed to StringJoiner.join,
        // whose result is returned.
        sb.append(", strSave='");
        return StringJoiner.join(sb, strSave, "'}");
    }
}
