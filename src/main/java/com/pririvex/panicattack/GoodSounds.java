/*
 * Plays one of a fixed list of remote audio tracks picked from a list view, with play/pause, stop,
 * seek and an elapsed-time label, and shows a banner ad and an interstitial ad. A list click
 * resets the single shared player sp, chooses a URL by position and starts asynchronous
 * preparation, and start() registers the prepared listener. Once prepared, playback begins,
 * timeD() writes the duration, and play() starts a polling thread that moves the seek bar and
 * calls next() at the end; next() clicks the stop button. The elapsed label comes from a separate
 * main-thread loop that counts the shared seconds field while running is true. The back button
 * releases sp, so the handlers catch IllegalStateException instead of checking the player's state.
 */
package com.pririvex.panicattack;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;

public class GoodSounds extends AppCompatActivity {

    private StorageReference  mStorageRef;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    ListView listOfSounds;
    Button b1,b2,back;
    TextView tv1,tv2,tv3;
    SeekBar seekBar;
    /**
     * One player for every track. It is stopped and reset between picks and released only on
     * leaving, after which its calls throw IllegalStateException.
     */
    MediaPlayer sp;

    /**
     * Display names for the list. The clicked position indexes this array and also selects the
     * URL, so the two must stay in the same order.
     */
    String sounds[];
    String T = "myLogs";
    boolean time;
    /**
     * Controls whether the timer counts. A pick or a resume sets it true; pause and stop set it
     * false.
     */
    boolean running;
    /**
     * Elapsed seconds shown by timer(). A new pick zeroes it, and a seek sets it from the player
     * position.
     */
    int seconds;

