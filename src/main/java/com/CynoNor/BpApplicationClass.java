package com.CynoNor;

import android.app.Application;
import android.preference.PreferenceManager;

import com.CynoNor.Model.UserDetails;

import java.util.ArrayList;

/**
 * The app's process-wide state: the main user, the family list and the member chosen as current,
 * which every screen after the member chooser acts on.
 */
public class BpApplicationClass extends Application {

    private UserDetails mainUserDetails;
    private ArrayList<UserDetails> userDetail_list;
    private UserDetails currentSelectedUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // The units UnitChangeActivity offers, comma-separated, named as ConvertedUnitUtils knows them.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("bgArray", getString(R.string.mgdl) + "," + getString(R.string.mmol))
                .putString("weightArray", getString(R.string.kg) + "," + getString(R.string.pound))
                .putString("tempArray", getString(R.string.celsius) + "," + getString(R.string.fahrenheit))
                .apply();
    }

    public UserDetails getMainUserDetails() {
        return mainUserDetails;
    }

    public void setMainUserDetails(UserDetails mainUserDetails) {
        this.mainUserDetails = mainUserDetails;
    }

    public ArrayList<UserDetails> getUserDetail_list() {
        return userDetail_list;
    }

    public void setUserDetail_list(ArrayList<UserDetails> userDetail_list) {
        this.userDetail_list = userDetail_list;
    }

    public UserDetails getCurrentSelectedUser() {
        return currentSelectedUser;
    }

    public void setCurrentSelectedUser(UserDetails currentSelectedUser) {
        this.currentSelectedUser = currentSelectedUser;
    }
}
