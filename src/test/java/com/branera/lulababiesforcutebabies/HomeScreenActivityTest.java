/*
 * Robolectric tests that reach the home list as a real launch does, through the splash, which
 * seeds the song table. They check each row's title and picture, and that tapping a row starts the
 * player with that row's position and the song, title and picture data.
 */
package com.branera.lulababiesforcutebabies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Opens the home screen the way the splash does, after its first run seeded the songs. */
    RecyclerView openHomeList() {
        // setup runs the splash's onCreate; idling the main looper for 3 s lets its delayed start
        // of the home screen happen, and that intent is then picked up.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent home = shadowOf(app).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(HomeScreenActivity.class, home).setup().get()
                .findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView creates no rows, so
        // findViewHolderForAdapterPosition would return null; the test relies on 2000 pixels of
        // height laying out all ten rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void theListShowsTheTenTitlesEachWithItsPicture() {
        RecyclerView list = openHomeList();
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(SongsFixture.TITLES.get(i),
                    ((TextView) row.itemView.findViewById(R.id.textTitle)).getText().toString());
            assertEquals(HomeScreenActivity.myimagevalue[i],
                    SongsFixture.resIdOf(row.itemView.findViewById(R.id.imgIcon)));
        }
    }

    @Test
    public void tappingARowOpensThePlayerAtThatRow() {
        openHomeList().findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerScreenActivity.class.getName(), player.getComponent().getClassName());
        // Row 3 was tapped, so pos must be 3; the -1 default would show the extra missing.
        assertEquals(3, player.getIntExtra("pos", -1));
        // Only the first ten entries of the songs extra are compared with the fixture's ten
        // titles.
        assertEquals(SongsFixture.TITLES, player.getStringArrayListExtra("songs").subList(0, 10));
        assertArrayEquals(SongsFixture.SONGS, player.getIntArrayExtra("mySongValue"));
        assertArrayEquals(HomeScreenActivity.myimagevalue, player.getIntArrayExtra("imagevalue"));
    }
}
