/*
 * Lets the user choose which household member is the current user, through a spinner filled from
 * the member list. The main user and the member list are cached on the BpApplicationClass instance
 * and shared with other screens; they are loaded from the database only when that cache is empty.
 * Each selection stores the chosen member as the application's current user and shows that
 * member's name as the toolbar subtitle. The edit button opens an editor for other members and the
 * profile screen for the main user.
 */
package com.CynoNor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;

import java.util.ArrayList;

public class UserActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinner_user;
    ArrayList<UserDetails> userDetail_list;
    Button btn_addnewuser;
    Button btn_editnewuser;
    ArrayAdapter dataAdapter;
    BpApplicationClass bpApplicationClass;
    Toolbar toolbar;

    /**
     * The main user's id, which is also the key used to load the member list from the database.
     */
    int user_id;


    /**
     * Goes true after the first onItemSelected callback and is never reset.
     */
    boolean toast_check = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the edit request code 101 refreshes the screen: the subtitle is re-read from the
        // current user, and the adapter redraws the shared list.
        switch (requestCode) {
            case 101:
                toolbar.setSubtitle(bpApplicationClass.getCurrentSelectedUser().getUser_name());
                dataAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getText(R.string.app_name));

        spinner_user = (Spinner) findViewById(R.id.spinner_user);
        btn_addnewuser = (Button) findViewById(R.id.btn_addnewuser);
        btn_editnewuser = (Button) findViewById(R.id.btn_editnewuser);

        bpApplicationClass = (BpApplicationClass) getApplicationContext();
        if(bpApplicationClass.getMainUserDetails()!=null){
            user_id =  bpApplicationClass.getMainUserDetails().getUser_id();
        }else {
            // With no cached main user, the id comes from the same preference key the splash
            // screen checks, and the main user is loaded from the database with it.
            user_id = getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).getInt("user_id", 0);

            UserDetails main_user_details = BpmonitorDatabaseHandler.getInstance(
                    this).getUserDetails(user_id, 0);
            bpApplicationClass.setMainUserDetails(main_user_details);
        }

        if(bpApplicationClass.getUserDetail_list()!=null){
            userDetail_list =  bpApplicationClass.getUserDetail_list();
        }else {
            userDetail_list = BpmonitorDatabaseHandler.getInstance(
                    this).getUserDetailsArrayList(user_id);
            bpApplicationClass.setUserDetail_list(userDetail_list);
        }

        spinner_user.setOnItemSelectedListener(this);

        // The adapter wraps the cached list object itself, so entries changed in that list show
        // after notifyDataSetChanged, and each row's text comes from each UserDetails' toString.
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, userDetail_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_user.setAdapter(dataAdapter);
        if(bpApplicationClass.getCurrentSelectedUser()!=null){
            // Restores an earlier choice; indexOf depends on UserDetails equality to find the
            // cached current user in the list.
            spinner_user.setSelection(userDetail_list.indexOf(bpApplicationClass.getCurrentSelectedUser()));
        }else {
            // With no user chosen yet, the spinner's current position, the first item once an
            // adapter with items is set, becomes the current user.
            bpApplicationClass.setCurrentSelectedUser(userDetail_list.get(spinner_user.getSelectedItemPosition()));
        }


        btn_addnewuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(UserActivity.this,AddNewUser.class);
                startActivityForResult(i, 100);

            }
        });

        // The current user is always set by this point, by one of the two branches above.
        toolbar.setSubtitle(bpApplicationClass.getCurrentSelectedUser().getUser_name());

        btn_editnewuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Other members are edited here; the main user goes to the profile screen
                if (bpApplicationClass.getMainUserDetails().getUser_id() != userDetail_list.get(spinner_user.getSelectedItemPosition()).getUser_id()) {
                    Intent i = new Intent(UserActivity.this, EditNewUser.class);
                    startActivityForResult(i, 101);
                } else {

                    Intent i = new Intent(UserActivity.this, ProfileActivity.class);
                    startActivity(i);
                }
            }
        });

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);

        // The position indexes userDetail_list directly, which holds because the spinner's adapter
        // is built on that same list.
        bpApplicationClass.setCurrentSelectedUser(userDetail_list.get(position));
        toolbar.setSubtitle(userDetail_list.get(position).getUser_name());

        // The first selection comes from setting up the spinner, so no toast for it
        if (toast_check) {
            Toast.makeText(this, getResources().getString(R.string.current_user_toast) + " " + item.toString(), Toast.LENGTH_SHORT).show();
        }
        toast_check = true;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
