package com.sz.shdwxb.event;

/**
 * Asks the care screen to show its message tab.
 */
public class ViewMessageEvent {
}
