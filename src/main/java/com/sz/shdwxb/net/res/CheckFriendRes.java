package com.sz.shdwxb.net.res;

/**
 * check: 0 not registered, 1 already a friend, 2 a request may be sent.
 */
public class CheckFriendRes {
    /**
     * Reads 0, meaning not registered, when the answer has no check field.
     */
    private int check;

    public int getCheck() {
        return check;
    }
}
