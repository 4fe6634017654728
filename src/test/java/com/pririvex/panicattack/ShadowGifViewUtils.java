/*
 * Shadows one static method of the GIF library's view helper for every Robolectric test, answering
 * each setResource call with false without touching the view.
 */
package com.pririvex.panicattack;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part for android-gif-drawable: its native decoder is built for Android devices and
 * can't load here, so no resource is taken as a GIF and GifImageView falls back to ImageView's own
 * loading. Registered for every run in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    /**
     * The signature must match the shadowed static method for Robolectric to route calls here. The
     * view, flag and id go unused.
     */
    @Implementation
    protected static boolean setResource(ImageView view, boolean background, int resId) {
        return false;
    }
}
