/*
 * Tracks outgoing socket messages until they are acknowledged, retrying on a timer and giving up
 * after a set number of attempts. postSendTask stores a message by its id and posts a schedule
 * request to a handler on the main looper. The handler counts attempts and posts a delayed check
 * that either asks SendMsgManager to resend and reschedules, or reports a timeout and removes the
 * task. postAckTask removes the task and cancels its pending check. The id-keyed map is shared by
 * the singleton and its handler, while attempt counts live only in the handler.
 */
package com.app.tideswing.env;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.message.SendMessageQueue;
import com.app.tideswing.model.message.TextMessage;
import com.app.tideswing.utils.LogUtil;

import java.util.HashMap;

/**
 * 延时任务队列，消息发送超时重发机制
 */

public class WsDispatcherTimeQueue {

    /**
     * Both values are static and read at each check, so changing them also affects tasks already
     * scheduled.
     */
    public static int messageRetryInterval = 5; // 消息重试间隔，默认为 5 秒
    public static int messageRetryTimes = 3; // 消息最大重试次数，默认为 3 次

    private final HashMap<String, SendMessageQueue> queueMap;
    private final DispatcherTimeHandler dispatcherHandler;

    private WsDispatcherTimeQueue() {
        this.queueMap = new HashMap<>();
        this.dispatcherHandler = new DispatcherTimeHandler(Looper.getMainLooper(), queueMap);
    }

    public static WsDispatcherTimeQueue getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 发送消息添加到消息队列
     */
    public void postSendTask(SendMessageQueue sendMsg) {
        // A second post with the same id replaces the stored task, and its attempt count keeps
        // growing from the earlier value.
        queueMap.put(sendMsg.getTextMessage().getId(), sendMsg);
        Message msg = Message.obtain();
        msg.what = 1001;
        msg.obj = sendMsg;
        dispatcherHandler.sendMessage(msg);
    }

    /**
     * 消息发送成功或者收到确认发送成功回调
     */
    public void postAckTask(String correlation) {
        // An unknown or already acknowledged correlation id does nothing.
        SendMessageQueue sendMsg = queueMap.get(correlation);
        if (sendMsg != null) {
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = sendMsg;
            dispatcherHandler.sendMessage(msg);
            // The map entry is removed immediately, while the pending check is cancelled later on
            // the handler's looper.
            queueMap.remove(correlation);
            SendMsgManager.dispatchAckTask(sendMsg);
        }
    }

    private static class SingletonHolder {
        private static final WsDispatcherTimeQueue INSTANCE = new WsDispatcherTimeQueue();
    }

    /**
     * Message codes: 1001 counts an attempt and schedules a check, 1002 cancels and clears a task,
     * and 1003 is the delayed check that chooses between them.
     */
    private static class DispatcherTimeHandler extends Handler {

        private final HashMap<String, SendMessageQueue> queueMap;
        private final HashMap<String, Integer> timeoutCountMap;

        public DispatcherTimeHandler(Looper looper, HashMap<String, SendMessageQueue> queueMap) {
            super(looper);
            this.timeoutCountMap = new HashMap<>();
            this.queueMap = queueMap;
        }

        @Override
        public void handleMessage(Message msg) {
            SendMessageQueue sendMsg = (SendMessageQueue) msg.obj;
            TextMessage message = sendMsg.getTextMessage();
            switch (msg.what) {
                case 1001:
                    // 消息重试任务
                    KHLog.e("DispatcherTimeQueue", "开始发送重试任务 >> " + message.getId());
                    SendMessageQueue sendMsgQ = queueMap.get(message.getId());
                    if (sendMsgQ == null) {
                        queueMap.put(message.getId(), sendMsgQ);
                    }
                    Integer timeout = timeoutCountMap.get(message.getId());
                    if (timeout == null) {
                        timeoutCountMap.put(message.getId(), 1);
                    } else {
                        timeoutCountMap.put(message.getId(), timeout + 1);
                    }
                    Message m = Message.obtain();
                    m.what = 1003;
                    m.obj = msg.obj;
                    // With the defaults of 5 seconds and 3 times, checks run at 5 s (count 1,
                    // resend), 10 s (count 2, resend) and 15 s (count 3, timeout) after the first
                    // post.
                    sendMessageDelayed(m, messageRetryInterval * 1000L);
                    break;
                case 1002:
                    // 移除重试任务
                    removeMessages(1003, msg.obj);
                    queueMap.remove(message.getId());
                    timeoutCountMap.remove(message.getId());
                    LogUtil.error("DispatcherTimeQueue","移除该重试任务 >> " + message.getId());
                    break;
                case 1003:
                    // 超时检查，决定重试或移除
                    Integer timoutCount = timeoutCountMap.get(message.getId());
                    Message m1 = Message.obtain();
                    m1.obj = msg.obj;
                    // No count means the task was already removed, so the check only sends another
                    // removal.
                    if (timoutCount == null) {
                        m1.what = 1002;
                    } else {
                        // The count includes the schedule made by the first post, so the default 3
                        // allows two resends before the timeout.
                        if (timoutCount >= messageRetryTimes) {
                            m1.what = 1002;
                            KHLog.e("DispatcherTimeQueue", "执行了3次开始移除重试任务 >> " + message.getId());
                            SendMsgManager.sendTimeout(sendMsg);
                        } else {
                            m1.what = 1001;
                            KHLog.e("DispatcherTimeQueue", "继续执行重试任务 >> " + message.getId());
                            SendMsgManager.retrySendWsMsg(sendMsg, timoutCount);
                        }
                    }
                    sendMessage(m1);
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
