/*
 * Stand-in for the IM SDK's client, which needs its vendor's server. It holds an unread count for
 * each conversation; with no IM server here, a run or a test puts those counts in.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Map<String, Integer> unread = new HashMap<String, Integer>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void setUnreadCount(Conversation.ConversationType type, String targetId, int count) {
        unread.put(type + "/" + targetId, count);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Integer count = unread.get(type + "/" + targetId);
        return count == null ? 0 : count;
    }
}
