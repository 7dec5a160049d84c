package com.branera.lulababiesforcutebabies;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests share: the ten songs as the home list sends them, each five seconds long. */
public abstract class SongsFixture {
    static final int[] SONGS = {R.raw.song1, R.raw.song2, R.raw.song3, R.raw.song4, R.raw.song5,
            R.raw.song6, R.raw.song7, R.raw.song8, R.raw.song9, R.raw.song10};
    static final ArrayList<String> TITLES = new ArrayList<>(Arrays.asList("Twinkle Twinkle Little Star",
            "Emma's Lullaby", "Gymnopédie no. 1", "Butterfly", "Brahms Lullaby", "Lullaby Goodnight",
            "Pretty Little Horses", "Baby Sleep Music", "Little Princess", " Hush Little Baby"));

    @Before
    public void songsLastFiveSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /** The players are static: left set, the next test's screen would stop a player of this one. */
    @After
    public void forgetPlayers() {
        PlayerScreenActivity.mymediaPlayer = null;
        MusicPlayerActivity.mMediaPlayer = null;
    }

    static int resIdOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Plays on for 2.5 s, then gives the seek bar thread up to 5 s to report the position. */
    static void playOnAndWaitForTheBar(SeekBar bar) throws InterruptedException {
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 50 && bar.getProgress() < 2000; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
