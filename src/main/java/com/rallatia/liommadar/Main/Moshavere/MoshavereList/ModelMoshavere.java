package com.rallatia.liommadar.Main.Moshavere.MoshavereList;

/**
 * One grid cell. id is handed to MoshavereSingleton when the cell is tapped, Image is a
 * drawable resource id and title the word shown on it.
 */
public class ModelMoshavere {
    int id;
    int Image;
    String title;


    public ModelMoshavere() {
    }

    public ModelMoshavere(int id, int image) {
        this.id = id;
        Image = image;
    }

    public ModelMoshavere(int id, int image, String title) {
        this(id, image);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
