/*
 * Binds the diary's parallel lists to a ListView, one row per index, and handles deleting a row.
 * It reads the lists owned by tab1 by reference, so changes made through the fragment show on the
 * next redraw. Each row shows time, date, weekday label, trigger and thoughts, with a color strip
 * chosen from the weekday label. Deletion is confirmed in a dialog and handed back to the
 * fragment, which removes the index from all lists and saves.
 */
package com.pririvex.panicattack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class NotesAdapter extends BaseAdapter {

    /**
     * Context used both to inflate rows and to build the confirmation dialog.
     */
    Context parent;
    /**
     * References to tab1's lists, not copies. The row count follows trg, so every list must be at
     * least as long as trg.
     */
    ArrayList<String> timeP;
    ArrayList<String> data;
    ArrayList<String> dOW;
    ArrayList<String> trg;
    ArrayList<String> thoughts;

    /**
     * Must be a tab1, because the delete handler casts it.
     */
    Fragment fragment;

    String T = "myLogs";

    public NotesAdapter(Context parent, ArrayList<String> timeP, ArrayList<String> data, ArrayList<String> dOW,
                        ArrayList<String> trg, ArrayList<String> thoughts, Fragment fragment) {

        this.parent = parent;
        this.timeP = timeP;
        this.data = data;
        this.dOW = dOW;
        this.trg = trg;
        this.thoughts = thoughts;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return trg.size();
    }

    @Override
    public Object getItem(int position) {
        return trg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup group) {

        LayoutInflater inflater = (LayoutInflater) parent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so no state carries
        // over between positions.
        View view = inflater.inflate(R.layout.list_item, group, false);

        Button delete = view.findViewById(R.id.delete);
        ImageView space = view.findViewById(R.id.space);
        TextView time = view.findViewById(R.id.time);
        TextView data1 = view.findViewById(R.id.data);
        TextView dOW1 = view.findViewById(R.id.day_of_week);
        TextView trigger = view.findViewById(R.id.triger);
        TextView thoughts1 = view.findViewById(R.id.text_zapisi);

        time.setText(timeP.get(position));
        data1.setText(data.get(position));
        dOW1.setText(dOW.get(position));
        trigger.setText(trg.get(position));
        thoughts1.setText(thoughts.get(position));

        // A note saved by NewNote matches exactly one of the seven labels; any other value leaves
        // the strip with its layout background.
        if (dOW.get(position).equals("ПН")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_monday));}
        if (dOW.get(position).equals("ВТ")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_tuesday));}
        if (dOW.get(position).equals("СР")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_wednesday));}
        if (dOW.get(position).equals("ЧТ")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_thursday));}
        if (dOW.get(position).equals("ПТ")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_friday));}
        if (dOW.get(position).equals("СБ")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_saturday));}
        if (dOW.get(position).equals("ВС")) {space.setBackground(view.getResources().getDrawable(R.drawable.color_sunday));}

        delete.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(parent);
                builder.setCancelable(true).setPositiveButton(R.string.t32,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The index travels through tab1's static pos field, which
                                // deleteItem reads, so it must be set first. For example, deleting
                                // row 1 of 3 removes index 1 from every list, and the former row 2
                                // becomes row 1.
                                tab1.pos = position;
                                ((tab1) fragment).deleteItem();
                                ((tab1) fragment).save();
                                // Redraws the rows from the shortened lists.
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton(R.string.t27,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The negative button only closes the dialog; nothing is removed.
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(R.string.t31);
                alert.show();
            }
        });
        return view;
    }
}
