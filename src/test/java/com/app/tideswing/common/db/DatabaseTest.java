package com.app.tideswing.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.tideswing.RunApp;
import com.app.tideswing.common.DaoManager;
import com.app.tideswing.dbdao.ActivitiesBgStyleBeanDao;
import com.app.tideswing.dbdao.BotChatWordDao;
import com.app.tideswing.dbdao.BotCommandDao;
import com.app.tideswing.dbdao.BotGuideMsgBeanDao;
import com.app.tideswing.dbdao.ChatListBeanDao;
import com.app.tideswing.dbdao.ChatMessageDao;
import com.app.tideswing.dbdao.ContactBeanDao;
import com.app.tideswing.dbdao.DaoMaster;
import com.app.tideswing.dbdao.DaoSession;
import com.app.tideswing.dbdao.EncounterFeedBeanDao;
import com.app.tideswing.dbdao.FriendBeanDao;
import com.app.tideswing.dbdao.InteractionStickerBeanDao;
import com.app.tideswing.dbdao.MessageReferenceActivityDao;
import com.app.tideswing.dbdao.StickerInteractionGroupBeanDao;
import com.app.tideswing.dbdao.TDraftBoxDao;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.ContactBean;
import com.app.tideswing.model.FindFriendBean;
import com.app.tideswing.model.FriendBean;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.model.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local database (greenDAO): a fresh install, an upgrade through the migration steps, and the
 * storage of chat messages, drafts and friends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class DatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallCreatesEveryTable() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        Database db = session.getDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) db.getRawDatabase()).getVersion());
        assertEquals(32, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{dao.getTablename()});
            assertTrue(dao.getTablename(), c.moveToFirst());
            c.close();
        }
    }

    @Test
    public void upgradeFrom36AddsColumnsAndKeepsRows() {
        // A version 36 database: the contact table has no VIP_INFO yet.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        ContactBeanDao.dropTable(new StandardDatabase(old), false);
        old.execSQL("CREATE TABLE \"t_chat_contact\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"CONTACT_TAG\" TEXT,\"LOGIN_USER_ID\" TEXT,\"USER_ID\" TEXT,\"USER_NAME\" TEXT,"
                + "\"AVATAR\" TEXT,\"FLAGS\" INTEGER NOT NULL );");
        old.execSQL("INSERT INTO t_chat_contact (LOGIN_USER_ID, USER_ID, USER_NAME, FLAGS) VALUES (?, ?, ?, ?)",
                new Object[]{"me", "u2", "Lin", 0});
        old.setVersion(36);
        old.close();

        DaoSession session = new DaoMaster(new GDOpenDBHelper(app, "old.db").getWritableDb()).newSession();
        List<ContactBean> contacts = session.getContactBeanDao().queryBuilder()
                .where(ContactBeanDao.Properties.UserId.eq("u2")).list();
        assertEquals(1, contacts.size());
        assertEquals("Lin", contacts.get(0).getUserName());
        assertNull(contacts.get(0).getVipInfo());
    }

    @Test
    public void upgradeFrom23KeepsRowsAndReaches37() {
        // A version 23 database: today's schema less the tables and columns the steps 23→37 add.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("v23.db"), null);
        StandardDatabase db = new StandardDatabase(old);
        DaoMaster.createAllTables(db, false);
        DaoSession rows = new DaoMaster(db).newSession();
        rows.getCommentBeanDao().insert(new CommentBean());
        rows.getUserBeanDao().insert(new UserBean());
        StickerInteractionGroupBeanDao.dropTable(db, false);
        InteractionStickerBeanDao.dropTable(db, false);
        EncounterFeedBeanDao.dropTable(db, false);
        ActivitiesBgStyleBeanDao.dropTable(db, false);
        ChatListBeanDao.dropTable(db, false);
        ChatMessageDao.dropTable(db, false);
        ContactBeanDao.dropTable(db, false);
        MessageReferenceActivityDao.dropTable(db, false);
        BotChatWordDao.dropTable(db, false);
        BotGuideMsgBeanDao.dropTable(db, false);
        BotCommandDao.dropTable(db, false);
        String[][] added = {
                {"t_comment", "STICKER_PLAYED", "STICKER_INTERACTED", "STICKER_PLAYED_NEED_REPORT", "STICKER_INTERACTED_NEED_REPORT"},
                {"t_activities", "ACTIVITIES_IMAGE_INFO", "BGD_IMAGE", "COMMENT_USER_COUNT", "PIN_INFO"},
                {"t_comment_activities", "ACTIVITIES_IMAGE_INFO", "IS_BACK", "BGD_IMAGE", "PIN_INFO"},
                {"t_new_friends", "IS_READ"}, {"t_draft_box", "BG_CREATE_RESULT", "FILTER_HOBBY"},
                {"t_user", "LIGHT_COUNT", "AD_PERSONALIZATION_STATUS", "VIP_INFO"}};
        for (String[] table : added) {
            for (int i = 1; i < table.length; i++) old.execSQL("ALTER TABLE " + table[0] + " DROP COLUMN " + table[i]);
        }
        old.setVersion(23);
        old.close();

        Database upgraded = new GDOpenDBHelper(app, "v23.db").getWritableDb();
        assertEquals(37, ((SQLiteDatabase) upgraded.getRawDatabase()).getVersion());
        DaoSession session = new DaoMaster(upgraded).newSession();
        assertEquals(1, session.getCommentBeanDao().count());
        assertEquals(1, session.getUserBeanDao().count());
        assertEquals(0, session.getInteractionStickerBeanDao().count());
        assertEquals(0, session.getCommentBeanDao().loadAll().get(0).getStickerPlayed());
    }

    @Test
    public void chatMessageDraftAndFriendRoundTrip() {
        DaoSession session = new DaoMaster(new GDOpenDBHelper(app, "rt.db").getWritableDb()).newSession();

        ChatMessage msg = new ChatMessage();
        msg.setLoginUserId("me");
        msg.setChatTag("me_u2");
        msg.setMessageTag("me_m1");
        msg.setType(20001);
        msg.setContent("hello");
        msg.setSource(1);
        msg.setCreateTime(1700000000000L);
        FindFriendBean found = new FindFriendBean();
        found.setUserId("u3");
        found.setNickname("Wen");
        msg.setFindFriend(new ArrayList<>(Collections.singletonList(found)));
        session.getChatMessageDao().insert(msg);

        TDraftBox draft = new TDraftBox();
        draft.setCurrentTime(1700000000001L);
        draft.setActivitiesText("draft text");
        draft.setPhotoBeans(Collections.singletonList(new PhotoBean(null, "/sdcard/a.jpg")));
        draft.setVideoBeans(Collections.singletonList(new VideoBean("/sdcard/v.mp4", "/sdcard/v.jpg", 720, 1280, 3000L)));
        TDraftBox.ComeAcrossFilterHobby hobby = new TDraftBox.ComeAcrossFilterHobby();
        hobby.gender = TDraftBox.ComeAcrossFilterHobby.GENDER_FEMALE;
        draft.setFilterHobby(hobby);
        session.getTDraftBoxDao().insert(draft);

        session.getFriendBeanDao().insert(new FriendBean(null, "me", "a.png", "Lin", "u2", "0", 1700000000002L));
        session.clear();

        ChatMessage readMsg = session.getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.MessageTag.eq("me_m1")).unique();
        assertEquals("hello", readMsg.getContent());
        assertEquals(20001, readMsg.getType());
        assertTrue(readMsg.isMineMsg());
        assertEquals("Wen", readMsg.getFindFriend().get(0).getNickname());

        TDraftBox readDraft = session.getTDraftBoxDao().queryBuilder()
                .orderDesc(TDraftBoxDao.Properties.CurrentTime).list().get(0);
        assertEquals("draft text", readDraft.getActivitiesText());
        assertEquals("/sdcard/a.jpg", readDraft.getPhotoBeans().get(0).getPath());
        assertEquals(1280, readDraft.getVideoBeans().get(0).getHeight());
        assertFalse(readDraft.getFilterHobby().isEmpty());

        FriendBean readFriend = session.getFriendBeanDao().queryBuilder()
                .where(FriendBeanDao.Properties.KeyUserId.eq("me"), FriendBeanDao.Properties.UserId.eq("u2")).unique();
        assertEquals("Lin", readFriend.getNickname());
        assertEquals(1700000000002L, readFriend.getBuildFriendTimeStamp());
    }
}
