/*
 * Shows the user's digital documents, filtered by a date range and a document type, and opens a
 * chosen document as a PDF. When the activity is created, it asks the presenter for the type list
 * and for the document list. The presenter answers through the DigitalDocumentsView callbacks,
 * which store the types, rebuild the list adapter or show alerts. The filter dialog is built from
 * the current dates, the loaded types and the remembered spinner position. onSearchClicked writes
 * the chosen values back into these shared fields and requests the list again. Tapping a row
 * stores that document and asks for its print. The success callback writes the decoded bytes to
 * internal storage and opens them through a FileProvider URI.
 */
package com.obledor.android.ebankitdemo.Private.digitalDocuments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import decoration.ContactItemDecoration;

import com.obledor.android.core.features.presenters.digitalDocuments.DigitalDocumentsPresenter;
import com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.network.objects.digitalDocuments.DigitalDocumentTypes;
import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.adapters.digitalDocuments.DigitalDocumentationAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog.GenericFilterObject;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog.GenericFilterResult;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.PdfDocumentInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

public class DigitalDocumentsFragment extends BaseFragment implements DigitalDocumentsView, PdfDocumentInterface, GenericFilterDialog.GenericFilterDialogInterface {

    private static final String TAG = DigitalDocumentsFragment.class.getSimpleName();
    /**
     * Sent with every presenter input built in this fragment.
     */
    private static final Integer COMPONENT_TAG = DigitalDocumentsFragment.class.hashCode();

    private SuperRelativeLayout rootView;
    private SuperRelativeLayout superContainerView;
    private TextView filterTextView;
    private SuperRecyclerView documentsListView;
    private DigitalDocumentationAdapter adapter;
    private View emptyView;
    private List<DigitalDocumentTypes> digitalDocumentTypesList;
    private ArrayList<DocumentsDetail> digitalDocumentsList;
    private String requestStartDate = null;
    private String requestEndDate = null;
    /**
     * "-1" stands for all types: both the "all types" choice and an empty type choice in
     * onSearchClicked reset it to this value.
     */
    private String documentType = "-1";
    /**
     * Index into the dialog's type options. Position 0 is "all types", so the type at list index i
     * is at position i + 1.
     */
    private Integer selectedDocumentTypeSpinnerPosition = 0;
    /**
     * Set by setDocument before the print request. onPrintDigitalDocumentSuccess reads its name to
     * build the output file path.
     */
    private DocumentsDetail digitalDocumentDetail;

    public DigitalDocumentsFragment() {
        digitalDocumentsList = new ArrayList<>();
    }

