package com.rallatia.liommadar.Main.Moshavere.MoshavereList;

/**
 * One grid cell. id is handed to MoshavereSingleton when the cell is tapped, and Image is a
 * drawable resource id.
 */
public class ModelMoshavere {
    int id;
    int Image;


    public ModelMoshavere() {
    }

    public ModelMoshavere(int id, int image) {
        this.id = id;
        Image = image;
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
