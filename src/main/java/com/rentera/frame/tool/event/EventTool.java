/*
 * One shared instance wraps EventBus.getDefault(). register checks isRegistered first because
 * EventBus throws when a subscriber registers twice.
 */
package com.rentera.frame.tool.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends events to the subscribers registered on the default EventBus.
 */
public class EventTool {
    private static final EventTool instance = new EventTool();

    public static EventTool getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void send(Object event) {
        EventBus.getDefault().post(event);
    }
}
