/*
 * Holds one MediaPlayer for a meditation track, built on each start request and handed to a bound
 * client through MyBinder. onStartCommand releases any earlier player before creating the next, so
 * at most one is held. The bound client reaches meditationPlayer through getService and controls
 * it from there.
 */
package com.pririvex.panicattack;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Plays the meditation track chosen in IHavePanic ("number" 1 to 3). Meditation binds to it and
 * drives meditationPlayer directly, then releases it and stops the service.
 */
public class MediaPlayerService extends Service {

    /**
     * Indexed by the "number" extra minus one, so 1 gives meditation1 and 3 gives meditation3.
     */
    private static final int[] TRACKS = {R.raw.meditation1, R.raw.meditation2, R.raw.meditation3};

    MediaPlayer meditationPlayer;
    private final IBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new choice replaces the track that is playing.
        if (meditationPlayer != null) {
            meditationPlayer.release();
        }
        // A missing extra counts as 1. The index must stay within 0 to 2, or the array access
        // throws.
        meditationPlayer = MediaPlayer.create(this, TRACKS[intent.getIntExtra("number", 1) - 1]);
        meditationPlayer.start();
        // The system won't re-create the service with a null intent after killing it, which would
        // make the getIntExtra call above throw.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
