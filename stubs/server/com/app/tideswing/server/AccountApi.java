package com.app.tideswing.server;

import static com.app.tideswing.server.TideServer.map;

import com.app.tideswing.server.Store.User;
import com.app.tideswing.server.TideServer.ApiError;
import com.app.tideswing.server.TideServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stands in for the account part of the app's REST backend: GeeTest registration, SMS codes,
 * login, invitation, profile, settings, mobile change and cancellation, app/system config and
 * version, device reports, sensitive words, uploads, stickers, blocklist, reports, VIP and rewards
 * (payment always answers unpaid).
 */
class AccountApi {
    private static final long SMS_TTL = 5 * 60_000L;
    private static final int SMS_PER_10_MIN = 5;

    private final TideServer s;
    private final Store st;

    AccountApi(TideServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.open("GET", "/v1/api/geetest/register", r -> {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            st.challenges.add(challenge);
            // GeeTestRegisterBean is read without an envelope check, but has the same result field
            return TideServer.json(map("result", map("status", 1, "data",
                    map("gt", Store.md5("gt:" + r.str("captchaType", "")), "challenge", challenge,
                            "success", 1, "new_captcha", true)), "error", 0, "errorMessage", ""));
        });
        s.open("GET", "/v1/api/account/sms", r -> {
            captcha(r);
            String mobile = r.need("mobile");
            int type = (int) r.num("type", 0);
            User u = st.byMobile(mobile);
            if (type == 2 && u != null) throw new ApiError(400, "该手机号已被绑定");
            if (type == 3 && u == null) throw new ApiError(400, "该手机号未注册");
            sendSms(mobile, type);
            return "success";
        });
        s.open("POST", "/v1/api/account/login", r -> {
            String mobile = r.need("mobile");
            checkCode(mobile, 0, r.need("code"));
            User u = st.byMobile(mobile);
            boolean fresh = u == null;
            if (fresh) {
                u = st.newUser(mobile, r.str("countryCode", "86"));
                s.chat.greet(u);
            }
            return loginResult(u, fresh);
        });
        s.open("POST", "/v1/api/account/one-login", r -> {
            // the carrier token stands for the phone's number; without a carrier it can't be checked
            captcha(r);
            throw new ApiError(400, "一键登录不可用，请使用验证码登录");
        });
        s.on("PUT", "/v1/api/account/data/invite-code", r -> {
            String code = r.need("code").toUpperCase();
            for (User other : st.users.values()) {
                if (other != r.user && code.equals(other.inviteCode)) {
                    r.user.invited = true;
                    return map("userId", r.user.id, "code", 0, "signUp", "0");
                }
            }
            throw new ApiError(1010, "邀请码错误");
        });
        s.on("PUT", "/v1/api/account/update/registrationSource", r -> {
            r.user.registrationSource = r.str("registrationSource", "");
            return "success";
        });
        s.on("DELETE", "/v1/api/account/logout", r -> {
            st.logout(r.raw.getHeader("Authorization"));
            return "success";
        });
        s.on("PUT", "/v1/api/account/token", r -> {
            Store.Session session = st.sessionOf(r.raw.getHeader("Authorization"));
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            String sign = Store.md5("YOUR_APP_KEY:" + session.rawToken + ":" + day.format(new Date()));
            if (!sign.equalsIgnoreCase(r.str("sign", ""))) throw new ApiError(1001, "登录已失效，请重新登录");
            return "success";
        });
        s.on("GET", "/v1/api/account/data", r -> st.userMap(r.user, true));
        s.on("GET", "/v1/api/account/data/filter-hobby", r -> map("filterHobby",
                map("comeAcrossFilterHobby", r.user.comeAcrossHobby, "encounterFilterHobby", r.user.encounterHobby)));
        s.on("PUT", "/v1/api/account/data/filter-hobby", r -> {
            if (r.p.containsKey("comeAcrossFilterHobby")) r.user.comeAcrossHobby = hobby(r, "comeAcrossFilterHobby");
            if (r.p.containsKey("encounterFilterHobby")) r.user.encounterHobby = hobby(r, "encounterFilterHobby");
            return "success";
        });
        s.on("GET", "/v1/api/account/data/{userId}", r -> {
            User peer = st.user(r.var(0));
            if (st.blocks(peer.id, r.user.id)) throw new ApiError(5004, "对方已限制访问");
            return st.userMap(peer, peer == r.user);
        });
        s.on("PUT", "/v1/api/account/data/nickname", r -> {
            String name = r.need("nickname").trim();
            if (name.isEmpty() || name.length() > 16) throw new ApiError(400, "昵称长度需为1-16个字");
            r.user.nickname = name;
            r.user.nicknameTime = st.now();
            return st.userMap(r.user, true);
        });
        s.on("PUT", "/v1/api/account/data/sex", r -> {
            if (!r.user.sex.isEmpty() && r.user.sexChanged) throw new ApiError(400, "性别只能修改一次");
            if (!r.user.sex.isEmpty()) r.user.sexChanged = true;
            r.user.sex = r.need("sex");
            return st.userMap(r.user, true);
        });
        s.on("GET", "/v1/api/account/sex/modify-state", r -> r.user.sexChanged ? "0" : "1");
        s.on("PUT", "/v1/api/account/data/birthday", r -> {
            r.user.birthday = r.need("birthday");
            return st.userMap(r.user, true);
        });
        s.on("PUT", "/v1/api/account/data/position", r -> {
            // the app sends codes (SelectCityActivity) and shows what comes back: names
            r.user.country = Regions.name(r.str("country", ""));
            r.user.province = Regions.name(r.str("province", ""));
            r.user.city = Regions.name(r.str("city", ""));
            return st.userMap(r.user, true);
        });
        s.on("PUT", "/v1/api/account/update/head-image", r -> {
            List<Object> images = r.list("imageList");
            if (images.isEmpty()) throw new ApiError(400, "缺少参数 imageList");
            r.user.avatar = stored(String.valueOf(images.get(0)));
            return st.userMap(r.user, true);
        });
        s.on("PUT", "/v1/api/account/update/background-image", r -> {
            List<String> bgs = new ArrayList<>();
            for (Object o : r.list("imageList")) bgs.add(stored(String.valueOf(o)));
            r.user.backgrounds = bgs;
            return st.userMap(r.user, true);
        });
        s.on("GET", "/v1/api/account/relation", r -> {
            User peer = st.user(r.need("peerUserId"));
            String me = r.user.id;
            Long since = st.friends.getOrDefault(me, Map.of()).get(peer.id);
            long secs = since == null ? 0 : (st.now() - since) / 1000;
            return map("userId", peer.id, "toUserLight", st.lightsBetween(me, peer.id),
                    "fromUserLight", st.lightsBetween(peer.id, me), "crossCommentCount", 0,
                    "friendsDays", since == null ? 0 : secs / 86400 + 1, "friendsSeconds", secs,
                    "friendsState", since != null ? "0" : st.applies.getOrDefault(peer.id, Map.of()).containsKey(me) ? "1"
                            : st.applies.getOrDefault(me, Map.of()).containsKey(peer.id) ? "2" : "3",
                    "blockedState", st.blocks(me, peer.id) ? "1" : "0", "beBlockedState", st.blocks(peer.id, me) ? "1" : "0",
                    "viewableState", peer.viewable);
        });
        s.on("GET", "/v1/api/account/user-state", r -> {
            int count = 0, open = 0;
            for (Store.Post p : st.posts) {
                if (!p.deleted && p.userId.equals(r.user.id)) {
                    count++;
                    if ("0".equals(p.state)) open++;
                }
            }
            return map("group1", map("annualReport2022", "", "postCount", count, "publicActivities", open),
                    "encounter", map("initialized", r.user.encounterInit, "switchOn", r.user.encounterSwitch,
                            "introExp", 0, "ruleExp", 0, "exitExp", 0));
        });
        s.on("PUT", "/v1/api/account/access-homepage", r -> "success");
        s.on("PUT", "/v1/api/account/device-token", r -> {
            r.user.deviceToken = r.str("deviceToken", "");
            return "success";
        });
        s.on("PUT", "/v1/api/account/update/push-state", r -> {
            r.user.pushState = r.need("pushState");
            return "success";
        });
        s.on("PUT", "/v1/api/account/viewable-by-stranger", r -> {
            r.user.viewable = r.need("type");
            return "success";
        });
        s.on("PUT", "/v1/api/account/update/recommend-state", r -> {
            r.user.recommendState = r.need("recommendState");
            return "success";
        });
        s.on("PUT", "/v1/api/account/data/ad-personalization", r -> {
            r.user.adPersonalization = r.need("adPersonalizationStatus");
            return "success";
        });
        s.on("POST", "/v1/api/account/data/teen-mode", r -> {
            r.user.teenMode = r.need("mode");
            return "success";
        });
        s.on("PUT", "/v1/api/account/data/teen-mode", r -> {
            if (r.user.teenMode == null || !r.user.teenMode.equalsIgnoreCase(r.str("mode", ""))) {
                throw new ApiError(400, "密码错误");
            }
            r.user.teenMode = null;
            return "success";
        });
        s.on("GET", "/v1/api/account/verify/mobile", r -> {
            sendSms(r.user.mobile, 1);
            return "success";
        });
        s.on("POST", "/v1/api/account/verify/mobile", r -> {
            checkCode(r.user.mobile, 1, r.need("code"));
            return "success";
        });
        s.on("POST", "/v1/api/account/update/mobile", r -> {
            captcha(r);
            String mobile = r.need("mobile");
            checkCode(mobile, 2, r.need("code"));
            if (st.byMobile(mobile) != null) throw new ApiError(400, "该手机号已被绑定");
            r.user.mobile = mobile;
            r.user.countryCode = r.str("countryCode", r.user.countryCode);
            return mobile; // InputMobileCodeActivity stores the result as the account's mobile
        });
        s.on("GET", "/v1/api/account/cancellation/verify/mobile", r -> {
            if (!r.need("mobile").equals(r.user.mobile)) throw new ApiError(400, "手机号与当前账号不一致");
            return "success";
        });
        s.on("POST", "/v1/api/account/cancellation", r -> {
            captcha(r);
            if (!r.need("mobile").equals(r.user.mobile)) throw new ApiError(400, "手机号与当前账号不一致");
            checkCode(r.user.mobile, 3, r.need("code"));
            r.user.cancellationTime = st.now() + 15 * 86400_000L; // the day it completes: SuccessActivity tells of 15 days
            st.notice(r.user, "你已申请注销账号，注销前可随时撤销");
            return "success";
        });
        s.on("DELETE", "/v1/api/account/cancellation", r -> {
            if (r.user.cancellationTime == 0) throw new ApiError(400, "账号未申请注销");
            r.user.cancellationTime = 0;
            st.notice(r.user, "你已撤销注销申请，账号恢复正常");
            return "success";
        });

        // ---- app ----
        s.open("GET", "/v1/api/app-config", r -> {
            String url = s.url();
            return map("trustedDomains", new ArrayList<>(st.trustedDomains),
                    "uCloudPublicStoreUrl", url, "uCloudPrivateStoreUrl", url, "uCloudThumbnail", "?iopcmd=thumbnail&type=1&scale=50",
                    "uCloudImagePath", "/images/", "uCloudChatPath", "/chat/", "uCloudAudioPath", "/audio/",
                    "publicUploadDomain", url, "privateUploadDomain", url,
                    "domesticDnsUdp", "127.0.0.1", "foreignDnsUdp", "127.0.0.1",
                    "domesticDnsDoh", url + "/dns-query", "foreignDnsDoh", url + "/dns-query",
                    "videoPath", "/videos/", "videoCoverImagePath", "/videos/covers/",
                    "availableBuckets", List.of(map("uploadDomain", url, "uploadRegion", "local")));
        });
        s.open("GET", "/v1/api/system-config", r -> map("messageRetryTimes", 3, "messageRetryInterval", 5,
                "sharingDownloadUrl", s.url() + "/download", "thumbnail", "?iopcmd=thumbnail&type=1&scale=50",
                "privacyPolicyUpdate", 0, "rewardSwitch", 1, "rewardState", 1, "recallSupport", true, "botOfflineIds", List.of(),
                "inputtingDuration", "3000", "inputtingInterval", "3000",
                "activitiesGuideText", List.of("今天过得怎么样？", "此刻在想些什么？"), "activitiesGuideTextOld", List.of(),
                // how the app polls an AI background (PostApi draws it on the second look)
                "bgdImage", map("aiDescriptionText", "AI 正在作画", "checkTimes", 5, "checkInterval", 1000)));
        s.open("GET", "/v1/api/maker/app/version/latest", r -> {
            // the latest release published (TideServer.publishRelease); none: no version code asks for an update
            String v = String.valueOf(st.releaseVersion);
            return map("versionCode", v, "mandatoryVersion", st.releaseMandatory ? v : "0", "mandatoryVersionList", List.of(),
                    "suggestVersion", v, "suggestVersionList", List.of(),
                    "downloadUrl", st.releaseVersion == 0 ? "" : s.url() + st.releasePath, "description", st.releaseNotes);
        });
        s.on("POST", "/v1/api/device", r -> {
            r.user.device = new java.util.HashMap<>(r.p);
            return "success";
        });
        s.on("POST", "/v1/api/device/antifraud", r -> "success");
        s.on("POST", "/v1/api/feedback", r -> {
            String content = r.need("content");
            st.feedback.add(map("userId", r.user.id, "content", content, "contact", r.str("contactInformation", "")));
            return "success";
        });
        for (String kind : new String[]{"", "/activity", "/high-risk"}) {
            s.on("GET", "/v1/api/sensitive-word" + kind + "/check", r -> String.valueOf(WORDS_STAMP));
        }
        s.on("GET", "/v1/api/sensitive-word", r -> {
            List<Object> words = new ArrayList<>();
            for (int i = 0; i < SENSITIVE.size(); i++) {
                words.add(map("name", SENSITIVE.get(i), "rank", i + 1, "level_id", 1, "level_name", "禁止"));
            }
            return map("timestamp", String.valueOf(WORDS_STAMP),
                    "data", List.of(map("id", 1, "name", "禁止", "annotation", map("sender", "你的消息含有违规内容",
                            "receiver", "对方消息含有违规内容，请注意甄别"), "words", words)));
        });
        for (String kind : new String[]{"/activity", "/high-risk"}) {
            // the list goes as Base64 of "[word,word]"
            s.on("GET", "/v1/api/sensitive-word" + kind, r -> map("timestamp", String.valueOf(WORDS_STAMP),
                    "words", java.util.Base64.getEncoder().encodeToString(SENSITIVE.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        }

        // ---- uploads ----
        for (String kind : new String[]{"", "/chat", "/audio"}) {
            s.on("GET", "/v1/api/upload/auth" + kind, r -> {
                String saveKey = r.need("saveKey");
                if (!Store.md5(r.user.id + saveKey).equalsIgnoreCase(r.str("authKey", ""))) {
                    throw new ApiError(400, "上传授权校验失败");
                }
                return map("signature", st.grantUpload(saveKey), "token", st.fileToken(saveKey));
            });
        }
        s.on("POST", "/v1/api/auth/video-upload", r -> {
            // the suffixes come with their dot (".mp4")
            String video = "/videos/" + UUID.randomUUID().toString().replace("-", "") + r.str("videoSuffix", ".mp4");
            String cover = "/videos/covers/" + UUID.randomUUID().toString().replace("-", "") + r.str("coverImageSuffix", ".jpg");
            return map("videoSaveKey", video, "videoUploadDomain", s.url(), "videoSignature", st.grantUpload(video),
                    "videoBucket", "local", "coverImageSaveKey", cover, "coverImageUploadDomain", s.url(),
                    "coverImageSignature", st.grantUpload(cover), "coverImageBucket", "local");
        });
        s.on("GET", "/v1/api/auth/video/{fileName}", r -> {
            String path = r.var(0).startsWith("/") ? r.var(0) : "/videos/" + r.var(0);
            if (!st.files.containsKey(path)) throw new ApiError(404, "视频不存在");
            return map("token", st.signedQuery(path));
        });
        s.on("POST", "/v1/api/auth/log-upload", r -> {
            // path is the whole upload URL (FileUploader PUTs to it as it is)
            String md5 = r.need("md5");
            String path = "/logs/" + r.user.id + "/" + md5 + ".xlog";
            st.logGrants.put(r.user.id, map("path", path, "md5", md5));
            return map("path", s.url() + path, "signature", st.grantUpload(path));
        });
        s.on("PUT", "/v1/api/app-log/uploaded", r -> {
            // fileName is the app's own name of the copy; the file is the one last granted to this user
            String name = r.need("fileName"), id = r.need("id"), date = r.need("date");
            Map<String, Object> grant = st.logGrants.get(r.user.id);
            if (grant == null || !st.files.containsKey((String) grant.get("path"))) {
                throw new ApiError(404, "日志文件不存在");
            }
            if (!st.logAsks.getOrDefault(r.user.id, new ArrayList<>()).removeIf(a -> id.equals(a.get("id")) && date.equals(a.get("date")))) {
                throw new ApiError(404, "没有这条日志请求");
            }
            st.logGrants.remove(r.user.id);
            st.uploadedLogs.add(map("userId", r.user.id, "id", id, "date", date, "fileName", name,
                    "path", grant.get("path"), "md5", grant.get("md5")));
            return "success";
        });

        // ---- stickers, blocklist, reports ----
        s.on("GET", "/v1/api/sticker", r -> map("list", r.user.stickers));
        s.on("POST", "/v1/api/sticker", r -> addSticker(r.user, r));
        s.on("POST", "/v1/api/sticker/collect", r -> addSticker(r.user, r));
        s.on("DELETE", "/v1/api/sticker", r -> {
            List<String> ids = new ArrayList<>();
            for (Object id : r.list("id")) ids.add(String.valueOf(id));
            if (ids.isEmpty() || !r.user.stickers.removeIf(m -> ids.contains(String.valueOf(m.get("id"))))) {
                throw new ApiError(404, "表情不存在");
            }
            return map("id", Long.parseLong(ids.get(0)));
        });
        s.on("GET", "/v1/api/blocklist", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.user.blocked) {
                User u = st.users.get(id);
                list.add(map("userId", u.id, "blockedUserId", u.id, "nickname", u.nickname, "avatarName", u.avatar));
            }
            return Store.page(list, r.num("page", 1), r.num("row", 20));
        });
        s.on("POST", "/v1/api/blocklist", r -> {
            User peer = st.user(r.need("blockedUserId"));
            if (peer == r.user) throw new ApiError(400, "不能拉黑自己");
            r.user.blocked.add(peer.id);
            if (st.isFriend(peer.id, r.user.id)) { // blocking ends the friendship
                st.friends.get(peer.id).remove(r.user.id);
                st.friends.get(r.user.id).remove(peer.id);
            }
            return "success";
        });
        s.on("PUT", "/v1/api/blocklist", r -> {
            if (!r.user.blocked.remove(r.need("blockedUserId"))) throw new ApiError(400, "对方不在黑名单中");
            return "success";
        });
        for (String path : new String[]{"/v1/api/report/reason", "/v1/api/report/comment/reason", "/v1/api/report-chat/reason"}) {
            s.on("GET", path, r -> {
                List<Object> list = new ArrayList<>();
                for (String reason : REASONS) list.add(map("name", reason));
                return map("reasonList", list);
            });
        }
        s.on("GET", "/v1/api/report/user/reason", r -> {
            List<Object> list = new ArrayList<>();
            list.add(map("type", "1", "description", "内容违规", "reasons", REASONS));
            list.add(map("type", "2", "description", "冒充他人", "reasons", List.of("冒充他人", "其他")));
            return list;
        });
        for (String path : new String[]{"/v1/api/report", "/v1/api/report/comment/message", "/v1/api/report-chat", "/v1/api/report/user"}) {
            s.on("POST", path, r -> report(r, path));
        }

        // ---- VIP, store, rewards: no payment goes through, so every order stays unpaid ----
        s.on("GET", "/v2/api/store/shipments/1101", r -> map("version", 1, "items", PRODUCTS));
        s.on("POST", "/v2/api/store/pre-purchase", r -> {
            Map<String, Object> product = product(r.need("shipmentId"));
            String orderId = order(r, product.get("price"), "vip");
            return map("orderId", orderId, "alipay", map("orderId", orderId, "orderStr", orderStr(orderId, product)));
        });
        s.on("POST", "/v2/api/store/pre-contract", r -> {
            Map<String, Object> product = product(r.need("shipmentId"));
            if (!Integer.valueOf(3).equals(product.get("type"))) throw new ApiError(400, "该商品不支持连续包月");
            String contractNo = order(r, product.get("price"), "contract");
            return map("contractNo", contractNo, "alipay", map("orderStr", orderStr(contractNo, product)));
        });
        s.on("POST", "/v2/api/store/purchase-complete", r -> {
            paidOrder(r, r.need("orderId"));
            return "success";
        });
        s.on("POST", "/v2/api/store/contract-complete", r -> {
            paidOrder(r, r.need("contractNo"));
            return "success";
        });
        s.on("GET", "/v1/api/account/vip-info", r -> map("vipInfo", Store.vipInfo()));
        s.on("GET", "/v1/api/account/vip-info/{userId}", r -> {
            st.user(r.var(0));
            return map("vipInfo", Store.vipInfo());
        });
        s.on("POST", "/v1/api/account/vip-trial", r -> {
            throw new ApiError(2029, "暂无可用的会员体验");
        });
        s.on("GET", "/v1/api/payment/reward/items", r -> map("list", List.of(
                map("productId", "1", "price", 600, "name", "一颗星币", "category", "star", "desc", "送出一颗星", "nCount", 1))));
        s.on("POST", "/v1/api/payment/reward", r -> {
            if (!"1".equals(r.need("productId"))) throw new ApiError(400, "商品不存在");
            // the app sends the product's price (fen) as amount and its channel as "alipay" or "wechat" (RewardRepository)
            long amount = r.num("amount", 600);
            String orderId = order(r, amount, r.str("category", "star"));
            if ("alipay".equals(r.str("paymentType"))) {
                return map("alipay", map("orderId", orderId, "orderInfo", "out_trade_no=" + orderId + "&total_amount=" + (amount / 100.0)));
            }
            return map("wechat", map("orderId", orderId, "appId", "local", "partnerId", "local", "prepayId", orderId,
                    "payPackage", "Sign=WXPay", "nonceStr", Store.md5(orderId).substring(0, 16),
                    "timestamp", String.valueOf(st.now() / 1000), "sign", Store.md5("sign:" + orderId)));
        });
        s.on("PATCH", "/v1/api/payment/reward/{orderId}", r -> {
            Map<String, Object> order = st.orders.get(r.var(0));
            if (order == null || !order.get("userId").equals(r.user.id)) throw new ApiError(404, "订单不存在");
            return map("rewardCount", 0, "message", "订单未支付");
        });
        // no order is ever paid here, so every record stays unpaid and nothing was sent
        s.on("GET", "/v1/api/payment/reward/record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> order : st.orders.values()) {
                if (!order.get("userId").equals(r.user.id) || "vip".equals(order.get("category")) || "contract".equals(order.get("category"))) continue;
                list.add(map("orderId", order.get("orderId"), "amount", order.get("amount"), "transactionTime",
                        String.valueOf(order.get("time")), "category", order.get("category"), "state", 0));
            }
            return map("list", list);
        });
        // rewards are open: no order is ever paid here, so no user reaches a reward limit
        s.on("GET", "/v1/api/payment/rewardState", r -> map("rewardState", 1));
    }

    private static final long WORDS_STAMP = 1;
    private static final List<String> SENSITIVE = List.of("赌博", "代开发票");
    private static final List<String> REASONS = List.of("色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "人身攻击", "其他");
    private static final List<Map<String, Object>> PRODUCTS = List.of(
            map("id", 1, "type", 2, "name", "月度会员", "price", 1800, "channels", List.of(1, 2), "period", 1,
                    "avgMonthlyPrice", "18", "totalPrice", "18", "activityInfo", ""),
            map("id", 2, "type", 3, "name", "连续包月", "price", 1500, "channels", List.of(1, 2), "period", 1,
                    "avgMonthlyPrice", "15", "totalPrice", "15", "activityInfo", ""));

    private Map<String, Object> product(String id) {
        for (Map<String, Object> m : PRODUCTS) if (String.valueOf(m.get("id")).equals(id)) return m;
        throw new ApiError(400, "商品不存在");
    }

    private String order(Req r, Object amount, String category) {
        String id = "T" + st.newId();
        st.orders.put(id, map("orderId", id, "userId", r.user.id, "amount", amount, "category", category,
                "channel", r.str("channel", ""), "time", st.now(), "paid", false));
        return id;
    }

    private static String orderStr(String orderId, Map<String, Object> product) {
        return "out_trade_no=" + orderId + "&subject=" + product.get("name") + "&total_amount=" + ((Integer) product.get("price")) / 100.0;
    }

    /** No payment provider answers this stand-in, so no order is ever paid. */
    private void paidOrder(Req r, String id) {
        Map<String, Object> order = st.orders.get(id);
        if (order == null || !order.get("userId").equals(r.user.id)) throw new ApiError(404, "订单不存在");
        if (!Boolean.TRUE.equals(order.get("paid"))) throw new ApiError(2029, "订单未支付");
    }

    private Object report(Req r, String path) {
        String reason = r.need("reason");
        st.user(r.need("beReportedUserId"));
        Map<String, Object> m = map("path", path, "from", r.user.id, "reason", reason, "time", st.now());
        m.putAll(r.p);
        st.reports.add(m);
        systemNotify(r.user, "你的举报（" + reason + "）已收到，我们会尽快核实处理");
        return "success";
    }

    /** A system notification: kept for the sync and pushed over IM as a 43005 command. */
    private void systemNotify(User u, String text) {
        Map<String, Object> push = new java.util.LinkedHashMap<>(st.notice(u, text));
        push.put("type", 43005);
        s.im.deliver(u.id, 4, push);
    }

    private Object addSticker(User u, Req r) {
        Map<String, Object> sticker = map("id", Long.parseLong(st.newId()), "name", r.need("name"), "path", stored(r.need("name")),
                "width", r.num("width", 0), "height", r.num("height", 0), "type", r.num("type", 1),
                "timestamp", r.num("timestamp", st.now()), "state", 0);
        for (Map<String, Object> m : u.stickers) {
            if (m.get("name").equals(sticker.get("name"))) throw new ApiError(400, "表情已添加");
        }
        u.stickers.add(0, sticker);
        return map("id", sticker.get("id"));
    }

    /** An image path the user named must be one uploaded here. */
    private String stored(String path) {
        if (!path.startsWith("/")) path = "/images/" + path;
        if (!st.files.containsKey(path)) throw new ApiError(400, "图片未上传");
        return path;
    }

    private Map<String, Object> hobby(Req r, String key) {
        Map<String, Object> m = r.map(key);
        return m != null ? m : map("value", r.str(key));
    }

    private Map<String, Object> loginResult(User u, boolean fresh) {
        String token = st.login(u);
        return map("userId", u.id, "token", token, "signUp", fresh ? "1" : "0", "testGroup", "A",
                "vipInfo", Store.vipInfo(), "code", 0);
    }

    /** GeeTest: the challenge must be one this server handed out, with the captcha's answer. */
    private void captcha(Req r) {
        String challenge = r.str("challenge", "");
        if (!st.challenges.remove(challenge) || r.str("validate", "").isEmpty() || r.str("seccode", "").isEmpty()) {
            throw new ApiError(1037, "人机验证失败，请重试");
        }
    }

    private void sendSms(String mobile, int type) {
        if (!mobile.matches("\\d{6,15}")) throw new ApiError(400, "手机号格式错误");
        Store.Sms sms = st.sms.computeIfAbsent(mobile, k -> new Store.Sms());
        long now = st.now();
        sms.sentAt.removeIf(t -> now - t > 10 * 60_000L);
        if (sms.sentAt.size() >= SMS_PER_10_MIN) throw new ApiError(3002, "验证码发送过于频繁");
        sms.sentAt.add(now);
        sms.type = type;
        sms.code = String.format("%06d", st.random.nextInt(1_000_000));
        System.out.println("[tide-server] SMS to " + mobile + ": " + sms.code);
    }

    private void checkCode(String mobile, int type, String code) {
        Store.Sms sms = st.sms.get(mobile);
        if (sms == null || sms.code == null || sms.type != type || !sms.code.equals(code)
                || st.now() - sms.sentAt.get(sms.sentAt.size() - 1) > SMS_TTL) {
            throw new ApiError(400, "验证码错误或已过期");
        }
        sms.code = null; // one use
    }
}
