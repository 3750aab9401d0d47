/*
 * Holds forum screen state in one shared instance: list positions, post and comment ids, counters,
 * flags for search, user-page, admin and screenshot modes, and the lists of posts, comments,
 * replies and searched users. Callers reach it through getGlobal, which builds the instance on
 * first use; the constructor stores itself as the global, so later calls return that same object.
 * Each member is a plain field with a getter and usually a setter, and no method checks or derives
 * a value, so the order of writes and reads is left to the calling screens. Lists go in and out by
 * reference, so edits through a returned list change the shared state.
 */
package com.rallatia.liommadar.Main.Forum;

import com.rallatia.liommadar.Main.Forum.UserPost.userModel;
import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.requset.itemReplyList;
import com.rallatia.liommadar._Core.requset.userRole;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.SearchUsers;

import java.util.ArrayList;
import java.util.List;

public class forumSingleton {
    private static forumSingleton global;


    /**
     * Passing null here makes the next getGlobal build a fresh instance, which puts every field
     * below back to its starting value.
     */
    public static void setGlobal(forumSingleton global) {
        forumSingleton.global = global;
    }

    /**
     * On the first call global is null, so a new instance is built; its constructor assigns
     * global, so the second call takes the else branch and returns that same object.
     */
    public static forumSingleton getGlobal() {
        if (global == null) {
            return new forumSingleton();
        } else {
            return global;
        }
    }

    /**
     * Being private, instances come only from inside this class; the self-assignment is what makes
     * the object built in getGlobal the one later calls return.
     */
    private forumSingleton() {
        global = this;
    }

    boolean dontCheck;
    int idP;
    int counter = 0;
    int replyCounter = 0;
    int position;
    int commentPos;
    int deletePos;
    /**
     * vPosition starts at 2 rather than 0, so a reader that runs before any setvPosition gets 2.
     */
    int vPosition = 2;
    int idC;
    /**
     * list and searchList start empty rather than null, so getList and getSearchList return a
     * usable list before any setter runs.
     */
    List<Forum_Item> list = new ArrayList<>();
    List<Forum_Item> searchList = new ArrayList<>();
    /**
     * commentList, repliesList and repliesListTemp are public and also have accessors, so callers
     * can reach them either way; repliesList has no setter and is replaced only by direct field
     * assignment.
     */
    public List<Forum_Item> commentList = new ArrayList<>();
    int nestedHeight = 0;

    userModel userModel;

    boolean isFromUserPage;
    Forum_Item userDataItem;
    boolean isFirstPost;
    int commentCounter = 0;
    public List<Forum_Item> repliesList = new ArrayList<>();
    public List<Forum_Item> repliesListTemp = new ArrayList<>();
    /**
     * hotPos is read from nValue once, when this instance is built; later changes in nValue reach
     * it only through setHotPos or after the instance is recreated via setGlobal(null).
     */
    int hotPos = nValue.getGlobal().getForumDefault();
    boolean isSearch;
    int postPos;
    /**
     * innerAction starts as a fixed non-empty string, so getInnerAction returns non-null until a
     * caller sets null.
     */
    String innerAction = "jiz";
    boolean canSendComment;
    int checker = 0;
    String startPageType = "";
    boolean takingScreenshot;

    int pollActive;
    boolean isAdmin;
    String SearchKey = "";
    /**
     * searchCounter starts at -1, while counter, replyCounter and commentCounter start at 0.
     */
    int searchCounter = -1;
    List<SearchUsers> searchUsersList = new ArrayList<>();
    List<SearchUsers> userSearchList = new ArrayList<>();

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getReplyCounter() {
        return replyCounter;
    }

    public void setReplyCounter(int replyCounter) {
        this.replyCounter = replyCounter;
    }

    public int getPosition() {
        return position;
    }

    public int getCommentPos() {
        return commentPos;
    }

    public void setCommentPos(int commentPos) {
        this.commentPos = commentPos;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getvPosition() {
        return vPosition;
    }

    public void setvPosition(int vPosition) {
        this.vPosition = vPosition;
    }

    public List<Forum_Item> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Forum_Item> commentList) {
        this.commentList = commentList;
    }

    public List<Forum_Item> getList() {
        return list;
    }

