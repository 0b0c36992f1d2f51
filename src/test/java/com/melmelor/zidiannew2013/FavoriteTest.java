/*
 * Fills the favourites database directly and then drives the favourites screen. Rows are listed
 * newest first by time, and a tap opens the character by its index_id. A confirmed long press
 * deletes one row, and the edit button with a confirmation deletes them all. An empty store shows
 * the tip.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmelor.util.FavoriteDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * Only index_id, zi and time are set, so the other columns stay null.
     */
    private static void save(int indexId, String zi, long time) {
        ContentValues values = new ContentValues();
        values.put("index_id", indexId);
        values.put("zi", zi);
        values.put("time", time);
        new FavoriteDB(RuntimeEnvironment.getApplication()).insert(values);
    }

    private static String listed(ListView list) {
        StringBuilder zi = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            zi.append(((TextView) row(list, i).findViewById(R.id.item_hanzi)).getText());
        }
        return zi.toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Presses the dialog's positive button, then runs queued main-thread work so any refresh is
     * done before the next check.
     */
    private static void answerYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsNewestFirstOpensAndDeletes() {
        save(7860, "河", 1000);
        save(7733, "水", 3000);
        save(13642, "草", 2000);
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        ListView list = favorite.findViewById(R.id.list_result);
        // Times 3000, 2000 and 1000 put 水, 草, 河 in that order, which differs from the insert
        // order.
        assertEquals("水草河", listed(list));
        assertEquals(View.GONE, favorite.findViewById(R.id.tip).getVisibility());

        list.performItemClick(row(list, 1), 1, list.getItemIdAtPosition(1));
        Intent detail = shadowOf(favorite).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        // Row 1 is 草, so its index_id 13642 is passed on as item_id.
        assertEquals(13642, detail.getIntExtra("item_id", 0));

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, list.getItemIdAtPosition(1));
        answerYes();
        // The list is looked up again before reading, in case the delete replaced its adapter.
        list = favorite.findViewById(R.id.list_result);
        assertEquals("水河", listed(list));

        favorite.findViewById(R.id.editbtn).performClick();
        answerYes();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void anEmptyListShowsTheTip() {
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.tip).getVisibility());
    }
}
