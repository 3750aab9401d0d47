package com.rallatia.liommadar._Core.respons.Avatar;

/**
 * One avatar choice: image is a drawable id (-1 for an uploaded picture), status its state
 * (-1, 0 or 1), name its label and type its number as text.
 */
public class avatar_list {
    int image;
    int status;
    String name;
    String type;

    public avatar_list(int image, int status, String name, String type) {
        this.image = image;
        this.status = status;
        this.name = name;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
