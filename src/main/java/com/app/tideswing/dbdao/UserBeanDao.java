package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.table.Auditing_DaoConverter;
import com.app.tideswing.model.table.BgImages_DaoConverter;
import com.app.tideswing.model.table.VipInfo_DaoConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_user".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "t_user";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property AvatarName = new Property(3, String.class, "avatarName", false, "AVATAR_NAME");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Province = new Property(7, String.class, "province", false, "PROVINCE");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY");
        public final static Property Mobile = new Property(9, String.class, "mobile", false, "MOBILE");
        public final static Property NicknameUpdateTime = new Property(10, String.class, "nicknameUpdateTime", false, "NICKNAME_UPDATE_TIME");
        public final static Property DefaultBackground = new Property(11, String.class, "defaultBackground", false, "DEFAULT_BACKGROUND");
        public final static Property BackgroundImages = new Property(12, String.class, "backgroundImages", false, "BACKGROUND_IMAGES");
        public final static Property Auditing = new Property(13, String.class, "auditing", false, "AUDITING");
        public final static Property Status = new Property(14, String.class, "status", false, "STATUS");
        public final static Property CancellationTime = new Property(15, long.class, "cancellationTime", false, "CANCELLATION_TIME");
        public final static Property ViewableByStranger = new Property(16, String.class, "viewableByStranger", false, "VIEWABLE_BY_STRANGER");
        public final static Property CountsOfActivities = new Property(17, int.class, "countsOfActivities", false, "COUNTS_OF_ACTIVITIES");
        public final static Property TestGroup = new Property(18, String.class, "testGroup", false, "TEST_GROUP");
        public final static Property RiskState = new Property(19, String.class, "riskState", false, "RISK_STATE");
        public final static Property RecommendState = new Property(20, String.class, "recommendState", false, "RECOMMEND_STATE");
        public final static Property IpLocation = new Property(21, String.class, "ipLocation", false, "IP_LOCATION");
        public final static Property LightCount = new Property(22, int.class, "lightCount", false, "LIGHT_COUNT");
        public final static Property AdPersonalizationStatus = new Property(23, String.class, "adPersonalizationStatus", false, "AD_PERSONALIZATION_STATUS");
        public final static Property VipInfo = new Property(24, String.class, "vipInfo", false, "VIP_INFO");
    }

    private final BgImages_DaoConverter backgroundImagesConverter = new BgImages_DaoConverter();
    private final Auditing_DaoConverter auditingConverter = new Auditing_DaoConverter();
    private final VipInfo_DaoConverter vipInfoConverter = new VipInfo_DaoConverter();

    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"AVATAR_NAME\" TEXT," + // 3: avatarName
                "\"SEX\" TEXT," + // 4: sex
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"CITY\" TEXT," + // 6: city
                "\"PROVINCE\" TEXT," + // 7: province
                "\"COUNTRY\" TEXT," + // 8: country
                "\"MOBILE\" TEXT," + // 9: mobile
                "\"NICKNAME_UPDATE_TIME\" TEXT," + // 10: nicknameUpdateTime
                "\"DEFAULT_BACKGROUND\" TEXT," + // 11: defaultBackground
                "\"BACKGROUND_IMAGES\" TEXT," + // 12: backgroundImages
                "\"AUDITING\" TEXT," + // 13: auditing
                "\"STATUS\" TEXT," + // 14: status
                "\"CANCELLATION_TIME\" INTEGER NOT NULL ," + // 15: cancellationTime
                "\"VIEWABLE_BY_STRANGER\" TEXT," + // 16: viewableByStranger
                "\"COUNTS_OF_ACTIVITIES\" INTEGER NOT NULL ," + // 17: countsOfActivities
                "\"TEST_GROUP\" TEXT," + // 18: testGroup
                "\"RISK_STATE\" TEXT," + // 19: riskState
                "\"RECOMMEND_STATE\" TEXT," + // 20: recommendState
                "\"IP_LOCATION\" TEXT," + // 21: ipLocation
                "\"LIGHT_COUNT\" INTEGER NOT NULL ," + // 22: lightCount
                "\"AD_PERSONALIZATION_STATUS\" TEXT," + // 23: adPersonalizationStatus
                "\"VIP_INFO\" TEXT);"); // 24: vipInfo
        // One row per user: insertOrReplace of a bean read from the server (no row id) replaces
        // it, and queryUser(...).unique() finds it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_user_USER_ID" +
                " ON \"t_user\" (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(4, avatarName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
 
        String nicknameUpdateTime = entity.getNicknameUpdateTime();
        if (nicknameUpdateTime != null) {
            stmt.bindString(11, nicknameUpdateTime);
        }
 
        String defaultBackground = entity.getDefaultBackground();
        if (defaultBackground != null) {
            stmt.bindString(12, defaultBackground);
        }
 
        List<String> backgroundImages = entity.getBackgroundImages();
        if (backgroundImages != null) {
            stmt.bindString(13, backgroundImagesConverter.convertToDatabaseValue(backgroundImages));
        }
 
        UserBean.AuditingBean auditing = entity.getAuditing();
        if (auditing != null) {
            stmt.bindString(14, auditingConverter.convertToDatabaseValue(auditing));
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
        stmt.bindLong(16, entity.getCancellationTime());
 
        String viewableByStranger = entity.getViewableByStranger();
        if (viewableByStranger != null) {
            stmt.bindString(17, viewableByStranger);
        }
        stmt.bindLong(18, entity.getCountsOfActivities());
 
        String testGroup = entity.getTestGroup();
        if (testGroup != null) {
            stmt.bindString(19, testGroup);
        }
 
        String riskState = entity.getRiskState();
        if (riskState != null) {
            stmt.bindString(20, riskState);
        }
 
        String recommendState = entity.getRecommendState();
        if (recommendState != null) {
            stmt.bindString(21, recommendState);
        }
 
        String ipLocation = entity.getIpLocation();
        if (ipLocation != null) {
            stmt.bindString(22, ipLocation);
        }
        stmt.bindLong(23, entity.getLightCount());
 
        String adPersonalizationStatus = entity.getAdPersonalizationStatus();
        if (adPersonalizationStatus != null) {
            stmt.bindString(24, adPersonalizationStatus);
        }
 
        UserBean.VipInfo vipInfo = entity.getVipInfo();
        if (vipInfo != null) {
            stmt.bindString(25, vipInfoConverter.convertToDatabaseValue(vipInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(4, avatarName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
 
        String nicknameUpdateTime = entity.getNicknameUpdateTime();
        if (nicknameUpdateTime != null) {
            stmt.bindString(11, nicknameUpdateTime);
        }
 
        String defaultBackground = entity.getDefaultBackground();
        if (defaultBackground != null) {
            stmt.bindString(12, defaultBackground);
        }
 
        List<String> backgroundImages = entity.getBackgroundImages();
        if (backgroundImages != null) {
            stmt.bindString(13, backgroundImagesConverter.convertToDatabaseValue(backgroundImages));
        }
 
        UserBean.AuditingBean auditing = entity.getAuditing();
        if (auditing != null) {
            stmt.bindString(14, auditingConverter.convertToDatabaseValue(auditing));
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
        stmt.bindLong(16, entity.getCancellationTime());
 
        String viewableByStranger = entity.getViewableByStranger();
        if (viewableByStranger != null) {
            stmt.bindString(17, viewableByStranger);
        }
        stmt.bindLong(18, entity.getCountsOfActivities());
 
        String testGroup = entity.getTestGroup();
        if (testGroup != null) {
            stmt.bindString(19, testGroup);
        }
 
        String riskState = entity.getRiskState();
        if (riskState != null) {
            stmt.bindString(20, riskState);
        }
 
        String recommendState = entity.getRecommendState();
        if (recommendState != null) {
            stmt.bindString(21, recommendState);
        }
 
        String ipLocation = entity.getIpLocation();
        if (ipLocation != null) {
            stmt.bindString(22, ipLocation);
        }
        stmt.bindLong(23, entity.getLightCount());
 
        String adPersonalizationStatus = entity.getAdPersonalizationStatus();
        if (adPersonalizationStatus != null) {
            stmt.bindString(24, adPersonalizationStatus);
        }
 
        UserBean.VipInfo vipInfo = entity.getVipInfo();
        if (vipInfo != null) {
            stmt.bindString(25, vipInfoConverter.convertToDatabaseValue(vipInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nicknameUpdateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // defaultBackground
            cursor.isNull(offset + 12) ? null : backgroundImagesConverter.convertToEntityProperty(cursor.getString(offset + 12)), // backgroundImages
            cursor.isNull(offset + 13) ? null : auditingConverter.convertToEntityProperty(cursor.getString(offset + 13)), // auditing
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // status
            cursor.getLong(offset + 15), // cancellationTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // viewableByStranger
            cursor.getInt(offset + 17), // countsOfActivities
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // testGroup
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // riskState
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // recommendState
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ipLocation
            cursor.getInt(offset + 22), // lightCount
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // adPersonalizationStatus
            cursor.isNull(offset + 24) ? null : vipInfoConverter.convertToEntityProperty(cursor.getString(offset + 24)) // vipInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNicknameUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDefaultBackground(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackgroundImages(cursor.isNull(offset + 12) ? null : backgroundImagesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setAuditing(cursor.isNull(offset + 13) ? null : auditingConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCancellationTime(cursor.getLong(offset + 15));
        entity.setViewableByStranger(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCountsOfActivities(cursor.getInt(offset + 17));
        entity.setTestGroup(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRiskState(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRecommendState(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIpLocation(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLightCount(cursor.getInt(offset + 22));
        entity.setAdPersonalizationStatus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVipInfo(cursor.isNull(offset + 24) ? null : vipInfoConverter.convertToEntityProperty(cursor.getString(offset + 24)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
