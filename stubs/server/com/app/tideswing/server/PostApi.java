package com.app.tideswing.server;

import static com.app.tideswing.server.TideServer.map;

import com.app.tideswing.server.Store.Light;
import com.app.tideswing.server.Store.Post;
import com.app.tideswing.server.Store.User;
import com.app.tideswing.server.TideServer.ApiError;
import com.app.tideswing.server.TideServer.Req;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stands in for the posts part of the app's REST backend: publishing and reading posts
 * ("activities") with images, videos and background styles, light-ups, the come-across and
 * encounter feeds (built from other users' posts), search, friends and friend requests, system
 * notifications and the legacy comment threads on posts.
 */
class PostApi {
    private static final int MATCHES_PER_POST = 5;
    private static final int EXPOSURES_SHOWN = 3;
    private static final List<Map<String, Object>> STYLES = List.of(
            TideServer.map("styleId", 1L, "name", "晨曦", "type", 1, "from", "#FFB347", "to", "#FF5E62"),
            TideServer.map("styleId", 2L, "name", "海雾", "type", 1, "from", "#43C6AC", "to", "#191654"),
            TideServer.map("styleId", 3L, "name", "星夜", "type", 1, "from", "#0F2027", "to", "#2C5364"));
    private static final int AI_USES = 10;

    private final TideServer s;
    private final Store st;
    private final Map<String, Map<String, Integer>> exposures = new HashMap<>();
    private final Map<String, Set<String>> encounterRead = new HashMap<>();
    private final Map<Long, Map<String, Object>> aiImages = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>(); // commentTag -> comments
    private final Map<String, Map<String, Long>> commentReads = new HashMap<>(); // commentTag -> (userId -> read up to)

    PostApi(TideServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("POST", "/v2/api/activities", this::publish);
        s.on("GET", "/v1/api/activities", r -> {
            List<Object> list = new ArrayList<>();
            for (Post p : own(r.user.id, false)) list.add(st.postMap(p, r.user.id));
            Map<String, Object> page = Store.page(list, r.num("page", 1), r.num("row", 20));
            List<Object> pinned = new ArrayList<>();
            for (Post p : own(r.user.id, true)) if (p.pinned) pinned.add(st.postMap(p, r.user.id));
            page.put("pinActivities", pinned);
            return page;
        });
        s.on("GET", "/v1/api/activities/reviewing", r -> {
            List<Object> list = new ArrayList<>();
            for (Post p : st.posts) {
                if (!p.deleted && p.userId.equals(r.user.id) && "0".equals(p.reviewState)) list.add(st.postMap(p, r.user.id));
            }
            return map("data", list);
        });
        s.on("GET", "/v1/api/activities/account/{userId}", r -> {
            User peer = st.user(r.var(0));
            if (st.blocks(peer.id, r.user.id)) throw new ApiError(5004, "对方已限制访问");
            List<Object> list = new ArrayList<>();
            boolean friend = st.isFriend(peer.id, r.user.id);
            for (int i = st.posts.size() - 1; i >= 0; i--) {
                Post p = st.posts.get(i);
                if (p.deleted || !p.userId.equals(peer.id) || !"0".equals(p.state)) continue;
                list.add(st.postMap(p, r.user.id));
            }
            // strangers see as many as the peer allows (ViewableActivity: "1" all, "2" the newest 10)
            if (!friend && "2".equals(peer.viewable) && list.size() > 10) list = list.subList(0, 10);
            return Store.page(list, r.num("page", 1), r.num("row", 20));
        });
        s.on("GET", "/v1/api/activities/detail", r -> detail(st.post(r.need("activitiesId")), r.user));
        s.on("GET", "/v1/api/activities/activities-list", r -> {
            User peer = st.user(r.need("peerUserId"));
            List<Object> items = new ArrayList<>();
            for (Object id : r.list("activitiesIdList")) {
                Post p = st.post(id);
                if (!p.userId.equals(peer.id)) throw new ApiError(400, "动态不属于该用户");
                Map<String, Object> m = st.postMap(p, r.user.id);
                m.put("lightBean", lightRelation(p, r.user.id));
                items.add(m);
            }
            Map<String, Object> m = map("avatarName", peer.avatar, "nickname", peer.nickname, "province", peer.province,
                    "city", peer.city, "birthday", peer.birthday, "sex", peer.sex, "country", peer.country,
                    "vipInfo", Store.vipInfo(), "activitiesListInfo", items, "crossCommentCount", 0);
            return m;
        });
        // userId (on the author's own post): the light-up user asked about, else the asker
        s.on("GET", "/v1/api/activities/user-relation", r -> lightRelation(st.post(r.need("activitiesId")), r.str("userId", r.user.id)));
        s.on("GET", "/v1/api/activities/mate/light", r -> {
            Post p = st.post(r.need("activitiesId"));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Light l : st.lights) if (l.postId == p.id) counts.merge(l.from, 1, Integer::sum);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                User u = st.users.get(e.getKey());
                list.add(map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "lightNumber", e.getValue(),
                        "friendRelation", st.isFriend(u.id, r.user.id) ? "0" : "3", "vipInfo", Store.vipInfo()));
            }
            return Store.page(list, r.num("page", 1), r.num("row", 20));
        });
        s.on("GET", "/v1/api/activities/{id}/comment/user", r -> {
            Post p = st.post(r.var(0));
            Set<String> users = new LinkedHashSet<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : comments.entrySet()) {
                for (Map<String, Object> c : e.getValue()) {
                    if (String.valueOf(p.id).equals(String.valueOf(c.get("activitiesId"))) && !p.userId.equals(c.get("fromUserId"))) {
                        users.add((String) c.get("fromUserId"));
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (String id : users) {
                User u = st.users.get(id);
                list.add(map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar,
                        "commentTag", commentTag(p.id, p.userId, u.id)));
            }
            return Store.page(list, r.num("page", 1), r.num("row", 20));
        });
        s.on("GET", "/v1/api/activities/comment/history", r -> {
            Post p = st.post(r.need("activitiesId"));
            String peer = r.need("peerUserId");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : comments.getOrDefault(commentTag(p.id, r.user.id, peer), List.of())) {
                list.add(0, commentView(c, r.user.id));
            }
            // the thread's tag comes with every page, also before its first comment (as the light-up answers it)
            Map<String, Object> page = Store.page(list, r.num("page", 1), r.num("row", 20));
            page.put("commentTag", commentTag(p.id, r.user.id, peer));
            return page;
        });
        s.on("DELETE", "/v1/api/activities/delete/{id}", r -> {
            Post p = mine(r, r.var(0));
            p.deleted = true;
            return "success";
        });
        s.on("PUT", "/v1/api/activities/pin/{id}", r -> {
            Post p = mine(r, r.var(0));
            needVip();
            p.pinned = "1".equals(r.need("operation"));
            return "success";
        });
        s.on("PUT", "/v1/api/activities/status/{id}", r -> {
            Post p = mine(r, r.var(0));
            needVip();
            p.state = r.need("status");
            // hiding a post takes it out of matching; showing it again puts it back
            return map("comeAcrossOperation", "0".equals(p.state) ? 1 : 0);
        });
        s.on("GET", "/v1/api/account/user-homepage-album", r -> {
            List<Map<String, Object>> images = album(r);
            return map("imagesNum", images.size(), "imagesList", images.subList(0, Math.min(4, images.size())));
        });
        s.on("GET", "/v1/api/account/user-album", r -> {
            List<Map<String, Object>> images = album(r);
            User peer = r.str("peerUserId") == null ? r.user : st.user(r.str("peerUserId"));
            boolean friend = peer == r.user || st.isFriend(peer.id, r.user.id);
            // with "2" (ViewableActivity: the newest 10) strangers see the images of the newest 10 posts only
            int index = images.size();
            if ("2".equals(peer.viewable)) {
                Set<Object> posts = new LinkedHashSet<>();
                index = 0;
                for (Map<String, Object> m : images) {
                    if (!posts.contains(m.get("activitiesId")) && posts.size() == 10) break;
                    posts.add(m.get("activitiesId"));
                    index++;
                }
            }
            int viewable = friend ? images.size() : index;
            Map<String, Object> page = Store.page(images.subList(0, viewable), r.num("page", 1), r.num("row", 20));
            page.putAll(map("page", r.num("page", 1), "count", ((List<?>) page.get("list")).size(), "friendShip", friend ? 1 : 0,
                    "sex", peer.sex.matches("\\d+") ? Integer.parseInt(peer.sex) : 0, "strangerCanVisit", "2".equals(peer.viewable) ? 2 : 1,
                    "viewableByStrangeIndex", index));
            return page;
        });
        s.on("GET", "/v1/api/search/activities", r -> {
            // the app form-encodes the text before the query builder encodes it again (SearchActivitiesPresenter)
            String text = java.net.URLDecoder.decode(r.need("searchText"), "UTF-8");
            long before = r.num("createTime", Long.MAX_VALUE);
            List<Object> list = new ArrayList<>();
            for (Post p : own(r.user.id, true)) {
                if (p.createTime < before && p.text.contains(text)) list.add(st.postMap(p, r.user.id));
            }
            return map("keywords", List.of(text), "list", list);
        });

        // ---- light-up ----
        s.on("POST", "/v1/api/light-up/activities", r -> {
            // lightActivities is the post lit; activitiesId is the lighter's own matching post (0: none)
            Post p = st.post(r.num("lightActivities", 0) > 0 ? r.str("lightActivities") : r.need("activitiesId"));
            if (p.userId.equals(r.user.id)) throw new ApiError(400, "不能点亮自己的动态");
            if (st.blocks(p.userId, r.user.id)) throw new ApiError(5004, "对方已限制访问");
            if (st.lightCount(r.user.id, p.id) > 0) throw new ApiError(4006, "已经点亮过了");
            Light l = new Light();
            l.id = (int) st.seq++;
            l.from = r.user.id;
            l.postId = p.id;
            l.time = st.now();
            st.lights.add(l);
            String tag = commentTag(p.id, p.userId, r.user.id);
            boolean each = st.lightsBetween(p.userId, r.user.id) > 0;
            s.im.deliver(p.userId, 4, map("type", 43004, "activitiesId", p.id, "userId", r.user.id,
                    "nickname", r.user.nickname, "avatarName", r.user.avatar, "lightEachOther", each, "time", l.time));
            // the light-up also lands in their chat as a light message (20004), and as 20007 once both lit
            Map<String, Object> out = s.chat.lightUp(r.user, st.users.get(p.userId), p, r.str("sendId"), each);
            out.putAll(map("lightedRepeated", false, "toUserLight", st.lightsBetween(r.user.id, p.userId),
                    "msgId", String.valueOf(l.id), "commentTag", tag));
            return out;
        });
        s.on("GET", "/v1/api/light-up/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = st.lights.size() - 1; i >= 0; i--) {
                Light l = st.lights.get(i);
                if (!l.from.equals(r.user.id)) continue;
                Post p = st.posts.stream().filter(x -> x.id == l.postId).findFirst().get();
                if (p.deleted) continue;
                Map<String, Object> m = st.postMap(p, r.user.id);
                m.put("lightId", l.id);
                m.put("createTime", String.valueOf(p.createTime)); // LightAdapter and LightRecordFragment read millis
                m.put("lightTime", String.valueOf(l.time));
                list.add(m);
            }
            return Store.page(list, r.num("page", 1), r.num("row", 20));
        });
        s.on("DELETE", "/v1/api/light-up/record/{id}", r -> {
            if (!st.lights.removeIf(l -> String.valueOf(l.id).equals(r.var(0)) && l.from.equals(r.user.id)) &&
                    !st.lights.removeIf(l -> String.valueOf(l.postId).equals(r.var(0)) && l.from.equals(r.user.id))) {
                throw new ApiError(404, "记录不存在");
            }
            return "success";
        });
        s.on("PUT", "/v1/api/notify/interaction-notify", r -> {
            st.post(r.need("activitiesId"));
            st.user(r.need("peerUserId"));
            return "success";
        });

        // ---- come-across ----
        s.on("GET", "/v1/api/come-across/stats", r -> {
            List<Object> matched = new ArrayList<>(), waiting = new ArrayList<>();
            int unread = 0;
            for (Post p : own(r.user.id, true)) {
                if (p.stopped || !"0".equals(p.state)) continue;
                List<Post> matches = matches(p, r.user);
                int u = 0;
                List<Object> matchList = new ArrayList<>();
                for (Post m : matches) {
                    if (!p.readMatches.contains(String.valueOf(m.id))) u++;
                    matchList.add(map("activitiesId", m.id, "userId", m.userId, "activitiesImages", m.images));
                }
                unread += u;
                Map<String, Object> bean = map("activitiesId", p.id, "activitiesText", p.text,
                        "createTime", Store.dateText(p.createTime), "unreadCount", u, "activitiesImages", p.images,
                        "matchList", matchList, "type", matches.isEmpty() ? 0 : 1, "filterHobby", p.filterHobby, "recommendState",
                        Integer.parseInt(r.user.recommendState), "activitiesState", p.state, "activitiesType", p.type,
                        "currentTime", st.now());
                if (p.video != null) bean.put("coverImagePath", p.video.get("imagePath"));
                (matches.isEmpty() ? waiting : matched).add(bean);
            }
            return map("comeAcrossList", matched, "waitComeAcrossList", waiting, "comeAcrossUnreadCount", unread,
                    "comeAcrossTimeoutList", List.of(), "repeatActivitiesAcrossList", List.of());
        });
        s.on("GET", "/v1/api/come-across/detail", r -> {
            Post p = mine(r, r.need("activitiesId"));
            List<Post> matches = matches(p, r.user);
            List<Object> list = new ArrayList<>();
            for (Post m : matches) {
                Map<String, Object> bean = map("activitiesId", p.id, "activitiesText", m.text, "activitiesUserId", m.userId,
                        "activitiesState", m.state, "activitiesImages", m.images, "matchSource", "1", "matchModel", "1",
                        "countPushPost", matches.size(), "allComeAcrossTimes", matches.size(), "matchActivitiesId", m.id,
                        "activitiesType", p.type, "activitiesImageInfo", m.imageInfo, "matchActivitiesType", m.type,
                        "read", p.readMatches.contains(String.valueOf(m.id)));
                if (m.video != null) bean.put("video", m.video);
                if (m.bgdImage != null) bean.put("bgdImage", m.bgdImage);
                list.add(bean);
            }
            return list;
        });
        s.on("PUT", "/v1/api/come-across/read", r -> {
            Post a = st.post(r.need("activitiesId")), b = st.post(r.need("matchActivitiesId"));
            Post mine = a.userId.equals(r.user.id) ? a : b, other = mine == a ? b : a;
            if (!mine.userId.equals(r.user.id)) throw new ApiError(400, "不是自己的动态");
            mine.readMatches.add(String.valueOf(other.id));
            return "success";
        });
        s.on("PUT", "/v1/api/come-across/stop", r -> {
            mine(r, r.need("activitiesId")).stopped = true;
            return "success";
        });
        s.on("POST", "/v1/api/come-across/reading-time", r -> {
            st.post(r.need("activitiesId"));
            if (r.num("endReadingTime", 0) < r.num("startReadingTime", 0)) throw new ApiError(400, "阅读时间错误");
            return "success";
        });

        // ---- encounter ----
        s.on("PUT", "/v1/api/encounter/initialize", r -> {
            r.user.encounterInit = 1;
            r.user.encounterSwitch = 1;
            return "success";
        });
        s.on("GET", "/v1/api/encounter/config", r -> map("emptyEncounter", List.of("暂时没有新的相遇，发一条动态试试"),
                "encounterRuleGuide", List.of("相遇来自与你动态相近的人", "点亮对方的动态即可开始聊天")));
        s.on("PUT", "/v1/api/encounter/switch", r -> {
            r.user.encounterSwitch = (int) r.num("switchOn", 0);
            return map("isSwitchOn", r.user.encounterSwitch == 1, "switchOn", r.user.encounterSwitch);
        });
        s.on("GET", "/v1/api/encounter/feed", r -> {
            List<Object> feed = new ArrayList<>();
            Map<String, List<Integer>> byUser = new LinkedHashMap<>();
            long version = 0;
            for (Post p : st.visibleOthers(r.user.id)) {
                byUser.computeIfAbsent(p.userId, k -> new ArrayList<>()).add(p.id);
                version = Math.max(version, p.id);
            }
            Set<String> read = encounterRead.getOrDefault(r.user.id, Set.of());
            Map<String, Integer> shown = exposures.getOrDefault(r.user.id, Map.of());
            for (Map.Entry<String, List<Integer>> e : byUser.entrySet()) {
                User u = st.users.get(e.getKey());
                feed.add(map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "city", u.city,
                        "birthday", u.birthday, "read", read.contains(u.id) ? 1 : 0, "activities", e.getValue(),
                        "vipInfo", Store.vipInfo(), "isNeedReport", true,
                        "viewableState", shown.getOrDefault(u.id, 0) >= EXPOSURES_SHOWN ? 1 : 0));
            }
            version = version * 1000 + read.size() + shown.size();
            int postCount = own(r.user.id, true).size();
            boolean same = r.num("version", 0) == version;
            return map("version", version, "id", version, "userID", r.user.id, "timestamp", (int) (st.now() / 1000),
                    "userState", map("postCount", postCount, "initialized", r.user.encounterInit,
                            "switchOn", r.user.encounterSwitch, "introExp", 0, "ruleExp", 0, "exitExp", 0),
                    "feed", same ? List.of() : feed);
        });
        s.on("GET", "/v1/api/story/list", r -> {
            Map<String, List<Integer>> byUser = new LinkedHashMap<>();
            for (Post p : st.visibleOthers(r.user.id)) byUser.computeIfAbsent(p.userId, k -> new ArrayList<>()).add(p.id);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> e : byUser.entrySet()) {
                User u = st.users.get(e.getKey());
                list.add(map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "isBright", false,
                        "activitiesList", e.getValue(), "vipInfo", Store.vipInfo()));
            }
            return list;
        });
        s.on("PUT", "/v1/api/encounter/read", r -> {
            encounterRead.computeIfAbsent(r.user.id, k -> new LinkedHashSet<>()).add(st.user(r.need("userId")).id);
            return "success";
        });
        s.on("PUT", "/v1/api/encounter/exposed", r -> {
            Map<String, Integer> shown = exposures.computeIfAbsent(r.user.id, k -> new HashMap<>());
            for (Object page : r.list("pages")) {
                Object id = page instanceof Map ? ((Map<?, ?>) page).get("userId") : page;
                shown.merge(String.valueOf(id), 1, Integer::sum);
            }
            return "success";
        });

        // ---- background images ----
        s.on("GET", "/v1/api/bgdImages/styles", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> style : STYLES) {
                list.add(map("styleId", style.get("styleId"), "name", style.get("name"), "type", style.get("type"),
                        "coverImage", preview((Long) style.get("styleId")), "usedCount", styleUsed(r.user.id, (Long) style.get("styleId"))));
            }
            return map("bgdImagesStyleList", list, "timestamp", st.now(), "remainingUsage", AI_USES - aiUsed(r.user.id),
                    "totalUsedCount", aiUsed(r.user.id));
        });
        s.on("POST", "/v1/api/bgdImages/ai", r -> {
            long styleId = r.num("styleId", 0);
            Map<String, Object> style = style(styleId);
            String text = r.need("text");
            if (aiUsed(r.user.id) >= AI_USES) throw new ApiError(400, "今日生成次数已用完");
            long id = st.seq++;
            Map<String, Object> job = map("bgdImageId", id, "styleId", styleId, "userId", r.user.id, "text", text,
                    "state", 0, "bgdImage", "", "aiType", 1L, "polls", 0);
            aiImages.put(id, job);
            return view(job);
        });
        s.on("GET", "/v1/api/bgdImages/ai/{id}", r -> {
            Map<String, Object> job = job(r, Long.parseLong(r.var(0)));
            // the image is drawn on the second look, so a client sees the running state (0) once; 1 = drawn
            int polls = (Integer) job.get("polls") + 1;
            job.put("polls", polls);
            if ((Integer) job.get("state") == 0 && polls >= 2) {
                job.put("bgdImage", draw(style((Long) job.get("styleId")), (String) job.get("text"), "/images/ai/" + job.get("bgdImageId") + ".png"));
                job.put("state", 1);
            }
            return view(job);
        });
        s.on("PATCH", "/v1/api/bgdImages/ai", r -> {
            Map<String, Object> job = job(r, r.num("bgdImageId", 0));
            int state = (int) r.num("state", 0);
            if (state == -2 && (Integer) job.get("state") == 1) throw new ApiError(400, "已生成，无法取消");
            job.put("state", state);
            long styleId = (Long) job.get("styleId");
            return map("styleId", styleId, "timestamp", st.now(), "styleUsedCount", styleUsed(r.user.id, styleId),
                    "totalUsedCount", aiUsed(r.user.id), "remainingUsage", AI_USES - aiUsed(r.user.id));
        });

        // ---- friends ----
        s.on("POST", "/v1/api/friends/send-apply", r -> {
            User peer = st.user(r.need("friendId"));
            if (peer == r.user) throw new ApiError(400, "不能添加自己");
            if (st.blocks(peer.id, r.user.id)) throw new ApiError(5004, "对方已限制访问");
            if (st.isFriend(peer.id, r.user.id)) throw new ApiError(400, "你们已经是好友了");
            if (st.applies.getOrDefault(r.user.id, Map.of()).containsKey(peer.id)) {
                // both asked: that is agreement
                st.makeFriends(peer.id, r.user.id);
                friendPush(peer.id, r.user, 1);
                return "success";
            }
            st.applies.computeIfAbsent(peer.id, k -> new LinkedHashMap<>()).put(r.user.id, st.now());
            friendPush(peer.id, r.user, 0);
            return "success";
        });
        s.on("PUT", "/v1/api/friends/pass-apply", r -> {
            User peer = st.user(r.need("friendId"));
            if (!st.applies.getOrDefault(r.user.id, Map.of()).containsKey(peer.id)) throw new ApiError(400, "好友申请不存在");
            st.makeFriends(peer.id, r.user.id);
            friendPush(peer.id, r.user, 1);
            return "success";
        });
        s.on("DELETE", "/v1/api/friends/delete/{userId}", r -> {
            User peer = st.user(r.var(0));
            if (!st.isFriend(peer.id, r.user.id)) throw new ApiError(400, "你们还不是好友");
            st.friends.get(peer.id).remove(r.user.id);
            st.friends.get(r.user.id).remove(peer.id);
            return "success";
        });
        s.on("GET", "/v1/api/friends/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : st.friends.getOrDefault(r.user.id, Map.of()).entrySet()) {
                User u = st.users.get(e.getKey());
                list.add(map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "status", "1",
                        "buildFriendTimeStamp", e.getValue(), "vipInfo", Store.vipInfo()));
            }
            return map("data", list);
        });
        s.on("GET", "/v1/api/friends/apply-list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : st.applies.getOrDefault(r.user.id, Map.of()).entrySet()) {
                User u = st.users.get(e.getKey());
                list.add(map("id", e.getValue(), "userId", u.id, "nickname", u.nickname, "avatarName", u.avatar,
                        "createTime", e.getValue(), "fromState", "0", "isRead", false, "type", "0"));
            }
            return map("readTime", r.user.friendReadTime, "data", list);
        });
        s.on("GET", "/v1/api/im/message/sync/system-notify", r -> map("data", st.notices.getOrDefault(r.user.id, List.of())));

        // ---- legacy comment threads on posts ----
        s.on("POST", "/v1/api/activities/comment", r -> comment(r, r.str("content", "")));
        s.on("POST", "/v2/api/im/message/comment", r -> comment(r, r.str("commentContent", "")));
        s.on("GET", "/v2/api/im/message/comment", r -> {
            long before = r.num("timeStamp", 0);
            List<Object> list = new ArrayList<>();
            // the newest 100 before timeStamp (the oldest comment the app holds; 0: the newest 100)
            for (Map<String, Object> c : thread(r, r.need("commentTag"))) {
                if (before == 0 || (Long) c.get("createTime") < before) list.add(commentView(c, r.user.id));
            }
            return map("data", list.subList(Math.max(0, list.size() - 100), list.size()));
        });
        s.on("GET", "/v2/api/im/message/comment/timeline", r -> {
            // msgType 23 comment, 32 recalled comment, 24 friend request, 705 log salvage; readTimes: when each peer read
            long since = r.num("timeStamp", 0);
            List<Object> list = new ArrayList<>();
            Map<String, Long> readTimes = new LinkedHashMap<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : comments.entrySet()) {
                Map<String, Object> first = e.getValue().get(0);
                if (!r.user.id.equals(first.get("fromUserId")) && !r.user.id.equals(first.get("toUserId"))) continue;
                String peer = r.user.id.equals(first.get("fromUserId")) ? (String) first.get("toUserId") : (String) first.get("fromUserId");
                readTimes.put(e.getKey(), commentReads.getOrDefault(e.getKey(), Map.of()).getOrDefault(peer, 0L));
                for (Map<String, Object> c : e.getValue()) {
                    long created = (Long) c.get("createTime");
                    if (r.user.id.equals(c.get("toUserId")) && created > since) {
                        list.add(map("id", c.get("msgId"), "msgType", 23, "timestamp", created, "content", commentView(c, r.user.id)));
                    }
                    Object recalled = c.get("recallTime");
                    if (recalled != null && (Long) recalled > since) {
                        Map<String, Object> view = commentView(c, r.user.id);
                        view.put("isRecallUnReadComment", "0".equals(view.get("messageState")));
                        list.add(map("id", c.get("msgId") + "-recall", "msgType", 32, "timestamp", recalled, "content", view));
                    }
                }
            }
            for (Map.Entry<String, Long> e : st.applies.getOrDefault(r.user.id, Map.of()).entrySet()) {
                if (e.getValue() <= since) continue;
                User u = st.users.get(e.getKey());
                list.add(map("id", "apply-" + u.id + "-" + e.getValue(), "msgType", 24, "timestamp", e.getValue(),
                        "content", map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "createTime", e.getValue(),
                                "fromState", "0", "type", "0", "isRead", false)));
            }
            for (Map<String, Object> a : st.logAsks.getOrDefault(r.user.id, List.of())) {
                // 705: log salvage, {id, date}; it stays here until the log is uploaded
                if ((Long) a.get("time") <= since) continue;
                list.add(map("id", "log-" + a.get("id"), "msgType", 705, "timestamp", a.get("time"),
                        "content", map("id", a.get("id"), "date", a.get("date"))));
            }
            list.sort((x, y) -> Long.compare((Long) ((Map<?, ?>) x).get("timestamp"), (Long) ((Map<?, ?>) y).get("timestamp")));
            readTimes.put("friendReadTime", r.user.friendReadTime);
            return map("data", list, "readTimes", readTimes);
        });
        s.on("PATCH", "/v2/api/im/message/comment", r -> {
            for (Map<String, Object> c : thread(r, r.need("commentTag"))) {
                if (String.valueOf(c.get("msgId")).equals(r.str("msgId")) || String.valueOf(c.get("sendId")).equals(r.str("sendId"))) {
                    if (!r.user.id.equals(c.get("fromUserId"))) throw new ApiError(400, "只能撤回自己的消息");
                    c.put("recall", 1);
                    c.put("recallTime", st.now());
                    // RevokedCommentMsgResultBean: status "1" is success
                    return map("status", "1", "timestamp", c.get("recallTime"), "content", map("msgId", c.get("msgId"),
                            "commentTag", c.get("commentTag"), "sendId", c.get("sendId"), "msgTag", c.get("sendId")));
                }
            }
            throw new ApiError(404, "消息不存在");
        });
        s.on("PATCH", "/v2/api/im/message/comment/read", r -> {
            // the body is a type-106 message: content.list of {commentTag, timestamp}
            Map<String, Object> content = r.map("content");
            Object items = content == null ? null : content.get("list");
            if (!(items instanceof List)) throw new ApiError(400, "缺少参数 list");
            for (Object o : (List<?>) items) {
                Map<?, ?> item = (Map<?, ?>) o;
                String tag = String.valueOf(item.get("commentTag"));
                thread(r, tag);
                long t = item.get("timestamp") instanceof Number ? ((Number) item.get("timestamp")).longValue() : st.now();
                commentReads.computeIfAbsent(tag, k -> new HashMap<>()).merge(r.user.id, t, Math::max);
            }
            return "success";
        });
        for (String kind : new String[]{"image", "audio"}) {
            s.on("GET", "/v1/api/im/message/comment/" + kind, r -> {
                String path = r.need("url").replaceFirst("^https?://[^/]+", "").replaceFirst("\\?.*", "");
                if (!st.files.containsKey(path)) throw new ApiError(404, "文件不存在");
                return map("url", s.url() + path + "?token=" + st.fileToken(path));
            });
        }
        s.on("POST", "/v1/api/im/message/inputting-notify", r -> {
            User peer = st.user(r.need("notifyUserId"));
            s.im.pass(peer.id, 4, map("type", 41001, "commentTag", r.need("commentTag"), "userId", r.user.id));
            return "success";
        });
        s.on("PUT", "/v1/api/im/message/offline/receive", r -> {
            for (Object id : r.list("idList")) st.ack(r.user.id, String.valueOf(id));
            return "success";
        });
    }

    private Object publish(Req r) {
        Post p = new Post();
        p.id = (int) st.seq++;
        p.userId = r.user.id;
        p.text = r.str("activitiesText", "");
        p.state = r.str("activitiesState", "0");
        p.createTime = st.now();
        for (Object image : r.list("activitiesImages")) {
            String path = String.valueOf(image);
            if (!st.files.containsKey(path.startsWith("/") ? path : "/images/" + path)) throw new ApiError(400, "图片未上传");
            p.images.add(path);
        }
        p.imageInfo.addAll(r.list("activitiesImageInfo"));
        String video = r.str("videoSavePath");
        if (video != null) {
            if (!st.files.containsKey(video)) throw new ApiError(400, "视频未上传");
            p.video = map("path", video, "cdn", s.url(), "duration", r.num("videoDuration", 0),
                    "width", r.num("videoWidth", 0), "height", r.num("videoHeight", 0),
                    "imagePath", r.str("coverImagePath", ""), "imageCdn", s.url(), "bucket", r.str("bucket", ""));
        }
        Map<String, Object> bgd = r.map("bgdImage");
        if (bgd != null) p.bgdImage = bgd;
        Map<String, Object> hobby = r.map("filterHobby");
        Map<?, ?> f = hobby != null && hobby.get("comeAcrossFilterHobby") instanceof Map<?, ?> c ? c : Map.of();
        p.filterHobby = String.valueOf(f.get("gender")).matches("[12](\\.0)?") || String.valueOf(f.get("nearbyPriority")).matches("1(\\.0)?") ? 1 : 0;
        boolean hasText = !p.text.trim().isEmpty();
        p.type = video != null ? (hasText ? "4" : "5") : !p.images.isEmpty() ? (hasText ? "2" : "3") : "1";
        if (p.type.equals("1") && !hasText) throw new ApiError(400, "动态内容不能为空");
        p.sendId = r.str("sendId");
        for (Post q : st.posts) {
            // a resend of a post that went through gets the same answer
            if (!q.deleted && q.userId.equals(r.user.id) && p.sendId != null && p.sendId.equals(q.sendId)) {
                return map("activitiesId", q.id, "postCount", own(r.user.id, true).size(), "repeatCount", 0,
                        "recommendState", Integer.parseInt(r.user.recommendState), "code", 0);
            }
        }
        int repeat = 0;
        for (Post q : st.posts) if (!q.deleted && q.userId.equals(p.userId) && hasText && q.text.equals(p.text)) repeat++;
        st.posts.add(p);
        // others whose posts this one now meets get a come-across command
        for (Post m : matches(p, r.user)) {
            List<Object> unread = new ArrayList<>();
            for (Post q : matches(m, st.users.get(m.userId))) if (!m.readMatches.contains(String.valueOf(q.id))) unread.add(map("activitiesId", q.id, "userId", q.userId));
            s.im.deliver(m.userId, 4, map("type", 43002, "activitiesId", m.id, "matchActivitiesId", p.id, "matchList", unread));
        }
        return map("activitiesId", p.id, "postCount", own(r.user.id, true).size(), "repeatCount", repeat,
                "recommendState", Integer.parseInt(r.user.recommendState), "code", 0);
    }

    private List<Post> own(String userId, boolean all) {
        List<Post> out = new ArrayList<>();
        for (int i = st.posts.size() - 1; i >= 0; i--) {
            Post p = st.posts.get(i);
            if (!p.deleted && p.userId.equals(userId) && (all || !p.pinned)) out.add(p);
        }
        return out;
    }

    /** The images and video covers of a user's visible posts, newest first. */
    private List<Map<String, Object>> album(Req r) {
        User owner = r.str("peerUserId") == null ? r.user : st.user(r.str("peerUserId"));
        if (st.blocks(owner.id, r.user.id)) throw new ApiError(5004, "对方已限制访问");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : own(owner.id, true)) {
            if (owner != r.user && !"0".equals(p.state)) continue;
            if (p.video != null) {
                out.add(map("activitiesId", p.id, "activitiesType", p.type, "imagePath", p.video.get("imagePath"),
                        "imageCdn", s.url(), "coverImageCdn", s.url(), "videoPath", p.video.get("path"), "videoCdn", s.url(),
                        "duration", p.video.get("duration"), "imageWidth", p.video.get("width"),
                        "imageHeight", p.video.get("height"), "imageState", "0".equals(p.state) ? 0 : 1, "itemType", 0));
            }
            for (int i = 0; i < p.images.size(); i++) {
                Object info = i < p.imageInfo.size() ? p.imageInfo.get(i) : null;
                Map<?, ?> size = info instanceof Map ? (Map<?, ?>) info : Map.of();
                out.add(map("activitiesId", p.id, "activitiesType", p.type, "imagePath", p.images.get(i),
                        "imageWidth", size.get("width"), "imageHeight", size.get("height"), "imageState", "0".equals(p.state) ? 0 : 1, "itemType", 0));
            }
        }
        return out;
    }

    /** Pinning and hiding posts are VIP features; 2029 tells the app the user is not VIP. */
    private static void needVip() {
        if (!Boolean.TRUE.equals(Store.vipInfo().get("vip"))) throw new ApiError(2029, "开通会员即可使用该功能");
    }

    private Post mine(Req r, String id) {
        Post p = st.post(id);
        if (!p.userId.equals(r.user.id)) throw new ApiError(400, "不是自己的动态");
        return p;
    }

    /** Others' visible posts a post meets: the newest ones of other users, one per user. */
    private List<Post> matches(Post p, User owner) {
        List<Post> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Post q : st.visibleOthers(owner.id)) {
            if (q.stopped || !seen.add(q.userId)) continue;
            out.add(q);
            if (out.size() == MATCHES_PER_POST) break;
        }
        return out;
    }

    private Map<String, Object> detail(Post p, User viewer) {
        if (!p.userId.equals(viewer.id) && st.blocks(p.userId, viewer.id)) throw new ApiError(5004, "对方已限制访问");
        if (!p.userId.equals(viewer.id) && !"0".equals(p.state)) throw new ApiError(5002, "动态已隐藏");
        Map<String, Object> m = st.postMap(p, viewer.id);
        m.put("userInfo", st.userMap(st.users.get(p.userId), p.userId.equals(viewer.id)));
        m.put("subjective", "");
        return m;
    }

    private Map<String, Object> lightRelation(Post p, String viewer) {
        User author = st.users.get(p.userId);
        User me = st.users.get(viewer);
        return map("avatarName", me.avatar, "nickname", me.nickname, "friendRelation", st.isFriend(viewer, p.userId) ? "0" : "3",
                "lightCount", st.lightCount(viewer, p.id), "lightNumber", st.lightsBetween(viewer, p.userId),
                "activitiesAuthorId", author.id, "authorAvatarName", author.avatar, "authorNickname", author.nickname);
    }

    /** The friend command (43001) as HandleChatMessage reads its state: 0 a request, 1 now friends. */
    private void friendPush(String to, User from, int state) {
        Long since = st.friends.getOrDefault(to, Map.of()).get(from.id);
        s.im.deliver(to, 4, map("type", 43001, "userId", from.id, "nickname", from.nickname,
                "avatarName", from.avatar, "state", String.valueOf(state), "createTime", st.now(),
                "buildFriendTimeStamp", since == null ? 0L : since));
    }

    static String commentTag(int postId, String a, String b) {
        return Store.md5(postId + ":" + (a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a));
    }

    private List<Map<String, Object>> thread(Req r, String tag) {
        List<Map<String, Object>> thread = comments.get(tag);
        if (thread == null) throw new ApiError(404, "讨论不存在");
        Map<String, Object> first = thread.get(0);
        if (!r.user.id.equals(first.get("fromUserId")) && !r.user.id.equals(first.get("toUserId"))) {
            throw new ApiError(400, "无权查看");
        }
        return thread;
    }

    /** A comment as the viewer sees it: commentUser "1" for own, messageState "1" once the receiver read it. */
    private Map<String, Object> commentView(Map<String, Object> c, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.remove("recallTime");
        m.put("commentUser", viewer.equals(c.get("fromUserId")) ? "1" : "0");
        long read = commentReads.getOrDefault(c.get("commentTag"), Map.of()).getOrDefault(c.get("toUserId"), 0L);
        m.put("messageState", read >= (Long) c.get("createTime") ? "1" : "0");
        if (c.get("recall").equals(1)) m.put("commentContent", "");
        return m;
    }

    private Object comment(Req r, String content) {
        Post p = st.post(r.need("activitiesId"));
        User to = st.user(r.need("toUserId"));
        if (st.blocks(to.id, r.user.id)) throw new ApiError(5004, "对方已限制访问");
        if (!p.userId.equals(to.id) && !p.userId.equals(r.user.id)) throw new ApiError(400, "只能与动态作者讨论");
        String tag = commentTag(p.id, r.user.id, to.id);
        String msgId = st.newId();
        Map<String, Object> c = map("msgId", msgId, "commentTag", tag, "activitiesId", p.id, "fromUserId", r.user.id,
                "toUserId", to.id, "commentType", r.str("commentType", "1"), "commentContent", content,
                "audioDuration", r.num("audioDuration", 0), "source", r.str("source", ""), "sendId", r.str("sendId", ""),
                "reviewState", "1", "stickerWidth", r.num("stickerWidth", 0), "stickerHeight", r.num("stickerHeight", 0),
                "createTime", st.now(), "recall", 0);
        comments.computeIfAbsent(tag, k -> new ArrayList<>()).add(c);
        return map("msgId", msgId, "commentTag", tag, "timestamp", c.get("createTime"),
                "content", map("msgId", msgId, "commentTag", tag));
    }

    private int aiUsed(String userId) {
        int n = 0;
        for (Map<String, Object> j : aiImages.values()) if (j.get("userId").equals(userId) && (Integer) j.get("state") != -2) n++;
        return n;
    }

    private int styleUsed(String userId, long styleId) {
        int n = 0;
        for (Map<String, Object> j : aiImages.values()) {
            if (j.get("userId").equals(userId) && j.get("styleId").equals(styleId) && (Integer) j.get("state") != -2) n++;
        }
        return n;
    }

    private Map<String, Object> style(long id) {
        for (Map<String, Object> style : STYLES) if (style.get("styleId").equals(id)) return style;
        throw new ApiError(400, "风格不存在");
    }

    private Map<String, Object> job(Req r, long id) {
        Map<String, Object> job = aiImages.get(id);
        if (job == null || !job.get("userId").equals(r.user.id)) throw new ApiError(404, "背景不存在");
        return job;
    }

    private static Map<String, Object> view(Map<String, Object> job) {
        return map("bgdImageId", job.get("bgdImageId"), "styleId", job.get("styleId"), "bgdImage", job.get("bgdImage"),
                "state", job.get("state"), "bgdImageStateDescription", (Integer) job.get("state") == 0 ? "生成中" : "",
                "aiType", job.get("aiType"));
    }

    private String preview(long styleId) {
        String path = "/images/styles/" + styleId + ".png";
        if (!st.files.containsKey(path)) draw(style(styleId), "", path);
        return path;
    }

    /** Draws a background in the style's colours, shaded by the text, and stores it as a public file. */
    private String draw(Map<String, Object> style, String text, String path) {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float shift = (text.hashCode() & 0xff) / 255f;
        g.setPaint(new GradientPaint(0, 0, Color.decode((String) style.get("from")), 360 * shift, 640,
                Color.decode((String) style.get("to"))));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Store.StoredFile f = new Store.StoredFile();
        f.bytes = out.toByteArray();
        f.contentType = "image/png";
        f.open = true;
        st.files.put(path, f);
        return path;
    }
}
