/*
 * Checks on Robolectric that the copied dictionary holds every character with its detail row, and
 * that the favourites deletions remove only the rows they name. The helper turns the first row of
 * a query into its columns joined by '|', so each expectation is a single string.
 */
package com.melmelor.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Precondition: the query must return at least one row, since the first row is read directly.
     */
    private static String one(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            StringBuilder row = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++) {
                row.append('|').append(c.getString(i));
            }
            return row.toString();
        }
    }

    @Test
    public void freshAppHoldsEveryCharacterWithItsDetail() {
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        // The count equals the span of ids, so ids run from 1 to 20902 with no gaps. The join then
        // shows that each id has a detail row with the same _id.
        assertEquals("20902|1|20902", one(db, "select count(*), min(_id), max(_id) from zi"));
        assertEquals("20902", one(db, "select count(*) from zi inner join detail on zi._id = detail._id"));
        // Checks the pinyin, radical, stroke count and wubi code of one character. The next two
        // checks show that side radicals are stored in their component form.
        assertEquals("shuǐ|水|4|iiii", one(db, "select pinyin, bushou, bihua, wubi from zi where zi = ?", "水"));
        assertEquals("氵", one(db, "select bushou from zi where zi = ?", "河"));
        assertEquals("讠", one(db, "select bushou from zi where zi = ?", "语"));
        assertEquals("shuǐ\nwater, liquid, lotion, juice",
                one(db, "select xiangjie from detail where _id = (select _id from zi where zi = ?)", "水"));
        db.close();
    }

    @Test
    public void favoriteDeletionsRemoveJustWhatTheySay() {
        FavoriteDB favorites = new FavoriteDB(context);
        for (String zi : new String[]{"水", "水", "河", "草"}) {
            ContentValues values = new ContentValues();
            values.put("zi", zi);
            favorites.insert(values);
        }
        SQLiteDatabase db = favorites.getWritableDatabase();
        String all = "select group_concat(zi, '') from (select zi from favorite order by _id)";
        // On a fresh database the rows take _id 1 to 4 in insert order, so id 3 is 河 and both 水
        // rows remain.
        favorites.del(3);
        assertEquals("水水草", one(db, all));
        favorites.del("水");
        assertEquals("草", one(db, all));
        favorites.del();
        assertEquals("0", one(db, "select count(*) from favorite"));
        favorites.close();
    }
}
