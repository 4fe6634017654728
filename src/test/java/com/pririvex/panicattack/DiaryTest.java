/*
 * Tests the diary through default shared preferences. store writes notes as eight JSON string
 * lists under NOTE1 to NOTE8, diary opens My_Diary on them and newNote fills a NewNote form. The
 * tests check that tabs and pager stay in step, that saving needs five fields and a dotted date,
 * and that stored notes open read-only. They also check that deleting needs confirmation and that
 * statistics count triggers and weekdays. A note is one index across all eight lists, and store
 * keeps the lists equal in length.
 */
package com.pririvex.panicattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Robolectric gives each test a fresh application, so these preferences start empty.
     */
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /** Stores notes under NOTE1 to NOTE8; each is time, date, weekday, trigger, then its texts. */
    void store(String[]... notes) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int field = 0; field < 8; field++) {
            List<String> values = new ArrayList<>();
            for (String[] note : notes) {
                // A short note repeats its last entry for the remaining fields. A five-entry note
                // puts its fifth text in NOTE5 through NOTE8.
                values.add(note[Math.min(field, note.length - 1)]);
            }
            // Each key holds one JSON array with one entry per note, in the order the notes were
            // passed.
            editor.putString("NOTE" + (field + 1), new Gson().toJson(values));
        }
        // commit writes synchronously, so the activity created next reads these values.
        editor.commit();
    }

    My_Diary diary() {
        My_Diary diary = Robolectric.setupActivity(My_Diary.class);
        // Runs the work the activity posted during setup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return diary;
    }

    ListView notes(My_Diary diary) {
        return diary.findViewById(R.id.listview1);
    }

    <T> T page(My_Diary diary, Class<T> type) {
        // Searches only the fragments the manager currently holds. The state pager keeps just the
        // pages near the current one, so tests select a tab before asking for its page.
        for (Fragment fragment : diary.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    ActivityController<NewNote> noteScreen;

    NewNote newNote(String... fields) {
        // note is static, so it is set before each form is built rather than left at whatever an
        // earlier test set.
        NewNote.note = 1;
        noteScreen = Robolectric.buildActivity(NewNote.class).setup();
        NewNote note = noteScreen.get();
        int[] ids = {R.id.etTrigger, R.id.etThoughts, R.id.etAmotion, R.id.etWhatYouDo, R.id.etVivodi};
        // Texts fill the fields from etTrigger onward, in order, so passing four leaves etVivodi
        // empty.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) note.findViewById(ids[i])).setText(fields[i]);
        }
        return note;
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        My_Diary diary = diary();
        TabLayout tabs = diary.findViewById(R.id.tablayout1);
        ViewPager pager = diary.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, notes(diary).getCount());

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        page(diary, tab2.class);

        diary.findViewById(R.id.button1).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savesNewNoteWithItsWeekday() {
        NewNote note = newNote("Метро", "Задохнусь", "Страх", "Дышал", "Прошло");
        // The date field starts at today in dd.MM.yyyy. The test then types a fixed date so the
        // stored weekday is known.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(note, R.id.presentDate));
        assertEquals(8, text(note, R.id.presentTime).length());
        ((EditText) note.findViewById(R.id.presentDate)).setText("15.12.2026");
        note.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(note).getNextStartedActivity();
        assertEquals(My_Diary.class.getName(), opened.getComponent().getClassName());
        // Turning the device re-creates the form and the page it saved through.
        noteScreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed date falls on a Tuesday, stored as ВТ. Each key holds a one-entry list because
        // the preferences started empty.
        assertEquals("[\"ВТ\"]", preferences.getString("NOTE3", null));
        assertEquals("[\"Метро\"]", preferences.getString("NOTE4", null));

        My_Diary diary = diary();
        View row = notes(diary).getAdapter().getView(0, null, notes(diary));
        assertEquals("ВТ", ((TextView) row.findViewById(R.id.day_of_week)).getText().toString());
        // The row's spacer takes the weekday's colour drawable, here color_tuesday.
        assertEquals(R.drawable.color_tuesday,
                shadowOf(row.findViewById(R.id.space).getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveWaitsForFiveFieldsAndADate() {
        NewNote note = newNote("Метро", "Задохнусь", "Страх", "Дышал");
        note.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With etVivodi empty, save shows t66, opens nothing and writes no key.
        assertEquals(note.getString(R.string.t66), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(note).getNextStartedActivity());
        assertNull(preferences.getString("NOTE1", null));

        ((EditText) note.findViewById(R.id.etVivodi)).setText("Прошло");
        ((EditText) note.findViewById(R.id.presentDate)).setText("15/12/2026");
        note.findViewById(R.id.save).performClick();
        // A slash-separated date is refused with the date_format text, and nothing is written.
        assertEquals(note.getString(R.string.date_format), ShadowToast.getTextOfLatestToast());
        assertNull(preferences.getString("NOTE1", null));

        ((EditText) note.findViewById(R.id.presentDate)).setText("16.12.2026");
        note.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With dots the save goes through, and the following day's date is stored as СР.
        assertEquals("[\"СР\"]", preferences.getString("NOTE3", null));
        assertEquals("[\"Метро\"]", preferences.getString("NOTE4", null));
    }

    @Test
    public void opensStoredNoteReadOnly() {
        store(new String[] {"10:00:00", "15.12.2026", "ВТ", "Метро", "Задохнусь"});
        My_Diary diary = diary();
        // Clicking row 0 starts NewNote. The test feeds that same Intent to a new NewNote to see
        // what it shows.
        shadowOf(notes(diary)).performItemClick(0);
        Intent opened = shadowOf(diary).getNextStartedActivity();

        NewNote note = Robolectric.buildActivity(NewNote.class, opened).setup().get();
        assertEquals("Метро", text(note, R.id.etTrigger));
        assertEquals("Задохнусь", text(note, R.id.etVivodi));
        // An opened note disables its fields and hides save, and cancel and newZ take the t41 and
        // t42 labels.
        assertFalse(note.findViewById(R.id.etTrigger).isEnabled());
        assertFalse(note.findViewById(R.id.presentDate).isEnabled());
        assertEquals(View.INVISIBLE, note.findViewById(R.id.save).getVisibility());
        assertEquals(note.getString(R.string.t41), text(note, R.id.cancel));
        assertEquals(note.getString(R.string.t42), text(note, R.id.newZ));

        note.findViewById(R.id.cancel).performClick();
        assertEquals(My_Diary.class.getName(),
                shadowOf(note).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletesNoteOnlyOnceConfirmed() {
        store(new String[] {"10:00:00", "15.12.2026", "ВТ", "Метро", "…"},
                new String[] {"11:00:00", "16.12.2026", "СР", "Работа", "…"});
        My_Diary diary = diary();
        ListView list = notes(diary);
        // The delete view is taken once from a row built outside the list. Its clicks still act on
        // note 0, as the later NOTE4 check shows.
        View delete = list.getAdapter().getView(0, null, list).findViewById(R.id.delete);

        delete.performClick();
        // Declining the dialog leaves both notes in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());

        delete.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the t31 dialog drops the first note from every list and refreshes the
        // ListView. Only the second note's trigger is left in NOTE4.
        assertEquals(diary.getString(R.string.t31), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("[\"Работа\"]", preferences.getString("NOTE4", null));
    }

    @Test
    public void statisticsCountTriggersAndWeekdays() {
        store(new String[] {"10:00:00", "15.12.2026", "ВТ", "Метро", "…"},
                new String[] {"11:00:00", "16.12.2026", "СР", "Метро", "…"});
        My_Diary diary = diary();
        ((TabLayout) diary.findViewById(R.id.tablayout1)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting tab 2 makes the pager create tab3, which page then finds.
        tab3 statistics = page(diary, tab3.class);

        // Both notes share one trigger, so the pie has a single slice with value 2.
        List<PieEntry> slices = statistics.pieChart.getData().getDataSet().getEntries();
        assertEquals(1, slices.size());
        assertEquals("Метро", slices.get(0).getLabel());
        assertEquals(2f, slices.get(0).getValue(), 0f);

        List<String> bars = new ArrayList<>();
        for (BarEntry bar : statistics.barChart.getData().getDataSet().getEntries()) {
            // Zero bars are left out, and each remaining bar is labelled through the chart's
            // x-axis formatter.
            if (bar.getY() > 0) {
                bars.add(statistics.barChart.getXAxis().getValueFormatter().getFormattedValue(bar.getX())
                        + "=" + (int) bar.getY());
            }
        }
        // Sorted so the check doesn't depend on the order in which the chart lays out its bars.
        bars.sort(null);
        assertEquals("[ВТ=1, СР=1]", bars.toString());
    }
}
