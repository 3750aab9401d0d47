/*
 * Sends the app's HTTP calls through Volley and reports each result to an IView callback. OnCreate
 * must run first because it builds the request queue and sets the base URL. PostAction, GetAction
 * and their NotCancel variants then build a path from controller, action and an optional
 * sub-action, add auth and version headers, and use Gson to turn the reply body into an object of
 * the caller's class. The two file methods send multipart uploads through VolleySingleton's queue
 * instead. cancelReq drops every request tagged "cancle" at once; the NotCancel variants and
 * PostAllFileAction set no tag, so it does not stop them.
 */
package com.rallatia.liommadar._Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.TLSSocketFactory;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.uploadFiles.AppHelper;
import com.rallatia.liommadar.Setting.uploadFiles.VolleyMultipartRequest;
import com.rallatia.liommadar.Setting.uploadFiles.VolleySingleton;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter {


    /**
     * Queue used by the JSON and GET methods. It stays null until OnCreate runs, so calling those
     * methods first ends in a NullPointerException at QUEUE.add.
     */
    RequestQueue QUEUE ;
    /**
     * The controller name is appended straight after this prefix, so the prefix needs its own
     * trailing "/". For example, a base ending in "/" with "User" and "Get" gives base +
     * "User/Get".
     */
    String URL ;

    /**
     * Built from the stored token when the instance is created and replaced by OnCreate or
     * setSERVER_KEY. The request headers do not read it; they fetch the token again for each
     * request.
     */
    String SERVER_KEY = "Bearer " + mLocalData.getToken(MainActivity.getGlobal());

    /**
     * Holds the most recently constructed instance, because the constructor assigns itself here.
     */
    private static Presenter _global ;
    public Presenter(){
        _global=this;
    }
    /**
     * Returns the last constructed Presenter if there is one. Otherwise it builds a new one, which
     * becomes _global through the constructor but has no queue or URL until OnCreate is called on
     * it.
     */
    public static Presenter get_global(){
        if(_global!=null){
            return _global;
        }else{
            return new Presenter();
        }
    }






    /**
     * Must run before any QUEUE-based call. serverKey overwrites the token-derived SERVER_KEY, and
     * baseUrl becomes the prefix for every JSON and GET path.
     */
    public void OnCreate(Context context , String baseUrl , String serverKey) {

        HttpStack stack = null;
        // SDK_INT > 19 means API 20 and above get Volley's default stack. API 19 and below get a
        // HurlStack over TLSSocketFactory. If that factory fails with either exception, a plain
        // HurlStack is used so that a queue is still created.
        if (Build.VERSION.SDK_INT > 19)
            QUEUE = Volley.newRequestQueue(context);
        else {
            // Older devices use a custom socket factory for TLS
            try {
                stack = new HurlStack(null,new TLSSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
                stack = new HurlStack();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                stack = new HurlStack();
            }
            QUEUE = Volley.newRequestQueue(context, stack);
        }


        URL = baseUrl ;
        SERVER_KEY = serverKey ;
    }




    /**
     * Serializes obj with Gson and POSTs it to URL + Controller + "/" + Action[/SubAction].
     * Results go to RelMaster: OnSucceed with the body parsed as c, or OnError with code 505 if
     * serializing fails (nothing is sent then), 506 if parsing the reply fails, or the HTTP status
     * on a network error. SubAction must be non-null because isEmpty is called on it.
     */
    public <T,U> void PostAction(final IView RelMaster, final String Controller,final String Action , final String SubAction ,
                                 final U obj , final Class<T> c ){


        Gson gson = new Gson();
        String serialize ="";
        try {
            serialize = gson.toJson(obj);
        }catch (Exception e){
            e.printStackTrace();
            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0646\u0648\u0639 \u0648\u0631\u0648\u062f\u06cc" , 505);
            return;
        }
        String Par;
        // An empty SubAction drops the extra segment. For example, "User", "Login", "" gives
        // "User/Login", and "User", "Get", "5" gives "User/Get/5".
        if(!SubAction.isEmpty()){

            Par=Action+"/"+SubAction;
        }else {

            Par=Action;
        }
        // JsonRequest is subclassed so that parseNetworkResponse can hand the raw body to the
        // listener as a String; the Gson parsing happens in onResponse.
        JsonRequest<String> req = new JsonRequest<String>(
                Request.Method.POST,URL+Controller+"/"+Par,serialize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        T objre;
                        try {
                            objre = gson.fromJson(response,c);
                            RelMaster.OnSucceed(objre);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc",506);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        try {
                            // When the error carries no network response, as with a timeout or no
                            // connection, reading statusCode throws. The catch then sends the same
                            // message with code 0.
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", error.networkResponse.statusCode);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", 0);
                        }

                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The token is read at send time, so a token saved after OnCreate is still used.
                params.put("Authorization", "Bearer " + mLocalData.getToken(MainActivity.getGlobal()));
                params.put("Content-Type", "application/json");
                params.put("Version", Setting.getVersionName());
                params.put("Liomid", "1");
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String jsonString = null;
                // Decodes the bytes as UTF-8 on KITKAT and later; older versions use the platform
                // default charset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    jsonString = new String(response.data,
                            StandardCharsets.UTF_8);
                } else {
                    jsonString = new String(response.data);
                }
                // parseCacheHeaders lets Volley apply caching according to the response's headers.
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // cancelReq matches on this exact tag string; PostActionNotCancel leaves it out.
        req.setTag("cancle");
        QUEUE.add(req);

        // 15000 ms timeout with 0 retries, so a slow call fails once instead of being sent again.
        // The default backoff multiplier is kept.
        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Same flow and error codes as PostAction, except the request gets no tag, so cancelReq does
     * not cancel it.
     */
    public <T,U> void PostActionNotCancel(final IView RelMaster, final String Controller,final String Action , final String SubAction ,
                                 final U obj , final Class<T> c ){


        Gson gson = new Gson();
        String serialize ="";
        try {
            serialize = gson.toJson(obj);
        }catch (Exception e){
            e.printStackTrace();
            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0646\u0648\u0639 \u0648\u0631\u0648\u062f\u06cc" , 505);
            return;
        }
        String Par;
        if(!SubAction.isEmpty()){

            Par=Action+"/"+SubAction;
        }else {

            Par=Action;
        }
        JsonRequest<String> req = new JsonRequest<String>(
                Request.Method.POST,URL+Controller+"/"+Par,serialize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        T objre;
                        try {
                            objre = gson.fromJson(response,c);
                            RelMaster.OnSucceed(objre);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc",506);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        try {
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", error.networkResponse.statusCode);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", 0);
                        }

                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + mLocalData.getToken(MainActivity.getGlobal()));
                params.put("Content-Type", "application/json");
                params.put("Version", Setting.getVersionName());
                params.put("Liomid", "1");
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String jsonString = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    jsonString = new String(response.data,
                            StandardCharsets.UTF_8);
                } else {
                    jsonString = new String(response.data);
                }
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        QUEUE.add(req);

        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }


    /**
     * Uploads a bitmap as the multipart part "uploadPic". The URL comes from the "liom.server"
     * system property (or its built-in default) plus Controller/Action, not from the URL set by
     * OnCreate. The request goes on VolleySingleton's queue, so it does not depend on OnCreate's
     * queue.
     */
    public <T> void PostFileAction(final IView RelMaster, final String Controller,final String Action ,
                                 String realPath, Bitmap mAvatarImage,final Class<T> c ){

        String Url = System.getProperty("liom.server", "https://api.app-service.example/")+Controller+"/"+Action;

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(
                Request.Method.POST,
                Url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset, with no UTF-8
                        // choice like the JSON methods make.
                        String result = new String(response.data);
                        Gson gson = new Gson();
                        T objre;

                        try {
                            objre = gson.fromJson(result,c);
                            RelMaster.OnSucceed(objre);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc",506);
                        }

                    }
                },
                error -> {
                    // These defaults survive when no case below matches: the message stays
                    // "Unknown error" and the code stays 0.
                    String errorMsg = "Unknown error";
                    int statusCode = 0 ;

                    // With no response, the error is matched by exact class, so subclasses of
                    // TimeoutError or NoConnectionError keep "Unknown error". The code stays 0 in
                    // this branch.
                    if(error.networkResponse == null) {
                        if(error.getClass().equals(TimeoutError.class)) {
                            errorMsg =  "Request timeout";
                        }
                        else if(error.getClass().equals(NoConnectionError.class)) {
                            errorMsg =  "Failed to connect server";
                        }
                    } else {
                        // With a response, the body must be JSON containing both "status" and
                        // "message"; otherwise a JSONException leaves "Unknown error" and code 0.
                        // For example, a 401 with message "Token expired" reports "Token expired
                        // Please login again" with 401, while a 403 keeps "Unknown error" but
                        // reports 403.
                        String result = new String(error.networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message",message);

                            if (error.networkResponse.statusCode == 404) {
                                errorMsg = "Resource not found";
                            } else if (error.networkResponse.statusCode == 401) {
                                errorMsg = message+" Please login again";
                            } else if (error.networkResponse.statusCode == 400) {
                                errorMsg = message+" Check your inputs";
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMsg = message+" Something is getting wrong";
                            }
                            statusCode = error.networkResponse.statusCode;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("",errorMsg);
                    RelMaster.OnError(errorMsg,statusCode);
                    error.printStackTrace();

                }) {

            // No text fields are sent; the multipart body carries only the file part.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The part's file name is the last "/" segment of realPath. For example,
                // "/dcim/a.png" gives "a.png" and image/png; any other ending, such as ".jpeg", is
                // labelled image/jpg.
                String[] array = realPath.split("/");
                boolean t = array[array.length-1].endsWith("png");
                String ex = !t ? "jpg" : "png";

                // The uploaded bytes come from the bitmap through AppHelper. realPath only
                // supplies the name and the type.
                params.put("uploadPic", new DataPart(array[array.length-1], AppHelper.getFileDataFromDrawable(mAvatarImage), "image/"+ex));
                return params;
            }


            // Same auth, Version and Liomid headers as the JSON calls, but no Content-Type is
            // added here.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + mLocalData.getToken(MainActivity.getGlobal()));
                params.put("Version", Setting.getVersionName());
                params.put("Liomid", "1");
                return params;
            }
        };
        // The "cancle" tag lets cancelReq cancel this upload on VolleySingleton's queue.
        volleyMultipartRequest.setTag("cancle");
        VolleySingleton.getInstance(MainActivity.getGlobal()).addToRequestQueue(volleyMultipartRequest);
    }


    /**
     * GETs URL + Controller + "/" + Action[/SubAction] with no body. RelMaster is typed IView<T>,
     * so OnSucceed receives the parsed T. Error codes match PostAction, except there is no 505
     * case because nothing is serialized.
     */
    public  <T> void GetAction(final IView<T> RelMaster, final String Controller,
                               final String Action, final String SubAction,
                               final Class<T> c) {
        String Par;
        if (!SubAction.isEmpty()) {

            Par = Action + "/" + SubAction;
        } else {

            Par = Action;
        }

        // StringRequest decodes the body with the charset from the response headers, not the UTF-8
        // path that the POST methods override.
        StringRequest req = new StringRequest(Request.Method.GET, URL + Controller + "/" + Par,
                new Response.Listener<String>() {
                    // One Gson instance per listener, created along with the request and used by
                    // its callback.
                    Gson gson = new Gson();

                    @Override
                    public void onResponse(String response) {

                        T objres;
                        try {
                            objres = gson.fromJson(response, c);
                            RelMaster.OnSucceed(objres);
                        } catch (Exception e) {
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc", 506);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        try {
                            // A missing network response makes this line throw, and the catch
                            // reports code 0 with the same message.
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", error.networkResponse.statusCode);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", 0);
                        }
                    }
                })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + mLocalData.getToken(MainActivity.getGlobal()));
                params.put("Content-Type", "application/json");
                params.put("Version", Setting.getVersionName());
                params.put("Liomid", "1");
                return params;
            }
        };
        // Tagged so that cancelReq can drop it, for example when the caller no longer needs the
        // result.
        req.setTag("cancle");
        QUEUE.add(req);

        // Same 15000 ms timeout and no retries as the POST calls.
        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same as GetAction, but untagged, so cancelReq leaves it running.
     */
    public  <T> void GetActionNotCancel(final IView<T> RelMaster, final String Controller,
                               final String Action, final String SubAction,
                               final Class<T> c) {
        String Par;
        if (!SubAction.isEmpty()) {

            Par = Action + "/" + SubAction;
        } else {

            Par = Action;
        }

        StringRequest req = new StringRequest(Request.Method.GET, URL + Controller + "/" + Par,
                new Response.Listener<String>() {
                    Gson gson = new Gson();

                    @Override
                    public void onResponse(String response) {

                        T objres;
                        try {
                            objres = gson.fromJson(response, c);
                            RelMaster.OnSucceed(objres);
                        } catch (Exception e) {
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc", 506);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        try {
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", error.networkResponse.statusCode);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", 0);
                        }
                    }
                })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + mLocalData.getToken(MainActivity.getGlobal()));
                params.put("Content-Type", "application/json");
                params.put("Version", Setting.getVersionName());
                params.put("Liomid", "1");
                return params;
            }
        };

        QUEUE.add(req);

        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }



    /**
     * Uploads raw bytes supplied by the caller as the part "uploadPic", with a MIME type built
     * from title. It sends Liomid "0" instead of "1" and sets no tag, so cancelReq does not stop
     * it. The error handling is the same as in PostFileAction.
     */
    public <T> void PostAllFileAction(final IView RelMaster, final String Controller,final String Action ,
                                      String realPath, String title,final byte[] file ,final Class<T> c ){

        String Url = System.getProperty("liom.server", "https://api.app-service.example/")+Controller+"/"+Action;

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(
                Request.Method.POST,
                Url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String result = new String(response.data);
                        Gson gson = new Gson();
                        T objre;

                        try {
                            objre = gson.fromJson(result,c);
                            RelMaster.OnSucceed(objre);
                        }catch (Exception e){
                            e.printStackTrace();
                            RelMaster.OnError("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc",506);
                        }

                    }
                },
                error -> {

                    String errorMsg = "Unknown error";
                    int statusCode = 0 ;

                    if(error.networkResponse == null) {
                        if(error.getClass().equals(TimeoutError.class)) {
                            errorMsg =  "Request timeout";
                        }
                        else if(error.getClass().equals(NoConnectionError.class)) {
                            errorMsg =  "Failed to connect server";
                        }
                    } else {
                        String result = new String(error.networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message",message);

                            if (error.networkResponse.statusCode == 404) {
                                errorMsg = "Resource not found";
                            } else if (error.networkResponse.statusCode == 401) {
                                errorMsg = message+" Please login again";
                            } else if (error.networkResponse.statusCode == 400) {
                                errorMsg = message+" Check your inputs";
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMsg = message+" Something is getting wrong";
                            }
                            statusCode = error.networkResponse.statusCode;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    Log.i("",errorMsg);
                    RelMaster.OnError(errorMsg,statusCode);
                    error.printStackTrace();

                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                String[] array = realPath.split("/");
                String t = array[array.length-1];
                // The extension is png or jpg by the file name's ending, and mp3 for anything
                // else. For example, title "audio" with "rec.wav" gives type "audio/mp3" and name
                // "rec.wav".
                String ex = t.endsWith("png") ? "png" : t.endsWith("jpg") ?
                        "jpg" : "mp3";

                // Unlike PostFileAction, the bytes are sent exactly as passed in, and the first
                // half of the MIME type is whatever title holds.
                params.put("uploadPic", new DataPart(array[array.length-1], file, title+"/"+ex));
                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + mLocalData.getToken(MainActivity.getGlobal()));
                params.put("Version", Setting.getVersionName());
                params.put("Liomid", "0");
                return params;
            }
        };
        // The shared VolleySingleton queue carries the upload, independent of QUEUE.
        VolleySingleton.getInstance(MainActivity.getGlobal()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Returns the key as last set by construction, OnCreate or setSERVER_KEY.
     */
    public String getSERVER_KEY() {
        return SERVER_KEY;
    }

    public void setSERVER_KEY(String SERVER_KEY) {
        this.SERVER_KEY = SERVER_KEY;
    }



    /**
     * Cancels every "cancle"-tagged request on both queues: the OnCreate queue (skipped while it
     * is null) and VolleySingleton's queue used by the uploads. Volley does not deliver responses
     * for a cancelled request, so its listeners stay silent.
     */
    public void cancelReq(){


        if(QUEUE!=null)
            QUEUE.cancelAll("cancle");

        if(VolleySingleton.getInstance(MainActivity.getGlobal()).getRequestQueue()!=null)
            VolleySingleton.getInstance(MainActivity.getGlobal()).getRequestQueue().cancelAll("cancle");
    }


}
