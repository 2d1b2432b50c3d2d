/*
 * Tests two presenters directly, without their screens, against the program's server once a
 * signed-in session has reached the dashboard. Each test builds a presenter and attaches it to a
 * recording view through the session. It then calls one presenter method and waits for the
 * matching success or failure callback, whose first argument is the response. The document test
 * chains three calls, each built from fields of the previous response: types, then documents of
 * one type, then the print of one document.
 */
package com.obledor.android.ebankitdemo.Private.transactionsHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.obledor.android.core.features.presenters.digitalDocuments.DigitalDocumentsPresenter;
import com.obledor.android.core.features.presenters.entities.EntitiesPresenter;
import com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView;
import com.obledor.android.core.features.views.entities.EntitiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.input.entities.EntitiesInput;
import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.model.network.objects.entities.Entity;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import com.obledor.android.core.model.output.entities.EntitiesOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.List;

/** Digital documents and the bank's payees, signed in from the start. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsChequesJobsTest {

    /**
     * Component tag put into every input of both tests; nothing in the tests reads it back.
     */
    private static final int TAG = 86;
    /**
     * Created afresh before each test and closed after it; program is the session's started app.
     */
    private SignedInSession session;
    private StartedProgram program;

    @Before
    public void signInToTheDashboard() {
        // The session is assigned before the sign-in, so tearDown can still close it if the
        // sign-in below fails.
        session = SignedInSession.start();
        program = session.program;
        program.signInToTheDashboard();
    }

    @After
    public void tearDown() {
        // session is still null only when start itself threw, and then there is nothing to close.
        if (session != null) session.close();
    }

    /** The customer's digital documents of a type are listed; one printed is the bank's PDF of it. */
    @Test
    public void aDigitalDocumentIsListedAndPrinted() {
        DigitalDocumentsPresenter<DigitalDocumentsView> presenter = new DigitalDocumentsPresenter<>();
        // attach hands back a recorder of the calls the presenter makes on its view, which expect
        // reads.
        ViewCalls<DigitalDocumentsView> view = session.attach(presenter, DigitalDocumentsView.class);
        presenter.getDigitalDocumentTypes(new BaseInput(TAG, null));
        ResponseDigitalDocumentTypes types = (ResponseDigitalDocumentTypes) session.expect(view, "onDigitalDocumentTypesSuccess", "onDigitalDocumentTypesFailed")[0];
        // Index 1 is the second document type; its id selects the documents requested next.
        assertEquals("Interest certificate", types.getResult().getDigitalDocumentsTypes().get(1).getDigitalDocumentType());

        // Count of view calls made so far, handed to expect so the types callback above is not
        // taken as the answer to the next request.
        int from = view.count();
        // Only the type id is given; every other filter is left null.
        presenter.getDigitalDocuments(new DigitalDocumentsInput(TAG, null, types.getResult().getDigitalDocumentsTypes().get(1).getDigitalDocumentTypeId(), null, null, null, null));
        List<DocumentsDetail> documents = ((ResponseDigitalDocuments) session.expect(view, from, "onGetDigitalDocumentsSuccess", "onGetDigitalDocumentsFailed")[0]).getResult().getItems();
        assertEquals(1, documents.size());
        DocumentsDetail interest = documents.get(0);
        // Year prints as its number, so the expected name ends with the year before the current
        // one.
        assertEquals("Interest 000100054321 " + Year.now().minusYears(1), interest.getDigitalDocumentName());

        from = view.count();
        presenter.printDigitalDocument(new PrintDigitalDocumentInput(TAG, null, interest.getDigitalDocumentName(), interest.getDigitalDocumentDate(), interest.getDigitalDocumentType()));
        ResponseDocumentPrint printed = (ResponseDocumentPrint) session.expect(view, from, "onPrintDigitalDocumentSuccess", "onPrintDigitalDocumentFailed")[0];
        // Flag 0 is Base64.DEFAULT. ISO-8859-1 maps each byte to exactly one char, so the PDF's
        // binary bytes survive the conversion for the header and text checks.
        String pdf = new String(Base64.decode(printed.getResult().getBinaryDocument(), 0), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Interest paid in " + Year.now().minusYears(1)));
    }

    /** The bank's payees (entities), through the presenter (no screen injects it). */
    @Test
    public void theEntitiesAreListed() {
        EntitiesPresenter<EntitiesView> presenter = new EntitiesPresenter<>();
        // Same attach-and-expect path as above, with no start count because this is the only call
        // made on this view.
        ViewCalls<EntitiesView> view = session.attach(presenter, EntitiesView.class);
        EntitiesInput input = new EntitiesInput();
        // EntitiesInput is built empty, so the tag goes in through its setter rather than a
        // constructor.
        input.setComponentTag(TAG);
        presenter.getEntities(input);
        List<Entity> entities = ((EntitiesOutput) session.expect(view, "onGetEntitiesSuccess", "onGetEntitiesFailed")[0]).getEntityList();
        // The model's Entity holds none of the fields (no screen reads them): one per payee of the bank.
        assertEquals(9, entities.size());
    }
}
