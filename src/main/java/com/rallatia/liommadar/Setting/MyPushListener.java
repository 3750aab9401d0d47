/*
 * Handles incoming Pushe push messages by their "model" field. A value of "json" hands the
 * payload, metadata and application context to jsonHandeler. Any other value is stored through
 * nValue.
 */
package com.rallatia.liommadar.Setting;

import co.ronash.pushe.PusheListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushListener extends PusheListenerService {
    String typeMessage="";
    @Override
    public void onMessageReceived(JSONObject messageData, JSONObject messageMetadata) {


        // A message with no "model" string makes getString throw. The outer catch logs it and the
        // message is dropped.
        try {
            typeMessage=messageData.getString("model");
            if (typeMessage.equals("json")){

                jsonHandeler jsonHandeler=new jsonHandeler();
                jsonHandeler.getJson(messageData,messageMetadata,getApplicationContext());
            }else {

                try {
                    // The deep link key waits where the splash, onboarding and lock screens read it.
                    nValue.getGlobal().setJoinModel(messageData.getString("model"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        messageData.length();


    }




}
