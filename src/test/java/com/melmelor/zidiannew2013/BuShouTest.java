/*
 * Covers lookup by radical. The grid lists every radical with its stroke count, and a tap opens
 * the list of its characters. That list is sorted by strokes and opens the detail screen. The tip
 * shows for 难检字 but not for 氵, and the first back press on the grid only shows a toast.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuShouTest {
    /**
     * Builds the list screen the way the grid starts it, with the radical in searchContent and a
     * title.
     */
    private static BuShouList list(String radical) {
        Intent intent = new Intent().putExtra("searchContent", radical).putExtra("title", "部首检字");
        return Robolectric.buildActivity(BuShouList.class, intent).setup().get();
    }

    @Test
    public void theGridShowsEveryRadicalAndATapListsItsCharacters() {
        BuShouActivity index = Robolectric.buildActivity(BuShouActivity.class).setup().get();
        GridView grid = index.findViewById(R.id.gridview);
        // Each cell is inflated fresh through the adapter, so its texts can be read without a
        // layout pass.
        assertEquals(268, grid.getAdapter().getCount());
        int water = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if ("氵".equals(((TextView) cell.findViewById(R.id.item_bushou)).getText().toString())) {
                water = i;
                assertEquals("3", ((TextView) cell.findViewById(R.id.item_bihua)).getText().toString());
            }
        }
        // The click carries only the position of 氵 that the loop above found.
        grid.performItemClick(null, water, water);
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(BuShouList.class.getName(), started.getComponent().getClassName());
        assertEquals("氵", started.getStringExtra("searchContent"));
        // The list's title comes from the main_news string, not from the radical.
        assertEquals(index.getString(R.string.main_news), started.getStringExtra("title"));
    }

    @Test
    public void theListHoldsTheRadicalsCharactersInStrokeOrder() {
        BuShouList water = list("氵");
        ListView rows = water.findViewById(R.id.list_result);
        assertTrue(rows.getAdapter().getCount() > 100);
        int strokes = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) rows.getAdapter().getItem(i);
            assertEquals("氵", row.getString(row.getColumnIndexOrThrow("bushou")));
            // Stroke counts may repeat, but they must never drop from one row to the next.
            assertTrue(strokes <= row.getInt(row.getColumnIndexOrThrow("bihua")));
            strokes = row.getInt(row.getColumnIndexOrThrow("bihua"));
        }
        // Detail must receive the same id that the list reports for row 5.
        rows.performItemClick(rows.getAdapter().getView(5, null, rows), 5, rows.getItemIdAtPosition(5));
        Intent detail = shadowOf(water).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows.getItemIdAtPosition(5), detail.getIntExtra("item_id", 0));
        assertEquals(View.GONE, water.findViewById(R.id.tip).getVisibility());

        // A separate screen for 难检字 must show the tip, while the 氵 list hides it.
        assertEquals(View.VISIBLE, list("难检字").findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void theFirstBackPressAsksForASecond() {
        BuShouActivity index = Robolectric.buildActivity(BuShouActivity.class).setup().get();
        // Calls onKeyDown directly, so only a first press is tested, and the activity must stay
        // open.
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出新华字典", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
    }
}
