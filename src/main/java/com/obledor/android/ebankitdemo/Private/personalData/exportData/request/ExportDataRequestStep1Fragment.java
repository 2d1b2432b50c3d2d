/*
 * Runs the first step of a data export request: the user picks PDF or XML, and picking XML reveals
 * a list of audit data types fetched through the parent manager fragment. onCreate takes the
 * parent fragment as the manager and registers this view with it. onCreateView binds the widgets
 * and then wires their listeners. An "export all" switch and the adapter's per-type switches are
 * kept in step in both directions. Continue validates the choice, builds recap rows and a
 * SendDataToWorkflowInput from the selected types, hands both to the manager and moves it to the
 * next page.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData.request;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.ButtonClickListener;
import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.Private.personalData.exportData.ExportDataManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.ConstantsClass.FileType;

import java.util.ArrayList;
import java.util.List;

public class ExportDataRequestStep1Fragment extends BaseTransactionStep1Fragment {

    private LinearLayout pdfOptionLl, xmlOptionLl, dataToBeExportedLl;
    private RadioButton pdfOptionRB, xmlOptionRB;
    private Button continueButton;
    private RecyclerView xmlDataOptionsList;
    private SwitchCompat exportAllDataSc;

    /**
     * Set in onCreate; the listeners below call it without a null check.
     */
    private ExportDataManagerFragment managerFragment;

    /**
     * The inflated root itself, used to show and hide the loading overlay.
     */
    private SuperRelativeLayout progressRl;
    private List<AuditDataType> xmlDataTypes;
    /**
     * Replaced on each successful load of XML types and null until the first one; validation, the
     * continue handler and the "export all" listener check for null.
     */
    private ExportDataRequestDataTypeAdapter adapter;

    /**
     * Needs the views found in onCreateView; the radio wiring is skipped if either radio is
     * missing.
     */
    private void setupActions() {
        if (pdfOptionRB != null && xmlOptionRB != null) {
            pdfOptionLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap acts only when its radio is not yet checked, so tapping the
                    // selected format again does nothing.
                    if (!pdfOptionRB.isChecked()) {
                        pdfOptionRB.setChecked(true);
                        xmlOptionRB.setChecked(false);
                        dataToBeExportedLl.setVisibility(View.GONE);
                    }
                }
            });

            pdfOptionRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked radio acts. Unchecking the other radio fires its
                    // listener with false, which is ignored, so the two do not bounce. Calling
                    // setChecked(true) on a button that is already checked fires no event.
                    if (isChecked) {
                        pdfOptionRB.setChecked(true);
                        xmlOptionRB.setChecked(false);
                        dataToBeExportedLl.setVisibility(View.GONE);
                    }
                }
            });

            xmlOptionLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!xmlOptionRB.isChecked()) {
                        xmlOptionRB.setChecked(true);
                        pdfOptionRB.setChecked(false);
                        dataToBeExportedLl.setVisibility(View.VISIBLE);
                        // Each switch to XML requests the types again, and a successful result
                        // replaces the adapter.
                        managerFragment.getXMLAuditDataTypes(getXMLAuditTypesManagerResult());
                    }
                }
            });

            xmlOptionRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        xmlOptionRB.setChecked(true);
                        pdfOptionRB.setChecked(false);
                        dataToBeExportedLl.setVisibility(View.VISIBLE);
                        managerFragment.getXMLAuditDataTypes(getXMLAuditTypesManagerResult());
                    }
                }
            });
        }

        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validateFields()) {
                        // Any state other than PDF is treated as XML; validateFields has already
                        // made sure one of the two is checked.
                        FileType selectedFileType = pdfOptionRB.isChecked() ? FileType.PDF : FileType.XML;
                        StringBuilder optionsDescription = new StringBuilder();

                        if (selectedFileType.equals(FileType.XML)) {
                            // With "export all" on, the recap shows one summary string instead of
                            // listing each type.
                            if (exportAllDataSc.isChecked()) {
                                optionsDescription = new StringBuilder(getResources().getString(R.string.export_data_recap_value_all_data));
                            } else {
                                optionsDescription = new StringBuilder();

                                List<AuditDataType> selectedOptions = adapter.getSelectedOptions();

                                int len = selectedOptions.size();

                                // Joins the descriptions with ", " and leaves no trailing
                                // separator. Example: Accounts, Cards and Loans selected gives
                                // "Accounts, Cards, Loans".
                                for (int i = 0; i < len; ++i) {
                                    AuditDataType optionType = selectedOptions.get(i);
                                    if (i < len - 1) {
                                        optionsDescription.append(optionType.getDescription() + ", ");
                                    } else {
                                        optionsDescription.append(optionType.getDescription());
                                    }
                                }
                            }
                        }

                        // For PDF the description stays empty, so generateDetailsList adds only
                        // the format row.
                        ArrayList<Object> detailsList = generateDetailsList(selectedFileType, optionsDescription.toString());

                        TransactionWorkflowObject twObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                                managerFragment.getTransactionId(), null, null,
                                detailsList, "",
                                getResources().getString(R.string.export_data_transaction_description),
                                R.drawable.minerva_downloaddata
                        );

                        // Falls back to an empty list when no XML types have been loaded.
                        List<AuditDataType> selectedOptions = new ArrayList<>();

                        if (adapter != null) {
                            selectedOptions = adapter.getSelectedOptions();
                        }

                        SendDataToWorkflowInput transactionInput = new SendDataToWorkflowInput(COMPONENT_TAG, null, null, selectedOptions);

                        // The input and the workflow object are both stored on the manager before
                        // nextPage moves on.
                        managerFragment.getTransactionWorkflowPresenter().setTransactionInput(transactionInput);

                        managerFragment.setTransactionWorkflowObject(twObject);

                        managerFragment.nextPage();

                    }
                }
            });
        }

        if (exportAllDataSc != null) {
            // This listener does nothing while no adapter exists.
            exportAllDataSc.setOnCheckedChangeListener(getExportAllChangeListener());
        }
    }

    /**
     * PDF is valid on its own. XML needs an adapter with at least one selected type. XML with
     * nothing selected shows the XML-specific error, and no format at all shows the generic
     * missing-option error; both error cases return false.
     */
    private boolean validateFields() {

        boolean pdfOptionSelected = pdfOptionRB.isChecked();
        boolean xmlOptionSelected = xmlOptionRB.isChecked();

        if (pdfOptionSelected) {
            return true;
        }

        if (xmlOptionSelected && adapter != null) {
            List<AuditDataType> selectedOptions = adapter.getSelectedOptions();
            if (selectedOptions.size() > 0) {
                return true;
            }
        }

        if (xmlOptionSelected) {
            showDialogTopErrorMessage(getString(R.string.export_data_request_missing_selected_xml_options_error));
            return false;

        }

        showDialogTopErrorMessage(getString(R.string.export_data_request_missing_selected_options_error));

        return false;
    }

    /**
     * Builds at most two recap rows. The format row is skipped for null or UNKNOWN, and the
     * options row is added only for XML when the options text is not empty.
     */
    private ArrayList<Object> generateDetailsList(FileType fileExtension, String optionsString) {
        ArrayList<Object> detailsList = new ArrayList<>();

        if (fileExtension != null && !fileExtension.equals(FileType.UNKNOWN)) {
            String formatCaption = getResources().getString(R.string.export_data_select_option);
            // Any known type other than PDF gets the XML label.
            int optionStringValue = fileExtension.equals(FileType.PDF) ? R.string.export_data_select_pdf_option : R.string.export_data_select_xml_option;

            //ADD FORMAT
            detailsList.add(new ObjectDetailValue(formatCaption, getResources().getString(optionStringValue)));
        }

        if (fileExtension == FileType.XML && !TextUtils.isEmpty(optionsString)) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.export_data_options_caption), optionsString));
        }

        return detailsList;
    }

    private ResponseManagerResult<List<AuditDataType>> getXMLAuditTypesManagerResult() {
        return new ResponseManagerResult<List<AuditDataType>>() {
            @Override
            public void onInterfaceResultSuccess(List<AuditDataType> result) {
                xmlDataTypes = result;
                // At this point the field still holds the previous adapter, or null, so
                // changeAll(false) can only reach the old rows. The new items start unselected
                // anyway.
                exportAllDataSc.setChecked(false);
                // Mirrors row changes onto the "export all" switch: it turns on once the last row
                // is switched on, and off as soon as any row is switched off. Its own listener is
                // detached meanwhile because it would call changeAll. For example, switching one
                // row off while all were on would otherwise clear every row.
                adapter = new ExportDataRequestDataTypeAdapter(new ExportDataRequestDataTypeAdapter.AdapterItemActionsInterface() {
                    @Override
                    public void onSwitchChanged(int position, boolean isChecked) {
                        // Sync the "export all" switch without triggering its listener
                        if (isChecked && !exportAllDataSc.isChecked() && adapter.isAllOptionsSelected()) {
                            exportAllDataSc.setOnCheckedChangeListener(null);
                            exportAllDataSc.setChecked(true);
                            exportAllDataSc.setOnCheckedChangeListener(getExportAllChangeListener());
                        }

                        if (!isChecked && exportAllDataSc.isChecked()) {
                            exportAllDataSc.setOnCheckedChangeListener(null);
                            exportAllDataSc.setChecked(false);
                            exportAllDataSc.setOnCheckedChangeListener(getExportAllChangeListener());
                        }
                    }
                }, xmlDataTypes);

                // A new layout manager is set on each successful load, along with the new adapter.
                xmlDataOptionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                xmlDataOptionsList.setAdapter(adapter);
            }

            @Override
            public void onInterfaceResultFailed(String error, ErrorObj errorObj) {
                // Retry reuses this same result handler
                final ResponseManagerResult<List<AuditDataType>> currentResult = this;

                ButtonClickListener retryBtnListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        managerFragment.getXMLAuditDataTypes(currentResult);
                    }
                };

                ButtonClickListener goToDashboardListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                    }
                };

                // Offers a retry or a return to the dashboard; the current adapter is left as it
                // was until a load succeeds.
                showAlertWithTwoButtons(
                        getString(R.string.alert_message_generic_error),
                        getResources().getString(R.string.request_data_error_description),
                        new AlertButtonObject(getResources().getString(R.string.card_management_try_again_button), retryBtnListener),
                        new AlertButtonObject(getString(R.string.button_back_to_dashboard), goToDashboardListener),
                        1, true
                );
            }
        };
    }

    /**
     * Returns a new instance on each call, so reattaching it after a silent sync restores the same
     * behaviour.
     */
    private CompoundButton.OnCheckedChangeListener getExportAllChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null) {
                    adapter.changeAll(isChecked);
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the loading overlay once the view exists.
        hideLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent of another fragment type makes this cast throw. A null parent is tolerated
        // here, but the listeners later use the manager without a check.
        managerFragment = (ExportDataManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.export_data_request_step_1_fragment, container, false);

        progressRl = (SuperRelativeLayout) view;

        pdfOptionLl = (LinearLayout) view.findViewById(R.id.llPDFOption);
        pdfOptionRB = (RadioButton) view.findViewById(R.id.pdfOptionRB);

        xmlOptionLl = (LinearLayout) view.findViewById(R.id.llXMLOption);
        xmlOptionRB = (RadioButton) view.findViewById(R.id.xmlOptionRB);

        continueButton = (Button) view.findViewById(R.id.continueButton);

        dataToBeExportedLl = (LinearLayout) view.findViewById(R.id.llOptions);
        xmlDataOptionsList = (RecyclerView) view.findViewById(R.id.optionsList);
        exportAllDataSc = (SwitchCompat) view.findViewById(R.id.exportAllDataSC);

        // Listeners are wired only after every view is found, since setupActions reads these
        // fields.
        setupActions();

        return view;
    }

    @Override
    public void formatSchedulingFragment(List schedulingOptions) {

    }

    @Override
    public void showLoading() {
        // Does nothing until onCreateView has set the root.
        if (progressRl != null) {
            progressRl.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        // Also called from onActivityCreated, which runs after the root is set.
        if (progressRl != null) {
            progressRl.hideLoadingView();
        }
    }

    @Override
    public void fillWithData(BaseTransactionInput transactionInput) {

    }
}
