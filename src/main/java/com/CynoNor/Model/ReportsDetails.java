/*
 * Carries one report's metadata and makes it Parcelable so it can travel between Android
 * components: owner and parent ids, report and category ids, title, path, name, file URL, date,
 * size, MIME type, two status strings and two int download flags. writeToParcel emits five ints,
 * ten strings and two ints in a fixed sequence, and the Parcel constructor, called through
 * CREATOR, consumes exactly that sequence. Constructor argument order, field declaration order and
 * Parcel order all differ, so check each one separately when adding or moving a field.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportsDetails implements Parcelable {

    private int user_id, parent_id, actual_parent_id, report_id, category_id, is_download_running;
    private String report_title, report_path, report_name, reportFileUrl,date, size, mime_type, sync_status, delete_status,category_name;
    /**
     * Declared apart from the other ints, but it travels through the Parcel next to
     * is_download_running as one of the last two ints.
     */
    private int is_downloaded;

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    /**
     * In this signature category_name sits right after category_id and reportFileUrl comes last.
     * The Parcel instead stores category_name after report_path and reportFileUrl after
     * report_name. Passing arguments in Parcel order would put strings into the wrong fields
     * without a compile error, because most neighbouring parameters are String.
     */
    public ReportsDetails(int user_id, int parent_id, int actual_parent_id, int report_id,
                          int category_id, String category_name, String report_title, String report_path, String report_name, String date, String size,
                          String mime_type, String sync_status, String delete_status, int is_downloaded, int is_download_running, String reportFileUrl) {
        this.user_id = user_id;
        this.parent_id = parent_id;
        this.actual_parent_id = actual_parent_id;
        this.report_id = report_id;
        this.category_id = category_id;
        this.report_title = report_title;
        this.report_path = report_path;
        this.category_name = category_name;
        this.report_name = report_name;
        this.reportFileUrl = reportFileUrl;
        this.date = date;
        this.size = size;
        this.mime_type = mime_type;
        this.sync_status = sync_status;
        this.delete_status = delete_status;
        this.is_downloaded = is_downloaded;
        this.is_download_running = is_download_running;
    }


    /**
     * Must read the same 17 values, with the same types and in the same order, as writeToParcel
     * writes them; one skipped or reordered read shifts every later field. For instance, moving
     * the reportFileUrl read before report_name would give the name to reportFileUrl and the URL
     * to report_name.
     */
    protected ReportsDetails(Parcel in) {
        user_id = in.readInt();
        parent_id = in.readInt();
        actual_parent_id = in.readInt();
        report_id = in.readInt();
        category_id = in.readInt();
        report_title = in.readString();
        report_path = in.readString();
        category_name = in.readString();
        report_name = in.readString();
        reportFileUrl = in.readString();
        date = in.readString();
        size = in.readString();
        mime_type = in.readString();
        sync_status = in.readString();
        delete_status = in.readString();
        is_downloaded = in.readInt();
        is_download_running = in.readInt();
    }

    /**
     * Android looks up this static creator to build instances from a Parcel and to create arrays;
     * newArray(3) returns three null slots, not three objects.
     */
    public static final Creator<ReportsDetails> CREATOR = new Creator<ReportsDetails>() {
        @Override
        public ReportsDetails createFromParcel(Parcel in) {
            return new ReportsDetails(in);
        }

        @Override
        public ReportsDetails[] newArray(int size) {
            return new ReportsDetails[size];
        }
    };

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getReport_path() { return report_path; }

    public void setReport_path(String report_path) { this.report_path = report_path; }


    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getReportFileUrl() {
        return reportFileUrl;
    }

    public void setReportFileUrl(String reportFileUrl) {
        this.reportFileUrl = reportFileUrl;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }


    public int getIs_downloaded() {
        return is_downloaded;
    }

    public void setIs_downloaded(int is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public int getIs_download_running() {
        return is_download_running;
    }

    public void setIs_download_running(int is_download_running) {
        this.is_download_running = is_download_running;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the ids first, then the ten strings, then the two download flags; the flags
        // parameter is not used. Null strings pass through writeString and come back as null from
        // readString.
        dest.writeInt(user_id);
        dest.writeInt(parent_id);
        dest.writeInt(actual_parent_id);
        dest.writeInt(report_id);
        dest.writeInt(category_id);
        dest.writeString(report_title);
        dest.writeString(report_path);
        dest.writeString(category_name);
        dest.writeString(report_name);
        dest.writeString(reportFileUrl);
        dest.writeString(date);
        dest.writeString(size);
        dest.writeString(mime_type);
        dest.writeString(sync_status);
        dest.writeString(delete_status);
        dest.writeInt(is_downloaded);
        dest.writeInt(is_download_running);

    }
}
