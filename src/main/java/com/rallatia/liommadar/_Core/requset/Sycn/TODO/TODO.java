/*
 * Represents one to-do entry with id, date, title and status. The no-argument constructor gives a
 * placeholder with an empty date, a fixed title, status -1 and id 0. The four-argument constructor
 * replaces all four.
 */
package com.rallatia.liommadar._Core.requset.Sycn.TODO;

public class TODO {

    private String date = "",title = "اضافه کردن";
    private int todo_status = -1,_id;

    public TODO(){

    }

    /**
     * Overwrites every default, including the fixed title, with the given values.
     */
    public TODO(int id,String date, String title, int todo_status) {
        this.date = date;
        this.title = title;
        this.todo_status = todo_status;
        this._id = id;

    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTodo_status() {
        return todo_status;
    }

    public void setTodo_status(int todo_status) {
        this.todo_status = todo_status;
    }
}
