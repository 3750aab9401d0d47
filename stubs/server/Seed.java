/*
 * A small local replacement of the app's backend, for the start command and tests: the read-only
 * content it serves. The seed file is one JSON object whose keys name the lists; a key left out
 * (or no seed file at all) gives an empty list. Keys:
 *   forumCategories   [ {id, text, icon, banner} ]                     forum/getCats (count is computed)
 *   reportReasons     [ {id, title} ]                                  forum/getReportReason, hobbies/getReportReason
 *   forumPostPrice    "0"                                              users/properties priceSendPost
 *   forumPrices       [ {name, value} ]  value "L-n" = lilium, "S-n" = score   forum/getProfileData, setProfileData
 *   forumShopID       0
 *   profileBackgrounds [ {id, img, price} ]
 *   superSearch       [ {keyWord, descc, pic, music, action, actionText, actionTextColor, actionBackColor} ]
 *   hobbyCategories   { "<type>": {version, video, descc, list: [CatObject {id, text, icon, icon2, banner,
 *                       price, shopID, tag, type, url, count, time, video, descc}]} }   hobbies/getCat/<type>
 *                     (types: video, podcast, faceYouga, article, package; the group's "video"/"descc" (intro
 *                     video URL and text) only for faceYouga and package: for video and podcast the app
 *                     parses the answer's "data" as a class whose "video" is a list)
 *   hobbies           [ Hobbies_V2 {id, type, cat, title, text, link, image, img, vip, price, ...} ]
 *   articles          [ {id, text, link} ]                             articles/relArticle (id = article id)
 *   news              { "getMessage": [ModelNews], "getBroadcast": [ModelNews] }
 *   doctors           { "<topic id>": {doctor: {id, name, description, time, image, rate}, list: [list_moshavere]} }
 *   questionnaires    { "<topic id>": [quest_item {id, formID, question, answer, option: [{id, text}]}] }
 *   consultations     [ {listID, subList, title, status, messages: [{isUser, text}]} ]   help/getListHelp,
 *                     getHelpRecord: every user's "my questions" starts with these threads (listID/subList as
 *                     in "doctors"; isUser 0 = the doctor's message; status 1 answered, 0 waiting, -1 closed)
 *   consultationPriceCheck 0                                           help/checkPrice status
 *   babyNames         [ ModelListName {id, name, meaning, rishe, type, letters, tag, recommender, state} ]
 *   weeklyPictures    { "fruit"|"sweets"|"animal": [ {weekNo, url} ] }
 *   generalReminders  [ ReminderData ]     reminderVersion "1"          reminder/getReminder, checkUpdate "reminder"
 *   contentVersions   { "<setting_key>": "<value>" }                   app/checkUpdate
 *   shopItems         [ shop_item {id, price, fullPrice, quantity, type} ]
 *   offCodes          [ {code, value} ]                                shop/offCode
 *   fall              {success, package_active, instagram, artice_id}  fall/exists
 *   omens             { "<month 1-12>": {text, background} }          fall/getTextMonth
 *   privacy           "text"                                           app/privacy
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Path;

public class Seed {

    final JsonObject root;

    Seed(JsonObject root) {
        this.root = root;
    }

    public static Seed empty() {
        return new Seed(new JsonObject());
    }

    public static Seed load(Path file) throws IOException {
        return new Seed(JsonParser.parseString(Server.readFile(file)).getAsJsonObject());
    }

    public static Seed of(String json) {
        return new Seed(JsonParser.parseString(json).getAsJsonObject());
    }

    /** The list under key (an empty list if absent); a deep copy, so answers never change the seed. */
    JsonArray list(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The object under key, or an empty object. */
    JsonObject obj(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The list stored under map key "name" of the object under key. */
    JsonArray listIn(String key, String name) {
        JsonElement e = obj(key).get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    String str(String key, String def) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    int num(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
    }

    /** The item with "id" == id in the list under key, or null. */
    JsonObject byId(String key, int id) {
        for (JsonElement e : list(key)) {
            if (e.isJsonObject() && Server.Json.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }
}
