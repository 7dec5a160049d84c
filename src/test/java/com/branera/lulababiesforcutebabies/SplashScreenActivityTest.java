/*
 * Tests the splash's first-run seeding and its timed hand-off, and the song table's ordering. On
 * the first launch, eleven rows are stored and the isFirstRun flag is cleared; a later launch adds
 * nothing. After exactly 3 s the home screen starts and the splash finishes.
 */
package com.branera.lulababiesforcutebabies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    int rows() {
        // try-with-resources closes the cursor once the row count is read.
        try (Cursor cursor = new DbHelper(app).displayAllData()) {
            return cursor.getCount();
        }
    }

    @Test
    public void firstLaunchSeedsTheSongsThenOpensHomeAfterThreeSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The first launch stores 11 rows and sets isFirstRun in the PREFERENCE file to false.
        assertEquals(11, rows());
        assertFalse(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        // At 2.9 s nothing has started; 100 ms more reaches 3 s, when home starts and the splash
        // finishes.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSecondLaunchSeedsNothingMore() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The second launch in the same test finds the flag cleared, so the row count stays 11.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(11, rows());
    }

    @Test
    public void theSongTableReturnsRowsInTheSongsOrder() {
        DbHelper dbHelper = new DbHelper(app);
        // Rows go in with song_no 1 before 0; displayAllData sorts by song_no, so "first" comes
        // back first, with its song_val of 1.
        dbHelper.insertData(1, "b", "second", "u", "l", "g", "d", 0);
        dbHelper.insertData(0, "a", "first", "u", "l", "g", "d", 1);
        try (Cursor cursor = dbHelper.displayAllData()) {
            cursor.moveToNext();
            assertEquals("first", cursor.getString(cursor.getColumnIndex("song_title")));
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("song_val")));
            cursor.moveToNext();
            assertEquals("second", cursor.getString(cursor.getColumnIndex("song_title")));
        }
    }
}
