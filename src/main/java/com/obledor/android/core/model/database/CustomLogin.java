/*
 * Keeps the logged-in user's contract number, username and optional profile picture in one row of
 * the customLogin table of the SQLCipher database, always addressed by id 0. The writers
 * (addNewUser, setPicture, deleteUser) take the SecureDatabaseHelper from SessionInformation and
 * spin until no other thread holds the database lock before writing. The getters query directly
 * without that wait, return null when the id 0 row is absent, and close their cursor on every
 * path. DataCacheData uses getUsername as the prefix of its per-user cache keys.
 */
package com.obledor.android.core.model.database;

import app.network.callbacks.SecureDatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import android.graphics.Bitmap;

import com.obledor.android.core.utils.BarcodeUtils;

/***
 *
 *  Stores the login data (contract number, username and profile picture) in the customLogin table.
 *  The id of the record is always 0, so every write updates this record and no more than one row is created in the database
 *
 * ***/

public class CustomLogin {
    private static final String TAG = "CustomLogin";

    public static void addNewUser(String contractNumber, String username, Bitmap imageProfile, Integer id) {
        SecureDatabaseHelper databaseHelper = SessionInformation.getSingleton().getDatabaseHelper();

        // If another thread is accessing the database lock, wait until it is unlocked
        while(databaseHelper.database.isDbLockedByOtherThreads());

        final String customloginTable = "customLogin";
        final String contractNumberField = "contractNumber";
        final String usernameField = "username";
        final String imageField = "imageProfile";
        final String idField = "id";

        ContentValues values = new ContentValues();
        // The fixed id 0 is the row that every getter, deleteUser and setPicture filter on.
        values.put(idField, 0);
        values.put(contractNumberField, contractNumber);
        values.put(usernameField, username);
        // Without a picture the column is left out of the row; when a replace happens the old row
        // is deleted first, so an earlier picture is not kept and the column takes its default.
        if (imageProfile != null)
            values.put(imageField, BarcodeUtils.encodeBitmapToByteArray(imageProfile));

        // CONFLICT_REPLACE turns a clash on a unique or primary-key column into delete-then-insert
        // instead of a failure, so a repeated login overwrites the row rather than failing.
        databaseHelper.database.insertWithOnConflict(
                customloginTable, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * After this every getter finds no row and returns null, and setPicture changes nothing until
     * addNewUser writes a row again.
     */
    public static void deleteUser(){
        SecureDatabaseHelper databaseHelper = SessionInformation.getSingleton().getDatabaseHelper();

        // If another thread is accessing the database lock, wait until it is unlocked
        while(databaseHelper.database.isDbLockedByOtherThreads());

        final String customloginTable = "customLogin";
        final String idField = "id";

        String whereClause = idField + " = 0";

        databaseHelper.database.delete(customloginTable,whereClause,null);
    }

    /**
     * Reads the same contractNumber column of the id 0 row that getContractNumber reads; null when
     * no login is stored.
     */
    public static String getValue(){

        SQLiteDatabase db = SessionInformation.getSingleton().getDatabaseHelper().getDatabase();

        final String customloginTable = "customLogin";
        final String contractNumberField = "contractNumber";
        final String idField = "id";

        // Query for getting results from Database
        Cursor cursor = db.query(
                customloginTable,
                new String[]{contractNumberField},
                idField + " = 0",
                null,
                null,
                null,
                null
        );

        // Handle empty data
        if(!cursor.moveToFirst()){
            cursor.close();
            return null;
        }

        String contractNumber = cursor.getString(0);

        cursor.close();

        return contractNumber;
    }

    public static String getContractNumber(){

        SQLiteDatabase db = SessionInformation.getSingleton().getDatabaseHelper().getDatabase();

        final String customloginTable = "customLogin";
        final String contractNumberField = "contractNumber";
        final String idField = "id";

        // Query for getting results from Database
        Cursor cursor = db.query(
                customloginTable,
                new String[]{contractNumberField},
                idField + " = 0",
                null,
                null,
                null,
                null
        );

        // Handle empty data
        if(!cursor.moveToFirst()){
            cursor.close();
            return null;
        }

        String contractNumber = cursor.getString(0);

        cursor.close();

        return contractNumber;
    }

    /**
     * With no login row this returns null, and DataCacheData then builds per-user keys that begin
     * with the text null.
     */
    public static String getUsername(){

        SQLiteDatabase db = SessionInformation.getSingleton().getDatabaseHelper().getDatabase();

        final String customloginTable = "customLogin";
        final String usernameField = "username";
        final String idField = "id";

        // Query for getting results from Database
        Cursor cursor = db.query(
                customloginTable,
                new String[]{usernameField},
                idField + " = 0",
                null,
                null,
                null,
                null
        );

        // Handle empty data
        if(!cursor.moveToFirst()){
            cursor.close();
            return null;
        }

        String username = cursor.getString(0);

        cursor.close();

        return username;
    }

    /**
     * Turns the stored blob back into a Bitmap through BarcodeUtils; null when there is no login
     * row or no picture was stored, as after addNewUser with a null image.
     */
    public static Bitmap getPicture(){

        SQLiteDatabase db = SessionInformation.getSingleton().getDatabaseHelper().getDatabase();

        final String customloginTable = "customLogin";
        final String imageField = "imageProfile";
        final String idField = "id";

        // Query for getting results from Database
        Cursor cursor = db.query(
                customloginTable,
                new String[]{imageField},
                idField + " = 0",
                null,
                null,
                null,
                null
        );

        // Handle empty data
        if(!cursor.moveToFirst()){
            cursor.close();
            return null;
        }

        Bitmap profilePicture = null;

        if (cursor.getBlob(0) != null) {
            profilePicture = BarcodeUtils.decodeBitmapToByteArray(cursor.getBlob(0));
            cursor.close();

            return profilePicture;

        }else{
            cursor.close();
            return null;
        }
    }

    /**
     * Changes only the picture column and leaves contract number and username as they are; with no
     * id 0 row nothing is updated, so addNewUser has to run first.
     */
    public static void setPicture(Bitmap profilePicture) {
        SecureDatabaseHelper databaseHelper = SessionInformation.getSingleton().getDatabaseHelper();

        // If another thread is accessing the database lock, wait until it is unlocked
        while(databaseHelper.database.isDbLockedByOtherThreads());

        final String customloginTable = "customLogin";
        final String imageField = "imageProfile";
        final String idField = "id";

        ContentValues updatePicture = new ContentValues();
        updatePicture.put(imageField, BarcodeUtils.encodeBitmapToByteArray(profilePicture));

        String whereClause = idField + " = 0";
        String whereArgs[] = null;

        databaseHelper.database.update(customloginTable,updatePicture, whereClause,whereArgs);
    }

}
