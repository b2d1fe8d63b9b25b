/*
 * Stores favourite newspapers as name and URL rows in one SQLite table. EnglandDataRecycler adds a
 * row when a site is checked and deletes rows by name when it is unchecked. getAllData returns the
 * rows as Country objects sorted by name, and getQuery reports whether the table is empty. Each
 * method except open gets its own database handle and closes it before returning.
 */
package com.mellavik.goalnews.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellavik.goalnews.Country;

import java.util.ArrayList;
import java.util.List;

public class DataBaseWrapper extends SQLiteOpenHelper {

    public static final String NEWSPAPER = "Newspaper";
    public static final String NEWSPAPER_ID = "_id";
    public static final String NEWSPAPER_NAME = "_name";
    public static final String NEWSPAPER_URL = "_url";

    private static final String DATABASE_NAME = "FavouritesNewspaper.db";
    /**
     * Raising this number makes onUpgrade run, and onUpgrade drops and recreates the table, so
     * every stored favourite is lost.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Both text columns are not null, but name has no unique constraint, so the same name can be
     * stored more than once.
     */
    private static final String DATABASE_CREATE = "create table "+ NEWSPAPER +
            "(" + NEWSPAPER_ID + " integer primary key autoincrement, "
            + NEWSPAPER_URL + " text not null, " + NEWSPAPER_NAME
            + " text not null); ";

    private SQLiteDatabase database;

    /**
     * Appended to a column name it gives an ascending sort clause, for example "_name ASC".
     */
    private static final String ORDER_BY = " ASC";


    public DataBaseWrapper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void open() throws SQLException {
        // Only this method fills the field; the other methods use local handles instead.
        database = getWritableDatabase();
    }

    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before it is recreated, so existing rows are not carried over.
        db.execSQL("DROP TABLE IF EXISTS " + NEWSPAPER);
        onCreate(db);
    }

    public void addNewspaperAndUrl(String name, String url){

        SQLiteDatabase database = getWritableDatabase();

        if(database!=null) {
            ContentValues values = new ContentValues();
            values.put(NEWSPAPER_NAME, name);
            values.put(NEWSPAPER_URL, url);

            database.insert(NEWSPAPER, null, values);

            database.close();
        }
    }

    public void deleteNewspaper(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        // The name is passed as a bound argument, and every row with that exact name is deleted,
        // duplicates included.
        db.execSQL("DELETE FROM " + NEWSPAPER + " WHERE " + NEWSPAPER_NAME + "=?", new Object[]{name});
            db.close();
    }


    public List<Country> getAllData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c;
        List<Country> newspapers = new ArrayList<>();
        String[] valores_recuperar = {NEWSPAPER_ID, NEWSPAPER_NAME, NEWSPAPER_URL};
        c = db.query(NEWSPAPER, valores_recuperar, null, null, null, null, NEWSPAPER_NAME + ORDER_BY);
        // An empty table skips the loop, so the method returns an empty list.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                // The indexes follow valores_recuperar: index 1 is the name and index 2 is the
                // URL. The id at index 0 is not passed on.
                Country newspaper = new Country(c.getString(1),c.getString(2));
                newspapers.add(newspaper);
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        return newspapers;
    }

    public boolean getQuery(){
        Cursor c;
        SQLiteDatabase db = this.getReadableDatabase();
        // The result stays true unless a row is found, so true means the table is empty.
        boolean result=true;
        String[] valores_recuperar = {NEWSPAPER_ID, NEWSPAPER_NAME, NEWSPAPER_URL};
        c = db.query(NEWSPAPER, valores_recuperar, null, null, null, null, null,null);
        // moveToFirst returns false on an empty cursor, so false is returned only when at least
        // one row exists.
        if (c.moveToFirst() && c.getCount() != 0){
            result= false;
        }
        db.close();
        c.close();
        return result;
    }
}
