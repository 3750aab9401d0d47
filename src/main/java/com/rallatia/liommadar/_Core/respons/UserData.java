/*
 * Extends User with pregnancy, partner and account fields. It adds setters for the inherited
 * profile fields, so the onboarding pages can fill one object step by step. The avatar setters
 * turn ints into the parent's string fields.
 */
package com.rallatia.liommadar._Core.respons;

/**
 * The user's profile as stored in tbl_User_Properties and exchanged with the server. Extends the
 * server's User with the pregnancy fields (last period, due date, height, weight), the partner's
 * name and bot token, the marriage date, the premium end date and the three permission flags.
 */
public class UserData extends User {
    /**
     * The fields the constructor leaves out (email, partnerName, marridDate, tokenBot, height,
     * weight, premiumEndDate) start as null, so callers must check for null as well as "".
     */
    String email, pLast_time, partnerName, marridDate, tokenBot, height, weight, dueDate, premiumEndDate;
    /**
     * Each flag stays 0 until its setter runs.
     */
    int permision1, permision2, permision3;

    /**
     * A new profile starts with empty texts, since the onboarding pages compare them with "".
     */
    public UserData() {
        // In the chained assignment every field gets "". For example, a fresh profile makes
        // RelNameQuest fall back to the stored name and gives RelPassword an empty field.
        name = country = birthday = marital_status = password = "";
        // Only these two pregnancy texts start empty. height and weight stay null.
        pLast_time = dueDate = "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getpLast_time() {
        return pLast_time;
    }

    public void setpLast_time(String pLast_time) {
        this.pLast_time = pLast_time;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getMarridDate() {
        return marridDate;
    }

    public void setMarridDate(String marridDate) {
        this.marridDate = marridDate;
    }

    public String getTokenBot() {
        return tokenBot;
    }

    public void setTokenBot(String tokenBot) {
        this.tokenBot = tokenBot;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPremiumEndDate() {
        return premiumEndDate;
    }

    public void setPremiumEndDate(String premiumEndDate) {
        this.premiumEndDate = premiumEndDate;
    }

    public void setAvatar(int avatar) {
        // The int is kept as its decimal text, for example 3 becomes "3" and -1 becomes "-1".
        this.avatar = String.valueOf(avatar);
    }

    public void setSocialAvatar(int socialAvatar) {
        this.socialAvatar = String.valueOf(socialAvatar);
    }

    public int getPermision1() {
        return permision1;
    }

    public void setPermision1(int permision1) {
        this.permision1 = permision1;
    }

    public int getPermision2() {
        return permision2;
    }

    public void setPermision2(int permision2) {
        this.permision2 = permision2;
    }

    public void setPermision3(int permision3) {
        this.permision3 = permision3;
    }
}
