/*
 * Drives FuluActivity under Robolectric and clicks each of its four rows in turn. For each row it
 * checks that the click starts the expected screen. It then builds that screen from the started
 * intent and checks that the screen shows its string exactly once and visibly. Back buttons must
 * finish each screen and, at the end, FuluActivity itself.
 */
package com.melmelor.zidiannew2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FuluTest {
    @Test
    public void eachRowOpensItsScreenWithItsText() {
        FuluActivity fulu = Robolectric.buildActivity(FuluActivity.class).setup().get();
        // These three lists are matched by index: entry i pairs a row id with the string its
        // screen must show and the class it must start, so a new row needs an entry in all three.
        int[] rows = {R.id.mzijinhua, R.id.mhyjj, R.id.mzijianjie, R.id.mzdjianjie};
        int[] texts = {R.string.yanhua, R.string.hyjianjie, R.string.hzjianjie, R.string.zdjianjie};
        List<Class<? extends Activity>> screens = List.of(ZiYanhua.class, Hyjianjie.class, Hzjianjie.class,
                Zdjianjie.class);
        for (int i = 0; i < rows.length; i++) {
            fulu.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            Intent started = shadowOf(fulu).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Building the screen from the started intent passes it whatever extras the click put
            // there.
            Activity screen = Robolectric.buildActivity(screens.get(i), started).setup().get();
            ArrayList<View> shown = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(shown, fulu.getString(texts[i]),
                    View.FIND_VIEWS_WITH_TEXT);
            // A count of exactly one means the string is found at least once, and a duplicate on
            // the screen fails too.
            assertEquals(1, shown.size());
            assertTrue(shown.get(0).isShown());
            screen.findViewById(R.id.back_btn).performClick();
            assertTrue(screen.isFinishing());
        }
        fulu.findViewById(R.id.back_btn).performClick();
        assertTrue(fulu.isFinishing());
    }
}
