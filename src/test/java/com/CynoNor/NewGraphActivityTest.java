/*
 * Checks the data on the charts screen against readings written straight into the local database
 * for user 1, whom setUp stores as the main user. All readings are dated last year so the dialogs
 * can select them. Each test opens the screen from the dashboard, picks a period with the dialog's
 * number pickers, and reads the AChartEngine series from the GraphicalView that is the first child
 * of a graph container. Monthly charts plot each reading with its day of month as x. Yearly charts
 * plot one point per month, with the month number as x and that month's average as y. The spinner
 * switches to the weight chart.
 */
package com.CynoNor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDetails;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NewGraphActivityTest {

    /** Last year: always within the pickers' eleven years. */
    private final int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
    private BpmonitorDatabaseHandler db;

    @Before
    public void setUp() {
        TestSupport.reset();
        Context app = RuntimeEnvironment.getApplication();
        db = BpmonitorDatabaseHandler.getInstance(app);
        // User 1 must exist locally; the preference set below makes it the main user whose
        // readings the charts read.
        db.addUserDetails(new UserDetails(1, 0, 0, "Asha", "", "Asha", "", "", "", "Female", "", "", "N", "2026-01-01 08:00:00"));
        app.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", 1).commit();
    }

    @Test
    public void monthlyChartsCarryTheDaysReadingsAndSpinnerRedraws() {
        bp(1, "03-05", 120, 80);
        bp(2, "03-20", 130, 90);
        weight(1, "03-05", "72", "Kg");
        weight(2, "03-20", "165.3", "Pound");
        NewGraphActivity graph = openCharts();

        // The month picker counts from zero here: value 2 selects the March readings.
        pick(graph, R.id.button_monthly, 2);
        // Series 0 carries the high values and series 1 the low ones, one point per reading, with
        // x as the day of the month.
        assertSeries(graph, R.id.graph_container_bp, 0, new double[]{5, 20}, new double[]{120, 130});
        assertSeries(graph, R.id.graph_container_bp, 1, new double[]{5, 20}, new double[]{80, 90});

        ((Spinner) graph.findViewById(R.id.spinner_chart)).setSelection(3);
        // Idling runs the posted selection callback, so the chart is redrawn before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Pounds are charted in kilograms: 165.3 lb is 75 kg.
        assertSeries(graph, R.id.graph_container, 0, new double[]{5, 20}, new double[]{72, 75});
        assertEquals(View.GONE, graph.findViewById(R.id.graph_container_bp).getVisibility());
    }

    @Test
    public void yearlyChartsCarryEachMonthsAverage() {
        bp(1, "03-05", 120, 80);
        bp(2, "03-20", 130, 90);
        bp(3, "07-10", 140, 100);
        weight(1, "03-05", "72", "Kg");
        weight(2, "07-10", "165.3", "Pound");
        NewGraphActivity graph = openCharts();

        // -1 skips the month picker, since the yearly dialog only sets the year.
        pick(graph, R.id.button_yearly, -1);
        // March averages 120 and 130 to 125, while July's single reading of 140 stands alone; the
        // low series gives 85 and 100 the same way.
        assertSeries(graph, R.id.graph_container_bp, 0, new double[]{3, 7}, new double[]{125, 140});
        assertSeries(graph, R.id.graph_container_bp, 1, new double[]{3, 7}, new double[]{85, 100});

        ((Spinner) graph.findViewById(R.id.spinner_chart)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The yearly period is picked again after the switch, so the weight chart is drawn by
        // month.
        pick(graph, R.id.button_yearly, -1);
        // March holds 72 kg alone, and July's 165.3 lb is converted to 75 kg.
        assertSeries(graph, R.id.graph_container, 0, new double[]{3, 7}, new double[]{72, 75});
    }

    @Test
    public void monthWithoutReadingsShowsNoRecordText() {
        bp(1, "03-05", 120, 80);
        NewGraphActivity graph = openCharts();

        // Value 3 is April, which has no readings, so the no-record text shows and both chart
        // containers are hidden.
        pick(graph, R.id.button_monthly, 3);
        assertEquals(View.VISIBLE, graph.findViewById(R.id.tv_norecord).getVisibility());
        assertEquals(View.GONE, graph.findViewById(R.id.graph_container_bp).getVisibility());
        assertEquals(View.GONE, graph.findViewById(R.id.graph_container).getVisibility());
    }

    private NewGraphActivity openCharts() {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.charts);
        NewGraphActivity graph = Robolectric.buildActivity(NewGraphActivity.class,
                shadowOf(dashBoard).getNextStartedActivity()).setup().get();
        // Idling lets the screen's posted start-up work finish before any dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        return graph;
    }

    /** Opens the month or year dialog, picks the month (none for the year dialog) of last year and confirms. */
    private void pick(NewGraphActivity graph, int button, int month) {
        graph.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (month >= 0) {
            ((NumberPicker) dialog.findViewById(R.id.month_picker)).setValue(month);
        }
        ((NumberPicker) dialog.findViewById(R.id.year_picker)).setValue(year);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm button posts, so the chart is drawn before assertSeries
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSeries(NewGraphActivity graph, int container, int index, double[] x, double[] y) {
        LinearLayout layout = graph.findViewById(container);
        assertEquals(View.VISIBLE, layout.getVisibility());
        // The chart view is the container's first child, and its dataset holds the series in
        // order.
        XYSeries series = ((GraphicalView) layout.getChildAt(0)).getDataset().getSeriesAt(index);
        // Row 0 collects the x values and row 1 the y values, so each can be compared as one
        // array.
        double[][] points = new double[2][series.getItemCount()];
        for (int i = 0; i < series.getItemCount(); i++) {
            points[0][i] = series.getX(i);
            points[1][i] = series.getY(i);
        }
        // The 0.01 tolerance absorbs rounding, such as in the pound-to-kilogram conversion.
        assertArrayEquals(x, points[0], 0.01);
        assertArrayEquals(y, points[1], 0.01);
    }

    private void bp(int id, String monthDay, int high, int low) {
        // Gives a yyyy-MM-dd date in last year, for example 2025-03-05 when the current year is
        // 2026.
        String date = year + "-" + monthDay;
        db.addBpPulseDetails(new BpPulseDetails(1, 0, 0, low, high, 70, date, "0800", "N", date + " 08:00:00", id, "N"));
    }

    private void weight(int id, String monthDay, String weight, String unit) {
        String date = year + "-" + monthDay;
        db.addWeightDetails(new WeightDetails(1, 0, 0, weight, unit, date, "N", date + " 08:00:00", id, "N"));
    }
}
