/*
 * Parcelable record of one blood pressure and pulse entry, with owner ids, an entry id, and date,
 * time, sync and delete status strings. writeToParcel and the Parcel constructor share one fixed
 * order, which differs from the constructor's argument order, and the two must be changed
 * together.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class BpPulseDetails implements Parcelable{

    /**
     * The readings are plain ints, so a missing value cannot be told apart from 0.
     */
    private int bp_low,bp_high,pulse,user_id,parent_id,actual_parent_id,bp_id;
    private String date,time,sink_status,datetime,delete_status;

    /**
     * Argument order: user_id, parent_id and actual_parent_id; then bp_low, bp_high and pulse;
     * then date, time, sink_status, datetime, bp_id and delete_status.
     */
    public BpPulseDetails(int user_id, int parent_id, int actual_parent_id, int bp_low, int bp_high, int pulse, String date, String time, String sink_status,String datetime, int bp_id,String delete_status) {
        this.parent_id=parent_id;
        this.actual_parent_id=actual_parent_id;
        this.user_id=user_id;
        this.bp_low=bp_low;
        this.bp_high=bp_high;
        this.pulse=pulse;
        this.date=date;
        this.time=time;
        this.sink_status=sink_status;
        this.datetime=datetime;
        this.bp_id=bp_id;
        this.delete_status=delete_status;
    }

    /**
     * Reads the three readings first, then the three owner ids, four strings, bp_id and
     * delete_status, mirroring writeToParcel. Reading out of order gives swapped values rather
     * than an error wherever neighbouring fields share a type.
     */
    protected BpPulseDetails(Parcel in) {
        bp_low = in.readInt();
        bp_high = in.readInt();
        pulse = in.readInt();
        user_id = in.readInt();
        parent_id = in.readInt();
        actual_parent_id = in.readInt();
        date = in.readString();
        time = in.readString();
        sink_status = in.readString();
        datetime = in.readString();
        bp_id = in.readInt();
        delete_status = in.readString();
    }

    /**
     * Parcelable needs this field so that this type, and arrays of it, can be rebuilt from a
     * Parcel.
     */
    public static final Creator<BpPulseDetails> CREATOR = new Creator<BpPulseDetails>() {
        @Override
        public BpPulseDetails createFromParcel(Parcel in) {
            return new BpPulseDetails(in);
        }

        @Override
        public BpPulseDetails[] newArray(int size) {
            return new BpPulseDetails[size];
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
    public int getBp_high() {
        return bp_high;
    }

    public void setBp_high(int bp_high) {
        this.bp_high = bp_high;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public int getBp_low() {
        return bp_low;
    }

    public void setBp_low(int bp_low) {
        this.bp_low = bp_low;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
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

    /**
     * In the parcel, bp_id travels between datetime and delete_status, not next to the other ids.
     */
    public int getBp_id() {
        return bp_id;
    }

    public void setBp_id(int bp_id) {
        this.bp_id = bp_id;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null: Parcel.writeString records a null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bp_low);
        dest.writeInt(bp_high);
        dest.writeInt(pulse);
        dest.writeInt(user_id);
        dest.writeInt(parent_id);
        dest.writeInt(actual_parent_id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(sink_status);
        dest.writeString(datetime);
        dest.writeInt(bp_id);
        dest.writeString(delete_status);
    }
}
