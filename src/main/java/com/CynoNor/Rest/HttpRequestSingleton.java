package com.CynoNor.Rest;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. Requests name the backend's own host; the "backend_url" setting in
 * the default preferences, when set, sends them to that base URL instead (a backend on this
 * machine, say).
 */
public class HttpRequestSingleton {

    static final String BACKEND = "https://api.health-app.example";
    /** The base of the backend's JSON endpoints, as the app's requests name it. */
    public static final String API = BACKEND + "/prod/api/";

    private static HttpRequestSingleton instance;
    private final RequestQueue requestQueue;

    private HttpRequestSingleton(Context context) {
        final Context appContext = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(appContext, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String backend = PreferenceManager.getDefaultSharedPreferences(appContext).getString("backend_url", BACKEND);
                return originalUrl.startsWith(BACKEND) ? backend + originalUrl.substring(BACKEND.length()) : originalUrl;
            }
        }));
    }

    public static synchronized HttpRequestSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequestSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
