/*
 * Carries five string values (channel, content module, content key, language and page title) on
 * top of the component tag, extended properties and optional functions scheme, which both
 * constructors hand to BaseInput. The object is a plain mutable holder: each setter replaces one
 * field, and nothing here checks or defaults a value, so a null argument stays null. It matches
 * ContentInput field for field and differs only in its type and toString label.
 */
package com.obledor.android.core.model.input.contents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ContentGroupInput extends BaseInput {
    private String channel;
    private String contentModule;
    private String contentKey;
    private String language;
    private String pageTitle;

    /**
     * This variant has no functions scheme, so only the tag and properties go to the two-argument
     * BaseInput constructor.
     */
    public ContentGroupInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(componentTag, extendedProperties);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    /**
     * This is the same as the shorter constructor, but it also forwards the functionsScheme map
     * reference, as given, to BaseInput.
     */
    public ContentGroupInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, String channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(componentTag, extendedProperties, functionsScheme);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    public String getChannel() {
        return channel;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getContentModule() {
        return contentModule;
    }

    public String getLanguage() {
        return language;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setContentModule(String contentModule) {
        this.contentModule = contentModule;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        // Only the five fields declared here are printed; the inherited tag, properties and scheme
        // are left out, and a null field appears as the word null inside the quotes, for example
        // channel='null'.
        return "ContentGroupInput{" +
                "channel='" + channel + '\'' +
                ", contentModule='" + contentModule + '\'' +
                ", contentKey='" + contentKey + '\'' +
                ", language='" + language + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                '}';
    }
}
