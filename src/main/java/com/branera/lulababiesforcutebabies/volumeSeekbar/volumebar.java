/*
 * Shows the activity_volumebar layout as its own activity and adds no behavior beyond setting that
 * content view.
 */
package com.branera.lulababiesforcutebabies.volumeSeekbar;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.branera.lulababiesforcutebabies.R;

public class volumebar extends AppCompatActivity
{
    SeekBar seekBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volumebar);

    }
}
