package com.app.tideswing.server;

import static com.app.tideswing.server.TideServer.map;

import com.app.tideswing.server.Store.Chat;
import com.app.tideswing.server.Store.Msg;
import com.app.tideswing.server.Store.User;
import com.app.tideswing.server.TideServer.ApiError;
import com.app.tideswing.server.TideServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the chat service (the app's "IM2" host): chat list and history, sending and
 * recalling messages (each sent message is pushed to the receiver's IM socket and kept for
 * history and timeline sync), message reports and file auth, the assistant bot (its commands,
 * replies after a short think that stop_reply can cut off, find-friend guidance) and interaction
 * stickers.
 */
class ChatApi {
    private static final int BOT_FLAG = 1 << 3;
    private static final long RECALL_WINDOW = 2 * 60_000L;
    private static final long BOT_THINK_MS = 1500;
    private static final int PAGE = 20;
    private static final List<Map<String, Object>> COMMANDS = List.of(
            // find-friend first: the bot chat's command button takes the first command
            TideServer.map("commandId", 3, "commandTag", "find-friend", "commandName", "找朋友", "placeholder", "想找什么样的朋友？",
                    "text", "为你找到：", "fallbackText", "暂时没找到合适的人", "uses", 3),
            TideServer.map("commandId", 1, "commandTag", "summary", "commandName", "总结一下", "placeholder", "想总结什么？",
                    "text", "帮你总结：", "fallbackText", "这次没总结出来", "uses", 5),
            TideServer.map("commandId", 2, "commandTag", "comfort", "commandName", "安慰我", "placeholder", "说说发生了什么",
                    "text", "抱抱你，", "fallbackText", "我在这儿陪你", "uses", 5));

    private static final List<Map<String, Object>> INTERACTION_STICKERS = List.of(
            TideServer.map("stickerId", "1", "stickerName", "挥手", "maxCount", 0),
            TideServer.map("stickerId", "2", "stickerName", "抱抱", "maxCount", 3),
            TideServer.map("stickerId", "3", "stickerName", "烟花", "maxCount", 10));

    private final TideServer s;
    private final Store st;
    private final User bot;
    private final ScheduledExecutorService botThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "tide-server-bot");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, ScheduledFuture<?>> thinking = new HashMap<>(); // userId -> pending reply
    private final Map<String, Map<Integer, Integer>> commandUses = new HashMap<>();
    private final Set<String> guideShown = new HashSet<>();

    ChatApi(TideServer s) {
        this.s = s;
        this.st = s.store;
        bot = st.newUser(null, "86");
        bot.nickname = "小维助手";
        bot.flags = BOT_FLAG;
    }

    void register() {
        s.on("GET", "/api/v2/chats", r -> {
            String peer = r.str("peer_user");
            if (peer != null) {
                User u = st.user(peer);
                Chat chat = chatOf(r.user.id, u.id, false);
                return chat == null ? map("shouldCreateChat", true, "user", st.contact(u), "readTime", 0, "chatId", "",
                        "more", false, "messages", List.of()) : chatBean(chat, r.user.id);
            }
            List<Chat> mine = new ArrayList<>();
            for (Chat c : st.chats.values()) {
                if ((c.a.equals(r.user.id) || c.b.equals(r.user.id)) && !visible(c, r.user.id).isEmpty()) mine.add(c);
            }
            mine.sort((x, y) -> Long.compare(last(y, r.user.id), last(x, r.user.id)));
            int from = 0;
            String lastId = r.str("last_id");
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).id.equals(lastId)) from = i + 1;
            int to = (int) Math.min(mine.size(), from + r.num("row", PAGE));
            List<Object> chats = new ArrayList<>();
            for (Chat c : mine.subList(from, to)) chats.add(chatBean(c, r.user.id));
            return map("more", to < mine.size(), "chats", chats);
        });
        s.on("GET", "/api/v2/chats/{chatId}/messages", r -> {
            Chat chat = chat(r, r.var(0));
            List<Msg> msgs = visible(chat, r.user.id);
            int end = msgs.size();
            String lastId = r.str("last_id");
            for (int i = 0; i < msgs.size(); i++) if (msgs.get(i).id.equals(lastId)) end = i;
            int from = (int) Math.max(0, end - r.num("row", PAGE));
            List<Object> out = new ArrayList<>();
            for (Msg m : msgs.subList(from, end)) out.add(data(m, chat, r.user.id));
            return map("messages", out, "more", from > 0);
        });
        s.on("POST", "/api/v2/timeline", r -> {
            for (String id : r.str("ackList", "").split(",")) if (!id.isEmpty()) st.ack(r.user.id, id);
            List<Store.Packet> page = st.undelivered(r.user.id, r.str("lastId"));
            page = page.subList(0, Math.min(page.size(), 50));
            List<Object> data = new ArrayList<>();
            StringBuilder ack = new StringBuilder();
            for (Store.Packet p : page) {
                data.add(p.toMap());
                ack.append(ack.length() == 0 ? "" : ",").append(p.id);
            }
            return map("data", data, "ackList", ack.toString());
        });
        s.on("POST", "/api/v2/messages", r -> send(r, false));
        s.on("POST", "/api/v1/bots/messages", r -> send(r, true));
        s.on("PATCH", "/api/v2/messages/{id}/recall_state", r -> {
            Msg m = message(r, r.var(0));
            if (!m.from.equals(r.user.id)) throw new ApiError(400, "只能撤回自己的消息");
            if (st.now() - m.time > RECALL_WINDOW) throw new ApiError(400, "超过2分钟的消息无法撤回");
            m.recall = 1;
            Chat chat = st.chats.get(m.chatId);
            boolean unread = chat.readTime.getOrDefault(m.to, 0L) < m.time;
            s.im.deliver(m.to, 1, map("type", 10110, "chatId", m.chatId, "messageId", m.id, "recallUnReadMsg", unread));
            return map("messageId", m.id, "recall", 1);
        });
        s.on("POST", "/api/v2/messages/{id}/report", r -> {
            Msg m = message(r, r.var(0));
            String reason = r.need("reportReason");
            if (m.from.equals(r.user.id)) throw new ApiError(400, "不能举报自己的消息");
            st.reports.add(map("messageId", m.id, "chatId", m.chatId, "from", r.user.id, "beReportedUserId", m.from,
                    "reason", reason, "time", st.now()));
            return "success";
        });
        s.on("POST", "/api/v2/messages/{id}/auth", r -> {
            Msg m = message(r, r.var(0));
            String path = r.need("path");
            if (!path.equals(m.body.get("path"))) throw new ApiError(400, "文件不属于该消息");
            return map("path", path, "token", "?" + st.signedQuery(path), "messageId", m.id);
        });
        s.on("PATCH", "/api/v1/bots/messages/{id}/operate", r -> {
            Msg m = message(r, r.var(0));
            if (!m.from.equals(bot.id)) throw new ApiError(400, "不是机器人消息");
            m.body.put("operateType", r.need("operateType"));
            return "success";
        });
        s.on("POST", "/api/v1/bots/stop_reply", r -> {
            if (!bot.id.equals(r.need("toUserId"))) throw new ApiError(400, "不是机器人");
            ScheduledFuture<?> pending = thinking.remove(r.user.id);
            if (pending == null || !pending.cancel(false)) throw new ApiError(5001, "回复已结束");
            Msg stop = add(chatOf(r.user.id, bot.id, true), bot.id, r.user.id, 20121, map("content", "已停止回答"), null);
            return data(stop, st.chats.get(stop.chatId), r.user.id);
        });
        s.on("GET", "/api/v1/bots/commands", r -> {
            List<Object> list = new ArrayList<>();
            int used = 0;
            Map<Integer, Integer> uses = commandUses.getOrDefault(r.user.id, Map.of());
            for (int i = 0; i < COMMANDS.size(); i++) {
                Map<String, Object> c = COMMANDS.get(i);
                int u = uses.getOrDefault((Integer) c.get("commandId"), 0);
                used += u;
                list.add(map("commandId", c.get("commandId"), "commandTag", c.get("commandTag"), "commandName", c.get("commandName"),
                        "placeholder", c.get("placeholder"), "remainingUsage", (Integer) c.get("uses") - u,
                        "text", c.get("text"), "sortOrder", i, "fallbackText", c.get("fallbackText"), "timestamp", st.now()));
            }
            return map("botCommandSwitch", 1, "timestamp", st.now(), "botCommandTotalUsed", used, "data", list);
        });
        s.on("GET", "/api/v1/bots/guidances/command/find-friend", r -> {
            boolean fresh = st.now() - r.user.createTime < 24 * 3600_000L;
            List<Object> guidance = new ArrayList<>();
            if (!guideShown.contains(r.user.id)) {
                List<Object> found = findFriends(r.user);
                guidance.add(map("interval", 0, "guidanceMessage", map("type", found.isEmpty() ? 20104 : 20107, "messageId", "guide-" + r.user.id,
                        "fromUser", st.contact(bot), "message", map("content", found.isEmpty() ? "发一条动态，我帮你找到聊得来的人"
                                : "这些人最近的动态和你很合拍", "findFriend", found, "userMatchType", "1",
                                "botActiveFindFriendCount", found.size()))));
            }
            return map("userType", fresh ? 1 : 0, "guidance", guidance);
        });
        s.on("PUT", "/api/v1/bots/guidances/command/find-friend", r -> {
            guideShown.add(r.user.id);
            return "success";
        });
        s.on("GET", "/api/v2/sticker/interaction", r -> {
            // a sticker with a positive maxCount unlocks after that many interaction stickers sent
            int sent = 0;
            for (Chat c : st.chats.values()) {
                for (Msg m : c.msgs) if (m.from.equals(r.user.id) && (m.type == 20008 || m.type == 20009)) sent++;
            }
            List<Object> stickers = new ArrayList<>();
            for (Map<String, Object> sticker : INTERACTION_STICKERS) {
                int max = (Integer) sticker.get("maxCount");
                stickers.add(map("stickerId", sticker.get("stickerId"), "stickerName", sticker.get("stickerName"),
                        "maxCount", max, "currentCount", Math.min(sent, max), "isLock", max > 0 && sent < max,
                        "isNeedExecuteUnLockAnim", max > 0 && sent >= max));
            }
            return map("data", List.of(map("groupId", "1", "groupName", "打招呼", "stickers", stickers)));
        });
    }

    /** A new account finds the assistant in its chat list, with a greeting. */
    void greet(User u) {
        Chat chat = chatOf(u.id, bot.id, true);
        Msg hello = add(chat, bot.id, u.id, 20120, map("content", "你好，我是" + bot.nickname
                + "。想聊什么都可以和我说，也可以点下面的指令试试。"), null);
        s.im.deliver(u.id, 2, data(hello, chat, u.id));
    }

    /** A light-up as a chat message from the lighter to the post's author; {chatId, message, chat if new}. */
    Map<String, Object> lightUp(User from, User author, Store.Post p, String sendId, boolean eachOther) {
        boolean created = chatOf(from.id, author.id, false) == null;
        Chat chat = chatOf(from.id, author.id, true);
        Msg m = add(chat, from.id, author.id, 20004, map("content", p.text), p.id);
        if (sendId != null) m.sendId = sendId;
        s.im.deliver(author.id, 2, data(m, chat, author.id));
        if (eachOther) {
            Msg both = add(chat, from.id, author.id, 20007, map("content", "你们互相点亮了对方的动态"), p.id);
            s.im.deliver(author.id, 2, data(both, chat, author.id));
            s.im.deliver(from.id, 2, data(both, chat, from.id));
        }
        Map<String, Object> out = result(m, created ? chatBean(chat, from.id) : null, author);
        out.remove("peerUserBanned");
        return out;
    }

    private Object send(Req r, boolean toBot) {
        User to = st.user(r.need("toUserId"));
        if (to == r.user) throw new ApiError(400, "不能给自己发消息");
        if (toBot != ((to.flags & BOT_FLAG) != 0)) throw new ApiError(400, toBot ? "对方不是机器人" : "请使用机器人会话");
        int type = (int) r.num("type", 0);
        if (type < 20001 || type > 20009 && type != 20106) throw new ApiError(400, "不支持的消息类型");
        if (r.user.blocked.contains(to.id)) throw new ApiError(400, "你已拉黑对方");
        String sendId = r.need("sendId");
        Chat existing = chatOf(r.user.id, to.id, false);
        if (existing != null) {
            for (Msg m : existing.msgs) if (m.from.equals(r.user.id) && sendId.equals(m.sendId)) return result(m, null, to);
        }
        Map<String, Object> body = new HashMap<>();
        switch (type) {
            case 20001: case 20008: case 20009: case 20106: {
                String content = r.str("content", "");
                if (content.trim().isEmpty()) throw new ApiError(400, "消息不能为空");
                body.put("content", content);
                break;
            }
            case 20002: case 20003: case 20005: {
                String path = r.need("path");
                if (type != 20003 && !st.files.containsKey(path)) throw new ApiError(400, "文件未上传");
                body.put("path", path);
                if (type == 20005) body.put("duration", r.num("duration", 0));
                else body.putAll(map("width", r.num("width", 0), "height", r.num("height", 0)));
                break;
            }
            default:
                body.put("content", r.str("content", ""));
        }
        Integer commandId = null;
        if (type == 20106) {
            commandId = (int) r.num("commandId", 0);
            Map<String, Object> command = command(commandId);
            Map<Integer, Integer> uses = commandUses.computeIfAbsent(r.user.id, k -> new HashMap<>());
            if (uses.getOrDefault(commandId, 0) >= (Integer) command.get("uses")) throw new ApiError(400, "该指令次数已用完");
            uses.merge(commandId, 1, Integer::sum);
            body.put("commandId", commandId);
        }
        boolean created = existing == null;
        Chat chat = chatOf(r.user.id, to.id, true);
        Msg m = add(chat, r.user.id, to.id, type, body, r.p.get("activitiesId"));
        m.sendId = sendId;
        m.source = (int) r.num("source", 0);
        if (st.blocks(to.id, r.user.id)) {
            m.hiddenFor.add(to.id); // kept for the sender only
        } else if (!toBot) {
            s.im.deliver(to.id, 2, data(m, chat, to.id));
        } else {
            botReply(r.user, chat, m, commandId);
        }
        Map<String, Object> result = result(m, created ? chatBean(chat, r.user.id) : null, to);
        if (commandId != null) {
            Map<String, Object> command = command(commandId);
            int used = commandUses.get(r.user.id).get(commandId);
            result.put("extra", map("commandId", commandId, "commandRemainingUsage", (Integer) command.get("uses") - used,
                    "botCommandTotalUsed", commandUses.get(r.user.id).values().stream().mapToInt(Integer::intValue).sum(),
                    "timestamp", st.now()));
        }
        return result;
    }

    private Map<String, Object> result(Msg m, Map<String, Object> chat, User to) {
        Map<String, Object> out = map("chatId", m.chatId, "message", map("messageId", m.id, "sendId", m.sendId, "time", m.time),
                "peerUserBanned", st.blocks(to.id, m.from));
        if (chat != null) out.put("chat", chat);
        return out;
    }

    /** The bot answers after a short think, from what was said; stop_reply can cut it off. */
    private void botReply(User user, Chat chat, Msg question, Integer commandId) {
        ScheduledFuture<?> old = thinking.remove(user.id);
        if (old != null) old.cancel(false);
        String said = String.valueOf(question.body.getOrDefault("content", ""));
        String answer;
        List<Object> found = commandId != null && commandId == 3 ? findFriends(user) : List.of();
        if (commandId != null) {
            Map<String, Object> command = command(commandId);
            if (commandId == 3) {
                answer = found.isEmpty() ? (String) command.get("fallbackText") : command.get("text") + String.valueOf(found.size()) + " 位朋友";
            } else {
                answer = command.get("text") + said;
            }
        } else if (question.type == 20001) {
            answer = "我听到你说「" + said + "」，想多聊聊吗？";
        } else {
            answer = "收到啦";
        }
        String userId = user.id;
        thinking.put(userId, botThread.schedule(() -> {
            synchronized (st) {
                thinking.remove(userId);
                // found people come as result cards (20107), other command answers as text (20108)
                Msg reply = found.isEmpty() ? add(chat, bot.id, userId, commandId != null ? 20108 : 20120, map("content", answer), null)
                        : add(chat, bot.id, userId, 20107, map("content", answer, "findFriend", found, "userMatchType", "1"), null);
                s.im.deliver(userId, 2, data(reply, chat, userId));
            }
        }, BOT_THINK_MS, TimeUnit.MILLISECONDS));
    }

    private List<Object> findFriends(User me) {
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Store.Post p : st.visibleOthers(me.id)) {
            if (p.userId.equals(bot.id) || st.isFriend(me.id, p.userId) || !seen.add(p.userId)) continue;
            User u = st.users.get(p.userId);
            int count = 0;
            for (Store.Post q : st.posts) if (!q.deleted && q.userId.equals(u.id)) count++;
            out.add(map("userId", u.id, "nickname", u.nickname, "avatarName", u.avatar, "sex", u.sex, "birthday", u.birthday,
                    "location", u.city, "postCount", count, "summary", p.text, "guideCommandPrompt", "和 TA 打个招呼"));
            if (out.size() == 3) break;
        }
        return out;
    }

    private Map<String, Object> command(int id) {
        for (Map<String, Object> c : COMMANDS) if (c.get("commandId").equals(id)) return c;
        throw new ApiError(400, "指令不存在");
    }

    private Chat chatOf(String a, String b, boolean create) {
        for (Chat c : st.chats.values()) {
            if ((c.a.equals(a) && c.b.equals(b)) || (c.a.equals(b) && c.b.equals(a))) return c;
        }
        if (!create) return null;
        Chat c = new Chat();
        c.id = "c" + st.newId();
        c.a = a;
        c.b = b;
        st.chats.put(c.id, c);
        return c;
    }

    private Chat chat(Req r, String id) {
        Chat c = st.chats.get(id);
        if (c == null || !(c.a.equals(r.user.id) || c.b.equals(r.user.id))) throw new ApiError(404, "会话不存在");
        return c;
    }

    private Msg message(Req r, String id) {
        Msg m = st.message(r.user.id, id);
        if (m == null) throw new ApiError(404, "消息不存在");
        return m;
    }

    private Msg add(Chat chat, String from, String to, int type, Map<String, Object> body, Object activitiesId) {
        Msg m = new Msg();
        m.id = st.newId();
        m.chatId = chat.id;
        m.from = from;
        m.to = to;
        m.type = type;
        m.body = body;
        m.time = st.now();
        m.activitiesId = activitiesId;
        m.sendId = m.id;
        chat.msgs.add(m);
        return m;
    }

    private List<Msg> visible(Chat c, String viewer) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : c.msgs) if (!m.hiddenFor.contains(viewer)) out.add(m);
        return out;
    }

    private long last(Chat c, String viewer) {
        List<Msg> msgs = visible(c, viewer);
        return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).time;
    }

    private Map<String, Object> chatBean(Chat c, String viewer) {
        String peer = c.peer(viewer);
        List<Msg> msgs = visible(c, viewer);
        List<Object> recent = new ArrayList<>();
        for (Msg m : msgs.subList(Math.max(0, msgs.size() - PAGE), msgs.size())) recent.add(data(m, c, viewer));
        return map("shouldCreateChat", false, "user", st.contact(st.users.get(peer)), "readTime", c.readTime.getOrDefault(peer, 0L),
                "chatId", c.id, "more", msgs.size() > PAGE, "messages", recent);
    }

    /**
     * A message as ChatMessageData, for the socket push, history and the chat list; its source is the
     * side the viewer is on (1 sent, 2 received), which the app reads to tell its own messages.
     */
    private Map<String, Object> data(Msg m, Chat c, String viewer) {
        Map<String, Object> out = map("chatId", c.id, "messageId", m.id, "fromUser", st.contact(st.users.get(m.from)),
                "message", m.recall == 1 ? map() : m.body, "sendId", m.sendId, "type", m.type, "source", m.from.equals(viewer) ? 1 : 2,
                "time", m.time, "recall", m.recall, "read", c.readTime.getOrDefault(m.to, 0L) >= m.time ? 1 : 0);
        if (m.activitiesId != null) {
            try {
                Store.Post p = st.post(m.activitiesId);
                out.put("activity", map("activitiesId", p.id, "activitiesText", p.text, "activitiesImages", p.images,
                        "activitiesType", p.type, "userId", p.userId, "nickname", st.users.get(p.userId).nickname,
                        "avatarName", st.users.get(p.userId).avatar));
            } catch (ApiError deleted) {
                out.put("activity", map("activitiesId", m.activitiesId, "isDelete", true));
            }
        }
        return out;
    }
}
