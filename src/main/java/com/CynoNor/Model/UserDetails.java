/*
 * Holds one user row as read from the store; every field is fixed at construction except
 * image_url, which setImage_url can replace. Identity depends only on user_id: equals and hashCode
 * both use it. So hash sets, indexOf and contains treat two rows with the same id as one, however
 * much their other details differ.
 */
package com.CynoNor.Model;

/**
 * One user row: the main user or a family member under it. Two instances are equal when they have
 * the same user id, so a list lookup finds a reloaded copy; toString gives the user name, which is
 * what a spinner shows.
 */
public class UserDetails {

    private int user_id;
    private int parent_id;
    /**
     * ReportInHTMLClass passes this value, together with user_id, to select a user's readings.
     */
    private int actual_parent_id;
    private String first_name;
    private String last_name;
    private String user_name;
    private String email;
    private String countryCode;
    private String mobileNo;
    private String gender;
    private String dob;
    private String image_url;
    private String sink_status;
    private String date_time;

    public UserDetails(int user_id, int parent_id, int actual_parent_id, String first_name, String last_name,
                       String user_name, String email, String countryCode, String mobileNo, String gender,
                       String dob, String image_url, String sink_status, String date_time) {
        this.user_id = user_id;
        this.parent_id = parent_id;
        this.actual_parent_id = actual_parent_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.user_name = user_name;
        this.email = email;
        this.countryCode = countryCode;
        this.mobileNo = mobileNo;
        this.gender = gender;
        this.dob = dob;
        this.image_url = image_url;
        this.sink_status = sink_status;
        this.date_time = date_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getActual_parent_id() {
        return actual_parent_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSink_status() {
        return sink_status;
    }

    public String getDate_time() {
        return date_time;
    }

    @Override
    public boolean equals(Object o) {
        // Because only the id is matched, a stale copy equals its reloaded version; null and any
        // object that is not a UserDetails are unequal.
        return o instanceof UserDetails && ((UserDetails) o).user_id == user_id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals: equal ids give equal hashes.
        return user_id;
    }

    @Override
    public String toString() {
        // Returns null if the object was built with a null user_name.
        return user_name;
    }
}
