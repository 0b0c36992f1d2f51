/*
 * Gives access to the prebuilt dictionary database. Whenever the file is missing from the app's
 * database folder, the constructor copies the asset of the same name there before SQLiteOpenHelper
 * opens it, so onCreate and onUpgrade have nothing to build.
 */
package com.melmelor.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the dictionary (tables zi and detail). It ships prebuilt in assets and is copied into the
 * app's database folder the first time.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "zidian.db";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // The copy has to come before any getWritableDatabase call, which would otherwise create a
        // new empty database at this path.
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            copyAsset(context, file);
        }
    }

    private static void copyAsset(Context context, File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removing the partial file keeps a later construction from taking it as already
            // copied, so that construction copies again.
            file.delete();
            throw new IllegalStateException("cannot copy " + DB_NAME, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
