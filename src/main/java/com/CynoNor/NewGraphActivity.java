/*
 * Draws charts of one user's health readings: blood pressure, pulse, blood glucose, weight,
 * temperature and oxygen saturation. The spinner picks the measure as an index from 0 to 5 kept in
 * item. The month and year buttons open picker dialogs that set mYear, mMonth and no_of_days, then
 * call updateDisplay_Monthly or updateDisplay_Yearly. Those methods build a "yyyy-MM" or "yyyy"
 * key and hand it to one builder per measure. Each builder queries BpmonitorDatabaseHandler,
 * copies the rows into parallel double arrays and passes them through buildRenderer,
 * setChartSettings and buildDataset to CustomChartFactory. The resulting view goes into one of two
 * containers, blood pressure having its own, and a no-records text is shown when the builder
 * returns null.
 */
package com.CynoNor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Helper.CustomChartFactory;
import com.CynoNor.Model.BloodGlucoseDBhelper;
import com.CynoNor.Model.BpPulseDBhelper;
import com.CynoNor.Model.PulseDBhelper;
import com.CynoNor.Model.SaturationDBhelper;
import com.CynoNor.Model.TemperDBhelper;
import com.CynoNor.Model.WeightDBhelper;
import com.CynoNor.Utils.ConvertedUnitUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class NewGraphActivity extends AppCompatActivity {
    /**
     * item is the spinner index of the measure on screen (0 blood pressure through 5 saturation)
     * and picks the branch in both update methods. no_of_days is the day count of the displayed
     * month and sets the monthly pan limit. currentUserId and currentParentUserId are passed to
     * every database query.
     */
    int numDays,currentUserId, currentParentUserId, currentdatedaily,monthValue,item,no_of_days;
    /**
     * The period on screen. mMonth is zero-based as Calendar.MONTH returns it, so every date key
     * adds 1 to it before formatting.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private AlertDialog dialog;
    BpApplicationClass bpApplicationClass;
    /**
     * Every chart except blood pressure goes in layoutGraphContainer; the blood-pressure chart
     * goes in layoutGraphContainerBp, and the monthly update shows one container and hides the
     * other.
     */
    private LinearLayout layoutGraphContainer;
    private LinearLayout layoutGraphContainerBp;
    /**
     * Both click handlers fill yearNames with the current year down to ten years earlier, newest
     * first, so it holds eleven entries.
     */
    String[] yearNames;
    String[] monthNames;
    /**
     * yeardaily and monthdaily hold the current year and zero-based month at the moment a dialog
     * opens; they bound and preset the pickers.
     */
    int yeardaily;
    int monthdaily;
    TextView tv_user;
    ImageView btn_back;
    private Button btnmonthly, btnyearly;
    Spinner spinner_chart;

    /**
     * Each chart builder overwrites this field with the view it creates and returns the same
     * object, so it holds the most recently built chart.
     */
    private GraphicalView graphicalViewLineChart;

    TextView tv_norecords;

    public static final String TAG = "Graph fragment";

    Toolbar toolbar;
    /**
     * Wraps addXYSeries with scale 0, so every series built here goes on the first Y scale.
     */
    protected XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> xValues,List<double[]> yValues)
    {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        addXYSeries(dataset, titles, xValues, yValues, 0);
        return dataset;
    }

    /**
     * Builds one XYSeries per title, pairing xValues.get(i) with yValues.get(i). Both lists need
     * at least titles.length entries, and each y array must be at least as long as its x array, or
     * an index error is thrown. Example: titles {high, low}, xValues {day, day}, yValues {bphigh,
     * bplow} give two series that share the same x values.
     */
    public void addXYSeries(XYMultipleSeriesDataset dataset,
                            String[] titles, List<double[]> xValues,
                            List<double[]> yValues, int scale) {
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            XYSeries series = new XYSeries(titles[i], scale);
            double[] xV = xValues.get(i);
            double[] yV = yValues.get(i);
            // The point count comes from the x array; an empty x array adds an empty series and no
            // points.
            int seriesLength = xV.length;
            for (int k = 0; k < seriesLength; k++) {
                series.add(xV[k], yV[k]);
            }
            // Series are added in title order, which is also the order in which buildRenderer adds
            // series renderers, so colors[i] and styles[i] style series i.
            dataset.addSeries(series);
        }
    }

    /**
     * Sets a few of the series renderer settings.
     *
     * @param renderer the renderer to set the properties to
     * @param title the chart title
     * @param xTitle the title for the X axis
     * @param yTitle the title for the Y axis
     * @param xMin the minimum value on the X axis
     * @param xMax the maximum value on the X axis
     * @param yMin the minimum value on the Y axis
     * @param yMax the maximum value on the Y axis
     * @param axesColor the color of the axes
     * @param labelsColor the color of the labels
     */
    protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle, String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
        renderer.setChartTitle(title);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setAxesColor(axesColor);
        renderer.setLabelsColor(labelsColor);
        // Zoom is turned off on both axes for every chart set up here; users can still pan within
        // the limits each builder sets.
        renderer.setZoomEnabled(false, false);
    }

    /**
     * Builds an XY multiple series renderer.
     *
     * @param colors the series rendering colors
     * @param styles the series point styles
     * @return the XY multiple series renderers
     */
    protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        setRenderer(renderer, colors, styles);
        return renderer;
    }

    /**
     * colors and styles are parallel arrays; styles must have at least colors.length entries,
     * since one XYSeriesRenderer is made per color and takes styles[i].
     */
    protected void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {

        Resources r = this.getResources();
        int density = r.getDisplayMetrics().densityDpi;

        // Text sizes and margins scale with the screen density; other densities keep the defaults
        switch (density) {
            case DisplayMetrics.DENSITY_HIGH:
                // achartengine reads these margins in the order top, left, bottom, right, in
                // pixels; higher densities get wider left and bottom margins to fit the larger
                // labels.
                renderer.setMargins(new int[]{20, 35, 25, 10});
                // The TEXT_SIZE constants are instance fields declared further down; field
                // initializers run when the activity is constructed, so they hold their values by
                // the time this runs.
                renderer.setAxisTitleTextSize(TEXT_SIZE_HDPI);
                renderer.setChartTitleTextSize(TEXT_SIZE_HDPI);
                renderer.setLabelsTextSize(TEXT_SIZE_HDPI);
                renderer.setLegendTextSize(TEXT_SIZE_HDPI);
                renderer.setPointSize(5f);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                renderer.setMargins(new int[]{30, 40, 30, 10});
                renderer.setAxisTitleTextSize(TEXT_SIZE_XHDPI);
                renderer.setChartTitleTextSize(TEXT_SIZE_XHDPI);
                renderer.setLabelsTextSize(TEXT_SIZE_XHDPI);
                renderer.setLegendTextSize(TEXT_SIZE_XHDPI);
                renderer.setPointSize(8f);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                renderer.setMargins(new int[]{30, 60, 60, 10});
                renderer.setAxisTitleTextSize(TEXT_SIZE_XXHDPI);
                renderer.setChartTitleTextSize(TEXT_SIZE_XXHDPI);
                renderer.setLabelsTextSize(TEXT_SIZE_XXHDPI);
                renderer.setLegendTextSize(TEXT_SIZE_XXHDPI);
                renderer.setPointSize(10f);
                break;
        }
        // Series renderers are appended after any already on the renderer; buildRenderer passes a
        // fresh one, so the count equals colors.length.
        int length = colors.length;
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer r1 = new XYSeriesRenderer();
            r1.setColor(colors[i]);
            r1.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r1);
        }

    }

    /**
     * Makes one SimpleSeriesRenderer per color in array order for a category chart; an empty array
     * yields a renderer with no series renderers.
     */
    protected DefaultRenderer buildCategoryRenderer(int[] colors) {
        DefaultRenderer renderer = new DefaultRenderer();
        for (int color : colors) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(color);
            renderer.addSeriesRenderer(r);
        }
        return renderer;
    }

    /**
     * Adds one category per map key with its value. The order follows HashMap iteration, not
     * insertion, so category order can differ from the order in which entries were put.
     */
    protected CategorySeries setCategorySeries(String title, HashMap<String, Double> graphDataMap) {
        CategorySeries series = new CategorySeries(title);
        for(String key:graphDataMap.keySet()){
            series.add(key,graphDataMap.get(key));
        }
        return series;
    }
    /**
     * English month names mapped to 1-based month numbers; onCreate fills it before anything else.
     */
    Map<String, Integer> dateMap = new HashMap<String, Integer>();
    /**
     * The chosen year is written here as text and parsed straight back into mYear by both dialog
     * handlers.
     */
    String selectedYearText;
    /**
     * Text sizes in pixels chosen per density bucket in setRenderer.
     */
    public final int TEXT_SIZE_XXHDPI = 30;
    public final int TEXT_SIZE_XHDPI = 20;
    public final int TEXT_SIZE_HDPI = 18;
    /**
     * Set to "month" or "year" when a dialog's OK is pressed; it starts as "month" because
     * onCreate draws the monthly view first.
     */
    String button_selected = "month";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateMap.put("January", 1);
        dateMap.put("February", 2);
        dateMap.put("March", 3);
        dateMap.put("April", 4);
        dateMap.put("May", 5);
        dateMap.put("June", 6);
        dateMap.put("July", 7);
        dateMap.put("August", 8);
        dateMap.put("September", 9);
        dateMap.put("October", 10);
        dateMap.put("November", 11);
        dateMap.put("December", 12);

        setContentView(R.layout.fragment_charts);
        // The "item" extra picks the starting measure, defaulting to 0 (blood pressure); it
        // indexes reportTypes and also sets the spinner's first selection.
        item = getIntent().getIntExtra("item",0);

        toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);


        // Both fonts are loaded from the app's assets; createFromAsset throws if a file is
        // missing.
        Typeface tfhead = Typeface.createFromAsset(getAssets(), "fonts/latobol.ttf");
        Typeface tfbody = Typeface.createFromAsset(getAssets(), "fonts/latoregular.ttf");


        btn_back = findViewById(R.id.btn_back);
        tv_user = (TextView) findViewById(R.id.tv_user);

        // The order of this array fixes the meaning of every index: 0 blood pressure, 1 pulse, 2
        // glucose, 3 weight, 4 temperature, 5 saturation. The switch blocks in both update methods
        // rely on it, so reordering would chart the wrong measure.
        String reportTypes[] = {getResources().getString(R.string.blood_pressure), getResources().getString(R.string.pulse), getResources().getString(R.string.blood_glucose), getResources().getString(R.string.weight), getResources().getString(R.string.temperature), getResources().getString(R.string.oxygen_saturation)};


        btnmonthly = (Button) findViewById(R.id.button_monthly);
        btnyearly = (Button) findViewById(R.id.button_yearly);
        spinner_chart = (Spinner) findViewById(R.id.spinner_chart);
        layoutGraphContainer = (LinearLayout) findViewById(R.id.graph_container);
        layoutGraphContainerBp = (LinearLayout) findViewById(R.id.graph_container_bp);
        tv_norecords = (TextView) findViewById(R.id.tv_norecord);
        // Both containers start empty so the first chart is the only child.
        layoutGraphContainer.removeAllViews();
        layoutGraphContainerBp.removeAllViews();



        // The selected user's ids and name are read here, and the ids again on each button click.
        // Until a member is chosen, the main user saved under "user_id" is the selected user.
        bpApplicationClass = (BpApplicationClass) getApplicationContext();
        if (bpApplicationClass.getCurrentSelectedUser() == null) {
            int user_id = getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).getInt("user_id", 0);
            bpApplicationClass.setCurrentSelectedUser(BpmonitorDatabaseHandler.getInstance(this).getUserDetails(user_id, 0));
        }
        // The ids are cached in fields and passed from there to each builder; the two dialogs read
        // them again from the application object before redrawing.
        currentUserId = bpApplicationClass.getCurrentSelectedUser().getUser_id();
        currentParentUserId = bpApplicationClass.getCurrentSelectedUser().getActual_parent_id();
        tv_user.setTypeface(tfbody);
        btnmonthly.setTypeface(tfhead);
        btnyearly.setTypeface(tfhead);
        tv_user.setText(bpApplicationClass.getCurrentSelectedUser().getUser_name());
        // The screen opens on the current month. getActualMaximum on today's calendar gives that
        // month's length, for example 30 in a 30-day month, which becomes the monthly pan limit.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        no_of_days = c.getActualMaximum(Calendar.DATE);
        // The first draw happens before the spinner gets its adapter, using the item from the
        // intent.
        updateDisplay_Monthly(item);
        // The closed spinner uses the app's own simple_spinner_item layout; the open list uses the
        // platform dropdown layout set just below.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, reportTypes);


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_chart.setAdapter(adapter);
        // Sets the spinner to the intent's measure so the label matches the chart drawn above.
        spinner_chart.setSelection(item);
        spinner_chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner choice redraws the monthly view with the current mYear, mMonth and
                // no_of_days, even if the yearly view was on screen. The position is passed in
                // directly, so storing it into item afterwards doesn't change this draw.
                updateDisplay_Monthly(position);
                item = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity and returns to the previous screen.
                finish();
            }
        });
        // Opens a month-and-year dialog; on OK it moves the monthly view to the picked month for
        // the current measure.
        btnmonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Localized month names; index 0 to 11 matches both the month picker values and
                // Calendar.MONTH.
                String[] months = new String[]{getResources().getString(R.string.january), getResources().getString(R.string.february), getResources().getString(R.string.march), getResources().getString(R.string.april), getResources().getString(R.string.may) , getResources().getString(R.string.june),getResources().getString(R.string.july), getResources().getString(R.string.august), getResources().getString(R.string.september),getResources().getString(R.string.october),getResources().getString(R.string.november),getResources().getString(R.string.december) };

                // The user ids are read again on each click, so the redraw uses whichever user the
                // application object holds at that moment.
                currentUserId = bpApplicationClass.getCurrentSelectedUser().getUser_id();
                currentParentUserId = bpApplicationClass.getCurrentSelectedUser().getActual_parent_id();
                // cal is final because the OK listener captures it and changes its date fields
                // later.
                final Calendar cal = Calendar.getInstance();
                yeardaily = cal.get(Calendar.YEAR);
                monthdaily = cal.get(Calendar.MONTH);

                List<String> yearlist = new ArrayList<String>();
                // Starting at the current year Y, the loop runs down to Y - 10 inclusive, so it
                // adds eleven years, newest first.
                for (int i = yeardaily; i >= yeardaily - 10; i--) {
                    Log.e("graph", "btn yearly" + String.valueOf(i));
                    yearlist.add(String.valueOf(i));
                }
                yearNames = new String[yearlist.size()];
                yearNames = yearlist.toArray(yearNames);


                AlertDialog.Builder builder = new AlertDialog.Builder(NewGraphActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with no parent; AlertDialog.Builder.setView attaches it to the dialog.
                View dialogView = inflater.inflate(R.layout.month_dialog, null);
                builder.setView(dialogView);

                final NumberPicker mNumberPickerMonth = (NumberPicker) dialogView.findViewById(R.id.month_picker);
                final NumberPicker mNumberPickerYear = (NumberPicker) dialogView.findViewById(R.id.year_picker);
                // The year picker covers the same eleven years as yearlist and starts on the
                // current year.
                mNumberPickerYear.setMaxValue(yeardaily);
                mNumberPickerYear.setMinValue(yeardaily - 10);
                mNumberPickerYear.setValue(yeardaily);
                // The month picker runs from 0 to 11 and shows names instead of numbers;
                // setDisplayedValues needs at least max - min + 1 = 12 strings, which months
                // provides.
                mNumberPickerMonth.setMaxValue(11);
                mNumberPickerMonth.setMinValue(0);
                mNumberPickerMonth.setValue(monthdaily);
                mNumberPickerMonth.setDisplayedValues(months);

                builder.setTitle(getResources().getString(R.string.select_month));


                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The picker's int goes to text and back; selectedYearText keeps the text
                        // form of the year last chosen.
                        selectedYearText = String.valueOf(mNumberPickerYear.getValue());
                        mYear = Integer.parseInt(selectedYearText);
                        // The picked month stays zero-based, matching Calendar.MONTH and the + 1
                        // in updateDisplay_Monthly.
                        mMonth = ( mNumberPickerMonth.getValue());
                        // Day 1, month and year are set on the calendar before getActualMaximum,
                        // so the day count belongs to the picked month and year, and today's day
                        // can't roll a short month into the next. A leap February gives 29, and
                        // the monthly pan limit uses that count.
                        cal.set(Calendar.DATE, 1);
                        cal.set(Calendar.MONTH,mMonth);
                        cal.set(Calendar.YEAR,mYear);
                        no_of_days = cal.getActualMaximum(Calendar.DATE);
                        // The chosen month is drawn for whichever measure item names at the time
                        // OK is pressed.
                        button_selected = "month";
                        updateDisplay_Monthly(item);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Cancel dismisses the dialog and leaves mYear, mMonth, no_of_days and the
                        // chart as they were.
                        dialog.dismiss();
                    }
                });

                builder.create().show();

                // Keeps the soft keyboard hidden while the pickers, which accept typed input, are
                // showing.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            }

        });
        // Opens a year-only dialog; on OK the yearly view is drawn for the picked year. mMonth and
        // no_of_days stay unchanged.
        btnyearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentUserId = bpApplicationClass.getCurrentSelectedUser().getUser_id();
                currentParentUserId = bpApplicationClass.getCurrentSelectedUser().getActual_parent_id();
                Calendar c = Calendar.getInstance();
                Calendar calendar = Calendar.getInstance();
                yeardaily = calendar.get(Calendar.YEAR);
                Log.e("Graph", "btn yearly" + yeardaily);
                List<String> yearlist = new ArrayList<String>();



                for (int i = yeardaily; i >= yeardaily - 10; i--) {
                    Log.e("graph", "btn yearly" + String.valueOf(i));
                    yearlist.add(String.valueOf(i));
                }
                yearNames = new String[yearlist.size()];
                yearNames = yearlist.toArray(yearNames);
                AlertDialog.Builder builder = new AlertDialog.Builder(NewGraphActivity.this);
                LayoutInflater inflater = getLayoutInflater();

                View dialogView = inflater.inflate(R.layout.year_dialog, null);
                builder.setView(dialogView);


                final NumberPicker mNumberPickerYear = (NumberPicker) dialogView.findViewById(R.id.year_picker);
                // Same eleven-year range as the month dialog, starting on the current year.
                mNumberPickerYear.setMaxValue(yeardaily);
                mNumberPickerYear.setMinValue(yeardaily-10);
                mNumberPickerYear.setValue(yeardaily);
                builder.setTitle(getResources().getString(R.string.select_year));


                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        selectedYearText = String.valueOf(mNumberPickerYear.getValue());
                        // Only the year changes here; the yearly key built from mYear has no month
                        // part.
                        mYear = Integer.parseInt(selectedYearText);

                        button_selected = "year";

                        // Redraws with the yearly builders for the measure in item.
                        updateDisplay_Yearly(item);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });


    }



    /**
     * Builds a zero-padded "yyyy-MM-dd" key from mYear, mMonth and mDay. Example: mMonth 2 and
     * mDay 5 give "Y-03-05", since the month is bumped from zero-based and single digits get a
     * leading 0.
     */
    private void updateDisplay_Daily() {
        Log.e("Graph fragment","updatedisplay_daily");
        String date;
        String date2 =""+mYear;
        if ((mMonth + 1) < 10){
            date=date2 + "-0" + (mMonth + 1);

        }
        else{
            date=date2 + "-" + (mMonth + 1);
        }
        if(mDay<10){
            date=date + "-0" + mDay;
        }
        else {
            date=date + "-" + mDay;
        }
        Log.e("Graph fragment","updatedisplay_daily"+date);

        Log.e("---------", date);
        // Groups the day's blood-pressure readings by hour, using "'%H'" for the x values and
        // "'%Y-%m-%d'" to match the date key; both format strings carry their own single quotes.
        GraphicalView v = getGraphicalViewDaily(this, currentUserId, currentParentUserId, "'%H'", "'%Y-%m-%d'", date);

        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.graph_container);
        container.removeAllViews();
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    View rootView;


    /**
     * Builds a "yyyy-MM" key from mYear and the zero-based mMonth, adding 1 and zero-padding:
     * mMonth 0 gives "Y-01" and mMonth 11 gives "Y-12". The key is passed with "'%d'" for
     * day-of-month x values and "'%Y-%m'" for matching the month.
     */
    private void updateDisplay_Monthly(int value) {
        String date;
        String date2 =""+mYear;

        if ((mMonth + 1) < 10){
            date=date2 + "-0" + (mMonth + 1);

        }
        else{
            date=date2 + "-" + (mMonth + 1);
        }

        GraphicalView v = null;
        GraphicalView v2 = null;
        // Each case fills only one of v and v2, blood pressure being the only one that uses v2. A
        // value outside 0 to 5 leaves both null and falls through to the no-records text.
        switch (value) {
            case 0:
                v2 = getGraphicalViewBpMonthly(this, currentUserId, currentParentUserId, "'%d'", "'%Y-%m'", date);
                break;
            case 1:
                v = getGraphicalPulseMonthly(this, currentUserId, currentParentUserId, "'%d'", "'%Y-%m'", date);
                break;
            case 2:
                v = getGraphicalViewBGMonthly(this, currentUserId, currentParentUserId, "'%d'", "'%Y-%m'", date);
                break;
            case 3:
                v = getGraphicalViewWeightMonthly(this, currentUserId, currentParentUserId, "'%d'", "'%Y-%m'", date);
                break;
            case 4:
                v = getGraphicalViewTemperMonthly(this, currentUserId, currentParentUserId, "'%d'", "'%Y-%m'", date);
                break;
            case 5:
                v = getGraphicalViewSaturationMonthly(this, currentUserId, currentParentUserId, "'%d'", "'%Y-%m'", date);
                break;
        }
        // A non-null v goes in the general container, and the blood-pressure container is hidden
        // so a chart from an earlier blood-pressure view doesn't stay on screen beside it.
        if(v != null){
            tv_norecords.setVisibility(View.GONE);
            layoutGraphContainerBp.setVisibility(View.GONE);

            layoutGraphContainer.setVisibility(View.VISIBLE);

            // The old chart is removed before the new one is added, so the container holds one
            // chart at a time.
            layoutGraphContainer.removeAllViews();
            layoutGraphContainer.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else if(v2!=null){
            tv_norecords.setVisibility(View.GONE);
            layoutGraphContainer.setVisibility(View.GONE);

            layoutGraphContainerBp.setVisibility(View.VISIBLE);

            layoutGraphContainerBp.removeAllViews();
            layoutGraphContainerBp.addView(v2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else{
            // When the builder found no rows, both containers are hidden and only the no-records
            // text shows.
            layoutGraphContainer.setVisibility(View.GONE);
            layoutGraphContainerBp.setVisibility(View.GONE);

            tv_norecords.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a "yyyy" key from mYear and draws the measure picked by value with the yearly
     * builders, which ask the handler for the averaging queries and use "'%m'" for month-number x
     * values.
     */
    private void updateDisplay_Yearly(int value) {

        String date =""+mYear;
        GraphicalView v = null;
        GraphicalView v2 = null;
        switch (value) {
            case 0:
                v2 = getGraphicalViewBpYearly(this, currentUserId, currentParentUserId, "'%m'", "'%Y'", date);
                break;
            case 1:
                v = getGraphicalViewPulse(this, currentUserId, currentParentUserId, "'%m'", "'%Y'", date);
                break;
            case 2:
                v = getGraphicalViewBGYearly(this, currentUserId, currentParentUserId, "'%m'", "'%Y'", date);
                break;
            case 3:
                v = getGraphicalViewWeightYearly(this, currentUserId, currentParentUserId, "'%m'", "'%Y'", date);
                break;
            case 4:
                v = getGraphicalViewTemperYearly(this, currentUserId, currentParentUserId, "'%m'", "'%Y'", date);
                break;
            case 5:
                v = getGraphicalViewSaturationYearly(this, currentUserId, currentParentUserId, "'%m'", "'%Y'", date);
                break;
        }
        // Shows the general chart and hides the no-records text; the branch order matches the
        // monthly method.
        if(v != null){
            tv_norecords.setVisibility(View.GONE);
            layoutGraphContainer.setVisibility(View.VISIBLE);
            layoutGraphContainer.removeAllViews();
            layoutGraphContainer.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else if(v2!=null){
            tv_norecords.setVisibility(View.GONE);
            layoutGraphContainerBp.setVisibility(View.VISIBLE);
            layoutGraphContainerBp.removeAllViews();
            layoutGraphContainerBp.addView(v2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else{
            // No rows for the year: the text is shown and both chart containers are hidden.
            tv_norecords.setVisibility(View.VISIBLE);
            layoutGraphContainer.setVisibility(View.GONE);
            layoutGraphContainerBp.setVisibility(View.GONE);
        }

    }


    /**
     * Charts pulse readings for one month against day of month. An empty result returns null,
     * which the caller turns into the no-records text.
     */
    private GraphicalView getGraphicalPulseMonthly(Context context, int currentUserId, int currentParentUserId, String s, String s1, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        PulseDBhelper[] pulse= db.getDateofPulse(currentUserId,currentParentUserId,s,s1,date);
        if(pulse.length<=0){
            return null;
        }
        // day and pulseval are parallel arrays: index i holds one row's x value and pulse value.
        double[] day=new double[pulse.length];

        double[] pulseval=new double[pulse.length];

        for (int i=0;i<pulse.length;i++){
            PulseDBhelper pulseDBhelper=pulse[i];
            // The x value is the row's date number, the day of the month under the "'%d'" format.
            day[i]=pulseDBhelper.getDate();
            pulseval[i]=pulseDBhelper.getPulse();
        }

        String[] titles = new String[] { getResources().getString(R.string.pulse) };
        List<double[]> x = new ArrayList<double[]>();
        x.add(day);
        List<double[]> values = new ArrayList<double[]>();
        values.add(pulseval);
        // One color and one style, matching the single pulse series built below.
        int[] colors = new int[] { Color.parseColor("#117864") };
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        // Filled points are set on every series renderer that buildRenderer created, here just
        // one.
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The first view shows x from 0 to 10 and y from 0 to 250, so in a 31-day month days 1 to
        // 10 are visible at first and later days are reached by panning.
        setChartSettings(renderer, "", getResources().getString(R.string.date), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        // Asks for about 12 x labels and 10 y labels; the grid lines follow these labels.
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        // Pan limits use the order minX, maxX, minY, maxY. maxX is no_of_days + 1, so a 31-day
        // month gives 32 and leaves room to pan just past the last day.
        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        panLimits[1] = no_of_days+1; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        // Zoom limits use the same min and max order; setChartSettings has already turned zoom off
        // on both axes.
        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 0; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 150; // maxY
        renderer.setZoomLimits(zoomLimits);

        // The dataset has one series, matching the single series renderer, so the renderer at
        // index 0 styles it.
        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

        // The built view is kept in graphicalViewLineChart and returned to updateDisplay_Monthly.
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);

        return graphicalViewLineChart;
    }


    /**
     * Charts oxygen saturation readings for one month against day of month, with the same axes,
     * pan and zoom settings as the monthly pulse chart. An empty result returns null.
     */
    private GraphicalView getGraphicalViewSaturationMonthly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {

        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        SaturationDBhelper[] saturation = db.getDateofSaturation(userId,parentUserId,string,simpledateFormat,date);
        if(saturation.length<=0){
            return null;
        }
        double[] day=new double[saturation.length];

        double[] saturationval=new double[saturation.length];
        // Copies each row's day number and saturation value into parallel arrays at the same
        // index.
        for (int i=0;i<saturation.length;i++){
            SaturationDBhelper saturationDBhelper=saturation[i];
            day[i]=saturationDBhelper.getDate();
            saturationval[i]=saturationDBhelper.getSaturation();
        }



        String[] titles = new String[] { getResources().getString(R.string.oxygen_saturation)};
        List<double[]> x = new ArrayList<double[]>();
        x.add(day);
        List<double[]> values = new ArrayList<double[]>();
        values.add(saturationval);




        int[] colors = new int[] { Color.parseColor("#117864") };

        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }




        // Initial window x 0 to 10 and y 0 to 250; the x pan limit below comes from the displayed
        // month's length.
        setChartSettings(renderer, "", getResources().getString(R.string.date), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // A 30-day month gives a maxX of 31.
        panLimits[1] = no_of_days+1; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 0; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 150; // maxY
        renderer.setZoomLimits(zoomLimits);

        // One title, one x array and one value array make a single series.
        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);

        return graphicalViewLineChart;
    }

    /**
     * Charts weight readings for one month against day of month. A row whose stored unit names the
     * pound has its value converted from Kg to Pound before plotting; other rows are plotted as
     * stored. An empty result returns null.
     */
    private GraphicalView getGraphicalViewWeightMonthly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        WeightDBhelper[] weight = db.getDateofWeight(userId,parentUserId,string,simpledateFormat,date);
        if(weight.length<=0){
            return null;
        }
        double[] day=new double[weight.length];
        double[] weightval=new double[weight.length];
        // unit keeps each row's unit string alongside its day and weight at the same index.
        String[] unit = new String[weight.length];
        for (int i=0;i<weight.length;i++){
            WeightDBhelper weightDBhelper=weight[i];
            day[i]=weightDBhelper.getDate();
            // The unit string must not be null, since equalsIgnoreCase is called on it next.
            unit[i] = weightDBhelper.getUnit();

            // The pound unit as stored in each supported language
            if(unit[i].equalsIgnoreCase("Pound") || unit[i].equalsIgnoreCase("पाउंड")
                    || unit[i].equalsIgnoreCase("પાઉન્ડ") || unit[i].equalsIgnoreCase("Livre") || unit[i].equalsIgnoreCase("파운드")){
                // The weight goes to text for the converter and the result is parsed back to a
                // double, so a non-numeric result would throw NumberFormatException.
                String weightInPound = ConvertedUnitUtils.getConvertedWeight(String.valueOf(weightDBhelper.getWeight()),"Kg","Pound" );
                weightval[i]=Double.parseDouble(weightInPound);
            }
            else {

                // Rows in any other unit keep their stored weight unchanged.
                weightval[i] = weightDBhelper.getWeight();
            }


        }



        String[] titles = new String[] { getResources().getString(R.string.weight)};
        List<double[]> x = new ArrayList<double[]>();
        x.add(day);
        List<double[]> values = new ArrayList<double[]>();
        values.add(weightval);




        // One color and style for the single weight series.
        int[] colors = new int[] { Color.parseColor("#117864") };

        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }




        // Same window as the other monthly charts: x 0 to 10, y 0 to 250.
        setChartSettings(renderer, "", getResources().getString(R.string.date), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // The pan limit again follows the displayed month: a 28-day February gives 29.
        panLimits[1] = no_of_days+1; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 0; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 150; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);

        return graphicalViewLineChart;
    }

    /**
     * Charts four blood-glucose series for one month (breakfast, lunch, meal, bedtime), all
     * sharing the same day-number x values. An empty result returns null.
     */
    private GraphicalView getGraphicalViewBGMonthly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {

        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        BloodGlucoseDBhelper[] glucose = db.getDateofBG(userId,parentUserId,string,simpledateFormat,date);
        if(glucose.length<=0){
            return null;
        }
        double[] day=new double[glucose.length];

        double[] breakfast=new double[glucose.length];
        double[] lunch=new double[glucose.length];
        double[] meal=new double[glucose.length];
        double[] bedtime=new double[glucose.length];

        // Each row supplies its day and all four readings, so every series has exactly
        // glucose.length points.
        for (int i=0;i<glucose.length;i++){
            BloodGlucoseDBhelper glucoseDBhelper=glucose[i];
            day[i]=glucoseDBhelper.getDate();
            breakfast[i]=glucoseDBhelper.getBreakfast();
            lunch[i]=glucoseDBhelper.getLunch();
            meal[i]=glucoseDBhelper.getMeal();
            bedtime[i]=glucoseDBhelper.getBedtime();
        }

        // Title order fixes series order: breakfast, lunch, meal, bedtime. The x list, values
        // list, colors and styles below follow the same order, so series i gets colors[i] and
        // styles[i].
        String[] titles = new String[] { getResources().getString(R.string.breakfast_Charts), getResources().getString(R.string.lunch_charts), getResources().getString(R.string.Meal_Charts), getResources().getString(R.string.BedTime_Charts) };
        List<double[]> x = new ArrayList<double[]>();
        // The same day array is added four times, one per series, since addXYSeries takes one x
        // array per title.
        x.add(day);
        x.add(day);
        x.add(day);
        x.add(day);
        List<double[]> values = new ArrayList<double[]>();
        values.add(breakfast);
        values.add(lunch);
        values.add(meal);
        values.add(bedtime);

        // Four colors and four point styles match the four series; dropping one would leave a
        // series without its own renderer.
        int[] colors = new int[] {Color.parseColor("#117864"), Color.parseColor("#9aaa08"),Color.parseColor("#b9238f"), Color.parseColor("#0995c4")};

        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND,PointStyle.TRIANGLE, PointStyle.SQUARE };
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The four series share one axis window, x 0 to 10 and y 0 to 250.
        setChartSettings(renderer, "", getResources().getString(R.string.date), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // The x pan limit follows the month's length, as in the other monthly charts.
        panLimits[1] = no_of_days+1; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 0; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 150; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);

        return graphicalViewLineChart;

    }
    /**
     * Charts the high and low blood-pressure readings for one month against day of month. This
     * builder also returns null when the handler gives back a null array, as well as when the
     * array is empty.
     */
    private GraphicalView getGraphicalViewBpMonthly(Context context, int userId, int parentUserId, String s, String s1, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        BpPulseDBhelper[] bp= db.getDateofBP(userId,parentUserId,s,s1,date);
        if(bp==null){
            return null;
        }
        if(bp.length<=0){
            return null;
        }
        // day, bplow and bphigh are parallel arrays filled from each row at index i.
        double[] day=new double[bp.length];
        double[] bplow=new double[bp.length];

        double[] bphigh=new double[bp.length];

        for (int i=0;i<bp.length;i++){
            BpPulseDBhelper bpPulseDBhelper=bp[i];
            day[i]=bpPulseDBhelper.getDate();
            bplow[i]=bpPulseDBhelper.getBp_low();
            bphigh[i]=bpPulseDBhelper.getBp_high();
        }

        // High is listed first and low second; the values list and the colors below use the same
        // order, so the first color goes to the high series.
        String[] titles = new String[] { getResources().getString(R.string.highb_charts), getResources().getString(R.string.lowbp) };
        List<double[]> x = new ArrayList<double[]>();
        // Both series share the same day array as x values.
        x.add(day);
        x.add(day);

        List<double[]> values = new ArrayList<double[]>();
        values.add(bphigh);
        values.add(bplow);

        int[] colors = new int[] { Color.parseColor("#e74c3c"), Color.parseColor("#117864") };

        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND };
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The window starts at x 0 to 10, y 0 to 250, like the other monthly charts.
        setChartSettings(renderer, "", getResources().getString(R.string.date), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);
        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // maxX is no_of_days + 1, set from the month picked in the dialog or from today's month.
        panLimits[1] = no_of_days+1; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 0; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 150; // maxY
        renderer.setZoomLimits(zoomLimits);


        // Two titles, two x arrays and two value arrays make two series, styled by the two
        // renderers made above.
        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }
    /**
     * Charts temperature for one month against day of month. Here the date and temperature come
     * back as strings and are parsed, so a non-numeric string throws NumberFormatException. An
     * empty result returns null.
     */
    private GraphicalView getGraphicalViewTemperMonthly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        TemperDBhelper[] temper = db.getDateofTemper(userId,parentUserId,string,simpledateFormat,date);
        if(temper.length<=0){
            return null;
        }
        double[] day=new double[temper.length];
        double[] temperval=new double[temper.length];
        for (int i=0;i<temper.length;i++){
            TemperDBhelper temperDBhelper=temper[i];
            // getDate and getGraph_temp both return text, so each is parsed to a double before
            // plotting.
            day[i]=Double.parseDouble(temperDBhelper.getDate());
            temperval[i]=Double.parseDouble(temperDBhelper.getGraph_temp());
        }




        String[] titles = new String[] { getResources().getString(R.string.temperature)};
        List<double[]> x = new ArrayList<double[]>();
        x.add(day);
        List<double[]> values = new ArrayList<double[]>();
        values.add(temperval);




        // One color and the diamond style for the single temperature series.
        int[] colors = new int[] {Color.parseColor("#dc0000") };
        PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }




        // Same starting window as the other monthly charts.
        setChartSettings(renderer, "", getResources().getString(R.string.date), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // The x pan limit follows the displayed month's day count.
        panLimits[1] = no_of_days+ 1; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 0; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 150; // maxY
        renderer.setZoomLimits(zoomLimits);

        // The single temperature series pairs day[i] with temperval[i].
        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);

        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);

        return graphicalViewLineChart;
    }



    /**
     * Charts the low and high blood-pressure readings of one day by hour, from three separate
     * queries: times, lows and highs. It shows a toast when all three are empty but still builds
     * and returns a chart, so it doesn't return null on empty data.
     */
    public GraphicalView getGraphicalViewDaily(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        double[] time = db.getTime(userId, parentUserId, string, simpledateFormat, date);
        double[] bpListLow= db.getLowBPAccordingDate(userId,parentUserId,string,simpledateFormat,date);
        double[] bpListHigh= db.getHighBPAccordingDate(userId,parentUserId,string,simpledateFormat,date);
        if (time.length <= 0 && bpListHigh.length <= 0 && bpListLow.length <= 0 ){
            Toast.makeText(this,getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

        }
        // Low is listed first here, the reverse of the monthly and yearly blood-pressure charts,
        // and the values list follows the same order.
        String[] titles = new String[]{ getResources().getString(R.string.lowbp), getResources().getString(R.string.highb_charts)};
        List<double[]> x = new ArrayList<double[]>();
        // The time array serves as the x values for both series.
        for (int i = 0; i < titles.length; i++) {
            x.add(time);
        }

        List<double[]> values = new ArrayList<double[]>();
        values.add(bpListLow);
        values.add(bpListHigh);
        int[] colors = new int[]{Color.BLUE, Color.RED, Color.parseColor("#9C27B0")};
        PointStyle[] styles = new PointStyle[]{ PointStyle.CIRCLE, PointStyle.DIAMOND,PointStyle.TRIANGLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The x axis is titled in hours and starts on hours 0 to 10; the pan limit below allows up
        // to 25 so the last hours of the day can be reached.
        setChartSettings(renderer, "", getResources().getString(R.string.hours), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        panLimits[1] = 25; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);
        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }

    /**
     * Charts high and low blood pressure for one year against month number, from the handler's
     * average query. An empty result returns null.
     */
    public GraphicalView getGraphicalViewBpYearly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        BpPulseDBhelper[] bp= db.getDateAverage(userId,parentUserId,string,simpledateFormat,date);
        if(bp.length<=0){
            return null;
        }
        double[] day=new double[bp.length];
        double[] bplow=new double[bp.length];
        double[] bphigh=new double[bp.length];
        for (int i=0;i<bp.length;i++){
            BpPulseDBhelper bpPulseDBhelper=bp[i];
            // Under the "'%m'" format the x value is a month number from 1 to 12.
            day[i]=bpPulseDBhelper.getDate();
            bplow[i]=bpPulseDBhelper.getBp_low();
            bphigh[i]=bpPulseDBhelper.getBp_high();
        }
        // High is listed first, then low, matching the values list and the two colors.
        String[] titles = new String[]{ getResources().getString(R.string.highb_charts), getResources().getString(R.string.lowbp)};
        List<double[]> x = new ArrayList<double[]>();
        // One copy of the month array is added per title, so both series share x values.
        for (int i = 0; i < titles.length; i++) {
            x.add(day);
        }
        List<double[]> values = new ArrayList<double[]>();
        values.add(bphigh);
        values.add(bplow);
        int[] colors = new int[] {Color.parseColor("#e74c3c"), Color.parseColor("#117864")};
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();

        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The x axis is titled by month; the initial window of 0 to 10 shows months 1 to 10 before
        // any panning.
        setChartSettings(renderer, "", getResources().getString(R.string.month_chart), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // maxX 13 lets the user pan just past month 12.
        panLimits[1] = 13; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }
    /**
     * Charts the four glucose series for one year against month number, from the handler's average
     * query, with the same series order as the monthly glucose chart. An empty result returns
     * null.
     */
    public GraphicalView getGraphicalViewBGYearly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        BloodGlucoseDBhelper[] bloodGlucose= db.getDateBGAverage(userId,parentUserId,string,simpledateFormat,date);
        if(bloodGlucose.length<=0){
            return null;
        }
        double[] day=new double[bloodGlucose.length];
        double[] breakfast=new double[bloodGlucose.length];
        double[] lunch=new double[bloodGlucose.length];
        double[] meal=new double[bloodGlucose.length];
        double[] bedtime=new double[bloodGlucose.length];
        // Each row fills index i of the month array and all four reading arrays.
        for (int i=0;i<bloodGlucose.length;i++){
            BloodGlucoseDBhelper bloodGlcoseDBhelper=bloodGlucose[i];
            day[i]=bloodGlcoseDBhelper.getDate();
            breakfast[i]=bloodGlcoseDBhelper.getBreakfast();
            lunch[i]=bloodGlcoseDBhelper.getLunch();
            meal[i]=bloodGlcoseDBhelper.getMeal();
            bedtime[i]=bloodGlcoseDBhelper.getBedtime();

        }


        // Title order breakfast, lunch, meal, bedtime fixes the order of values, colors and styles
        // below.
        String[] titles = new String[]{ getResources().getString(R.string.breakfast_Charts), getResources().getString(R.string.lunch_charts), getResources().getString(R.string.Meal_Charts),getResources().getString(R.string.BedTime_Charts)};
        List<double[]> x = new ArrayList<double[]>();
        for (int i = 0; i < titles.length; i++) {
            x.add(day);
        }
        List<double[]> values = new ArrayList<double[]>();
        values.add(breakfast);
        values.add(lunch);
        values.add(meal);
        values.add(bedtime);
        int[] colors = new int[] {Color.parseColor("#117864"), Color.parseColor("#9aaa08"),Color.parseColor("#b9238f"), Color.parseColor("#0995c4")};
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND,PointStyle.TRIANGLE ,PointStyle.SQUARE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // Same month axis and starting window as the other yearly charts.
        setChartSettings(renderer, "", getResources().getString(R.string.month_chart), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // maxX 13 gives room past month 12.
        panLimits[1] = 13; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }
    /**
     * Charts weight for one year against month number, from the handler's average query,
     * converting rows whose unit names the pound from Kg to Pound as the monthly weight chart
     * does. An empty result returns null.
     */
    public GraphicalView getGraphicalViewWeightYearly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        WeightDBhelper[] weight= db.getDateWeightAverage(userId,parentUserId,string,simpledateFormat,date);
        if(weight.length<=0){
            return null;
        }
        double[] day=new double[weight.length];
        double[] weightVal=new double[weight.length];
        String[] unit = new String[weight.length];

        for (int i=0;i<weight.length;i++){
            WeightDBhelper weightDBhelper=weight[i];
            day[i]=weightDBhelper.getDate();
            // The unit must be non-null for the comparison that follows.
            unit[i] = weightDBhelper.getUnit();

            // The pound unit as stored in each supported language
            if(unit[i].equalsIgnoreCase("Pound") || unit[i].equalsIgnoreCase("पाउंड")
                    || unit[i].equalsIgnoreCase("પાઉન્ડ") || unit[i].equalsIgnoreCase("Livre") || unit[i].equalsIgnoreCase("파운드")){
                // The converter's text result is parsed back to a double; a non-numeric result
                // would throw NumberFormatException.
                String weightInPound = ConvertedUnitUtils.getConvertedWeight(String.valueOf(weightDBhelper.getWeight()),"Kg","Pound" );
                weightVal[i]=Double.parseDouble(weightInPound);
            }
            else {

                weightVal[i] = weightDBhelper.getWeight();
            }

        }

        String[] titles = new String[]{ getResources().getString(R.string.weight)};
        List<double[]> x = new ArrayList<double[]>();
        // One x array per title; with a single title this adds it once.
        for (int i = 0; i < titles.length; i++) {
            x.add(day);
        }
        List<double[]> values = new ArrayList<double[]>();

        values.add(weightVal);


        int[] colors = new int[] { Color.parseColor("#117864")};
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // Same month axis and starting window as the other yearly charts.
        setChartSettings(renderer, "", getResources().getString(R.string.month_chart), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        panLimits[1] = 13; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }

    /**
     * Charts pulse for one year against month number, from the handler's average query;
     * updateDisplay_Yearly calls it for index 1. An empty result returns null.
     */
    public GraphicalView getGraphicalViewPulse(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        PulseDBhelper[] pulse= db.getDatePulseAvg(userId,parentUserId,string,simpledateFormat,date);
        if(pulse.length<=0){
            return null;
        }
        double[] day=new double[pulse.length];
        double[] pulseval=new double[pulse.length];

        // Copies each row's month number and pulse value into parallel arrays.
        for (int i=0;i<pulse.length;i++){
            PulseDBhelper pulseDBhelper=pulse[i];
            day[i]=pulseDBhelper.getDate();
            pulseval[i]=pulseDBhelper.getPulse();

        }

        String[] titles = new String[]{ getResources().getString(R.string.pulse)};
        List<double[]> x = new ArrayList<double[]>();
        for (int i = 0; i < titles.length; i++) {
            x.add(day);
        }
        List<double[]> values = new ArrayList<double[]>();

        values.add(pulseval);


        int[] colors = new int[] {Color.parseColor("#117864")};
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The month axis starts at x 0 to 10 and y 0 to 250.
        setChartSettings(renderer, "", getResources().getString(R.string.month_chart), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // maxX 13 gives room past month 12.
        panLimits[1] = 13; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }

    /**
     * Charts oxygen saturation for one year against month number, from the handler's average
     * query. An empty result returns null.
     */
    public GraphicalView getGraphicalViewSaturationYearly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        SaturationDBhelper[] saturation= db.getDateSaturationAvg(userId,parentUserId,string,simpledateFormat,date);
        if(saturation.length<=0){
            return null;
        }
        double[] day=new double[saturation.length];
        double[] saturationVal=new double[saturation.length];

        // Copies each row's month number and saturation value into parallel arrays at the same
        // index.
        for (int i=0;i<saturation.length;i++){
            SaturationDBhelper saturationDBHelper=saturation[i];
            day[i]=saturationDBHelper.getDate();
            saturationVal[i]=saturationDBHelper.getSaturation();

        }
        String[] titles = new String[]{ getResources().getString(R.string.oxygen_saturation)};
        List<double[]> x = new ArrayList<double[]>();
        for (int i = 0; i < titles.length; i++) {
            x.add(day);
        }
        List<double[]> values = new ArrayList<double[]>();

        values.add(saturationVal);


        int[] colors = new int[] {Color.parseColor("#117864")};
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // Same month axis and starting window as the other yearly charts.
        setChartSettings(renderer, "", getResources().getString(R.string.month_chart), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // maxX 13 gives room past month 12.
        panLimits[1] = 13; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }
    /**
     * Charts temperature for one year against month number. As in the monthly temperature chart,
     * the date and value come as strings and are parsed, so a non-numeric string throws
     * NumberFormatException. An empty result returns null.
     */
    public GraphicalView getGraphicalViewTemperYearly(Context context, int userId, int parentUserId, String string, String simpledateFormat, String date) {
        BpmonitorDatabaseHandler db=BpmonitorDatabaseHandler.getInstance(this);
        TemperDBhelper[] temper= db.getDateTemperAverage(userId,parentUserId,string,simpledateFormat,date);
        if(temper.length<=0){
            return null;
        }

        double[] day=new double[temper.length];
        double[] temperVal=new double[temper.length];

        for (int i=0;i<temper.length;i++){
            TemperDBhelper temperDBHelper=temper[i];
            // Both fields are parsed from text before plotting.
            day[i]=Double.parseDouble(temperDBHelper.getDate());
            temperVal[i]=Double.parseDouble(temperDBHelper.getGraph_temp());

        }

        String[] titles = new String[]{ getResources().getString(R.string.temperature)};
        List<double[]> x = new ArrayList<double[]>();
        for (int i = 0; i < titles.length; i++) {
            x.add(day);
        }
        List<double[]> values = new ArrayList<double[]>();

        values.add(temperVal);


        // One color and the diamond style for the single temperature series.
        int[] colors = new int[] {Color.parseColor("#dc0000")};
        PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // Same month axis and starting window as the other yearly charts.
        setChartSettings(renderer, "", getResources().getString(R.string.month_chart), "", 0, 10, 0, 250, Color.LTGRAY, Color.LTGRAY);
        renderer.setXLabels(12);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(5);
        renderer.setFitLegend(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);

        double[] panLimits = new double[4];
        panLimits[0] = 0; // minX
        // maxX 13 gives room past month 12.
        panLimits[1] = 13; // maxX
        panLimits[2] = 0; // minY
        panLimits[3] = 40; // maxY
        renderer.setPanLimits(panLimits);

        double[] zoomLimits = new double[4];
        zoomLimits[0] = 0; // minX
        zoomLimits[1] = 20; // maxX
        zoomLimits[2] = 0; // minY
        zoomLimits[3] = 40; // maxY
        renderer.setZoomLimits(zoomLimits);

        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        graphicalViewLineChart = CustomChartFactory.getLineChartView(context, dataset, renderer);
        return graphicalViewLineChart;
    }

    /**
     * Re-reads the selected user, resets the period to today's month (dropping any month or year
     * picked in a dialog) and redraws the monthly chart for the measure in item. no_of_days is
     * recomputed from today, so the pan limit matches the current month.
     */
    public void updateGraph(){
        currentUserId = bpApplicationClass.getCurrentSelectedUser().getUser_id();
        currentParentUserId = bpApplicationClass.getCurrentSelectedUser().getActual_parent_id();
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        no_of_days = c.getActualMaximum(Calendar.DATE);
        updateDisplay_Monthly(item);
    }

}
