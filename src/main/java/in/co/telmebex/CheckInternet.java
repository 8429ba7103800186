package in.co.telmebex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * <p>This class checks whether the application has a working Internet connection or not.</p>
 */
public class CheckInternet {
    private final Context _context;
    private boolean chk;

    /**
     * Constructor receiving the context used for connectivity checks.
     *
     * @param context the context of the caller
     */
    public CheckInternet(Context context) {
        this._context = context;
    }

    /**
     * <p>This method verifies whether Internet connection exists or not.</p>
     *
     * @return true if an internet is available
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is still connecting or has dropped does not count as available.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();

    }

    /**
     * Checks if the Internet Connection is present or not
     */
    public void checkConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isWiFi = false;
        boolean isMobile = false;

        if (activeNetwork != null) {
            if (ConnectivityManager.TYPE_WIFI == activeNetwork.getType()) {
                isWiFi = true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                isMobile = true;
            }
        }

        if (isWiFi || isMobile) {
            Log.d("INTERNET", "CONNECTION ON");
            chk = true;
        } else {
            Log.d("INTERNET", "CONNECTION OFF");
            chk = false;
        }
    }
}
