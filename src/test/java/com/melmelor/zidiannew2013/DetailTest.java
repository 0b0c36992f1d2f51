/*
 * Opens the detail screen for 水 and checks its labels, and that the saved font and mode
 * preferences set the summary's size and colour. It checks that the favourite icons swap and add
 * or remove a favorite row. It also checks that the options menu changes and saves font and mode
 * and starts both browser screens with the character as title.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melmelor.util.FavoriteDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Detail ids count code points from 0x4E00, starting at 1. That makes this 0x6C34 - 0x4E00 + 1
     * = 7733, the id these tests expect to show 水.
     */
    static final int SHUI = 0x6C34 - 0x4E00 + 1;

    static Detail open(int id) {
        return Robolectric.buildActivity(Detail.class, new Intent().putExtra("item_id", id)).setup().get();
    }

    private static String text(Detail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Counts the favorite rows whose index_id is SHUI, read through a new FavoriteDB so it sees
     * the rows written by the activity.
     */
    static int favorites() {
        try (Cursor c = new FavoriteDB(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .rawQuery("select count(*) from favorite where index_id = " + SHUI, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void showsTheCharacterInTheSavedFontAndColour() {
        // Written before the screen opens, because the test expects Detail to apply the
        // preferences as it is created. Font 2 with mode 3 must give a text size of 20 in cyan.
        RuntimeEnvironment.getApplication().getSharedPreferences("set", Context.MODE_PRIVATE).edit()
                .putInt("setfont", 2).putInt("setmode", 3).commit();
        Detail detail = open(SHUI);
        assertEquals("水", text(detail, R.id.label_hanzi));
        assertEquals("拼音: shuǐ", text(detail, R.id.label_pinyin));
        assertEquals("部首: 水", text(detail, R.id.label_bushou));
        assertEquals("笔画: 4", text(detail, R.id.label_strokes));
        assertEquals("五笔:iiii", text(detail, R.id.label_wubi));
        assertEquals("water, liquid, lotion, juice", text(detail, R.id.label_summary));
        assertEquals("shuǐ\nwater, liquid, lotion, juice", text(detail, R.id.label_detail));
        TextView summary = detail.findViewById(R.id.label_summary);
        assertEquals(20f, summary.getTextSize(), 0.01f);
        assertEquals(Color.CYAN, summary.getCurrentTextColor());
    }

    @Test
    public void theFavouriteIconSavesAndDeletes() {
        Detail detail = open(SHUI);
        View normal = detail.findViewById(R.id.iv_favorite_normal);
        View saved = detail.findViewById(R.id.iv_favorite_pressed);
        normal.performClick();
        assertEquals(View.VISIBLE, saved.getVisibility());
        assertEquals(View.INVISIBLE, normal.getVisibility());
        assertEquals(1, favorites());
        saved.performClick();
        assertEquals(View.VISIBLE, normal.getVisibility());
        assertEquals(0, favorites());

        // Saving again and then opening a new screen checks that the saved state is read back from
        // the database, not carried over by the old activity.
        normal.performClick();
        Detail later = open(SHUI);
        assertEquals(View.VISIBLE, later.findViewById(R.id.iv_favorite_pressed).getVisibility());
        assertEquals(View.INVISIBLE, later.findViewById(R.id.iv_favorite_normal).getVisibility());
    }

    @Test
    public void theMenuRestylesTheTextAndOpensLookUps() {
        Detail detail = open(SHUI);
        TextView content = detail.findViewById(R.id.label_detail);

        // Menu item 3 opens the font dialog, and its first choice must give text size 12.
        shadowOf(detail).clickMenuItem(3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(12f, content.getTextSize(), 0.01f);
        shadowOf(detail).clickMenuItem(5);
        AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("显示模式", shadowOf(modes).getTitle().toString());
        shadowOf(modes).clickOnItem(2);
        assertEquals(Color.YELLOW, content.getCurrentTextColor());
        // The dialogs store the index of each choice: the first font entry is 0 and the third mode
        // entry is 2.
        assertEquals(0, detail.getSharedPreferences("set", 0).getInt("setfont", -1));
        assertEquals(2, detail.getSharedPreferences("set", 0).getInt("setmode", -1));

        shadowOf(detail).clickMenuItem(4);
        // Item 4 only shows a toast.
        assertEquals("暂无推荐应用", ShadowToast.getTextOfLatestToast());

        // Items 1 and 2 start the two browser screens, each with the character as its title extra.
        shadowOf(detail).clickMenuItem(1);
        Intent baidu = shadowOf(detail).getNextStartedActivity();
        assertEquals(Browser.class.getName(), baidu.getComponent().getClassName());
        assertEquals("水", baidu.getStringExtra("title"));
        shadowOf(detail).clickMenuItem(2);
        Intent wiki = shadowOf(detail).getNextStartedActivity();
        assertEquals(Browserw.class.getName(), wiki.getComponent().getClassName());
        assertEquals("水", wiki.getStringExtra("title"));
    }
}
