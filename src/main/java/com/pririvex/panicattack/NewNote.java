/*
 * Edits or displays one diary entry. In mode 1 the form starts blank with the current date and
 * time; in mode 2 it shows an existing entry read-only, taken from lists passed in the intent.
 * Saving checks the fields, derives a weekday label from the entered date, and packs the single
 * new entry into a Bundle of one-element lists for a tab1 fragment, which merges it into the
 * stored notes; the diary screen is then started. The mode comes from the static note field, which
 * tab1 sets just before launching this activity.
 */
package com.pririvex.panicattack;

import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewNote extends AppCompatActivity {

    TextView tv1;
    EditText pT, pD;
    EditText etTrigger, etThoughts, etAmotion, etWhatYouDo, etVivodi;
    Button cancel, save;
    Date currentDate;

    /**
     * Parallel lists holding one value per entry at the same index. For a new note each starts
     * empty and gets exactly one element on save; in mode 2 they are replaced with the diary's
     * full lists.
     */
    ArrayList<String> time;
    ArrayList<String> date;
    ArrayList<String> trg;
    ArrayList<String> dOW;
    ArrayList<String> thoughts;
    ArrayList<String> amotions;
    ArrayList<String> whatYouDo;
    ArrayList<String> vivodi;

    /**
     * Static mode switch written by tab1: 1 opens a blank note, 2 shows the entry at
     * positionFromDiary, and any other value leaves the form as laid out. It keeps its last value
     * between launches.
     */
    static int note;
    int datanow;

    String T = "myLogs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_note);

        time = new ArrayList<String>();
        date = new ArrayList<String>();
        dOW = new ArrayList<String>();
        trg = new ArrayList<String>();
        thoughts = new ArrayList<String>();
        amotions = new ArrayList<String>();
        whatYouDo = new ArrayList<String>();
        vivodi = new ArrayList<String>();

        pT = findViewById(R.id.presentTime);
        pD = findViewById(R.id.presentDate);

        etTrigger = findViewById(R.id.etTrigger);
        etThoughts = findViewById(R.id.etThoughts);
        etAmotion = findViewById(R.id.etAmotion);
        etWhatYouDo = findViewById(R.id.etWhatYouDo);
        etVivodi = findViewById(R.id.etVivodi);

        cancel = findViewById(R.id.cancel);
        save = findViewById(R.id.save);
        tv1 = findViewById(R.id.newZ);
        // Captured once, so the date and time that newEmptyNote fills in reflect when the screen
        // opened, not when Save is pressed.
        currentDate = new Date();

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel starts the diary screen as a new activity; this one is not finished.
                Intent intent = new Intent(getApplicationContext(), My_Diary.class);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All five text fields must be non-empty, and the date must read as dd.MM.yyyy.
                // Time is not checked.
                if (!etTrigger.getText().toString().equals("") && !etThoughts.getText().toString().equals("") &&
                        !etAmotion.getText().toString().equals("") &&!etWhatYouDo.getText().toString().equals("") &&
                        !etVivodi.getText().toString().equals("")) {

                    String trgg = etTrigger.getText().toString();
                    String thoughts2 = etThoughts.getText().toString();
                    String amotion = etAmotion.getText().toString();
                    String whatyoudo = etWhatYouDo.getText().toString();
                    String vivod = etVivodi.getText().toString();
                    String timep = pT.getText().toString();
                    String datep = pD.getText().toString();

                    // day of week from the entered date; a date in another form is not saved
                    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    // strDate is set only when parsing succeeds; the return below keeps a null
                    // date from reaching the Calendar.
                    Date strDate = null;
                    try { strDate = formatter.parse(datep); } catch (ParseException e) {
                        Toast.makeText(getApplicationContext(), R.string.date_format, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The lists are appended only after the date parses, so a rejected save adds
                    // nothing and the lists stay aligned.
                    time.add(timep);
                    date.add(datep);
                    trg.add(trgg);
                    thoughts.add(thoughts2);
                    amotions.add(amotion);
                    whatYouDo.add(whatyoudo);
                    vivodi.add(vivod);

                    // These keys must match the ones tab1.onCreate reads.
                    Bundle bundle = new Bundle();

                    bundle.putStringArrayList("timeFromDiary", time);
                    bundle.putStringArrayList("dateFromDiary", date);
                    bundle.putStringArrayList("triggerFromDiary", trg);
                    bundle.putStringArrayList("thoughtsFromDiary", thoughts);
                    bundle.putStringArrayList("amotionsFromDiary", amotions);
                    bundle.putStringArrayList("whatyoudoFromDiary", whatYouDo);
                    bundle.putStringArrayList("vivodiFromDiary", vivodi);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(strDate);
                    // The labels must be exactly the strings NotesAdapter compares to choose row
                    // colors.
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    if (dayOfWeek == Calendar.SUNDAY) { dOW.add("ВС");}
                    if (dayOfWeek == Calendar.MONDAY) { dOW.add("ПН");}
                    if (dayOfWeek == Calendar.TUESDAY) { dOW.add("ВТ");}
                    if (dayOfWeek == Calendar.WEDNESDAY) { dOW.add("СР");}
                    if (dayOfWeek == Calendar.THURSDAY) { dOW.add("ЧТ");}
                    if (dayOfWeek == Calendar.FRIDAY) { dOW.add("ПТ");}
                    if (dayOfWeek == Calendar.SATURDAY) { dOW.add("СБ");}

                    // The day list is added last because its label is known only once the Calendar
                    // is set, and it uses its own key, daysFromNote.
                    bundle.putStringArrayList("daysFromNote", dOW);

                    // The tab1 fragment created here does the persisting: its onCreate reads the
                    // stored notes, appends this one entry and saves the combined lists.
                    tab1 fragment = new tab1();
                    fragment.setArguments(bundle);

                    getSupportFragmentManager().beginTransaction().replace(R.id.newnote, fragment).commit();

                    Intent intent = new Intent(getApplicationContext(), My_Diary.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), R.string.t66, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Runs after both listeners are set and fills the form according to the mode tab1 chose.
        if(note == 1) {newEmptyNote();}
        if(note == 2) {noteFromDiary();}
    }

    public void newEmptyNote() {
        // Uses the same dd.MM.yyyy pattern that the save handler parses, so an untouched date
        // parses on save; the time field shows a value such as 14:05:09.
        SimpleDateFormat dateNow = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()); // set format
        String currentDateString = dateNow.format(currentDate);
        SimpleDateFormat timeNow = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()); // set format
        String currentTimeString = timeNow.format(currentDate);

        pT.setText(currentTimeString);
        pD.setText(currentDateString);

    }

    public void noteFromDiary() {

        // Extras from tab1.onItemClick: the full lists plus the tapped index. Day labels are not
        // sent, because this view does not show them.
        Bundle arguments = getIntent().getExtras();
        // A missing extra or list throws NullPointerException, which is swallowed; fields set
        // before the failure keep their values and nothing is disabled.
        try {
            int pos = arguments.getInt("positionFromDiary");
            time = arguments.getStringArrayList("timeFromDiary");
            date = arguments.getStringArrayList("dateFromDiary");
            trg = arguments.getStringArrayList("triggerFromDiary");
            thoughts = arguments.getStringArrayList("thoughtsFromDiary");
            amotions = arguments.getStringArrayList("amotionsFromDiary");
            whatYouDo = arguments.getStringArrayList("whatyoudoFromDiary");
            vivodi = arguments.getStringArrayList("vivodiFromDiary");

            // pos indexes every list, so all of them must be longer than pos.
            pT.setText(time.get(pos));
            pD.setText(date.get(pos));
            etTrigger.setText(trg.get(pos));
            etThoughts.setText(thoughts.get(pos));
            etAmotion.setText(amotions.get(pos));
            etWhatYouDo.setText(whatYouDo.get(pos));
            etVivodi.setText(vivodi.get(pos));

            // Mode 2 is view-only: inputs are disabled and Save is hidden, leaving only the
            // relabeled Cancel button.
            pT.setEnabled(false);
            pD.setEnabled(false);
            etTrigger.setEnabled(false);
            etThoughts.setEnabled(false);
            etAmotion.setEnabled(false);
            etWhatYouDo.setEnabled(false);
            etVivodi.setEnabled(false);
            save.setVisibility(View.INVISIBLE);

            cancel.setText(R.string.t41);
            tv1.setText(R.string.t42);
        } catch (NullPointerException e) {

        }
    }
}
