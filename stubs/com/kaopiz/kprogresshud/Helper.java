/*
 * Stand-in for the KProgressHUD library's helper, which no registry serves: written from the
 * calls of this app's BackgroundLayout and KProgressHUD stand-in.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;

class Helper {

    /**
     * Converts dp to pixels by the screen's density.
     */
    static float dpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
