/*
 * Shows the stored diary notes in a list and keeps them in SharedPreferences as eight JSON arrays,
 * one per field. onCreate rebuilds the static lists and loads them from preferences; if NewNote
 * passed a new entry in the arguments, it appends that entry and saves at once. The plus button
 * opens NewNote blank, tapping a row opens it read-only with all lists and the index, and the
 * adapter's delete calls deleteItem and then save. The lists are index-aligned: every add, remove
 * and save handles all eight together.
 */
package com.pririvex.panicattack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class tab1 extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    Button bplus;
    ListView myDiary;

    /**
     * Static, so every tab1 instance and its NotesAdapter share these lists. Each onCreate resets
     * them, and read() may replace them with new objects.
     */
    static ArrayList<String> time;
    static ArrayList<String> date;
    static ArrayList<String> dOW;
    static ArrayList<String> trg;
    static ArrayList<String> thoughts;
    static ArrayList<String> amotions;
    static ArrayList<String> whatYouDo;
    static ArrayList<String> vivodi;

    /**
     * Index of the row to delete, set by NotesAdapter just before it calls deleteItem.
     */
    static int pos;

    NotesAdapter adapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    String T = "myLogs";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh empty lists, so with nothing stored the diary starts empty instead of keeping an
        // earlier instance's data.
        time = new ArrayList<String>();
        date = new ArrayList<String>();
        dOW = new ArrayList<String>();
        trg = new ArrayList<String>();
        thoughts = new ArrayList<String>();
        amotions = new ArrayList<String>();
        whatYouDo = new ArrayList<String>();
        vivodi = new ArrayList<String>();

        // Loading first means a new entry from the arguments lands after the saved ones; for
        // example, 3 stored notes plus one new entry give lists of 4.
        read();
        // Arguments exist only when NewNote builds this fragment with a new entry. That entry is
        // appended after the stored notes, keeping the lists aligned, and the arguments are then
        // emptied: a re-created fragment gets the same Bundle and must not add the entry again.
        // With no or emptied arguments, the NullPointerException is caught and the block skipped.
        try {
            time.addAll(this.getArguments().getStringArrayList("timeFromDiary"));
            date.addAll(this.getArguments().getStringArrayList("dateFromDiary"));
            trg.addAll(this.getArguments().getStringArrayList("triggerFromDiary"));
            dOW.addAll(this.getArguments().getStringArrayList("daysFromNote"));
            thoughts.addAll(this.getArguments().getStringArrayList("thoughtsFromDiary"));
            amotions.addAll(this.getArguments().getStringArrayList("amotionsFromDiary"));
            whatYouDo.addAll(this.getArguments().getStringArrayList("whatyoudoFromDiary"));
            vivodi.addAll(this.getArguments().getStringArrayList("vivodiFromDiary"));
            this.getArguments().clear();
            // The adapter is still null here. save() applies the preferences before its notify
            // call throws, and that NullPointerException lands in the catch below.
            save();
        } catch (NullPointerException e) {}

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        myDiary = view.findViewById(R.id.listview1);
        bplus = view.findViewById(R.id.buttonplus1);
        bplus.setOnClickListener(this);

        // The adapter keeps the list objects that exist now; deleteItem changes these same
        // objects.
        adapter = new NotesAdapter(getContext(), time, date, dOW, trg, thoughts, this);
        myDiary.setAdapter(adapter);
        myDiary.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The mode must be set before NewNote starts, because its onCreate reads it.
        NewNote.note = 1;
        final Intent intosplash = new Intent(getContext(), NewNote.class);
        startActivity(intosplash);
    }

    public void save() {
        Log.d(T, "save");
        Gson gson = new Gson();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();

        String json1 = gson.toJson(time);
        String json2 = gson.toJson(date);
        String json3 = gson.toJson(dOW);
        String json4 = gson.toJson(trg);
        String json5 = gson.toJson(thoughts);
        String json6 = gson.toJson(amotions);
        String json7 = gson.toJson(whatYouDo);
        String json8 = gson.toJson(vivodi);

        // The key fixes the field: NOTE1 time, NOTE2 date, NOTE3 day labels, NOTE4 trg, NOTE5
        // thoughts, NOTE6 amotions, NOTE7 whatYouDo, NOTE8 vivodi; read() must use the same
        // mapping.
        editor.putString("NOTE1", json1);
        editor.putString("NOTE2", json2);
        editor.putString("NOTE3", json3);
        editor.putString("NOTE4", json4);
        editor.putString("NOTE5", json5);
        editor.putString("NOTE6", json6);
        editor.putString("NOTE7", json7);
        editor.putString("NOTE8", json8);

        // apply() commits all eight keys in one edit and writes them to disk in the background.
        editor.apply();
        adapter.notifyDataSetChanged();
    }

    public void read() {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String note1 = sharedPreferences.getString("NOTE1", null);
            String note2 = sharedPreferences.getString("NOTE2", null);
            String note3 = sharedPreferences.getString("NOTE3", null);
            String note4 = sharedPreferences.getString("NOTE4", null);
            String note5 = sharedPreferences.getString("NOTE5", null);
            String note6 = sharedPreferences.getString("NOTE6", null);
            String note7 = sharedPreferences.getString("NOTE7", null);
            String note8 = sharedPreferences.getString("NOTE8", null);
            // If any key is missing, none is loaded and all lists stay empty, so the lists never
            // end up with different lengths.
            if (note1 != null && note2 != null && note3 != null && note4 != null && note5 != null
                    && note6 != null && note7 != null && note8 != null) {

                // Replaces the static lists with the parsed ones. This happens before
                // onCreateView, so the adapter receives these lists.
                time = gson.fromJson(note1, type);
                date = gson.fromJson(note2, type);
                dOW = gson.fromJson(note3, type);
                trg = gson.fromJson(note4, type);
                thoughts = gson.fromJson(note5, type);
                amotions = gson.fromJson(note6, type);
                whatYouDo = gson.fromJson(note7, type);
                vivodi = gson.fromJson(note8, type);
            }
        } catch (NullPointerException e) {

        }
    }

    public void deleteItem() {
        // pos must be in range for all eight lists; remove(int) removes by index and shifts later
        // entries down by one.
        time.remove(pos);
        date.remove(pos);
        dOW.remove(pos);
        trg.remove(pos);
        thoughts.remove(pos);
        amotions.remove(pos);
        whatYouDo.remove(pos);
        vivodi.remove(pos);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Mode 2 makes NewNote show the tapped entry read-only.
        NewNote.note = 2;
        Intent intent = new Intent(getContext(), NewNote.class);
        // The day labels are not sent, because NewNote does not read them.
        intent.putExtra("positionFromDiary", position);
        intent.putExtra("timeFromDiary", time);
        intent.putExtra("dateFromDiary", date);
        intent.putExtra("triggerFromDiary", trg);
        intent.putExtra("thoughtsFromDiary", thoughts);
        intent.putExtra("amotionsFromDiary", amotions);
        intent.putExtra("whatyoudoFromDiary", whatYouDo);
        intent.putExtra("vivodiFromDiary", vivodi);
        startActivity(intent);
    }
}
