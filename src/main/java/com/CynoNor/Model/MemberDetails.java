package com.CynoNor.Model;

/**
 * One group member as the backend holds it: name, country code and mobile number, and whether the
 * member uses the app (isAppUser 1) or not yet.
 */
public class MemberDetails {

    private String memberName, countryCode, mobileNo;
    private int isAppUser;

    public MemberDetails(String memberName, String countryCode, String mobileNo, int isAppUser) {
        this.memberName = memberName;
        this.countryCode = countryCode;
        this.mobileNo = mobileNo;
        this.isAppUser = isAppUser;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getIsAppUser() {
        return isAppUser;
    }
}
