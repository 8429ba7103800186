/*
 * Runs two prefix lookups over the bundled SQLite dictionary, one on the Roman transliteration
 * column and one on the Assamese script column, and shows each in its own expanding list. Each
 * search button reads the input into inputstring, clears the shared lists, and starts an
 * AsyncTask: its background step runs the query and fills finalarray and IdeaId, and its post step
 * binds the list and dismisses the progress HUD. The two lists are filled together row by row, so
 * the same index in both refers to the same result. Tapping a row splits its stored text and opens
 * the details screen with the matching IdeaID.
 */
package in.co.telmebex;

import adapter.SearchResultAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

/**
 * <p>This class is dedicated to Assamese to English conversion and details about them.</p>
 */
public class AssametoenglishActivity extends AppCompatActivity {

    ImageView imgback;
    /**
     * The field rtrans is declared here but never assigned or read in this class.
     */
    TextView tvassamesetoenglish, tvsearch, rtrans,tvenglishtoassamese,tvassamesearch;
    LinearLayout linearsearchcontainer,linearassamecontainer;
    EditText editTextsearchinput,editTextassameinput;
    String inputstring = "";
    SearchResultAdapter adapter;
    ExpandedListview listViewsearchresult,listViewassamese;
    /**
     * Each entry has the form "WrdAsm (pRoman)#WrdEng". It is built in firstquery or assamequery
     * and split again on "#" when a row is clicked.
     */
    ArrayList<String> finalarray = new ArrayList<>();
    /**
     * Holds t2.IdeaID for each result and is kept index-aligned with finalarray; the row click
     * handlers depend on that alignment.
     */
    ArrayList<String> IdeaId = new ArrayList<>();
    KProgressHUD progressHUD;
    DBHelper dbHelper;
    /**
     * Both header click handlers flip this one flag, so it records whether any panel is open, not
     * which one.
     */
    boolean firstvisible = false;

    /**
     * This override method is accessed at the beginning and contains buttons,layouts and dynamic data events.
     *
     * @param savedInstanceState saved instance state of the Android build.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.assametoenglish);
        initializedatabase();

        imgback = findViewById(R.id.imgback);
        tvassamesetoenglish = findViewById(R.id.tvassamesetoenglish);
        linearsearchcontainer = findViewById(R.id.linearsearchcontainer);
        editTextsearchinput = findViewById(R.id.edittextsearchinput);
        tvsearch = findViewById(R.id.tvsearch);
        listViewsearchresult = findViewById(R.id.listviewresults);
        listViewassamese = findViewById(R.id.listviewassameseresults);
        tvenglishtoassamese = findViewById(R.id.tvenglishtoassamese);
        linearassamecontainer = findViewById(R.id.linearassamesearchcontainer);
        editTextassameinput = findViewById(R.id.edittextassamesearchinput);
        tvassamesearch = findViewById(R.id.tvassamesearch);


        tvassamesetoenglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the flag is shared, tapping this header while the other panel is open
                // takes the else branch and hides everything rather than switching panels.
                if(!firstvisible){
                    //make visible and set true
                    linearsearchcontainer.setVisibility(View.VISIBLE);
                    linearassamecontainer.setVisibility(View.GONE);
                    listViewassamese.setVisibility(View.GONE);

                    firstvisible = true;

                }else{
                    //make invisible make and set false
                    linearsearchcontainer.setVisibility(View.GONE);
                    listViewsearchresult.setVisibility(View.GONE);
                    linearassamecontainer.setVisibility(View.GONE);
                    listViewassamese.setVisibility(View.GONE);

                    firstvisible = false;

                }
            }
        });

        tvsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text goes into a field because the background task reads inputstring when it
                // runs, not through its execute arguments.
                inputstring = editTextsearchinput.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null)
                {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Only empty text is rejected; text made only of spaces passes, is trimmed to
                // nothing in the query, and becomes the pattern "%", which matches every row.
                if(inputstring.isEmpty())
                {
                    Toast.makeText(AssametoenglishActivity.this,"Please enter search keyword.",Toast.LENGTH_SHORT).show();

                }else {
                    listViewsearchresult.setVisibility(View.VISIBLE);
                    listViewsearchresult.setExpanded(true);
                    // The query methods append to the lists, so they must be emptied first.
                    // Otherwise the new results would follow the old ones. The list lets go of
                    // them first, as the background thread refills them.
                    listViewsearchresult.setAdapter(null);
                    clearallarrays();
                    new getData().execute("");


                }


            }
        });

        tvenglishtoassamese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This takes the same branch as the other header's handler, so opening this panel
                // while the first one is open closes both instead.
                if(!firstvisible){
                    //make visible and set true
                    linearsearchcontainer.setVisibility(View.GONE);
                    listViewsearchresult.setVisibility(View.GONE);
                    linearassamecontainer.setVisibility(View.VISIBLE);

                    firstvisible = true;

                }else{
                    //make invisible make and set false
                    linearsearchcontainer.setVisibility(View.GONE);
                    listViewsearchresult.setVisibility(View.GONE);
                    linearassamecontainer.setVisibility(View.GONE);
                    listViewassamese.setVisibility(View.GONE);
                    firstvisible = false;

                }


            }
        });

        tvassamesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputstring = editTextassameinput.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null)
                {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                if(inputstring.isEmpty())
                {
                    Toast.makeText(AssametoenglishActivity.this,"Please enter search keyword.",Toast.LENGTH_SHORT).show();

                }else {
                    listViewassamese.setVisibility(View.VISIBLE);
                    listViewassamese.setExpanded(true);
                    // Detaching the adapter before clearing keeps the list from holding entries
                    // that are about to be removed and refilled off the UI thread.
                    listViewassamese.setAdapter(null);
                    clearallarrays();
                    new getAssameData().execute("");


                }

            }
        });


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listViewsearchresult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes both finalarray and IdeaId because each cursor row added
                // one entry to each; the text is split at "#" into the part built from WrdAsm and
                // pRoman and the part holding WrdEng.
                String[] splt = finalarray.get(position).split("#",0);
                Intent intent = new Intent(AssametoenglishActivity.this,AssametoEnglishDetails.class);
                intent.putExtra("wrdeng",splt[0]);
                intent.putExtra("wrdasm",splt[1]);
                intent.putExtra("IdeaId",IdeaId.get(position));
                startActivity(intent);

            }
        });

        listViewassamese.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This is the same parsing as the first list's handler, which works because
                // assamequery builds entries in the same "#"-joined format.
                String[] splt = finalarray.get(position).split("#",0);
                Intent intent = new Intent(AssametoenglishActivity.this,AssametoEnglishDetails.class);
                intent.putExtra("wrdeng",splt[0]);
                intent.putExtra("wrdasm",splt[1]);
                intent.putExtra("IdeaId",IdeaId.get(position));
                startActivity(intent);

            }
        });

    }

    /**
     * This method is used to start the Roman transliteration activity.
     *
     * @param view is the view which contains to be passed to the method.
     */
    public void rtransliteration(View view) {
        Intent i = new Intent();
        i.setClass(AssametoenglishActivity.this, RomanTransliteration.class);
        startActivity(i);

    }

