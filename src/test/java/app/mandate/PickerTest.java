/*
 * Checks three kinds of input. Date pickers in two launcher fragments show the picked date day
 * first while the fragment keeps it year first. Radio buttons on the transaction screens store a
 * short code for each choice. PointFConverter reads a point from JSON and multiplies it by a
 * scale. The date helper opens a picker by clicking a view, sets the date, confirms, and lets
 * pending work finish before the test reads the result.
 */
package app.mandate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import filter.DateFilterFragment;
import lorvabex.AppRunner;
import lorvabex.R;
import lorvabex.common.alltransactions.BseTransactionActivity;
import lorvabex.common.alltransactions.MfuTransactionActivity;
import report.DateRangeReportFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /** Picks the date (month from 0) in the picker that the view opens. */
    static void pick(Activity screen, String id, int year, int month, int day) {
        // The click must open a DatePickerDialog; the cast on the next line throws if the newest
        // dialog is of another kind.
        AppRunner.click(screen, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Confirming with the positive button is what passes the date to the screen; updateDate
        // alone only moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Object shown(Activity home) {
        // This returns whichever fragment currently fills the launcher's container.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void dateFragmentsShowDayFirstAndKeepYearFirst() throws Exception {
        Activity home = MandateFormTest.open("btnDateFilter", new JSONObject());
        // Month 0 is January, so 5 January 2024 is shown as "05-01-2024" and stored as
        // "2024-01-05".
        pick(home, "tvStartDate", 2024, 0, 5);
        // Month 10 is November, giving "30-11-2024" on screen and "2024-11-30" in the field.
        pick(home, "tvEndDate", 2024, 10, 30);
        DateFilterFragment filter = (DateFilterFragment) shown(home);
        assertEquals("05-01-2024", text(home, R.id.tvStartDate));
        assertEquals("30-11-2024", text(home, R.id.tvEndDate));
        assertEquals("2024-01-05 2024-11-30", filter.startDate + " " + filter.endDate);

        home = MandateFormTest.open("btnDateRangeReport", new JSONObject());
        pick(home, "tvEndDate", 2023, 8, 9);
        DateRangeReportFragment report = (DateRangeReportFragment) shown(home);
        assertEquals("09-09-2023", text(home, R.id.tvEndDate));
        assertEquals("2023-09-09", report.endDate);
        // The start date was never picked, so the field stays empty.
        assertEquals("", report.startDate);
    }

    @Test
    public void transactionChoicesKeepTheCodeOfThePick() throws Exception {
        BseTransactionActivity bse = (BseTransactionActivity) MandateFormTest.open("btnBseTransaction", new JSONObject());
        AppRunner.click(bse, "radioPhysical");
        assertEquals("P", bse.holdingMode);
        AppRunner.click(bse, "radioDemat");
        assertEquals("D", bse.holdingMode);

        MfuTransactionActivity mfu = (MfuTransactionActivity) MandateFormTest.open("btnMfuTransaction", new JSONObject());
        // Entries come in pairs of view id name and expected code, which is why the loop steps by
        // 2.
        String[] types = {"radioSchemeType2", "DP", "radioSchemeType3", "DR", "radioSchemeType1", "G"};
        for (int i = 0; i < types.length; i += 2) {
            AppRunner.click(mfu, types[i]);
            assertEquals(types[i + 1], mfu.schemeType);
            assertEquals("Scheme type: " + types[i + 1], text(mfu, R.id.tvSchemeType));
        }
    }

    @Test
    public void pointReaderTakesArraysObjectsAndNumbers() throws Exception {
        // With scale 2, the array [1, 2, 9] becomes (1×2, 2×2) = (2, 4); the third element is read
        // past and not used.
        assertEquals(new PointF(2, 4), PointFConverter.INSTANCE.parse(new JsonReader(new StringReader("[1, 2, 9]")), 2));
        // Object keys are matched by name in any order and z is skipped, so scale 2 gives x 1.5×2
        // = 3 and y 0.5×2 = 1.
        assertEquals(new PointF(3, 1), PointFConverter.INSTANCE.parse(new JsonReader(new StringReader("{\"y\": 0.5, \"x\": 1.5, \"z\": 7}")), 2));
        JsonReader numbers = new JsonReader(new StringReader("[5, 6, 7]"));
        numbers.beginArray();
        // The reader is already inside the array, so parse takes two bare numbers in a row: 5 and
        // 6 at scale 1.
        assertEquals(new PointF(5, 6), PointFConverter.INSTANCE.parse(numbers, 1));
        try {
            PointFConverter.INSTANCE.parse(new JsonReader(new StringReader("\"p\"")), 1);
            // AssertionError is not caught by the handler below, so a parse that throws nothing
            // fails the test.
            throw new AssertionError("no error");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().endsWith("Next token is STRING"));
        }
    }
}
