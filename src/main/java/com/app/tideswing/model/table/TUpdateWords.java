package com.app.tideswing.model.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TUpdateWords {
    @Id
    Long id;
    String chat_timestamp;//对方邀请时间戳
    String post_timestamp;//evolving最新消息时间戳

    @Generated(hash = 296168727)
    public TUpdateWords(Long id, String chat_timestamp, String post_timestamp) {
        this.id = id;
        this.chat_timestamp = chat_timestamp;
        this.post_timestamp = post_timestamp;
    }

    @Generated(hash = 248952488)
    public TUpdateWords() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChat_timestamp() {
        return this.chat_timestamp;
    }

    public void setChat_timestamp(String chat_timestamp) {
        this.chat_timestamp = chat_timestamp;
    }

    public String getPost_timestamp() {
        return this.post_timestamp;
    }

    public void setPost_timestamp(String post_timestamp) {
        this.post_timestamp = post_timestamp;
    }
}