    private void initializedatabase() {

        // The database lives in the app's files directory; prepareDatabase copies it from the
        // assets only when no file exists there yet.
        dbHelper = new DBHelper(this,getFilesDir().getAbsolutePath());
        try {
            dbHelper.prepareDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * This method clears all arrays used in the class.
     */
    private void clearallarrays(){
        // Both lists are cleared together so they stay index-aligned for the next query.
        if (finalarray.size()>0){
            finalarray.clear();
        }
        if (IdeaId.size()>0){
            IdeaId.clear();
        }
    }

    private void firstquery(String input){
        // Each search opens its own read-only connection on the copied file and closes it in the
        // finally block, so no connection is held between searches.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbHelper.pathToSaveDBFile,null,SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT t1.WrdEngID, t1.WrdEng, t2.IdeaID, t2.WrdEngID, " +
                "t3.IdeaID, t3.WrdAsmID, t4.WrdAsmID, t4.WrdAsm, t4.pRoman" +
                " "+"FROM T_WrdENG t1" +
                " "+"INNER JOIN T_Map_WrdENG_IdeaBase t2" +
                "" +
                " "+" ON t1.WrdEngID =  t2.WrdEngID" +
                "" +
                " "+"INNER JOIN T_Map_WrdASM_IdeaBase t3" +
                "" +
                " "+" ON t3.IdeaID =  t2.IdeaID" +
                "" +
                " "+"INNER JOIN T_WrdASM t4" +
                "" +
                " "+" ON  t4.WrdAsmID = t3.WrdAsmID" +
                "" +
                " "+"WHERE t4.pRomanDot LIKE ? order by lower(t4.pRomanDot)" ;
        // The appended "%" turns LIKE into a prefix match: for example, input " ka " becomes
        // "ka%". SQLite's LIKE ignores case for ASCII letters, and the results are sorted on the
        // lower-cased column.
        String[] args = {input.trim()+"%"};
        Cursor c = db.rawQuery(query,args);
        try {
            if (c!=null){
                while (c.moveToNext()) {
                    // The column indices follow the SELECT order: 7 is WrdAsm, 8 is pRoman and 1
                    // is WrdEng. For example, the values A, r and E give the entry "A (r)#E".
                    finalarray.add(c.getString(7)+" "+"("+c.getString(8)+")"+"#"+c.getString(1));
                    // Index 2 is t2.IdeaID, added in the same loop pass so it keeps the same index
                    // as the text entry.
                    IdeaId.add(c.getString(2));

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            if(c!=null) {
                c.close();
            }
            db.close();
        }

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the HUD is
     * already showing before the query starts and the list is bound only after the arrays are
     * full.
     */
    private class getData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            displayprogress();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The result value is unused; the query's output reaches the UI only through the
            // shared fields.
            firstquery(inputstring);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            searchlist();

        }


    }

    private void searchlist(){
        // progressHUD is never null here because onPreExecute of the same task created it.
        if (progressHUD.isShowing()){
            progressHUD.dismiss();
        }

        // If nothing matched, the list stays visible with its null adapter and only the toast
        // tells the user.
        if (finalarray.size()>0){

            adapter = new SearchResultAdapter(AssametoenglishActivity.this,finalarray);
            adapter.setList(finalarray);
            listViewsearchresult.setAdapter(adapter);

        }else {
            Toast.makeText(this,"This word is not available !",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A new HUD is built on every search. It cannot be cancelled by the user and is dismissed in
     * searchlist, assamelist, onPause or onDestroy.
     */
    private void displayprogress(){
        progressHUD = new KProgressHUD(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)

                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();


    }

    /**
     * This mirrors searchlist but binds the Assamese-input result list.
     */
    private void assamelist(){

        if (progressHUD.isShowing()){
            progressHUD.dismiss();
        }

        if (finalarray.size()>0){

            adapter = new SearchResultAdapter(AssametoenglishActivity.this,finalarray);
            adapter.setList(finalarray);
            listViewassamese.setAdapter(adapter);

        }else {
            Toast.makeText(this,"This word is not available !",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check is needed because the activity can pause before any search has created a
        // HUD.
        if (progressHUD!=null&&progressHUD.isShowing()){
            progressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here as well keeps a HUD from outliving a task whose onPostExecute never ran.
        if (progressHUD!=null&&progressHUD.isShowing()){
            progressHUD.dismiss();
        }
    }

    /**
     * This has the same lifecycle as getData but runs assamequery and binds the second list.
     */
    private class getAssameData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            displayprogress();
        }

        @Override
        protected String doInBackground(String... arg0) {
            assamequery(inputstring);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            assamelist();

        }


    }

    private void assamequery(String input){
        // Apart from its WHERE and ORDER BY clauses, this join is the same as the one in
        // firstquery.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbHelper.pathToSaveDBFile,null,SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT t1.WrdEngID," +
                "t1.WrdEng," +
                "t2.IdeaID," +
                "t2.WrdEngID," +
                "t3.IdeaID," +
                "t3.WrdAsmID," +
                "t4.WrdAsmID," +
                "t4.WrdAsm," +
                "t4.pRoman" +
                " "+"FROM T_WrdENG t1" +
                " "+"INNER JOIN T_Map_WrdENG_IdeaBase t2" +
                "" +
                " "+" ON t1.WrdEngID =  t2.WrdEngID" +
                "" +
                " "+"INNER JOIN T_Map_WrdASM_IdeaBase t3" +
                "" +
                " "+" ON t3.IdeaID =  t2.IdeaID" +
                "" +
                " "+"INNER JOIN T_WrdASM t4" +
                "" +
                " "+" ON  t4.WrdAsmID = t3.WrdAsmID" +
                "" +
                " "+"WHERE t4.WrdAsm LIKE ? order by t4.WrdAsm" ;
        // The prefix match runs on the Assamese script column; the results are ordered on that
        // column as stored, with no lower().
        String[] args = {input.trim()+"%"};
        Cursor c = db.rawQuery(query,args);
        try {
            if (c!=null){
                while (c.moveToNext()) {
                    // This uses the same "#" layout as firstquery, so both row click handlers can
                    // parse entries from either list.
                    finalarray.add(c.getString(7)+" "+"("+c.getString(8)+")"+"#"+c.getString(1));
                    IdeaId.add(c.getString(2));

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            if(c!=null) {
                c.close();
            }
            db.close();
        }
    }

    /**
     * Makes a list view tall enough to show every item without scrolling, and returns without
     * changes when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listadapter = listView.getAdapter();
        if (listadapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0; i < listadapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a new view for each item,
            // so each one can be measured.
            View view = listadapter.getView(i, null, listView);
            // measure each item unconstrained
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The divider count is one less than the item count: for example, three items of 100 px
        // with a 2 px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listadapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
