/*
 * Tests the GoodSounds stream player through Robolectric's ShadowMediaPlayer, whose media info
 * provider gives every picked stream the current length. The lambda reads length each time a
 * source is set, so changing the field between picks changes only later tracks. pick clicks a list
 * row and idles the looper. after advances the clock before reading a text view. The tests also
 * check that the updateSeekBar thread ends and that the seconds counter stops once the screen
 * goes.
 */
package com.pririvex.panicattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoodSoundsTest {

    ActivityController<GoodSounds> controller;
    GoodSounds screen;
    /**
     * In milliseconds. 185000 ms is 3 min 5 s, shown as 03:05.
     */
    int length = 185000;

    /** The host's part: the stream picked next lasts length ms. */
    void open() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length, 0));
        controller = Robolectric.buildActivity(GoodSounds.class).setup();
        screen = controller.get();
    }

    void assertEnds(Thread thread) throws InterruptedException {
        // Waits up to 2 s for the thread, then fails if it is still running.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    void pick(int position) {
        shadowOf((ListView) screen.findViewById(R.id.listviewsoundofnature)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String after(int ms, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    int background(int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void picksPlaysPausesSeeksAndStops() throws InterruptedException {
        open();
        assertEquals(10, ((ListView) screen.findViewById(R.id.listviewsoundofnature)).getCount());
        pick(1);
        assertEquals(screen.getResources().getStringArray(R.array.sounds)[1], after(0, R.id.name));
        assertTrue(screen.sp.isPlaying());
        assertEquals(R.drawable.ic_pause_sound, background(R.id.playSound));
        assertEquals("03:05", after(0, R.id.duration));
        assertEquals("00:02", after(3000, R.id.timer));

        SeekBar seekBar = screen.findViewById(R.id.seekbar);
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // ShadowSeekingMediaPlayer reports the seek target at once, and the timer then counts on
        // from 60 s.
        assertEquals(60000, screen.sp.getCurrentPosition());
        assertEquals("01:00", after(1000, R.id.timer));

        screen.findViewById(R.id.playSound).performClick();
        assertFalse(screen.sp.isPlaying());
        assertEquals(R.drawable.ic_play_sound, background(R.id.playSound));
        screen.findViewById(R.id.playSound).performClick();
        assertTrue(screen.sp.isPlaying());

        screen.findViewById(R.id.playStop).performClick();
        // Stop clears name, duration and timer and sets the seek bar's max to 0.
        assertEquals("", after(0, R.id.name) + after(0, R.id.duration) + after(0, R.id.timer));
        assertEquals(0, seekBar.getMax());

        // As on a device, a released player throws.
        shadowOf(screen.sp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        screen.findViewById(R.id.image003).performClick();
        // Home releases the player, which reaches State.END, then opens MainActivity and finishes
        // the screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.sp).getState());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEnds(screen.updateSeekBar);
    }

    @Test
    public void failingSourceShowsToast() {
        // Registered before open, so the third row's source fails in setDataSource with an
        // IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://firebasestorage.googleapis.com/v0/b/"
                + "example-bucket.example/o/rain.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN"), new IOException());
        open();
        pick(2);
        assertEquals("Нет связи...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lengthFormatsAndEndOfTrack() throws InterruptedException {
        length = 3725000;
        open();
        pick(9);
        // 3725000 ms is 1 h 2 min 5 s, so a length over an hour gains an hours field.
        assertEquals("01:02:05", after(0, R.id.duration));
        Thread longTrack = screen.updateSeekBar;

        length = 2000;
        pick(0);
        // Picking another row ends the previous track's updateSeekBar thread.
        assertEnds(longTrack);
        assertEquals("00:02", after(0, R.id.duration));
        // The player's polling thread sees the end and posts the stop to the main looper.
        String name = after(3000, R.id.name);
        // Allows up to 5 s of real waiting and reruns the looper each time, so the stop that the
        // other thread posted gets executed.
        for (int i = 0; i < 50 && !name.isEmpty(); i++) {
            Thread.sleep(100);
            name = after(0, R.id.name);
        }
        assertEquals("", name + after(0, R.id.duration));
        assertFalse(screen.sp.isPlaying());
    }

    @Test
    public void timerStopsWithTheScreen() {
        open();
        pick(3);
        controller.pause().stop().destroy();
        int seconds = screen.seconds;
        after(3000, R.id.timer);
        // Three more seconds after destroy leave seconds unchanged.
        assertEquals(seconds, screen.seconds);
    }
}
