/*
 * Plays one track from a list passed in by the launching screen, and lets the user step between
 * tracks, seek, pause and change the volume. onCreate reads the song lists, background images and
 * start index from the intent extras. It then builds a MediaPlayer for that index and wires every
 * control, and initPlayer rebuilds the player each time the track changes. A background thread
 * samples the playback position once a second and hands it to a main-thread Handler, which moves
 * the time bar and the elapsed-time label. The player sits in a static field shared by the thread,
 * the listeners and any later instance of this screen, so each track change stops and releases it
 * before a new one is created.
 */
package com.branera.lulababiesforcutebabies;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MusicPlayerActivity extends AppCompatActivity {
    TextView songTextLabel;
    RelativeLayout backgroundLayout;
    /**
     * Background drawable ids, indexed in step with songValue, so one position picks both a song
     * and its image.
     */
    int[] imageresValue;
    Button btn_next, btn_previous, btn_pause, btn_play;
    /**
     * Static, so the player outlives this activity and the next instance created can reach it,
     * stop it and release it.
     */
    public static MediaPlayer mMediaPlayer;
    ArrayList<String> mysongs;
    /**
     * Raw audio resource ids; its size sets the wrap-around bounds for next, previous and
     * auto-advance.
     */
    ArrayList<Integer> songValue;
    int resourceId;
    /**
     * Index of the current track in songValue and imageresValue.
     */
    public int positn;
    String sname;
    SeekBar songseekBar;
    Thread updateseekbarThread;
    ImageView btnimageView_volume;
    SeekBar v_seekbar;
    AudioManager audioManager;
    TextView textView_currenttime;
    TextView textView_totaltime;
    float x1, x2, y1, y2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        getSupportActionBar().hide();
        btn_next = findViewById(R.id.next);
        btn_previous = findViewById(R.id.previous);
        btn_pause = findViewById(R.id.pause);
        backgroundLayout = findViewById(R.id.playerActivitybackground);
        btnimageView_volume = findViewById(R.id.btn_volume);
        v_seekbar = findViewById(R.id.volume_seekBar);
        textView_currenttime = findViewById(R.id.textview_starttime);
        textView_totaltime = findViewById(R.id.textview_endtime);
        songseekBar = findViewById(R.id.time_seekbar);

        mysongs = new ArrayList<>();


        // Stops and releases whatever a previous instance of this screen was playing before a new
        // track starts.
        if (mMediaPlayer != null) {

            mMediaPlayer.stop();
            mMediaPlayer.release();
        }

        Intent i = getIntent();
        Bundle b = i.getExtras();
        sname = i.getStringExtra("songname");
        // Reading b assumes the launching intent carried extras, and positn must be a valid index
        // into both songValue and imageresValue.
        mysongs = (ArrayList) b.getParcelableArrayList("songs");
        songValue = (ArrayList) b.getParcelableArrayList("mySongValue");
        imageresValue = i.getIntArrayExtra("imagevalue");

        positn = b.getInt("pos", 0);



        backgroundLayout.setBackgroundResource(imageresValue[positn]);
        resourceId = songValue.get(positn);

        mMediaPlayer = MediaPlayer.create(getApplicationContext(), resourceId);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                songseekBar.setMax(mediaPlayer.getDuration());
                textView_totaltime.setText(showTime(mediaPlayer.getDuration()));
                btn_pause.setBackgroundResource(R.drawable.btn_stop);

                mediaPlayer.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only resets the button icon; automatic advance is set up in initPlayer, so it
                // applies from the second played track on.
                btn_pause.setBackgroundResource(R.drawable.btn_play);

            }
        });

       songseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
           @Override
           public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               // The handler calls setProgress every second with fromUser false; checking the flag
               // keeps those updates from seeking the player.
               if (fromUser) {
                   mMediaPlayer.seekTo(progress);
                   songseekBar.setProgress(progress);
               }
           }

           @Override
           public void onStartTrackingTouch(SeekBar seekBar) {

           }

           @Override
           public void onStopTrackingTouch(SeekBar seekBar) {

           }
       });

       // Posts the current playback position to the handler once a second, until this screen is
       // destroyed.
       updateseekbarThread = new Thread(new Runnable() {
           @Override
           public void run() {
               // Loops for as long as the static player reference is non-null and the screen lives.
               while (mMediaPlayer !=null && !isDestroyed()){
                   try {
                       Message m = new Message();
                       m.what =mMediaPlayer.getCurrentPosition();
                       handler.sendMessage(m);
                        Thread.sleep(1000);
                   }catch (InterruptedException e){
                       e.printStackTrace();
                   }catch (IllegalStateException e){
                       // A song change released the player before the next one was assigned; the
                       // loop reads again.
                   }
               }
           }
       });
       updateseekbarThread.start();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                // Wraps past the end, so with five songs and positn 4 the next index is (4 + 1) %
                // 5 = 0.
                positn = ((positn + 1) % songValue.size());
                initPlayer(positn);

            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                // Going back from the first track jumps to the last one, mirroring the wrap in the
                // next button.
                if (positn <= 0) {
                    positn = songValue.size() - 1;

                } else {
                    positn = positn - 1;
                }
                initPlayer(positn);

            }
        });
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pause();
            }
        });

        btnimageView_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volume();
            }
        });

    }

    /**
     * Makes position current in positn, resourceId and the background, creates a player for it and
     * starts it at once. The caller must already have released the old player. Its completion
     * listener chains to the next index, so playback loops through the whole list.
     */
    private void initPlayer(final int position ) {


        positn = position;
        resourceId = songValue.get(position);
        backgroundLayout.setBackgroundResource(imageresValue[position]);
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), resourceId);
        mMediaPlayer.start();

        mMediaPlayer.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                textView_totaltime.setText(showTime(mp.getDuration()));
                songseekBar.setMax(mp.getDuration());
                mMediaPlayer.start();
                backgroundLayout.setBackgroundResource(imageresValue[position]);
            }
        });
       mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           @Override
           public void onCompletion(MediaPlayer mp) {
               // On completion it releases this player and moves to the next song, or back to 0
               // after the last one.
               mp.release();
               if (position < songValue.size() - 1) {
                   initPlayer(position + 1);
               } else {
                   initPlayer(0);
               }
           }
       });
    }

    /**
     * Created on the main thread while the activity is constructed, so the no-argument Handler
     * binds to the main looper and may update views the worker thread cannot.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The worker packs the position in milliseconds into what, so no object travels with
            // the message.
            int currentposition = msg.what;
            //update seekbar.
            songseekBar.setProgress(currentposition);
            //update start textview;
            textView_currenttime.setText(showTime(currentposition));



        }
    };


    private void pause() {
        // When the player is not playing, including after the first track ends without advancing,
        // the button starts it and shows the stop icon.
        if (mMediaPlayer.isPlaying()) {
            btn_pause.setBackgroundResource(R.drawable.btn_play);
            mMediaPlayer.pause();
        } else {


            btn_pause.setBackgroundResource(R.drawable.btn_stop);
            mMediaPlayer.start();
        }
    }

    // Formats a time in milliseconds as m:ss
    public String showTime(int time) {

        int totalTimesec = time / 1000;
        // For 125400 ms, totalTimesec is 125, min is 125000 / 60000 = 2 and sec is (125000 %
        // 60000) / 1000 = 5, giving "2:05". The leftover 400 ms are dropped by the first division.
        int min = (totalTimesec * 1000) / (1000 * 60);

        int sec = ((totalTimesec * 1000) % (1000 * 60)) / 1000;

        String timeinString = min + ":";
        // Pads single-digit seconds, so 2:5 becomes 2:05; minutes are not padded.
        if (sec < 10) {
            timeinString += "0";
        }
        timeinString += sec;
        return timeinString;
    }


    /**
     * Shows the volume bar and binds it to the music stream: its range is the stream's maximum
     * index, and each progress value is set directly as the volume. Each call fetches the
     * AudioManager again and replaces the listener.
     */
    public void volume() {
        v_seekbar.setVisibility(View.VISIBLE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        v_seekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        v_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar volseekBar, int i, boolean b) {
                // Flags of 0 change the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar stays shown until the user touches it and lets go, so it is visible for
                // one adjustment at a time.
                v_seekbar.setVisibility(View.INVISIBLE);

            }
        });

    }


}
