/*
 * Builds the home menu as text-and-icon rows in a RecyclerView and, through the OnMenuClick
 * callback that MenuAdapter invokes, starts the screen that matches the tapped row's text. The
 * same string resources fill the rows in onCreate and are compared again in OnMenuClick, so a row
 * stays linked to its screen only while both places use the same resource. A text that matches no
 * branch starts nothing.
 */
package com.CynoNor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Adapters.MenuAdapter;
import com.CynoNor.Export.ExportActivity;
import com.CynoNor.Model.MenuListDetails;

import java.util.ArrayList;

/**
 * The home screen: a menu whose rows open the app's screens. Rows are told apart by their text.
 */
public class DashBoard extends AppCompatActivity implements MenuAdapter.OnMenuClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getText(R.string.app_name));

        // The order rows are added here is the order they are shown. The list goes to MenuAdapter
        // along with this activity as its click listener.
        ArrayList<MenuListDetails> menuList = new ArrayList<>();
        menuList.add(new MenuListDetails(getString(R.string.tips), R.drawable.menu_tips));
        menuList.add(new MenuListDetails(getString(R.string.family_members), R.drawable.menu_family));
        menuList.add(new MenuListDetails(getString(R.string.change_units), R.drawable.menu_units));
        menuList.add(new MenuListDetails(getString(R.string.charts), R.drawable.menu_charts));
        menuList.add(new MenuListDetails(getString(R.string.export), R.drawable.menu_export));
        menuList.add(new MenuListDetails(getString(R.string.received_reports), R.drawable.menu_received_reports));
        menuList.add(new MenuListDetails(getString(R.string.group_members), R.drawable.menu_group_members));

        RecyclerView recyclerView = findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MenuAdapter(menuList, this));
    }

    @Override
    public void OnMenuClick(String menuText) {
        // Each branch loads its string again and compares it with equals. If two menu resources
        // resolved to the same text, both rows would open the screen of the first matching branch.
        if (menuText.equals(getString(R.string.tips))) {
            startActivity(new Intent(this, TipsActivity.class));
        } else if (menuText.equals(getString(R.string.family_members))) {
            startActivity(new Intent(this, UserActivity.class));
        } else if (menuText.equals(getString(R.string.change_units))) {
            startActivity(new Intent(this, UnitChangeActivity.class));
        } else if (menuText.equals(getString(R.string.charts))) {
            startActivity(new Intent(this, NewGraphActivity.class));
        } else if (menuText.equals(getString(R.string.export))) {
            startActivity(new Intent(this, ExportActivity.class));
        } else if (menuText.equals(getString(R.string.received_reports))) {
            startActivity(new Intent(this, ReceivedReportsActivity.class));
        } else if (menuText.equals(getString(R.string.group_members))) {
            startActivity(new Intent(this, GroupMembersActivity.class));
        }
    }
}
