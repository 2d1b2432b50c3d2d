/*
 * Holds the title, description, know-more URL and accept/decline callback that
 * TermsAndConditionsFragment reads when it builds its page. Every field is set in the constructor
 * and can be replaced through its setter. The class is Serializable, and the callback type also
 * extends Serializable, so the whole object can be serialized as long as the callback's own fields
 * can be.
 */
package com.obledor.android.ebankitdemo.Private.settings;

import java.io.Serializable;

import strings.StringJoiner;

public class TermsAndConditionsPageArgs implements Serializable {

    private String title;
    private String description;
    private String knowMoreUrl;
    /**
     * May be null; the fragment then skips the callback and only closes the dialog.
     */
    private TermsAndConditionsFragment.TermsAndConditionsInterface termsAndConditionsInterface;

    public TermsAndConditionsPageArgs(String title, String description, String knowMoreUrl, TermsAndConditionsFragment.TermsAndConditionsInterface termsAndConditionsInterface) {
        this.title = title;
        this.description = description;
        this.knowMoreUrl = knowMoreUrl;
        this.termsAndConditionsInterface = termsAndConditionsInterface;
    }

    public String getDescription() {
        return description;
    }

    public String getKnowMoreUrl() {
        return knowMoreUrl;
    }

    public TermsAndConditionsFragment.TermsAndConditionsInterface getTermsAndConditionsInterface() {
        return termsAndConditionsInterface;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKnowMoreUrl(String knowMoreUrl) {
        this.knowMoreUrl = knowMoreUrl;
    }

    public void setTermsAndConditionsInterface(TermsAndConditionsFragment.TermsAndConditionsInterface termsAndConditionsInterface) {
        this.termsAndConditionsInterface = termsAndConditionsInterface;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null title or description is appended as the text null by StringBuilder.
     */
    @Override
    public String toString() {
        // Title and description are appended as they are. The URL and the closing "'}" are handed
        // to StringJoiner, which joins them after the builder's text.
        return StringJoiner.join(
                new StringBuilder("TermsAndConditionsPageArgs{").append("title='").append(title).append('\'')
                        .append(", description='").append(description).append('\'')
                        .append(", knowMoreUrl='"),
                knowMoreUrl,
                "'}"
        );
    }
}
