/*
 * Builds the song list screen. It reads every row of the song table in song_no order and collects
 * the titles. It then hands the titles, the song resources and the pictures to a RecyclerView
 * adapter, so list position i matches entry i of each.
 */
package com.branera.lulababiesforcutebabies;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The song list. Row i plays mysongsvalue[i] over myimagevalue[i], under the title of row i of the
 * song table, so the list and the player agree.
 */
public class HomeScreenActivity extends AppCompatActivity {
    /**
     * Static, so ViewPagerAdapter and the tests read it without an instance; its length also sets
     * the pager's page count.
     */
    static final int[] myimagevalue = {R.drawable.list_bgmain1, R.drawable.list_bgmain2, R.drawable.list_bgmain3,
            R.drawable.list_bgmain4, R.drawable.list_bgmain5, R.drawable.list_bgmain6, R.drawable.list_bgmain7,
            R.drawable.list_bgmain8, R.drawable.list_bgmain9, R.drawable.list_bgmain10};
    int[] mysongsvalue = {R.raw.song1, R.raw.song2, R.raw.song3, R.raw.song4, R.raw.song5,
            R.raw.song6, R.raw.song7, R.raw.song8, R.raw.song9, R.raw.song10};
    ArrayList<String> mysongtitle = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // displayAllData sorts by song_no, so titles arrive in song order; an empty table leaves
        // the title list empty.
        Cursor res = new DbHelper(this).displayAllData();
        while (res.moveToNext()) {
            // The column is looked up by name, so its place in the table definition does not
            // matter here.
            mysongtitle.add(res.getString(res.getColumnIndex("song_title")));
        }
        // The cursor is closed once every title has been copied out, so the list keeps no database
        // resources.
        res.close();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProgramingAdapter(mysongsvalue, mysongtitle, myimagevalue, mysongtitle));
    }
}
