/*
 * Shows a full-screen splash layout and, on the first launch, seeds the app's database through
 * DbHelper with eleven lullaby rows. The first-run state is kept in a private preferences file, so
 * the seeding branch runs only until the flag is written. After a fixed delay, a main-thread
 * Handler starts HomeScreenActivity and finishes the splash. onDestroy clears that Handler so a
 * splash closed early does not launch the home screen later.
 */
package com.branera.lulababiesforcutebabies;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds handed to postDelayed: 3000 ms is a three-second splash.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Created anew on every onCreate, but only used for the first-run inserts.
     */
    DbHelper dbHelper;
    /**
     * Kept as a field so onDestroy can reach it. onCreate always assigns it before any onDestroy
     * can run, so the removal there never sees null.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the splash layout is laid out
        // without the status bar from the start.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The result is used directly, so this relies on the activity's theme supplying a support
        // action bar; under a theme without one, the call returns null and hide() would throw.
        getSupportActionBar().hide();

        setContentView(R.layout.activity_main_splash);

        dbHelper = new DbHelper(this);

        // "PREFERENCE" is a file private to this app. Clearing app data or reinstalling deletes
        // it, which makes the next launch count as a first run again.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install takes the seeding branch.
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);

        // All eleven inserts run in this one branch, with first arguments 0 through 10 in order.
        // Each call passes eight values, ending with an int that is 1 on rows 0, 4, 5, 6 and 9 and
        // 0 on the rest; how DbHelper uses each value is decided there.
        if (isFirstRun) {
            //creating db with data for the first time

            dbHelper.insertData(
                    0,
                    "Sam",
                    "Twinkle Twinkle Little Star",
                    "http://www.orangefreesounds.com",
                    "Creative Commons Attribution 4.0 International License",
                    "Designed By Acme Apps",
                    "Twinkle, twinkle, little star,\n" +
                    "How I wonder what you are!\n" +
                    "Up above the world so high,\n" +
                    "Like a diamond in the sky.\n" +
                    "\n" +
                    "When the blazing sun is gone,\n" +
                    "When he nothing shines upon,\n" +
                    "Then you show your little light,\n" +
                    "Twinkle, twinkle, all the night.\n" +
                    "\n" +
                    "Then the traveler in the dark\n" +
                    "Thanks you for your tiny spark,\n" +
                    "How could he see where to go,\n" +
                    "If you did not twinkle so?\n" +
                    "\n" +
                    "In the dark blue sky you keep,\n" +
                    "Often through my curtains peep\n" +
                    "For you never shut your eye,\n" +
                    "Till the sun is in the sky.\n" +
                    "\n"+
                    "As your bright and tiny spark\n" +
                    "Lights the traveler in the dark,\n" +
                    "Though I know not what you are,\n" +
                    "Twinkle, twinkle, little star.", 1);

            // Rows without text pass "---" in place of the multi-line text used by rows 0, 4, 5
            // and 9.
            dbHelper.insertData(
                    1,
                    "Daniel Moore (feat. Emma Rose Lane)",
                    "Emma's Lullaby",
                    "https://www.daniel-moore.example/music",
                    "Copyright by Daniel Moore",
                    "Designed By Acme Apps",
                    "---", 0);

            dbHelper.insertData(
                    2,
                    "Peter Hale",
                    "Gymnopédie no. 1",
                    "https://musopen.org/music/8010-3-gymnopedies/#recordings",
                    "Public Domain Mark 1.0",
                    "Designed By Acme Apps",
                    "---", 0);

            dbHelper.insertData(
                    3,
                    "Daniel Moore",
                    "Butterfly",
                    "https://www.daniel-moore.example/music",
                    "Copyright by Daniel Moore",
                    "Designed By Acme Apps",
                    "---", 0);

            dbHelper.insertData(
                    4,
                    "Johannes Brahms",
                    "Brahms Lullaby",
                    "---",
                    "---",
                    "Designed By Acme Apps",
                    "Lullaby and good night,\n" +
                    "With roses bedight,\n" +
                    "With lilies o’er spread\n" +
                    "Is baby’s wee bed.\n" +
                    "Lay thee down now and rest,\n" +
                    "May thy slumber be blessed.\n" +
                    "Lay thee down now and rest,\n" +
                    "May thy slumber be blessed.\n" +
                    "\n" +
                    "Lullaby and good night,\n" +
                    "Thy mother’s delight,\n" +
                    "Bright angels beside\n" +
                    "My darling abide.\n" +
                    "They will guard thee at rest,\n" +
                    "Thou shalt wake on my breast.\n" +
                    "They will guard thee at rest,\n" +
                    "Thou shalt wake on my breast.", 1);

            dbHelper.insertData(
                    5,
                    "---",
                    "Lullaby Goodnight",
                    "https://www.johnsonsbabyarabia.com/en/bedtime/lullabies",
                    "johnsonsbabyarabia rights reserved",
                    "Designed By Acme Apps",
                    "Lullaby, and good night, with pink roses bedight,\n" +
                    "With lilies o’er spread, is my baby’s sweet head.\n" +
                    "Lay thee down now, and rest, may thy slumber be blessed!\n" +
                    "Lay thee down now, and rest, may thy slumber be blessed!\n" +
                    "Lullaby, and good night, your mother’s delight,\n" +
                    "Shining angels beside my darling abide.\n" +
                    "Soft and warm is your bed, close your eyes and rest your head.\n" +
                    "Soft and warm is your bed, close your eyes and rest your head.\n" +
                    "Sleepyhead, close your eyes. mother’s right here beside you.\n" +
                    "I’ll protect you from harm, you will wake in my arms.\n" +
                    "Guardian angels are near, so sleep on, with no fear.\n" +
                    "Guardian angels are near, so sleep on, with no fear.", 1);

            dbHelper.insertData(
                    6,
                    "---",
                    "Pretty Little Horses",
                    "https://www.johnsonsbabyarabia.com/en/bedtime/lullabies",
                    "johnsonsbabyarabia rights reserved",
                    "Designed By Acme Apps",
                    "Pretty Little Horses", 1);

            dbHelper.insertData(
                    7,
                    "Sam Rivers",
                    "Baby Sleep Music",
                    "http://www.orangefreesounds.com",
                    "Creative Commons Attribution 4.0 International License",
                    "Designed By Acme Apps",
                    "---", 0);

            dbHelper.insertData(
                    8,
                    "Sam Rivers",
                    "Little Princess",
                    "http://www.orangefreesounds.com/",
                    "Creative Commons Attribution 4.0 International License",
                    "Designed By Acme Apps",
                    "---", 0);

            dbHelper.insertData(
                    9,
                    "---",
                    " Hush Little Baby",
                    "---",
                    "Creative Commons Attribution 4.0 International License",
                    "Designed By Acme Apps",
                    "Hush, little baby, don't say a word.\n" +
                    "Papa's gonna buy you a mockingbird\n" +
                    "And if that mockingbird won't sing,\n" +
                    "Papa's gonna buy you a diamond ring\n" +
                    "\n" +
                    "And if that diamond ring turns brass,\n" +
                    "Papa's gonna buy you a looking glass\n" +
                    "\n" +
                    "And if that looking glass gets broke,\n" +
                    "Papa's gonna buy you a billy goat\n" +
                    "If that billy goat runs away,\n" +
                    "Papa's gonna buy you another today", 1);

            // This last row passes a one-space title and an empty text, unlike the "---" used
            // elsewhere for missing values.
            dbHelper.insertData(
                    10,
                    "---",
                    " ",
                    "---",
                    "https://creativecommons.org/licenses/by-sa/3.0/",
                    "Designed By Acme Apps",
                    "", 0);

            // The flag is written only after every insert has returned. If the process stops
            // partway through seeding, the next launch runs all eleven insertData calls again.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // commit() writes synchronously, and its boolean result is ignored here. If the write
            // fails, isFirstRun stays true and the seeding repeats on the next launch.
            editor.putBoolean("isFirstRun", false).commit();
        }

        // A Handler built here is tied to the main thread's Looper, since onCreate runs there. The
        // Runnable fires once, after SPLASH_DISPLAY_LENGTH milliseconds, unless onDestroy removes
        // it first.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Explicit intent to the home screen, built from the outer activity, since "this"
                // inside the Runnable is the Runnable itself.
                Intent mainIntent = new Intent(SplashScreenActivity.this,HomeScreenActivity.class);
                SplashScreenActivity.this.startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so pressing Back on the home
                // screen does not return here.
                SplashScreenActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

    }

    /**
     * This also runs after finish() in the Runnable. By then the callback has already fired, so
     * the removal below has nothing left to cancel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early, or rotating it, drops the pending hand-over.
        handler.removeCallbacksAndMessages(null);
    }
}
