/*
 * Holds consultation state shared between screens in one static instance. It stores the selected
 * item, doctor and sub-list ids, form question items, the ticket title and message draft, the
 * chosen shop item's id and price, loaded consultant messages and a price-check flag.
 */
package com.rallatia.liommadar.Main.Moshavere;

import com.rallatia.liommadar._Core.requset.Form.form_item;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaver_messgae_item;

import java.util.ArrayList;
import java.util.List;

public class MoshavereSingleton {

    private static MoshavereSingleton global;
    /**
     * Starting values: itemID 1 and doctorID 0. The other numbers start at 0, checkPrice at false,
     * and the strings and lists empty.
     */
    int itemID = 1;
    int doctorID = 0;
    int subListID;
    List<form_item> quest_items = new ArrayList<>();
    // message moshavere
    String ticketMessage = "";
    String ticketTitle = "";
    int shopID;
    int shopPrice;
    List<moshaver_messgae_item> moshavereMessages = new ArrayList<>();
    boolean checkPrice;

    public static void setGlobal(MoshavereSingleton global) {
        MoshavereSingleton.global = global;
    }


    public static MoshavereSingleton getGlobal() {
        // When nothing is stored, a new instance is created and its private constructor stores it,
        // so later calls return that same object until setGlobal replaces it. After
        // setGlobal(null) the next call starts again from the starting values.
        return global != null ? global : new MoshavereSingleton();

    }

    private MoshavereSingleton() {
        global = this;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public int getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(int doctorID) {
        this.doctorID = doctorID;
    }

    public int getSubListID() {
        return subListID;
    }

    public void setSubListID(int subListID) {
        this.subListID = subListID;
    }

    /**
     * Returns the held list itself and has no setter, so callers change questions by adding to or
     * removing from this list.
     */
    public List<form_item> getQuest_items() {
        return quest_items;
    }


    public String getTicketMessage() {
        return ticketMessage;
    }

    public void setTicketMessage(String ticketMessage) {
        this.ticketMessage = ticketMessage;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public int getShopID() {
        return shopID;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public int getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    public List<moshaver_messgae_item> getMoshavereMessages() {
        return moshavereMessages;
    }

    /**
     * Replaces the held reference. A list obtained earlier from getMoshavereMessages is no longer
     * the one returned.
     */
    public void setMoshavereMessages(List<moshaver_messgae_item> moshavereMessages) {
        this.moshavereMessages = moshavereMessages;
    }

    public boolean isCheckPrice() {
        return checkPrice;
    }

    public void setCheckPrice(boolean checkPrice) {
        this.checkPrice = checkPrice;
    }

}
