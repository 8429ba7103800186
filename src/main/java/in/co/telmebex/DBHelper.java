package in.co.telmebex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>This class handles the database helper tools needed in the application.</p>
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * This is an absolute path in the app files directory ending in DATABASE_NAME. The activity
     * opens this file directly instead of going through the helper.
     */
    String pathToSaveDBFile;
    private final Context myContext;
    private static final String TAG = "DatabaseHelper";
    private static final int DATABASE_VERSION = 1;


    /**
     * The same name is used for the asset under "sqlite/". Because the existence check is by path,
     * a new name results in a fresh copy.
     */
    private static final String DATABASE_NAME = "TelmebexDB_20190930.db";

    /**
     * Override method for receiving a constructor parameter.
     *
     * @param context the context of the caller
     * @param path the path to the files
     */
    public DBHelper(Context context, String path) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext=context;


        pathToSaveDBFile=path+"/"+DATABASE_NAME;
    }

    /**
     * <p>This method is used to prepare database and copy if needed.</p>
     *
     * @exception IOException if the database is not copied
     */
    public void prepareDatabase() throws IOException {
        // The copy happens only when the file is absent, so an existing file is never replaced by
        // a newer asset with the same name.
        boolean dbExist = checkDataBase();
        if(!dbExist){
            try {
                copyDataBase();
            } catch (IOException e) {
                // A part-written file would pass the existence check next time, so it goes.
                Log.e(TAG, e.getMessage());
                deleteDb();
                throw e;
            }
        }
    }

    /**
     * <p>This method verifies whether the database exists or not.</p>
     *
     */
    private boolean checkDataBase() {
        boolean checkDb = false;
        try{
            File dbFile = new File(pathToSaveDBFile);
            checkDb = dbFile.exists();
        }
        catch(SQLiteException e){
            Log.d(TAG, e.getMessage());
        }
        return checkDb;
    }

    /**
     * <p>This method copies the bundled database from the assets to the target path.</p>
     *
     */
    private void copyDataBase() throws IOException{
        OutputStream myOutput=new FileOutputStream(pathToSaveDBFile);    //Open the empty db as the output stream
        InputStream myInput=myContext.getAssets().open("sqlite/"+ DATABASE_NAME);    //Open your local db as the input stream
        byte[] buffer=new byte[1024];
        int length;
        // read returns -1 at end of stream, and the loop also stops on 0.
        while ((length=myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myInput.close();    //Close the streams
        myOutput.flush();
        myOutput.close();
    }

    /**
     * <p>This method deletes the database file if it exists.</p>
     *
     */
    public void deleteDb(){
        File f = new File(pathToSaveDBFile);
        if(f.exists()){
            f.delete();
            Log.d(TAG,"Database deleted.");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //do nothing here
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * This expects the dbVersion table to have at least one row. The first row's version_id is
     * returned.
     */
    private int getVersionId(){
        SQLiteDatabase checkDb = SQLiteDatabase.openDatabase(pathToSaveDBFile,null,SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT version_id FROM dbVersion";
        Cursor cursor = checkDb.rawQuery(query, null);
        cursor.moveToFirst();
        int x=cursor.getInt(0);
        cursor.close();
        checkDb.close();
        return x;
    }
}
