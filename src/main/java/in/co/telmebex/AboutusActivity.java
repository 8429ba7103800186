/*
 * Shows a fixed about page as inline HTML in a WebView, with an image that closes the screen.
 * Links clicked in the page open inside the same WebView through a custom client instead of
 * leaving the activity.
 */
package in.co.telmebex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class AboutusActivity extends AppCompatActivity {
    ImageView imgback;
    WebView webView;
    /**
     * Inline HTML for the page: white text on a black body, with highlighted names and a link that
     * MyBrowser keeps inside the WebView.
     */
    String mydata = "<body style=\"background-color:black;\">\n" +
            "<p  style=\"color:white;\">\n<br>" +
            "Almost every language has its Dictionary app on every platform today.<br>\n" +
            "<br> However, Assamese is the only language that didn't have a dictionary app. \n" +
            "<br>This is the first-ever English-Assamese Dictionary app which is a contribution to our homeland Assam, a place of diversity and a hub of multiple cultures.\n" +
            "<br> <br>Though there are many languages spoken in the region, the most common is Assamese. \n" +
            "<br><br>This app aims at providing meaning of Assamese words in Assamese as well as English and vice-versa.\n" +
            "<br><br>The app has been created by<b style='color:yellow'> John Smith </b> and the vocabulary database has been provided by \n<a href='http://www.xobdo.org' style='color:yellow'><b style='color:yellow'>www.xobdo.org : A multi-lingual online dictionary</b></a>.\n" +
            "<br><br>Contact support at support@mail.example\n</p>\n</body>";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        imgback=findViewById(R.id.imgback);
        webView=findViewById(R.id.webviewaboutus);

        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // loadData treats the string as the document itself rather than as a URL, and no base URL
        // is given.
        webView.loadData(mydata, "text/html", "utf-8");

        imgback.setOnClickListener(v -> finish());
    }
    private static class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
