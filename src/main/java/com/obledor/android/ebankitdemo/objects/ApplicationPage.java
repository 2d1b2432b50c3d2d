/*
 * Describes one page of the app as a plain configuration record. It holds the tag naming the page,
 * the fragment class that shows it, transaction ids, toolbar settings, two access flags, the tags
 * of pages allowed as its children, page data and the class of its arguments. Both constructors
 * set every field except canReuse, which only the ten-argument one sets. Every field has a getter
 * and a setter, and there is no other logic. Instances are Serializable, so a page can be passed
 * or stored as one object.
 */
package com.obledor.android.ebankitdemo.objects;

import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.io.Serializable;
import java.util.List;

public class ApplicationPage implements Serializable {

    private ApplicationPageTag pageTag;
    /**
     * This is a raw Class with no type bound, so nothing here checks what kind of class it names.
     * The same holds for pageArgsClass.
     */
    private Class fragmentClass;
    private int[] transactionIds;
    private ToolbarPageConfigs toolbarPageConfigs;
    private boolean needAccount;
    private boolean adherentNotAllowed;
    private List<ApplicationPageTag> listAuthorizedChildTags;
    private PageData pageData;
    private Class pageArgsClass;
    /**
     * Starts as true, so a page built with the nine-argument constructor is reusable unless
     * setCanReuse(false) is called later.
     */
    private boolean canReuse = true;

    public ApplicationPage(ApplicationPageTag pageTag, Class fragmentClass, int[] transactionIds, ToolbarPageConfigs toolbarPageConfigs, boolean needAccount, boolean adherentNotAllowed, List<ApplicationPageTag> listAuthorizedChildTags, PageData pageData, Class pageArgsClass) {
        this.pageTag = pageTag;
        this.fragmentClass = fragmentClass;
        this.transactionIds = transactionIds;
        this.toolbarPageConfigs = toolbarPageConfigs;
        this.needAccount = needAccount;
        this.adherentNotAllowed = adherentNotAllowed;
        this.listAuthorizedChildTags = listAuthorizedChildTags;
        this.pageData = pageData;
        this.pageArgsClass = pageArgsClass;
    }

    /**
     * Same as the first constructor with an explicit canReuse added, which replaces the default of
     * true.
     */
    public ApplicationPage(ApplicationPageTag pageTag, Class fragmentClass, int[] transactionIds, ToolbarPageConfigs toolbarPageConfigs, boolean needAccount, boolean adherentNotAllowed, List<ApplicationPageTag> listAuthorizedChildTags, PageData pageData, Class pageArgsClass, boolean canReuse) {
        this.pageTag = pageTag;
        this.fragmentClass = fragmentClass;
        this.transactionIds = transactionIds;
        this.toolbarPageConfigs = toolbarPageConfigs;
        this.needAccount = needAccount;
        this.adherentNotAllowed = adherentNotAllowed;
        this.listAuthorizedChildTags = listAuthorizedChildTags;
        this.pageData = pageData;
        this.pageArgsClass = pageArgsClass;
        this.canReuse = canReuse;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes tags
     * changes this page's allowed children.
     */
    public List<ApplicationPageTag> getListAuthorizedChildTags() {
        return listAuthorizedChildTags;
    }

    public Class getPageArgsClass() {
        return pageArgsClass;
    }

    public PageData getPageData() {
        return pageData;
    }

    public ApplicationPageTag getPageTag() {
        return pageTag;
    }

    public ToolbarPageConfigs getToolbarPageConfigs() {
        return toolbarPageConfigs;
    }

    /**
     * Returns the stored array itself, so writes into it by a caller are seen by this page and by
     * anyone else holding it.
     */
    public int[] getTransactionIds() {
        return transactionIds;
    }

    public boolean isAdherentNotAllowed() {
        return adherentNotAllowed;
    }

    public boolean isCanReuse() {
        return canReuse;
    }

    public boolean isNeedAccount() {
        return needAccount;
    }

    public void setAdherentNotAllowed(boolean adherentNotAllowed) {
        this.adherentNotAllowed = adherentNotAllowed;
    }

    public void setCanReuse(boolean canReuse) {
        this.canReuse = canReuse;
    }

    public void setFragmentClass(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setListAuthorizedChildTags(List<ApplicationPageTag> listAuthorizedChildTags) {
        this.listAuthorizedChildTags = listAuthorizedChildTags;
    }

    public void setNeedAccount(boolean needAccount) {
        this.needAccount = needAccount;
    }

    public void setPageArgsClass(Class pageArgsClass) {
        this.pageArgsClass = pageArgsClass;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public void setPageTag(ApplicationPageTag pageTag) {
        this.pageTag = pageTag;
    }

    public void setToolbarPageConfigs(ToolbarPageConfigs toolbarPageConfigs) {
        this.toolbarPageConfigs = toolbarPageConfigs;
    }

    public void setTransactionIds(int[] transactionIds) {
        this.transactionIds = transactionIds;
    }
}
