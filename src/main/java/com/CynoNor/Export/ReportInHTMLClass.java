/*
 * Reads the columns for one reading type and one user from BpmonitorDatabaseHandler, each column a
 * String array indexed by row, and turns them into an HTML page. The caller gets that page already
 * loaded into a new WebView. show chooses the headers and queries by type, writes the user header,
 * then walks the rows, with the date column setting how many rows there are.
 */
package com.CynoNor.Export;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.R;

/**
 * The export screen's preview: the user's name, gender and age, then a table of one type's
 * readings in a date range, as plain HTML in a WebView. Types follow the export spinner: 0 blood
 * pressure, 1 blood glucose, 2 weight, 3 temperature, 4 pulse, 5 oxygen saturation.
 */
public class ReportInHTMLClass {

    private Context context;
    private UserDetails userDetails;
    /**
     * Arrives already formatted by the caller and is HTML-encoded when written.
     */
    private String age;

    public ReportInHTMLClass(Context context, UserDetails userDetails, String age) {
        this.context = context;
        this.userDetails = userDetails;
        this.age = age;
    }

    /**
     * Builds the preview of the readings of the type dated from..to, both yyyy-MM-dd and
     * inclusive, newest first as the store returns them.
     */
    public WebView show(int type, String from, String to) {
        BpmonitorDatabaseHandler db = BpmonitorDatabaseHandler.getInstance(context);
        int id = userDetails.getUser_id();
        int parent = userDetails.getActual_parent_id();
        // This one text fills the glucose queries' empty slots and any cell that a shorter or null
        // column lacks.
        String na = context.getString(R.string.na);
        // Only the glucose queries take the unit chosen in settings.
        String bgUnit = PreferenceManager.getDefaultSharedPreferences(context).getString("bgUnit", "");
        int[] heads;
        String[][] columns;
        // heads and columns are built in step, so the i-th header labels the i-th column; adding a
        // column means adding its header at the same position. Any type other than 0 to 4 falls
        // through to the saturation table.
        switch (type) {
            case 0:
                heads = new int[]{R.string.date, R.string.time, R.string.Bp_high, R.string.Bp_low, R.string.pulse};
                columns = new String[][]{db.getDateofBPSelected(id, parent, from, to), db.getTimeSelected(id, parent, from, to),
                        db.getHighBPSelected(id, parent, from, to), db.getLowBPSelected(id, parent, from, to),
                        db.getBpPulseSelected(id, parent, from, to)};
                break;
            case 1:
                heads = new int[]{R.string.date, R.string.csv_breakfast, R.string.csv_lunch, R.string.csv_meal, R.string.bedtim};
                columns = new String[][]{db.getDateofBGSelected(id, parent, from, to),
                        db.getBreakfastSelected(na, id, parent, from, to, bgUnit), db.getLunchSelected(na, id, parent, from, to, bgUnit),
                        db.getMealSelected(na, id, parent, from, to, bgUnit), db.getBedTimeSelected(na, id, parent, from, to, bgUnit)};
                break;
            case 2:
                heads = new int[]{R.string.date, R.string.weight, R.string.kg_pd};
                columns = new String[][]{db.getDateofWeightSelected(id, parent, from, to), db.getWeightSelected(id, parent, from, to),
                        db.getWeightUnitSelected(id, parent, from, to)};
                break;
            case 3:
                heads = new int[]{R.string.date, R.string.time, R.string.temperature, R.string.temper_unit};
                columns = new String[][]{db.getDateofTemperSelected(id, parent, from, to), db.getTimeofTemperSelected(id, parent, from, to),
                        db.getTemperSelected(id, parent, from, to), db.getTemperUnitSelected(id, parent, from, to)};
                break;
            case 4:
                heads = new int[]{R.string.date, R.string.time, R.string.pulse};
                columns = new String[][]{db.getDateofPulseSelected(id, parent, from, to), db.getPulseTimeSelected(id, parent, from, to),
                        db.getPulseSelected(id, parent, from, to)};
                break;
            default:
                heads = new int[]{R.string.date, R.string.time, R.string.saturation};
                columns = new String[][]{db.getDateofSaturationSelected(id, parent, from, to),
                        db.getSaturationTimeSelected(id, parent, from, to), db.getSaturationSelected(id, parent, from, to)};
                break;
        }

        // Any gender other than Male, in any letter case, shows the female label. getGender must
        // not be null, since equalsIgnoreCase is called on it.
        String gender = userDetails.getGender().equalsIgnoreCase("Male") ? context.getString(R.string.male) : context.getString(R.string.female);
        // The user name and age are HTML-encoded; the date strings and resource texts are written
        // as they are.
        StringBuilder html = new StringBuilder("<html><body style=\"font-family:sans-serif\"><p>")
                .append(context.getString(R.string.user_name)).append(": ").append(TextUtils.htmlEncode(userDetails.getUser_name()))
                .append("<br>").append(context.getString(R.string.gender)).append(": ").append(gender)
                .append("<br>").append(context.getString(R.string.age)).append(": ").append(TextUtils.htmlEncode(age))
                .append("<br>").append(from).append(" - ").append(to).append("</p>");
        // Only the date column decides whether rows exist. If it is null or empty, the page shows
        // the no-record message even when other columns hold values.
        if (columns[0] == null || columns[0].length == 0) {
            html.append("<p>").append(context.getString(R.string.no_record_found)).append("</p>");
        } else {
            html.append("<table border=\"1\" cellpadding=\"4\" style=\"border-collapse:collapse\"><tr>");
            for (int head : heads) {
                html.append("<th>").append(context.getString(head)).append("</th>");
            }
            html.append("</tr>");
            // The row count comes from the date column. For example, 3 dates and a pulse column of
            // length 2 give a third row whose pulse cell shows na.
            for (int row = 0; row < columns[0].length; row++) {
                html.append("<tr>");
                for (String[] column : columns) {
                    String value = column == null || row >= column.length ? na : column[row];
                    // String.valueOf turns a null entry into the text "null", so htmlEncode always
                    // gets a string.
                    html.append("<td>").append(TextUtils.htmlEncode(String.valueOf(value))).append("</td>");
                }
                html.append("</tr>");
            }
            html.append("</table>");
        }
        html.append("</body></html>");

        WebView webView = new WebView(context);
        // The page is loaded from the built string, not from a file. The returned WebView is not
        // attached to any layout, so the caller has to add it.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        return webView;
    }
}
