/*
 * Carries one item's data as mutable fields. Its constructors each fill a different subset, and
 * getters and setters read or overwrite single fields afterwards. No method derives one field from
 * another, so similarly named pairs such as img and image, or textShare and shareText, hold
 * independent values. Fields that no constructor assigns (time, shareText, cLike, cComments, cat)
 * stay 0 or null until their setters run.
 */
package com.rallatia.liommadar._Core.respons.HobbiesV2;

public class Hobbies_V2 {

    int id;
    /**
     * Defaults to an empty string, but all four argument-taking constructors overwrite it with
     * whatever is passed, null included; only the no-argument constructor keeps the default.
     */
    String img = "";
    int bookmark;
    int price;
    int isNew;
    int bought;
    int vip;
    String title;
    String text;
    String link;
    String image;
    String time;
    String textShare;
    String type;
    /**
     * Like img, this empty-string default survives only the no-argument constructor, since every
     * other constructor assigns the passed value.
     */
    String preview="";
    String imgOwner;
    String nameOwner;
    int downloaded;
    /**
     * Kept apart from textShare: constructors fill textShare, while shareText changes only through
     * setShareText.
     */
    String shareText;
    int cLike;
    int cComments;
    int cat;
    /**
     * Only the order-first constructor sets this, so items built any other way report order 0.
     */
    int order;
    String iconType;

    /**
     * Set by the order-first constructor and the imgOwner constructor; the two constructors taking
     * price and bought leave it 0.
     */
    int tab;

    /**
     * Takes order before id, unlike the other constructors, and sets no bookmark, price, bought,
     * text or owner fields; new Hobbies_V2(3, 10, ...) gives order 3 and id 10.
     */
    public Hobbies_V2(int order,int id, String img, int isNew, int vip, String title, String link, String type, int tab, String preview) {
        this.id = id;
        this.img = img;
        this.isNew = isNew;
        this.vip = vip;
        this.title = title;
        this.link = link;
        this.type = type;
        this.tab = tab;
        this.preview = preview;
        this.order = order;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    /**
     * Leaves every field at its default, with img and preview as empty strings, for filling
     * through setters.
     */
    public Hobbies_V2() {
    }

    /**
     * Fills bookmark, price, bought and downloaded but leaves tab, order and iconType at 0 or
     * null.
     */
    public Hobbies_V2(int id, String img, int bookmark, int price, int isNew, int bought,
                      int vip, String title, String text, String link, String image,
                      String textShare, String type, int downloaded, String preview) {
        this.id = id;
        this.img = img;
        this.bookmark = bookmark;
        this.price = price;
        this.isNew = isNew;
        this.bought = bought;
        this.vip = vip;
        this.title = title;
        this.text = text;
        this.link = link;
        this.image = image;
        this.textShare = textShare;
        this.type = type;
        this.downloaded = downloaded;
        this.preview = preview;
    }

    /**
     * Makes the same assignments as the fifteen-argument constructor plus iconType; the leading
     * parameters match, so the argument count alone picks between them.
     */
    public Hobbies_V2(int id, String img, int bookmark, int price, int isNew, int bought, int vip, String title, String text, String link, String image, String textShare, String type, int downloaded, String preview, String iconType) {
        this.id = id;
        this.img = img;
        this.bookmark = bookmark;
        this.price = price;
        this.isNew = isNew;
        this.bought = bought;
        this.vip = vip;
        this.title = title;
        this.text = text;
        this.link = link;
        this.image = image;
        this.textShare = textShare;
        this.type = type;
        this.downloaded = downloaded;
        this.preview = preview;
        this.iconType = iconType;
    }

    /**
     * The only constructor that sets imgOwner and nameOwner; price, bought, vip, isNew, link and
     * downloaded stay 0 or null.
     */
    public Hobbies_V2(int id, String img, int bookmark, String title, String text, String type, String imgOwner, String nameOwner, int tab, String preview) {
        this.id = id;
        this.img = img;
        this.bookmark = bookmark;
        this.title = title;
        this.text = text;
        this.type = type;
        this.imgOwner = imgOwner;
        this.nameOwner = nameOwner;
        this.tab = tab;
        this.preview = preview;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getBought() {
        return bought;
    }

    public void setBought(int bought) {
        this.bought = bought;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTextShare() {
        return textShare;
    }

    public void setTextShare(String textShare) {
        this.textShare = textShare;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgOwner() {
        return imgOwner;
    }

    public void setImgOwner(String imgOwner) {
        this.imgOwner = imgOwner;
    }

    public String getNameOwner() {
        return nameOwner;
    }

    public void setNameOwner(String nameOwner) {
        this.nameOwner = nameOwner;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * Spelled getcLike, not getCLike, so callers must use this exact name, as with getcComments.
     */
    public int getcLike() {
        return cLike;
    }

    public void setcLike(int cLike) {
        this.cLike = cLike;
    }

    public int getcComments() {
        return cComments;
    }

    public void setcComments(int cComments) {
        this.cComments = cComments;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
