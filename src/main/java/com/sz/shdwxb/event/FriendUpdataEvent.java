package com.sz.shdwxb.event;

/**
 * The friend list has changed on the server and must be reloaded.
 */
public class FriendUpdataEvent {
}
