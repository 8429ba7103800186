/*
 * Shows a Facebook page inside a WebView, with a back image that finishes the activity. When the
 * connection check fails, it shows a dialog whose button opens the wireless settings, and nothing
 * is loaded. Otherwise it shows a spinner and enables JavaScript. It loads a page URL if the
 * Facebook app package is installed, and the site root if not. MyBrowser keeps every link inside
 * the WebView and hides the spinner when a page finishes.
 */
package in.co.telmebex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;

public class VisitFacebookActivity extends AppCompatActivity {
    WebView webView;
    ImageView imgback;
    KProgressHUD progressHUD;


    /**
     * Returns true when getPackageInfo finds the package. PackageManager throws
     * NameNotFoundException for a package that is not installed, and that case returns false.
     */
    public static boolean isPackageExisted(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitfacebook);
        imgback = findViewById(R.id.imgback);
        webView = findViewById(R.id.webviewfacebook);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CheckInternet check = new CheckInternet(VisitFacebookActivity.this);
        // In the offline branch, the WebView is never configured or loaded. After the user returns
        // from Settings, the page stays blank until the activity is created again.
        if(!check.isConnectingToInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VisitFacebookActivity.this, R.style.messagetheme);
            builder.setTitle(R.string.app_name);
            builder.setMessage("No connection try again");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }else {
            // The spinner is created before any load starts, so progressHUD is already set when
            // onPageFinished first runs.
            displayprogress();
            webView.setWebViewClient(new MyBrowser());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            if (isPackageExisted(VisitFacebookActivity.this, "com.facebook.katana")) {
                webView.loadUrl("https://www.facebook.com/exampleapp");
            } else {
                webView.loadUrl("https://www.facebook.com/");
            }
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps every link navigation
            // inside the WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The spinner cannot be cancelled by the user, so it stays on screen until a page
            // finishes loading and this callback runs.
            progressHUD.dismiss();
        }

    }

    private void displayprogress() {
        progressHUD = new KProgressHUD(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

}
