/*
 * Parcelable record of one blood glucose entry: owner ids, four integer readings, four optional
 * mmol values, and date, sync and delete status strings. writeToParcel and the Parcel constructor
 * must stay in step field for field, since a Parcel carries no field names. Each mmol value
 * travels as a presence byte, followed by a float only when the value is present. CREATOR lets
 * Android rebuild instances, for example from Intent extras.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodGlucoseDetails implements Parcelable{

    private int user_id,parent_id,actual_parent_id,breakfast,lunch,meal,bedtime,bg_id;
    /**
     * Boxed Float so that each reading can be absent. The int readings above have no such state
     * and default to 0.
     */
    private Float mmolBreakFast,mmolLunch,mmolMeal,mmolBedtime;
    private String date,sink_status,date_time,delete_status;


    /**
     * The argument order differs from both the field order and the parcel order: bg_id and
     * delete_status come after date_time, and the four mmol values come last.
     */
    public BloodGlucoseDetails(int user_id, int parent_id, int actual_parent_id, int breakfast, int lunch, int meal, int bedtime, String date, String sink_status, String date_time, int bg_id, String delete_status,Float mmolBreakFast,Float mmolLunch,Float mmolMeal,Float mmolBedtime) {
        this.parent_id=parent_id;
        this.actual_parent_id=actual_parent_id;
        this.user_id=user_id;
        this.breakfast=breakfast;
        this.lunch=lunch;
        this.meal=meal;
        this.bedtime=bedtime;
        this.date=date;
        this.sink_status=sink_status;
        this.date_time=date_time;
        this.bg_id=bg_id;
        this.delete_status=delete_status;
        this.mmolBreakFast=mmolBreakFast;
        this.mmolLunch=mmolLunch;
        this.mmolMeal=mmolMeal;
        this.mmolBedtime=mmolBedtime;
    }

    /**
     * Reads in exactly the writeToParcel order: user_id, parent_id, actual_parent_id and bg_id,
     * then the four strings, then the four int readings, then the four flagged mmol values.
     */
    protected BloodGlucoseDetails(Parcel in) {
        user_id = in.readInt();
        parent_id = in.readInt();
        actual_parent_id = in.readInt();
        bg_id = in.readInt();
        date = in.readString();
        sink_status = in.readString();
        date_time = in.readString();
        delete_status = in.readString();
        breakfast = in.readInt();
        lunch = in.readInt();
        meal = in.readInt();
        bedtime = in.readInt();

        // A 0 byte means no float follows. Example: with mmolLunch null, the writer emitted only a
        // 0 for it. This branch must therefore not read a float, or the flag byte of mmolMeal
        // would be consumed as part of one.
        if (in.readByte() == 0) {
            mmolBreakFast = null;
        } else {
            mmolBreakFast = in.readFloat();
        }

        if (in.readByte() == 0) {
            mmolLunch = null;
        } else {
            mmolLunch = in.readFloat();
        }

        if (in.readByte() == 0) {
            mmolMeal = null;
        } else {
            mmolMeal = in.readFloat();
        }

        if (in.readByte() == 0) {
            mmolBedtime = null;
        } else {
            mmolBedtime = in.readFloat();
        }

    }



    /**
     * Parcelable needs this public static field to rebuild single instances and arrays of this
     * type.
     */
    public static final Creator<BloodGlucoseDetails> CREATOR = new Creator<BloodGlucoseDetails>() {
        @Override
        public BloodGlucoseDetails createFromParcel(Parcel in) {
            return new BloodGlucoseDetails(in);
        }

        @Override
        public BloodGlucoseDetails[] newArray(int size) {
            return new BloodGlucoseDetails[size];
        }
    };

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

    public int getBg_id() {
        return bg_id;
    }

    public void setBg_id(int bg_id) {
        this.bg_id = bg_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSink_status() {
        return sink_status;
    }

    public void setSink_status(String sink_status) {
        this.sink_status = sink_status;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String datetime) {
        this.date_time = datetime;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public int getLunch() {
        return lunch;
    }

    public void setLunch(int lunch) {
        this.lunch = lunch;
    }

    public int getMeal() {
        return meal;
    }

    public void setMeal(int meal) {
        this.meal = meal;
    }

    public int getBedtime() {
        return bedtime;
    }

    public void setBedtime(int bedtime) {
        this.bedtime = bedtime;
    }

    public Float getMmolBreakFast() {
        return mmolBreakFast;
    }

    public void setMmolBreakFast(Float mmolBreakFast) {
        this.mmolBreakFast = mmolBreakFast;
    }

    public Float getMmolLunch() {
        return mmolLunch;
    }

    public void setMmolLunch(Float mmolLunch) {
        this.mmolLunch = mmolLunch;
    }

    public Float getMmolMeal() {
        return mmolMeal;
    }

    public void setMmolMeal(Float mmolMeal) {
        this.mmolMeal = mmolMeal;
    }

    public Float getMmolBedtime() {
        return mmolBedtime;
    }

    public void setMmolBedtime(Float mmolBedtime) {
        this.mmolBedtime = mmolBedtime;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read back at the same point in the Parcel constructor, or every
     * later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeInt(parent_id);
        dest.writeInt(actual_parent_id);
        dest.writeInt(bg_id);
        // writeString accepts null and readString gives it back as null, so these strings may be
        // null.
        dest.writeString(date);
        dest.writeString(sink_status);
        dest.writeString(date_time);
        dest.writeString(delete_status);
        dest.writeInt(breakfast);
        dest.writeInt(lunch);
        dest.writeInt(meal);
        dest.writeInt(bedtime);

        // Passing a null Float to writeFloat would throw NullPointerException on unboxing, which
        // is why the flag byte is written first.
        if (mmolBreakFast == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(mmolBreakFast);
        }

        if (mmolLunch == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(mmolLunch);
        }

        if (mmolMeal == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(mmolMeal);
        }

        if (mmolBedtime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(mmolBedtime);
        }
    }
}
