package in.co.telmebex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * <p>This class is dedicated to customize the acknowledgement to the developers and supporters.</p>
 */
public class CreditsActivity extends AppCompatActivity {
    ImageView imgback;
    WebView webView;
    KProgressHUD progressHUD;
    /**
     * This inline HTML scrolls upward through a marquee element. It is loaded with loadData, not
     * from a URL.
     */
    String mydata = "\n" +
            "<body bgcolor='black'>\n" +
            "<marquee direction=\"up\">\n" +
            "<center>\n" +
            "<h3 style='color:white'><u>Credits</u></h3>\n" +
            "<br>\n" +
            "<h4 style='color:white'>My sincere gratitude to:</h4>\n" +
            "<p style='color:white'>\n" +
            "1. Mr. Alex Sample, Tinsukia for inception of the idea of an Assamese Dictionary app.<br><br>\n" +
            "2. The team of Xobdo, esp. Mr. Chris Example for the brilliant initiative called Xobdo and for providing the database.<br><br>\n" +
            "3. All the supporters/contributors for the project through Milaap: Ms. Jamie Placeholder, Mr. Alex Sample, Mr. Robin Testman, Mr. Sam Demo, Ms. Taylor Fictive and Anonymous Donors.<br><br>\n" +
            "4. To every person who has ever contributed a word to the Xobdo database.<br><br>\n" +
            "5. Finally, to you for downloading and trying the app.<br><br>\n" +
            "</p>\n" +
            "<h2 style='color:white'>\n" +
            "Thanks!\n" +
            "</h2></marquee>\n" +
            "</center>\n" +
            "</body>\n";

    /**
     * This override method is accessed at the beginning and contains buttons,layouts and dynamic data events.
     *
     * @param savedInstanceState saved instance state of the Android build.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits);

        imgback = findViewById(R.id.imgback);
        webView = findViewById(R.id.webviewcredits);


        // The HUD is shown before loading starts and is dismissed in MyBrowser.onPageFinished.
        displayprogress();

        // The client is set before loadData so that onPageFinished is delivered to it.
        webView.setWebViewClient(new MyBrowser());



        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadData(mydata, "text/html", "utf-8");


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Method is used to display progress dilog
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
     * This keeps every navigation inside this WebView. Returning true after loadUrl stops the
     * system from opening another app.
     */
    private class MyBrowser extends WebViewClient {

        /**
         * Loads every requested URL inside this webview
         *
         * @param view webview
         * @param url url to load
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * When page finished hide progress dialog
         *
         * @param view webview
         * @param url webview
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // progressHUD is never null here because displayprogress runs before loadData.
            progressHUD.dismiss();
        }
    }


}
