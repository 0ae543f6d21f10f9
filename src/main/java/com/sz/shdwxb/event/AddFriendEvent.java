package com.sz.shdwxb.event;

/**
 * A push message (title, message) handed to MainActivity.
 */
public class AddFriendEvent {
    private final String title;
    private final String message;

    /**
     * Either value is null when the push carried no such extra.
     */
    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
