/*
 * A small local replacement of the app's backend, for the start command and tests: every
 * Controller/Action the app calls, answered from the run's in-memory state (Server, Forum) and the
 * seed (Seed). Each answer carries the JSON field names of the response class its caller parses;
 * where one call is parsed into two classes (e.g. forum/getCats as CatList and DataModelResponse,
 * hobbies/getCommentsV2 as VideoResponse and DataModelResponse) the answer holds both sets of fields.
 *
 * Billing answers unpaid: shop/buy opens no payment, hobbies/checkValid and users/checkSubs report
 * nothing bought, the lilium balance starts at 0. Only test code, setting a user's state directly, pays a purchase.
 * Ad requests answer "no ad".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server.Json;
import server.Server.Unauthorized;
import server.Server.User;

/**
 * Api routes each call by its first two path segments: a path listed in SYNC goes to the generic
 * whole-list store, and any other path goes through a switch on the controller, where null means
 * an unknown path. A Call parses its JSON body once, lazily, and a multipart body reads as an
 * empty object. Calls that need a caller go through Call.u(), which throws Unauthorized when there
 * is none; users/new, new_prag and validate set the caller on the Call. State lives in the Server
 * (users, phone accounts, login codes, seed, uploads) and the Forum, plus this object's
 * consultation tickets, doctor ratings and id counters. A user's seed consultation threads are
 * copied into the tickets the first time any help call that lists or opens threads is made for
 * that user.
 */
final class Api {

    /** One request: method, path segments (controller, action, sub...), caller, body. */
    static final class Call {
        final String method;
        final List<String> seg;
        User user;
        final byte[] raw;
        final String contentType;
        private JsonObject body;

        Call(String method, List<String> seg, User user, byte[] raw, String contentType) {
            this.method = method;
            this.seg = seg;
            this.user = user;
            this.raw = raw;
            this.contentType = contentType;
        }

        String sub(int i) {
            return seg.size() > i + 2 ? seg.get(i + 2) : "";
        }

