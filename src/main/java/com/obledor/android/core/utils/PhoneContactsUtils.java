/*
 * Reads the device's contacts in the background and also adds new contacts to it. As an AsyncTask
 * it queries contacts sorted by display name, skipping names that contain '@'. For each contact
 * that has phone numbers it queries those numbers and yields one PhoneContact per non-empty
 * number, and onPostExecute hands the list to the listener passed to execute. addContactToDevice
 * runs separately on the calling thread and inserts a raw contact, an optional name and a mobile
 * number in one batch.
 */
package com.obledor.android.core.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsListInterface;

import java.util.ArrayList;

public class PhoneContactsUtils extends AsyncTask<SocialBankingContactsListInterface, Void, ArrayList<PhoneContact>> {

    /**
     * Only these columns are read from the contacts table, and the loop looks them up by name.
     */
    public static final String[] CONTACT_PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
    };

    /**
     * Set from the first execute argument in doInBackground and read in onPostExecute on the main
     * thread.
     */
    public SocialBankingContactsListInterface contactsListListener;

    @Override
    protected ArrayList<PhoneContact> doInBackground(SocialBankingContactsListInterface[] params) {
        try {
            ArrayList<PhoneContact> phoneContacts = new ArrayList<>();

            if (params != null && params.length > 0) {
                contactsListListener = params[0];
            }

            // Used as the sort order, comparing display names case-insensitively, so "alice" sorts
            // before "Bob" even though 'B' precedes 'a' in binary order.
            String selection = String.format("%1$s COLLATE NOCASE",ContactsContract.Contacts.DISPLAY_NAME);
            // Excludes contacts whose display name contains '@', such as contacts named by an
            // email address.
            String where = ContactsContract.Contacts.DISPLAY_NAME +" NOT LIKE '%@%'";
            ContentResolver cr = CoreApplicationClass.getInstance().getContext().getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, where, null, selection);
            try {
            if (cursor != null && cursor.moveToFirst()) {
                String photoUri;
                do {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                    int hasPhoneNumbers = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Contacts with no numbers are skipped without a second query. Each contact
                    // with numbers triggers one query on the phone data table for its id.
                    if (hasPhoneNumbers > 0) {
                        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id},
                                null);
                        try {
                            if (phones != null) {
                                while (phones.moveToNext()) {
                                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    if (!TextUtils.isEmpty(phoneNumber)) {
                                        // A contact with three numbers produces three PhoneContact
                                        // entries that share the same id, name and photo.
                                        phoneContacts.add(new PhoneContact(id, phoneNumber, name, photoUri));
                                    }
                                }
                            }
                            } finally {
                                // Closing in finally blocks releases both cursors even when the
                                // loop throws.
                                if (phones != null) {
                                    phones.close();
                                }
                            }
                    }

                } while (cursor.moveToNext());
            }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return phoneContacts;
        } catch (Exception e) {
            // Any failure returns null, which onPostExecute turns into an empty list, so the
            // listener cannot tell a failure from having no contacts.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<PhoneContact> phoneContacts) {
        if (contactsListListener != null) {
            if (phoneContacts != null) {
                contactsListListener.onGetContactsFinished(phoneContacts);
            } else {
                contactsListListener.onGetContactsFinished(new ArrayList<PhoneContact>());
            }
        }
    }

    /**
     * Blocks the calling thread while the batch runs. Only OperationApplicationException and
     * RemoteException lead to onError, and other exceptions propagate.
     */
    public static void addContactToDevice(AddNewContactListener addNewContactListener, PhoneContact contact) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // Operation 0 creates the raw contact with a null account type and name. The later inserts
        // refer back to its id through withValueBackReference(..., 0), so this operation must stay
        // first in the list.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        //display name
        if(contact.getName() != null){
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName())
                    .build());
        }

        // The number is inserted in every case, typed as mobile, even when the name is null.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getNumber())
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());

        try {
            CoreApplicationClass.getInstance().getContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            addNewContactListener.onSuccess();
        } catch (OperationApplicationException | RemoteException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            addNewContactListener.onError();
        }
    }


    /**
     * Called on the thread that ran addContactToDevice.
     */
    public interface AddNewContactListener{
        void onSuccess();

        void onError();
    }
}
