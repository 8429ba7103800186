/*
 * Runs a search chain over a bundled SQLite word database, going from English words to Assamese
 * words. firstquery does a prefix match on T_WrdENG and then calls secondquery through sixthquery
 * in turn. Each step reads the list that the previous step filled, queries a mapping or word table
 * once per entry, and appends to the next list. open() must run first because it sets mDb, which
 * every step queries. The last step closes the helper.
 */
package in.co.telmebex;

import adapter.SearchModel;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class TestAdapter {

    protected static final String TAG = "DataAdapter";
    private SQLiteDatabase mDb;
    ArrayList<SearchModel> searchModels = new ArrayList<SearchModel>();
    ArrayList<String> arrPromanFinal = new ArrayList<String>();
    ArrayList<String> arrEngWrd = new ArrayList<String>();
    ArrayList<String> arrAssWord = new ArrayList<String>();

    ArrayList<String> arrProman = new ArrayList<String>();

    /**
     * These lists hold the results between steps: one step fills each list and the next step reads
     * it. Nothing here clears them, so a second search appends to the results of the first.
     */
    ArrayList<String> arrTempidel = new ArrayList<String>();
    ArrayList<String> arrTempEnglsh = new ArrayList<String>();
    ArrayList<String> arrFinalEnglishWord = new ArrayList<String>();
    ArrayList<String> WrdEngID = new ArrayList<String>();
    ArrayList<String> IdeaIDEng = new ArrayList<String>();
    ArrayList<String> arrWrdAssId = new ArrayList<String>();
    Context mContext;
    private DataBaseHelper mDbHelper;

    public TestAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * An IOException from the helper is rethrown as an Error. Callers that catch only Exception
     * will not stop it. The method returns this so calls can be chained.
     */
    public TestAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * The helper's database is opened and closed before getReadableDatabase() is called. The
     * handle it returns is stored in mDb, which every query method uses, so this must run before
     * firstquery.
     */
    public TestAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    public void firstquery(String wrd) {
        // Finds rows whose WrdEng starts with wrd. For example, "go" matches "go" and "good". Any
        // % or _ inside wrd also acts as a wildcard.
        Cursor cursor = mDb.query(true, "T_WrdENG", null, "WrdEng LIKE ?", new String[]{wrd + "%"}, null, null, null, null, null);
        try {
            if (cursor != null) {
                // you need to call moveToNext() before
                // being able to get data from the cursor
                while (cursor.moveToNext()) {
                    // All columns are requested, so values are read by position: column 0 is the
                    // id passed to secondquery, and column 1 is the English word. The three lists
                    // grow together, so they always have the same length.
                    WrdEngID.add(cursor.getString(0));
                    arrEngWrd.add(cursor.getString(1));
                    arrProman.add(cursor.getString(2));
                }
            }
            Log.d("", "" + WrdEngID.size());
            Log.d("", "" + arrEngWrd.size());
            Log.d("", "" + arrProman.size());
            // The whole rest of the chain runs inside this try. This cursor therefore stays open
            // until every later step has returned. If the loop above throws, no later step runs.
            secondquery();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                // dont' leave the cursor open,
                // remember to close it
                cursor.close();
            }
        }
    }

    private void secondquery() {
        Cursor cursormap = null;

        try {

            // arrEngWrd and WrdEngID are filled together, so checking one is enough to cover the
            // loop over the other.
            if (arrEngWrd.size() > 0) {

                for (int i = 0; i < WrdEngID.size(); i++) {

                    String WrdEng[] = new String[1];
                    WrdEng[0] = WrdEngID.get(i);
                    // throws if the id is not numeric
                    Integer.parseInt(WrdEng[0]);
                    cursormap = mDb.query(true, "T_Map_WrdENG_IdeaBase", null, "WrdEngID=?", WrdEng, null, null, null, null);

                    if (cursormap != null) {
                        // you need to call moveToNext() before
                        // being able to get data from the cursor
                        while (cursormap.moveToNext()) {
                            IdeaIDEng.add(cursormap.getString(0));

                        }
                        // Each cursor is closed inside the loop so that only one is open at a
                        // time. The finally block closes the last cursor if an exception stops the
                        // loop part way.
                        cursormap.close();
                    }
                }
            }
            Log.d("", "" + IdeaIDEng.size());
            thirdquery();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursormap != null) {
                // dont' leave the cursor open,
                // remember to close it
                cursormap.close();
            }
        }
    }

    private void thirdquery() {
        Cursor cursor = null;
        try {
            for (int i = 0; i < IdeaIDEng.size(); i++) {
                String IdeaID[] = new String[1];
                IdeaID[0] = IdeaIDEng.get(i);
                // throws if the id is not numeric
                Integer.parseInt(IdeaID[0]);
                // Column 0 goes to arrTempidel for fourthquery, and column 1 goes to arrWrdAssId
                // for sixthquery. Both lists are appended in pairs, so entry i of one belongs with
                // entry i of the other.
                cursor = mDb.query(true, "T_Map_WrdASM_IdeaBase", null, "IdeaID=?", IdeaID, null, null, null, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        arrTempidel.add(cursor.getString(0));
                        arrWrdAssId.add(cursor.getString(1));
                    }
                    cursor.close();
                }
            }
            Log.d("", "" + arrTempidel.size());
            Log.d("", "" + arrWrdAssId.size());
            fourthquery();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                // dont' leave the cursor open,
                // remember to close it
                cursor.close();
            }
        }
    }

    private void fourthquery() {
        Cursor cursormap = null;

        try {

            // When this list is empty, the loop is skipped but fifthquery still runs.
            if (arrTempidel.size() > 0) {
                for (int i = 0; i < arrTempidel.size(); i++) {

                    String WrdEng[] = new String[1];
                    WrdEng[0] = arrTempidel.get(i);
                    // This is the same mapping table as in secondquery, but here it is looked up
                    // by IdeaID. Column 1 of each row is passed on as a WrdEngID to fifthquery.
                    cursormap = mDb.query(true, "T_Map_WrdENG_IdeaBase", null, "IdeaID=?", WrdEng, null, null, null, null);

                    if (cursormap != null) {
                        // you need to call moveToNext() before
                        // being able to get data from the cursor
                        while (cursormap.moveToNext()) {
                            arrTempEnglsh.add(cursormap.getString(1));

                        }
                        cursormap.close();
                    }

                }
                Log.d("", "" + arrTempEnglsh.size());
            }

            fifthquery();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursormap != null) {
                // dont' leave the cursor open,
                // remember to close it
                cursormap.close();
            }
        }
    }

    private void fifthquery() {
        Cursor cursormap = null;

        try {

            if (arrTempEnglsh.size() > 0) {
                for (int i = 0; i < arrTempEnglsh.size(); i++) {

                    String WrdEng[] = new String[1];
                    WrdEng[0] = arrTempEnglsh.get(i);
                    // This overload has no distinct flag. Also, distinct in the earlier queries
                    // removes repeats only within a single query. So if two ideas both map to
                    // English id 7, that word is added here twice.
                    cursormap = mDb.query("T_WrdENG", null, "WrdEngID=?", WrdEng, null, null, null, null);
                    if (cursormap != null) {
                        // you need to call moveToNext() before
                        // being able to get data from the cursor
                        while (cursormap.moveToNext()) {
                            arrFinalEnglishWord.add(cursormap.getString(1));

                        }
                        cursormap.close();
                    }
                }
                Log.d("", "" + arrFinalEnglishWord.size());
            }
            sixthquery();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursormap != null) {
                // dont' leave the cursor open,
                // remember to close it
                cursormap.close();
            }
        }
    }

    private void sixthquery() {
        Cursor cursor = null;
        try {
            for (int j = 0; j < arrWrdAssId.size(); j++) {

                String eng[] = new String[1];
                eng[0] = arrWrdAssId.get(j);
                // Column 1 goes to arrAssWord and column 2 goes to arrPromanFinal, one pair per
                // row, so the two lists stay aligned.
                cursor = mDb.query(true, "T_WrdASM", null, "WrdAsmID=?", eng, null, null, null, null);
                if (cursor != null) {
                    // you need to call moveToNext() before
                    // being able to get data from the cursor
                    while (cursor.moveToNext()) {
                        arrAssWord.add(cursor.getString(1));
                        arrPromanFinal.add(cursor.getString(2));
                    }
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            if (cursor != null) {
                // dont' leave the cursor open,
                // remember to close it
                cursor.close();
            }
            // The helper is closed whether or not the loop succeeded. This ends the chain that
            // firstquery started.
            mDbHelper.close();
        }
        // These logs run after the finally block, so they report the list sizes even when the loop
        // above failed.
        Log.d("", "" + arrAssWord.size());
        Log.d("", "" + arrPromanFinal.size());


        if (arrEngWrd.size() > 0) {
            Log.d("", "" + arrFinalEnglishWord.size());
            Log.d("", "" + arrAssWord.size());
            for (int u = 0; u < arrFinalEnglishWord.size(); u++) {


            }

            for (int a = 0; a < arrAssWord.size(); a++) {

            }

        }
    }


}
