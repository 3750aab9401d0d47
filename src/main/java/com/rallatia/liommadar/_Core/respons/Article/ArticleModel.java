/*
 * Describes one article: ids, text fields, prices stored as strings, image references, owner
 * details, a read-more text and link, and int flags for banner, bookmark, purchase and newness.
 * Every field has a getter and a setter. Every String field starts as an empty string, so a string
 * getter returns null only after a setter or the long constructor stores null.
 */
package com.rallatia.liommadar._Core.respons.Article;

public class ArticleModel {
    /**
     * Neither is given an initial value, so an instance from the no-argument constructor reports 0
     * for both.
     */
    int id, type;
    /**
     * Starting these at "" means code reading a freshly built instance can call string methods
     * without a null check.
     */
    String title = "" , description= "", preview= "", created_at = "",
            price= "", full_price= "";


    /**
     * Neither constructor sets banner, so it reads 0 until setBanner runs.
     */
    int banner ;
    /**
     * image is not a constructor parameter, so only setImage changes it. The other five strings on
     * this declaration are set by the long constructor.
     */
    String image = "",bigImage= "",nameOwner= "", imgOwner= "" , textReadMore = "",
            linkReadMore = "";
    /**
     * All four default to 0. Of these, only img is set by the long constructor, while bookmark,
     * is_buy and is_new change only through their setters.
     */
    int bookmark,is_buy, is_new, img;





    /**
     * Leaves every field at its declared default: empty strings for the text fields and zero for
     * the ints.
     */
    public ArticleModel() {
    }

    /**
     * Assigns 14 fields straight from the arguments. image, banner, bookmark, is_buy and is_new
     * keep their defaults, and any null string passed here replaces the empty default.
     */
    public ArticleModel(int id, int type, String title, String description, String preview, String created_at, String price, String full_price, int img,String bigImage,String nameOwner, String imgOwner, String textReadMore, String linkReadMore) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.preview = preview;
        this.created_at = created_at;
        this.price = price;
        this.full_price = full_price;
        this.img = img;
        this.bigImage = bigImage;
        this.nameOwner = nameOwner;
        this.imgOwner = imgOwner;
        this.textReadMore = textReadMore;
        this.linkReadMore = linkReadMore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the price exactly as stored text; no number conversion happens in this class, and
     * the same holds for full_price.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    /**
     * image and img are separate fields: this getter returns the String one, while getImg returns
     * the int one.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getNameOwner() {
        return nameOwner;
    }

    public void setNameOwner(String nameOwner) {
        this.nameOwner = nameOwner;
    }

    public String getImgOwner() {
        return imgOwner;
    }

    public void setImgOwner(String imgOwner) {
        this.imgOwner = imgOwner;
    }

    public String getTextReadMore() {
        return textReadMore;
    }

    public void setTextReadMore(String textReadMore) {
        this.textReadMore = textReadMore;
    }

    public String getLinkReadMore() {
        return linkReadMore;
    }

    public void setLinkReadMore(String linkReadMore) {
        this.linkReadMore = linkReadMore;
    }
}
