package com.app.tideswing.server;

import static com.app.tideswing.server.TideServer.map;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's state, in memory: accounts and sessions, SMS codes, posts and light-ups,
 * friends, chats and each user's IM timeline, stickers, blocks, reports and stored files.
 * TideServer holds its lock around every handler.
 */
class Store {
    final SecureRandom random = new SecureRandom();
    private final String fileSecret = new BigInteger(128, random).toString(16);
    long seq = 1000;

    static class User {
        String id, mobile, countryCode, nickname = "", avatar = "", sex = "", birthday = "";
        String country = "", province = "", city = "", inviteCode, deviceToken = "", registrationSource = "";
        List<String> backgrounds = new ArrayList<>();
        long createTime, nicknameTime, cancellationTime, friendReadTime;
        String viewable = "1", recommendState = "1", adPersonalization = "0", pushState = "0", teenMode; // push and ad personalisation "0": on
        boolean sexChanged, invited;
        Map<String, Object> comeAcrossHobby, encounterHobby, device;
        int encounterInit, encounterSwitch, flags;
        final Set<String> blocked = new HashSet<>();
        final List<Map<String, Object>> stickers = new ArrayList<>();
    }

    static class Session {
        final String userId, rawToken;
        int state; // 0 live, 1002 logged out, 1036 replaced by a newer login

        Session(String userId, String rawToken) {
            this.userId = userId;
            this.rawToken = rawToken;
        }
    }

    static class Sms {
        String code;
        int type;
        final List<Long> sentAt = new ArrayList<>();
    }

    static class Post {
        int id;
        String userId, sendId, text = "", state = "0", type = "1", reviewState = "1";
        List<Object> images = new ArrayList<>(), imageInfo = new ArrayList<>();
        Map<String, Object> video, bgdImage;
        int filterHobby;
        long createTime;
        boolean deleted, pinned, stopped;
        final Set<String> readMatches = new HashSet<>();
    }

    static class Light {
        int id;
        String from;
        int postId;
        long time;
    }

    static class Chat {
        String id, a, b;
        boolean bot;
        final List<Msg> msgs = new ArrayList<>();
        final Map<String, Long> readTime = new HashMap<>();
        final Set<String> hidden = new HashSet<>();

        String peer(String me) {
            return me.equals(a) ? b : a;
        }
    }

    static class Msg {
        String id, chatId, from, to, sendId;
        int type, source, recall;
        long time;
        Object activitiesId;
        Map<String, Object> body = new LinkedHashMap<>();
        final Set<String> hiddenFor = new HashSet<>();
    }

    /** A packet on a user's IM timeline; acked ones were delivered over the socket or by sync. */
    static class Packet {
        String id;
        int type;
        long time;
        Map<String, Object> content;
        boolean acked;

        Map<String, Object> toMap() {
            return map("type", type, "id", id, "time", time, "content", content);
        }
    }

    static class StoredFile {
        byte[] bytes;
        String contentType, owner;
        boolean open;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Deque<Session> unclaimed = new ArrayDeque<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Set<String> challenges = new HashSet<>();
    final List<Post> posts = new ArrayList<>();
    final List<Light> lights = new ArrayList<>();
    final Map<String, Map<String, Long>> friends = new HashMap<>();
    final Map<String, Map<String, Long>> applies = new HashMap<>(); // to -> (from -> time)
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Map<String, List<Packet>> timelines = new HashMap<>();
    final Map<String, String> uploadGrants = new HashMap<>(); // saveKey -> signature
    final Map<String, StoredFile> files = new HashMap<>();
    int releaseVersion; // the latest published app release (0: none), its notes and its APK in files
    boolean releaseMandatory;
    String releaseNotes = "", releasePath = "";
    /** The web domains the app-config trusts: the stand-in's own host, and those added (TideServer.trustDomain). */
    final List<String> trustedDomains = new ArrayList<>(List.of("127.0.0.1"));
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> notices = new HashMap<>(); // system notifications per user
    final Map<String, List<Map<String, Object>>> logAsks = new HashMap<>(); // user -> pending log requests {id, date, time}
    final Map<String, Map<String, Object>> logGrants = new HashMap<>(); // user -> last log upload granted {path, md5}
    final List<Map<String, Object>> uploadedLogs = new ArrayList<>(); // {userId, id, date, fileName, path, md5}

    long now() {
        return System.currentTimeMillis();
    }

    String newId() {
        return String.valueOf(++seq);
    }

