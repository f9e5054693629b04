package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's WeiboMultiMessage (see MultiImageObject for why it is replaced): the
 * content of a share.
 */
public class WeiboMultiMessage {
    public MultiImageObject multiImageObject;
}
