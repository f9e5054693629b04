/*
 * Wraps the app's greenDAO DaoSession in static helpers for inserting, updating, deleting and
 * querying the local entity tables: users, activities, stickers, comments, friends, system
 * notices, chats, chat messages, bot data and more. Every method fetches the session through
 * getDs() on each call, so this class keeps no state of its own; the database and any entity cache
 * belong to whatever session DaoManager hands out. The generic insertData, deleteData and
 * updateData methods pick a DAO by testing the entity's runtime type, while the other methods are
 * typed queries built with QueryBuilder. Lookups ending in unique() return null when no row
 * matches and throw when more than one does, so their filters must identify at most one row. Many
 * helpers return null, 0 or nothing for an empty id before touching the database, and the clear
 * methods run several deleteAll calls one after another with no shared transaction.
 */
package com.app.tideswing.utils;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.app.tideswing.business.im.data.Message;
import com.app.tideswing.common.DaoManager;
import com.app.tideswing.dbdao.ActivitiesBgStyleBeanDao;
import com.app.tideswing.dbdao.ActivitiesListBeanDao;
import com.app.tideswing.dbdao.BotCommandDao;
import com.app.tideswing.dbdao.BotGuideMsgBeanDao;
import com.app.tideswing.dbdao.ChatListBeanDao;
import com.app.tideswing.dbdao.ChatMessageDao;
import com.app.tideswing.dbdao.CommentActivitiesDao;
import com.app.tideswing.dbdao.CommentBeanDao;
import com.app.tideswing.dbdao.ContactBeanDao;
import com.app.tideswing.dbdao.DaoSession;
import com.app.tideswing.dbdao.EncounterFeedBeanDao;
import com.app.tideswing.dbdao.FriendBeanDao;
import com.app.tideswing.dbdao.InteractionStickerBeanDao;
import com.app.tideswing.dbdao.LightRecordDao;
import com.app.tideswing.dbdao.MessageReferenceActivityDao;
import com.app.tideswing.dbdao.NewFriendBeanDao;
import com.app.tideswing.dbdao.StickerBeanDao;
import com.app.tideswing.dbdao.StickerInteractionGroupBeanDao;
import com.app.tideswing.dbdao.StoryTrackBeanDao;
import com.app.tideswing.dbdao.SystemMessageBeanDao;
import com.app.tideswing.dbdao.TDraftBoxDao;
import com.app.tideswing.dbdao.TStoryDao;
import com.app.tideswing.dbdao.TUnReadDao;
import com.app.tideswing.dbdao.UserBeanDao;
import com.app.tideswing.dbdao.UserLightBeanDao;
import com.app.tideswing.dbdao.UserMessageDao;
import com.app.tideswing.dbdao.WordBeanDao;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.ActivitiesBgStyleBean;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BotChatWord;
import com.app.tideswing.model.BotCommand;
import com.app.tideswing.model.BotGuideMsgBean;
import com.app.tideswing.model.ChatListBean;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.ContactBean;
import com.app.tideswing.model.EncounterFeedBean;
import com.app.tideswing.model.FriendBean;
import com.app.tideswing.model.InteractionStickerBean;
import com.app.tideswing.model.LightRecord;
import com.app.tideswing.model.MessageListBean;
import com.app.tideswing.model.MessageReferenceActivity;
import com.app.tideswing.model.NewFriendBean;
import com.app.tideswing.model.PostWord;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.model.StickerInteractionGroupBean;
import com.app.tideswing.model.StoryTrackBean;
import com.app.tideswing.model.SystemMessageBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.UserLightBean;
import com.app.tideswing.model.WordBean;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.model.message.UserMessage;
import com.app.tideswing.model.table.TChatWordsTime;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.model.table.TPostWordsTime;
import com.app.tideswing.model.table.TStory;
import com.app.tideswing.model.table.TUnRead;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBController {

    /**
     * Looks the session up through the DaoManager singleton on every call instead of caching it,
     * so each helper works on whatever session DaoManager holds at that moment.
     */
    public static DaoSession getDs(){
        return DaoManager.getInstance().getDaoSession();
    }

    /**
     * Returns the row id that greenDAO's insert or insertOrReplace reports, or -1 when the
     * entity's type matches none of the branches or the disk is full. Most types use
     * insertOrReplace, so a row with the same key is overwritten; TDraftBox, UserLightBean,
     * MessageListBean, TStory and CommentActivities use plain insert, which fails on a key clash.
     */
    public static <T> long insertData(T t){
        // The -1 sentinel survives whenever no branch runs, so callers can't tell an unsupported
        // type from a full disk.
        long id = -1;
        try {
            // The chain is tested top to bottom, so an object that is an instance of several
            // listed types goes to the first branch that matches.
            if (t instanceof UserBean){
                id = getDs().getUserBeanDao().insertOrReplace((UserBean) t);
            }else if (t instanceof TDraftBox){
                id = getDs().getTDraftBoxDao().insert((TDraftBox) t);
            }else if (t instanceof UserLightBean){
                id = getDs().getUserLightBeanDao().insert((UserLightBean) t);
            }else if (t instanceof ActivitiesListBean){
                id = getDs().getActivitiesListBeanDao().insertOrReplace((ActivitiesListBean) t);
            }else if (t instanceof StickerBean){
                id = getDs().getStickerBeanDao().insertOrReplace((StickerBean) t);
            }else if (t instanceof MessageListBean){
                id = getDs().getMessageListBeanDao().insert((MessageListBean) t);
            }else if (t instanceof TStory){
                id = getDs().getTStoryDao().insert((TStory) t);
            }else if (t instanceof CommentActivities){
                id = getDs().getCommentActivitiesDao().insert((CommentActivities) t);
            }else if(t instanceof CommentBean){
                id = getDs().getCommentBeanDao().insertOrReplace((CommentBean)t);
            }else if(t instanceof UserMessage){
                id = getDs().getUserMessageDao().insertOrReplace((UserMessage)t);
            }else if(t instanceof NewFriendBean){
                id = getDs().getNewFriendBeanDao().insertOrReplace((NewFriendBean)t);
            }else if(t instanceof FriendBean){
                id = getDs().getFriendBeanDao().insertOrReplace((FriendBean)t);
            }else if(t instanceof SystemMessageBean){
                id = getDs().getSystemMessageBeanDao().insertOrReplace((SystemMessageBean)t);
            }else if(t instanceof TUnRead){
                id = getDs().getTUnReadDao().insertOrReplace((TUnRead)t);
            }else if(t instanceof EncounterFeedBean){
                id = getDs().getEncounterFeedBeanDao().insertOrReplace((EncounterFeedBean)t);
            }else if(t instanceof InteractionStickerBean){
                id = getDs().getInteractionStickerBeanDao().insertOrReplace((InteractionStickerBean)t);
            }else if(t instanceof ChatListBean){
                id = getDs().getChatListBeanDao().insertOrReplace((ChatListBean)t);
            }else if(t instanceof ChatMessage){
                id = getDs().getChatMessageDao().insertOrReplace((ChatMessage)t);
            }else if(t instanceof ContactBean){
                id = getDs().getContactBeanDao().insertOrReplace((ContactBean)t);
            }else if(t instanceof MessageReferenceActivity){
                id = getDs().getMessageReferenceActivityDao().insertOrReplace((MessageReferenceActivity)t);
            }else if(t instanceof BotGuideMsgBean){
                id = getDs().getBotGuideMsgBeanDao().insertOrReplace((BotGuideMsgBean)t);
            }else if(t instanceof BotCommand){
                id = getDs().getBotCommandDao().insertOrReplace((BotCommand)t);
            }
        }catch (SQLiteFullException ex){
            // Only SQLiteFullException is caught and logged here; any other exception, such as a
            // key clash on a plain insert, propagates to the caller.
            KHLog.printStackTrace(ex);
        }
        return id;
    }

    /**
     * insertInTx writes the whole batch in one database transaction, and each row is a plain
     * insert, so an existing key makes the batch fail.
     */
    public static void insertActivitiesList(Iterable<ActivitiesListBean> list){
        getDs().getActivitiesListBeanDao().insertInTx(list);
    }

    /**
     * Deletes each given entity by its key inside one transaction.
     */
    public static void deleteActivitiesList(Iterable<ActivitiesListBean> list){
        getDs().getActivitiesListBeanDao().deleteInTx(list);
    }

    /**
     * Deletes by the entity's key, with no exception handling, so failures reach the caller.
     * CommentActivities, UserMessage, SystemMessageBean and TUnRead have no branch here, and such
     * objects, like any other unlisted type, are silently ignored.
     */
    public static <T> void deleteData(T t){
        if (t instanceof UserBean){
            getDs().getUserBeanDao().delete((UserBean) t);
        }else if (t instanceof TDraftBox){
            getDs().getTDraftBoxDao().delete((TDraftBox) t);
        }else if (t instanceof UserLightBean){
            getDs().getUserLightBeanDao().delete((UserLightBean) t);
        }else if (t instanceof StickerBean){
            getDs().getStickerBeanDao().delete((StickerBean) t);
        }else if (t instanceof ActivitiesListBean){
            getDs().getActivitiesListBeanDao().delete((ActivitiesListBean) t);
        }else if (t instanceof MessageListBean){
            getDs().getMessageListBeanDao().delete((MessageListBean) t);
        }else if (t instanceof TStory){
            getDs().getTStoryDao().delete((TStory) t);
        }else if (t instanceof FriendBean){
            getDs().getFriendBeanDao().delete((FriendBean) t);
        }else if(t instanceof NewFriendBean){
            getDs().getNewFriendBeanDao().delete((NewFriendBean)t);
        }else if(t instanceof InteractionStickerBean){
            getDs().getInteractionStickerBeanDao().delete((InteractionStickerBean)t);
        }else if(t instanceof CommentBean){
            getDs().getCommentBeanDao().delete((CommentBean)t);
        }else if(t instanceof EncounterFeedBean){
            getDs().getEncounterFeedBeanDao().delete((EncounterFeedBean)t);
        }else if(t instanceof ChatListBean){
            getDs().getChatListBeanDao().delete((ChatListBean)t);
        }else if(t instanceof ChatMessage){
            getDs().getChatMessageDao().delete((ChatMessage)t);
        }else if(t instanceof ContactBean){
            getDs().getContactBeanDao().delete((ContactBean)t);
        }else if(t instanceof MessageReferenceActivity){
            getDs().getMessageReferenceActivityDao().delete((MessageReferenceActivity)t);
        }else if(t instanceof BotGuideMsgBean){
            getDs().getBotGuideMsgBeanDao().delete((BotGuideMsgBean)t);
        }else if(t instanceof BotCommand){
            getDs().getBotCommandDao().delete((BotCommand)t);
        }
    }

    /**
     * Most of the listed types use greenDAO's update, which only changes an existing row with the
     * same key. TStory, EncounterFeedBean, ChatListBean, ChatMessage, ContactBean,
     * MessageReferenceActivity, BotGuideMsgBean and BotCommand use insertOrReplace instead, so for
     * them a missing row is created. Types with no branch are ignored.
     */
    public static <T> void updateData(T t){
        try{
            if (t instanceof UserBean){
                getDs().getUserBeanDao().update((UserBean) t);
            }else if (t instanceof TDraftBox){
                getDs().getTDraftBoxDao().update((TDraftBox) t);
            }else if (t instanceof UserLightBean){
                getDs().getUserLightBeanDao().update((UserLightBean) t);
            }else if (t instanceof ActivitiesListBean){
                getDs().getActivitiesListBeanDao().update((ActivitiesListBean) t);
            }else if (t instanceof StickerBean){
                getDs().getStickerBeanDao().update((StickerBean) t);
            }else if (t instanceof MessageListBean){
                getDs().getMessageListBeanDao().update((MessageListBean) t);
            }else if(t instanceof TUnRead){
                getDs().getTUnReadDao().update((TUnRead)t);
            }else if(t instanceof CommentBean){
                getDs().getCommentBeanDao().update((CommentBean)t);
            }else if(t instanceof UserMessage){
                getDs().getUserMessageDao().update((UserMessage)t);
            }else if(t instanceof CommentActivities){
                getDs().getCommentActivitiesDao().update((CommentActivities)t);
            }else if (t instanceof TStory){
                // For TStory the update path also writes a new row when none exists yet, unlike
                // the update calls above it.
                getDs().getTStoryDao().insertOrReplace((TStory) t);
            }else if(t instanceof InteractionStickerBean){
                getDs().getInteractionStickerBeanDao().update((InteractionStickerBean)t);
            }else if(t instanceof EncounterFeedBean){
                getDs().getEncounterFeedBeanDao().insertOrReplace((EncounterFeedBean)t);
            }else if(t instanceof ChatListBean){
                getDs().getChatListBeanDao().insertOrReplace((ChatListBean)t);
            }else if(t instanceof ChatMessage){
                getDs().getChatMessageDao().insertOrReplace((ChatMessage)t);
            }else if(t instanceof ContactBean){
                getDs().getContactBeanDao().insertOrReplace((ContactBean)t);
            }else if(t instanceof MessageReferenceActivity){
                getDs().getMessageReferenceActivityDao().insertOrReplace((MessageReferenceActivity)t);
            }else if(t instanceof BotGuideMsgBean){
                getDs().getBotGuideMsgBeanDao().insertOrReplace((BotGuideMsgBean)t);
            }else if(t instanceof BotCommand){
                getDs().getBotCommandDao().insertOrReplace((BotCommand)t);
            }
        }catch (Exception ex){
            // Any exception from the update, not only a full disk, is logged and dropped, so
            // callers never learn that a write failed.
            KHLog.printStackTrace(ex);
        }
    }

    /**
     * Draft boxes are keyed here by their CurrentTime value, and unique() throws if two drafts
     * share the same time.
     */
    public static TDraftBox queryTDraftBox(Long currentTime){
        return getDs().getTDraftBoxDao().queryBuilder().where(TDraftBoxDao.Properties.CurrentTime.eq(currentTime)).build().unique();
    }

    /**
     * Returns every draft in the order the database yields, with no sort applied.
     */
    public static List<TDraftBox> queryTDraftBox(){
        return getDs().getTDraftBoxDao().queryBuilder().build().list();
    }

    /**
     * Clears the whole draft table for all users, reaching the session through DaoManager directly
     * instead of getDs().
     */
    public static void deleteTDraftBox(){
        DaoManager.getInstance().getDaoSession().getTDraftBoxDao().deleteAll();
    }

    /**
     * Reads the logged-in user's id from the "sp_user_id" preference on each call and returns that
     * user's row, or null when no row matches.
     */
    public static UserBean queryUser(){
        return getDs().getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.eq(SPUtil.getString("sp_user_id"))).unique();
    }

    public static UserBean queryUser(String userId){
        return getDs().getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.eq(userId)).unique();
    }

    /**
     * Matches many ids in one IN query; the result has no fixed order and holds only the ids that
     * exist, so it can be shorter than userIds.
     */
    public static List<UserBean> queryUserById(List<String> userIds){
        return getDs().getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.in(userIds)).build().list();
    }

    /**
     * Reads the light info stored for one peer user; unique() requires at most one row per UserId.
     */
    public static UserLightBean queryPeerLightInfo(String peerUserId){
        return getDs().getUserLightBeanDao().queryBuilder().where(UserLightBeanDao.Properties.UserId.eq(peerUserId)).build().unique();
    }

    public static List<ActivitiesListBean> queryActivities(String userId){
        return getDs().getActivitiesListBeanDao().queryBuilder().where(ActivitiesListBeanDao.Properties.UserId.eq(userId)).build().list();
    }

    /**
     * Narrows the user's activities to one State value; the meaning of each state number is
     * defined by the callers that store it.
     */
    public static List<ActivitiesListBean> queryActivities(String userId, int state){
        return getDs().getActivitiesListBeanDao().queryBuilder().where(ActivitiesListBeanDao.Properties.UserId.eq(userId),
                ActivitiesListBeanDao.Properties.State.eq(state)).build().list();
    }

    /**
     * Same filter as queryActivities2s, but unique() expects at most one row for the user and id
     * pair and throws otherwise.
     */
    public static ActivitiesListBean queryActivities2(String userId,int id){
        return getDs().getActivitiesListBeanDao().queryBuilder().where(ActivitiesListBeanDao.Properties.UserId.eq(userId),ActivitiesListBeanDao.Properties.Id.eq(id)).build().unique();
    }

    /**
     * Returns every activity row for the user and id pair, so it also works when duplicates exist.
     */
    public static List<ActivitiesListBean> queryActivities2s(String userId,int id){
        return getDs().getActivitiesListBeanDao().queryBuilder().where(ActivitiesListBeanDao.Properties.UserId.eq(userId),ActivitiesListBeanDao.Properties.Id.eq(id)).build().list();
    }

    /**
     * Builds the visible sticker list in two parts and concatenates them, so rows from the first
     * query always come before rows from the second.
     */
    public static List<StickerBean> queryShowStickerList(String userId){
        StickerBeanDao dao = getDs().getStickerBeanDao();
        // First part: the user's rows with Id 0 whose State is neither 4 nor 3, newest KeyId
        // first. For example, rows (Id 0, State 1, KeyId 9) and (Id 0, State 2, KeyId 5) come out
        // in that order.
        List<StickerBean> searchedList = dao.queryBuilder()
                .where(StickerBeanDao.Properties.UserId.eq(userId))
                .where(StickerBeanDao.Properties.State.notIn(4,
                        3))
                .where(StickerBeanDao.Properties.Id.eq(0))
                .orderDesc(StickerBeanDao.Properties.KeyId)
                .build()
                .list();

        // Second part: the user's rows with State 3 and Id of 0 or more, highest Id first. A row
        // with Id 0 and State 3 is excluded from the first part and included here, so no row
        // appears twice.
        List<StickerBean> addLists = dao.queryBuilder()
                .where(StickerBeanDao.Properties.UserId.eq(userId))
                .where(StickerBeanDao.Properties.State.in(3))
                .where(StickerBeanDao.Properties.Id.ge(0))
                .orderDesc(StickerBeanDao.Properties.Id)
                .build()
                .list();

        // Appends the second part to the list returned by the first query and returns that same
        // list object.
        searchedList.addAll(addLists);
        return searchedList;
    }

    /**
     * Looks a sticker up by image name across all users; unique() requires that name to occur at
     * most once in the table.
     */
    public static StickerBean querySticker(String imgName){
        return getDs().getStickerBeanDao().queryBuilder().where(StickerBeanDao.Properties.ImgName.eq(imgName))
                .build().unique();
    }

    public static void deleteStickers(String uerId){
        // Runs a bulk DELETE for the user's rows. Because it does not detach entities, sticker
        // objects already loaded through this session can still be handed back from its cache
        // after the rows are gone.
        getDs().getStickerBeanDao().queryBuilder().where(StickerBeanDao.Properties.UserId.eq(uerId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns every sticker row that points to the given path, across all users.
     */
    public static List<StickerBean> queryStickers(String path){
        return getDs().getStickerBeanDao().queryBuilder().where(StickerBeanDao.Properties.Path.eq(path)).build().list();
    }

    /**
     * Plain inserts inside one transaction, so an existing key makes the batch fail.
     */
    public static void insertStickerList(List<StickerBean> list) {
        getDs().getStickerBeanDao().insertInTx(list);
    }

    /**
     * Updates the rows with matching keys inside one transaction; entities without a stored row
     * change nothing.
     */
    public static void updateStickerList(List<StickerBean> list) {
        getDs().getStickerBeanDao().updateInTx(list);
    }

    public static List<StickerBean> queryUserInStickers(String uerId){
        return getDs().getStickerBeanDao().queryBuilder().where(StickerBeanDao.Properties.UserId.eq(uerId)).build().list();
    }

    /**
     * Filters the user's stickers by their Id column; several rows can share an Id, so this
     * returns a list.
     */
    public static List<StickerBean> queryStickersById(String userId,int gId) {
        return getDs().getStickerBeanDao().queryBuilder()
                .where(StickerBeanDao.Properties.UserId.eq(userId))
                .where(StickerBeanDao.Properties.Id.eq(gId)).build().list();
    }

    /**
     * Returns the user's stickers whose State is 4, the same value queryShowStickerList keeps out
     * of its first part.
     */
    public static List<StickerBean> queryNotDownloadStickersById(String userId) {
        return getDs().getStickerBeanDao().queryBuilder()
                .where(StickerBeanDao.Properties.UserId.eq(userId))
                .where(StickerBeanDao.Properties.State.eq(4)).build().list();
    }

    /**
     * Returns the user's stickers whose State is 3, the value that queryShowStickerList lists in
     * its second part.
     */
    public static List<StickerBean> queryDownloadSuccessStickersById(String userId) {
        return getDs().getStickerBeanDao().queryBuilder()
                .where(StickerBeanDao.Properties.UserId.eq(userId))
                .where(StickerBeanDao.Properties.State.eq(3)).build().list();
    }

    /**
     * Keeps only the user's stickers whose Id appears in the given list and deletes the rest. For
     * ids {5, 7}, the user's rows with Id 2 and 9 are deleted while rows with Id 5 or 7 stay. A
     * null or empty list deletes all of the user's stickers.
     */
    public static void deleteStickerNotInList(String userId, List<StickerBean> stickerBeanList) {
        // An empty list would produce an empty NOT IN filter, so that case is routed to
        // deleteStickers instead.
        if (stickerBeanList != null && !stickerBeanList.isEmpty()) {
            QueryBuilder<StickerBean> queryBuilder = getDs().getStickerBeanDao().queryBuilder();
            queryBuilder.where(StickerBeanDao.Properties.UserId.eq(userId));
            List<Integer> idList = new ArrayList<>();
            for (StickerBean sticker : stickerBeanList) {
                idList.add(sticker.getId());
            }
            // Duplicate ids in the list are harmless, since NOT IN only checks membership.
            queryBuilder.where(StickerBeanDao.Properties.Id.notIn(idList));
            // Same bulk delete as deleteStickers, so already loaded entities stay in the session
            // cache.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            deleteStickers(userId);
        }
    }

    /**
     * Counts by loading every sticker row for the user and taking the list size, so the cost grows
     * with the number of rows.
     */
    public static int getStickerSize(String userId) {
        List<StickerBean> stickerList = queryUserInStickers(userId);
        return stickerList != null ? stickerList.size() : 0;
    }

    /**
     * Returns the last row of an unsorted query, so which row counts as last depends on the order
     * the database returns them; an empty table gives null.
     */
    public static TPostWordsTime queryPostWordsTime(){
        List<TPostWordsTime> list = getDs().getTPostWordsTimeDao().queryBuilder().build().list();
        return list!=null&&list.size()>0?list.get(list.size()-1):null;
    }

    /**
     * Stores a new time row through insertOrReplace; whether this replaces an earlier row depends
     * on the entity's key, and queryPostWordsTime reads back the last row either way.
     */
    public static void insertPostWordsTime(String time){
        getDs().getTPostWordsTimeDao().insertOrReplace(new TPostWordsTime(time));
    }

    /**
     * Works like queryPostWordsTime for the chat words table: last row of an unsorted list, or
     * null when the table is empty.
     */
    public static TChatWordsTime queryChatWordsTime(){
        List<TChatWordsTime> list = getDs().getTChatWordsTimeDao().queryBuilder().build().list();
        return list!=null&&list.size()>0?list.get(list.size()-1):null;
    }

    public static void insertChatWordsTime(String time){
        getDs().getTChatWordsTimeDao().insertOrReplace(new TChatWordsTime(time));
    }

    public static List<WordBean> queryWords(){
        return getDs().getWordBeanDao().queryBuilder().build().list();
    }

    /**
     * Matches the WordBean Name column against the given values with IN; the result keeps no
     * particular order.
     */
    public static List<WordBean> queryWords(List<String> languages){
        return getDs().getWordBeanDao().queryBuilder().where(WordBeanDao.Properties.Name.in(languages)).build().list();
    }

    public static void deleteWords(){
        getDs().getWordBeanDao().deleteAll();
    }

    public static List<PostWord> queryPostWords(){
        return getDs().getPostWordDao().queryBuilder().build().list();
    }

    public static void deletePostWords(){
        getDs().getPostWordDao().deleteAll();
    }

    public static List<BotChatWord> queryBotChatWords(){
        return getDs().getBotChatWordDao().queryBuilder().build().list();
    }

    public static void deleteBotChatWords(){
        getDs().getBotChatWordDao().deleteAll();
    }

    /**
     * Finds a user's story row for one SUserId; unique() throws if the pair occurs more than once.
     */
    public static TStory queryStory(String userId, String sUserId){
        return getDs().getTStoryDao().queryBuilder().where(TStoryDao.Properties.UserId.eq(userId),
                TStoryDao.Properties.SUserId.eq(sUserId)).build().unique();
    }

    /**
     * Loads the user's stories first and deletes them as entities in one transaction, which also
     * removes them from the session cache.
     */
    public static void deleteStories(String userId){
        List<TStory> list = getDs().getTStoryDao().queryBuilder().where(TStoryDao.Properties.UserId.eq(userId)).build().list();
        // Skips the transaction entirely when the user has no stories.
        if (list!=null&&list.size()>0){
            getDs().getTStoryDao().deleteInTx(list);
        }
    }

    /**
     * Looks a conversation row up by user and Md5CommentTag; greenDAO's unique() builds the query
     * itself, so no build() call is needed.
     */
    public static UserMessage queryUserMessage(String uerId,String tag){
        return getDs().getUserMessageDao().queryBuilder()
                .where(UserMessageDao.Properties.UserId.eq(uerId),UserMessageDao.Properties.Md5CommentTag.eq(tag))
                .unique();
    }

    /**
     * Lists the user's rows with Hide 0, newest LastMsgTime first; rows with any other Hide value
     * are left out.
     */
    public static List<UserMessage> queryUserMessages(String userId){
        return getDs().getUserMessageDao().queryBuilder()
                .where(UserMessageDao.Properties.UserId.eq(userId),UserMessageDao.Properties.Hide.eq(0))
                .orderDesc(UserMessageDao.Properties.LastMsgTime).list();
    }

    /**
     * Counts comments under one Md5CommentTag whose MessageState is the string "0", which is
     * stored as text rather than a number.
     */
    public static long queryUnReadCommentsCount(String md5CommentTag){
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.Md5CommentTag.eq(md5CommentTag),CommentBeanDao.Properties.MessageState.eq("0"))
                .count();
    }

    /**
     * Finds the CommentActivities row for an activity id; unique() expects at most one per
     * activity.
     */
    public static CommentActivities queryCommentActivities(int activitiesID){
        return getDs().getCommentActivitiesDao().queryBuilder()
                .where(CommentActivitiesDao.Properties.ActivitiesId.eq(activitiesID))
                .unique();
    }

    /**
     * Matches on MsgTag alone, across every comment thread.
     */
    public static CommentBean queryComment(String msg) {
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.MsgTag.eq(msg))
                .unique();
    }

    /**
     * Returns null without querying when either tag is null or empty, so an empty tag can never
     * match a stored row.
     */
    public static CommentBean queryCommentByCommentTagAndMsgTag(String commentTag, String msgTag) {
        if (TextUtils.isEmpty(commentTag) || TextUtils.isEmpty(msgTag)) {
            return null;
        } else {
            return getDs().getCommentBeanDao().queryBuilder()
                    .where(CommentBeanDao.Properties.CommentTag.eq(commentTag),
                            CommentBeanDao.Properties.MsgTag.eq(msgTag))
                    .unique();
        }
    }

    /**
     * Unlike the MsgTag lookup above, this one checks neither argument for emptiness before
     * querying.
     */
    public static CommentBean queryCommentByCommentTagAndMsgID(String commentTag, String msgId){
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.CommentTag.eq(commentTag),
                        CommentBeanDao.Properties.MsgId.eq(msgId))
                .unique();
    }

    public static CommentBean queryCommentMsgId(String msgId){
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.MsgId.eq(msgId))
                .unique();
    }

    /**
     * Newest CreateTime first. Page 0 starts at the newest comment, and page 2 skips the first
     * 2 * pageSize rows.
     */
    public static List<CommentBean> queryComments(String md5CommentTag, int page, int pageSize) {
        // greenDAO only accepts offset when a limit is also set, which is why limit(pageSize) must
        // stay next to the offset.
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.Md5CommentTag.eq(md5CommentTag))
                .orderDesc(CommentBeanDao.Properties.CreateTime)
                .offset(page*pageSize)
                .limit(pageSize)
                .build()
                .list();
    }

    /**
     * Counts all comments under the tag, read or unread, so queryComments pages run up to this
     * total.
     */
    public static long queryCommentsCount(String md5CommentTag) {
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.Md5CommentTag.eq(md5CommentTag))
                .count();
    }

    /**
     * Sorts the thread by CreateTime, newest first, and keeps one row, giving null for an empty
     * thread.
     */
    public static CommentBean queryLatestCommentByMd5CommentTag(String md5CommentTag){
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.Md5CommentTag.eq(md5CommentTag))
                .orderDesc(CommentBeanDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * Mirror of the latest-comment query with an ascending sort, so it yields the earliest
     * CreateTime in the thread.
     */
    public static CommentBean queryOldestComment(String md5CommentTag){
        return getDs().getCommentBeanDao().queryBuilder()
                .where(CommentBeanDao.Properties.Md5CommentTag.eq(md5CommentTag))
                .orderAsc(CommentBeanDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * KeyUserId holds the owner of the friend list and UserId the friend, so a row is one owner
     * and friend pair; empty ids return null without a query.
     */
    public static FriendBean queryFriend(String userID,String friendUserID){
        if(TextUtils.isEmpty(userID) || TextUtils.isEmpty(friendUserID)){
            return null;
        }
        return getDs().getFriendBeanDao().queryBuilder()
                .where(FriendBeanDao.Properties.KeyUserId.eq(userID),
                        FriendBeanDao.Properties.UserId.eq(friendUserID))
                .unique();
    }
    //根据时间排序
    public static List<FriendBean> queryFriends(String userID){
        // Newest BuildFriendTimeStamp first, scoped to the owner's KeyUserId.
        return getDs().getFriendBeanDao().queryBuilder()
                .where(FriendBeanDao.Properties.KeyUserId.eq(userID))
                .orderDesc(FriendBeanDao.Properties.BuildFriendTimeStamp).build().list();
    }
    //查询好友列表的数量
    public static long queryFriendCount(String userID){
        // The sort has no effect on the result, since count() only returns the number of friend
        // rows for the owner.
        return getDs().getFriendBeanDao().queryBuilder()
                .where(FriendBeanDao.Properties.KeyUserId.eq(userID))
                .orderDesc(FriendBeanDao.Properties.BuildFriendTimeStamp).count();
    }

    /**
     * Same owner and peer pairing as queryFriend, on the friend request table, but with no empty
     * checks.
     */
    public static NewFriendBean queryNewFriend(String userId,String friendId){
        return getDs().getNewFriendBeanDao().queryBuilder()
                .where(NewFriendBeanDao.Properties.KeyUserId.eq(userId),
                        NewFriendBeanDao.Properties.UserId.eq(friendId))
                .unique();
    }

    /**
     * All of the owner's friend requests, newest CreateTime first.
     */
    public static List<NewFriendBean> queryNewFriends(String userId){
        return getDs().getNewFriendBeanDao().queryBuilder()
                .where(NewFriendBeanDao.Properties.KeyUserId.eq(userId))
                .orderDesc(NewFriendBeanDao.Properties.CreateTime).build().list();
    }

    /**
     * Requests with IsRead 0 are the unread ones counted by queryUnReadFriendApplyCount.
     */
    public static List<NewFriendBean> queryUnReadFriendApply(String userId){
        return getDs().getNewFriendBeanDao().queryBuilder()
                .where(NewFriendBeanDao.Properties.KeyUserId.eq(userId),
                        NewFriendBeanDao.Properties.IsRead.eq(0)).build().list();
    }

    /**
     * Writes back the given request entities by key in one transaction, for example after callers
     * change their IsRead flag.
     */
    public static void updateInTxNewFriendsList(Iterable<NewFriendBean> list){
        getDs().getNewFriendBeanDao().updateInTx(list);
    }

    /**
     * Returns a boxed 0 for an empty id; otherwise counts the same rows queryUnReadFriendApply
     * lists.
     */
    public static Long queryUnReadFriendApplyCount(String userId){
        if(TextUtils.isEmpty(userId)){
            return Long.valueOf(0);
        }
        return getDs().getNewFriendBeanDao().queryBuilder()
                .where(NewFriendBeanDao.Properties.KeyUserId.eq(userId),
                        NewFriendBeanDao.Properties.IsRead.eq(0)).count();
    }

    /**
     * All system notices for the user, newest CreateTime first.
     */
    public static List<SystemMessageBean> querySystemMessages(String currenUserId){
        return getDs().getSystemMessageBeanDao().queryBuilder()
                .where(SystemMessageBeanDao.Properties.UserId.eq(currenUserId))
                .orderDesc(SystemMessageBeanDao.Properties.CreateTime)
                .build().list();
    }

    /**
     * limit(1) before unique() means several rows with the same MsgId still yield one row instead
     * of throwing.
     */
    public static SystemMessageBean querySystemNotifyMsgId(String msgId){
        if(TextUtils.isEmpty(msgId)){
            return null;
        }
        return getDs().getSystemMessageBeanDao().queryBuilder()
                .where(SystemMessageBeanDao.Properties.MsgId.eq(msgId))
                .limit(1)
                .unique();
    }

    /**
     * Counts notices whose MessageState is anything other than the string "1"; rows with a NULL
     * state are not counted, because SQL's <> never matches NULL.
     */
    public static long querySystemNotifyUnReadCount(String userId){
        if(TextUtils.isEmpty(userId)){
            return 0;
        }else{
            return getDs().getSystemMessageBeanDao().queryBuilder()
                    .where(SystemMessageBeanDao.Properties.UserId.eq(userId),
                            SystemMessageBeanDao.Properties.MessageState.notEq("1"))
                    .count();
        }
    }

    /**
     * Marks as "1" exactly the rows querySystemNotifyUnReadCount counts, so right after this call
     * the count for the same user is 0 until new notices arrive.
     */
    public static void clearSystemNotifyUnReadCount(String userId){
        if(TextUtils.isEmpty(userId)){
            return;
        }else{
            List<SystemMessageBean> readList = getDs().getSystemMessageBeanDao().queryBuilder()
                    .where(SystemMessageBeanDao.Properties.UserId.eq(userId),
                            SystemMessageBeanDao.Properties.MessageState.notEq("1"))
                    .build()
                    .list();
            // Nothing is written when there is no unread notice.
            if(readList!=null && readList.size()>0){
                for(SystemMessageBean mSystemMessageBean : readList){
                    mSystemMessageBean.setMessageState("1");
                }
                // The state change only exists on the loaded objects until this batch update
                // writes them back by key in one transaction.
                getDs().getSystemMessageBeanDao().updateInTx(readList);
            }
        }

    }

    /**
     * One unread record per user is expected; unique() throws if there are more.
     */
    public static TUnRead queryUnRead(String userId){
        return getDs().getTUnReadDao().queryBuilder().where(TUnReadDao.Properties.UserId.eq(userId)).unique();
    }

    /**
     * Looks the light record up by activity id alone, across all users.
     */
    public static LightRecord queryLightInfo(int activitiesId){
        return getDs().getLightRecordDao().queryBuilder().where(LightRecordDao.Properties.ActivitiesId.eq(activitiesId)).unique();
    }

    /**
     * Stores a track row whose id comes from the user id, so calling it again for the same user
     * replaces the row instead of adding one.
     */
    public static void insertStoryTrack(String userId){
        getDs().getStoryTrackBeanDao().insertOrReplace(new StoryTrackBean(userId));
    }

    /**
     * Queries by Id equal to the user id and returns that id, so the result is either the given
     * user id or null, which makes this a presence check.
     */
    public static String queryStoryTrackId(String userId){
        StoryTrackBean storyTrack = getDs().getStoryTrackBeanDao().queryBuilder().where(StoryTrackBeanDao.Properties.Id.eq(userId)).unique();
        return storyTrack!=null?storyTrack.getId():null;
    }

    /**
     * An empty user id gives null rather than an empty list, so callers must handle both.
     */
    public static List<StickerInteractionGroupBean> queryStickerInteractionGroupList(String userId){
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return getDs().getStickerInteractionGroupBeanDao().queryBuilder().where(StickerInteractionGroupBeanDao.Properties.UserID.eq(userId)).build().list();
    }

    /**
     * Returns null for an empty user or group id.
     */
    public static StickerInteractionGroupBean queryStickerInteractionGroupInfo(String userId,String groupId){
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            return null;
        }
        List<StickerInteractionGroupBean> list = getDs().getStickerInteractionGroupBeanDao().queryBuilder()
                .where(StickerInteractionGroupBeanDao.Properties.UserID.eq(userId),StickerInteractionGroupBeanDao.Properties.GroupId.eq(groupId))
                .build().list();
        // Takes the first match instead of calling unique(), so duplicate rows for the pair don't
        // throw.
        return (list != null && list.size()>0)?list.get(0):null;
    }

    /**
     * An empty user id gives null; an empty group id returns all of the user's interaction
     * stickers without ordering.
     */
    public static List<InteractionStickerBean> queryStickerInteractionList(String groupId, String userID){
        if (TextUtils.isEmpty(userID)) {
            return null;
        }
        if (TextUtils.isEmpty(groupId)) {
            return getDs().getInteractionStickerBeanDao().queryBuilder().where(InteractionStickerBeanDao.Properties.UserID.eq(userID)).build().list();
        }
        // Within one group the stickers come back in ascending StickerIndex order.
        return getDs().getInteractionStickerBeanDao().queryBuilder().where(InteractionStickerBeanDao.Properties.GroupId.eq(groupId),InteractionStickerBeanDao.Properties.UserID.eq(userID)).orderAsc(InteractionStickerBeanDao.Properties.StickerIndex).build().list();
    }

    /**
     * Only the sticker id is checked for emptiness; the user id goes into the filter unchecked.
     */
    public static InteractionStickerBean getInteractionStickerBean(String stickerId, String userID){
        if (TextUtils.isEmpty(stickerId)) {
            return null;
        }
        return getDs().getInteractionStickerBeanDao().queryBuilder().where(InteractionStickerBeanDao.Properties.StickerId.eq(stickerId),InteractionStickerBeanDao.Properties.UserID.eq(userID)).build().unique();
    }

    /**
     * Each deleteAll runs on its own, so a failure part way leaves the earlier tables cleared and
     * later ones untouched.
     */
    public static void deleteAllData(){
        getDs().getUserLightBeanDao().deleteAll();
        getDs().getActivitiesListBeanDao().deleteAll();
        getDs().getTDraftBoxDao().deleteAll();
        getDs().getMessageListBeanDao().deleteAll();
        // Only the story track delete is guarded, so a failure there is logged while the deletes
        // before it remain done.
        try {
            getDs().getStoryTrackBeanDao().deleteAll();
        }catch (Exception ex){
            KHLog.printStackTrace(ex);
        }
    }

    /**
     * Expects at most one encounter feed row per UserID.
     */
    public static EncounterFeedBean queryEncounterFeedBean(String userId){
        return getDs().getEncounterFeedBeanDao().queryBuilder().where(EncounterFeedBeanDao.Properties.UserID.eq(userId)).unique();
    }

    /**
     * Clears the tables listed below one at a time, with no transaction or exception handling, so
     * a failure stops the sequence and leaves the remaining tables intact.
     */
    public static void clearIMData(){
        getDs().getUserBeanDao().deleteAll();
        getDs().getCommentActivitiesDao().deleteAll();
        getDs().getUserMessageDao().deleteAll();
        getDs().getCommentBeanDao().deleteAll();
        getDs().getNewFriendBeanDao().deleteAll();
        getDs().getFriendBeanDao().deleteAll();
        getDs().getSystemMessageBeanDao().deleteAll();
        getDs().getLightRecordDao().deleteAll();
        getDs().getChatListBeanDao().deleteAll();
        getDs().getChatMessageDao().deleteAll();
        getDs().getContactBeanDao().deleteAll();
        getDs().getMessageReferenceActivityDao().deleteAll();
    }

    /**
     * loadAll returns every style row without filtering or sorting.
     */
    public static List<ActivitiesBgStyleBean> getActivitiesBgStyle(){
        return getDs().getActivitiesBgStyleBeanDao().loadAll();
    }

    public static void removeAllBgStyleList() {
        getDs().getActivitiesBgStyleBeanDao().deleteAll();
    }

    /**
     * Plain inserts in one transaction; callers that refresh the whole list can clear it first
     * with removeAllBgStyleList so existing keys don't collide.
     */
    public static void insertInTxBgStyleList(Iterable<ActivitiesBgStyleBean> list){
        getDs().getActivitiesBgStyleBeanDao().insertInTx(list);
    }

    public static void updateInTxActivitiesBgStyleList(Iterable<ActivitiesBgStyleBean> list){
        getDs().getActivitiesBgStyleBeanDao().updateInTx(list);
    }

    /**
     * Updates a single style row by its key; a row that isn't stored is not created.
     */
    public static void updateActivitiesBgStyle(ActivitiesBgStyleBean styleBean){
        getDs().getActivitiesBgStyleBeanDao().update(styleBean);
    }

    /**
     * Reads the style id and type from the given bean and returns the first stored match or null;
     * the bean must not be null.
     */
    public static ActivitiesBgStyleBean queryActivitiesBgStyle(ActivitiesBgStyleBean styleBean){
        List<ActivitiesBgStyleBean> list = getDs().getActivitiesBgStyleBeanDao().queryBuilder().where(ActivitiesBgStyleBeanDao.Properties.StyleId.eq(styleBean.getStyleId()),
                ActivitiesBgStyleBeanDao.Properties.Type.eq(styleBean.getType())).build().list();
        // Taking the first match means duplicate style and type pairs don't throw, unlike a
        // unique() lookup.
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Same lookup as the bean variant, taking the style id and type as raw numbers.
     */
    public static ActivitiesBgStyleBean queryActivitiesBgStyle(long styleId,long type){
        List<ActivitiesBgStyleBean> list = getDs().getActivitiesBgStyleBeanDao().queryBuilder().where(ActivitiesBgStyleBeanDao.Properties.StyleId.eq(styleId),
                ActivitiesBgStyleBeanDao.Properties.Type.eq(type)).build().list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
    /**
     * 获取所有正常聊天
     * @param loginUserId
     * @return
     */
    public static List<ChatListBean> getNormalChatList(String loginUserId) {
        // An empty login id gives null rather than an empty list.
        if (TextUtils.isEmpty(loginUserId)) {
            return null;
        } else {
            // Keeps only chats with ChatState 1, most recently updated content first.
            return getDs().getChatListBeanDao().queryBuilder()
                    .where(ChatListBeanDao.Properties.LoginUserId.eq(loginUserId),
                            ChatListBeanDao.Properties.ChatState.eq(1))
                    .orderDesc(ChatListBeanDao.Properties.UpdateContentTime)
                    .build()
                    .list();
        }
    }

    /**
     * 通过chatTag 获取每个chat 的未读消息数量
     * @param loginUserId
     * @param chatTag
     * @return
     */
    public static long getChatUnReadCountByChatId(String loginUserId, String chatTag) {
        // Counts by ChatTag, not ChatId, and only messages with Read 0 and Source 2. An empty tag
        // returns 0, while the login id is used unchecked.
        if (TextUtils.isEmpty(chatTag)) {
            return 0;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.ChatTag.eq(chatTag),
                            ChatMessageDao.Properties.Read.eq(0),
                            ChatMessageDao.Properties.Source.eq(2))
                    .count();
        }
    }

    /**
     * 通过chatID 清除所有未读消息
     * @param loginUserId
     * @param chatId
     * @return
     */
    public static String clearChatUnReadMsgByChatId(String loginUserId, String chatId){
        // Works in two steps: marks the chat's unread Source 2 messages as read, then looks up the
        // newest sent message in the same chat. An empty chat id returns null with nothing
        // changed.
        if (TextUtils.isEmpty(chatId)) {
            return null;
        } else {
            // This filter uses ChatId, while getChatUnReadCountByChatId filters ChatTag, so the
            // two only agree when callers pass matching values for the same chat.
            List<ChatMessage> chatMessageList = getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId), ChatMessageDao.Properties.ChatId.eq(chatId),
                            ChatMessageDao.Properties.Read.eq(0),
                            ChatMessageDao.Properties.Source.eq(2))
                    .orderDesc(ChatMessageDao.Properties.CreateTime)
                    .build()
                    .list();
            if (chatMessageList != null && chatMessageList.size() > 0) {
                for (ChatMessage chatMessage : chatMessageList) {
                    chatMessage.setRead(1);
                }
                // The Read flag set in the loop only reaches the database through this batch write
                // on DBControllerExt.INSTANCE.
                DBControllerExt.INSTANCE.insertOrReplaceListAsClass(ChatMessage.class, chatMessageList);
            }
            // Runs even when nothing was unread: picks the newest message with SendState 1 and
            // Source 2, and returns its message id, or null when there is none.
            ChatMessage chatMessage = getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId), ChatMessageDao.Properties.ChatId.eq(chatId),
                            ChatMessageDao.Properties.SendState.eq(1),
                            ChatMessageDao.Properties.Source.eq(2))
                    .orderDesc(ChatMessageDao.Properties.CreateTime)
                    .limit(1)
                    .build()
                    .unique();
            return chatMessage!=null?chatMessage.getMessageId():null;
        }
    }

    /**
     * 通过chatID 获取每个chat
     * @param loginUserId
     * @param chatId
     * @return
     */
    public static ChatListBean getChatByChatID(String loginUserId, String chatId) {
        // Filters by chat id regardless of ChatState, unlike getNormalChatByChatID.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(chatId)) {
            return null;
        } else {
            return getDs().getChatListBeanDao().queryBuilder()
                    .where(ChatListBeanDao.Properties.LoginUserId.eq(loginUserId),
                            ChatListBeanDao.Properties.ChatId.eq(chatId))
                    .unique();
        }
    }

    /**
     * 通过PeerID 获取每个chat
     * @param loginUserId
     * @param userId
     * @return
     */
    public static ChatListBean getUnTempChatByPeerUserID(String loginUserId, String userId) {
        // ChatState notEq(0) keeps every state except 0; chats whose state is NULL are also
        // excluded, since SQL's <> never matches NULL.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(userId)) {
            return null;
        } else {
            return getDs().getChatListBeanDao().queryBuilder()
                    .where(ChatListBeanDao.Properties.LoginUserId.eq(loginUserId),
                            ChatListBeanDao.Properties.UserId.eq(userId),
                            ChatListBeanDao.Properties.ChatState.notEq(0))
                    .unique();
        }
    }

    /**
     * 通过PeerID 获取每个chat
     * @param loginUserId
     * @param userId
     * @return
     */
    public static ChatListBean getChatByPeerUserID(String loginUserId, String userId) {
        // Matches the peer in any state, so the pair must map to at most one chat row in total or
        // unique() throws.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(userId)) {
            return null;
        } else {
            return getDs().getChatListBeanDao().queryBuilder()
                    .where(ChatListBeanDao.Properties.LoginUserId.eq(loginUserId),
                            ChatListBeanDao.Properties.UserId.eq(userId))
                    .unique();
        }
    }

    /**
     * 通过PeerID 获取每个chat
     * @param loginUserId
     * @param userId
     * @return
     */
    public static ChatListBean getNormalChatByPeerUserID(String loginUserId, String userId) {
        // Only a chat with ChatState 1 for the pair is returned.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(userId)) {
            return null;
        } else {
            return getDs().getChatListBeanDao().queryBuilder()
                    .where(ChatListBeanDao.Properties.LoginUserId.eq(loginUserId),
                            ChatListBeanDao.Properties.UserId.eq(userId),
                            ChatListBeanDao.Properties.ChatState.eq(1))
                    .unique();
        }
    }

    /**
     * 通过chatID 获取每个chat
     * @param loginUserId
     * @param chatId
     * @return
     */
    public static ChatListBean getNormalChatByChatID(String loginUserId, String chatId) {
        // Same as getChatByChatID but also requires ChatState 1.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(chatId)) {
            return null;
        } else {
            return getDs().getChatListBeanDao().queryBuilder()
                    .where(ChatListBeanDao.Properties.LoginUserId.eq(loginUserId),
                            ChatListBeanDao.Properties.ChatId.eq(chatId),
                            ChatListBeanDao.Properties.ChatState.eq(1))
                    .unique();
        }
    }

    /**
     * 通过 MessageID 获取消息
     * @param loginUserId
     * @param messageId
     * @return
     */
    public static ChatMessage getChatMsgByLoginUserIDAndMessageID(String loginUserId, String messageId) {
        // Both ids must be non-empty; the pair is expected to identify one message.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(messageId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.MessageId.eq(messageId))
                    .unique();
        }
    }

    /**
     * 通过 sendID 获取数据
     * @param loginUserId
     * @param peerUserId
     * @param sendId
     * @return
     */
    public static ChatMessage getChatMsgBySendID(String loginUserId, String peerUserId, String sendId) {
        // Only the login and send ids are checked for emptiness; the peer id goes into the filter
        // as given.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(sendId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.PeerUserID.eq(peerUserId),
                            ChatMessageDao.Properties.SendId.eq(sendId))
                    .unique();
        }
    }

    /**
     * 通过 sendID 获取数据
     * @param loginUserId
     * @param sendId
     * @return
     */
    public static ChatMessage getChatMsgBySendID(String loginUserId, String sendId) {
        // Drops the peer filter, so the send id must be unique for the login user across all
        // chats.
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(sendId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.SendId.eq(sendId))
                    .unique();
        }
    }

    /**
     * 获取最后一个Chat Message
     * @param loginUserId
     * @param chatId
     * @return
     */
    public static ChatMessage getLastUnTipsChatMsg(String loginUserId, String chatId) {
        // The chatId argument is compared with the ChatTag column. Local tip messages are skipped,
        // so this gives the newest real message by SortTime, or null.
        if (TextUtils.isEmpty(chatId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.ChatTag.eq(chatId),
                            ChatMessageDao.Properties.Type.notEq(Message.LOCAL_TIPS))
                    .orderDesc(ChatMessageDao.Properties.SortTime)
                    .limit(1)
                    .unique();
        }
    }

    /**
     * Same as getLastUnTipsChatMsg but local tip messages count too.
     */
    public static ChatMessage getLastChatMsg(String loginUserId, String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.ChatTag.eq(chatId))
                    .orderDesc(ChatMessageDao.Properties.SortTime)
                    .limit(1)
                    .unique();
        }
    }

    /**
     * 获取最后一个ResonanceActivityID的ChatMessage
     * @param loginUserId
     * @param chatId
     * @return
     */
    public static ChatMessage getLastResonanceActivityChatMsg(String loginUserId, String chatId) {
        // Also needs a ResonanceActivityID other than -1, so only messages with that id set are
        // candidates.
        if (TextUtils.isEmpty(chatId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.ChatTag.eq(chatId),
                            ChatMessageDao.Properties.Type.notEq(Message.LOCAL_TIPS),
                            ChatMessageDao.Properties.ResonanceActivityID.notEq(-1))
                    .orderDesc(ChatMessageDao.Properties.SortTime)
                    .limit(1)
                    .unique();
        }
    }

    /**
     * Empty ids return null; otherwise one contact for the login user and peer.
     */
    public static ContactBean getContactByContactId(String loginUserId,String userId) {
        if (TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(userId)) {
            return null;
        } else {
            return getDs().getContactBeanDao().queryBuilder()
                    .where(ContactBeanDao.Properties.LoginUserId.eq(loginUserId), ContactBeanDao.Properties.UserId.eq(userId))
                    .unique();
        }
    }

    /**
     * 获取活动
     * @param loginUserId
     * @param activitiesId
     * @return
     */
    public static MessageReferenceActivity getReferenceActivity(String loginUserId, int activitiesId) {
        // Ids of zero or below return null without a query, as do empty login ids.
        if (TextUtils.isEmpty(loginUserId) || activitiesId <= 0) {
            return null;
        } else {
            return getDs().getMessageReferenceActivityDao().queryBuilder()
                    .where(MessageReferenceActivityDao.Properties.LoginUserId.eq(loginUserId),
                            MessageReferenceActivityDao.Properties.ActivitiesId.eq(activitiesId))
                    .unique();
        }
    }

    /**
     * 通过activitiesId 获取活动
     * @param activitiesId
     * @return
     */
    public static MessageReferenceActivity getReferenceActivity(int activitiesId) {
        // Searches across all login users, so it relies on at most one stored row per activity id
        // or unique() throws.
        if (activitiesId <= 0) {
            return null;
        } else {
            return getDs().getMessageReferenceActivityDao().queryBuilder()
                    .where(MessageReferenceActivityDao.Properties.ActivitiesId.eq(activitiesId))
                    .unique();
        }
    }

    /**
     * 获取未上报的Played消息
     * @param loginUserId
     * @return
     */
    public static List<ChatMessage> queryPlayedUnReportMessage(String loginUserId) {
        // Selects messages where both Played and ReportPlayed are 1; an empty login id gives null
        // rather than an empty list.
        if (TextUtils.isEmpty(loginUserId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.Played.eq(1),
                            ChatMessageDao.Properties.ReportPlayed.eq(1))
                    .build()
                    .list();
        }
    }

    /**
     * 获取未上报的StickerInteracted
     * @param loginUserId
     * @return
     */
    public static List<ChatMessage> queryInteractedUnReportMessage(String loginUserId) {
        // Same pattern as the played query, with StickerInteracted and ReportStickerInteracted
        // both set to 1.
        if (TextUtils.isEmpty(loginUserId)) {
            return null;
        } else {
            return getDs().getChatMessageDao().queryBuilder()
                    .where(ChatMessageDao.Properties.LoginUserId.eq(loginUserId),
                            ChatMessageDao.Properties.StickerInteracted.eq(1),
                            ChatMessageDao.Properties.ReportStickerInteracted.eq(1))
                    .build()
                    .list();
        }
    }

    /**
     * Returns one command per login user and command id; an empty login id gives null.
     */
    public static BotCommand queryBotCommandByID(String loginUserId, int commandId) {
        if (TextUtils.isEmpty(loginUserId)) {
            return null;
        } else {
            return getDs().getBotCommandDao().queryBuilder()
                    .where(BotCommandDao.Properties.LoginUserId.eq(loginUserId),
                            BotCommandDao.Properties.CommandId.eq(commandId))
                    .unique();
        }
    }

    /**
     * 获取多有未提交的botGuide数据
     * @param loginUserId
     * @return
     */
    public static List<BotGuideMsgBean> queryUnPostBotGuideMsgBean(String loginUserId) {
        // IsPost 0 marks the guide messages still waiting to be posted.
        if (TextUtils.isEmpty(loginUserId)) {
            return null;
        } else {
            return getDs().getBotGuideMsgBeanDao().queryBuilder()
                    .where(BotGuideMsgBeanDao.Properties.LoginUserId.eq(loginUserId),
                            BotGuideMsgBeanDao.Properties.IsPost.eq(0))
                    .build()
                    .list();
        }
    }

    /**
     * All bot commands for the login user, unsorted, or null for an empty login id.
     */
    public static List<BotCommand> queryBotCommands(String loginUserId) {
        if (TextUtils.isEmpty(loginUserId)) {
            return null;
        } else {
            return getDs().getBotCommandDao().queryBuilder()
                    .where(BotCommandDao.Properties.LoginUserId.eq(loginUserId))
                    .build()
                    .list();
        }
    }

    /**
     * 更新 MessageReferenceActivity 状态
     * @param activitiesId
     * @param state
     */
    public static void updateMessageMessageReferenceActivityStatus(int activitiesId, String state) {
        // Goes through the single-argument lookup, so ids of zero or below, or unknown ids, leave
        // nothing to update.
        MessageReferenceActivity referenceActivity = getReferenceActivity(activitiesId);
        if (referenceActivity != null) {
            referenceActivity.setActivitiesState(state);
            // updateData writes MessageReferenceActivity through insertOrReplace and only logs
            // failures, so a failed write is not reported to the caller.
            updateData(referenceActivity);
        }
    }

    /**
     * 更新 MessageReferenceActivity 状态 （-1）
     * @param activitiesId
     */
    public static void updateMessageMessageReferenceActivityDelete(int activitiesId) {
        // Same flow as the status update above, with the state fixed.
        MessageReferenceActivity referenceActivity = getReferenceActivity(activitiesId);
        if (referenceActivity != null) {
            // The state is stored as the string "-1", not a number.
            referenceActivity.setActivitiesState("-1");
            updateData(referenceActivity);
        }
    }
}
