/*
 * Stand-in for the app's backend (https://api.health-app.example/prod/api/...), which can't be had
 * here: a small HTTP server on 127.0.0.1 that answers the app's JSON requests for real. It keeps
 * the accounts of a data file it is given (see accounts.json beside it), with the records and
 * received reports each holds: user/forgotpwd resets a password, records/sync takes a device's
 * unsynced rows and gives back those it lacks, reports/received gives the reports it lacks,
 * members/list and members/delete list the account's group members and drop one, and
 * GET /files/<name> serves the report files kept in files/ beside the data file. The README's
 * start command and the tests start it and point the app's "backend_url" setting at it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendStandIn {

    static final String API = "/prod/api/";
    static final String[] TABLES = {"users", "bp", "pulse", "bg", "weight", "temperature", "saturation", "notes"};

    private final HttpServer server;
    private final JSONArray accounts;
    private final File files;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> resets = new HashMap<>();
    private int lastSmsId;
    private int lastRecordId;
    /** Per account and device token, the "table:id" of each record the device holds. */
    private final Map<String, Set<String>> held = new HashMap<>();

    public BackendStandIn(File accountsFile) throws IOException, JSONException {
        accounts = new JSONObject(new String(Files.readAllBytes(accountsFile.toPath()), StandardCharsets.UTF_8))
                .getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject records = accounts.getJSONObject(i).optJSONObject("records");
            if (records == null) {
                accounts.getJSONObject(i).put("records", records = new JSONObject());
            }
            for (Iterator<String> tables = records.keys(); tables.hasNext(); ) {
                JSONArray table = records.getJSONArray(tables.next());
                for (int j = 0; j < table.length(); j++) {
                    table.getJSONObject(j).put("id", ++lastRecordId);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API, this::handle);
        files = new File(accountsFile.getParentFile(), "files");
        server.createContext("/files/", this::serveFile);
    }

    /** Starts serving and returns the base URL that stands for https://api.health-app.example. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The account of a number, as the stand-in holds it now, or null. */
    public synchronized JSONObject account(String countryCodeNum, String mobile) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("country_code_num").equals(countryCodeNum) && account.getString("mobile").equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    /** The records of a table that the account of a user id holds now, or null. */
    public synchronized JSONArray records(String userId, String table) throws JSONException {
        JSONObject account = account(userId);
        return account == null ? null : account.getJSONObject("records").optJSONArray(table);
    }

    private JSONObject account(String userId) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("UserId").equals(userId)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String path = exchange.getRequestURI().getPath().substring(API.length());
            synchronized (this) {
                if (path.equals("user/forgotpwd")) {
                    reply = forgotPassword(request);
                } else if (path.equals("records/sync")) {
                    reply = syncRecords(request);
                } else if (path.equals("reports/received")) {
                    reply = receivedReports(request);
                } else if (path.equals("members/list") || path.equals("members/delete")) {
                    reply = members(request, path.equals("members/delete"));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A report file the stand-in keeps, by the name its report_url ends with. */
    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(files, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /** The code step one texted to a number, as the SMS would bring it, or null. */
    public synchronized String sentCode(String countryCodeNum, String mobile) throws JSONException {
        JSONObject reset = resets.get(account(countryCodeNum, mobile).getString("UserId"));
        return reset == null ? null : reset.getString("code");
    }

    /**
     * Step one (verifyStatus "Yes") texts a code to a known number and answers with the ids that
     * step two must send back; step two (verifyStatus "No") sets NewPass when those ids and the
     * typed verificationCode match.
     */
    private JSONObject forgotPassword(JSONObject request) throws JSONException {
        JSONObject account = account(request.getString("country_code_num"), request.getString("mobile"));
        if (account == null) {
            return failure("This mobile number is not registered");
        }
        String userId = account.getString("UserId");
        if (request.getString("verifyStatus").equalsIgnoreCase("Yes")) {
            JSONObject reset = new JSONObject()
                    .put("smsId", ++lastSmsId)
                    .put("UserId", userId)
                    .put("verificationId", UUID.randomUUID().toString());
            JSONObject reply = new JSONObject(reset.toString()).put("response", "success");
            resets.put(userId, reset.put("code", String.format("%06d", random.nextInt(1000000))));
            return reply;
        }
        JSONObject reset = resets.get(userId);
        if (reset == null || !request.getString("UserId").equals(userId)
                || !request.getString("smsId").equals(String.valueOf(reset.getInt("smsId")))
                || !request.getString("verificationId").equals(reset.getString("verificationId"))) {
            return failure("The verification has expired, ask for a new code");
        }
        if (!request.optString("verificationCode").equals(reset.getString("code"))) {
            return failure("Invalid verification code");
        }
        resets.remove(userId);
        account.put("password", request.getString("NewPass"));
        return new JSONObject().put("response", "success").put("msg", "Password changed");
    }

    /**
     * Holds the rows a device sends (a row replaces the one of the same user and time, or of the
     * same user in "users"; delete_status "Y" drops it) and confirms each with its id; then gives
     * back, per table, the records the device doesn't hold yet. Users come as the whole list when
     * any is new, as the app replaces its user table with them.
     */
    private JSONObject syncRecords(JSONObject request) throws JSONException {
        JSONObject account = account(request.getString("UserId"));
        if (account == null) {
            return failure("Unknown user");
        }
        Set<String> device = device(request);
        JSONObject synced = new JSONObject();
        JSONObject missing = new JSONObject();
        for (String name : TABLES) {
            JSONArray table = table(account, name);
            JSONArray sent = request.getJSONArray(name);
            for (int i = 0; i < sent.length(); i++) {
                JSONObject row = sent.getJSONObject(i);
                row.put("id", ++lastRecordId);
                for (int j = 0; j < table.length(); j++) {
                    JSONObject old = table.getJSONObject(j);
                    if (old.optString("subUserId").equals(row.optString("subUserId"))
                            && (name.equals("users") || old.optString("datetime").equals(row.optString("datetime")))) {
                        row.put("id", old.getInt("id"));
                        table.remove(j);
                        break;
                    }
                }
                if (!row.optString("delete_status").equals("Y")) {
                    table.put(row);
                }
                device.add(name + ":" + row.getInt("id"));
            }
            synced.put(name, sent);
            JSONArray lacking = lacking(device, name, table);
            missing.put(name, name.equals("users") && lacking.length() > 0 ? table : lacking);
        }
        return new JSONObject().put("response", "success").put("synced", synced).put("records", missing);
    }

    /** The account's received reports that the device doesn't hold yet. */
    private JSONObject receivedReports(JSONObject request) throws JSONException {
        JSONObject account = account(request.getString("UserId"));
        if (account == null) {
            return failure("Unknown user");
        }
        return new JSONObject().put("response", "success").put("data", lacking(device(request), "reports", table(account, "reports")));
    }

    /** The account's group members, after dropping the one of the number sent when asked to delete. */
    private JSONObject members(JSONObject request, boolean delete) throws JSONException {
        JSONObject account = account(request.getString("UserId"));
        if (account == null) {
            return failure("Unknown user");
        }
        JSONArray members = table(account, "members");
        if (delete) {
            int i = 0;
            while (i < members.length() && !(members.getJSONObject(i).getString("country_code").equals(request.getString("country_code"))
                    && members.getJSONObject(i).getString("mobile").equals(request.getString("mobile")))) {
                i++;
            }
            if (i == members.length()) {
                return failure("Not a member of this group");
            }
            members.remove(i);
        }
        return new JSONObject().put("response", "success").put("data", members);
    }

    /** The records of a table that the device doesn't hold yet, counted as held from now on. */
    private static JSONArray lacking(Set<String> device, String name, JSONArray table) throws JSONException {
        JSONArray lacking = new JSONArray();
        for (int i = 0; i < table.length(); i++) {
            if (device.add(name + ":" + table.getJSONObject(i).getInt("id"))) {
                lacking.put(table.getJSONObject(i));
            }
        }
        return lacking;
    }

    private static JSONArray table(JSONObject account, String name) throws JSONException {
        JSONObject records = account.getJSONObject("records");
        if (!records.has(name)) {
            records.put(name, new JSONArray());
        }
        return records.getJSONArray(name);
    }

    private Set<String> device(JSONObject request) throws JSONException {
        return held.computeIfAbsent(request.getString("UserId") + "/" + request.optString("device_token"), k -> new HashSet<>());
    }

    private static JSONObject failure(String msg) throws JSONException {
        return new JSONObject().put("response", "failure").put("msg", msg);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
