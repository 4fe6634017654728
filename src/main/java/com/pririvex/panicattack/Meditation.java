/*
 * Shows the progress and elapsed time of a track that the bound background service plays, over a
 * background image chosen by the number in the intent. Binding uses flag 0, so the connection
 * arrives only if the service already exists. That callback seeds the seconds counter from the
 * service player's position, then starts the polling thread, the duration label and the timer,
 * since all three read musicps. Play/pause and seek act directly on the service's
 * meditationPlayer. Both exit paths release that player and stop the service.
 */
package com.pririvex.panicattack;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

public class Meditation extends AppCompatActivity {

    GifImageView gifImageView;
    Button b1,b2;
    SeekBar seekBar;
    TextView tv1,tv2;

    /**
     * Replaced each time the connection callback runs. An earlier thread keeps polling until its
     * own end condition is met.
     */
    Thread updateSeekBar;
    final Handler handler = new Handler();

    Intent iS;
    /**
     * Null until the connection arrives. The click and seek handlers catch NullPointerException,
     * so input before then is ignored.
     */
    MediaPlayerService musicps;
    ServiceConnection sc;

    /**
     * Expected to be 1 to 3. Any other value leaves the default background, running false and the
     * default button icon.
     */
    int whatPlay;
    boolean running;
    int seconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation);

        gifImageView = findViewById(R.id.maditation);
        tv1 = findViewById(R.id.timerM);
        tv2 = findViewById(R.id.durationM);
        b1 = findViewById(R.id.playSoundM);
        b2 = findViewById(R.id.image00003);
        seekBar = findViewById(R.id.seekbarM);

        iS = new Intent(this,MediaPlayerService.class);

        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                musicps =((MediaPlayerService.MyBinder)iBinder).getService();

                //определение количества секунд на таймере
                int position = musicps.meditationPlayer.getCurrentPosition();
                // Seeds the counter from where the service already is. For example, 90,500 ms
                // gives 90, shown as 01:30.
                seconds = position/1000;

                // Called here rather than in onCreate because each of them reads
                // musicps.meditationPlayer.
                play();
                timeD();
                timer();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        bindService(iS,sc,0);

        // The connection callback is delivered later on the main thread, so whatPlay and running
        // are set before it runs.
        whatPlay = getIntent().getExtras().getInt("number");

        if(whatPlay == 1) {
            gifImageView.setBackgroundResource(R.drawable.fzt2);
            // Assumes the service is already playing, so the timer counts from the seeded
            // position.
            running = true;
            b1.setBackgroundResource(R.drawable.ic_pause_sound);
        }

        if(whatPlay==2) {
            gifImageView.setBackgroundResource(R.drawable.lake2);
            running = true;
            b1.setBackgroundResource(R.drawable.ic_pause_sound);
        }

        if(whatPlay==3) {
            gifImageView.setBackgroundResource(R.drawable.forest);
            running = true;
            b1.setBackgroundResource(R.drawable.ic_pause_sound);
        }

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the service player's actual state. A click made before the connection
                // hits the null musicps and does nothing.
                try {//не давал сойти Nullpoint
                    seekBar.setMax(musicps.meditationPlayer.getDuration());
                    if (musicps.meditationPlayer.isPlaying()) {
                        b1.setBackgroundResource(R.drawable.ic_play_sound);
                        musicps.meditationPlayer.pause();
                        running = false;
                    } else {
                        b1.setBackgroundResource(R.drawable.ic_pause_sound);
                        musicps.meditationPlayer.start();
                        running = true;
                    }
                }catch(NullPointerException e){

                }
            }
        });

        // After release, the service's player cannot be reused. The service is stopped and this
        // screen finished on returning to IHavePanic.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    musicps.meditationPlayer.stop();
                    musicps.meditationPlayer.release();
                    stopService(iS);
                }catch(IllegalStateException|NullPointerException e){

                }

                // Starts a new IHavePanic while this screen finishes.
                startActivity(new Intent(getApplicationContext(),
                        IHavePanic.class));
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
                try {
                    // The bar is in milliseconds from setMax(getDuration()). Releasing at 30,000
                    // sets seconds to 30.
                    int x = seekBar.getProgress();
                    musicps.meditationPlayer.seekTo(x);

                    int position = musicps.meditationPlayer.getCurrentPosition();

                    //определение количества секунд на таймере
                    seconds = position / 1000;
                }catch (NullPointerException e){

                }
            }

        });
    }

    /**
     * Polls the position every 500 ms until it reaches the duration or the player is released.
     * Reaching the end does not advance to anything else.
     */
    public void play(){
        //слушатель позиции seekbar
        updateSeekBar = new Thread(){
            @Override
            public void run() {
                int duration = musicps.meditationPlayer.getDuration();//поулчение продолжительности трека
                int currentPosition = 0;
                while(currentPosition<duration){
                    try {
                        sleep(500);
                        currentPosition = musicps.meditationPlayer.getCurrentPosition();//получение текущей позиции
                        seekBar.setProgress(currentPosition);//установка этой позиции на полосу трекера
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }catch(IllegalStateException e){
                        return;//плеер освобождён
                    }
                }
            }
        };

        //установка длительности трека на полосу трекера
        seekBar.setMax(musicps.meditationPlayer.getDuration());

        // Started after the max is set from the same duration, so progress values fit the range.
        updateSeekBar.start();
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
    }

    public void timeD(){
        // Worked example: 185,000 ms gives d = 5,000, s = 5 and m = 3, so the label is "03:05". An
        // m of 62 becomes 2, and an m of 60 becomes 0.
        int d = musicps.meditationPlayer.getDuration();
        d = d%60000;
        int s = d/1000;
        int m = musicps.meditationPlayer.getDuration()/60000;
        int h = musicps.meditationPlayer.getDuration()/3600000;
        if(m>60){
            m=m-60;
        }
        if(m==60){
            m=0;
        }
        String totalTime=String.format("%02d:%02d",m,s);
        tv2.setText(totalTime);
    }

    /**
     * Started only after the connection, and removed in onDestroy. The label is rewritten every
     * second whether or not the track is playing, and seconds advance only while running is true.
     */
    public void timer(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only minutes and seconds are printed. For example, 95 gives "01:35".
                int hours = seconds/ 3600;
                int minutes = (seconds % 3600)/ 60;
                int secs =seconds % 60;

                String time=String.format("%02d:%02d",minutes,secs);
                tv1.setText(time);

                if(running){
                    seconds++;
                }

                handler.postDelayed(this,1000);
            }
        });
    }

    //методы выключения музыки при нажатии на кнопку назад телефона
    @Override
    public void onBackPressed() {
        // super finishes the screen, and then the release and stopService run. A null musicps or
        // an already released player is ignored.
        super.onBackPressed();
        try {
            musicps.meditationPlayer.stop();
            musicps.meditationPlayer.release();
            stopService(iS);
        }catch(NullPointerException|IllegalStateException e){

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before unbinding so the timer stops rescheduling. stopService is
        // called only on the two exit paths, not here.
        handler.removeCallbacksAndMessages(null);
        unbindService(sc);
    }
}
