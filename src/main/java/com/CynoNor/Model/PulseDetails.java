/*
 * Holds one pulse reading with the user and parent ids it belongs to, its own id, date, time and
 * datetime strings and two status strings, and implements Parcelable so Android can pass it
 * between components. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. The setters let callers update any field after construction.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PulseDetails implements Parcelable {

    private int user_id;
    private int parent_id;
    private int actual_parent_id;
    private int pulse_id;
    private int pulse;
    private String date;
    private String time;
    private String sink_status;
    private String datetime;

    public String getDelete_status() {
        return delete_status;
    }

    private String delete_status;

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    /**
     * Argument order differs from both the field order and the Parcel order: user_id comes first
     * here, but pulse is first in the Parcel, so callers must follow this signature rather than
     * the Parcel layout.
     */
    public PulseDetails(int user_id, int parent_id, int actual_parent_id, int pulse_id,
                        int pulse, String date, String time, String sink_status, String datetime, String delete_status) {
        this.parent_id = parent_id;
        this.actual_parent_id = actual_parent_id;
        this.user_id = user_id;
        this.pulse_id = pulse_id;
        this.pulse = pulse;
        this.date = date;
        this.time = time;
        this.sink_status = sink_status;
        this.datetime = datetime;
        this.delete_status = delete_status;
    }


    /**
     * Reads five ints and then five strings in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so if pulse 72 and user_id 5 are written as 72 then 5,
     * swapping these two reads would give pulse 5 and user_id 72.
     */
    protected PulseDetails(Parcel in) {
        pulse = in.readInt();
        user_id = in.readInt();
        parent_id = in.readInt();
        actual_parent_id = in.readInt();
        pulse_id = in.readInt();
        date = in.readString();
        time = in.readString();
        sink_status = in.readString();
        datetime = in.readString();
        delete_status = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<PulseDetails> CREATOR = new Creator<PulseDetails>() {
        @Override
        public PulseDetails createFromParcel(Parcel in) {
            return new PulseDetails(in);
        }

        @Override
        public PulseDetails[] newArray(int size) {
            return new PulseDetails[size];
        }
    };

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPulse_id() {
        return pulse_id;
    }

    public void setPulse_id(int pulse_id) {
        this.pulse_id = pulse_id;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSink_status() {
        return sink_status;
    }

    public void setSink_status(String sink_status) {
        this.sink_status = sink_status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the Parcel layout the Parcel constructor expects; the
        // flags argument is not used.
        dest.writeInt(pulse);
        dest.writeInt(user_id);
        dest.writeInt(parent_id);
        dest.writeInt(actual_parent_id);
        dest.writeInt(pulse_id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(sink_status);
        dest.writeString(datetime);
        dest.writeString(delete_status);
    }
}
