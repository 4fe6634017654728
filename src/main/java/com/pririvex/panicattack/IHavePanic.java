/*
 * Each of three buttons starts the same playback service with a number from 1 to 3, then opens the
 * meditation screen with that same number. A fourth button returns to the main screen. The screen
 * binds to the service without creating it, stores the service reference when the connection
 * arrives, and unbinds in onDestroy.
 */
package com.pririvex.panicattack;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IHavePanic extends AppCompatActivity  {

    Button b1,b2,b3,b4;
    /**
     * The last chosen number. The same value goes into the service intent and the meditation
     * intent, so both use the same track.
     */
    int play;

    /**
     * One intent is used for both binding and starting. Each click overwrites its "number" extra,
     * so the service receives the latest choice.
     */
    Intent iS;
    MediaPlayerService musicps;
    ServiceConnection sc;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_have_panic);

        b1 = findViewById(R.id.home);
        b2 = findViewById(R.id.onthestreet);
        b3 = findViewById(R.id.onImportentEvent);
        b4 = findViewById(R.id.image002);

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        iS = new Intent(this,MediaPlayerService.class);

        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                musicps =((MediaPlayerService.MyBinder)iBinder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // Flag 0 binds without creating the service, so the connection only arrives once
        // startService has created it. onDestroy unbinds.
        bindService(iS,sc,0);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play = 1;

                // The service is started before the meditation screen opens. Meditation binds with
                // flag 0, which only connects to a service that already exists.
                startService(iS.putExtra("number",play));

                startActivity(new Intent(getApplicationContext(),
                        Meditation.class)
                        .putExtra("number",play));
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play = 2;

                startService(iS.putExtra("number",play));

                startActivity(new Intent(getApplicationContext(),
                        Meditation.class)
                        .putExtra("number",play));
            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play = 3;

                startService(iS.putExtra("number",play));

                startActivity(new Intent(getApplicationContext(),
                        Meditation.class)
                        .putExtra("number",play));
            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main screen but does not finish this one.
                startActivity(new Intent(getApplicationContext(),
                        MainActivity.class));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bind made in onCreate. Unbinding does not stop the service that startService
        // started.
        unbindService(sc);
    }
}
