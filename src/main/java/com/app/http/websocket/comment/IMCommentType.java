/*
 * Holds the string codes for kinds of comment, from "1" for text to "7" for chat-message comments.
 * The fields are static but not final, so an assignment anywhere changes the value for every
 * reader.
 */
package com.app.http.websocket.comment;

public class IMCommentType {
    /**
     * 文字评论
     */
    public static String COMMENT_TYPE_TEXT = "1";
    /**
     * 图片评论
     */
    public static String COMMENT_TYPE_IMG = "2";
    /**
     * 表情评论
     */
    public static String COMMENT_TYPE_STICKER = "3";
    /**
     * 点赞评论
     */
    public static String COMMENT_TYPE_LIGHT = "4";
    /**
     * 语音评论
     */
    public static String COMMENT_TYPE_AUDIO = "5";
    /**
     * 共鸣评论
     */
    public static String COMMENT_TYPE_RESONANCE_CARD = "6";
    /**
     * 聊天留言评论
     */
    public static String COMMENT_TYPE_EACH_OTHER = "7";
}
