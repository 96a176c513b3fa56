package com.CynoNor.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.PulseDetails;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.Model.SaturationDetails;
import com.CynoNor.Model.TemperDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDetails;
import com.CynoNor.Rest.HttpRequestSingleton;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Syncs the local records with the backend when told that data, a report or a member was saved.
 * Splash queues the work with the action matching the push message. Each request runs to its end
 * here, on the service's worker thread; when the backend can't be reached the records keep their
 * unsynced status for the next message.
 */
public class RecordSyncService extends IntentService {

    private static final int TIMEOUT_SECONDS = 30;

    public RecordSyncService() {
        super("RecordSyncService");
    }

    public static void enqueueWork(Context context, Intent work) {
        context.startService(work);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Splash queues an unrecognised message with no action.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        int userId = getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).getInt("user_id", 0);
        BpmonitorDatabaseHandler db = BpmonitorDatabaseHandler.getInstance(this);
        try {
            switch (intent.getAction()) {
                case "action.DATA_SAVED":
                    syncRecords(db, userId);
                    break;
                case "action.REPORT_SAVED":
                    JSONArray reports = post("reports/received", owner(userId)).getJSONArray("data");
                    for (int i = 0; i < reports.length(); i++) {
                        JSONObject r = reports.getJSONObject(i);
                        // Received by the main user (parent 0). Flags 1, 1: not downloaded, so the
                        // adapter offers the download, which sets the local path.
                        db.addReceiveReportDetails(userId, 0, new ReportsReceiveDetails(r.getInt("id"), r.optInt("category_id"),
                                r.optString("report_title"), r.optString("report_name"), "", r.optString("report_url"),
                                r.optString("mime_type"), r.optString("category_name"), r.optString("report_size"),
                                r.optString("send_date"), r.optString("sender_id"), r.optString("sender_name"),
                                r.optString("sender_email"), r.optString("sender_mobile"), r.optString("sender_country_code"), 1, 1));
                    }
                    break;
                case "action.MEMBER_SAVED":
                    // Members live on the backend alone: a member list on screen loads them again.
                    sendBroadcast(new Intent("action.MEMBER_SAVED").setPackage(getPackageName()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every unsynced row in one request, keyed as the store's download methods read them,
     * marks the rows the backend confirms, then stores the records it holds that this device lacks.
     */
    private void syncRecords(BpmonitorDatabaseHandler db, int userId) throws Exception {
        JSONArray users = new JSONArray(), bp = new JSONArray(), pulse = new JSONArray(), bg = new JSONArray(),
                weight = new JSONArray(), temperature = new JSONArray(), saturation = new JSONArray(), notes = new JSONArray();
        for (UserDetails u : db.getNotSyncUserList()) {
            users.put(record(u.getUser_id(), u.getActual_parent_id(), u.getDate_time(), null).put("name", u.getUser_name())
                    .put("firstname", u.getFirst_name()).put("lastname", u.getLast_name()).put("email", u.getEmail())
                    .put("country_code", u.getCountryCode()).put("mobile", u.getMobileNo()).put("gender", u.getGender())
                    .put("dob", u.getDob()));
        }
        for (BpPulseDetails b : db.getNotSyncBpList()) {
            bp.put(record(b.getUser_id(), b.getActual_parent_id(), b.getDatetime(), b.getDelete_status()).put("bp_low", b.getBp_low())
                    .put("bp_high", b.getBp_high()).put("bp_pulse", b.getPulse()).put("bp_date", b.getDate()).put("bp_time", b.getTime()));
        }
        for (PulseDetails p : db.getNotSyncPulseList()) {
            pulse.put(record(p.getUser_id(), p.getActual_parent_id(), p.getDatetime(), p.getDelete_status())
                    .put("bp_pulse", p.getPulse()).put("bp_date", p.getDate()).put("bp_time", p.getTime()));
        }
        for (BloodGlucoseDetails g : db.getNotSyncBgList()) {
            bg.put(record(g.getUser_id(), g.getActual_parent_id(), g.getDate_time(), g.getDelete_status())
                    .put("bg_breakfast", g.getBreakfast()).put("bg_lunch", g.getLunch()).put("bg_meal", g.getMeal())
                    .put("bg_bed_time", g.getBedtime()).put("bg_date", g.getDate()));
        }
        for (WeightDetails w : db.getNotSyncWeightList()) {
            weight.put(record(w.getUser_id(), w.getActual_parent_id(), w.getDate_time(), w.getDelete_status())
                    .put("weight", w.getWeight()).put("unit", w.getWeight_unit()).put("date", w.getDate()));
        }
        for (TemperDetails t : db.getNotSyncTemperList()) {
            temperature.put(record(t.getUser_id(), t.getActual_parent_id(), t.getDate_time(), t.getDelete_status())
                    .put("temperature", t.getTemperature()).put("unit", t.getTemperature_unit())
                    .put("fahrenheit", t.getTemperature_graph()).put("date", t.getDate()).put("time", t.getTime()));
        }
        for (SaturationDetails s : db.getNotSyncSaturationList()) {
            saturation.put(record(s.getUser_id(), s.getActual_parent_id(), s.getDatetime(), s.getDelete_status())
                    .put("saturation", s.getSaturation()).put("saturation_date", s.getDate()).put("saturation_time", s.getTime()));
        }
        for (NotesDetails n : db.getNotSyncNotesList()) {
            notes.put(record(n.getSubUserId(), n.getActual_parent_id(), n.getDatetime(), n.getDelete_flag())
                    .put("notes", n.getNotes()).put("name", n.getCreatedName()));
        }
        JSONObject reply = post("records/sync", owner(userId).put("users", users).put("bp", bp).put("pulse", pulse)
                .put("bg", bg).put("weight", weight).put("temperature", temperature).put("saturation", saturation).put("notes", notes));

        JSONObject synced = reply.getJSONObject("synced");
        db.updateSinkStatusofUserTable(synced.getJSONArray("users"));
        db.updateSinkStatusofBpTable(synced.getJSONArray("bp"));
        db.updateSinkStatusofPulseTable(synced.getJSONArray("pulse"));
        db.updateSinkStatusofBgTable(synced.getJSONArray("bg"));
        db.updateSinkStatusofWeightTable(synced.getJSONArray("weight"));
        db.updateSinkStatusofTemperTable(synced.getJSONArray("temperature"));
        db.updateSinkStatusofSaturationTable(synced.getJSONArray("saturation"));
        db.updateSNotesTable(synced.getJSONArray("notes"));

        JSONObject records = reply.getJSONObject("records");
        // addAllUserDetails replaces the whole user table, so the backend sends the full list, and
        // only when this device lacks one of its users.
        if (records.getJSONArray("users").length() > 0) {
            db.addAllUserDetails(records.getJSONArray("users"));
        }
        db.addAllBpDetails(records.getJSONArray("bp"));
        db.addAllPulseDetails(records.getJSONArray("pulse"));
        db.addAllBgDetails(records.getJSONArray("bg"));
        db.addAllWeightDetails(records.getJSONArray("weight"));
        db.addAllTemperDetails(records.getJSONArray("temperature"));
        db.addAllSaturationDetails(records.getJSONArray("saturation"));
        db.addNotesDetails(records.getJSONArray("notes"));
    }

    /** The keys every row shares; the sync status updates match parent_id against actualParentId. */
    private static JSONObject record(int userId, Object actualParentId, String datetime, String deleteStatus) throws JSONException {
        return new JSONObject().put("subUserId", userId).put("parent_id", actualParentId)
                .put("actual_parent_id", actualParentId).put("datetime", datetime).put("delete_status", deleteStatus);
    }

    /** Names the account (the main user) and this install, whose records the backend tracks apart. */
    private static JSONObject owner(int userId) throws JSONException {
        return new JSONObject().put("UserId", String.valueOf(userId))
                .put("device_token", FirebaseInstanceId.getInstance().getToken());
    }

    private JSONObject post(String path, JSONObject params) throws Exception {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        HttpRequestSingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, HttpRequestSingleton.API + path, params, future, future));
        JSONObject reply = future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (!reply.getString("response").equals("success")) {
            throw new IOException(reply.optString("msg"));
        }
        return reply;
    }
}
