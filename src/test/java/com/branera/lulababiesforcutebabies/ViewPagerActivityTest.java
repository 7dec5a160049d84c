/*
 * Tests the picture pager and the volume screen. The pager shows ten pages, opens on the first
 * picture, and a leftward drag moves it to the second page. The volume screen's content view is a
 * SeekBar.
 */
package com.branera.lulababiesforcutebabies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.branera.lulababiesforcutebabies.volumeSeekbar.volumebar;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {
    @Test
    public void opensOnTheFirstPictureAndASwipeShowsTheNext() {
        ViewPager pager = Robolectric.buildActivity(ViewPagerActivity.class).setup().get().viewPager;
        // A measure and layout pass gives the pager a width and creates its pages; without it
        // getChildAt(0) and the swipe would have nothing to act on.
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The first child is page 0's ImageView, showing the first list picture.
        assertEquals(R.drawable.list_bgmain1, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());

        long t = 0;
        // A drag from x 400 to 50 in 50-pixel steps 10 ms apart moves leftwards across most of the
        // 480-pixel width, enough to settle on page 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        for (int x = 350; x >= 50; x -= 50) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, 50, 300, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theVolumeScreenShowsItsBar() {
        // android.R.id.content holds the view the activity set as its content, which must be a
        // SeekBar.
        ViewGroup content = Robolectric.buildActivity(volumebar.class).setup().get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof SeekBar);
    }
}
