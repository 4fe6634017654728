/*
 * Runs a breathing-exercise screen with banner and interstitial ads, where each of three buttons
 * confirms through a dialog and then starts a repeating chain of CountDownTimers that cycles
 * prompt text, colours and grow or shrink animations on a single TextView. The chosen button's
 * dialog sets phaseDurationMs and breathPhase, then calls the matching startTimer method; each
 * timer's onFinish picks the next phase from breathPhase, sets its duration and starts the same
 * method again. The stop button and onDestroy end the chain by cancelling countDownTimer. The home
 * button leaves for MainActivity, showing the interstitial first when one has loaded.
 */
package com.pririvex.panicattack;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class BreathingTechniques extends AppCompatActivity {

    TextView notificationText;
    /**
     * Holds the most recently started timer, which is replaced on every phase change; it stays
     * null until a technique has been started.
     */
    CountDownTimer countDownTimer;
    /**
     * Length in milliseconds of the next timer; onTick overwrites it with the time remaining, so
     * every path that starts a timer assigns it first.
     */
    long phaseDurationMs;
    /**
     * Current step of the running chain: startTimer1 and startTimer3 cycle 1, 2, 3 and back to 1,
     * startTimer2 alternates 1 and 0, and the stop button sets 0.
     */
    int breathPhase;
    Button homeButton;
    Button breath1Button;
    Button breath2Button;
    Button breath3Button;
    Button stopBreathButton;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breathing_techniques);

        notificationText = findViewById(R.id.notification);
        homeButton = findViewById(R.id.image00003);
        breath1Button = findViewById(R.id.breath1);
        breath2Button = findViewById(R.id.breath2);
        breath3Button = findViewById(R.id.breath3);
        stopBreathButton = findViewById(R.id.stopbreath);

        // Initialises the Mobile Ads SDK before either ad below is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Once the interstitial is dismissed, this listener opens MainActivity, so that path
        // reaches the home screen only after the ad closes.
        mInterstitialAd.setAdListener(new AdListener (){
            @Override
            public void onAdClosed() {

                Intent i = new Intent (getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });


        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // If the interstitial is still loading or failed to load, MainActivity opens
                // straight away, so the button does something in both cases.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent (getApplicationContext(), MainActivity.class);
                    startActivity(i);
                }
            }
        });

        breath1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Starting a technique needs confirmation; the negative button only dismisses the
                // dialog, and nothing changes.
                AlertDialog.Builder builder = new AlertDialog.Builder(BreathingTechniques.this);
                builder.setMessage(R.string.t62)
                        .setCancelable(true)
                        .setPositiveButton(R.string.t61, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {

                                notificationText.setText("");
                                // INVISIBLE rather than GONE keeps each button's layout space, so
                                // the view does not shift while only the stop button can be
                                // reached.
                                breath1Button.setVisibility(View.INVISIBLE);
                                breath2Button.setVisibility(View.INVISIBLE);
                                breath3Button.setVisibility(View.INVISIBLE);
                                stopBreathButton.setVisibility(View.VISIBLE);

                                // setAnimation attaches the animation to play when the view is
                                // next drawn, rather than starting it at once as startAnimation
                                // would.
                                Animation growCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobigsize);
                                notificationText.setText(R.string.t57);
                                notificationText.setTextColor(getResources().getColor(R.color.colorLightGreen));
                                // The single-argument setTextSize takes a size in scaled pixels;
                                // the stop handler puts it back to 14.
                                notificationText.setTextSize(50);
                                notificationText.setAnimation(growCircle);

                                // The first phase of this technique lasts 4000 ms; startTimer1
                                // then sets 2000 and 4000 for the next two phases.
                                phaseDurationMs = 4000;
                                breathPhase = 1;

                                startTimer1();

                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.t27, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create ();
                alert.setTitle(R.string.t54);
                alert.show();

            }
        });

        breath2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BreathingTechniques.this);
                builder.setMessage(R.string.t63)
                        .setCancelable(true)
                        .setPositiveButton(R.string.t61, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {

                                notificationText.setText("");
                                breath1Button.setVisibility(View.INVISIBLE);
                                breath2Button.setVisibility(View.INVISIBLE);
                                breath3Button.setVisibility(View.INVISIBLE);
                                stopBreathButton.setVisibility(View.VISIBLE);

                                // The tobigsize5 animation is paired with this technique's 5000 ms
                                // phases, unlike the other two techniques, which load tobigsize.
                                Animation growCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobigsize5);
                                notificationText.setText(R.string.t57);
                                notificationText.setTextColor(getResources().getColor(R.color.colorLightGreen));
                                notificationText.setTextSize(50);
                                notificationText.setAnimation(growCircle);

                                // Both phases of this technique last 5000 ms, so one full cycle in
                                // startTimer2 takes 10000 ms.
                                phaseDurationMs = 5000;
                                breathPhase = 1;

                                startTimer2();

                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.t27, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create ();
                alert.setTitle(R.string.t55);
                alert.show();
            }
        });

        breath3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BreathingTechniques.this);
                builder.setMessage(R.string.t64)
                        .setCancelable(true)
                        .setPositiveButton(R.string.t61, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {

                                notificationText.setText("");
                                breath1Button.setVisibility(View.INVISIBLE);
                                breath2Button.setVisibility(View.INVISIBLE);
                                breath3Button.setVisibility(View.INVISIBLE);
                                stopBreathButton.setVisibility(View.VISIBLE);

                                Animation growCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobigsize);
                                notificationText.setText(R.string.t57);
                                notificationText.setTextColor(getResources().getColor(R.color.colorLightGreen));
                                notificationText.setTextSize(50);
                                notificationText.setAnimation(growCircle);

                                // Same 4000 ms opening phase as the first technique, but
                                // startTimer3 follows it with 7000 ms and 8000 ms phases.
                                phaseDurationMs = 4000;
                                breathPhase = 1;

                                startTimer3();

                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.t27, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create ();
                alert.setTitle(R.string.t56);
                alert.show();
            }
        });

        stopBreathButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Because each onFinish assigns the next timer to countDownTimer before returning,
                // this cancel stops the timer that is running now, and with it the chain.
                breathPhase = 0;
                countDownTimer.cancel();

                // Stops any grow or shrink animation still in progress before the text is reset to
                // its idle size, colour and message.
                notificationText.clearAnimation();
                notificationText.setTextSize(14);
                notificationText.setText(R.string.t53);
                notificationText.setTextColor(getResources().getColor(R.color.colorBlackBlue));

                // Restores the idle layout, so a new technique can be chosen, each with a fresh
                // dialog and phase reset.
                breath1Button.setVisibility(View.VISIBLE);
                breath2Button.setVisibility(View.VISIBLE);
                breath3Button.setVisibility(View.VISIBLE);
                stopBreathButton.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Starts one phase of the first technique; on finish it advances breathPhase and calls itself,
     * so the pattern repeats 4000, 2000, 4000 ms until cancelled. Example: from phase 1, onFinish
     * sets 2000 ms and phase 2, then 4000 ms and phase 3, then 4000 ms and phase 1 again, making
     * 10000 ms per cycle.
     */
    public void startTimer1() {

        // The 1000 ms interval only feeds onTick, which records the remaining time; the phase
        // change happens in onFinish.
        countDownTimer = new CountDownTimer(phaseDurationMs, 1000) {

            public void onTick(long millisUntilFinished) {
                phaseDurationMs = millisUntilFinished;
            }

            public void onFinish() {

                // Phase 1 has ended; the next 2000 ms phase gets new text and colour but no new
                // animation.
                if (breathPhase == 1) {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t58);
                    notificationText.setTextColor(getResources().getColor(R.color.colorBlackYellow));
                    phaseDurationMs = 2000;
                    breathPhase = 2;
                    startTimer1();
                } else if (breathPhase == 2) {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t59);
                    notificationText.setTextColor(getResources().getColor(R.color.colorBlackBlue));
                    phaseDurationMs = 4000;
                    Animation shrinkCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tosmallsize);
                    notificationText.setAnimation(shrinkCircle);
                    breathPhase = 3;
                    startTimer1();
                } else {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t57);
                    notificationText.setTextColor(getResources().getColor(R.color.colorLightGreen));
                    phaseDurationMs = 4000;
                    Animation growCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobigsize);
                    notificationText.setAnimation(growCircle);
                    breathPhase = 1;
                    startTimer1();
                }
            }
        }.start();
    }

    /**
     * Starts one phase of the second technique, which alternates two 5000 ms phases: phase 1 is
     * followed by phase 0 with the tosmallsize5 animation, and phase 0 by phase 1 with tobigsize5,
     * repeating until cancelled.
     */
    public void startTimer2() {

        countDownTimer = new CountDownTimer(phaseDurationMs, 1000) {

            public void onTick(long millisUntilFinished) {
                phaseDurationMs = millisUntilFinished;
            }

            public void onFinish() {

                if (breathPhase == 1) {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t59);
                    notificationText.setTextColor(getResources().getColor(R.color.colorBlackBlue));
                    Animation shrinkCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tosmallsize5);
                    notificationText.setAnimation(shrinkCircle);
                    phaseDurationMs = 5000;
                    // Here 0 marks the second phase of this technique; the stop handler also
                    // writes 0, but it cancels the timer at the same time, so no onFinish reads
                    // that value.
                    breathPhase = 0;
                    startTimer2();
                } else {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t57);
                    notificationText.setTextColor(getResources().getColor(R.color.colorLightGreen));
                    Animation growCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobigsize5);
                    notificationText.setAnimation(growCircle);
                    phaseDurationMs = 5000;
                    breathPhase = 1;
                    startTimer2();
                }
            }
        }.start();
    }

    /**
     * Starts one phase of the third technique, which cycles 4000, 7000 and 8000 ms, so one full
     * cycle is 19000 ms and repeats until cancelled.
     */
    public void startTimer3() {

        countDownTimer = new CountDownTimer(phaseDurationMs, 1000) {

            public void onTick(long millisUntilFinished) {
                phaseDurationMs = millisUntilFinished;
            }

            public void onFinish() {

                if (breathPhase == 1) {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t58);
                    notificationText.setTextColor(getResources().getColor(R.color.colorBlackYellow));
                    // Phase 1 has ended; the next phase lasts 7000 ms with new text and colour but
                    // no new animation.
                    phaseDurationMs = 7000;
                    breathPhase = 2;
                    startTimer3();
                } else if (breathPhase == 2) {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t59);
                    notificationText.setTextColor(getResources().getColor(R.color.colorBlackBlue));
                    // The 8000 ms phase is paired with the tosmallsize8 animation.
                    phaseDurationMs = 8000;
                    Animation shrinkCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tosmallsize8);
                    notificationText.setAnimation(shrinkCircle);
                    breathPhase = 3;
                    startTimer3();
                } else {
                    countDownTimer.cancel();
                    notificationText.setText(R.string.t57);
                    notificationText.setTextColor(getResources().getColor(R.color.colorLightGreen));
                    // Wraps to phase 1 with the 4000 ms duration and tobigsize animation used when
                    // the technique first started.
                    phaseDurationMs = 4000;
                    Animation growCircle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tobigsize);
                    notificationText.setAnimation(growCircle);
                    breathPhase = 1;
                    startTimer3();
                }
            }
        }.start();
    }

    // A running pattern's chain ends with the screen.
    @Override
    protected void onDestroy() {
        // The timer is checked for null because it exists only after a technique has been started
        // on this screen.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
