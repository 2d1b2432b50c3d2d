/*
 * List page of the export flow. On creation it asks the parent ExportDataManagerFragment for all
 * audit data files. It then either fills the RecyclerView or, for an empty list, has the manager
 * switch to the empty-list page. A failed load shows an alert that offers a retry or the
 * dashboard. Tapping a row downloads that file through the manager, decodes its Base64 content and
 * hands it to FileUtils, whose DownloadResultInterface callbacks on this fragment hide the loading
 * view.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData.list;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.Private.personalData.exportData.ExportDataManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.FileUtils;

import java.util.List;

public class ExportDataFilesListFragment extends BaseFragment implements ExportDataFileListAdapter.ItemActionsInterface,
        FileUtils.DownloadResultInterface {

    private ExportDataManagerFragment managerFragment;
    private SuperRelativeLayout superRelativeLayout;

    private RecyclerView filesListRv;
    private Button exportDataButton;
    private List<AuditDataFile> auditDataFilesList;

    /**
     * Builds a new handler for the list request. On success it keeps the list in
     * auditDataFilesList, which onItemClick indexes with the positions the adapter reports.
     */
    private ResponseManagerResult<List<AuditDataFile>> getListResponseManagerResult() {

        ResponseManagerResult<List<AuditDataFile>> responseManagerResult = new ResponseManagerResult<List<AuditDataFile>>() {
            @Override
            public void onInterfaceResultSuccess(List<AuditDataFile> auditDataFiles) {
                superRelativeLayout.hideLoadingView();
                auditDataFilesList = auditDataFiles;
                // An empty list leaves this page for ExportDataEmptyFilesListFragment through the
                // manager.
                if (auditDataFiles.size() == 0) {
                    managerFragment.gotoEmptyListFragment();
                } else {
                    // The layout manager and adapter are set only here, once data has arrived.
                    filesListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                    filesListRv.setAdapter(new ExportDataFileListAdapter(auditDataFilesList, ExportDataFilesListFragment.this));
                }

            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                superRelativeLayout.hideLoadingView();
                // Retrying reuses this same result handler
                final ResponseManagerResult<List<AuditDataFile>> currentResult = this;
                final ButtonClickListener getAllAuditDataFilesCall = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        managerFragment.getAllAuditDataFiles(currentResult);
                    }
                };

                // The second alert button leaves the flow for the dashboard page.
                final ButtonClickListener goToDashboardCall = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                    }
                };

                showAlertWithTwoButtons(getString(R.string.export_data_file_error_title),
                        getResources().getString(R.string.sorry_something_went_wrong),
                        new AlertButtonObject(getResources().getString(R.string.button_try_again), getAllAuditDataFilesCall),
                        new AlertButtonObject(getResources().getString(R.string.frequencies_go_to_dashboard_button), goToDashboardCall),
                        1, true);
            }
        };

        return responseManagerResult;
    }

    /**
     * Called from onCreate, which Android runs before onCreateView, so superRelativeLayout is
     * normally still null here and the loading view is skipped. The null check keeps that case
     * from failing.
     */
    private void requestInitialData() {
        if (managerFragment != null) {
            if (superRelativeLayout != null) {
                superRelativeLayout.showLoadingView();
            }
            managerFragment.getAllAuditDataFiles(getListResponseManagerResult());
        }
    }

    private void setupActions() {
        if (exportDataButton != null) {
            exportDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.startTransaction();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be an ExportDataManagerFragment, or this cast fails. Without a parent,
        // the data request below is skipped.
        managerFragment = (ExportDataManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
        }
        requestInitialData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_export_data_list, container, false);
        // The root of the layout must be a SuperRelativeLayout, because it is the view that shows
        // and hides loading.
        superRelativeLayout = (SuperRelativeLayout) rootView;
        filesListRv = rootView.findViewById(R.id.files_list_rv);
        exportDataButton = rootView.findViewById(R.id.export_data_button);

        setupActions();
        return rootView;
    }

    @Override
    public void onItemClick(int i) {

        // i is the tapped row's adapter position, and it matches this list because the adapter was
        // built on the same list.
        AuditDataFile auditDataFile = auditDataFilesList.get(i);

        if (auditDataFile != null) {
            // On success the loading view stays up until FileUtils reports back through onSuccess
            // or onFailed.
            superRelativeLayout.showLoadingView();
            managerFragment.downloadFile(new ResponseManagerResult<String>() {

                @Override
                public void onInterfaceResultSuccess(String fileContent) {
                    ConstantsClass.FileType fileType = ConstantsClass.FileType.getValueByString(auditDataFile.getFileType());
                    // Spaces are removed from the name, so "audit data.pdf" becomes
                    // "auditdata.pdf". The content arrives as Base64 text, and flag 0 is
                    // Base64.DEFAULT.
                    FileUtils.FileInfo fileInfo = new FileUtils.FileInfo(auditDataFile.getFileName().replace(" ", ""), fileType, Base64.decode(fileContent, 0));
                    // Passes this fragment as the DownloadResultInterface that ends the loading
                    // view.
                    FileUtils.downloadFile(ExportDataFilesListFragment.this, fileInfo);
                }

                @Override
                public void onInterfaceResultFailed(String message, ErrorObj error) {
                    superRelativeLayout.hideLoadingView();
                    showDialogTopErrorMessage(getString(R.string.export_data_file_download_error));
                }
            }, auditDataFile.getFileId());
        }
    }

    @Override
    public void onSuccess() {
        superRelativeLayout.hideLoadingView();
    }

    /**
     * A failed save shows the same message as a failed download.
     */
    @Override
    public void onFailed() {
        superRelativeLayout.hideLoadingView();
        showDialogTopErrorMessage(getString(R.string.export_data_file_download_error));
    }
}
