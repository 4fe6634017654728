/*
 * Extends Robolectric's ShadowMediaPlayer for MediaPlayer and overrides only getCurrentPosition.
 * Every other player behaviour comes from the parent shadow.
 */
package com.pririvex.panicattack;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part for seeking: a device's player reports the position a seek goes to as soon as
 * seekTo returns, where Robolectric's reports it only once the seek completes on the main looper.
 * Registered for every run in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class ShadowSeekingMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected int getCurrentPosition() {
        int position = super.getCurrentPosition();
        // getPendingSeek is negative when no seek is outstanding. Otherwise its target wins, so
        // seekTo(60000) reads back 60000 before the looper runs.
        return getPendingSeek() >= 0 ? getPendingSeek() : position;
    }
}
