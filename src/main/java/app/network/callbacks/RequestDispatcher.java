/*
 * Sends either a loan simulation or a PDF document details request, chosen by operationType, once
 * the BankingApi is available. The model, request and input are stored as base types.
 * onServiceCreated casts them for the selected call and runs the task on the model, with the
 * result going to a callback field of that model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loanSimulation.MakeLoanSimulationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.loans.loanSimulation.RequestLoanSimulation;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;

import retrofit2.Call;

public final class RequestDispatcher implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    /**
     * Only 0 is tested. Every other value, negatives included, requests the PDF document details.
     */
    public final int operationType;

    public RequestDispatcher(BaseModel model, RequestObject request, BaseInput input, int operationType) {
        this.operationType = operationType;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {

        // A raw Call so that both branches, whose response types differ, can share the variable.
        Call call;

        // Operation 0 runs a loan simulation; any other value requests the PDF document details
        switch (operationType) {

            // default precedes case 0 without changing which branch 0 takes. The break stops it
            // from falling through into the simulation branch.
            default:
                // The model must be a PdfDocumentsModel, and the result goes to its
                // detailsPdfModel field, read at this moment.
                call = apiService.generateDocumentPdf((RequestDetailsPdf) request);
                ((PdfDocumentsModel) model).executeTask(((PDFDocumentDetailsInput)input).getComponentTag(), call, ((PdfDocumentsModel) model).detailsPdfModel);
                break;

            case 0:
                // The model must be a LoanSimulationModel whose loanSimulationCallback has been
                // assigned before this runs, since the field is read here.
                call = apiService.simulateLoan((RequestLoanSimulation) request);
                ((LoanSimulationModel) model).executeTask(((MakeLoanSimulationInput)input).getComponentTag(), call, ((LoanSimulationModel) model).loanSimulationCallback);
                break;
    
        }

    }

}
