/*
 * Holds one comment record: its type, text, creation time as a long, recall flag, message type,
 * two sticker counters and whether it was sent. It can be written through Java serialization and
 * through an Android Parcel. The Parcel path is hand-written, so the Parcel constructor and
 * writeToParcel must list fields in the same order and with the same types.
 */
package com.app.tideswing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable writes every non-transient field, including isSendComment. The Parcel form below
 * also carries isSendComment, so a parcelled copy keeps its value.
 */
public class LastComment implements Serializable, Parcelable {
    /**
     * Fixed so that serialized forms stay readable across compatible field changes.
     */
    private static final long serialVersionUID =-610556488688763471L;
    private int type;
    private String content;
    private long createTimeStamp;
    private boolean isSendComment;
    //默认为0，可以操作撤回; 1为不可操作
    private int recall = 0;

    private String msgType;
    private int stickerPlayed;
    private int stickerInteracted;


    public LastComment(){}

    /**
     * Reads in exactly the order writeToParcel writes: int, String, long, int, String, int, int,
     * byte. Reordering one side or adding a field to only one side shifts every later read and
     * corrupts the values.
     */
    protected LastComment(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.createTimeStamp = in.readLong();
        this.recall = in.readInt();
        this.msgType = in.readString();
        this.stickerPlayed = in.readInt();
        this.stickerInteracted = in.readInt();
        // A byte is used because the boolean is written as 1 or 0. Any non-zero byte reads as
        // true.
        this.isSendComment = in.readByte() != 0;
    }


    /**
     * Required by Parcelable for rebuilding instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<LastComment> CREATOR = new Creator<LastComment>() {
        @Override
        public LastComment createFromParcel(Parcel in) {
            return new LastComment(in);
        }

        @Override
        public LastComment[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new LastComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeLong(this.createTimeStamp);
        dest.writeInt(this.recall);
        dest.writeString(this.msgType);
        dest.writeInt(this.stickerPlayed);
        dest.writeInt(this.stickerInteracted);
        // Written last, so it must stay last in the Parcel constructor as well.
        dest.writeByte((byte) (this.isSendComment ? 1 : 0));
    }


    public int getRecall() {
        return recall;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setRecall(int recall) {
        this.recall = recall;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public boolean isSendComment() {
        return isSendComment;
    }

    public void setSendComment(boolean sendComment) {
        isSendComment = sendComment;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getStickerPlayed() {
        return stickerPlayed;
    }

    public void setStickerPlayed(int stickerPlayed) {
        this.stickerPlayed = stickerPlayed;
    }

    public int getStickerInteracted() {
        return stickerInteracted;
    }

    public void setStickerInteracted(int stickerInteracted) {
        this.stickerInteracted = stickerInteracted;
    }
}
