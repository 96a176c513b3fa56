/*
 * Keeps memberList matched to the backend's member list for the main user. loadMembers posts to
 * members/list and refills the list; onSwiped posts to members/delete and drops the row only after
 * a success reply. Both go through post, which checks the reply's response field and rebinds the
 * adapter on any failure. The receiver is registered in onResume and unregistered in onPause, so
 * it misses messages while the screen is hidden; the load in onResume covers those.
 */
package com.CynoNor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Adapters.GroupMembersAdapter;
import com.CynoNor.Helper.RecyclerItemTouchHelper;
import com.CynoNor.Model.MemberDetails;
import com.CynoNor.Rest.HttpRequestSingleton;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the group members the backend holds for the main user; swiping a row away deletes that
 * member there. The list loads whenever the screen comes to the front, and again when
 * RecordSyncService passes on a "member saved" message (action.MEMBER_SAVED) while it is shown.
 */
public class GroupMembersActivity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * loadMembers refills this list in place and onSwiped shrinks it; this same instance is passed
     * to the adapter when it is created.
     */
    private final List<MemberDetails> memberList = new ArrayList<>();
    private GroupMembersAdapter adapter;
    private final BroadcastReceiver memberSaved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMembers();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getText(R.string.group_members));

        RecyclerView recyclerView = findViewById(R.id.rv_members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMembersAdapter(this, memberList);
        recyclerView.setAdapter(adapter);
        // Allows left swipes only and no drag; each swipe reaches onSwiped with the row's adapter
        // position.
        new ItemTouchHelper(new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)).attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with unregisterReceiver in onPause. Unregistering a receiver
        // that is not registered throws, so the two calls must stay in these matching lifecycle
        // methods.
        registerReceiver(memberSaved, new IntentFilter("action.MEMBER_SAVED"));
        loadMembers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(memberSaved);
    }

    private void loadMembers() {
        post("list", owner(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is cleared only on a success reply, so a failed load keeps the rows
                // already shown.
                memberList.clear();
                JSONArray members = response.optJSONArray("data");
                // A missing data array leaves the list empty and shows the no-record toast.
                // optString gives empty text and optInt gives 0 for absent fields.
                for (int i = 0; members != null && i < members.length(); i++) {
                    JSONObject m = members.optJSONObject(i);
                    memberList.add(new MemberDetails(m.optString("member_name"), m.optString("country_code"),
                            m.optString("mobile"), m.optInt("is_app_user")));
                }
                adapter.notifyDataSetChanged();
                if (memberList.isEmpty()) {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // A swipe with no position posts nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The member object is kept for the reply, not its position, because rows can shift while
        // the request runs; the index is looked up again on success.
        final MemberDetails member = memberList.get(position);
        JSONObject params = owner();
        try {
            // The member to delete is sent as its country code and mobile number, added to the
            // owner's UserId.
            params.put("country_code", member.getCountryCode()).put("mobile", member.getMobileNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("delete", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // MemberDetails does not override equals, so indexOf finds only this same
                // instance. If a reload replaced the list in the meantime, the result is -1 and
                // nothing is removed.
                int index = memberList.indexOf(member);
                if (index >= 0) {
                    memberList.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        });
    }

    /** The main user, whose group the backend keeps. */
    private JSONObject owner() {
        JSONObject params = new JSONObject();
        try {
            // The id is read from the BpmonitorPreference file rather than from
            // BpApplicationClass, and is sent as a string; it is 0 if no id was ever stored.
            params.put("UserId", String.valueOf(getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).getInt("user_id", 0)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Posts to a members endpoint and hands a successful reply on. On a failure the rows are bound
     * again, which brings back a row swiped away, and the message shows.
     */
    private void post(String path, JSONObject params, final Response.Listener<JSONObject> onSuccess) {
        HttpRequestSingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                HttpRequestSingleton.API + "members/" + path, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a response field equal to "success" counts as success. Anything else,
                // including a missing field, is a failure and shows the msg text.
                if (response.optString("response").equals("success")) {
                    onSuccess.onResponse(response);
                } else {
                    // Rebinding brings back a swiped row, because the swipe hid the row without
                    // removing it from memberList.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getBaseContext(), "Error: " + response.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx replies come here instead of to the listener above,
                // and get the same rebind.
                adapter.notifyDataSetChanged();
                Toast.makeText(getBaseContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