    /**
     * Swaps in a new empty list; anyone still holding the old one from getList keeps its contents
     * and no longer sees changes made through this instance.
     */
    public void setList() {
        this.list = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, not a copy, so edits the caller makes later show through
     * getList, and the reverse.
     */
    public void setList(List<Forum_Item> list) {
        this.list = list;
    }

    public int getIdC() {
        return idC;
    }

    public void setIdC(int idC) {
        this.idC = idC;
    }

    public int getNestedHeight() {
        return nestedHeight;
    }

    public void setNestedHeight(int nestedHeight) {
        this.nestedHeight = nestedHeight;
    }

    public userModel getUserModel() {
        return userModel;
    }

    public void setUserModel(userModel userModel) {
        this.userModel = userModel;
    }

    public boolean isFromUserPage() {
        return isFromUserPage;
    }

    public void setFromUserPage(boolean fromUserPage) {
        isFromUserPage = fromUserPage;
    }

    /**
     * Reads and writes the userDataItem field despite the different accessor names.
     */
    public Forum_Item getForumItem() {
        return userDataItem;
    }

    public void setForumItem(Forum_Item item) {
        this.userDataItem = item;
    }

    public boolean isFirstPost() {
        return isFirstPost;
    }

    public void setFirstPost(boolean isFirstPost) {
        this.isFirstPost = isFirstPost;
    }

    public int getCommentCounter() {
        return commentCounter;
    }

    public void setCommentCounter(int commentCounter) {
        this.commentCounter = commentCounter;
    }

    public int getDeletePos() {
        return deletePos;
    }

    public void setDeletePos(int deletePos) {
        this.deletePos = deletePos;
    }

    public List<Forum_Item> getRepliesListTemp() {
        return repliesListTemp;
    }

    public void setRepliesListTemp(List<Forum_Item> repliesListTemp) {
        this.repliesListTemp = repliesListTemp;
    }

    public List<Forum_Item> getRepliesList() {
        return repliesList;
    }

    public int getHotPos() {
        return hotPos;
    }

    public void setHotPos(int hotPos) {
        this.hotPos = hotPos;
    }

    public int getIdP() {
        return idP;
    }

    public void setIdP(int idP) {
        this.idP = idP;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public boolean isDontCheck() {
        return dontCheck;
    }

    public void setDontCheck(boolean dontCheck) {
        this.dontCheck = dontCheck;
    }

    public int getPostPos() {
        return postPos;
    }

    public void setPostPos(int postPos) {
        this.postPos = postPos;
    }

    public String getInnerAction() {
        return innerAction;
    }

    public void setInnerAction(String innerAction) {
        this.innerAction = innerAction;
    }

    public boolean isCanSendComment() {
        return canSendComment;
    }

    public void setCanSendComment(boolean canSendComment) {
        this.canSendComment = canSendComment;
    }

    public int getChecker() {
        return checker;
    }

    public void setChecker(int checker) {
        this.checker = checker;
    }


    public String getStartPageType() {
        return startPageType;
    }

    public void setStartPageType(String startPageType) {
        this.startPageType = startPageType;
    }

    public boolean isTakingScreenshot() {
        return takingScreenshot;
    }

    public void setTakingScreenshot(boolean takingScreenshot) {
        this.takingScreenshot = takingScreenshot;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }


    /**
     * IsBack is read through isBack and written through setBack; it starts false like the other
     * flags.
     */
    boolean IsBack;

    public boolean isBack() {
        return IsBack;
    }

    public void setBack(boolean back) {
        IsBack = back;
    }

    public int getPollActive() {
        return pollActive;
    }

    public void setPollActive(int pollActive) {
        this.pollActive = pollActive;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }


    public int getSearchCounter() {
        return searchCounter;
    }

    public void setSearchCounter(int searchCounter) {
        this.searchCounter = searchCounter;
    }

    boolean backFromSearch;


    public boolean isBackFromSearch() {
        return backFromSearch;
    }

    public void setBackFromSearch(boolean backFromSearch) {
        this.backFromSearch = backFromSearch;
    }

    FragForum fragForum;


    /**
     * fragForum and fragForumClasses hold fragment objects; since this instance sits in a static
     * field, they stay reachable until a setter replaces them or the instance is swapped.
     */
    public FragForum getFragForum() {
        return fragForum;
    }

    public void setFragForum(FragForum frag) {
        this.fragForum = frag;
    }

    _FragForumClasses fragForumClasses;


    public _FragForumClasses getFragForumClasses() {
        return fragForumClasses;
    }

    public void setFragForumClasses(_FragForumClasses fragForumClasses) {
        this.fragForumClasses = fragForumClasses;
    }


    public List<Forum_Item> getSearchList() {
        return searchList;
    }


    /**
     * userSearchList and searchUsersList are separate lists with separate setters, so these two
     * getters return different objects unless a caller sets both to the same list.
     */
    public List<SearchUsers> getUserSearchList() {
        return userSearchList;
    }

    public List<SearchUsers> getSearchUsersList() {
        return searchUsersList;
    }

    public void setSearchUsersList(List<SearchUsers> list) {
        this.searchUsersList = list;
    }

    public void setUserSearchList(List<SearchUsers> list) {
        this.userSearchList = list;
    }

    public void setSearchList(List<Forum_Item> searchList) {
        this.searchList = searchList;
    }


    boolean fromHashTag;
    boolean isInFragSearch;

    public boolean isFromHashTag() {
        return fromHashTag;
    }

    public void setFromHashTag(boolean fromHashTag) {
        this.fromHashTag = fromHashTag;
    }

    public boolean isInFragSearch() {
        return isInFragSearch;
    }

    public void setInFragSearch(boolean inFragSearch) {
        isInFragSearch = inFragSearch;
    }


    userRole userRole;

    public userRole getUserRole() {
        return userRole;
    }

    public void setUserRole(userRole userRole) {
        this.userRole = userRole;
    }


    /**
     * Holds one itemReplyList object, separate from the Forum_Item lists repliesList and
     * repliesListTemp above.
     */
    itemReplyList itemReplyList;

    public itemReplyList getItemReplyList() {
        return itemReplyList;
    }

    public void setItemReplyList(itemReplyList itemReplyList) {
        this.itemReplyList = itemReplyList;
    }


    int cReply;

    public int getcReply() {
        return cReply;
    }

    public void setcReply(int cReply) {
        this.cReply = cReply;
    }



    int addID;

    public int getAddID() {
        return addID;
    }

    public void setAddID(int addID) {
        this.addID = addID;
    }


}
