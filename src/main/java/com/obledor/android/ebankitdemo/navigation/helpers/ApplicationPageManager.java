/*
 * Builds the set of pages a signed-in user may open and answers access questions against it.
 * Either constructor filters the full page catalogue from AllApplicationPages: one by tag strings
 * plus transaction permissions, the other by menu items, also linking each page to its authorized
 * child pages. The resulting map backs the lookups by tag, transaction id and fragment class. The
 * per-call checks read live session state from SessionInformation, and getApplicationPage adds
 * role checks with a fallback to the no-access page.
 */
package com.obledor.android.ebankitdemo.navigation.helpers;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.generic.TransactionPermissions;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationPageManager implements Serializable {

    /**
     * Pages this user may open, keyed by tag; filled only by the constructors and the sole source
     * for hasGeneralAccess, the transaction-id lookups and the class lookups.
     */
    private HashMap<ApplicationPageTag, ApplicationPage> validApplicationPageList;

    // Product types whose details page is checked against the page's transaction access
    private final Map<Integer, ApplicationPageTag> productDetailsToVerify = Map.of(
            18, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG,
            3, ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG,
            19, ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG);

    /**
     * Keeps a page only when its tag string is in listTags and every one of its transaction ids
     * passes checkTransactionPermissions. A single failing id excludes the page: ids {0, 5} with
     * id 5 lacking permission means it is not added. Strings in listTags that match no page are
     * ignored.
     */
    public ApplicationPageManager(List<String> listTags) {
        HashMap<ApplicationPageTag, ApplicationPage> allPages = AllApplicationPages.getAllApplicationPageMap();
        validApplicationPageList = new HashMap<>();
        for (ApplicationPageTag pageTag : allPages.keySet()) {
            boolean canOpen = true;
            if (listTags.contains(pageTag.value())) {
                ApplicationPage applicationPage = allPages.get(pageTag);
                if (applicationPage != null) {
                    // A null page, or one without transaction ids, keeps canOpen true and is
                    // added.
                    for (int transactionId : applicationPage.getTransactionIds()) {
                        if (!checkTransactionPermissions(transactionId)) {
                            canOpen = false;
                        }
                    }
                }
                if (canOpen) {
                    validApplicationPageList.put(pageTag, allPages.get(pageTag));
                }
            }
        }
    }

    /**
     * Runs two passes: first collect the pages named by menu URLs, then attach children. The
     * second pass needs the complete valid map so that a child listed after its parent is still
     * found.
     */
    public ApplicationPageManager(List<MobileMenu> menuList, String defaultTabTag) {
        HashMap<ApplicationPageTag, ApplicationPage> allPages = AllApplicationPages.getAllApplicationPageMap();
        validApplicationPageList = new HashMap<>();
        List<MobileMenu> mobileMenuList = fillValidList(allPages, menuList);
        fillPagesWithChildes(mobileMenuList);
    }

    public void clearApplicationPageList() {
        AllApplicationPages.clearList();
    }

    public boolean hasGeneralAccess(ApplicationPageTag pageTag) {
        return validApplicationPageList.keySet().contains(pageTag);
    }

    /**
     * Only product types in productDetailsToVerify are checked. For example, type 3 maps to the
     * debit card details tag and is decided by hasAccessToPageTag, while an unlisted type such as
     * 7 returns true.
     */
    public boolean hasAccessToDetails(Integer accountType, String accountId) {
        for (Map.Entry<Integer, ApplicationPageTag> entry : productDetailsToVerify.entrySet()) {
            if (entry.getKey().equals(accountType))
                return hasAccessToPageTag(entry.getValue(), accountId);
        }
        return true;
    }

    /**
     * Walks the page's transaction ids. Id 0 grants access at once. Otherwise, if accountId equals
     * a session login account number, hasAccessWithProductNumber decides, and the next id is tried
     * only when no account matches. A tag absent from the valid map yields {0} below and so
     * returns true.
     */
    public boolean hasAccessToPageTag(ApplicationPageTag pageTag, String accountId) {
        for (int transactionId : getTransactionIdFromApplicationPageTag(pageTag)) {
            if (transactionId == 0) {
                return true;
            }

            LoginAccounts loginAccounts = SessionInformation.getSingleton().getLoginAccounts();
            if (loginAccounts != null && loginAccounts.getAccounts() != null) {
                for (LoginAccount account : loginAccounts.getAccounts()) {
                    if (account.getAccountNumber().equals(accountId)) {
                        return hasAccessWithProductNumber(pageTag, accountId);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the ids of the first valid page carrying the tag, or {0} when none does; 0 is the id
     * the checks treat as needing no transaction.
     */
    public int[] getTransactionIdFromApplicationPageTag(ApplicationPageTag pageTag) {
        for (ApplicationPage page : validApplicationPageList.values()) {
            if (page.getPageTag() == pageTag) {
                return page.getTransactionIds();
            }
        }
        return new int[]{0};
    }

    /**
     * True when any valid page lists the id and allows reuse; a page listing the id without reuse
     * does not stop the search.
     */
    public boolean getCanReuseFromTransactionId(int transactionId) {
        for (ApplicationPage page : validApplicationPageList.values()) {
            for (int trId : page.getTransactionIds()) {
                if (trId == transactionId && page.isCanReuse()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the tag of the first page found in HashMap iteration order, so when several pages
     * share an id the chosen tag is not fixed; null when none lists it.
     */
    public ApplicationPageTag getApplicationPageTagFromTransactionId(int transactionId) {
        for (ApplicationPage page : validApplicationPageList.values()) {
            for (int trId : page.getTransactionIds()) {
                if (trId == transactionId) {
                    return page.getPageTag();
                }
            }
        }
        return null;
    }

    /**
     * Adds each menu item whose URL names a catalogue page to the valid map and returns only those
     * items, so child lookups later ignore menu entries without pages.
     */
    private List<MobileMenu> fillValidList(HashMap<ApplicationPageTag, ApplicationPage> allPages, List<MobileMenu> menuList) {
        List<MobileMenu> mobileMenuList = new ArrayList<>();
        for (MobileMenu menuItem : menuList) {
            ApplicationPage applicationPage = getApplicationPageByStringName(allPages, menuItem.getUrl());
            if (applicationPage != null) {
                validApplicationPageList.put(applicationPage.getPageTag(), applicationPage);
                mobileMenuList.add(menuItem);
            }
        }
        return mobileMenuList;
    }

    /**
     * For each kept menu item, sets its page's authorized child tags to the pages of the items
     * whose parent id equals this item's id, then stores the page again under its tag.
     */
    private void fillPagesWithChildes(List<MobileMenu> allValidPages) {
        for (MobileMenu menuItem : allValidPages) {
            ApplicationPage tempPage = getApplicationPageByStringName(validApplicationPageList, menuItem.getUrl());
            if (tempPage != null) {
                List<ApplicationPageTag> listAuthorizedChildes = getChildsForApplicationPage(allValidPages, menuItem.getId());

                tempPage.setListAuthorizedChildTags(listAuthorizedChildes);

                validApplicationPageList.put(tempPage.getPageTag(), tempPage);
            }
        }
    }

    /**
     * A name that resolves to UNKNOWN yields null, as does a tag missing from the given map.
     */
    private ApplicationPage getApplicationPageByStringName(HashMap<ApplicationPageTag, ApplicationPage> listPages, String appPageName) {
        ApplicationPageTag appPageTag = ApplicationPageTag.valueOf(appPageName);
        if (appPageTag != ApplicationPageTag.UNKNOWN) {
            return listPages.get(appPageTag);
        }
        return null;
    }

    /**
     * Matching is by parent id only, so an item is a child of every item whose id equals its
     * parent id; the child must also be in the valid map.
     */
    private List<ApplicationPageTag> getChildsForApplicationPage(List<MobileMenu> allPages, String id) {
        List<ApplicationPageTag> listAuthorizedChildes = new ArrayList<>();
        for (MobileMenu mp : allPages) {
            if (mp.getParentId().equals(id)) {
                ApplicationPage pChild = getApplicationPageByStringName(validApplicationPageList, mp.getUrl());
                if (pChild != null) {
                    listAuthorizedChildes.add(pChild.getPageTag());
                }
            }
        }
        return listAuthorizedChildes;
    }

    /**
     * Role checks run first on the catalogue page, even if it is not in the valid map. A denial
     * returns the no-access page carrying PageData with the reason and the requested page's title.
     * Otherwise the valid page is returned, or the plain no-access page.
     */
    public ApplicationPage getApplicationPage(ApplicationPageTag pageTag) {
        PageData pageData = hasRoleAccessDenied(AllApplicationPages.getApplicationPage(pageTag));
        if (pageData != null) {
            ApplicationPage page = AllApplicationPages.getApplicationPage(ApplicationPageTag.NO_ACCESS_PAGE_TAG);
            page.setPageData(pageData);
            return page;
        }
        if (validApplicationPageList.keySet().contains(pageTag)) {
            return validApplicationPageList.get(pageTag);
        } else {
            return AllApplicationPages.getApplicationPage(ApplicationPageTag.NO_ACCESS_PAGE_TAG);
        }
    }

    /**
     * Returns null when access is allowed or the page is unknown; otherwise it returns a PageData
     * whose other data holds the title and denial type. The account check runs first, so a page
     * failing both checks reports NEED_ACCOUNT.
     */
    private PageData hasRoleAccessDenied(ApplicationPage applicationPage) {
        if (applicationPage == null) {
            return null;
        }
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put(NoAccessFragment.TITLE_TAG, applicationPage.getToolbarPageConfigs().getTitle());
        if (applicationPage.isNeedAccount() && !SessionInformation.getSingleton().isUserHasProducts()) {
            otherData.put(NoAccessFragment.ACCESS_DENIED_STATE_TAG, NoAccessFragment.AccessDeniedType.NEED_ACCOUNT);
            return new PageData(null, null, null, null, otherData);
        }
        if (applicationPage.isAdherentNotAllowed() && (SessionInformation.getSingleton().getCustomerId() == null)) {
            otherData.put(NoAccessFragment.ACCESS_DENIED_STATE_TAG, NoAccessFragment.AccessDeniedType.IS_ADHERENT);
            return new PageData(null, null, null, null, otherData);
        }
        return null;
    }

    /**
     * Prefers the title stored in the page data by a role denial, so a replaced page is labelled
     * with the requested page's name rather than the no-access title.
     */
    public String getMenuLabelName(ApplicationPage applicationPage) {
        if (applicationPage.getPageData() != null && applicationPage.getPageData().getOtherData() != null && applicationPage.getPageData().getOtherData().get(NoAccessFragment.TITLE_TAG) != null) {
            return (String) applicationPage.getPageData().getOtherData().get(NoAccessFragment.TITLE_TAG);
        } else {
            return applicationPage.getToolbarPageConfigs().getTitle();
        }
    }

    /**
     * Returns the first valid page whose fragment class equals the given one, or null.
     */
    public ApplicationPage getApplicationPageFromClass(Class fragment) {
        for (ApplicationPage page : validApplicationPageList.values()) {
            if (page.getFragmentClass().equals(fragment)) {
                return page;
            }
        }

        return null;
    }

    /**
     * Checks the full catalogue, not this user's valid map.
     */
    public static Boolean existApplicationPage(ApplicationPageTag pageTag) {
        ApplicationPage appPage = AllApplicationPages.getApplicationPage(pageTag);
        return appPage != null;
    }

    /**
     * A class with no valid page is allowed. For the first matching page, one transaction id
     * passing checkTransactionIdAuthorization is enough, unlike the first constructor, which needs
     * every id to pass.
     */
    public boolean checkClassAuthorization(Class fragmentClass) {
        for (ApplicationPage page : validApplicationPageList.values()) {
            if (page.getFragmentClass().equals(fragmentClass)) {
                int[] transactiosIds = page.getTransactionIds();
                boolean hasAccess = false;
                for (int transactionId : transactiosIds) {
                    if (checkTransactionIdAuthorization(transactionId)) {
                        hasAccess = true;
                        break;
                    }
                }
                return hasAccess;
            }
        }
        return true;
    }

    /**
     * Id 0 passes. Any other id must be in the session config ids and have an enabled
     * configuration item.
     */
    private boolean checkTransactionIdAuthorization(int transactionId) {
        boolean canOpen = false;
        if (transactionId == 0) {
            return true;
        }
        ArrayList<Integer> configsIds = SessionInformation.getSingleton().getConfigsIds();
        if (configsIds == null)
            return canOpen;
        if (!configsIds.contains(transactionId))
            return canOpen;
        return checkTransactionConfiguration(transactionId);
    }

    /**
     * Id 0 passes. Otherwise the first permission with a matching operation id decides, and it is
     * true when its ce or ca flag is set. A null list or no matching entry gives false.
     */
    private boolean checkTransactionPermissions(int transactionId) {
        if (transactionId == 0)
            return true;
        ArrayList<TransactionPermissions> transactionPermissions = SessionInformation.getSingleton().getTransactionPermissions();
        if (transactionPermissions == null) {
            return false;
        }
        for (TransactionPermissions permission : transactionPermissions) {
            if (permission.getOperationId() == transactionId) {
                if (permission.getCe() || permission.getCa()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The first item with a matching contact transaction id decides through its enable flag; a
     * null list or no match gives false.
     */
    private boolean checkTransactionConfiguration(int transactionId) {
        ArrayList<TransactionConfigurationItem> items = SessionInformation.getSingleton().getTransactionConfigurationItems();
        if (items == null)
            return false;
        for (TransactionConfigurationItem item : items) {
            if (item.getContactTransactionID().equals(transactionId)) {
                return item.getEnable();
            }
        }
        return false;
    }

    /**
     * Looks up the tag's ids again and grants access if ProductsPresenter allows the product for
     * any one of them.
     */
    private boolean hasAccessWithProductNumber(ApplicationPageTag applicationPageTag, String productNumber) {
        int[] transactionIdAreas = getTransactionIdFromApplicationPageTag(applicationPageTag);
        for (int trId : transactionIdAreas) {
            if (ProductsPresenter.hasAccessToAccount(productNumber, trId)) {
                return true;
            }
        }
        return false;
    }
}
