/*
 * Mutable model of one forum entry. A single class holds its text and title, owner records,
 * counters, like, comment and bookmark flags, an optional poll result and an optional Ads payload.
 * An item can be built empty, from one owner record, or from the seven-argument constructor, and
 * is then adjusted through setters. compareTo orders items by a fixed chain of fields and clone
 * gives a shallow copy. The owner_info and Ads fields are Serializable types as well.
 */
package com.rallatia.liommadar._Core.respons.Forum;

import com.rallatia.liommadar._Core.requset.pollResult;

import java.io.Serializable;

public class Forum_Item implements Cloneable,Comparable,Serializable {
    String type;
    String title,text;
    String icon,icon_cat,cat;
    String banner;
    /**
     * action and pic start as empty strings rather than null, so getAction and getPic return ""
     * for items that never had them set.
     */
    String action="";
    String pic="";
    String poll_text,typeTabs,txtAction;
    owner_info ownerInfo,ownerInfoReply;
    String timestamp,name;
    String question;
    String userNameAnswer;
    /**
     * All three booleans are false by default; setBookmark, setSetLike and setSetComment change
     * them.
     */
    boolean isBookmark,setLike,setComment;
    /**
     * status starts at -2, not 0, so an item whose status was never set can be told apart from one
     * set to 0.
     */
    int userId,cReply,id,answered, status = -2;
    int count, cComments, cLike, cFollower, rePost, cShow;
    int ownerId;
    int idC, catId;
    int socialAvatar;
    int timeFinish, anonymous = 0;
    int idP;
    pollResult poll;
    boolean isFromComment;
    /**
     * isAdmin and isSelf are the last two tie-breakers in compareTo.
     */
    boolean isSelf,isAdmin;
    int _members,pin;
    int checker, userIdAnswer, idR;
    /**
     * These int fields are kept separate from the booleans isAdmin and isSelf, and compareTo
     * ignores them.
     */
    int isAdminOffline,isSelfOffline;
    boolean isAddOffline;
    /**
     * This stays null unless filled from outside the class, and getAds returns it as is.
     */
    Ads ads;


    /**
     * Fills only text, owner, timestamp, the comment, self and offline flags and the reply count.
     * Every other field keeps its declared default, for example status -2, action "" and id 0.
     */
    public Forum_Item(String text, owner_info ownerInfo, String timestamp, boolean isFromComment, boolean isSelf, int cReply, boolean isAddOffline) {
        this.text = text;
        this.ownerInfo = ownerInfo;
        this.timestamp = timestamp;
        this.isFromComment = isFromComment;
        this.isSelf = isSelf;
        this.cReply = cReply;
        this.isAddOffline = isAddOffline;
    }
    /**
     * Stores the argument in ownerInfo, not in ownerInfoReply, so getOwnerInfoReply still returns
     * null after this constructor runs.
     */
    public Forum_Item(owner_info ownerInfoReply) {
        this.ownerInfo = ownerInfoReply;
    }

    /**
     * Leaves every field at its declared default.
     */
    public Forum_Item() {}

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getRePost() {
        return rePost;
    }

    public owner_info getOwnerInfoReply() {
        return ownerInfoReply;
    }

    public Ads getAds() {
        return ads;
    }

    public int getIdP() {
        return idP;
    }

    public void setcComments(int cComments) {
        this.cComments = cComments;
    }

    public int getcComments() {
        return cComments;
    }

    public int getcLike() {
        return cLike;
    }

    public String getName() {
        return name;
    }

    public String getCat() {
        return cat;
    }

    public String getIcon_cat() {
        return icon_cat;
    }

    public int getTimeFinish() {
        return timeFinish;
    }

