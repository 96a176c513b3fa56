/*
 * Holds one temperature reading with its unit, a graph value, date, datetime and time strings, two
 * status strings and four int ids, and makes it Parcelable. Unlike the pulse and saturation
 * records, its Parcel layout puts seven strings first, then the four ints, then delete_status as
 * the last string. The Parcel constructor, used through CREATOR, reads that exact sequence.
 * Temperature values stay strings throughout, so this class does no unit conversion or number
 * parsing.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperDetails implements Parcelable {

    private int user_id;
    private int parent_id;
    private int actual_parent_id;
    private int temperature_id;
    private String temperature;
    private String temperature_unit;
    private String temperature_graph;
    private String date;
    private String date_time;
    private String sink_status;
    private String time;
    private String delete_status;

    /**
     * temperature_id is the fourth argument but sits after the other ids in the Parcel, and time
     * is the eleventh argument, coming after sink_status, so argument order and Parcel order
     * cannot be swapped for one another.
     */
    public TemperDetails(int user_id, int parent_id, int actual_parent_id, int temperature_id,
                         String temperature, String temperature_unit, String temperature_graph, String date,
                         String date_time, String sink_status, String time, String delete_status) {
        this.user_id = user_id;
        this.parent_id = parent_id;
        this.actual_parent_id = actual_parent_id;
        this.temperature = temperature;
        this.temperature_unit = temperature_unit;
        this.temperature_graph = temperature_graph;
        this.date = date;
        this.date_time = date_time;
        this.sink_status = sink_status;
        this.temperature_id = temperature_id;
        this.time = time;
        this.delete_status = delete_status;
    }


    /**
     * Reads seven strings, four ints and a final string, mirroring writeToParcel. Moving one read
     * without moving the matching write misassigns the fields involved; for example, reading time
     * before sink_status would swap those two strings.
     */
    protected TemperDetails(Parcel in) {
        temperature = in.readString();
        temperature_unit = in.readString();
        temperature_graph = in.readString();
        date = in.readString();
        date_time = in.readString();
        sink_status = in.readString();
        time = in.readString();
        user_id = in.readInt();
        parent_id = in.readInt();
        actual_parent_id = in.readInt();
        temperature_id = in.readInt();
        delete_status = in.readString();
    }

    /**
     * Android uses this static creator to rebuild instances from a Parcel and to allocate arrays
     * of them.
     */
    public static final Creator<TemperDetails> CREATOR = new Creator<TemperDetails>() {
        @Override
        public TemperDetails createFromParcel(Parcel in) {
            return new TemperDetails(in);
        }

        @Override
        public TemperDetails[] newArray(int size) {
            return new TemperDetails[size];
        }
    };


    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperature_unit() {
        return temperature_unit;
    }

    public void setTemperature_unit(String temperature_unit) {
        this.temperature_unit = temperature_unit;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getSink_status() {
        return sink_status;
    }

    public void setSink_status(String sink_status) {
        this.sink_status = sink_status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getActual_parent_id() {
        return actual_parent_id;
    }

    public void setActual_parent_id(int actual_parent_id) {
        this.actual_parent_id = actual_parent_id;
    }

    public int getTemperature_id() {
        return temperature_id;
    }

    public void setTemperature_id(int temperature_id) {
        this.temperature_id = temperature_id;
    }

    public String getTemperature_graph() {
        return temperature_graph;
    }

    public void setTemperature_graph(String temperature_graph) {
        this.temperature_graph = temperature_graph;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are part of the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The flags argument is unused. The order of these twelve writes is the contract with the
        // Parcel constructor, and null strings come back as null.
        dest.writeString(temperature);
        dest.writeString(temperature_unit);
        dest.writeString(temperature_graph);
        dest.writeString(date);
        dest.writeString(date_time);
        dest.writeString(sink_status);
        dest.writeString(time);
        dest.writeInt(user_id);
        dest.writeInt(parent_id);
        dest.writeInt(actual_parent_id);
        dest.writeInt(temperature_id);
        dest.writeString(delete_status);
    }
}