    String token() {
        return new BigInteger(160, random).toString(36);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- sessions ----

    /**
     * The app sends "Bearer " + RSA(raw token) under a public key whose private half this stand-in
     * does not hold, so a Bearer string it has not seen is taken as the first use of the oldest login
     * whose token no request has carried yet. A raw token (the invitation step sends one) is known.
     */
    User authorize(String header) {
        if (header == null || header.isEmpty()) throw new TideServer.ApiError(1001, "请先登录");
        Session s = sessions.get(header);
        if (s == null) {
            if (unclaimed.isEmpty()) throw new TideServer.ApiError(1001, "登录已失效，请重新登录");
            s = unclaimed.poll();
            sessions.put(header, s);
        }
        unclaimed.remove(s); // used under its own token: no opaque token may claim it any more
        if (s.state == 1002) throw new TideServer.ApiError(1002, "登录已失效，请重新登录");
        if (s.state == 1036) throw new TideServer.ApiError(1036, "账号已在其他设备登录");
        return users.get(s.userId);
    }

    /** The user a header names, for calls open before login; null if none. */
    User userOf(String header) {
        Session s = header == null ? null : sessions.get(header);
        return s == null || s.state != 0 ? null : users.get(s.userId);
    }

    Session sessionOf(String header) {
        return sessions.get(header);
    }

    String login(User u) {
        for (Session old : sessions.values()) {
            if (old.userId.equals(u.id) && old.state == 0) old.state = 1036;
        }
        unclaimed.removeIf(old -> old.userId.equals(u.id));
        String raw = token();
        Session s = new Session(u.id, raw);
        sessions.put(raw, s);
        sessions.put("Bearer " + raw, s);
        unclaimed.add(s);
        return raw;
    }

    void logout(String header) {
        Session s = sessions.get(header);
        if (s != null) s.state = 1002;
        unclaimed.remove(s);
    }

    User newUser(String mobile, String countryCode) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.countryCode = countryCode;
        u.createTime = now();
        u.inviteCode = String.format("%6s", Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase()).replace(' ', '0'); // six characters, as the code cells take
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new TideServer.ApiError(404, "用户不存在");
        return u;
    }

    Map<String, Object> notice(User u, String text) {
        long id = ++seq;
        Map<String, Object> n;
        notices.computeIfAbsent(u.id, k -> new ArrayList<>()).add(n = TideServer.map("id", id, "msgId", String.valueOf(id),
                "userId", u.id, "nickname", "系统通知", "avatarName", "", "notifyContent", text, "createTime", now(),
                "messageState", "0"));
        return n;
    }

    // ---- relations ----

    boolean isFriend(String a, String b) {
        return friends.getOrDefault(a, Map.of()).containsKey(b);
    }