    public String getQuestion() {
        return question;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public int getUserId() {
        return userId;
    }

    public int getSocialAvatar() {
        return socialAvatar;
    }

    public int getAnswered() {
        return answered;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isSetLike() {
        return setLike;
    }

    public boolean isSetComment() {
        return setComment;
    }
    public void setSetComment(boolean setComment) {
        this.setComment = setComment;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getCount() {
        return count;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getIdC() {
        return idC;
    }

    public owner_info getOwnerInfo() {
        return ownerInfo;
    }

    public int getcReply() {
        return cReply;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }

    public boolean isFromComment() {
        return isFromComment;
    }

    public void setFromComment(boolean fromComment) {
        isFromComment = fromComment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserIdAnswer() {
        return userIdAnswer;
    }

    public String getUserNameAnswer() {
        return userNameAnswer;
    }

    public int getcShow() {
        return cShow;
    }

    public void setcShow(int cShow) {
        this.cShow = cShow;
    }

    public boolean isAddOffline() {
        return isAddOffline;
    }

    public void setAddOffline(boolean addOffline) {
        isAddOffline = addOffline;
    }

    public void setSetLike(boolean setLike) {
        this.setLike = setLike;
    }

    public void setcLike(int cLike) {
        this.cLike = cLike;
    }

    public String getPoll_text() {
        return poll_text;
    }



    public pollResult getPoll() {
        return poll;
    }

    public void setPoll_text(String poll_text) {
        this.poll_text = poll_text;
    }

    public void setPoll(pollResult poll) {
        this.poll = poll;
    }

    public String getTitle() {
        return title;
    }

    public void setIdP(int idP) {
        this.idP = idP;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOwnerInfo(owner_info ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTypeTabs() {
        return typeTabs;
    }

    public void setTypeTabs(String typeTabs) {
        this.typeTabs = typeTabs;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsAdminOffline() {
        return isAdminOffline;
    }

    public void setIsAdminOffline(int isAdminOffline) {
        this.isAdminOffline = isAdminOffline;
    }

    public int getIsSelfOffline() {
        return isSelfOffline;
    }

    public int getIdR() {
        return idR;
    }

    public int get_members() {
        return _members;
    }

    public void setIsSelfOffline(int isSelfOffline) {
        this.isSelfOffline = isSelfOffline;
    }

    public void setcReply(int cReply) {
        this.cReply = cReply;
    }

    public int getChecker() {
        return checker;
    }

    /**
     * Reads cFollower; the class has no setter for that field.
     */
    public int getFollower() {
        return cFollower;
    }

    public void setChecker(int checker) {
        this.checker = checker;
    }

    public String getAction() {
        return action;
    }

    public String getTxtAction() {
        return txtAction;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Returns 0 only when idC, ownerId, text, timestamp, answered, idP, cReply, ownerInfo, isAdmin
     * and isSelf all match; otherwise the first differing field decides the sign.
     */
    @Override
    public int compareTo(Object o) {
        // Because the raw Comparable accepts any Object, this cast throws ClassCastException when
        // the argument is not a Forum_Item.
        Forum_Item compareBook = (Forum_Item) o;
        // Fields are checked in a fixed order, and the first one that differs decides the result.
        // For example, idC 3 against idC 5 returns Integer.compare(3, 5), a negative number,
        // before any other field is examined.
        if(compareBook.idC == idC){
            if(compareBook.ownerId == ownerId){
                // equals is called on the argument's text, so that text must be non-null. If this
                // item's text is null and the argument's is not, equals is false and the result is
                // -1.
                if(compareBook.text.equals(text)){
                    // The same rule as for text holds here. Timestamps are compared as strings,
                    // lexicographically, so "9" sorts after "10" because '9' is greater than '1'.
                    if(compareBook.timestamp.equals(timestamp)){
                        if(compareBook.answered == answered){
                            if(compareBook.idP == idP){
                                if(compareBook.cReply == cReply){
                                    // Owner info is compared by reference, so two separate
                                    // owner_info objects with equal fields give a nonzero result.
                                    if(compareBook.ownerInfo == ownerInfo){
                                        // Boolean.compare puts false before true, so when every
                                        // earlier field is equal, a non-admin item compares below
                                        // an admin one.
                                        if(compareBook.isAdmin == isAdmin){
                                            if(compareBook.isSelf == isSelf){

                                                // Fields such as id, title, type and cLike are never
                                                // checked, so two items that differ only in those
                                                // fields compare as 0.
                                                return 0;
                                            }
                                            else return Boolean.compare(isSelf, compareBook.isSelf);
                                        }
                                        else return Boolean.compare(isAdmin, compareBook.isAdmin);
                                    }
                                    else return Integer.compare(System.identityHashCode(ownerInfo), System.identityHashCode(compareBook.ownerInfo));
                                }else return Integer.compare(cReply, compareBook.cReply);
                            }else return Integer.compare(idP, compareBook.idP);
                        }else return Integer.compare(answered, compareBook.answered);
                    }
                    else return timestamp == null ? -1 : timestamp.compareTo(compareBook.timestamp);
                }
                else return text == null ? -1 : text.compareTo(compareBook.text);
            }
            else return Integer.compare(ownerId, compareBook.ownerId);

        }
        else{
            return Integer.compare(idC, compareBook.idC);
        }
    }

    /**
     * Object.clone copies fields one by one, so the copy shares its ownerInfo, ownerInfoReply,
     * poll and ads objects with the original. Changing one of those objects through either item
     * changes it for both.
     */
    @Override
    public Forum_Item clone() {
        try {
            return (Forum_Item) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw; the catch
            // only turns the checked exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    public int getPin() {
        return pin;
    }
}
