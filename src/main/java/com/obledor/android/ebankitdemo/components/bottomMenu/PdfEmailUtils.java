/*
 * Asks two presenters to build PDF documents or send documents by email, and reacts to their view
 * callbacks. Each generate method stores the state that its success callback needs later: the
 * share flag and, for operation or transaction PDFs, the operation ID or account number used as
 * the file name. A callback therefore reads whatever the last request stored. Successful PDF
 * responses go to openPdf, which decodes the base64 body into a file and then opens or shares it
 * through a FileProvider. Failures and false email results show a top error message, and
 * showLoading and hideLoading drive the one progress dialog made in onCreate.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;
import com.obledor.android.core.features.views.email.EmailDocumentsView;
import com.obledor.android.core.features.views.pdf.PDFDocumentsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

public class PdfEmailUtils extends BaseFragment implements EmailDocumentsView, PDFDocumentsView {
	private final static String TAG = PdfEmailUtils.class.getSimpleName();
	/**
	 * Same value for every instance, passed as the first argument of each request input handed to
	 * a presenter here.
	 */
	private final static Integer COMPONENT_TAG = PdfEmailUtils.class.hashCode();
	/**
	 * Request state read back by the success callbacks; a later request overwrites it even if an
	 * earlier response has not yet arrived.
	 */
	private String operationId;
	private String accountNumber;
	private boolean isShareSystem;
	private ProgressDialogFragment progressDialogFragment;

	@InjectPresenter
	EmailDocumentsPresenter emailDocumentsPresenter;
	@InjectPresenter
	PDFDocumentsPresenter pdfDocumentsPresenter;

	/**
	 * Shared by both email failure callbacks and by email responses whose result is false.
	 */
	private void showSendEmailError() {
		showDialogTopErrorMessage(getResources().getString(R.string.unable_send_email));
	}

	public void generateDocumentDetailsPDF(PDFAccountDetailsObject object, Boolean isShareSystem) {
		this.isShareSystem = isShareSystem;
		// Cleared only before details requests; the operation and transaction requests leave the
		// cache as it is.
		NetworkService.cleanResponseFromCache("private/documents/generateDocument");
		PDFDocumentDetailsInput pdfDocumentDetailsInput = new PDFDocumentDetailsInput(COMPONENT_TAG, null,
				object.getElements(),
				object.getOperationNumber(),
				object.getTitle(),
				"");
		pdfDocumentsPresenter.generateDocumentDetailsPdf(pdfDocumentDetailsInput);
	}

	public void generateDocumentOperationPDF(String operationId, Boolean isShareSystem) {
		this.operationId = operationId;
		this.isShareSystem = isShareSystem;
		// The customer name from the session singleton becomes the title, unlike the other two
		// requests, whose titles come from the caller's object.
		String title = SessionInformation.getSingleton().getCustomerName();
		pdfDocumentsPresenter.generateDocumentOperationPdf(new PDFDocumentOperationInput(COMPONENT_TAG, null, operationId, title));
	}

	public void generateDocumentTransactionsPDF(PDFAccountTransactionObject object, Boolean isShareSystem) {
		this.accountNumber = object.getAccountNumber();
		this.isShareSystem = isShareSystem;

		// Start and end dates are converted from display to server format; page index and size
		// pass through unchanged.
		CoreAccountTransactionsInput input = new CoreAccountTransactionsInput(
				object.getAccountNumber(), DateUtils.convertDisplayStartDateToServer(object.getStartDate()),
				DateUtils.convertDisplayEndDateToServer(object.getEndDate()),
				object.getPageIndex(),
				object.getPageSize(),
				null);

		pdfDocumentsPresenter.generateDocumentTransactionsPdf(new PDFDocumentTransactionsInput(COMPONENT_TAG, null,
				object.getTitle(),
				object.getType().id(),
				input));
	}

	@Override
	public void hideLoading() {
		this.progressDialogFragment.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One dialog per fragment instance, reused by every request, so showLoading and
		// hideLoading act on the same object.
		progressDialogFragment = ProgressDialogFragment.newInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onGenerateDocumentDetailsPdfFailed(String tag, ErrorObj error) {
		showPdfError();
	}

	@Override
	public void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response) {
		if (response != null) {
			// Epoch milliseconds as text; a value such as 123456 would give the path
			// <storage>/123456.pdf, a new name for each details PDF.
			String time = String.valueOf(new DateTime().getMillis());
			// The file is named after the time value, so an account number left by an earlier
			// transactions request is not reused. A null accountNumber still takes the time value.
			if (accountNumber == null) {
				accountNumber = time;
			}
			String path = TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/", time, ".pdf");
			openPdf(response, path);
		}
	}

	@Override
	public void onGenerateDocumentOperationPdfFailed(String tag, ErrorObj error) {
		showPdfError();
	}

	@Override
	public void onGenerateDocumentOperationPdfSuccess(ResponseBase64 response) {
		if (response != null) {
			// The file is named after the stored operation ID, so regenerating the same
			// operation's PDF writes over the earlier file.
			String path = TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/", operationId, ".pdf");
			openPdf(response, path);
		}
	}

	@Override
	public void onGenerateDocumentTransactionsPdfFailed(String tag, ErrorObj error) {
		showPdfError();
	}

	@Override
	public void onGenerateDocumentTransactionsPdfSuccess(ResponseBase64 response) {
		if (response != null) {
			// Uses the account number stored by generateDocumentTransactionsPDF; if it was null, a
			// details success in between replaces it with that callback's time string.
			String path = TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/", accountNumber, ".pdf");
			openPdf(response, path);
		}
	}

	@Override
	public void onSendEmailOperationFailed(String tag, ErrorObj error) {
		showSendEmailError();
	}

	@Override
	public void onSendEmailOperationSuccess(ResponseGeneric response) {
		// A null response shows nothing; a false result is handled like a failed request.
		if (response != null) {
			if (response.getResult()) {
				showDialogTopSuccessMessage(getResources().getString(R.string.document_attached_email));
			} else {
				showSendEmailError();
			}
		}
	}

	@Override
	public void onSendEmailWithAttachmentFailed(String tag, ErrorObj error) {
		showSendEmailError();
	}

	@Override
	public void onSendEmailWithAttachmentSuccess(ResponseGeneric response) {
		if (response != null) {
			// Same handling as the operation email callback above.
			if (response.getResult()) {
				showDialogTopSuccessMessage(getResources().getString(R.string.document_attached_email));
			} else {
				showSendEmailError();
			}
		}
	}

	/**
	 * Decodes the base64 body, writes it to savePath, then hands the file to another app through
	 * the FileProvider. Write errors are logged and shown, and no intent is launched afterwards.
	 */
	public void openPdf(ResponseBase64 response, String savePath) {
		// A missing body counts as a download error, and no file is written.
		String base64Pdf = response.getBase64Result();
		if (base64Pdf == null) {
			showPdfError();
			return;
		}

		// Flag 0 is Base64.DEFAULT, the standard alphabet.
		byte[] pdfAsBytes = Base64.decode(base64Pdf, 0);
		File f = new File(savePath);
		// try-with-resources closes the stream on every path; an existing file at savePath is
		// truncated and replaced.
		try (FileOutputStream os = new FileOutputStream(f)) {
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
		// Share mode hands the file to a chooser; otherwise the file is opened directly with
		// ACTION_VIEW.
		if (isShareSystem) {
			Intent intentShareFile = new Intent(Intent.ACTION_SEND);
			intentShareFile.setType("application/pdf");
			// The receiving app gets only a content URI, so it needs this read grant to open the
			// file.
			intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intentShareFile.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			if (getActivity() != null) {
				// The authority is the package name plus ".provider" and has to match the declared
				// FileProvider. Without an activity, the stream extra is left out, but the chooser
				// is still started.
				intentShareFile.putExtra(Intent.EXTRA_STREAM,
						FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName()
								+ ".provider", f));
			}
			try {
				startActivity(Intent.createChooser(intentShareFile, "Share PDF file"));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), getResources().getString(R.string.no_pdf_viewer_error_message),
						Toast.LENGTH_LONG).show();
			}
		} else {
			try {
				if (getActivity() != null) {
					Uri urlPath = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName()
							+ ".provider", f);
					Intent pdfIntent = new Intent(Intent.ACTION_VIEW, urlPath);
					// setFlags replaces all earlier flags, so the read grant is added after it; in
					// the other order the grant would be lost.
					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(pdfIntent);
				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.no_pdf_viewer_error_message),
							Toast.LENGTH_LONG).show();
				}
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), getResources().getString(R.string.no_pdf_viewer_error_message),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	public void sendEmailAttachment(EmailAttachmentObject emailAttachmentObject) {
		// The recipient, title and elements come from the caller's object; the fourth value is
		// always an empty string.
		emailDocumentsPresenter.sendEmailWithAttachment(new EmailDocumentAttachmentInput(COMPONENT_TAG, null,
				emailAttachmentObject.getElements(),
				emailAttachmentObject.getEmailTo(),
				"",
				emailAttachmentObject.getTitle()));
	}

	public void sendEmailOperation(EmailOperationObject emailOperationObject) {
		// Only the recipient and operation ID are sent; no document content is built on this side.
		emailDocumentsPresenter.sendOperationEmail(new EmailDocumentOperationInput(COMPONENT_TAG, null,
				emailOperationObject.getEmailTo(),
				emailOperationObject.getOperationID()));
	}

	@Override
	public void showLoading() {
		// The dialog needs the activity's fragment manager, so with no activity it is not shown.
		if (getActivity() != null) {
			progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
		}
	}

	public void showPdfError() {
		// Used by every PDF failure callback and by each failure path in openPdf.
		showDialogTopErrorMessage(getResources().getString(R.string.unable_download_document));
	}
}
