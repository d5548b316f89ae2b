/*
 * Opens the app's SQLite database cacao.db (the file DumpDbService uploads) and creates its
 * tables from the schema shipped as the raw resource cacao_schema.sql.
 */
package com.fenrolor.cacao.datasync.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrolor.cacao.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class CacaoDatabaseHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "cacao.db";
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    CacaoDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lines starting with "--" are comments; the rest is split into statements on ';'.
        StringBuilder sql = new StringBuilder();
        try (InputStream in = context.getResources().openRawResource(R.raw.cacao_schema);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("--")) {
                    sql.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the cacao.db schema", e);
        }
        for (String statement : sql.toString().split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
