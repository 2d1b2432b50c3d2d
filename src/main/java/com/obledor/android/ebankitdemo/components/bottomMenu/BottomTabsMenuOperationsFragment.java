/*
 * Lists the operations available on the current page inside the bottom-menu dialog. newInstance
 * stores the page, the operations list and a CloseDialogListener in the arguments bundle, and
 * onCreate reads them back. onCreateView shows an empty view when there are no operations.
 * Otherwise it gives ScreenMenuOperationsAdapter the list, the close listener and a callback that
 * turns a page name into an ApplicationPageTag and navigates through the inherited goToPage.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.ScreenMenuOperationsAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.OperationItem;

import decoration.ContactItemDecoration;

import java.util.ArrayList;

public class BottomTabsMenuOperationsFragment extends BaseFragment {
    public static final String TAG = BottomTabsMenuOperationsFragment.class.getSimpleName();

    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String OPERATIONS_LIST_TAG = "OPERATIONS_LIST_TAG";
    private static final String DISMISS_DIALOG_INTERFACE_TAG = "DISMISS_DIALOG_INTERFACE_TAG";
    /**
     * Comes from the arguments bundle and is passed on to the adapter unchanged.
     */
    private CloseDialogListener closeDialogListener;
    private ApplicationPage currentPage;
    private ArrayList<OperationItem> operationsList;

    public BottomTabsMenuOperationsFragment() {
    }

    public static BottomTabsMenuOperationsFragment newInstance(ApplicationPage currentPage, ArrayList<OperationItem> operationsList, CloseDialogListener closeDialogListener) {
        BottomTabsMenuOperationsFragment fragment = new BottomTabsMenuOperationsFragment();
        Bundle args = new Bundle();
        args.putSerializable(CURRENT_PAGE_TAG, currentPage);
        args.putSerializable(OPERATIONS_LIST_TAG, operationsList);
        // putSerializable accepts the listener directly, which compiles only because
        // CloseDialogListener is a Serializable type.
        args.putSerializable(DISMISS_DIALOG_INTERFACE_TAG,closeDialogListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    private void getBundleArguments(Bundle arguments) {
        currentPage = (ApplicationPage) arguments.getSerializable(CURRENT_PAGE_TAG);
        // Unchecked casts, relying on the values newInstance stored under these keys.
        operationsList = (ArrayList<OperationItem>) arguments.getSerializable(OPERATIONS_LIST_TAG);
        closeDialogListener = (CloseDialogListener) arguments.getSerializable(DISMISS_DIALOG_INTERFACE_TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SuperRelativeLayout rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.simple_recyclerview, container, false);
        // The loading spinner is hidden at once, because the list arrives with the arguments and
        // nothing is fetched.
        rootLayout.hideLoadingView();

        SuperRecyclerView superRecyclerView = (SuperRecyclerView) rootLayout.findViewById(R.id.recyclerView);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        final View emptyView = rootLayout.findViewById(R.id.ll_empty_view);
        // Hidden by default and only shown by the empty-list branch below.
        emptyView.setVisibility(View.GONE);

        // Null and empty lists both return early with the empty view visible and no adapter
        // attached.
        if (operationsList == null || operationsList.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            return rootLayout;
        }

        // The host activity must be a BaseActivity for this cast. The adapter also receives the
        // close listener and a lambda that sends a selected page name to goToPageByName.
        ScreenMenuOperationsAdapter menuOperationsAdapter = new ScreenMenuOperationsAdapter((BaseActivity) getActivity(), R.layout.adapter_menu_operations_items,  operationsList, closeDialogListener, page -> goToPageByName(page));
        superRecyclerView.setAdapter(menuOperationsAdapter);


        return rootLayout;
    }

    private void goToPageByName(String page) {
        // Converts the name with ApplicationPageTag.fromString and passes the resulting tag to the
        // goToPage inherited from BaseFragment.
        goToPage(ApplicationPageTag.fromString(page));
    }

    /**
     * A single-method callback that carries the name of the next page, so it can be written as a
     * lambda.
     */
    public interface OnMenuOperationClickListener {
        void onClick(final String nextPage);
    }
}
