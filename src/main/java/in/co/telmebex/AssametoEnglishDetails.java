/*
 * Shows one dictionary entry: the English and Assamese words come from the launching intent and
 * appear at once, while the two meanings are looked up by the IdeaId extra in a local SQLite file.
 * A GetData task shows a spinner on the UI thread, runs the query on a background thread that
 * fills the meaning fields, and then dismisses the spinner and displays the meanings.
 */
package in.co.telmebex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

public class AssametoEnglishDetails  extends AppCompatActivity {
    DBHelper dbHelper;
    ImageView imgback;
    KProgressHUD progressHUD;
    TextView tvfirst,tvsecond,tvthird,tvfourth;
    String wordenglish,wordasm,meaning,meaningAsm,ideaID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assametoenglishdetails);
        initializedb();
        imgback=findViewById(R.id.imgback);
        tvfirst=findViewById(R.id.tvfirst);
        tvsecond=findViewById(R.id.tvsecond);
        tvthird=findViewById(R.id.tvthird);
        tvfourth=findViewById(R.id.tvfourth);

        wordenglish=getIntent().getStringExtra("wrdeng");
        wordasm=getIntent().getStringExtra("wrdasm");
        ideaID=getIntent().getStringExtra("IdeaId");

        tvfirst.setText(wordenglish);
        tvthird.setText(wordasm);

        new GetData().execute("");

        imgback.setOnClickListener(v -> finish());

    }

    private void initializedb() {
        dbHelper = new DBHelper(this, this.getFilesDir().getAbsolutePath());
        try {
            // A failure here is only printed, and query still opens the same path later, so a
            // missing file shows up there instead.
            dbHelper.prepareDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void settext(){
        // progressHUD is created in onPreExecute, so it already exists when onPostExecute calls
        // this; the check avoids dismissing a HUD that is no longer showing.
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }
        // If the query matched no row, both meanings are still null and the views show empty text.
        tvsecond.setText(meaningAsm);
        tvfourth.setText(meaning);
    }
    private class GetData extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            displayprogress();
        }

        @Override
        protected String doInBackground(String... params) {
            query(ideaID);
            return null;
        }

        @Override
        protected void onPostExecute(String dataasString) {
            settext();
        }
    }
    private void displayprogress(){
        progressHUD = new KProgressHUD(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
    private void query(String id){
        // The ID is bound as a parameter, but LIKE still treats any % or _ inside it as a
        // wildcard.
        String selectQuery = "SELECT * FROM '" + "T_IdeaBase"  + "' where IdeaID like ?";
        SQLiteDatabase database = SQLiteDatabase.openDatabase(dbHelper.pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = database.rawQuery(selectQuery, new String[]{id});
        try {
            if (cursor != null) {
                // When several rows match, each overwrites the previous values, so the last row
                // wins; columns 1 and 2 depend on the table's column order.
                while (cursor.moveToNext()) {
                    meaning = cursor.getString(1);
                    meaningAsm = cursor.getString(2);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
        }
    }
}
