/*
 * Tests PlayerScreenActivity, reached as a home list row reaches it, with the song table seeded by
 * the splash. The table supplies titles, lyrics and credits. With every song 5000 ms long, the
 * tests check playback at pos, the pause toggle, buttons and swipes wrapping at both ends, seeking
 * only on a drag, stopping at a song's end, the volume panel, the lyrics and details dialogs, an
 * empty table, and back releasing the player.
 */
package com.branera.lulababiesforcutebabies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenActivityTest extends SongsFixture {
    /** Seeds the song table through the splash, then opens the player as a home list row does. */
    static PlayerScreenActivity open(int pos) {
        // The splash seeds the song table on first run; without it the table is empty, the case
        // anEmptySongTableShowsNoDataFound covers.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerScreenActivity.class)
                .putExtra("songs", TITLES).putExtra("mySongValue", SONGS).putExtra("pos", pos)
                .putExtra("imagevalue", HomeScreenActivity.myimagevalue);
        PlayerScreenActivity activity = Robolectric.buildActivity(PlayerScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void assertPlaying(PlayerScreenActivity activity, int pos) {
        assertEquals(SONGS[pos], activity.resourceId);
        assertEquals(HomeScreenActivity.myimagevalue[pos], resIdOf(activity.backgroundLayout));
        assertEquals(TITLES.get(pos), activity.textView_songTitle.getText().toString());
        assertTrue(PlayerScreenActivity.mymediaPlayer.isPlaying());
    }

    @Test
    public void playsTheSongAtPosAndPauseToggles() {
        PlayerScreenActivity activity = open(3);
        assertPlaying(activity, 3);
        // The 5000 ms duration is shown as minutes and seconds, 0:05.
        assertEquals("0:05", activity.textView_totaltime.getText().toString());
        assertEquals(R.drawable.btn_stop, resIdOf(activity.btn_pause));

        activity.btn_pause.performClick();
        assertFalse(PlayerScreenActivity.mymediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, resIdOf(activity.btn_pause));

        activity.btn_pause.performClick();
        assertTrue(PlayerScreenActivity.mymediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_stop, resIdOf(activity.btn_pause));
    }

    @Test
    public void nextPreviousAndSwipesWrapAroundBothEnds() {
        PlayerScreenActivity activity = open(9);
        // Kept so the test can check that next released the player of song 9.
        MediaPlayer first = PlayerScreenActivity.mymediaPlayer;
        activity.btn_next.performClick();
        assertPlaying(activity, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        activity.btn_previous.performClick();
        assertPlaying(activity, 9);
        activity.btn_previous.performClick();
        assertPlaying(activity, 8);

        // A swipe from x 300 to 100, right to left, moves to the next song: 8 to 9, then 9 wraps
        // to 0; a swipe from 100 to 300 goes back, 0 wraps to 9.
        swipe(activity, 300, 100);
        assertPlaying(activity, 9);
        swipe(activity, 300, 100);
        assertPlaying(activity, 0);
        swipe(activity, 100, 300);
        assertPlaying(activity, 9);
    }

    static void swipe(PlayerScreenActivity activity, float fromX, float toX) {
        // Only a down and an up, 100 ms apart on the same row, with no move events between them.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void seekBarFollowsPlaybackAndSeeksWhenDragged() throws InterruptedException {
        PlayerScreenActivity activity = open(0);
        assertEquals(5000, activity.songseekBar.getMax());

        playOnAndWaitForTheBar(activity.songseekBar);
        assertTrue(activity.songseekBar.getProgress() >= 2000);

        // A change with fromUser true seeks the player to 4000 ms.
        shadowOf(activity.songseekBar).getOnSeekBarChangeListener().onProgressChanged(activity.songseekBar, 4000, true);
        ShadowLooper.idleMainLooper();
        assertEquals(4000, PlayerScreenActivity.mymediaPlayer.getCurrentPosition());
        // setProgress from code reports fromUser false, so the player stays at 4000 ms.
        activity.songseekBar.setProgress(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(4000, PlayerScreenActivity.mymediaPlayer.getCurrentPosition());

        // From 4000 ms, 2 s more passes the 5000 ms end: the player is left stopped and the button
        // shows the play picture.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(PlayerScreenActivity.mymediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, resIdOf(activity.btn_pause));
    }

    @Test
    public void volumeButtonTogglesThePanelWhoseBarSetsTheVolume() {
        PlayerScreenActivity activity = open(0);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume panel starts hidden; the button shows it, with the bar's max taken from the
        // music stream.
        assertEquals(View.INVISIBLE, activity.linearLayout_volume.getVisibility());

        activity.btnimageView_volume.performClick();
        assertEquals(View.VISIBLE, activity.linearLayout_volume.getVisibility());
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.v_seekbar.getMax());
        // Moving the bar to 3 sets the music stream volume to 3.
        activity.v_seekbar.setProgress(3);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A second press of the same button hides the panel.
        activity.btnimageView_volume.performClick();
        assertEquals(View.INVISIBLE, activity.linearLayout_volume.getVisibility());
    }

    @Test
    public void lyricsShowWhereAvailableAndDetailsShowTheCredits() {
        // Song 4 has lyrics, so the info button opens a dialog with its title and lyrics, and the
        // close button dismisses it.
        PlayerScreenActivity activity = open(4);
        activity.btnInfo.performClick();
        Dialog lyrics = ShadowDialog.getLatestDialog();
        assertEquals("Brahms Lullaby", text(lyrics, R.id.popuptv_title));
        assertTrue(text(lyrics, R.id.popuptv_message).startsWith("Lullaby and good night,\nWith roses bedight,"));
        lyrics.findViewById(R.id.btnimgpopup_close).performClick();
        assertFalse(lyrics.isShowing());

        // Previous moves to song 3, which has no lyrics, so info shows a toast naming the song
        // instead of a dialog; the looper is idled before the toast is read.
        activity.btn_previous.performClick();
        activity.btnInfo.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Description Not Available For  Butterfly", ShadowToast.getTextOfLatestToast());

        // The details dialog shows the current song's title, artist, link, licence and design
        // credit as stored in the song table.
        activity.btnsongdetails.performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Butterfly", text(details, R.id.custextView_title));
        assertEquals("Daniel Moore", text(details, R.id.custextView_author));
        assertEquals("https://www.daniel-moore.example/music", text(details, R.id.custextView_url));
        assertEquals("Copyright by Daniel Moore", text(details, R.id.custextView_licence));
        assertEquals("Designed By Acme Apps", text(details, R.id.custextView_graphics));
        details.findViewById(R.id.btnimgpopup_close).performClick();
        assertFalse(details.isShowing());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptySongTableShowsNoDataFound() {
        // No splash runs, so the table is empty; the screen shows a No Data Found toast and
        // creates no player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerScreenActivity.class)
                .putExtra("mySongValue", SONGS).putExtra("pos", 0);
        Robolectric.buildActivity(PlayerScreenActivity.class, intent).setup();
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertNull(PlayerScreenActivity.mymediaPlayer);
    }

    @Test
    public void backStopsAndReleasesThePlayer() {
        // Back must release the player (END), clear the static reference and finish the screen.
        PlayerScreenActivity activity = open(0);
        MediaPlayer player = PlayerScreenActivity.mymediaPlayer;
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(PlayerScreenActivity.mymediaPlayer);
        assertTrue(activity.isFinishing());
    }
}
