/*
 * Tests the three web screens. About and Credits load their HTML string mydata into their WebView,
 * while Credits and Facebook keep a HUD up until the client's onPageFinished. Facebook picks its
 * URL by whether a package is installed, or shows a dialog when offline.
 */
package in.co.telmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void aboutLoadsItsOwnPage() {
        AboutusActivity activity = Robolectric.setupActivity(AboutusActivity.class);
        ShadowWebView.LoadData page = shadowOf(activity.webView).getLastLoadData();
        // The page comes from loadData with mydata as its content, not from a URL.
        assertEquals(activity.mydata, page.data);
        assertEquals("text/html", page.mimeType);
    }

    @Test
    public void creditsShowTheHudUntilThePageHasFinished() {
        CreditsActivity activity = Robolectric.setupActivity(CreditsActivity.class);
        assertEquals(activity.mydata, shadowOf(activity.webView).getLastLoadData().data);
        assertTrue(activity.progressHUD.isShowing());
        // The shadow WebView never finishes a page by itself, so the test calls the activity's own
        // WebViewClient, passing a null URL.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, null);
        assertFalse(activity.progressHUD.isShowing());
    }

    @Test
    public void facebookOnlineLoadsTheHomePageOrTheAppsPageWhenItsPackageIsInstalled() {
        VisitFacebookActivity activity = Robolectric.setupActivity(VisitFacebookActivity.class);
        assertTrue(activity.progressHUD.isShowing());
        // Robolectric starts with an active network, so the activity takes the online path.
        assertEquals("https://www.facebook.com/", shadowOf(activity.webView).getLastLoadedUrl());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, null);
        assertFalse(activity.progressHUD.isShowing());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The package is registered with the shadow package manager. A fresh activity is then
        // built, because the first one has already loaded its page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        activity = Robolectric.setupActivity(VisitFacebookActivity.class);
        assertEquals("https://www.facebook.com/exampleapp", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void facebookOfflineSaysNoConnectionAndOkOpensWirelessSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, nothing is loaded and a dialog appears instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VisitFacebookActivity activity = Robolectric.setupActivity(VisitFacebookActivity.class);
        assertEquals(null, shadowOf(activity.webView).getLastLoadedUrl());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No connection try again", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An AlertDialog button reaches its listener through a message on the main looper, so the
        // looper is idled before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
    }
}