    /**
     * Holds the latest polling thread. It is volatile so an older thread sees that it has been
     * replaced and returns.
     */
    volatile Thread updateSeekBar;
    /**
     * Source of the current pick. If the clicked position has no branch below, it keeps its
     * previous value.
     */
    String URL;
    /**
     * Created on the main thread, so the timer's runnables run there and can write to views.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_sounds);

        mStorageRef = FirebaseStorage.getInstance().getReference();

        listOfSounds = findViewById(R.id.listviewsoundofnature);
        b1 = findViewById(R.id.playSound);
        b2 = findViewById(R.id.playStop);
        back = findViewById(R.id.image003);
        seekBar = findViewById(R.id.seekbar);

        tv1 = findViewById(R.id.timer);
        tv2 = findViewById(R.id.duration);
        tv3 = findViewById(R.id.name);

        //Реклама
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        // Loaded at start so it may be ready by the time back is pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public  void onAdClosed(){
                // Closing the ad is what opens the main screen, because the back handler starts
                // MainActivity itself only when no ad is loaded.
                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                startActivity(intent);
            }
        });

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Created once for this screen and reused for every pick.
        sp = new MediaPlayer();

        sp.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());

        // The integer division happens first. With a max of 185,000 and 40 percent, 185,000 / 100
        // = 1,850, and times 40 gives 74,000. After stop sets the max to 0, the result is 0.
        sp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                //seekbar buffering with mediaplayer buffering: i is a percentage of the track
                seekBar.setSecondaryProgress(seekBar.getMax() / 100 * i);
            }

        });

       sounds = getResources().getStringArray(R.array.sounds);
       ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
               sounds);
        listOfSounds.setAdapter(adapter);

        listOfSounds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Zeroed so the new track's elapsed time starts at 00:00.
                seconds = 0;
                running = false;

                // If stop() throws, reset() is skipped as well. Any resulting setDataSource
                // failure is then reported by the toast below.
                try {
                    sp.stop();
                    sp.reset();
                }catch(IllegalStateException e){

                }

                // Positions 0 to 9 each select one remote file. Any other position leaves URL as
                // it was.
                if(i==0){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/bigcat.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==1){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/koster.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==2){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/rain.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==3){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/ruchei.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==4){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/sea.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==5){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/snow.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==6){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/tropicalforest.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==7){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/village.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==8){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/night_sings_birds.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                if(i==9){
                    URL ="https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/tibet.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                }

                // prepareAsync returns at once, and playback starts later in the prepared
                // listener. On failure only a toast appears; the icon, flag and title below are
                // still set.
                try {
                    sp.setDataSource(URL);
                    sp.prepareAsync();
                } catch (IOException | IllegalStateException e) {
                    Toast.makeText(getApplicationContext(),
                            "Нет связи...",
                            Toast.LENGTH_LONG).show();
                }

                // The listener is registered after prepareAsync. The prepared callback comes later
                // through the main thread, after this click handler returns.
                start();

               b1.setBackground(getResources().getDrawable(R.drawable.ic_pause_sound));

                // Set in the same call that cleared it, so counting starts as soon as a track is
                // picked, before preparation ends.
                running = true;

                tv3.setText(sounds[i]);
            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the player's own playing state, not on running. The bar max is
                // refreshed from the current duration first. If any call throws, the rest of the
                // toggle is skipped.
                try {//не давал сойти Nullpoint
                    seekBar.setMax(sp.getDuration());
                    if (sp.isPlaying()) {
                        b1.setBackgroundResource(R.drawable.ic_play_sound);
                        sp.pause();
                        running = false;
                    } else {
                        b1.setBackgroundResource(R.drawable.ic_pause_sound);
                        sp.start();
                        running = true;
                    }
                }catch (NullPointerException|IllegalStateException e){

                }
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also reached at the end of a track through next(). If stop() throws, none of the
                // label and bar reset below happens. seconds is not zeroed here; the next pick
                // zeroes it.
                try {
                    sp.stop();
                    sp.reset();
                    b1.setBackgroundResource(R.drawable.ic_play_sound);
                    running = false;
                    tv1.setText("");
                    tv2.setText("");
                    tv3.setText("");
                    // A max of 0 empties the bar until the next track's play() sets a new max.
                    seekBar.setMax(0);
                }catch (IllegalStateException e){

                }
            }
        });

        // After release, sp cannot be used again, so this path always finishes the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    sp.stop();
                    sp.release();
                }catch (IllegalStateException e){

                }

                //определение загружена ли реклама
                if(mInterstitialAd.isLoaded()){
                    // Nothing is started here, because the ad's close listener opens MainActivity.
                    mInterstitialAd.show();
                }else{
                    startActivity(new Intent(getApplicationContext(),
                            MainActivity.class));
                }
                finish();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar){
                //определение позиции куда перемотать
                // Once released, the player throws here.
                try {
                    // Progress is in milliseconds, because the max comes from getDuration().
                    // Releasing at 65,000 gives seconds = 65, which the timer shows as 01:05.
                    int x = seekBar.getProgress();
                    sp.seekTo(x);
                    int position = sp.getCurrentPosition();

                    //определение количества секунд на таймере
                    seconds = position/1000;
                }catch (IllegalStateException e){

                }
            }

        });
        // The timer starts once and keeps rescheduling itself until onDestroy removes it.
        timer();
    }

    /**
     * Only registers the listener, replacing the one from the previous pick. Nothing plays until
     * preparation finishes.
     */
    public void start(){
        sp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starts first; timeD() and play() then read getDuration(), which the player gives
                // once prepared.
                mediaPlayer.start();//запуск медиапллеера

                timeD();//определение размера трека

                play();//управление всеми операциями
            }
        });
    }

    /**
     * A background thread checks the position every 500 ms until it reaches the duration, then
     * calls next(). It ends early once another track is picked or the player is released.
     */
    public void play(){
        //слушатель позиции seekbar
        updateSeekBar = new Thread(){
            @Override
            public void run() {
                // Read once. The loop ends when the polled position reaches this value.
                int duration = sp.getDuration();//поулчение продолжительности трека
                int currentPosition = 0;
                while(currentPosition<duration){
                    try {
                        sleep(500);
                        // Checking right after each sleep lets a thread from an earlier pick exit
                        // within about 500 ms of being replaced.
                        if(updateSeekBar != this){
                            return;//выбран другой трек
                        }
                        currentPosition = sp.getCurrentPosition();//получение текущей позиции
                        seekBar.setProgress(currentPosition);//установка этой позиции на полосу трекера
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }catch (IllegalStateException e){
                        return;//плеер освобождён
                    }
                }
                // Only a thread that left the loop normally gets here. next() then stops the track
                // through the stop button.
                if(sp.getCurrentPosition() >= sp.getDuration()){
                    next();
                }
            }
        };

        //установка длительности трека на полосу трекера
        seekBar.setMax(sp.getDuration());

        // Started after the bar max is set from the same duration, so progress values fit the
        // bar's range.
        updateSeekBar.start();
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorBlackBlue), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Example with 3,725,000 ms: 5,000 ms remain after whole minutes, so s = 5; m = 62, which
     * becomes 2; h = 1; the result is "01:02:05". With 7,505,000 ms, m = 125 becomes 5. With
     * 185,000 ms the result is "03:05". time is set only for tracks of an hour or more.
     */
    public void timeD(){
        int d = sp.getDuration();
        d = d%60000;
        int s = d/1000;
        int m = sp.getDuration()/60000;
        int h = sp.getDuration()/3600000;
        // m is the total number of minutes here. A track between 60 and 61 minutes, such as
        // 3,605,000 ms, gives m = 60, which becomes 0, and h = 1, so the label is "01:00:05".
        if(m>60){
            m=m%60;
        }
        if(m==60){
            m=0;
        }
        if(h>=1){
            String totalTime=String.format("%02d:%02d:%02d",h,m,s);
            tv2.setText(totalTime);
            time=true;
        }else {
            String totalTime=String.format("%02d:%02d",m,s);
            tv2.setText(totalTime);
        }
    }

    /**
     * Runs on the main thread every 1000 ms. The label is written only while sp is playing, and
     * seconds advance only while running is true. For example, 125 s shows "02:05" and 3,725 s
     * shows "01:02:05".
     */
    public void timer(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Splits the counter into parts. For example, 59 gives 0, 0 and 59 and prints
                // "00:59".
                int hours = seconds/ 3600;
                int minutes = (seconds % 3600)/ 60;
                int secs =seconds % 60;

                try {
                    // isPlaying() throws once sp is released. The catch lets the runnable reach
                    // the reschedule below, so the loop keeps going.
                    if(sp.isPlaying()){
                        String time=hours > 0 ? String.format("%02d:%02d:%02d",hours,minutes,secs)
                                : String.format("%02d:%02d",minutes,secs);
                        tv1.setText(time);
                    }
                }catch(IllegalStateException e){

                }

                if(running){
                    // Counts ticks rather than reading the player. A seek or a new pick sets it
                    // again from the player or from zero.
                    seconds++;
                }

                handler.postDelayed(this,1000);
            }
        });
    }

    //слушалетель окончания вопроизведения трека
    public void next(){
        // Called from the polling thread. Posting to b2 runs the stop click on the main thread,
        // where the views it changes may be touched.
        b2.post(new Runnable() {
            @Override
            public void run() {
                b2.performClick();
            }
        });
    }

    //методы выключения музыки при нажатии на кнопку назад телефона
    @Override
    public void onBackPressed() {
        // super finishes the screen, and then the player is released. If the player was already
        // released, the throw is ignored.
        super.onBackPressed();
        try {
            sp.stop();
            sp.release();
        }catch (IllegalStateException e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, which ends the timer loop that keeps
        // rescheduling itself.
        handler.removeCallbacksAndMessages(null);
    }
}