    void makeFriends(String a, String b) {
        long t = now();
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, t);
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).put(a, t);
        applies.getOrDefault(a, new HashMap<>()).remove(b);
        applies.getOrDefault(b, new HashMap<>()).remove(a);
    }

    boolean blocks(String a, String b) {
        User u = users.get(a);
        return u != null && u.blocked.contains(b);
    }

    /** The message with this id in one of the user's chats, not hidden for the user; null if there is none. */
    Msg message(String userId, String id) {
        for (Chat c : chats.values()) {
            if (!(c.a.equals(userId) || c.b.equals(userId))) continue;
            for (Msg m : c.msgs) if (m.id.equals(id) && !m.hiddenFor.contains(userId)) return m;
        }
        return null;
    }

    // ---- posts ----

    Post post(Object id) {
        for (Post p : posts) {
            if (String.valueOf(p.id).equals(String.valueOf(id))) {
                if (p.deleted) throw new TideServer.ApiError(5002, "动态已删除");
                return p;
            }
        }
        throw new TideServer.ApiError(5002, "动态不存在");
    }

    int lightCount(String from, int postId) {
        int n = 0;
        for (Light l : lights) if (l.postId == postId && l.from.equals(from)) n++;
        return n;
    }

    /** Light-ups that one user gave to another's posts. */
    int lightsBetween(String from, String to) {
        int n = 0;
        for (Light l : lights) {
            for (Post p : posts) if (p.id == l.postId && l.from.equals(from) && p.userId.equals(to)) n++;
        }
        return n;
    }

    /** Others' posts that a user may see: public, live, neither side blocking the other. */
    List<Post> visibleOthers(String me) {
        List<Post> out = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.deleted || p.userId.equals(me) || !"0".equals(p.state)) continue;
            if (blocks(me, p.userId) || blocks(p.userId, me)) continue;
            out.add(p);
        }
        return out;
    }

    // ---- IM timeline ----

    Packet push(String userId, int type, Map<String, Object> content) {
        Packet p = new Packet();
        p.id = UUID.randomUUID().toString();
        p.type = type;
        p.time = now();
        p.content = content;
        timelines.computeIfAbsent(userId, k -> new ArrayList<>()).add(p);
        return p;
    }

    void ack(String userId, String packetId) {
        for (Packet p : timelines.getOrDefault(userId, List.of())) if (p.id.equals(packetId)) p.acked = true;
    }

    /** Packets after lastId (all when lastId is unknown) that were not delivered. */
    List<Packet> undelivered(String userId, String lastId) {
        List<Packet> all = timelines.getOrDefault(userId, List.of());
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(lastId)) from = i + 1;
        List<Packet> out = new ArrayList<>();
        for (Packet p : all.subList(from, all.size())) if (!p.acked) out.add(p);
        return out;
    }

    // ---- files ----

    /** Grants one upload of saveKey; the PUT must carry the signature. */
    String grantUpload(String saveKey) {
        String signature = "UCloud " + md5(fileSecret + ":" + saveKey);
        uploadGrants.put(saveKey, signature);
        return signature;
    }

    String fileToken(String path) {
        return md5(fileSecret + ":get:" + path).substring(0, 16);
    }

    /** A file's signed query, as the CDN signs it: the app appends it after "?" and reads Expires (epoch s) off its end. */
    String signedQuery(String path) {
        return "token=" + fileToken(path) + "&Expires=" + (now() / 1000 + 3600);
    }

    boolean validFileToken(String path, String token) {
        return token != null && token.equals(fileToken(path));
    }

    MockResponse putFile(String path, String authorization, String contentType, byte[] body) {
        String key = path;
        String signature = uploadGrants.get(key);
        if (signature == null) {
            // the upload host may carry the bucket as its first path segment
            int slash = path.indexOf('/', 1);
            if (slash > 0) signature = uploadGrants.get(key = path.substring(slash));
        }
        if (signature == null || !signature.equals(authorization)) {
            return TideServer.status(403, "{\"error\":\"signature mismatch\"}");
        }
        uploadGrants.remove(key);
        StoredFile f = new StoredFile();
        f.bytes = body;
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        f.open = !(key.startsWith("/chat/") || key.startsWith("/audio/") || key.startsWith("/logs/"));
        files.put(key, f);
        if (!key.equals(path)) files.put(path, f);
        return TideServer.status(200, "");
    }

    // ---- bean maps ----

    static Map<String, Object> vipInfo() {
        // no payment goes through this stand-in, so nobody is VIP
        return map("vip", false, "activationTime", 0, "expirationTime", 0, "shipmentType", 0, "period", 0);
    }

    Map<String, Object> userMap(User u, boolean self) {
        int count = 0;
        for (Post p : posts) if (!p.deleted && p.userId.equals(u.id)) count++;
        int lit = 0;
        for (Light l : lights) if (l.from.equals(u.id)) lit++;
        Map<String, Object> m = map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "sex", u.sex,
                "birthday", u.birthday, "city", u.city, "province", u.province, "country", u.country,
                "defaultBackground", "", "backgroundImages", u.backgrounds, "status", u.cancellationTime > 0 ? "3" : "0",
                "countsOfActivities", count, "lightCount", lit, "vipInfo", vipInfo(), "ipLocation", u.province,
                "viewableByStranger", u.viewable);
        if (self) {
            m.putAll(map("mobile", u.mobile, "nicknameUpdateTime", String.valueOf(u.nicknameTime),
                    "cancellationTime", u.cancellationTime, "testGroup", "A", "riskState", "0",
                    "recommendState", u.recommendState, "adPersonalizationStatus", u.adPersonalization,
                    "pushState", u.pushState, "teenMode", u.teenMode == null ? 0 : 1, "inviteCode", u.inviteCode,
                    "registrationSource", u.registrationSource));
        }
        return m;
    }

    Map<String, Object> contact(User u) {
        return map("userId", u.id, "userName", u.nickname, "avatar", u.avatar, "vipInfo", vipInfo(), "flags", u.flags);
    }

    Map<String, Object> postMap(Post p, String viewer) {
        User u = users.get(p.userId);
        int litByViewer = viewer == null ? 0 : lightCount(viewer, p.id);
        int lightUsers = 0;
        Set<String> seen = new HashSet<>();
        for (Light l : lights) if (l.postId == p.id && seen.add(l.from)) lightUsers++;
        Map<String, Object> m = map("id", p.id, "activitiesId", p.id, "userId", p.userId,
                "activitiesText", p.text, "createTime", dateText(p.createTime),
                "activitiesImages", p.images, "activitiesImageInfo", p.imageInfo,
                "activitiesState", Integer.parseInt(p.state), "activitiesType", p.type, "reviewState", p.reviewState,
                "state", 1, "toUserLight", litByViewer, "thumbsUpCount", lightUsers, "lightAccountCount", lightUsers,
                "commentCount", 0, "commentUserCount", 0, "pinInfo", map("pin", p.pinned),
                "nickname", u.nickname, "avatarName", u.avatar, "vipInfo", vipInfo(), "filterHobby", p.filterHobby);
        if (p.video != null) {
            Map<String, Object> video = new LinkedHashMap<>(p.video);
            video.put("token", signedQuery((String) p.video.get("path")));
            m.put("video", video);
        }
        if (p.bgdImage != null) m.put("bgdImage", p.bgdImage);
        return m;
    }

    /** A post's createTime as the post lists, detail and share card read it: "yyyy-MM-dd HH:mm:ss". */
    static String dateText(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    /** A page of items: {list, totalRow, firstPage, lastPage}, page counted from 1. */
    static Map<String, Object> page(List<?> all, long page, long row) {
        if (page < 1) page = 1;
        if (row < 1) row = 20;
        int from = (int) Math.min(all.size(), (page - 1) * row);
        int to = (int) Math.min(all.size(), from + row);
        return map("list", new ArrayList<>(all.subList(from, to)), "totalRow", all.size(),
                "firstPage", page == 1, "isFirstPage", page == 1, "lastPage", to >= all.size(), "isLastPage", to >= all.size(),
                "pageNumber", page, "pageSize", row);
    }
}
