/*
 * Holds channel, content module, content key, language and page title as mutable strings,
 * alongside the component tag, extended properties and optional functions scheme that go to
 * BaseInput through its constructors. No field is validated or defaulted, so whatever a
 * constructor or setter receives, null included, is what the getter returns. Its shape is the same
 * as ContentGroupInput's; only the class and its toString label differ.
 */
package com.obledor.android.core.model.input.contents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ContentInput extends BaseInput {
    private String channel;
    private String contentModule;
    private String contentKey;
    private String language;
    private String pageTitle;

    /**
     * The two-argument BaseInput constructor is used here, so no functions scheme is supplied.
     */
    public ContentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(componentTag, extendedProperties);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    /**
     * This adds the functionsScheme map, which is passed on to BaseInput by reference before the
     * local fields are set.
     */
    public ContentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, String channel, String contentModule, String contentKey, String language, String pageTitle) {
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
        // The output covers just these five strings, each quoted, so a caller looking for the
        // component tag or extended properties will not find them here.
        return "ContentInput{" +
                "channel='" + channel + '\'' +
                ", contentModule='" + contentModule + '\'' +
                ", contentKey='" + contentKey + '\'' +
                ", language='" + language + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                '}';
    }
}
