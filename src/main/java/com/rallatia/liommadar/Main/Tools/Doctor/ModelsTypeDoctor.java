package com.rallatia.liommadar.Main.Tools.Doctor;

/**
 * One kind of doctor: id and name. Its type, the category tag stored for the questions, is the id
 * as text.
 */
public class ModelsTypeDoctor {
    int id;
    String name;
    boolean check;

    public ModelsTypeDoctor(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public String getType() {
        return String.valueOf(id);
    }
}
