/*
 * Serializable description of a post owner: display name, picture, font, background, registration
 * date and several int values. The three constructors fill different subsets of these fields.
 * Every string starts as "", so no string getter returns null unless a constructor or setter
 * stored null. getProfilePic reports an empty picture as "0".
 */
package com.rallatia.liommadar._Core.respons.Forum;

import java.io.Serializable;

public class owner_info implements Serializable  {

    /**
     * The int fields default to 0; overall, checker and isAdmin have getters but no setters.
     */
    int overall;
    int verify;
    int checker;
    int isAdmin;
    int socialAvatar;
    String name="";
    String regDate="";
    String profilePic="";
    String font="";
    String background="";

    public owner_info(){

    }
    /**
     * Sets only the name and social avatar; the other strings stay "", so profilePic reads back as
     * "0".
     */
    public owner_info(String name,int socialAvatar){
        this.name= name;
        this.socialAvatar = socialAvatar;
    }
    /**
     * profilePic must be non-null here, because getProfilePic calls equals on the stored value.
     */
    public owner_info(String name, String profilePic, String font, String background,  String regDate){

        this.name= name;
        this.profilePic = profilePic;
        this.font = font;
        this.background= background;
        this.regDate = regDate;
    }

    public int getOverall() {
        return overall;
    }

    public String getName() {
        return name;
    }

    public int getSocialAvatar() {
        return socialAvatar;
    }

    public void setSocialAvatar(int socialAvatar) {
        this.socialAvatar = socialAvatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        // An empty stored picture is reported as "0", so a default-constructed owner returns "0";
        // any non-empty value passes through unchanged.
        return profilePic.equals("") ? "0":profilePic;
    }

    public String getFont() {
        return font;
    }

    public String getBackground() {
        return background;
    }

    public int getVerify() {
        return verify;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getChecker() {
        return checker;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getRegDate() {
        return regDate;
    }
}
