/*
 * Checks the two browser screens, each opened with a title extra. Online, they load the word as
 * BAIDU or WIKI, and back steps through history before closing the screen. Offline, they load
 * nothing, the wifi button opens wireless settings, and refresh loads the page once a network is
 * back.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String BAIDU = "http://wapbaike.baidu.com/search?word=水";
    private static final String WIKI = "http://zh.wikipedia.org/wiki/水";

    /**
     * Both screens take the word from the title extra.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent().putExtra("title", "水")).setup().get();
    }

    private static String loaded(Activity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl();
    }

    /**
     * A connected wifi network counts as online, and null active network info counts as offline.
     */
    private static void online(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    /**
     * Sends both halves of a key press, so the screen gets the same events as from a real back
     * key.
     */
    private static void pressBack(Activity browser) {
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void onlineLoadsTheWordAndBackWalksTheHistory() {
        Browser baidu = open(Browser.class);
        assertEquals("水", ((TextView) baidu.findViewById(R.id.searchword)).getText().toString());
        assertEquals(BAIDU, loaded(baidu));
        assertEquals(WIKI, loaded(open(Browserw.class)));

        WebView web = baidu.findViewById(R.id.browser_webview);
        // With two history entries canGoBack is true, so the first back must go back one page.
        // Only the second back, with no history left, may finish the screen.
        shadowOf(web).pushEntryToHistory(BAIDU);
        shadowOf(web).pushEntryToHistory("http://wapbaike.baidu.com/view/1.htm");
        pressBack(baidu);
        assertFalse(baidu.isFinishing());
        assertFalse(web.canGoBack());
        pressBack(baidu);
        assertTrue(baidu.isFinishing());
    }

    @Test
    public void offlineShowsTheWizardAndRefreshLoadsOnceOnline() {
        online(false);
        // The same offline steps run for each screen, and each pass ends offline again so the
        // second pass starts like the first.
        for (Class<? extends Activity> type : java.util.List.of(Browser.class, Browserw.class)) {
            Activity browser = open(type);
            browser.findViewById(R.id.btn_wifi_setting).performClick();
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                    shadowOf(browser).getNextStartedActivityForResult().intent.getAction());
            // Nothing is loaded while offline, even after the settings screen is opened.
            assertEquals(null, loaded(browser));
            online(true);
            browser.findViewById(R.id.btn_refresh).performClick();
            assertEquals(type == Browser.class ? BAIDU : WIKI, loaded(browser));
            online(false);
        }
    }
}
