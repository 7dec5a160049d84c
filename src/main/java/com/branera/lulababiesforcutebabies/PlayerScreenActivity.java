/*
 * Plays bundled song resources one at a time in full screen, with play/pause, next and previous
 * buttons, horizontal swipes, a seek bar and a music-volume slider. onCreate reads song metadata
 * rows from DbHelper into parallel lists, then takes the audio ids, image ids and start index from
 * the launching intent. Each song change by button or swipe stops and releases the static player
 * before creating the next one at the new index. A background thread posts the playback position
 * once a second to a Handler, which moves the seek bar and time label. Two dialogs show the
 * description or credit details of the song at the current index.
 */
package com.branera.lulababiesforcutebabies;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PlayerScreenActivity extends AppCompatActivity {

    private AdView adView_PlayerScreen;
    ImageButton btn_next,btn_previous,btn_pause;
    RelativeLayout backgroundLayout;
    LinearLayout linearLayout_volume;
    SeekBar v_seekbar;
    AudioManager audioManager;
    ImageView btnimageView_volume,btnimgpopup_close;
    TextView textView_currenttime,textView_totaltime,textViewDetails,textView_songTitle,textView_songtime,textView_lyricsmsg,textView_lyricstitle;
    ImageButton btnInfo,btnsongdetails;
    /**
     * Parallel lists filled from the database cursor, one entry per row in cursor order; they are
     * read with positn, the same index used for songValue, so row order has to match the song
     * order the intent supplies.
     */
    ArrayList<String> mysongs,arrayList_title,arrayList_author,arrayList_descrp,arrayList_graphics,arrayList_url,arrayList_licence;
    ArrayList<Integer> arrayList_val;
    /**
     * songValue holds raw audio resource ids and imageresValue image ids, both from the launching
     * intent; the length of songValue sets the wrap-around point for next and previous.
     */
    int[] songValue, imageresValue;
    /**
     * Ten background drawables, picked by positn as the current song's backdrop.
     */
    int[] myImageValue;
    /**
     * Index of the current song, shared by every list and array above and moved by the buttons and
     * swipes.
     */
    int positn;

    ImageButton btn_volumesilent;
    SeekBar songseekBar;

    DbHelper dbHelper;

    TextView songTextLabel;
    Dialog custompopup_dialog;

    Thread updateseekbarThread;
    String url,lic,author,sname,graphics,title,des;
    int resourceId;
    int img_backgroundvalue;

    TextView textView_customsongtitle,textView_customsongauthor,textView_customsongurl,textView_customsonglicence,textView_customsonggraphics;
    TextView custextView_title,custextView_author,custextView_url,custextView_licence,custextView_graphics;

    /**
     * Static, so a player outlives this activity instance; onCreate stops and releases any earlier
     * one, and onBackPressed sets it to null, which also ends the update thread's loop.
     */
    public static MediaPlayer mymediaPlayer;
    /**
     * Touch coordinates recorded at finger down and finger up; only the x values decide the swipe
     * direction.
     */
    float x1, x2, y1, y2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The full-screen flag and the hidden action bar give the player the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        adView_PlayerScreen = findViewById(R.id.playerScreen_BannerAdd);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView_PlayerScreen.loadAd(adRequest);
        // The listener only logs each ad lifecycle event under the tag "Add Test"; ad outcomes do
        // not touch playback.
        adView_PlayerScreen.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                Log.d("Add Test","Add Loading Successfully");
            }
            @Override
            public void onAdFailedToLoad(int i)
            {
                Log.d("Add Test","Add Loading Failed");
            }

            @Override
            public void onAdOpened()
            {
                Log.d("Add Test","Add is Visible Now");
            }

            @Override
            public void onAdClicked()
            {
                Log.d("Add Test","User Click on Add");
            }

            @Override
            public void onAdLeftApplication()
            {
                Log.d("Add Test","User left the application");
            }

            @Override
            public void onAdClosed()
            {
                Log.d("Add Test","User Back to Screen After Clicking an Add");
            }
        });

        btn_next=findViewById(R.id.next);
        btn_previous=findViewById(R.id.previous);
        btn_pause=findViewById(R.id.pause);
        backgroundLayout=findViewById(R.id.playerActivitybackground);
        linearLayout_volume=findViewById(R.id.layout_volumebar);
        btnimageView_volume=findViewById(R.id.btn_volume);
        v_seekbar=findViewById(R.id.volume_seekBar);
        textView_currenttime=findViewById(R.id.textview_starttime);
        textView_totaltime=findViewById(R.id.textview_endtime);
        btnInfo=findViewById(R.id.btn_infosonglyrics);
        textView_songTitle=findViewById(R.id.textView_title);
        btnsongdetails=findViewById(R.id.btn_infoDetails);
        textView_songtime=findViewById(R.id.textView_songTime);
        textView_songtime.setVisibility(View.INVISIBLE);

        btn_volumesilent=findViewById(R.id.imagebutton_volumesilent);
        songseekBar=findViewById(R.id.time_seekbar);

        mysongs=new ArrayList<>();

        dbHelper=new DbHelper(this);
        arrayList_title=new ArrayList<>();
        arrayList_author=new ArrayList<>();
        arrayList_descrp=new ArrayList<>();
        arrayList_graphics=new ArrayList<>();
        arrayList_url=new ArrayList<>();
        arrayList_licence=new ArrayList<>();
        arrayList_val=new ArrayList<>();


        // Loads every stored song row; on an empty table a toast is shown and onCreate returns
        // before any listener, intent reading or playback is set up.
        Cursor res=dbHelper.displayAllData();
        if(res.getCount()==0){
            //show message
            Toast.makeText(getApplicationContext(),"No Data Found",Toast.LENGTH_SHORT).show();
            res.close();
            return;
        }

        arrayList_title.clear();arrayList_descrp.clear();arrayList_licence.clear();arrayList_graphics.clear();arrayList_url.clear();
        arrayList_author.clear();arrayList_val.clear();

        // Each row appends one value to every list, so all seven stay the same length and aligned
        // by index; getColumnIndex finds columns by name, so the query's column order does not
        // matter.
        while (res.moveToNext()) {
            arrayList_title.add(res.getString(res.getColumnIndex("song_title")));
            arrayList_author.add(res.getString(res.getColumnIndex("author_name")));
            arrayList_url.add(res.getString(res.getColumnIndex("song_url")));
            arrayList_licence.add(res.getString(res.getColumnIndex("song_lic")));
            arrayList_graphics.add(res.getString(res.getColumnIndex("song_graphics")));
            arrayList_descrp.add(res.getString(res.getColumnIndex("song_desc")));
            arrayList_val.add(res.getInt(res.getColumnIndex("song_val")));
        }
        res.close();




        btnsongdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaysongdetails(arrayList_title,arrayList_author,arrayList_url,arrayList_licence,arrayList_descrp);



            }
        });


        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    //a value of 1 marks that a description is available for this song
            if(arrayList_val.get(positn)==1) {
                showMessage(arrayList_title, arrayList_descrp);
            }
            else{
                Toast.makeText(getApplicationContext(), "Description Not Available For  " + arrayList_title.get(positn), Toast.LENGTH_SHORT).show();
            }
            }
        });


        // Because the player is static, one left playing by an earlier instance of this screen is
        // stopped and released here before this instance creates its own.
        if(mymediaPlayer!=null) {
            mymediaPlayer.stop();
            mymediaPlayer.release();
        }

        btnimageView_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayout_volume.getVisibility()==View.VISIBLE)
                    linearLayout_volume.setVisibility(View.INVISIBLE);
                else{

                    linearLayout_volume.setVisibility(View.VISIBLE);
                    v_seekbar.setVisibility(View.VISIBLE);
                    // The bar's range is set to the music stream's maximum index, so each progress
                    // step is one volume step; with a maximum of 15, moving the thumb to 7 sets
                    // volume index 7. Flags 0 changes the volume without showing the system volume
                    // panel.
                    audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
                    v_seekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    v_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,i,0);  //change volume
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                }
            }
        });


        //get intent
        final Intent intent=getIntent();
        // Extras come from ProgramingAdapter: "songs" holds names, "mySongValue" audio resource
        // ids, "imagevalue" image ids and "pos" the tapped row, defaulting to 0.
        Bundle bundle=intent.getExtras();
        sname=intent.getStringExtra("songname");
        mysongs=(ArrayList)bundle.getParcelableArrayList("songs");
        songValue=intent.getIntArrayExtra("mySongValue");
        imageresValue=intent.getIntArrayExtra("imagevalue");
        positn = bundle.getInt("pos", 0);
         myImageValue=new int[]{R.drawable.list_bgmain1,R.drawable.list_bgmain2,R.drawable.list_bgmain3,R.drawable.list_bgmain4,
                                R.drawable.list_bgmain5,R.drawable.list_bgmain6,R.drawable.list_bgmain7,R.drawable.list_bgmain8,
                                    R.drawable.list_bgmain9,R.drawable.list_bgmain10};

        // positn indexes myImageValue and songValue directly, so it has to be below both lengths.
        backgroundLayout.setBackgroundResource(myImageValue[positn]);
        resourceId=songValue[positn];


        // The player is built with the application context, so it is not tied to this activity's
        // views.
        mymediaPlayer = MediaPlayer.create(getApplicationContext(),resourceId);

       // When the prepared callback fires, the seek bar range and total time are set from the
       // duration in milliseconds and the pause button shows its stop image before playback
       // begins.
       mymediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                songseekBar.setMax(mediaPlayer.getDuration());
                textView_totaltime.setText(showTime(mediaPlayer.getDuration()));
                btn_pause.setBackgroundResource(R.drawable.btn_stop);
                textView_songtime.setVisibility(View.INVISIBLE);
                //song played
                mediaPlayer.start();
            }
        });

        // Posts the current playback position to the handler once a second, until this screen is
        // destroyed.
        updateseekbarThread = new Thread() {
            @Override
            public void run() {
                while (mymediaPlayer != null && !isDestroyed()) {
                    try {
                        // The position in milliseconds travels as the message's what field; the
                        // Handler applies it to the views on the main thread, since this thread
                        // may not change views.
                        handler.sendEmptyMessage(mymediaPlayer.getCurrentPosition());
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        // A song change released the player before the next one was assigned; the
                        // loop reads again.
                    }
                }
            }
        };
        updateseekbarThread.start();

        // At the end of a track the button goes back to its play image; no next song is started
        // here.
        mymediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                btn_pause.setBackgroundResource(R.drawable.btn_play);
                textView_songtime.setVisibility(View.INVISIBLE);
            }
        });



        // Any exception, such as an index past the end of the title list, is swallowed and the
        // title label stays unchanged.
        try {
            textView_songTitle.setText(arrayList_title.get(positn));
        }catch (Exception e){
        }





            // Only user drags (b true) seek; the handler's once-a-second setProgress calls arrive
            // with b false, so they move the thumb without seeking the player back.
            songseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (b) {
                        mymediaPlayer.seekTo(i);
                        songseekBar.setProgress(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks once more to the final thumb position when the drag ends.
                    mymediaPlayer.seekTo(seekBar.getProgress());
                }
            });


           // Toggles playback by the player's current state and swaps the button image to match:
           // play image while paused, stop image while playing.
           btn_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mymediaPlayer.isPlaying()) {

                        btn_pause.setBackgroundResource(R.drawable.btn_play);
                        mymediaPlayer.pause();

                    } else {
                        btn_pause.setBackgroundResource(R.drawable.btn_stop);
                       mymediaPlayer.start();

                    }

                }
            });


        // The old player is stopped and released, then positn wraps forward: with 5 songs, index 4
        // becomes (4+1)%5 = 0. The duration is read from the new player right away, since the
        // prepared listener was set only on the first player.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mymediaPlayer.stop();
                mymediaPlayer.release();
                 positn=(positn+1)%songValue.length;
                resourceId=songValue[positn];
                backgroundLayout.setBackgroundResource(myImageValue[positn]);
                mymediaPlayer= MediaPlayer.create(getApplicationContext(), resourceId);
                songseekBar.setMax(mymediaPlayer.getDuration());
                textView_totaltime.setText(showTime(mymediaPlayer.getDuration()));

                mymediaPlayer.start();
                textView_songTitle.setText(arrayList_title.get(positn));
            }
        });


         btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mymediaPlayer.stop();
                mymediaPlayer.release();
                // Wraps backward in two steps: an index of 0 is first raised to the song count and
                // then lowered by one, so with 5 songs index 0 becomes 4, while index 3 simply
                // becomes 2.
                positn=(positn-1<0)?songValue.length:positn;
                positn=positn-1;


                backgroundLayout.setBackgroundResource(myImageValue[positn]);
                resourceId=songValue[positn];
                mymediaPlayer= MediaPlayer.create(getApplicationContext(), resourceId);
                songseekBar.setMax(mymediaPlayer.getDuration());
                textView_totaltime.setText(showTime(mymediaPlayer.getDuration()));

                mymediaPlayer.start();
                textView_songTitle.setText(arrayList_title.get(positn));
            }

        });


    }

    /**
     * The home (up) item goes through onBackPressed, so the player is released the same way as
     * with the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home){
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A swipe is judged only by comparing x at finger down and finger up: moving right (x1 < x2)
     * plays the previous song, moving left plays the next, and equal x does nothing. Any
     * horizontal difference, even one pixel, counts as a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchEvent.getX();
                y1 = touchEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchEvent.getX();
                y2 = touchEvent.getY();

                 if (x1 < x2) {
                    mymediaPlayer.stop();
                    mymediaPlayer.release();
                    // Same backward wrap as the previous button: index 0 goes to the last index.
                    positn=(positn-1<0)?songValue.length:positn;
                    positn=positn-1;


                    backgroundLayout.setBackgroundResource(myImageValue[positn]);
                    resourceId=songValue[positn];

                    mymediaPlayer= MediaPlayer.create(getApplicationContext(), resourceId);
                    songseekBar.setMax(mymediaPlayer.getDuration());
                    textView_totaltime.setText(showTime(mymediaPlayer.getDuration()));
                    mymediaPlayer.start();
                    textView_songTitle.setText(arrayList_title.get(positn));

                }
                if (x1 > x2) {
                  mymediaPlayer.stop();
                    mymediaPlayer.release();
                    // Same forward wrap as the next button: the last index goes back to 0.
                    positn=(positn+1)%songValue.length;
                    resourceId=songValue[positn];
                    backgroundLayout.setBackgroundResource(myImageValue[positn]);
                    mymediaPlayer= MediaPlayer.create(getApplicationContext(), resourceId);
                    songseekBar.setMax(mymediaPlayer.getDuration());
                    textView_totaltime.setText(showTime(mymediaPlayer.getDuration()));
                    mymediaPlayer.start();
                    textView_songTitle.setText(arrayList_title.get(positn));

                }
                break;
        }
        // Returns true for every event, marking each as handled.
        return true;

    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread building the
     * activity, the main thread, and handleMessage runs where views may be changed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int currentposition = msg.what;
            songseekBar.setProgress(currentposition);

            textView_songtime.setText(showTime(currentposition));
        }
    };

    /**
     * Formats milliseconds as minutes and zero-padded seconds: 125000 gives min 2 and sec 5, so
     * "2:05"; 59999 gives "0:59" because integer division drops the remainder. Minutes are not
     * capped, so 3600000 gives "60:00".
     */
    public String showTime(int time) {
        String timelabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timelabel += min + ":";
        if (sec < 10){
            timelabel += "0";
        }
        timelabel += sec;
        return timelabel;
    }


    /**
     * Builds a new dialog from the lyrics layout on each call and fills it with the title and
     * description at the current positn; the close button dismisses it. It replaces whatever
     * dialog custompopup_dialog held, a field it shares with displaysongdetails. The transparent
     * window background leaves only the layout's own drawing visible.
     */
    public void showMessage(ArrayList<String> title, ArrayList<String> description) {

        custompopup_dialog=new Dialog(PlayerScreenActivity.this);
        custompopup_dialog.setContentView(R.layout.custom_lyricspopup);

        btnimgpopup_close=custompopup_dialog.findViewById(R.id.btnimgpopup_close);
        btnimgpopup_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                custompopup_dialog.dismiss();
            }
        });

        textView_lyricsmsg=custompopup_dialog.findViewById(R.id.popuptv_message);
        textView_lyricstitle=custompopup_dialog.findViewById(R.id.popuptv_title);
        textView_lyricsmsg.setText(description.get(positn));
        textView_lyricstitle.setText(title.get(positn));

        custompopup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        custompopup_dialog.show();
    }



    /**
     * Follows the same dialog pattern as showMessage with the info layout; title, author, url and
     * licence come from the parameters at positn, graphics is read from the arrayList_graphics
     * field, and song_description is not displayed.
     */
    public void displaysongdetails(ArrayList<String> title, ArrayList<String> authorsName, ArrayList<String> url, ArrayList<String> song_licence, ArrayList<String> song_description) {


        custompopup_dialog=new Dialog(PlayerScreenActivity.this);
        custompopup_dialog.setContentView(R.layout.custom_infopopup);

        btnimgpopup_close=custompopup_dialog.findViewById(R.id.btnimgpopup_close);
        btnimgpopup_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                custompopup_dialog.dismiss();
            }
        });

        custextView_title=custompopup_dialog.findViewById(R.id.custextView_title);
        custextView_author=custompopup_dialog.findViewById(R.id.custextView_author);
        custextView_url=custompopup_dialog.findViewById(R.id.custextView_url);
        custextView_licence=custompopup_dialog.findViewById(R.id.custextView_licence);
        custextView_graphics=custompopup_dialog.findViewById(R.id.custextView_graphics);

        custextView_title.setText(title.get(positn));
        custextView_author.setText(authorsName.get(positn));
        custextView_url.setText(url.get(positn));
        custextView_licence.setText(song_licence.get(positn));
        custextView_graphics.setText(arrayList_graphics.get(positn));

        custompopup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        custompopup_dialog.show();


    }

    /**
     * Stops, releases and nulls the shared static player before leaving; the null also ends the
     * update thread's loop. Exceptions from stop or release are printed and do not block going
     * back.
     */
    @Override
    public void onBackPressed()
    {

        try {
                if (mymediaPlayer != null) {
                    mymediaPlayer.stop();
                    mymediaPlayer.release();
                    mymediaPlayer = null;

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            super.onBackPressed();

        }

    }
