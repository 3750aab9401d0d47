package com.rallatia.liommadar._Core.requset.Sycn.TODO;

import java.util.List;

public class TODOList {

    /**
     * The accessors are named getList and setList although the field is listTodo. It starts null.
     */
    List<TODO> listTodo;

    public List<TODO> getList() {
        return listTodo;
    }

    public void setList(List<TODO> listTodo) {
        this.listTodo = listTodo;
    }



}
