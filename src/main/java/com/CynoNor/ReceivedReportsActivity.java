/*
 * Loads the received reports from BpmonitorDatabaseHandler once in onCreate and lists them, with
 * this activity as the adapter's click listener. onDownloadClick sends a Volley GET whose
 * parseNetworkResponse writes the body to disk on Volley's worker thread. deliverResponse then
 * records the path and the downloaded flag on the report, saves it to the store and refreshes the
 * row on the main thread.
 */
package com.CynoNor;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Adapters.MyReportReceiveAdapter;
import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.Rest.HttpRequestSingleton;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * The reports other users sent, as the sync stored them. A report's download saves its file under
 * Reports/ in the app's files and marks it downloaded, so that its row opens it.
 */
public class ReceivedReportsActivity extends AppCompatActivity implements MyReportReceiveAdapter.AdapterClickListener {

    private MyReportReceiveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_reports);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        setTitle(R.string.received_reports);

        // The list is read only here, so reports stored later appear only when the screen is
        // created again.
        LinkedList<ReportsReceiveDetails> reports = BpmonitorDatabaseHandler.getInstance(this).getReceivedReportDetails(new LinkedList<ReportsReceiveDetails>());
        adapter = new MyReportReceiveAdapter(this, reports, this);
        RecyclerView recyclerView = findViewById(R.id.rv_received_reports);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDownloadClick(final ReportsReceiveDetails report, final int pos) {
        // In progress (is_downloaded 1, is_download_running 0) only on screen: the store keeps the
        // report downloadable until its file is saved.
        report.setIs_download_running(0);
        adapter.notifyItemChanged(pos);
        // The report id is added in front of the name so two reports with the same file name do
        // not overwrite each other.
        final File file = new File(new File(getFilesDir(), "Reports"), report.getReport_Id() + "-" + report.getReportFIleName());
        Request<File> request = new Request<File>(Request.Method.GET, report.getReportFileUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                report.setIs_download_running(1);
                adapter.notifyItemChanged(pos);
                Toast.makeText(ReceivedReportsActivity.this, R.string.report_download_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                // Creates Reports/ on the first download. mkdirs' result is not checked, so a
                // failure to create the folder surfaces as the IOException below.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(response.data);
                } catch (IOException e) {
                    // A failed write becomes an error response, which sends control to the error
                    // listener and puts the row back to downloadable.
                    return Response.error(new VolleyError(e));
                }
                // The null cache entry means nothing is cached, which matches
                // setShouldCache(false).
                return Response.success(file, null);
            }

            @Override
            protected void deliverResponse(File saved) {
                report.setReportFilePath(saved.getPath());
                // Both fields change only after the file exists on disk, so the stored path always
                // names a file that was fully written.
                report.setIs_downloaded(0);
                BpmonitorDatabaseHandler.getInstance(ReceivedReportsActivity.this).updateReceivedReportDetails(report);
                // pos is the position captured at the click, so the row refreshed is whichever row
                // is at that position now.
                adapter.notifyItemChanged(pos);
            }
        };
        // Caching is off, so the file body is not also kept in Volley's disk cache.
        request.setShouldCache(false);
        HttpRequestSingleton.getInstance(this).addToRequestQueue(request);
    }
}
