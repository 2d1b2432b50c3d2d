/*
 * Binds the two presenter fields of PdfEmailUtils for the Moxy library. Each inner PresenterField
 * carries a field tag and the presenter class, creates a fresh presenter when asked, and casts it
 * into the target's field. getPresenterFields returns these two fields followed by the fields
 * reported by the BaseFragment binder, so presenters declared by the base fragment are bound to
 * the same target too.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PdfEmailUtils$$PresentersBinder extends PresenterBinder<PdfEmailUtils> {

    /**
     * Pairs the tag "emailDocumentsPresenter" with the target field of the same name; the sibling
     * class below does the same for the PDF presenter.
     */
    public class EmailDocumentsPresenterBinder extends PresenterField<PdfEmailUtils> {
        public EmailDocumentsPresenterBinder() {
            super("emailDocumentsPresenter", null, EmailDocumentsPresenter.class);
        }

        @Override
        public void bind(PdfEmailUtils target, MvpPresenter presenter) {
            // The cast holds because the presenter handed to this field is the
            // EmailDocumentsPresenter that its providePresenter creates.
            target.emailDocumentsPresenter = (EmailDocumentsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
            return new EmailDocumentsPresenter();
        }
    }

    public class PdfDocumentsPresenterBinder extends PresenterField<PdfEmailUtils> {
        public PdfDocumentsPresenterBinder() {
            super("pdfDocumentsPresenter", null, PDFDocumentsPresenter.class);
        }

        @Override
        public void bind(PdfEmailUtils target, MvpPresenter presenter) {
            target.pdfDocumentsPresenter = (PDFDocumentsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
            return new PDFDocumentsPresenter();
        }
    }

    public PdfEmailUtils$$PresentersBinder() {
        super();
    }

	@Override
    public List<PresenterField<? super PdfEmailUtils>> getPresenterFields() {
        // The capacity of 2 fits only this class's own fields; the list grows when the inherited
        // fields are appended. Own fields come first, base fragment fields after.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new EmailDocumentsPresenterBinder());
        arrayList.add(new PdfDocumentsPresenterBinder());
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }
}
