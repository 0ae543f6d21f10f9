package com.sz.shdwxb.bean;

/**
 * A friend's answer to my request to see their location.
 */
public class ReplyViewFriendBean {
    private final String name;
    private final boolean agree;

    /**
     * name is the friend who answered, and agree is their decision.
     */
    public ReplyViewFriendBean(String name, boolean agree) {
        this.name = name;
        this.agree = agree;
    }

    public String getName() {
        return name;
    }
}
