/*
 * Shows the home screen and sends each of five layout buttons to one section's activity. onCreate
 * must inflate activity_main before the findViewById lookups, because the buttons exist only once
 * the layout is set. Each anonymous listener then starts its section with an explicit Intent. No
 * state is kept beyond the five button fields, which are filled once each time the activity is
 * created.
 */
package com.pririvex.panicattack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button to each section. Every section's home button comes back here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from activity_main. A lookup returns null if the layout lacks that id,
     * and the setOnClickListener call on that field would then throw.
     */
    Button b1,b2,b3,b4,b5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        b1 = findViewById(R.id.ihavepanic);
        b2 = findViewById(R.id.breathing);
        b3 = findViewById(R.id.goodsounds);
        b4 = findViewById(R.id.mydiary);
        b5 = findViewById(R.id.neurophysiology);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity is called on the activity itself, so the new screen joins this
                // task above the home screen. The application context only supplies the package
                // for the explicit component.
                startActivity(new Intent(getApplicationContext(),
                        IHavePanic.class));
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        BreathingTechniques.class));
            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        GoodSounds.class));
            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        My_Diary.class));
            }
        });

        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        NeuroPhysiology.class));
            }
        });
    }
}
