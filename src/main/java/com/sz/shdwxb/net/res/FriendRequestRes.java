package com.sz.shdwxb.net.res;

/**
 * A friend request waiting for my answer.
 */
public class FriendRequestRes {
    /**
     * This id is what dealFriendRequest sends back with the answer.
     */
    private String id;
    private String username;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