    private void getDigitalDocumentTypes() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        digitalDocumentsPresenter.getDigitalDocumentTypes(baseInput);
    }

    private void getDigitalDocumentsList() {
        // Empties the current rows so stale documents are not shown while the new request is
        // pending.
        if (this.adapter != null) {
            this.adapter.clear();
        }

        // The dates are kept in display format and converted to server format only here, when the
        // request is built.
        DigitalDocumentsInput digitalDocumentsInput = new DigitalDocumentsInput(COMPONENT_TAG, null, documentType, DateUtils.convertDisplayStartDateToServer(requestStartDate), DateUtils.convertDisplayEndDateToServer(requestEndDate), null, null);
        digitalDocumentsPresenter.getDigitalDocuments(digitalDocumentsInput);
        // The filter label is refreshed right away from the fields, without waiting for the
        // response.
        updateFilterText();
    }

    /**
     * Static entry points used by the listeners and alert buttons to reach the private methods.
     */
    public static void reloadDocuments(DigitalDocumentsFragment fragment) {
        fragment.getDigitalDocumentsList();
    }

    public static void showFilterDialog(DigitalDocumentsFragment fragment) {
        fragment.openFilter();
    }

    public static DigitalDocumentsFragment newInstance() {
        return new DigitalDocumentsFragment();
    }

    private void openFilter() {
        ArrayList<GenericFilterObject> genericFilterObjectArrayList = new ArrayList<>();

        // Passes the current range so the dialog opens with the dates already filled in.
        GenericFilterObject dateFilter = new GenericFilterObject(654986, "",
                getResources().getString(R.string.dates_label), getResources().getString(R.string.select_period_label),
                requestStartDate, requestEndDate);
        genericFilterObjectArrayList.add(dateFilter);

        ArrayList<String> digitalDocumentsTypesOptionsList = new ArrayList<>();
        // "All types" comes first, followed by the loaded types in list order. This order gives
        // the one-position offset used by selectedDocumentTypeSpinnerPosition.
        digitalDocumentsTypesOptionsList.add(getResources().getString(R.string.label_all_types));
        if (digitalDocumentTypesList != null) {
            for (int i = 0; i < digitalDocumentTypesList.size(); i++) {
                digitalDocumentsTypesOptionsList.add(digitalDocumentTypesList.get(i).getDigitalDocumentType());
            }
        }

        // The same list serves as both the labels and the values, so the dialog returns the chosen
        // type name, not its id.
        GenericFilterObject documentFilter = new GenericFilterObject(659874, getResources().getString(R.string.title_filter_category),
                digitalDocumentsTypesOptionsList, digitalDocumentsTypesOptionsList, selectedDocumentTypeSpinnerPosition);
        genericFilterObjectArrayList.add(documentFilter);
        final GenericFilterDialog dialog = GenericFilterDialog.showGenericFilter(this, genericFilterObjectArrayList);
        dialog.show(getFragmentManager(), GenericFilterDialog.TAG);
        // The dialog still opens when the types are missing, offering only "all types", and a
        // warning is shown on top of it.
        if (digitalDocumentTypesList == null || digitalDocumentTypesList.isEmpty())
            showDialogTopWarningMessage("ERROR LOADING DIGITAL DOCUMENT TYPES LIST");
    }

    private void openPdf(ResponseDocumentPrint responseDocumentPrint, String downloadPath) {
        String binaryFile = responseDocumentPrint.getResult().getBinaryDocument();
        // A response with no payload is reported with the reload/home alert, and no file is
        // written.
        if (binaryFile == null) {
            showPdfError();
        } else {
            // Flag 0 is Base64.DEFAULT.
            byte[] pdfAsBytes = Base64.decode(binaryFile, 0);

            File fileToOpen = new File(downloadPath);
            // The path is built from a document name taken from the response. Anything that
            // resolves outside internal storage is rejected before a byte is written.
            if (!isInsideStorage(fileToOpen)) {
                showPdfError();
                return;
            }
            // The second argument, false, truncates any earlier file with the same name.
            // Try-with-resources closes the stream on every path.
            try (FileOutputStream os = new FileOutputStream(fileToOpen, false)) {
                os.write(pdfAsBytes);
            } catch (FileNotFoundException e) {
                LogUtils.e(TAG, "FileNotFoundException: " + e);
                showPdfError();
                return;
            } catch (IOException e) {
                LogUtils.e(TAG, "IOException: " + e);
                showPdfError();
                return;
            }

            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared with that authority.
            Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", fileToOpen);
            Intent target = new Intent(Intent.ACTION_VIEW, fileUri);

            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The viewer app gets read access only through this URI grant. NO_HISTORY keeps the
            // viewer out of the back stack once the user leaves it.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_suitable_app_to_open_document), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links before the comparison.
     * The base always gets a trailing separator. With base /data/files, the path /data/files/a.pdf
     * passes, but /data/files2/a.pdf fails because it does not start with "/data/files/". Any
     * IOException counts as outside.
     */
    private static boolean isInsideStorage(File file) {
        try {
            String base = new File(FileUtils.getInternalStoragePath()).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            LogUtils.e(TAG, "IOException: " + e);
            return false;
        }
    }

    private void showPdfError() {
        // Reload only repeats the list request, not the print.
        ButtonClickListener actionListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                reloadDocuments(DigitalDocumentsFragment.this);
            }
        };
        ButtonClickListener dashboardListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        };
        showAlertWithTwoButtons(null, getResources().getString(R.string.pdf_error_message_failure),
                new AlertButtonObject(getResources().getString(R.string.title_reload), actionListener),
                new AlertButtonObject(getResources().getString(R.string.title_home), dashboardListener),
                1, false);
    }

    @Override
    public void formatToolbarIcons() {
        // Runs from onCreate, so the activity may not be attached yet. In that case it stops after
        // the superclass call.
        super.formatToolbarIcons();
        if (getActivity() == null) {
            return;
        }
        View view = getActivity().findViewById(R.id.toolbar_actionbar);
        view.setVisibility(View.VISIBLE);
        ImageView filterButton = view.findViewById(R.id.toolbar_transactions_button_filter);

        // The toolbar filter button opens the same dialog through showFilterDialog.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog(DigitalDocumentsFragment.this);
            }
        });
    }

    @Override
    public void hideLoading() {
        // rootView is set in onCreateView, so loading must not be shown or hidden before the view
        // exists. The inner frame is null-checked because findViewById may not find it.
        rootView.hideLoadingView();
        if (superContainerView != null)
            superContainerView.hideLoadingView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(getTitleCurrentPage());
        // Both requests are sent together, and their responses may come back in either order.
        getDigitalDocumentTypes();
        getDigitalDocumentsList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
        // The default range runs from six months before today up to today, stored in display
        // format.
        DateTime todayDate = new DateTime();
        requestEndDate = DateUtils.getDateStringToDisplay(todayDate);
        requestStartDate = DateUtils.getDateStringToDisplay(todayDate.minusMonths(6));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_digital_documentation_list, container, false);
        superContainerView = rootView.findViewById(R.id.main_frame);

        filterTextView = rootView.findViewById(R.id.tv_filter);
        // The first label uses a format string with both dates. Later labels are built by
        // updateFilterText.
        String filterText = String.format(getResources().getString(R.string.scheduled_trans_filter), requestStartDate, requestEndDate);
        filterTextView.setText(filterText);
        filterTextView.setVisibility(View.VISIBLE);

        documentsListView = rootView.findViewById(R.id.rv_documents_list);
        documentsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        documentsListView.addItemDecoration(new ContactItemDecoration(getActivity()));
        emptyView = rootView.findViewById(R.id.vw_empty);
        return rootView;
    }

    @Override
    public void onDigitalDocumentTypesFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onDigitalDocumentTypesSuccess(ResponseDigitalDocumentTypes responseDocumentsTypes) {
        // The types are stored only when the list is non-empty. An empty or failed response leaves
        // the previous list, which is null at first.
        if (responseDocumentsTypes != null && responseDocumentsTypes.getResult() != null && responseDocumentsTypes.getResult().getDigitalDocumentsTypes() != null && !responseDocumentsTypes.getResult().getDigitalDocumentsTypes().isEmpty()) {
            digitalDocumentTypesList = responseDocumentsTypes.getResult().getDigitalDocumentsTypes();
        }
    }

    @Override
    public void onGetDigitalDocumentsFailed(String message, ErrorObj error) {
        // The list is hidden. The alert offers a retry through reloadDocuments or navigation to
        // the dashboard.
        documentsListView.setVisibility(View.GONE);
        ButtonClickListener reloadListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                reloadDocuments(DigitalDocumentsFragment.this);
            }
        };
        ButtonClickListener dashboardListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        };
        showAlertWithTwoButtons(null, message,
                new AlertButtonObject(getResources().getString(R.string.title_reload), reloadListener),
                new AlertButtonObject(getResources().getString(R.string.title_home), dashboardListener),
                1, true);
    }

    @Override
    public void onGetDigitalDocumentsSuccess(ResponseDigitalDocuments responseGetDocumentsList) {
        // The empty view is hidden on every success. An empty result is shown as a warning message
        // instead.
        emptyView.setVisibility(View.GONE);
        if (responseGetDocumentsList != null && responseGetDocumentsList.getResult() != null && responseGetDocumentsList.getResult().getItems() != null && !responseGetDocumentsList.getResult().getItems().isEmpty()) {
            // A fresh list and adapter are built on each success. The adapter gets the type list
            // as stored at that moment, and this fragment as the PdfDocumentInterface that
            // receives taps through setDocument.
            digitalDocumentsList = new ArrayList<>();
            documentsListView.setVisibility(View.VISIBLE);
            digitalDocumentsList.addAll(responseGetDocumentsList.getResult().getItems());
            adapter = new DigitalDocumentationAdapter((BaseActivity) getActivity(), R.layout.item_type_documentation, digitalDocumentTypesList, digitalDocumentsList, this);
            documentsListView.setAdapter(adapter);
        } else {
            documentsListView.setVisibility(View.GONE);
            showWarningMessage(rootView, getResources().getString(R.string.msg_no_records_found));
        }
    }

    @Override
    public void onPrintDigitalDocumentFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onPrintDigitalDocumentSuccess(ResponseDocumentPrint responseDocumentPrint) {
        // The file path is the internal storage path, then "/", then the document name, then
        // ".pdf". For a document named "report", that is <storage>/report.pdf. openPdf checks that
        // this path stays inside storage.
        if (responseDocumentPrint != null)
            openPdf(responseDocumentPrint, TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/", digitalDocumentDetail.getDigitalDocumentName(), ".pdf"));
    }

    /**
     * Reads the results by index, in the order openFilter added the filters: 0 is the date range
     * and 1 is the document type.
     */
    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> result) {
        if (result == null)
            return;

        if (result.get(0).getResult() != null) {
            ArrayList<String> datesList = new ArrayList<>();
            // The date result is a two-element list holding the start date and then the end date,
            // in display format. A null result clears both dates.
            datesList = (ArrayList<String>) result.get(0).getResult();
            requestStartDate = datesList.get(0);
            requestEndDate = datesList.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }

        if (result.get(1).getResult() != null) {
            // The "all types" label maps to "-1" at position 0. Any other name is looked up in the
            // loaded types and maps to that type's id at list index + 1. If several types share a
            // name, the last match wins. If none matches, the previous type and position stay.
            if (result.get(1).getResult().equals(getResources().getString(R.string.label_all_types))) {
                documentType = "-1";
                selectedDocumentTypeSpinnerPosition = 0;
            } else {
                if (digitalDocumentTypesList != null) {
                    for (int i = 0; i < digitalDocumentTypesList.size(); i++) {
                        if (digitalDocumentTypesList.get(i).getDigitalDocumentType().equals(result.get(1).getResult())) {
                            documentType = digitalDocumentTypesList.get(i).getDigitalDocumentTypeId();
                            selectedDocumentTypeSpinnerPosition = i + 1;
                        }
                    }
                }
            }
        } else {
            documentType = "-1";
            selectedDocumentTypeSpinnerPosition = 0;
        }
        // Every search ends by reloading with the updated fields.
        getDigitalDocumentsList();
    }

    @Override
    public void setDocument(int position) {
        // The position indexes digitalDocumentsList, the same list handed to the adapter, so the
        // two stay aligned until the next successful load replaces both.
        digitalDocumentDetail = digitalDocumentsList.get(position);
        PrintDigitalDocumentInput printDigitalDocumentInput = new PrintDigitalDocumentInput(COMPONENT_TAG, null, digitalDocumentDetail.getDigitalDocumentName(), digitalDocumentDetail.getDigitalDocumentDate(), digitalDocumentDetail.getDigitalDocumentType());
        digitalDocumentsPresenter.printDigitalDocument(printDigitalDocumentInput);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    public void updateFilterText() {
        if (getActivity() == null) {
            return;
        }
        // With no dates, the label is hidden.
        if (requestStartDate == null && requestEndDate == null) {
            filterTextView.setVisibility(View.GONE);
            return;
        }
        String filterText = getResources().getString(R.string.scheduled_trans_dates_text) + " " + requestStartDate + " " +
                getResources().getString(R.string.reports_report_to_text) + " " + requestEndDate;
        filterTextView.setText(filterText);
        filterTextView.setGravity(Gravity.LEFT);
        filterTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned directly by the presenters binder in the same package, so this field needs package
     * access. It is set before the lifecycle methods above use it.
     */
    @InjectPresenter
    DigitalDocumentsPresenter digitalDocumentsPresenter;

}
