/*
 * Stand-in for the community server (UserService) and the PicRate server (PostApi), part of the replacement
 * server PhotoServer: users with anonymous and social logins, posts with likes, views and reports ranked into
 * a paged feed, PicRate tests rated with stars, and the uploaded pictures; all kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class Community {
    private static final long NEW_FOR_MILLIS = 24 * 60 * 60 * 1000L;

    static final class User {
        final String id, token = UUID.randomUUID().toString();
        String name, portrait = "";
        final Map<String, String> accounts = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
            name = "user" + id;
        }
    }

    static final class Post {
        final String id, authorId, original, retouched;
        final long created = System.currentTimeMillis();
        final Set<String> tags = new LinkedHashSet<>();
        final Set<String> likers = new HashSet<>(), dislikers = new HashSet<>(), viewers = new HashSet<>(),
                reporters = new HashSet<>();

        Post(String id, String authorId, String original, String retouched) {
            this.id = id;
            this.authorId = authorId;
            this.original = original;
            this.retouched = retouched;
        }
    }

    static final class Test {
        final String id, authorId, url, title, category;
        final boolean pgc;
        final long created = System.currentTimeMillis();
        final Map<String, Integer> stars = new HashMap<>();
        int views;

        Test(String id, String authorId, String url, boolean pgc, String title, String category) {
            this.id = id;
            this.authorId = authorId;
            this.url = url;
            this.pgc = pgc;
            this.title = title;
            this.category = category;
        }
    }

    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Test> tests = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    PhotoServer.Reply serve(PhotoServer.Req req) {
        String[] path = req.path.substring(1).split("/");
        String route = req.method + " " + path[0] + (path.length > 1 ? "/" + path[1] : "");
        User user = usersByToken.get(req.token);
        if (route.equals("POST user/login")) {
            JsonObject body = req.json();
            boolean anonymous = !body.has("platform") || body.get("platform").getAsString().equals("anonymity");
            return anonymous ? userInfo(newUser()) : login(user, body);
        }
        if (user == null) return PhotoServer.Reply.status(401);
        String target = path.length > 2 ? path[2] : null;
        switch (route) {
            case "POST user/bind": return bind(user, req.json());
            case "GET user/profile": return userInfo(user);
            case "PUT user/profile": return putProfile(user, req);
            case "PUT action/like": return act(user, req.json(), true);
            case "PUT action/dislike": return act(user, req.json(), false);
            case "PUT action/view": return view(user, req.json());
            case "PUT action/report": return report(user, target);
            case "DELETE action/delete": return deletePost(user, target);
            case "POST action/post": return publish(user, req);
            case "GET query/ranking": return ranking(user, req.query);
            case "GET query/post": return posts.containsKey(target)
                    ? PhotoServer.Reply.json(userPost(posts.get(target))) : null;
            case "GET query/my_posts": return myPosts(user);
            case "POST test/post": return postTest(user, req);
            case "GET test/flow": return testFlow(user, req.query);
            case "GET test/mine": return testPage(tests.values().stream().filter(t -> t.authorId.equals(user.id))
                    .sorted(Comparator.comparingLong((Test t) -> t.created).reversed()).collect(Collectors.toList()), null);
            case "POST test/vote": return vote(user, req.query);
            case "POST test/view": return viewTest(target);
            case "DELETE test/delete": return deleteTest(user, target);
            default: return null;
        }
    }

    PhotoServer.Reply file(String id) {
        byte[] data = files.get(id);
        if (data == null) return null;
        String type = data.length > 12 && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' ? "image/webp"
                : data.length > 4 && data[1] == 'P' && data[2] == 'N' ? "image/png" : "image/jpeg";
        return new PhotoServer.Reply(200, type, data);
    }

    private String store(PhotoServer.Req req, PhotoServer.Part part) {
        String id = String.valueOf(nextId++);
        files.put(id, part.data);
        return req.base + "/files/" + id;
    }

    private User newUser() {
        User user = new User(String.valueOf(nextId++));
        usersByToken.put(user.token, user);
        usersById.put(user.id, user);
        return user;
    }

    /** The platform and account id of a login body; google identifies by its id token, facebook by its id. */
    private static String[] account(JsonObject body) {
        String platform = body.has("platform") ? body.get("platform").getAsString() : "";
        JsonObject params = body.has("params") && body.get("params").isJsonObject()
                ? body.getAsJsonObject("params") : new JsonObject();
        JsonElement id = params.get(platform.equals("google") ? "id_token" : "id");
        return id == null || id.getAsString().isEmpty() ? null : new String[]{platform, id.getAsString()};
    }

    private User owner(String[] account) {
        for (User user : usersById.values()) {
            if (account[1].equals(user.accounts.get(account[0]))) return user;
        }
        return null;
    }

    /**
     * A social login: the user who bound that account before, else the calling user (a new one when the call
     * has no session) now bound to it.
     */
    private PhotoServer.Reply login(User user, JsonObject body) {
        String[] account = account(body);
        if (account == null) return PhotoServer.Reply.status(400);
        User owner = owner(account);
        if (owner != null) return userInfo(owner);
        if (user == null) user = newUser();
        user.accounts.put(account[0], account[1]);
        return userInfo(user);
    }

    private PhotoServer.Reply bind(User user, JsonObject body) {
        String[] account = account(body);
        if (account == null) return PhotoServer.Reply.status(400);
        User owner = owner(account);
        if (owner != null && owner != user) return PhotoServer.Reply.status(409);
        user.accounts.put(account[0], account[1]);
        return userInfo(user);
    }

    private PhotoServer.Reply putProfile(User user, PhotoServer.Req req) {
        Map<String, PhotoServer.Part> parts = req.parts();
        // An empty name keeps the stored one, as the app's own store does.
        if (parts.containsKey("user_name") && !parts.get("user_name").text().isEmpty()) user.name = parts.get("user_name").text();
        if (parts.containsKey("user_portrait")) user.portrait = store(req, parts.get("user_portrait"));
        return userInfo(user);
    }

    private static PhotoServer.Reply userInfo(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", user.id);
        json.addProperty("user_name", user.name);
        json.addProperty("user_portrait", user.portrait);
        json.addProperty("user_token", user.token);
        JsonArray accounts = new JsonArray();
        user.accounts.forEach((platform, id) -> {
            JsonObject account = new JsonObject();
            account.addProperty("platform", platform);
            account.addProperty("id", id);
            accounts.add(account);
        });
        json.add("social_accounts", accounts);
        return PhotoServer.Reply.json(json);
    }

    private List<Post> postsOf(JsonObject body) {
        List<Post> found = new ArrayList<>();
        if (body.has("post_id")) {
            for (JsonElement id : body.getAsJsonArray("post_id")) {
                Post post = posts.get(id.getAsString());
                if (post != null) found.add(post);
            }
        }
        return found;
    }

    /** A like takes back a dislike of the same user, and the other way round. */
    private PhotoServer.Reply act(User user, JsonObject body, boolean like) {
        for (Post post : postsOf(body)) {
            (like ? post.likers : post.dislikers).add(user.id);
            (like ? post.dislikers : post.likers).remove(user.id);
        }
        return PhotoServer.Reply.status(200);
    }

    private PhotoServer.Reply view(User user, JsonObject body) {
        for (Post post : postsOf(body)) post.viewers.add(user.id);
        return PhotoServer.Reply.status(200);
    }

    private PhotoServer.Reply report(User user, String postId) {
        Post post = posts.get(postId);
        if (post == null) return null;
        post.reporters.add(user.id);
        return PhotoServer.Reply.status(200);
    }

    private PhotoServer.Reply deletePost(User user, String postId) {
        Post post = posts.get(postId);
        if (post == null) return null;
        if (!post.authorId.equals(user.id)) return PhotoServer.Reply.status(403);
        posts.remove(postId);
        return PhotoServer.Reply.status(200);
    }

    /** A new post: the two pictures, tagged with the features named in the edit steps. */
    private PhotoServer.Reply publish(User user, PhotoServer.Req req) {
        Map<String, PhotoServer.Part> parts = req.parts();
        if (!parts.containsKey("original_pic") || !parts.containsKey("retouched_pic")) return PhotoServer.Reply.status(400);
        Post post = new Post(String.valueOf(nextId++), user.id, store(req, parts.get("original_pic")),
                store(req, parts.get("retouched_pic")));
        if (parts.containsKey("edit_step")) {
            JsonObject steps = JsonParser.parseString(parts.get("edit_step").text()).getAsJsonObject();
            for (JsonElement step : steps.getAsJsonArray("steps")) {
                post.tags.add(step.getAsJsonObject().get("featureName").getAsString());
            }
        }
        posts.put(post.id, post);
        return PhotoServer.Reply.json(post(post));
    }

    private static JsonObject post(Post post) {
        JsonObject json = new JsonObject();
        json.addProperty("post_id", post.id);
        json.addProperty("original_pic", post.original);
        json.addProperty("retouched_pic", post.retouched);
        json.addProperty("liked_count", post.likers.size());
        json.addProperty("is_pgc", false);
        json.addProperty("is_new", System.currentTimeMillis() - post.created < NEW_FOR_MILLIS);
        // The share of the users who saw the post (viewed or judged it) that liked it, in percent.
        Set<String> seen = new HashSet<>(post.viewers);
        seen.addAll(post.likers);
        seen.addAll(post.dislikers);
        json.addProperty("like_rate", seen.isEmpty() ? 0f : 100f * post.likers.size() / seen.size());
        return json;
    }

    private JsonObject userPost(Post post) {
        JsonObject json = post(post);
        User author = usersById.get(post.authorId);
        json.addProperty("user_name", author.name);
        json.addProperty("user_id", author.id);
        json.addProperty("user_portrait", author.portrait);
        JsonArray tags = new JsonArray();
        post.tags.forEach(tags::add);
        json.add("tags", tags);
        return json;
    }

    /**
     * The feed: posts this user hasn't reported, most liked first, then newest; pages follow the offset in
     * next_token, which is "" after the last page.
     */
    private PhotoServer.Reply ranking(User user, Map<String, String> query) {
        List<Post> ranked = posts.values().stream().filter(p -> !p.reporters.contains(user.id))
                .sorted(Comparator.comparingInt((Post p) -> p.likers.size()).thenComparingLong(p -> p.created).reversed())
                .collect(Collectors.toList());
        int from = offset(query.get("token")), limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int to = Math.min(ranked.size(), from + limit);
        JsonArray contents = new JsonArray();
        for (Post post : ranked.subList(Math.min(from, to), to)) contents.add(userPost(post));
        JsonObject json = new JsonObject();
        json.addProperty("next_token", to < ranked.size() ? String.valueOf(to) : "");
        json.add("contents", contents);
        return PhotoServer.Reply.json(json);
    }

    private PhotoServer.Reply myPosts(User user) {
        JsonArray contents = new JsonArray();
        posts.values().stream().filter(p -> p.authorId.equals(user.id))
                .sorted(Comparator.comparingLong((Post p) -> p.created).reversed()).forEach(p -> contents.add(post(p)));
        JsonObject json = new JsonObject();
        json.add("contents", contents);
        return PhotoServer.Reply.json(json);
    }

    private PhotoServer.Reply postTest(User user, PhotoServer.Req req) {
        Map<String, PhotoServer.Part> parts = req.parts();
        if (!parts.containsKey("file") || !parts.containsKey("category")) return PhotoServer.Reply.status(400);
        Test test = new Test(String.valueOf(nextId++), user.id, store(req, parts.get("file")),
                parts.containsKey("is_pgc") && Boolean.parseBoolean(parts.get("is_pgc").text()),
                parts.containsKey("title") ? parts.get("title").text() : "", parts.get("category").text());
        tests.put(test.id, test);
        JsonObject json = new JsonObject();
        json.addProperty("test_id", test.id);
        json.addProperty("test_url", test.url);
        return PhotoServer.Reply.json(json);
    }

    /** Other users' tests this user hasn't rated yet, of the category when one is given, newest first. */
    private PhotoServer.Reply testFlow(User user, Map<String, String> query) {
        String category = query.get("category");
        List<Test> open = tests.values().stream()
                .filter(t -> !t.authorId.equals(user.id) && !t.stars.containsKey(user.id))
                .filter(t -> category == null || category.isEmpty() || category.equals(t.category))
                .sorted(Comparator.comparingLong((Test t) -> t.created).reversed()).collect(Collectors.toList());
        int from = Math.min(offset(query.get("token")), open.size());
        int to = Math.min(open.size(), from + Integer.parseInt(query.getOrDefault("limit", "20")));
        return testPage(open.subList(from, to), to < open.size() ? String.valueOf(to) : null);
    }

    private static PhotoServer.Reply testPage(List<Test> page, String nextToken) {
        JsonArray contents = new JsonArray();
        for (Test test : page) {
            JsonObject json = new JsonObject();
            json.addProperty("test_id", test.id);
            json.addProperty("test_url", test.url);
            json.addProperty("is_pgc", test.pgc);
            json.addProperty("title", test.title);
            json.addProperty("category", test.category);
            json.addProperty("created", test.created / 1000);
            String[] names = {"one_star", "two_star", "three_star", "four_star", "five_star"};
            for (int star = 1; star <= 5; star++) {
                final int s = star;
                json.addProperty(names[star - 1], test.stars.values().stream().filter(v -> v == s).count());
            }
            json.addProperty("audit", 0);
            contents.add(json);
        }
        JsonObject json = new JsonObject();
        json.addProperty("next_token", nextToken);
        json.add("contents", contents);
        json.addProperty("count", page.size());
        return PhotoServer.Reply.json(json);
    }

    /** One vote per user and test; a second vote replaces the first. */
    private PhotoServer.Reply vote(User user, Map<String, String> query) {
        Test test = tests.get(query.get("test_id"));
        if (test == null) return null;
        int star = Integer.parseInt(query.getOrDefault("star", "0"));
        if (star < 1 || star > 5) return PhotoServer.Reply.status(400);
        test.stars.put(user.id, star);
        return PhotoServer.Reply.status(200);
    }

    private PhotoServer.Reply viewTest(String testId) {
        Test test = tests.get(testId);
        if (test == null) return null;
        test.views++;
        return PhotoServer.Reply.status(200);
    }

    private PhotoServer.Reply deleteTest(User user, String testId) {
        Test test = tests.get(testId);
        if (test == null) return null;
        if (!test.authorId.equals(user.id)) return PhotoServer.Reply.status(403);
        tests.remove(testId);
        return PhotoServer.Reply.status(200);
    }

    private static int offset(String token) {
        return token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
    }
}
