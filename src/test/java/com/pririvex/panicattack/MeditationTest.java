/*
 * Covers the meditation path from IHavePanic through MediaPlayerService to the Meditation player
 * screen. The @Before method registers the second track's length and routes bindService to a
 * hand-built service. It then taps a track button, delivers the recorded start Intent to that
 * service and opens Meditation with the Intent IHavePanic started. Tests drive Meditation's
 * buttons and seek bar, then read the service's meditationPlayer directly, because both sides use
 * that one player.
 */
package com.pririvex.panicattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MeditationTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Compared with the component of the Intent that stopService records, to show that Meditation
     * stops this service.
     */
    ComponentName service = new ComponentName(app, MediaPlayerService.class);
    MediaPlayerService musicps;
    ActivityController<Meditation> controller;
    Meditation meditation;

    /** Picks the second track in IHavePanic and opens the player it starts. */
    @Before
    public void pickSecondTrack() {
        // Keyed by the track's android.resource URI, so the meditation2 player reports 185000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://" + app.getPackageName() + "/" + R.raw.meditation2),
                new ShadowMediaPlayer.MediaInfo(185000, 0));
        // The host's part: bindService reaches the service's binder (IHavePanic, which binds first,
        // only keeps the service).
        musicps = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(service, musicps.onBind(null));
        IHavePanic panic = Robolectric.setupActivity(IHavePanic.class);

        panic.findViewById(R.id.onthestreet).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // onthestreet carries number 2, both on the service start and on the Intent that opens
        // Meditation.
        assertEquals(2, started.getIntExtra("number", 0));
        // Robolectric only records startService, so the test delivers the start itself, which
        // creates and starts the meditation2 player.
        musicps.onStartCommand(started, 0, 1);

        Intent opened = shadowOf(panic).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("number", 0));
        controller = Robolectric.buildActivity(Meditation.class, opened).setup();
        meditation = controller.get();
        // Runs what Meditation posted during setup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String after(int seconds, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ((TextView) meditation.findViewById(id)).getText().toString();
    }

    int background(int id) {
        return shadowOf(meditation.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void playsPausesSeeksAndStops() throws InterruptedException {
        // Number 2 also selects the lake2 background.
        assertEquals(R.drawable.lake2, background(R.id.maditation));
        assertEquals("03:05", after(0, R.id.durationM));
        assertTrue(musicps.meditationPlayer.isPlaying());
        assertEquals("00:03", after(3, R.id.timerM));

        View play = meditation.findViewById(R.id.playSoundM);
        play.performClick();
        assertFalse(musicps.meditationPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_sound, background(R.id.playSoundM));
        play.performClick();
        assertTrue(musicps.meditationPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_sound, background(R.id.playSoundM));

        SeekBar seekBar = meditation.findViewById(R.id.seekbarM);
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The seek moves the shared player, so the service's meditationPlayer reports 60000 at
        // once.
        assertEquals(60000, musicps.meditationPlayer.getCurrentPosition());
        assertEquals("01:00", after(1, R.id.timerM));

        // As on a device, a released player throws.
        shadowOf(musicps.meditationPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        meditation.findViewById(R.id.image00003).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(musicps.meditationPlayer).getState());
        // Home releases the player, stops the service and returns to IHavePanic, then finishes
        // this screen.
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent());
        assertEquals(IHavePanic.class.getName(),
                shadowOf(meditation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(meditation.isFinishing());
        meditation.updateSeekBar.join(2000);
        // The updateSeekBar thread must end within the 2 s join.
        assertFalse(meditation.updateSeekBar.isAlive());
    }

    @Test
    public void timerHoldsWhilePausedAndBackStops() {
        meditation.findViewById(R.id.playSoundM).performClick();
        String paused = after(1, R.id.timerM);
        // While paused, five more seconds leave the timer text unchanged.
        assertEquals(paused, after(5, R.id.timerM));

        meditation.findViewById(R.id.playSoundM).performClick();
        meditation.onBackPressed();
        // Back does what home does: it releases the player and stops the service.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(musicps.meditationPlayer).getState());
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent());

        controller.pause().stop().destroy();
        int seconds = meditation.seconds;
        after(3, R.id.timerM);
        // After destroy the seconds counter no longer advances with the clock.
        assertEquals(seconds, meditation.seconds);
    }
}
