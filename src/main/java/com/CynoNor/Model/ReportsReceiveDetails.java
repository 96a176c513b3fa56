/*
 * Describes a report received from another user and is Parcelable. It holds report and category
 * ids, title, file name, path and URL, MIME type, category name, size, send date, the sender's id,
 * name, email, mobile and country code, plus two int download flags. writeToParcel and the private
 * Parcel constructor, used via CREATOR, share one fixed order of four ints followed by thirteen
 * strings. Identity rests on report_Id alone: equals and hashCode look only at it, so collections
 * treat two instances with the same report id as one entry even when every other field differs.
 */
package com.CynoNor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportsReceiveDetails implements Parcelable {

    private int report_Id, cat_Id, is_downloaded,is_download_running;
    private String reportTitle, reportFIleName, reportFilePath, reportFileUrl, mimeType, catName;
    private String reportSize, sendDate, SenderuserId, SenderuserName, SenderuserEmail, SenderuserMobile,
            SenderuserCountryCode;


    /**
     * Parameter order differs from the Parcel order: here report_Id and cat_Id come first and the
     * two download flags come last, while the Parcel starts with is_downloaded. All sender values,
     * including the id, are taken as String.
     */
    public ReportsReceiveDetails(int report_Id, int cat_Id, String reportTitle, String reportFIleName,
                                 String reportFilePath, String reportFileUrl, String mimeType, String catName, String reportSize,
                                 String sendDate, String senderuserId, String senderuserName, String senderuserEmail,
                                 String senderuserMobile, String senderuserCountryCode, int is_downloaded,int is_download_running)
    {

        this.is_downloaded = is_downloaded;
        this.report_Id = report_Id;
        this.cat_Id = cat_Id;
        this.is_download_running = is_download_running;
        this.reportTitle = reportTitle;
        this.reportFIleName = reportFIleName;
        this.reportFilePath = reportFilePath;
        this.reportFileUrl = reportFileUrl;
        this.mimeType = mimeType;
        this.catName = catName;
        this.reportSize = reportSize;
        this.sendDate = sendDate;
        SenderuserId = senderuserId;
        SenderuserName = senderuserName;
        SenderuserEmail = senderuserEmail;
        SenderuserMobile = senderuserMobile;
        SenderuserCountryCode = senderuserCountryCode;
    }

    /**
     * Private, so code outside this class can build an instance from a Parcel only through
     * CREATOR. Reads the four ints and then the thirteen strings in writeToParcel's order; the
     * Parcel keeps no field names, so any change on one side must be mirrored on the other.
     */
    private ReportsReceiveDetails(Parcel in) {
        is_downloaded = in.readInt();
        report_Id = in.readInt();
        cat_Id = in.readInt();
        is_download_running = in.readInt();
        reportTitle = in.readString();
        reportFIleName = in.readString();
        reportFilePath = in.readString();
        reportFileUrl = in.readString();
        mimeType = in.readString();
        catName = in.readString();
        reportSize = in.readString();
        sendDate = in.readString();
        SenderuserId = in.readString();
        SenderuserName = in.readString();
        SenderuserEmail = in.readString();
        SenderuserMobile = in.readString();
        SenderuserCountryCode = in.readString();

    }

    /**
     * Android uses this to rebuild objects from a Parcel and to allocate arrays; newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<ReportsReceiveDetails> CREATOR = new Creator<ReportsReceiveDetails>() {
        @Override
        public ReportsReceiveDetails createFromParcel(Parcel in) {
            return new ReportsReceiveDetails(in);
        }

        @Override
        public ReportsReceiveDetails[] newArray(int size) {
            return new ReportsReceiveDetails[size];
        }
    };

    public int getIs_download_running() {
        return is_download_running;
    }

    public void setIs_download_running(int is_download_running) {
        this.is_download_running = is_download_running;
    }

    public String getReportFileUrl() {
        return reportFileUrl;
    }

    public void setReportFileUrl(String reportFileUrl) {
        this.reportFileUrl = reportFileUrl;
    }

    public int getIs_downloaded() {
        return is_downloaded;
    }

    public void setIs_downloaded(int is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public int getReport_Id() {
        return report_Id;
    }

    public void setReport_Id(int report_Id) {
        this.report_Id = report_Id;
    }

    public int getCat_Id() {
        return cat_Id;
    }

    public void setCat_Id(int cat_Id) {
        this.cat_Id = cat_Id;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportFIleName() {
        return reportFIleName;
    }

    public void setReportFIleName(String reportFIleName) {
        this.reportFIleName = reportFIleName;
    }

    public String getReportFilePath() {
        return reportFilePath;
    }

    public void setReportFilePath(String reportFilePath) {
        this.reportFilePath = reportFilePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getReportSize() {
        return reportSize;
    }

    public void setReportSize(String reportSize) {
        this.reportSize = reportSize;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSenderuserId() {
        return SenderuserId;
    }

    public void setSenderuserId(String senderuserId) {
        SenderuserId = senderuserId;
    }

    public String getSenderuserName() {
        return SenderuserName;
    }

    public void setSenderuserName(String senderuserName) {
        SenderuserName = senderuserName;
    }

    public String getSenderuserEmail() {
        return SenderuserEmail;
    }

    public void setSenderuserEmail(String senderuserEmail) {
        SenderuserEmail = senderuserEmail;
    }

    public String getSenderuserMobile() {
        return SenderuserMobile;
    }

    public void setSenderuserMobile(String senderuserMobile) {
        SenderuserMobile = senderuserMobile;
    }

    public String getSenderuserCountryCode() {
        return SenderuserCountryCode;
    }

    public void setSenderuserCountryCode(String senderuserCountryCode) {
        SenderuserCountryCode = senderuserCountryCode;
    }

    /**
     * Two objects are equal when the other one is a ReportsReceiveDetails with the same report_Id;
     * title, sender and download flags are ignored, so a list's contains or remove matches by id
     * alone. Example: two objects with id 42 but different titles compare equal, while null or an
     * object of another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof ReportsReceiveDetails) && (((ReportsReceiveDetails) o).getReport_Id() == this.report_Id);
    }

    /**
     * Returns the id itself, which keeps hashCode consistent with equals: equal ids give equal
     * hashes, so a HashSet that holds a report with id 42 rejects a second one with id 42.
     * Changing report_Id through setReport_Id after the object is in a hash-based collection
     * leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return this.report_Id;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This sequence is the Parcel layout. It starts with is_downloaded rather than report_Id,
        // and the read side depends on that order.
        dest.writeInt(is_downloaded);
        dest.writeInt(report_Id);
        dest.writeInt(cat_Id);
        dest.writeInt(is_download_running);
        dest.writeString(reportTitle);
        dest.writeString(reportFIleName);
        dest.writeString(reportFilePath);
        dest.writeString(reportFileUrl);
        dest.writeString(mimeType);
        dest.writeString(catName);
        dest.writeString(reportSize);
        dest.writeString(sendDate);
        dest.writeString(SenderuserId);
        dest.writeString(SenderuserName);
        dest.writeString(SenderuserEmail);
        dest.writeString(SenderuserMobile);
        dest.writeString(SenderuserCountryCode);
    }
}
