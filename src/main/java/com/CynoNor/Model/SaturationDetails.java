/*
 * Holds one saturation reading with its user and parent ids, its own id, date, time and datetime
 * strings and two status strings, and implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor, reached through CREATOR, share one layout
 * of five ints then five strings, starting with saturation, and the two must stay in step. The
 * reading is kept as an int here, unlike the double used for saturation in SaturationDBhelper.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class SaturationDetails implements Parcelable {

    private int user_id;
    private int parent_id;
    private int actual_parent_id;
    private int saturation_id;
    private int saturation;
    private String date;
    private String time;
    private String sink_status;
    private String datetime;
    private String delete_status;

    /**
     * user_id leads the arguments but saturation leads the Parcel, so the constructor's order
     * cannot be copied when editing the Parcel code.
     */
    public SaturationDetails(int user_id, int parent_id, int actual_parent_id, int saturation_id,
                             int saturation, String date, String time, String sink_status, String datetime, String delete_status) {
        this.parent_id = parent_id;
        this.actual_parent_id = actual_parent_id;
        this.user_id = user_id;
        this.saturation_id = saturation_id;
        this.saturation = saturation;
        this.date = date;
        this.time = time;
        this.sink_status = sink_status;
        this.datetime = datetime;
        this.delete_status = delete_status;
    }

    /**
     * Reads back in exactly the order writeToParcel used. If saturation 97 and user_id 3 are
     * written as 97 then 3, reading user_id first would store 97 as the user id and 3 as the
     * saturation.
     */
    protected SaturationDetails(Parcel in) {
        saturation = in.readInt();
        user_id = in.readInt();
        parent_id = in.readInt();
        actual_parent_id = in.readInt();
        saturation_id = in.readInt();
        date = in.readString();
        time = in.readString();
        sink_status = in.readString();
        datetime = in.readString();
        delete_status = in.readString();
    }

    /**
     * Android looks up this static field to recreate instances from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<SaturationDetails> CREATOR = new Creator<SaturationDetails>() {
        @Override
        public SaturationDetails createFromParcel(Parcel in) {
            return new SaturationDetails(in);
        }

        @Override
        public SaturationDetails[] newArray(int size) {
            return new SaturationDetails[size];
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

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getSaturation_id() {
        return saturation_id;
    }

    public void setSaturation_id(int saturation_id) {
        this.saturation_id = saturation_id;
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

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The flags argument is ignored. Null strings pass through writeString and read back as
        // null, so the status and date fields may be null after a round trip if they were null
        // before.
        dest.writeInt(saturation);
        dest.writeInt(user_id);
        dest.writeInt(parent_id);
        dest.writeInt(actual_parent_id);
        dest.writeInt(saturation_id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(sink_status);
        dest.writeString(datetime);
        dest.writeString(delete_status);
    }
}
