/*
 * Stand-in for the Waps ad and offer-wall SDK, which no package registry serves. It holds only the
 * members the app calls and lets their callers run: it shows no ads and talks to no server. The
 * mini ad leaves its bar empty; the offer wall shows a short toast so that a tap is seen.
 */
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

public class AppConnect {
    private static AppConnect instance;

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void setAdForeColor(int color) {
    }

    public void showMiniAd(Context context, LinearLayout layout, int seconds) {
        layout.removeAllViews();
    }

    public void showOffers(Context context) {
        Toast.makeText(context, "暂无推荐应用", Toast.LENGTH_SHORT).show();
    }
}
