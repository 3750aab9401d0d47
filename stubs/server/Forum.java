/*
 * A small local replacement of the app's backend, for the start command and tests: the forum
 * ("talar") and the comments under media items. Posts, comments, replies, likes, bookmarks, polls,
 * reports and the per-user event feed live in memory for the run; every list is built from them
 * for the asking user (isSelf, setLike, isBookmark, setComment are computed here).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.Server.Json;
import server.Server.User;

final class Forum {

    static final int PAGE = 10;
    static final String ANONYMOUS = "کاربر ناشناس";

    static final class Post {
        int idP, ownerId, catId, anonymous, rePost, cShow;
        int status = 1;
        String title = "", question = "", pic = "", timestamp;
        long created, order;
        List<String> hashtags = new ArrayList<>();
        String pollText;
        List<JsonObject> pollValues;
        final Map<Integer, Integer> votes = new HashMap<>();
        final Set<Integer> likes = new HashSet<>();
        final Set<Integer> bookmarks = new HashSet<>();
        boolean deleted;
    }

    /** A comment under a forum post (ctrl "forum") or under a media item (ctrl "hobbies"). */
    static final class Comment {
        int idC, idP, ownerId, cat, anonymous;
        String ctrl, text, timestamp;
        boolean answered, deleted;
        final Set<Integer> likes = new HashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        int id, idC, idP, ownerId, userIdAnswer, anonymous;
        String text, timestamp;
        boolean answered, deleted;
        final Set<Integer> likes = new HashSet<>();
    }

    private final Server s;
    private int nextPost = 1, nextComment = 1, nextReply = 1, nextEvent = 1;
    private long clock;
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new HashMap<>();
    final Map<Integer, List<JsonObject>> events = new HashMap<>();
    final Map<Integer, Integer> unseenEvents = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** Media items: likes, bookmarks and shares by item id. */
    final Map<Integer, Set<Integer>> itemLikes = new HashMap<>();
    final Map<Integer, Set<Integer>> itemBookmarks = new HashMap<>();
    final Map<Integer, Integer> itemShares = new HashMap<>();

    Forum(Server s) {
        this.s = s;
    }

    // ---------------------------------------------------------------- people

    JsonObject ownerInfo(User u, boolean anonymous) {
        if (u == null || anonymous)
            return Json.o("name", ANONYMOUS, "profilePic", "0", "font", "", "background", "", "regDate", "",
                    "overall", 0, "verify", 0, "checker", 0, "isAdmin", 0, "socialAvatar", 0);
        return Json.o("name", u.name, "profilePic", u.profilePic, "font", u.font, "background", u.background,
                "regDate", u.regDate, "overall", overall(u), "verify", accepted(u, "verify") ? 1 : 0,
                "checker", 0, "isAdmin", 0, "socialAvatar", 0);
    }

    /** Activity score: 3 a post, 1 a comment or reply, 1 a like received. */
    int overall(User u) {
        int score = 0;
        for (Post p : posts.values()) if (!p.deleted && p.ownerId == u.id) score += 3 + p.likes.size();
        for (Comment c : comments.values()) if (!c.deleted && c.ownerId == u.id) score += 1 + c.likes.size();
        for (Reply r : replies.values()) if (!r.deleted && r.ownerId == u.id) score += 1 + r.likes.size();
        return score;
    }

    int postCount(User u) {
        return (int) posts.values().stream().filter(p -> !p.deleted && p.ownerId == u.id).count();
    }

    private static boolean accepted(User u, String type) {
        JsonObject item = u.items.get(type);
        return item != null && Json.i(item, "status") == 1;
    }

    private static String itemVal(User u, String type) {
        JsonObject item = u.items.get(type);
        return item == null ? "" : Json.s(item, "val");
    }

    /** infoUser: the profile card of user u. */
    JsonObject infoUser(User u) {
        int overall = overall(u);
        // set in the forum profile, else what the app synced of the user, else single
        String marital = !u.marital.isEmpty() ? u.marital : Json.s(u.profile, "marital_status").isEmpty() ? "single" : Json.s(u.profile, "marital_status");
        return Json.o("name", u.name, "marital_status", marital, "birthday", u.birthday, "bio", itemVal(u, "bio"),
                "overall", overall, "header", itemVal(u, "header"), "profilePic", u.profilePic, "regDate", u.regDate,
                "instagram", itemVal(u, "instagram"), "twitter", itemVal(u, "twitter"), "telegram", itemVal(u, "telegram"),
                "stars", Math.min(5, overall / 20), "cFollower", 0, "cPost", postCount(u),
                "verify", accepted(u, "verify") ? 1 : 0, "checker", 0, "socialAvatar", 0);
    }

    JsonObject searchUser(User u) {
        JsonObject o = infoUser(u);
        o.addProperty("userID", u.id);
        o.addProperty("ownerId", u.id);
        o.addProperty("font", u.font);
        o.addProperty("background", u.background);
        o.addProperty("isAdmin", 0);
        return o;
    }

    // ---------------------------------------------------------------- events

    /** Adds an event to owner's feed about actor's action (no event for one's own actions). */
    void event(int ownerId, User actor, String type, int idP, int idC, String title, String text, int anonymous) {
        if (actor != null && actor.id == ownerId) return;
        JsonObject e = Json.o("id", nextEvent++, "type", type, "title", title, "text", text == null ? "" : text,
                "idP", idP, "idC", idC, "_members", actor == null ? 0 : actor.id, "anonymous", anonymous,
                "timestamp", Dates.forumNow(), "status", 1, "ownerInfoReply", ownerInfo(actor, false),
                "ownerInfo", ownerInfo(actor, false));
        events.computeIfAbsent(ownerId, k -> new ArrayList<>()).add(0, e);
        unseenEvents.merge(ownerId, 1, Integer::sum);
    }

    JsonArray eventPage(User u, int page, String filter) {
        unseenEvents.put(u.id, 0);
        List<JsonObject> list = events.getOrDefault(u.id, new ArrayList<>()).stream().filter(e -> {
            String t = Json.s(e, "type");
            boolean message = t.equals("comment") || t.equals("reply") || t.startsWith("del");
            return filter.equals("message") ? message : !filter.equals("like") || t.toLowerCase().startsWith("like");
        }).collect(Collectors.toList());
        return Json.a(page(list, page));
    }

    // ---------------------------------------------------------------- posts

    JsonObject postItem(Post p, User v) {
        User owner = s.users.get(p.ownerId);
        boolean self = v != null && v.id == p.ownerId;
        boolean hidden = p.anonymous == 1 && !self;
        JsonObject o = Json.o("idP", p.idP, "title", p.title, "question", p.question,
                "cat", catText(p.catId), "catId", p.catId, "cLike", p.likes.size(),
                "cComments", (int) comments.values().stream().filter(c -> !c.deleted && c.ctrl.equals("forum") && c.idP == p.idP).count(),
                "cShow", p.cShow, "setLike", v != null && p.likes.contains(v.id),
                "setComment", v != null && comments.values().stream().anyMatch(c -> !c.deleted && c.ctrl.equals("forum") && c.idP == p.idP && c.ownerId == v.id),
                "isBookmark", v != null && p.bookmarks.contains(v.id), "isSelf", self, "isAdmin", false,
                "answered", comments.values().stream().anyMatch(c -> !c.deleted && c.ctrl.equals("forum") && c.idP == p.idP && c.answered) ? 1 : 0,
                "status", p.status, "pin", 0, "rePost", p.rePost, "pic", p.pic, "action", "", "txtAction", "",
                "anonymous", p.anonymous, "ownerId", hidden ? 0 : p.ownerId, "ownerInfo", ownerInfo(owner, hidden),
                "timestamp", p.timestamp, "type", "post");
        if (p.pollValues != null) {
            o.addProperty("poll_text", p.pollText);
            o.add("poll", poll(p, v));
        }
        return o;
    }

    JsonObject poll(Post p, User v) {
        int voters = p.votes.size();
        JsonArray values = new JsonArray();
        Integer mine = v == null ? null : p.votes.get(v.id);
        for (JsonObject opt : p.pollValues) {
            int id = Json.i(opt, "id");
            int count = (int) p.votes.values().stream().filter(x -> x == id).count();
            values.add(Json.o("id", id, "count", count, "val", Json.s(opt, "val"),
                    "percent", voters == 0 ? 0f : 100f * count / voters, "selected", mine != null && mine == id ? 1 : 0));
        }
        return Json.o("text", p.pollText, "voters", voters, "setPoll", mine != null, "values", values);
    }

    String catText(int catId) {
        JsonObject c = s.seed.byId("forumCategories", catId);
        return c == null ? "" : Json.s(c, "text");
    }

    Post post(int idP) {
        Post p = posts.get(idP);
        return p == null || p.deleted ? null : p;
    }

    private List<Post> visible(Predicate<Post> filter) {
        return posts.values().stream().filter(p -> !p.deleted && p.status == 1).filter(filter).collect(Collectors.toList());
    }

    private int score(Post p) {
        return p.likes.size() + (int) comments.values().stream().filter(c -> !c.deleted && c.ctrl.equals("forum") && c.idP == p.idP).count();
    }

    /** getList/getListV2: jiz = all-time top, hot = this week's top, day = today's top, hom = newest. */
    JsonArray list(String kind, int catId, int page, User v) {
        long now = System.currentTimeMillis();
        Predicate<Post> inCat = p -> catId == 0 || p.catId == catId;
        List<Post> list;
        Comparator<Post> newest = Comparator.comparingLong((Post p) -> p.order).reversed();
        Comparator<Post> top = Comparator.comparingInt(this::score).reversed().thenComparing(newest);
        switch (kind) {
            case "jiz":
                list = visible(inCat);
                list.sort(top);
                break;
            case "hot":
                list = visible(inCat.and(p -> now - p.created < 7L * 24 * 3600 * 1000));
                list.sort(top);
                break;
            case "day":
                list = visible(inCat.and(p -> now - p.created < 24L * 3600 * 1000));
                list.sort(top);
                break;
            default:
                list = visible(inCat);
                list.sort(newest);
        }
        List<Post> shown = page(list, page);
        shown.forEach(p -> p.cShow++);
        return Json.a(shown.stream().map(p -> postItem(p, v)).collect(Collectors.toList()));
    }

    JsonArray ownPosts(User u, int page) {
        List<Post> list = posts.values().stream().filter(p -> !p.deleted && p.ownerId == u.id)
                .sorted(Comparator.comparingLong((Post p) -> p.order).reversed()).collect(Collectors.toList());
        return Json.a(page(list, page).stream().map(p -> postItem(p, u)).collect(Collectors.toList()));
    }

    JsonArray bookmarks(User u, int page) {
        List<Post> list = visible(p -> p.bookmarks.contains(u.id));
        list.sort(Comparator.comparingLong((Post p) -> p.order).reversed());
        return Json.a(page(list, page).stream().map(p -> postItem(p, u)).collect(Collectors.toList()));
    }

    /** Another user's posts as that user's profile shows them (no paging; anonymous ones left out). */
    JsonArray profilePosts(int userId, User v) {
        List<Post> list = visible(p -> p.ownerId == userId && (p.anonymous == 0 || (v != null && v.id == userId)));
        list.sort(Comparator.comparingLong((Post p) -> p.order).reversed());
        return Json.a(list.stream().map(p -> postItem(p, v)).collect(Collectors.toList()));
    }

    JsonArray categories() {
        JsonArray cats = s.seed.list("forumCategories");
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            int id = Json.i(c, "id");
            c.addProperty("count", visible(p -> p.catId == id).size());
        }
        return cats;
    }

    /** sendPostV3 / editPost (edit keeps the poll). */
    Post savePost(User u, JsonObject req, boolean edit) {
        Post p;
        if (edit) {
            p = post(Json.i(req, "idP"));
            if (p == null || p.ownerId != u.id) return null;
        } else {
            p = new Post();
            p.idP = nextPost++;
            p.ownerId = u.id;
            p.created = System.currentTimeMillis();
            p.order = ++clock;
            p.timestamp = Dates.forumNow();
            posts.put(p.idP, p);
            JsonArray values = Json.arr(req, "poll_values");
            if (values.size() > 0) {
                p.pollText = Json.s(req, "poll_text");
                p.pollValues = new ArrayList<>();
                int id = 1;
                for (JsonElement val : values) p.pollValues.add(Json.o("id", id++, "val", val.getAsString()));
            }
        }
        p.title = Json.s(req, "title");
        p.question = Json.s(req, "question");
        p.catId = Json.i(req, "catId");
        p.anonymous = Json.i(req, "anonymous");
        p.hashtags = hashtags(req);
        return p;
    }

    static List<String> hashtags(JsonObject req) {
        List<String> tags = new ArrayList<>();
        for (JsonElement e : Json.arr(req, "hashtagList"))
            if (e.isJsonObject()) tags.add(Json.s(e.getAsJsonObject(), "keyWord").replace("#", "").trim());
        return tags;
    }

    boolean deletePost(User u, int idP) {
        Post p = post(idP);
        if (p == null || p.ownerId != u.id) return false;
        p.deleted = true;
        return true;
    }

    /** Moves an own accepted post back to the top of the newest list, once. */
    boolean rePost(User u, int idP) {
        Post p = post(idP);
        if (p == null || p.ownerId != u.id || p.status != 1 || p.rePost == 1) return false;
        p.rePost = 1;
        p.order = ++clock;
        return true;
    }

    boolean likePost(User u, int idP, boolean like) {
        Post p = post(idP);
        if (p == null) return false;
        boolean changed = like ? p.likes.add(u.id) : p.likes.remove(u.id);
        if (changed) event(p.ownerId, u, like ? "like" : "LikeM", p.idP, 0, p.title, "", 0);
        return changed;
    }

    /** Toggles the bookmark; true when the post is now bookmarked. */
    boolean bookmarkPost(User u, int idP) {
        Post p = post(idP);
        if (p == null) return false;
        if (p.bookmarks.remove(u.id)) return false;
        p.bookmarks.add(u.id);
        return true;
    }

    /** setPoll: one vote per user; a second vote moves it. */
    JsonObject vote(User u, int idP, int pollID) {
        Post p = post(idP);
        if (p == null || p.pollValues == null || p.pollValues.stream().noneMatch(o -> Json.i(o, "id") == pollID))
            return Json.o("success", false, "poll", p == null || p.pollValues == null ? null : poll(p, u));
        p.votes.put(u.id, pollID);
        return Json.o("success", true, "poll", poll(p, u));
    }

    JsonArray search(String type, String keyWord, int page, User v) {
        String k = keyWord.replace("#", "").trim();
        if (type.equals("user")) {
            List<User> found = s.users.values().stream().filter(x -> !x.name.isEmpty() && x.name.contains(k))
                    .sorted(Comparator.comparingInt(x -> x.id)).collect(Collectors.toList());
            return Json.a(page(found, page).stream().map(this::searchUser).collect(Collectors.toList()));
        }
        List<Post> list = visible(p -> type.equals("hashtag") ? p.hashtags.contains(k)
                : p.title.contains(k) || p.question.contains(k) || p.hashtags.contains(k));
        list.sort(Comparator.comparingLong((Post p) -> p.order).reversed());
        return Json.a(page(list, page).stream().map(p -> postItem(p, v)).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- comments and replies

    JsonObject commentItem(Comment c, User v) {
        boolean self = v != null && v.id == c.ownerId;
        boolean hidden = c.anonymous == 1 && !self;
        return Json.o("idC", c.idC, "id", c.idC, "idP", c.idP, "text", c.text,
                "cReply", (int) c.replies.stream().filter(r -> !r.deleted).count(), "cLike", c.likes.size(),
                "setLike", v != null && c.likes.contains(v.id), "answered", c.answered ? 1 : 0,
                "ownerId", hidden ? 0 : c.ownerId, "ownerInfo", ownerInfo(s.users.get(c.ownerId), hidden),
                "timestamp", c.timestamp, "isSelf", self, "isAdmin", false, "anonymous", c.anonymous,
                "status", 1, "type", "comment");
    }

    JsonObject replyItem(Reply r, User v) {
        boolean self = v != null && v.id == r.ownerId;
        boolean hidden = r.anonymous == 1 && !self;
        User answered = s.users.get(r.userIdAnswer);
        return Json.o("id", r.id, "idR", r.id, "idC", r.idC, "idP", r.idP, "text", r.text, "cLike", r.likes.size(),
                "setLike", v != null && r.likes.contains(v.id), "answered", r.answered ? 1 : 0,
                "ownerId", hidden ? 0 : r.ownerId, "ownerInfo", ownerInfo(s.users.get(r.ownerId), hidden),
                "timestamp", r.timestamp, "isSelf", self, "isAdmin", false, "anonymous", r.anonymous,
                "userIdAnswer", r.userIdAnswer, "userNameAnswer", answered == null ? "" : answered.name,
                "status", 1, "type", "reply");
    }

    private List<Comment> commentsOf(String ctrl, int idP) {
        return comments.values().stream().filter(c -> !c.deleted && c.ctrl.equals(ctrl) && c.idP == idP)
                .sorted(Comparator.comparingInt((Comment c) -> c.idC).reversed()).collect(Collectors.toList());
    }

    JsonArray commentPage(String ctrl, int idP, int page, User v) {
        return Json.a(page(commentsOf(ctrl, idP), page).stream().map(c -> commentItem(c, v)).collect(Collectors.toList()));
    }

    int commentCount(String ctrl, int idP) {
        return commentsOf(ctrl, idP).size();
    }

    boolean hasCommented(String ctrl, int idP, User v) {
        return v != null && commentsOf(ctrl, idP).stream().anyMatch(c -> c.ownerId == v.id);
    }

    /** Comments given to media items of a category (hobbies/getHobbiesComment). */
    JsonArray categoryComments(int cat, int page, User v) {
        List<Comment> list = comments.values().stream().filter(c -> !c.deleted && c.ctrl.equals("hobbies") && c.cat == cat)
                .sorted(Comparator.comparingInt((Comment c) -> c.idC).reversed()).collect(Collectors.toList());
        return Json.a(page(list, page).stream().map(c -> commentItem(c, v)).collect(Collectors.toList()));
    }

    Comment addComment(User u, String ctrl, JsonObject req) {
        int idP;
        try {
            idP = Integer.parseInt(Json.s(req, "idP").trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String text = Json.s(req, "text").trim();
        if (text.isEmpty()) return null;
        Post p = ctrl.equals("forum") ? post(idP) : null;
        if (ctrl.equals("forum") && p == null) return null;
        Comment c = new Comment();
        c.idC = nextComment++;
        c.idP = idP;
        c.ctrl = ctrl;
        c.ownerId = u.id;
        c.text = text;
        c.cat = Json.i(req, "cat");
        c.anonymous = Json.i(req, "anonymous");
        c.timestamp = Dates.forumNow();
        comments.put(c.idC, c);
        if (p != null) event(p.ownerId, u, "comment", p.idP, c.idC, p.title, text, c.anonymous);
        return c;
    }

    Comment comment(int idC) {
        Comment c = comments.get(idC);
        return c == null || c.deleted ? null : c;
    }

    Reply addReply(User u, JsonObject req) {
        Comment c = comment(Json.i(req, "idC"));
        String text = Json.s(req, "text").trim();
        if (c == null || text.isEmpty()) return null;
        Reply r = new Reply();
        r.id = nextReply++;
        r.idC = c.idC;
        r.idP = c.idP;
        r.ownerId = u.id;
        r.userIdAnswer = Json.i(req, "userIdAnswer") == 0 ? c.ownerId : Json.i(req, "userIdAnswer");
        r.text = text;
        r.anonymous = Json.i(req, "anonymous");
        r.timestamp = Dates.forumNow();
        c.replies.add(r);
        replies.put(r.id, r);
        if (c.ctrl.equals("forum")) {
            Post p = post(c.idP);
            event(r.userIdAnswer, u, "reply", c.idP, c.idC, p == null ? "" : p.title, text, r.anonymous);
        }
        return r;
    }

    JsonArray replyList(int idC, User v) {
        Comment c = comment(idC);
        if (c == null) return new JsonArray();
        return Json.a(c.replies.stream().filter(r -> !r.deleted).map(r -> replyItem(r, v)).collect(Collectors.toList()));
    }

    /** The comment owner, or the post owner for comments under a forum post. */
    boolean deleteComment(User u, int idC) {
        Comment c = comment(idC);
        if (c == null) return false;
        Post p = c.ctrl.equals("forum") ? post(c.idP) : null;
        if (c.ownerId != u.id && (p == null || p.ownerId != u.id)) return false;
        c.deleted = true;
        if (p != null) event(p.ownerId, u, "delComment", p.idP, c.idC, p.title, "", c.anonymous);
        return true;
    }

    /** The reply owner, or the post owner (Rel_Item_CR lets post owners delete replies). */
    boolean deleteReply(User u, int idR) {
        Reply r = replies.get(idR);
        if (r == null || r.deleted) return false;
        Comment c = comments.get(r.idC);
        Post p = c != null && c.ctrl.equals("forum") ? post(c.idP) : null;
        if (r.ownerId != u.id && (p == null || p.ownerId != u.id)) return false;
        r.deleted = true;
        if (p != null) event(p.ownerId, u, "delReply", p.idP, r.idC, p.title, "", r.anonymous);
        return true;
    }

    boolean likeComment(User u, int idC, boolean like) {
        Comment c = comment(idC);
        if (c == null) return false;
        boolean changed = like ? c.likes.add(u.id) : c.likes.remove(u.id);
        Post p = c.ctrl.equals("forum") ? post(c.idP) : null;
        if (changed && p != null) event(c.ownerId, u, like ? "likeCP" : "likeCM", c.idP, c.idC, p.title, c.text, 0);
        return changed;
    }

    boolean likeReply(User u, int idR, boolean like) {
        Reply r = replies.get(idR);
        if (r == null || r.deleted) return false;
        boolean changed = like ? r.likes.add(u.id) : r.likes.remove(u.id);
        Post p = post(r.idP);
        Comment c = comments.get(r.idC);
        if (changed && p != null && c != null && c.ctrl.equals("forum"))
            event(r.ownerId, u, like ? "likeRP" : "likeRM", r.idP, r.idC, p.title, r.text, 0);
        return changed;
    }

    /** Best answer toggle: only the owner of the post (or, under media items, nobody but the writer). */
    boolean selectAnswer(User u, int idP, int idC) {
        Comment c = comment(idC);
        if (c == null || c.idP != idP) return false;
        Post p = c.ctrl.equals("forum") ? post(idP) : null;
        if (p == null || p.ownerId != u.id) return false;
        c.answered = !c.answered;
        return true;
    }

    void report(User u, JsonObject req) {
        JsonObject r = req.deepCopy();
        r.addProperty("reporter", u.id);
        r.addProperty("timestamp", Dates.gregorianNow());
        reports.add(r);
    }

    // ---------------------------------------------------------------- media items

    boolean likeItem(User u, int id, boolean like) {
        Set<Integer> set = itemLikes.computeIfAbsent(id, k -> new HashSet<>());
        return like ? set.add(u.id) : set.remove(u.id);
    }

    boolean bookmarkItem(User u, int id) {
        Set<Integer> set = itemBookmarks.computeIfAbsent(id, k -> new HashSet<>());
        if (set.remove(u.id)) return false;
        set.add(u.id);
        return true;
    }

    boolean itemLiked(User u, int id) {
        return u != null && itemLikes.getOrDefault(id, Set.of()).contains(u.id);
    }

    boolean itemBookmarked(User u, int id) {
        return u != null && itemBookmarks.getOrDefault(id, Set.of()).contains(u.id);
    }

    int itemLikeCount(int id) {
        return itemLikes.getOrDefault(id, Set.of()).size();
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, page) * PAGE;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }
}
