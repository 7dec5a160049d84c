/*
 * Drives MusicPlayerActivity from an intent built directly, without the splash. SongsFixture makes
 * every song last 5000 ms, so idling the looper past that lets songs end. The tests check playback
 * at pos, the pause toggle, next and previous wrapping at both ends, moving on when a song ends,
 * the seek bar and its thread, and the volume bar.
 */
package com.branera.lulababiesforcutebabies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest extends SongsFixture {
    ActivityController<MusicPlayerActivity> screen;

    /** Starts the screen from an intent with the extras it reads. */
    MusicPlayerActivity open(int pos) {
        // The song ids go as an ArrayList of Integer here, not the int array the
        // PlayerScreenActivity test sends.
        ArrayList<Integer> songs = new ArrayList<>();
        for (int song : SONGS) {
            songs.add(song);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class)
                .putExtra("songs", TITLES).putExtra("mySongValue", songs)
                .putExtra("imagevalue", HomeScreenActivity.myimagevalue).putExtra("pos", pos);
        screen = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup();
        // Runs anything the screen posted during setup, so playback has started before the
        // asserts.
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    static void assertPlaying(MusicPlayerActivity activity, int pos) {
        // resourceId, the background picture and a playing static player together show which song
        // is current.
        assertEquals(SONGS[pos], activity.resourceId);
        assertEquals(HomeScreenActivity.myimagevalue[pos], resIdOf(activity.backgroundLayout));
        assertTrue(MusicPlayerActivity.mMediaPlayer.isPlaying());
    }

    @Test
    public void playsTheSongAtPosAndPauseToggles() {
        MusicPlayerActivity activity = open(2);
        assertPlaying(activity, 2);
        assertEquals(R.drawable.btn_stop, resIdOf(activity.btn_pause));

        activity.btn_pause.performClick();
        assertFalse(MusicPlayerActivity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, resIdOf(activity.btn_pause));
        activity.btn_pause.performClick();
        assertTrue(MusicPlayerActivity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_stop, resIdOf(activity.btn_pause));
    }

    @Test
    public void nextAndPreviousWrapAndTheirSongsMoveOnWhenTheyEnd() {
        // From the last song, next wraps to 0; previous from 0 wraps back to 9, then steps to 8.
        MusicPlayerActivity activity = open(9);
        activity.btn_next.performClick();
        assertPlaying(activity, 0);
        activity.btn_previous.performClick();
        assertPlaying(activity, 9);
        activity.btn_previous.performClick();
        assertPlaying(activity, 8);

        // Kept to check that the finished player is released when its song ends.
        MediaPlayer ended = MusicPlayerActivity.mMediaPlayer;
        // Song 8 lasts 5000 ms, so 5100 ms passes its end; completion starts song 9 and leaves the
        // old player in END.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertPlaying(activity, 9);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
        // The end of song 9 wraps to song 0, and next still steps on from there.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertPlaying(activity, 0);
        activity.btn_next.performClick();
        assertPlaying(activity, 1);
    }

    @Test
    public void theSeekBarAndStartTimeFollowTheFirstSongDraggingSeeksAndTheThreadEndsWithTheScreen()
            throws InterruptedException {
        MusicPlayerActivity activity = open(0);
        // After 2.5 s of play the bar's max is the 5000 ms duration, progress has reached at least
        // 2000, and the start label shows whole seconds as 0:02.
        playOnAndWaitForTheBar(activity.songseekBar);
        assertEquals(5000, activity.songseekBar.getMax());
        assertTrue(activity.songseekBar.getProgress() >= 2000);
        assertEquals("0:02", activity.textView_currenttime.getText().toString());

        // A drag reported with fromUser true at 4000 moves the player to 4000 ms.
        shadowOf(activity.songseekBar).getOnSeekBarChangeListener().onProgressChanged(activity.songseekBar, 4000, true);
        ShadowLooper.idleMainLooper();
        assertEquals(4000, MusicPlayerActivity.mMediaPlayer.getCurrentPosition());

        // Destroying the screen must stop the bar-updating thread; join waits up to 3 s before
        // isAlive is checked.
        screen.destroy();
        activity.updateseekbarThread.join(3000);
        assertFalse(activity.updateseekbarThread.isAlive());
    }

    @Test
    public void theVolumeIconShowsABarThatSetsTheVolumeAndHidesWhenLetGo() {
        MusicPlayerActivity activity = open(0);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar starts hidden; the icon shows it with its max set to the music stream's
        // maximum.
        assertEquals(View.INVISIBLE, activity.v_seekbar.getVisibility());

        activity.btnimageView_volume.performClick();
        assertEquals(View.VISIBLE, activity.v_seekbar.getVisibility());
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.v_seekbar.getMax());
        // Moving the bar sets the music stream volume to the same step, 4.
        activity.v_seekbar.setProgress(4);
        assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Letting go of the bar hides it again.
        shadowOf(activity.v_seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.v_seekbar);
        assertEquals(View.INVISIBLE, activity.v_seekbar.getVisibility());
    }
}
