package in.co.telmebex;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper{

    private static String TAG = "DataBaseHelper";


    /**
     * This is static and stays "" until a constructor runs. Each construction overwrites it for
     * all instances.
     */
    private static String DB_PATH = "";

    private static String DB_NAME = "TelmebexDB_20190930.db";

    private SQLiteDatabase mDataBase;

    Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);// 1 is the database version
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.mContext = context;
    }

    public void createDataBase() throws IOException{
        //If database not exists copy it from the assets

        boolean mDataBaseExist = checkDataBase();
        if(!mDataBaseExist)
        {
            // Opening and closing the database first creates the databases directory and a file at
            // the target path, which the copy then overwrites.
            this.getReadableDatabase();
            this.close();
            try
            {
                //Copy the database from assests
                copyDataBase();
            }
            catch (IOException mIOException)
            {
                // The IOException is rethrown as an unchecked Error, so callers cannot catch it as
                // IOException.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    //Check that the database exists in the context's database folder
    private boolean checkDataBase()
    {
        File dbFile = new File(DB_PATH + DB_NAME);

        return dbFile.exists();
    }

    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream mInput = mContext.getAssets().open("sqlite/" + DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer))>0){
            mOutput.write(mBuffer, 0, mLength);
        }
        //Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    //Open the database, so we can query it
    public boolean openDataBase() throws SQLException{
        String mPath = DB_PATH + DB_NAME;
        // CREATE_IF_NECESSARY creates an empty database if the file is missing, so this returns
        // true even without a prior copy.
        mDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    @Override
    public synchronized void close(){
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }
}
