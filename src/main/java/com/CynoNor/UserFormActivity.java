package com.CynoNor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The user form (name, gender, date of birth as dd/MM/yyyy) shared by the wizard and the member
 * and profile screens. Save checks the fields and hands them to save(name, gender, dob).
 */
public abstract class UserFormActivity extends AppCompatActivity {

    EditText et_name, et_dob;
    TextInputLayout input_layout_name, input_layout_dob;
    RadioGroup rg_gender;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_form);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getText(R.string.app_name));
        et_name = findViewById(R.id.et_name);
        et_dob = findViewById(R.id.et_dob);
        input_layout_name = findViewById(R.id.input_layout_name);
        input_layout_dob = findViewById(R.id.input_layout_dob);
        rg_gender = findViewById(R.id.rg_gender);
        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String dob = et_dob.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    input_layout_name.setError(getString(R.string.error_name));
                    return;
                }
                input_layout_name.setError(null);
                if (!dob.isEmpty() && !isDate(dob)) {
                    input_layout_dob.setError(getString(R.string.error_dob));
                    return;
                }
                input_layout_dob.setError(null);
                save(name, rg_gender.getCheckedRadioButtonId() == R.id.rb_female ? "Female" : "Male", dob);
            }
        });
    }

    /** Fills the form from a stored user. */
    void showUser(UserDetails user) {
        et_name.setText(user.getUser_name());
        et_dob.setText(user.getDob());
        rg_gender.check("Female".equalsIgnoreCase(user.getGender()) ? R.id.rb_female : R.id.rb_male);
    }

    /**
     * Stores a new user under parent_id (also its actual parent); null when the insert fails. A new
     * user has the placeholder photo path that the export reads as "no photo".
     */
    UserDetails add(int user_id, int parent_id, String name, String gender, String dob) {
        UserDetails user = new UserDetails(user_id, parent_id, parent_id, name, "", name, "", "", "", gender, dob,
                "/android_asset/image_damey.png", "N", now());
        return BpmonitorDatabaseHandler.getInstance(this).addUserDetails(user) == -1 ? null : user;
    }

    /**
     * Stores the form over a stored user, keeping its ids, and marks it for sync. The new copy
     * takes the old one's place in the app's member list and as current user. Null when no row
     * was changed.
     */
    UserDetails update(UserDetails old, String name, String gender, String dob) {
        UserDetails user = new UserDetails(old.getUser_id(), old.getParent_id(), old.getActual_parent_id(), name,
                old.getLast_name(), name, old.getEmail(), old.getCountryCode(), old.getMobileNo(), gender, dob,
                old.getImage_url(), "N", now());
        if (BpmonitorDatabaseHandler.getInstance(this).updateUserDetails(user) < 1) {
            return null;
        }
        BpApplicationClass app = (BpApplicationClass) getApplicationContext();
        ArrayList<UserDetails> list = app.getUserDetail_list();
        if (list != null && list.contains(old)) {
            list.set(list.indexOf(old), user);
        }
        if (old.equals(app.getCurrentSelectedUser())) {
            app.setCurrentSelectedUser(user);
        }
        return user;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static boolean isDate(String dob) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(dob) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    abstract void save(String name, String gender, String dob);
}
