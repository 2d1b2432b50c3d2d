/*
 * Page that takes the list page's place when no files come back. Its only action is the export
 * button, which asks the parent manager to start the request steps.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obledor.android.ebankitdemo.Private.personalData.exportData.ExportDataManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class ExportDataEmptyFilesListFragment extends BaseFragment {

    private ExportDataManagerFragment managerFragment;
    private Button exportDataButton;

    private void setupActions() {
        // The button is found in onCreateView, which runs after onCreate, so the listener is
        // attached from there.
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
        // managerFragment stays null and the registration is skipped.
        managerFragment = (ExportDataManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_export_data_empty_list, container, false);
        exportDataButton = rootView.findViewById(R.id.export_data_button);
        setupActions();
        return rootView;
    }

}
