package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test access to the local server's forum state: posts by another member, and what the app sent. */
public class ForumPeek {

    /** A post by another member (a new user named name), accepted; a poll when options are given. */
    public static int postByOther(Server s, String name, int catId, String title, String question, String... poll) {
        synchronized (s) {
            Server.User u = s.newUser();
            u.name = name;
            JsonObject req = Server.Json.o("title", title, "question", question, "catId", catId, "anonymous", 0);
            if (poll.length > 0) {
                JsonArray values = new JsonArray();
                for (String p : poll) values.add(p);
                req.add("poll_values", values);
                req.addProperty("poll_text", title);
            }
            return s.forum.savePost(u, req, false).idP;
        }
    }

    /** A post, accepted, by the app's user (known by her token). */
    public static synchronized int postBy(Server s, String token, int catId, String title, String question) {
        return s.forum.savePost(s.tokens.get(token), Server.Json.o("title", title, "question", question, "catId", catId, "anonymous", 0), false).idP;
    }

    /** A post as the app's user sees it (postItem JSON), or null when gone. */
    public static synchronized JsonObject post(Server s, int idP, String token) {
        Forum.Post p = s.forum.post(idP);
        return p == null ? null : s.forum.postItem(p, s.tokens.get(token));
    }

    /** Titles of all posts (deleted left out), in the order made. */
    public static List<String> titles(Server s) {
        List<String> out = new ArrayList<>();
        for (Forum.Post p : s.forum.posts.values()) if (!p.deleted) out.add(p.title);
        return out;
    }

    public static List<JsonObject> reports(Server s) {
        return s.forum.reports;
    }

    /** Texts of the live comments and replies under post idP, comments as "c:text", replies as "r:text". */
    public static List<String> comments(Server s, int idP) {
        List<String> out = new ArrayList<>();
        for (Forum.Comment c : s.forum.comments.values()) {
            if (c.idP != idP || !c.ctrl.equals("forum")) continue;
            if (c.deleted) continue;
            out.add("c:" + c.text);
            for (Forum.Reply r : c.replies) if (!r.deleted) out.add("r:" + r.text);
        }
        return out;
    }

    /** The user's forum profile card (infoUser: name, bio, profilePic, ...) as the server keeps it. */
    public static synchronized JsonObject profile(Server s, String token) {
        return s.forum.infoUser(s.tokens.get(token));
    }

    public static int golden(Server s, String token) {
        return s.tokens.get(token).golden;
    }

    public static String name(Server s, String token) {
        return s.tokens.get(token).name;
    }

    /** Another member (a new user named name) likes post idP and comments on it. */
    public static synchronized void likeAndComment(Server s, String name, int idP, String comment) {
        Server.User u = s.newUser();
        u.name = name;
        s.forum.likePost(u, idP, true);
        s.forum.addComment(u, "forum", Server.Json.o("idP", String.valueOf(idP), "text", comment, "anonymous", 0));
    }

    /** The user's questionnaire answers as the server keeps them, "questionID=answer". */
    public static synchronized List<String> formAnswers(Server s, String token) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : s.tokens.get(token).formAnswers) out.add(a.get("questionID").getAsInt() + "=" + a.get("answer").getAsString());
        return out;
    }

    /** The states of the user's consultation threads, newest first (1 answered, 0 waiting, -1 closed), as help/getListHelp gives them. */
    public static List<Integer> ticketStatuses(Server s, String token) throws Exception {
        List<Integer> out = new ArrayList<>();
        for (com.google.gson.JsonElement t : call(s, token, "help/getListHelp", null).getAsJsonArray("list"))
            out.add(t.getAsJsonObject().get("status").getAsInt());
        return out;
    }

    /** The rate of the topic's doctor as help/getSubList gives it (the average of the rates sent). */
    public static int doctorRate(Server s, String token, int topic) throws Exception {
        return call(s, token, "help/getSubList/" + topic, null).getAsJsonObject("doctor").get("rate").getAsInt();
    }

    /** The texts of the messages in the user's consultation threads, as help/getListHelp and help/getHelpRecord give them. */
    public static List<String> ticketMessages(Server s, String token) throws Exception {
        List<String> out = new ArrayList<>();
        JsonArray list = call(s, token, "help/getListHelp", null).getAsJsonArray("list");
        for (int i = list.size() - 1; i >= 0; i--) {
            int id = list.get(i).getAsJsonObject().get("id").getAsInt();
            for (com.google.gson.JsonElement m : call(s, token, "help/getHelpRecord", "{\"sessionID\":" + id + "}").getAsJsonArray("list"))
                out.add(m.getAsJsonObject().get("text").getAsString());
        }
        return out;
    }

    /** A consultation thread of the user (known by her token): her question on that sub-topic, as help/newHelpV3 opens it, then the doctor's answer. */
    public static int thread(Server s, String token, int topic, int sub, String title, String question, String answer) throws Exception {
        int id = call(s, token, "help/newHelpV3", Server.Json.o("listID", topic, "subList", sub, "title", title, "text", question, "duration", "").toString()).get("id").getAsInt();
        synchronized (s) {
            JsonObject t = s.api.tickets.get(id);
            t.getAsJsonArray("messages").add(Server.Json.o("id", 1000 + id, "isUser", 0, "text", answer, "timestamp", Dates.gregorianNow(), "duration", ""));
            t.addProperty("status", 1);
        }
        return id;
    }

    static JsonObject call(Server s, String token, String path, String body) throws Exception {
        java.net.http.HttpRequest.Builder b = java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://127.0.0.1:" + s.port() + "/" + path))
                .header("Authorization", "Bearer " + token);
        b = body == null ? b.GET() : b.header("Content-Type", "application/json").POST(java.net.http.HttpRequest.BodyPublishers.ofString(body));
        return com.google.gson.JsonParser.parseString(java.net.http.HttpClient.newHttpClient().send(b.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }
}
