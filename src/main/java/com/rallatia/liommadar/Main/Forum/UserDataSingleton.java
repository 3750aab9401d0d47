package com.rallatia.liommadar.Main.Forum;

import com.rallatia.liommadar.Main.Forum.UserPost.UserDataModel;

import java.util.ArrayList;
import java.util.List;

public class UserDataSingleton {

    // Keep a global reference, so we know that the singleton is
    // always the same instance, no matter what activity is using it
    private static UserDataSingleton global;

    public static void setGlobal(UserDataSingleton global) {
        UserDataSingleton.global = global;
    }

    /**
     * The private constructor stores itself as global, so the first call builds the shared
     * instance and later calls return that same one.
     */
    public static UserDataSingleton getGlobal() {
        if (global == null) {
            return new UserDataSingleton();
        } else {
            return global;
        }
    }

    private UserDataSingleton() {
        global = this;
    }

    List<UserDataModel> userDataModels = new ArrayList<>();

    public List<UserDataModel> getUserDataModels() {
        return userDataModels;
    }


}
