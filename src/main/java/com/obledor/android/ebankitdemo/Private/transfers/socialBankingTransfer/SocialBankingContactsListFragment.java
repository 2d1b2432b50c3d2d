/*
 * Shows the contacts that a parent SocialBankingTransferManagerFragment loads, as a searchable
 * full list plus a short list of recent contacts, and hands the chosen contact back to that
 * parent. onCreateView asks the parent for contacts with a result callback built once in the
 * constructor; on success setupPhoneContactsList fills both lists, restores any earlier search
 * held by the parent and attaches the search watcher. Each search rebuilds the main list's
 * adapter, so contactsList stays the full set while filteredContactsList and phoneContactsAdapter
 * track what is on screen. A tap resolves the contact through the adapter that was tapped, stores
 * it in the parent and advances the parent's page.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.core.utils.collections.IPredicate;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import strings.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SocialBankingContactsListFragment extends BaseFragment {
    /**
     * Tags the contacts request sent to the parent; it is the hash of the class object, so every
     * instance in one process uses the same tag.
     */
    private static final Integer COMPONENT_TAG = SocialBankingContactsListFragment.class.hashCode();

    private AutoCompleteTextView socialBankingContactsSearchActv;
    private ImageView searchIv;
    private ImageView clearSearchIv;
    private RecyclerView phoneContactsListSrv;
    private RecyclerView recentPhoneContactsListSrv;
    private SocialBankingContactsListAdapter phoneContactsAdapter;
    private SocialBankingContactsListAdapter recentPhoneContactsAdapter;
    private LinearLayout recentLl;

    private SuperRelativeLayout rootView;

    /**
     * Built once in the constructor so the first load and every retry hand the parent the same
     * callback object.
     */
    private ResponseManagerResult<List<PhoneContact>> phoneContactsWithSocialBankingResult;

    private SocialBankingTransferManagerFragment socialBankingTransferManagerFragment;

    /**
     * Full contact set from the last successful load; stays empty until a load succeeds.
     */
    private List<PhoneContact> contactsList = new ArrayList<>();
    private List<PhoneContact> filteredContactsList = new ArrayList<>();
    /**
     * At most three recent contacts, each of which also appears in contactsList.
     */
    private List<PhoneContact> filteredRecentContactsList = new ArrayList<>();

    public SocialBankingContactsListFragment() {
        this.phoneContactsWithSocialBankingResult = onGetPhoneContactsWithSocialBankingResult();
    }

    public static SocialBankingContactsListFragment newInstance() {
        return new SocialBankingContactsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is read here and used by the later callbacks; onCreateView starts loading
        // only when it is present.
        socialBankingTransferManagerFragment = (SocialBankingTransferManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.social_banking_contact_list_layout, container, false);

        recentLl = rootView.findViewById(R.id.recentLl);

        phoneContactsListSrv = rootView.findViewById(R.id.phoneContactsSrv);
        phoneContactsListSrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        phoneContactsListSrv.addItemDecoration(new decoration.ContactItemDecoration(getActivity()));

        recentPhoneContactsListSrv = rootView.findViewById(R.id.recentPhoneContactsSrv);
        recentPhoneContactsListSrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentPhoneContactsListSrv.addItemDecoration(new decoration.ContactItemDecoration(getActivity()));


        socialBankingContactsSearchActv = rootView.findViewById(R.id.socialBankingContactsSearchActv);

        searchIv = rootView.findViewById(R.id.searchIv);
        clearSearchIv = rootView.findViewById(R.id.clearIv);
        clearSearchIv.setOnClickListener(view -> clearSearchText(view));

        if (socialBankingTransferManagerFragment != null) {
            socialBankingTransferManagerFragment.setBaseView(this);
            // Registers this fragment with the parent and starts the contacts request; the answer
            // arrives in phoneContactsWithSocialBankingResult.
            socialBankingTransferManagerFragment.getContactsListWithSocialBanking(COMPONENT_TAG, phoneContactsWithSocialBankingResult);
        }

        FloatingActionButton addContactFab = rootView.findViewById(R.id.addContactFab);
        addContactFab.setOnClickListener(view -> onAddContactClick(view));

        rootView.hideLoadingView();

        return rootView;
    }

    private void setupPhoneContactsList() {

        // Recent contacts are kept only when their id matches a contact in the freshly loaded
        // contactsList.
        if (socialBankingTransferManagerFragment.getRecentPhoneContactsList() != null) {
            ArrayList<PhoneContact> recentFilteredContactsList = new ArrayList<>();

            for (PhoneContact phoneContact : socialBankingTransferManagerFragment.getRecentPhoneContactsList()) {
                if (listContainsPhoneContact(phoneContact)) {
                    recentFilteredContactsList.add(phoneContact);
                }
            }

            if (recentFilteredContactsList.size() > 0) {
                // Example: 5 recent contacts of which 4 are known keeps the first 3; subList
                // returns a view over the temporary list, not a copy.
                if (recentFilteredContactsList.size() > 3) {
                    filteredRecentContactsList = recentFilteredContactsList.subList(0, 3);
                } else {
                    filteredRecentContactsList = recentFilteredContactsList;
                }

                // The recent section is made visible only when at least one recent contact
                // matched; otherwise its visibility is left as the layout sets it.
                recentLl.setVisibility(View.VISIBLE);

                setupRecentPhoneContactsList();
            }
        }

        String previousSearchText = socialBankingTransferManagerFragment.getSearchField();

        // A null search field means there was no earlier search, so the full list is shown.
        if (previousSearchText == null) {
            filteredContactsList = contactsList;
        } else {
            filteredContactsList = filterPhoneContacts(previousSearchText);

            // The earlier search is restored before the TextWatcher is added below, so setting the
            // text here does not run the watcher and filter a second time.
            socialBankingContactsSearchActv.setText(previousSearchText);
            toggleSearchIcon(previousSearchText.length());
        }

        socialBankingContactsSearchActv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The normalized text is what gets filtered and stored in the parent, while the
                // length checks use the raw text.
                String editedText = StringUtils2.normalize(editable.toString());

                toggleSearchIcon(editable.length());

                // Searching starts at three characters: typing "an" leaves the current list as it
                // is, while "ana" filters it and saves the search in the parent. A new adapter is
                // built each time, so click positions index the filtered list.
                if (editable.length() >= 3) {
                    socialBankingTransferManagerFragment.setSearchField(editedText);
                    filteredContactsList = filterPhoneContacts(editedText);

                    phoneContactsAdapter = createSocialBankingContactsListAdapter(filteredContactsList);
                    phoneContactsListSrv.setAdapter(phoneContactsAdapter);

                    // An empty result swaps the list for the empty-contacts state view.
                    if (filteredContactsList.size() == 0) {
                        showStateView(ApplicationStatesUtils.getContactsEmptyState());
                        phoneContactsListSrv.setVisibility(View.GONE);
                    } else {
                        cleanStateView();
                        phoneContactsListSrv.setVisibility(View.VISIBLE);
                    }
                } else if (editable.length() == 0) {
                    socialBankingTransferManagerFragment.setSearchField(null);
                    filteredContactsList = contactsList;
                    phoneContactsAdapter = createSocialBankingContactsListAdapter(filteredContactsList);
                    cleanStateView();
                    phoneContactsListSrv.setAdapter(phoneContactsAdapter);
                    phoneContactsListSrv.setVisibility(View.VISIBLE);
                }
            }
        });

        // This first display runs whether or not a search was restored, and uses whichever list
        // was chosen above.
        phoneContactsListSrv.setVisibility(View.VISIBLE);
        phoneContactsAdapter = createSocialBankingContactsListAdapter(filteredContactsList);
        phoneContactsListSrv.setAdapter(phoneContactsAdapter);
    }

    private void setupRecentPhoneContactsList() {
        recentPhoneContactsAdapter = createSocialBankingRecentContactsListAdapter(filteredRecentContactsList);
        recentPhoneContactsListSrv.setAdapter(recentPhoneContactsAdapter);
    }

    private SocialBankingContactsListAdapter createSocialBankingContactsListAdapter(List<PhoneContact> phoneContactsList) {
        // Rows in the main list end with a footer, and their clicks go to
        // SocialBankingContactsItemListener.
        return new SocialBankingContactsListAdapter(phoneContactsList, new SocialBankingContactsItemListener(this), true);
    }

    private SocialBankingContactsListAdapter createSocialBankingRecentContactsListAdapter(List<PhoneContact> phoneContactsList) {
        // Recent rows have no footer, and their clicks call onRecentContactSelected directly.
        return new SocialBankingContactsListAdapter(phoneContactsList, this::onRecentContactSelected, false);
    }

    private ArrayList<PhoneContact> filterPhoneContacts(String searchedText) {

        Collection<PhoneContact> filteredList = CollectionUtils.filter(contactsList, new IPredicate<PhoneContact>() {
            @Override
            public boolean apply(PhoneContact phoneContact) {
                boolean filtered;
                // The search text is split on single spaces, and a contact passes only when every
                // term matches, per StringUtils2.containsText, at least one space-separated word
                // of its normalized name; a two-term search therefore needs both terms to hit
                // words of the name.
                String[] searchedFields = searchedText.split(" ");

                // Null entries never pass the filter.
                if (phoneContact != null) {
                    String fullName = StringUtils2.normalize(phoneContact.getName());

                    filtered = true;
                    for (String searchedField : searchedFields) {
                        if (!compareStrings(searchedField, fullName)) {
                            filtered = false;
                        }
                    }
                    return filtered;
                }
                return false;
            }

            private boolean compareStrings(String searchedName, String accountName) {
                for (String token : accountName.split(" ")) {
                    if (StringUtils2.containsText(token, searchedName)) {
                        return true;
                    }
                }
                return false;
            }
        });

        ArrayList<PhoneContact> list = new ArrayList<>(filteredList);

        // The matches are sorted with PhoneContactComparator before they are shown.
        Collections.sort(list, new PhoneContactComparator());

        return list;
    }

    private void toggleSearchIcon(int editableLength) {
        if (editableLength == 0) {
            searchIv.setVisibility(View.VISIBLE);
            clearSearchIv.setVisibility(View.GONE);
        } else {
            searchIv.setVisibility(View.GONE);
            clearSearchIv.setVisibility(View.VISIBLE);
        }
    }

    private void clearSearchText(View view) {
        // Setting empty text runs the TextWatcher's length-zero branch, which resets the list and
        // the saved search.
        socialBankingContactsSearchActv.setText("");
    }


    /** Accessor the click listeners call. */

    public static void clearSearchText(SocialBankingContactsListFragment screen, View view) {

        screen.clearSearchText(view);

    }

    private void onAddContactClick(View view) {
        socialBankingTransferManagerFragment.handleAddContact();
    }

    private void onContactSelected(int adapterPosition) {
        // The position is looked up in the adapter currently attached, which after a search holds
        // only the filtered contacts.
        socialBankingTransferManagerFragment.setSelectedContact(phoneContactsAdapter.getPhoneContact(adapterPosition));
        socialBankingTransferManagerFragment.nextPage();
    }


    /** Accessor the click listeners call. */

    public static void onContactSelected(SocialBankingContactsListFragment screen, int adapterPosition) {

        screen.onContactSelected(adapterPosition);

    }

    private void onRecentContactSelected(int adapterPosition) {
        // Recent taps resolve through the recent adapter, whose list is capped at three.
        socialBankingTransferManagerFragment.setSelectedContact(recentPhoneContactsAdapter.getPhoneContact(adapterPosition));
        socialBankingTransferManagerFragment.nextPage();
    }


    /** Accessor the click listeners call. */

    public static void onRecentContactSelected(SocialBankingContactsListFragment screen, int adapterPosition) {

        screen.onRecentContactSelected(adapterPosition);

    }

    private ResponseManagerResult<List<PhoneContact>> onGetPhoneContactsWithSocialBankingResult() {
        return new ResponseManagerResult<List<PhoneContact>>() {
            @Override
            public void onInterfaceResultSuccess(List<PhoneContact> filteredPhoneContacts) {
                //success handling
                if (filteredPhoneContacts != null) {
                    // The loaded list replaces contactsList and becomes the base for the
                    // recent-contact match and for every later search; a null list leaves the
                    // screen unchanged.
                    contactsList = filteredPhoneContacts;

                    // With no contacts the empty state is shown and list setup is skipped, so the
                    // search watcher is never attached.
                    if (contactsList.size() == 0) {
                        showStateView(ApplicationStatesUtils.getContactsEmptyState());

                    } else {
                        cleanStateView();
                        setupPhoneContactsList();
                    }
                }
            }

            @Override
            public void onInterfaceResultFailed(String operationTag, ErrorObj error) {
                // Retry sends the same request again with the same tag and callback; cancel
                // returns to the root screen.
                ButtonClickListener retryClick = this::retryContactsLoad;
                ButtonClickListener cancelClick = this::navigateBack;

                showAlertWithTwoButtons(getResources().getString(R.string.error_occured),
                        getResources().getString(R.string.unable_to_retrieve_information),
                        new AlertButtonObject(getResources().getString(R.string.retry),
                                retryClick),
                        new AlertButtonObject(getResources().getString(R.string.cancel),
                                cancelClick),
                        0, false);
            }

            private void retryContactsLoad() {
                if (socialBankingTransferManagerFragment != null) {
                    socialBankingTransferManagerFragment.getContactsListWithSocialBanking(COMPONENT_TAG, phoneContactsWithSocialBankingResult);
                }
            }

            private void navigateBack() {
                //cancel
                navigateToRoot();
            }
        };
    }

    @Override
    public void showLoading() {
        // rootView is set only in onCreateView, so loading requests that arrive before then are
        // ignored.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    private boolean listContainsPhoneContact(PhoneContact phoneContact) {
        for (PhoneContact contact : contactsList) {
            // Contacts match on id through equals, in a linear scan of contactsList for each
            // recent contact.
            if (contact.getId().equals(phoneContact.getId())) {
                return true;
            }
        }

        return false;
    }

    // Orders contacts by normalized name, ignoring case
    static int compareNames(PhoneContact contact, PhoneContact otherContact) {
        String name = StringUtils2.normalize(contact.getName());
        String otherName = StringUtils2.normalize(otherContact.getName());

        // CASE_INSENSITIVE_ORDER returns a negative, zero or positive result; for example,
        // normalized names "bob" and "Alice" give a positive result because b follows a.
        return String.CASE_INSENSITIVE_ORDER.compare(name, otherName);
    }
}
