/*
 * Broadcast receiver that forwards custom push messages onto the default EventBus; intents with
 * any other action are ignored.
 */
package com.sz.shdwxb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sz.shdwxb.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the push service's custom message (title, message) into an AddFriendEvent.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Either extra can be null if the push carried none. onReceive runs on the main
            // thread, so EventBus subscribers with the default thread mode are called there too.
            EventBus.getDefault().post(new AddFriendEvent(intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)));
        }
    }
}
