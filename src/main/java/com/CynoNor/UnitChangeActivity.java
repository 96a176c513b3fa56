/*
 * Lets the user pick units for blood glucose, weight and temperature from lists read from the
 * default SharedPreferences. It stores each pick as a comma-separated option and saves it back
 * there. The adapter reports each pick through onUnitClick, which keeps it in a field, and the
 * save button writes only the fields that hold a pick. allIds must run before the click listeners
 * are attached, because it assigns the buttons.
 */
package com.CynoNor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Adapters.ChangeUnitAdapter;
import com.CynoNor.Model.ChangeUnitModel;

import java.util.ArrayList;

public class UnitChangeActivity extends AppCompatActivity implements ChangeUnitAdapter.AdapterItemClickListner{

    /**
     * Each of these three stays null until the matching row reports a pick, so a unit the user
     * never touched is not overwritten on save.
     */
    private String bgUnit;
    private String weightUnit;
    private String tempUnit;
    private ProgressDialog pDialog;
    private ImageView btn_back;
    private TextView toolbar_title;
    private Button btn_save;
    private ArrayList<ChangeUnitModel> unitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_change);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("wait...");
        pDialog.setCancelable(false);
        allIds();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        saveUnits();
        setRecyclerView();
    }

    private void saveUnits(){
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts how many units were written; with no pick at all, nothing is saved, no
                // toast appears and the screen stays open.
                int isSave = 0;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(UnitChangeActivity.this);
                if (bgUnit != null && !bgUnit.isEmpty()) {
                    // Each key is committed with its own asynchronous apply, so one saved unit
                    // does not depend on another.
                    defaultSharedPreferences.edit().putString("bgUnit", bgUnit).apply();
                    isSave++;
                }
                if (weightUnit != null && !weightUnit.isEmpty()) {
                    defaultSharedPreferences.edit().putString("weightUnit", weightUnit).apply();
                    isSave++;
                }
                if (tempUnit != null && !tempUnit.isEmpty()) {
                    defaultSharedPreferences.edit().putString("tempUnit", tempUnit).apply();
                    isSave++;
                }
                if (isSave > 0) {
                    Toast.makeText(UnitChangeActivity.this, R.string.change_units_success, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void allIds(){
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/latoregular.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/latobol.ttf");

         btn_back = (ImageView)findViewById(R.id.btn_back);
         toolbar_title = (TextView)findViewById(R.id.toolbar_title);
         btn_save = (Button)findViewById(R.id.btn_save);

        toolbar_title.setTypeface(custom_font);
        btn_save.setTypeface(custom_font2);
    }

    private void setRecyclerView() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key gives "", and "".split(",") returns one empty string, so such a row shows
        // a single blank option. A stored "a,b" yields two options.
        String[] bgArray = defaultSharedPreferences.getString("bgArray", "").split(",");
        String[] weightArray = defaultSharedPreferences.getString("weightArray", "").split(",");
        String[] tempArray = defaultSharedPreferences.getString("tempArray", "").split(",");

        // The row order here is blood glucose, weight, then temperature, and each row's title is
        // the same localized string that onUnitClick matches against.
        unitList = new ArrayList<>();
        unitList.add(new ChangeUnitModel(getResources().getString(R.string.blood_glucose), bgArray));
        unitList.add(new ChangeUnitModel(getResources().getString(R.string.weight), weightArray));
        unitList.add(new ChangeUnitModel(getResources().getString(R.string.temperature), tempArray));

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.unitRecyclerView);
        // The activity is passed both as the context and as the click listener that receives the
        // picks.
        ChangeUnitAdapter adapter = new ChangeUnitAdapter(unitList, this, this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUnitClick(String unitName, String unit) {
        // Rows are identified by their localized title, compared ignoring case. A unitName that
        // matches none of the three titles changes no field, and a later pick in the same row
        // replaces an earlier one.
        if (unitName.equalsIgnoreCase(getResources().getString(R.string.blood_glucose))) {
            bgUnit = unit;
        }

        if (unitName.equalsIgnoreCase(getResources().getString(R.string.weight))) {
            weightUnit = unit;
        }

        if (unitName.equalsIgnoreCase(getResources().getString(R.string.temperature))) {
            tempUnit = unit;
        }
    }
}