        int subInt(int i) {
            try {
                return Integer.parseInt(sub(i));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean post() {
            return method.equals("POST");
        }

        JsonObject body() {
            if (body == null) body = contentType != null && contentType.startsWith("multipart/") ? new JsonObject() : Json.parse(raw);
            return body;
        }

        User u() {
            if (user == null) throw new Unauthorized();
            return user;
        }
    }

    /** Sync lists that the app reads with GET and writes with POST (whole list), by path. */
    private static final Map<String, String[]> SYNC = new HashMap<>();

    static {
        // path -> {store key, field holding the list in the GET answer}
        SYNC.put("todo/syncTodo", new String[]{"todo", "listTodo"});
        SYNC.put("reminder/syncReminder2", new String[]{"reminder", "list"});
        SYNC.put("event/syncEvent", new String[]{"event", "list"});
        SYNC.put("event/syncEvent2", new String[]{"event", "list"});
        SYNC.put("pills/syncPills", new String[]{"pills", "list"});
        SYNC.put("signs/syncSigns", new String[]{"signs", "data"});
        SYNC.put("sync/wishes", new String[]{"wishes", "list"});
        SYNC.put("sync/syncTools", new String[]{"tools", "list"});
        SYNC.put("sync/syncAppointment", new String[]{"appointment", "list"});
        SYNC.put("sync/syncChiledName", new String[]{"childName", "list"});
        SYNC.put("sync/syncMembersGallery", new String[]{"gallery", "list"});
        SYNC.put("sync/syncKickCounter", new String[]{"kickCounter", "list"});
    }

    private static final String[] HOBBY_TYPES = {"article", "game", "music", "podcast", "video", "walk"};

    private final Server s;
    private final Forum f;
    final Map<Integer, JsonObject> tickets = new java.util.LinkedHashMap<>();
    private final Map<String, List<Integer>> doctorRates = new HashMap<>();
    private final java.util.Set<Integer> seededThreads = new java.util.HashSet<>();
    private int nextTicket = 1, nextMessage = 1;

    Api(Server s) {
        this.s = s;
        this.f = s.forum;
    }

    /** The answer to one call, or null for a path this server does not know (404). */
    JsonElement answer(Call c) {
        String path = c.seg.get(0) + "/" + c.seg.get(1);
        if (SYNC.containsKey(path)) return sync(c, SYNC.get(path));
        switch (c.seg.get(0)) {
            case "users":
                return users(c);
            case "log":
                return new JsonPrimitive("ok");
            case "app":
                return app(c);
            case "fall":
                return fall(c);
            case "news":
                return Json.o("list", s.seed.listIn("news", c.seg.get(1)));
            case "forum":
                return forum(c);
            case "hobbies":
                return hobbies(c);
            case "help":
                return help(c);
            case "shop":
                return shop(c);
            case "pragnecy":
                return pregnancy(c);
            case "reminder":
                return reminder(c);
            case "articles":
                return articles(c);
            case "ads":
                // No ad networks and no ad server here: every ad request answers "no ad".
                return Json.o("success", false, "status", 0);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- generic sync store

    private JsonElement sync(Call c, String[] spec) {
        User u = c.u();
        if (c.post()) {
            JsonObject b = c.body();
            u.sync.put(spec[0], b.has(spec[1]) ? b.get(spec[1]) : Json.arr(b, spec[1]));
            return Json.o("success", true, "message", "");
        }
        JsonElement list = u.sync.get(spec[0]);
        JsonElement out = list == null ? new JsonArray() : list.deepCopy();
        // the backend's date column answers "yyyy-MM-dd" for the "y/m/d" the app posts (FragProccess.DATE splits at '-')
        if (out.isJsonArray() && java.util.Set.of("todo", "reminder", "event", "pills").contains(spec[0]))
            for (JsonElement e : out.getAsJsonArray())
                if (e.isJsonObject() && e.getAsJsonObject().has("date") && Json.s(e.getAsJsonObject(), "date").matches("\\d{4}/\\d{1,2}/\\d{1,2}")) {
                    String[] d = Json.s(e.getAsJsonObject(), "date").split("/");
                    e.getAsJsonObject().addProperty("date", String.format(java.util.Locale.ROOT, "%s-%02d-%02d", d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2])));
                }
        return Json.o(spec[1], out);
    }

    // ---------------------------------------------------------------- users

    private JsonElement users(Call c) {
        JsonObject b = c.body();
        switch (c.seg.get(1)) {
            case "new":
            case "new_prag": {
                User u = s.newUser();
                c.user = u;
                return Json.o("success", true, "data", Json.o("token", u.token, "userID", String.valueOf(u.id), "userIP", "127.0.0.1"));
            }
            case "loginV3": {
                String phone = Json.s(b, "mobile").trim();
                if (phone.isEmpty()) return Json.o("success", false, "status", 0, "message", "");
                s.newLoginCode(phone);
                // -1: no account with this number yet (the app then needs local data to create one).
                return Json.o("success", true, "status", s.phoneAccounts.containsKey(phone) ? 1 : -1, "message", "");
            }
            case "validate": {
                String phone = Json.s(b, "mobile").trim();
                Integer code = s.loginCodes.get(phone);
                if (code == null || code != Json.i(b, "code")) return Json.o("success", false, "sandbox", 0);
                s.loginCodes.remove(phone);
                Integer accountId = s.phoneAccounts.get(phone);
                User u = accountId != null ? s.users.get(accountId) : c.user != null ? c.user : s.newUser();
                if (accountId == null) {
                    u.phone = phone;
                    s.phoneAccounts.put(phone, u.id);
                }
                if (u.name.isEmpty()) u.name = Json.s(b, "name");
                c.user = u;
                return Json.o("success", true, "sandbox", 0,
                        "data", Json.o("token", u.token, "userID", String.valueOf(u.id), "userIP", "127.0.0.1", "userInfo", userData(u)));
            }
            case "properties":
                return Json.o("golden", c.u().golden, "priceSendPost", s.seed.str("forumPostPrice", "0"));
            case "getBz":
                return Json.o("bz", 0);
            case "checkSubs":
                return Json.o("success", true, "status", 0, "premiumEndDate", "");
            case "tokens":
                c.u().pushTokens.add(b);
                return Json.o("success", true);
            case "sync_pragnecy": {
                User u = c.u();
                u.profile = b;
                if (!Json.s(b, "name").isEmpty()) u.name = Json.s(b, "name");
                return Json.o("success", true);
            }
            case "syncPragnecy":
                c.u().pregnancy = b;
                return Json.o("success", true);
            case "addHamyar_pragnecy":
                c.u().partner = b;
                return Json.o("success", true);
            case "alertHamyar": {
                User u = c.u();
                JsonArray partners = new JsonArray();
                if (u.partner != null)
                    partners.add(Json.o("name", Json.s(u.partner, "name"), "partnerName", Json.s(u.partner, "partnerName"), "hamyarEshgh", ""));
                return Json.o("success", u.partner != null, "userID", String.valueOf(u.id), "partnerInfo", partners);
            }
            default:
                return null;
        }
    }

    /** UserData as validate returns it: what users/sync_pragnecy, syncPragnecy and forum/setProfile2 stored, text fields "" when unknown, permissions 0. */
    private JsonObject userData(User u) {
        JsonObject d = u.profile.deepCopy();
        for (String k : new String[]{"name", "mobile", "country", "email", "marital_status", "birthday", "cycle", "length",
                "last_time", "partnerName", "tokenBot", "marridDate", "pLast_time", "dueDate", "premiumEndDate", "height",
                "weight", "password"}) {
            if (!d.has(k) || d.get(k).isJsonNull()) d.addProperty(k, "");
        }
        for (String k : new String[]{"permision1", "permision2", "permision3"})
            if (!d.has(k) || !d.get(k).isJsonPrimitive() || !d.get(k).getAsJsonPrimitive().isNumber()) d.addProperty(k, 0);
        if (!Json.s(u.pregnancy, "dueDate").isEmpty() && Json.s(d, "dueDate").isEmpty()) d.addProperty("dueDate", Json.s(u.pregnancy, "dueDate"));
        if (!Json.s(u.pregnancy, "pLast_time").isEmpty() && Json.s(d, "pLast_time").isEmpty()) d.addProperty("pLast_time", Json.s(u.pregnancy, "pLast_time"));
        // what forum/setProfile2 sent: the birthday (Gregorian, as the app sends and toShamsi reads it back) and marital status
        if (!u.birthday.equals("0000") && Json.s(d, "birthday").isEmpty()) d.addProperty("birthday", u.birthday);
        if (!u.marital.isEmpty() && Json.s(d, "marital_status").isEmpty()) d.addProperty("marital_status", u.marital);
        d.addProperty("name", u.name);
        d.addProperty("mobile", u.phone);
        // an account's own code for the partner bot (FragPartner, RelPartnerDialog), as the real backend gives one
        if (Json.s(d, "tokenBot").isEmpty()) d.addProperty("tokenBot", "LM" + u.id);
        d.addProperty("premiumEndDate", "");
        return d;
    }

    // ---------------------------------------------------------------- app, fall, uploads

    private JsonElement app(Call c) {
        switch (c.seg.get(1)) {
            case "checkUpdate": {
                // Like the backend, every content key is listed (the app waits for its key): a seeded
                // version, else "" (what the app stores before its first fetch).
                JsonObject versions = s.seed.obj("contentVersions");
                versions.addProperty("reminder", reminderVersion()); // the one reminder/getReminder gives
                List<String> keys = new ArrayList<>(List.of("hobbies", "game", "ADVICE", "walk", "reminder", "music", "video",
                        "podcast-cat", "pill", "package-cat", "video-cat", "article"));
                for (String type : List.of("video", "podcast"))
                    for (JsonElement e : Json.arr(s.seed.obj("hobbyCategories").has(type) ? s.seed.obj("hobbyCategories").getAsJsonObject(type) : new JsonObject(), "list"))
                        keys.add(type + "-" + Json.i(e.getAsJsonObject(), "id"));
                for (String k : versions.keySet()) if (!keys.contains(k)) keys.add(k);
                JsonArray data = new JsonArray();
                for (String k : keys)
                    data.add(Json.o("setting_key", k, "value", versions.has(k) ? versions.get(k).getAsString() : ""));
                return Json.o("data", data);
            }
            case "uploadPic":
                return upload(c);
            case "privacy":
                return Json.o("success", true, "text", s.seed.str("privacy", ""));
            default:
                return null;
        }
    }

    /** Stores part "uploadPic"; img is the path it is served back at (the app adds ".jpg"/".3gp"). */
    private JsonElement upload(Call c) {
        c.u();
        for (Server.Part p : Server.multipart(c.raw, c.contentType)) {
            if ("uploadPic".equals(p.name)) {
                String type = p.type.startsWith("music/") || (p.filename != null && p.filename.endsWith(".3gp")) ? "audio/3gpp" : p.type;
                return Json.o("success", true, "status", 1, "img", s.storeUpload(p.data, type));
            }
        }
        return Json.o("success", false, "status", 0, "img", "");
    }

    private JsonElement fall(Call c) {
        if (c.seg.get(1).equals("getTextMonth")) {
            JsonObject omen = s.seed.obj("omens").getAsJsonObject(Json.s(c.body(), "month"));
            return omen == null ? Json.o("success", false, "message", "فالی برای این ماه نیست")
                    : Json.o("success", true, "message", "", "text", Json.s(omen, "text"), "background", Json.s(omen, "background"));
        }
        if (!c.seg.get(1).equals("exists")) return null;
        JsonObject fall = s.seed.obj("fall");
        return Json.o("success", fall.has("success") && fall.get("success").getAsBoolean(),
                "package_active", fall.has("package_active") && fall.get("package_active").getAsBoolean(),
                "instagram", Json.s(fall, "instagram"), "artice_id", Json.i(fall, "artice_id"));
    }

    // ---------------------------------------------------------------- forum

    private JsonObject flags(User u, String key, JsonArray list) {
        JsonObject o = Json.o("success", true, "list", new JsonArray(), "listPost", new JsonArray(),
                "listBookmark", new JsonArray(), "listEvent", new JsonArray(), "userList", new JsonArray(),
                "pollActive", 1, "anonymousActive", 1, "signup", u != null && !u.phone.isEmpty() ? 1 : 0,
                "cEvent", u == null ? 0 : f.unseenEvents.getOrDefault(u.id, 0));
        o.add(key, list);
        return o;
    }

    private JsonElement forum(Call c) {
        JsonObject b = c.body();
        User v = c.user;
        switch (c.seg.get(1)) {
            case "getList":
                // getList/{jiz|hot|day|hom}/{page}
                return flags(v, "list", f.list(c.sub(0), 0, c.subInt(1), v));
            case "getListV2":
                // getListV2/{kind}/{catId}/{page}
                return flags(v, "list", f.list(c.sub(0), c.subInt(1), c.subInt(2), v));
            case "getCats":
                return flags(v, "list", f.categories());
            case "dashboard_post2":
                return flags(v, "listPost", f.ownPosts(c.u(), c.subInt(0)));
            case "dashboard_bookmark2":
                return flags(v, "listBookmark", f.bookmarks(c.u(), c.subInt(0)));
            case "dashboard_event4":
                // dashboard_event4/{page}/{all|message|like}; reading the feed clears the unread count
                return flags(v, "listEvent", f.eventPage(c.u(), c.subInt(0), c.sub(1).isEmpty() ? "all" : c.sub(1)));
            case "dashboard_dataV2":
                return Json.o("success", true, "userInfo", f.infoUser(c.u()));
            case "getEventCount":
                return Json.o("cEvent", f.unseenEvents.getOrDefault(c.u().id, 0));
            case "getPostByID": {
                Forum.Post p = f.post(Json.i(b, "idP"));
                JsonArray list = new JsonArray();
                if (p != null && (p.status == 1 || (v != null && v.id == p.ownerId))) list.add(f.postItem(p, v));
                return flags(v, "list", list);
            }
            case "getReportReason":
                return Json.o("list", s.seed.list("reportReasons"));
            case "sendReport":
                f.report(c.u(), b);
                return Json.o("success", true, "message", "");
            case "sendLikeP":
            case "sendLikeM":
                return Json.o("success", f.likePost(c.u(), Json.i(b, "idP"), c.seg.get(1).endsWith("P")));
            case "setBookmark":
                return Json.o("success", f.bookmarkPost(c.u(), Json.i(b, "idP")));
            case "sendLikeCP":
            case "sendLikeCM":
                return Json.o("success", f.likeComment(c.u(), Json.i(b, "idC"), c.seg.get(1).endsWith("P")));
            case "sendLikeRP":
            case "sendLikeRM":
                return Json.o("success", f.likeReply(c.u(), Json.i(b, "idR"), c.seg.get(1).endsWith("P")));
            case "selectCommentAnswer":
                return Json.o("success", f.selectAnswer(c.u(), Json.i(b, "idP"), Json.i(b, "idC")));
            case "getReply":
                return Json.o("success", true, "list", f.replyList(Json.i(b, "idC"), v));
            case "sendReplyV2":
                return Json.o("success", f.addReply(c.u(), b) != null);
            case "delPost":
                return Json.o("success", f.deletePost(c.u(), Json.i(b, "idP")));
            case "rePost":
                return Json.o("success", f.rePost(c.u(), Json.i(b, "idP")));
            case "sendPostV3":
            case "editPost": {
                boolean edit = c.seg.get(1).equals("editPost");
                Forum.Post p = f.savePost(c.u(), b, edit);
                if (p == null) return Json.o("success", false, "message", "پست پیدا نشد");
                return Json.o("success", true, "idP", p.idP, "message", edit ? "پستت ویرایش شد" : "پستت منتشر شد");
            }
            // The four post-page calls of FragPost / RelPostPoll, named after the hobbies ones.
            case "getCommentsV2":
                return comments(c, "forum");
            case "sendComments":
                return Json.o("success", f.addComment(c.u(), "forum", b) != null);
            case "delComment":
                return Json.o("success", f.deleteComment(c.u(), Json.i(b, "idC")));
            case "delReply":
                return Json.o("success", f.deleteReply(c.u(), Json.i(b, "idR")));
            case "setPoll":
                return f.vote(c.u(), Json.i(b, "idP"), Json.i(b, "pollID"));
            case "searchV2": {
                String type = Json.s(b, "type").isEmpty() ? "post" : Json.s(b, "type");
                String key = Json.s(b, "keyWord");
                int page = Json.i(b, "page");
                JsonObject o = flags(v, type.equals("user") ? "userList" : "list", f.search(type, key, page, v));
                if (page == 0) {
                    for (JsonElement e : s.seed.list("superSearch")) {
                        JsonObject ss = e.getAsJsonObject();
                        String k = Json.s(ss, "keyWord");
                        if (!k.isEmpty() && key.contains(k)) {
                            for (String field : new String[]{"descc", "pic", "music", "action", "actionText", "actionTextColor", "actionBackColor"})
                                if (!ss.has(field)) ss.addProperty(field, "");
                            o.add("superSearch", ss);
                            break;
                        }
                    }
                }
                return o;
            }
            case "getProfileInfoV2": {
                User other = s.users.get(Json.i(b, "userID"));
                if (other == null) return Json.o("success", false, "userInfo", f.infoUser(new User(0, "")), "cPost", 0);
                return Json.o("success", true, "userInfo", f.infoUser(other), "cPost", f.postCount(other));
            }
            case "getProfilePost":
                return flags(v, "list", f.profilePosts(Json.i(b, "userID"), v));
            case "setProfile2": {
                User u = c.u();
                if (!Json.s(b, "name").isEmpty()) u.name = Json.s(b, "name");
                if (u.profilePic.length() < 5) u.profilePic = String.valueOf(Json.i(b, "avatarId"));
                if (!Json.s(b, "birthday").isEmpty()) u.birthday = Dates.gregorian(Json.s(b, "birthday"));
                if (!Json.s(b, "marital_status").isEmpty()) u.marital = Json.s(b, "marital_status");
                return Json.o("success", true);
            }
            case "getProfileData":
                return profileData(c.u());
            case "setProfileData":
                return setProfileData(c.u(), Json.s(b, "type"), Json.s(b, "val"));
            case "selectProfileItem": {
                User u = c.u();
                String type = Json.s(b, "type"), val = Json.s(b, "val");
                switch (type) {
                    case "font":
                        u.font = val;
                        break;
                    case "profilePic":
                        u.profilePic = val;
                        break;
                    case "background":
                        u.background = val;
                        break;
                    default:
                        return Json.o("success", false, "message", "");
                }
                return Json.o("success", true, "message", "");
            }
            default:
                return null;
        }
    }

    private JsonObject comments(Call c, String ctrl) {
        JsonObject b = c.body();
        User v = c.user;
        int idP = Json.i(b, "idP");
        boolean liked = ctrl.equals("forum") ? f.post(idP) != null && v != null && f.post(idP).likes.contains(v.id) : f.itemLiked(v, idP);
        boolean bookmarked = ctrl.equals("forum") ? f.post(idP) != null && v != null && f.post(idP).bookmarks.contains(v.id) : f.itemBookmarked(v, idP);
        int likes = ctrl.equals("forum") ? (f.post(idP) == null ? 0 : f.post(idP).likes.size()) : f.itemLikeCount(idP);
        return Json.o("success", true, "list", f.commentPage(ctrl, idP, Json.i(b, "page"), v),
                "cComments", f.commentCount(ctrl, idP), "cLike", likes, "setLike", liked,
                "setComment", f.hasCommented(ctrl, idP, v), "isBookmark", bookmarked);
    }

    private JsonElement profileData(User u) {
        JsonObject o = Json.o("profilePic", Json.a(u.uploadedAvatars), "background", s.seed.list("profileBackgrounds"),
                "forum_price", s.seed.list("forumPrices"), "forum_shopID", s.seed.num("forumShopID"),
                "userInfo", f.infoUser(u), "overall", f.overall(u));
        for (String k : new String[]{"bio", "verify", "font", "header", "instagram", "twitter", "telegram"})
            if (u.items.containsKey(k)) o.add(k, u.items.get(k));
        return o;
    }

    /** Sets a forum profile item, charging its price ("unit-amount", as the app parses it): "L-n" lilium from the balance, any other unit ("S-n") a score the user must have. */
    private JsonElement setProfileData(User u, String type, String val) {
        String price = "0";
        for (JsonElement e : s.seed.list("forumPrices"))
            if (Json.s(e.getAsJsonObject(), "name").contains(type)) price = Json.s(e.getAsJsonObject(), "value");
        int n;
        try {
            n = Integer.parseInt(price.substring(price.indexOf('-') + 1));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (price.startsWith("L-")) {
            if (u.golden < n) return Json.o("success", false, "text", "لیلیوم کافی نداری", "message", "");
            u.golden -= n;
        } else if (f.overall(u) < n) {
            return Json.o("success", false, "text", "امتیاز کافی نداری", "message", "");
        }
        JsonObject item = Json.o("id", u.items.size() + u.uploadedAvatars.size() + 1, "status", 1, "val", val, "type", type);
        switch (type) {
            case "profilePic":
                u.uploadedAvatars.add(item);
                u.profilePic = val;
                break;
            case "background":
                u.background = val;
                break;
            default:
                u.items.put(type, item);
        }
        return Json.o("success", true, "text", "", "message", "");
    }

    // ---------------------------------------------------------------- hobbies (media items)

    /** Seed categories of one type, with bought set from this user's purchases. */
    private JsonObject categories(String type, User u) {
        JsonObject group = s.seed.obj("hobbyCategories");
        JsonObject g = group.has(type) && group.get(type).isJsonObject() ? group.getAsJsonObject(type) : new JsonObject();
        JsonArray list = Json.arr(g, "list");
        for (JsonElement e : list) {
            JsonObject cat = e.getAsJsonObject();
            cat.addProperty("bought", u != null && u.bought.contains(Json.i(cat, "id")) ? 1 : 0);
        }
        // video/descc only where the seed gives them: for video and podcast the app parses "data" as
        // DR1.Data, whose "video" is a list of items.
        JsonObject data = Json.o("version", version(type, g), "list", list);
        if (g.has("video")) data.add("video", g.get("video"));
        if (g.has("descc")) data.add("descc", g.get("descc"));
        return data;
    }

    private String version(String type, JsonObject group) {
        if (!Json.s(group, "version").isEmpty()) return Json.s(group, "version");
        return Json.s(s.seed.obj("contentVersions"), type);
    }

    private JsonObject category(int id) {
        for (Map.Entry<String, JsonElement> g : s.seed.obj("hobbyCategories").entrySet()) {
            if (!g.getValue().isJsonObject()) continue;
            for (JsonElement e : Json.arr(g.getValue().getAsJsonObject(), "list"))
                if (Json.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A seed media item as this user sees it: bookmark, likes, comments, bought. */
    private JsonObject item(JsonObject it, User u) {
        int id = Json.i(it, "id");
        it.addProperty("bookmark", f.itemBookmarked(u, id) ? 1 : 0);
        it.addProperty("cLike", f.itemLikeCount(id));
        it.addProperty("cComments", f.commentCount("hobbies", id));
        it.addProperty("bought", u != null && (u.bought.contains(Json.i(it, "cat")) || u.bought.contains(id)) ? 1 : 0);
        return it;
    }

    private List<JsonObject> items(String type, int cat, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.list("hobbies")) {
            JsonObject it = e.getAsJsonObject();
            if ((type.isEmpty() || type.equals(Json.s(it, "type"))) && (cat == 0 || cat == Json.i(it, "cat"))) out.add(item(it, u));
        }
        return out;
    }

    private JsonElement hobbies(Call c) {
        JsonObject b = c.body();
        User v = c.user;
        switch (c.seg.get(1)) {
            case "getCat":
                return Json.o("data", categories(c.sub(0), v));
            case "getHobbies3":
            case "getHobbiesData": {
                String type = Json.s(b, "type");
                int cat = Json.i(b, "cat");
                JsonObject catObj = cat == 0 ? null : category(cat);
                JsonObject group = s.seed.obj("hobbyCategories");
                JsonObject g = group.has(type) && group.get(type).isJsonObject() ? group.getAsJsonObject(type) : new JsonObject();
                return Json.o("data", Json.o("version", version(type, g), "video", Json.s(catObj, "video"), "descc", Json.s(catObj, "descc"),
                        "time", Json.s(catObj, "time"), "list", Json.a(items(type, cat, v))));
            }
            case "getHobbiesItem": {
                JsonObject it = s.seed.byId("hobbies", Json.i(b, "idP"));
                JsonArray list = new JsonArray();
                if (it != null) list.add(item(it, v));
                return Json.o("success", it != null, "item", list);
            }
            case "buy": {
                // Buying a package spends lilium; the balance only grows when test code sets it.
                User u = c.u();
                int id = Json.i(b, "id");
                JsonObject cat = category(id);
                int price = cat == null ? 0 : Json.i(cat, "price");
                if (u.bought.contains(id)) return Json.o("success", true, "message", "");
                if (cat == null || u.golden < price) return Json.o("success", false, "message", "لیلیوم کافی نداری");
                u.golden -= price;
                u.bought.add(id);
                return Json.o("success", true, "message", "");
            }
            case "checkValid":
                return Json.o("bought", c.u().bought.contains(Json.i(b, "cat")) ? 1 : 0);
            case "getComments":
            case "getCommentsV2":
                return comments(c, "hobbies");
            case "getHobbiesComment":
                return Json.o("success", true, "list", f.categoryComments(Json.i(b, "cat"), c.subInt(0), v));
            case "sendComments":
                return Json.o("success", f.addComment(c.u(), "hobbies", b) != null);
            case "sendReply":
                return Json.o("success", f.addReply(c.u(), b) != null);
            case "getReply":
                return Json.o("success", true, "list", f.replyList(Json.i(b, "idC"), v));
            case "selectCommentAnswer":
                return Json.o("success", f.selectAnswer(c.u(), Json.i(b, "idP"), Json.i(b, "idC")));
            case "getReportReason":
                return Json.o("list", s.seed.list("reportReasons"));
            case "setBookmark":
                return Json.o("success", f.bookmarkItem(c.u(), Json.i(b, "idP")));
            case "sendLikeP":
            case "sendLikeM":
                return Json.o("success", f.likeItem(c.u(), Json.i(b, "idP"), c.seg.get(1).endsWith("P")));
            case "sharePost":
                c.u();
                f.itemShares.merge(Json.i(b, "idP"), 1, Integer::sum);
                return Json.o("success", true);
            case "syncHobbies":
                return syncHobbies(c);
            default:
                return null;
        }
    }

    /** POST {type, data: {<type>: [HobbiesItem]}} keeps the user's saved items; GET gives them back as full items. */
    private JsonElement syncHobbies(Call c) {
        User u = c.u();
        if (c.post()) {
            String type = Json.s(c.body(), "type");
            JsonObject data = c.body().has("data") && c.body().get("data").isJsonObject() ? c.body().getAsJsonObject("data") : new JsonObject();
            u.sync.put("hobbies/" + type, Json.arr(data, type));
            return Json.o("success", true);
        }
        JsonObject data = new JsonObject();
        for (String type : HOBBY_TYPES) {
            JsonArray out = new JsonArray();
            JsonElement saved = u.sync.get("hobbies/" + type);
            if (saved != null) {
                for (JsonElement e : saved.getAsJsonArray()) {
                    JsonObject h = e.getAsJsonObject();
                    JsonObject it = s.seed.byId("hobbies", Json.i(h, "id"));
                    if (it == null) it = Json.o("id", Json.i(h, "id"), "type", Json.s(h, "type"), "cat", Json.i(h, "cat"));
                    item(it, u);
                    it.addProperty("bookmark", Json.i(h, "bookmark"));
                    out.add(it);
                }
            }
            data.add(type, out);
        }
        return Json.o("success", true, "data", data);
    }

    // ---------------------------------------------------------------- help (consultation)

    private JsonObject doctorOf(int topic) {
        JsonObject d = s.seed.obj("doctors");
        JsonObject t = d.has(String.valueOf(topic)) ? d.getAsJsonObject(String.valueOf(topic)) : new JsonObject();
        JsonObject doc = t.has("doctor") ? t.getAsJsonObject("doctor") : new JsonObject();
        for (String k : new String[]{"id", "name", "description", "time", "image"}) if (!doc.has(k)) doc.addProperty(k, k.equals("id") ? "0" : "");
        List<Integer> rates = doctorRates.get(Json.s(doc, "id"));
        if (rates != null && !rates.isEmpty())
            doc.addProperty("rate", (int) Math.round(rates.stream().mapToInt(Integer::intValue).average().orElse(0)));
        return doc;
    }

    private JsonObject ticketItem(JsonObject t) {
        JsonArray msgs = t.getAsJsonArray("messages");
        JsonObject first = msgs.size() > 0 ? msgs.get(0).getAsJsonObject() : new JsonObject();
        return Json.o("id", Json.i(t, "id"), "listID", Json.i(t, "listID"), "title", Json.s(t, "title"), "text", Json.s(first, "text"),
                "subList_name", Json.s(t, "subList_name"), "date", Json.s(t, "date"), "status", Json.i(t, "status"));
    }

    private JsonObject thread(int id, User u) {
        seedThreads(u);
        JsonObject t = tickets.get(id);
        return t != null && Json.i(t, "owner") == u.id ? t : null;
    }

    /** The seed's consultation threads (with the doctor's messages), made the user's own before her first look at her threads. */
    private void seedThreads(User u) {
        if (!seededThreads.add(u.id)) return;
        JsonObject d = s.seed.obj("doctors");
        for (JsonElement e : s.seed.list("consultations")) {
            JsonObject c = e.getAsJsonObject();
            int topic = Json.i(c, "listID"), sub = Json.i(c, "subList");
            JsonObject t = d.has(String.valueOf(topic)) ? d.getAsJsonObject(String.valueOf(topic)) : new JsonObject();
            JsonObject subTopic = null;
            for (JsonElement x : Json.arr(t, "list")) if (Json.i(x.getAsJsonObject(), "id") == sub) subTopic = x.getAsJsonObject();
            JsonArray msgs = new JsonArray();
            for (JsonElement m : Json.arr(c, "messages"))
                msgs.add(Json.o("id", nextMessage++, "isUser", Json.i(m.getAsJsonObject(), "isUser"), "text", Json.s(m.getAsJsonObject(), "text"),
                        "timestamp", Dates.gregorianNow(), "duration", ""));
            int id = nextTicket++;
            tickets.put(id, Json.o("id", id, "owner", u.id, "listID", topic, "subList", sub, "doctorID", Json.i(doctorOf(topic), "id"),
                    "subList_name", Json.s(subTopic, "text"), "title", Json.s(c, "title"), "img", "",
                    "date", Dates.gregorianToday(), "status", Json.i(c, "status"), "messages", msgs));
        }
    }

    private JsonElement help(Call c) {
        JsonObject b = c.body();
        switch (c.seg.get(1)) {
            case "getAds":
                // The consultation promo is an ad: none here.
                return Json.o("status", 0, "type", 0, "text", "", "code", "");
            case "uploadPic":
                return upload(c);
            case "getSubList": {
                int topic = c.subInt(0);
                JsonObject d = s.seed.obj("doctors");
                JsonObject t = d.has(String.valueOf(topic)) ? d.getAsJsonObject(String.valueOf(topic)) : new JsonObject();
                return Json.o("doctor", doctorOf(topic), "list", Json.arr(t, "list"));
            }
            case "checkPrice":
                return Json.o("success", true, "status", s.seed.num("consultationPriceCheck"));
            case "newHelpV3": {
                User u = c.u();
                seedThreads(u);
                int topic = Json.i(b, "listID"), sub = Json.i(b, "subList");
                JsonObject d = s.seed.obj("doctors");
                JsonObject t = d.has(String.valueOf(topic)) ? d.getAsJsonObject(String.valueOf(topic)) : new JsonObject();
                JsonObject subTopic = null;
                for (JsonElement e : Json.arr(t, "list")) if (Json.i(e.getAsJsonObject(), "id") == sub) subTopic = e.getAsJsonObject();
                int price = subTopic == null ? 0 : Json.i(subTopic, "price");
                if (u.golden < price) return Json.o("success", false, "message", "لیلیوم کافی نداری");
                u.golden -= price;
                int id = nextTicket++;
                JsonArray msgs = new JsonArray();
                msgs.add(Json.o("id", nextMessage++, "isUser", 1, "text", Json.s(b, "text"), "timestamp", Dates.gregorianNow(), "duration", Json.s(b, "duration")));
                tickets.put(id, Json.o("id", id, "owner", u.id, "listID", topic, "subList", sub, "doctorID", Json.i(b, "doctorID"),
                        "subList_name", Json.s(subTopic, "text"), "title", Json.s(b, "title"), "img", Json.s(b, "img"),
                        "date", Dates.gregorianToday(), "status", 0, "messages", msgs));
                return Json.o("success", true, "message", "", "id", id);
            }
            case "getListHelp": {
                User u = c.u();
                seedThreads(u);
                JsonArray list = new JsonArray();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject t : tickets.values()) if (Json.i(t, "owner") == u.id) mine.add(0, t);
                for (JsonObject t : mine) list.add(ticketItem(t));
                return Json.o("list", list);
            }
            case "getHelpRecord":
            case "insertText": {
                JsonObject t = thread(Json.i(b, "sessionID"), c.u());
                if (t == null) return Json.o("success", false, "list", new JsonArray());
                boolean ok = true;
                if (c.seg.get(1).equals("insertText")) {
                    ok = Json.i(t, "status") != -1 && !Json.s(b, "text").isEmpty();
                    if (ok) {
                        t.getAsJsonArray("messages").add(Json.o("id", nextMessage++, "isUser", 1, "text", Json.s(b, "text"),
                                "timestamp", Dates.gregorianNow(), "duration", Json.s(b, "duration")));
                        t.addProperty("status", 0);
                    }
                }
                return Json.o("success", ok, "doctor", doctorOf(Json.i(t, "listID")), "list", t.getAsJsonArray("messages").deepCopy());
            }
            case "endSession": {
                JsonObject t = thread(Json.i(b, "sessionID"), c.u());
                if (t == null) return Json.o("success", false);
                t.addProperty("status", -1);
                return Json.o("success", true);
            }
            case "doctorRate": {
                c.u();
                int rate = Json.i(b, "rate");
                if (rate < 1 || rate > 5) return Json.o("success", false);
                doctorRates.computeIfAbsent(Json.s(b, "doctorID"), k -> new ArrayList<>()).add(rate);
                return Json.o("success", true);
            }
            case "getFormQuestion": {
                User u = c.u();
                int form = c.subInt(0);
                JsonObject q = s.seed.obj("questionnaires");
                JsonArray list = Json.arr(q, String.valueOf(form));
                for (JsonElement e : list) {
                    JsonObject item = e.getAsJsonObject();
                    for (JsonObject a : u.formAnswers)
                        if (Json.i(a, "formID") == form && Json.i(a, "questionID") == Json.i(item, "id")) item.addProperty("answer", Json.s(a, "answer"));
                    if (!item.has("answer")) item.addProperty("answer", "");
                }
                return Json.o("list", list);
            }
            case "addToForm": {
                User u = c.u();
                int form = Json.i(b, "formID");
                for (JsonElement e : Json.arr(b, "list")) {
                    JsonObject a = e.getAsJsonObject();
                    u.formAnswers.removeIf(x -> Json.i(x, "formID") == form && Json.i(x, "questionID") == Json.i(a, "questionID"));
                    u.formAnswers.add(Json.o("formID", form, "questionID", Json.i(a, "questionID"), "answer", Json.s(a, "answer")));
                }
                return Json.o("success", true, "message", "پاسخ‌هات ثبت شد ");
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- shop

    private JsonElement shop(Call c) {
        JsonObject b = c.body();
        switch (c.seg.get(1)) {
            case "get":
                return Json.o("list", s.seed.list("shopItems"));
            case "buy": {
                // Opens no payment: the order stays unpaid, and the payment page given is one of this
                // server's own that says so.
                User u = c.u();
                u.orders.add(Json.o("id", Json.i(b, "id"), "offCode", Json.s(b, "offCode"), "paid", false));
                String page = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>پرداخت</title></head><body>"
                        + "<h3>پرداخت در این نسخه ممکن نیست</h3><p>سفارش " + u.orders.size() + " (بسته " + Json.i(b, "id")
                        + ") ثبت شد و پرداخت نشده ماند: هیچ پولی گرفته نشد و چیزی خریده نشد.</p></body></html>";
                String url = "http://127.0.0.1:" + s.port() + s.storeUpload(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return Json.o("success", false, "message", "درگاه پرداخت در دسترس نیست", "url", url);
            }
            case "offCode": {
                User u = c.u();
                String code = Json.s(b, "code").trim();
                for (JsonElement e : s.seed.list("offCodes")) {
                    JsonObject o = e.getAsJsonObject();
                    if (Json.s(o, "code").equals(code)) {
                        if (u.usedOffCodes.contains(code)) return Json.o("success", false, "status", -2, "value", 0);
                        return Json.o("success", true, "status", 1, "value", Json.i(o, "value"));
                    }
                }
                return Json.o("success", false, "status", 0, "value", 0);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- pregnancy tools, reminders, articles

    private JsonElement pregnancy(Call c) {
        JsonObject b = c.body();
        switch (c.seg.get(1)) {
            case "saveRoute":
                c.u().routes.add(b);
                return Json.o("success", true);
            case "weeklyImg":
                return Json.o("list", s.seed.listIn("weeklyPictures", Json.s(b, "type")));
            case "childName":
            case "suggest_childName": {
                boolean suggest = c.seg.get(1).startsWith("suggest");
                String type = Json.s(b, "type");
                List<String> letters = new ArrayList<>();
                if (suggest) {
                    for (String k : new String[]{"word1", "word2", "word3", "word4"}) if (!Json.s(b, k).isEmpty()) letters.add(Json.s(b, k));
                } else if (!Json.s(b, "name").isEmpty()) {
                    letters.add(Json.s(b, "name"));
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : s.seed.list("babyNames")) {
                    JsonObject n = e.getAsJsonObject();
                    if (!type.isEmpty() && !type.equals("all") && !type.equals(Json.s(n, "type"))) continue;
                    String name = Json.s(n, "name");
                    if (letters.isEmpty() || letters.stream().anyMatch(name::startsWith)) found.add(n);
                }
                int page = c.subInt(0), size = 20;
                List<JsonObject> shown = page * size >= found.size() ? new ArrayList<>() : found.subList(page * size, Math.min(found.size(), page * size + size));
                return Json.o("list", Json.a(shown));
            }
            default:
                return null;
        }
    }

    private JsonElement reminder(Call c) {
        if (!c.seg.get(1).equals("getReminder")) return null;
        return Json.o("success", true, "data", Json.o("version", reminderVersion(), "general", s.seed.list("generalReminders"), "costume", new JsonArray()));
    }

    private String reminderVersion() {
        return s.seed.str("reminderVersion", Json.s(s.seed.obj("contentVersions"), "reminder"));
    }

    private JsonElement articles(Call c) {
        if (!c.seg.get(1).equals("relArticle")) return null;
        JsonObject a = s.seed.byId("articles", Json.i(c.body(), "id"));
        return a == null ? Json.o("success", true) : Json.o("success", true, "text", Json.s(a, "text"), "link", Json.s(a, "link"));
    }
}
