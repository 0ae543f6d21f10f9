package com.sz.shdwxb.utils;

import com.sz.shdwxb.bean.ReplyViewFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is static, so it lasts as long as the process and is shared by every screen that reads
 * it.
 */
public class Constant {
    /**
     * Friends who agreed that I may see their location.
     */
    public static final List<ReplyViewFriendBean> agreeList = new ArrayList<>();
}
