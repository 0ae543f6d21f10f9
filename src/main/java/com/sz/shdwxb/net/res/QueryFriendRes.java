/*
 * One page of the friend list as returned by queryFriend, nested as pageInfo.list. Each row
 * carries the friend's name and the two ids that deleteFriend needs.
 */
package com.sz.shdwxb.net.res;

import java.util.List;

public class QueryFriendRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Both ids arrive as strings while deleteFriend takes longs, so they must be parsed
             * first.
             */
            private String id;
            private String friendRequestId;
            private String friendUsername;
            /**
             * Set by the list screen: true opens the map on the last position, false on the path.
             */
            private boolean location;

            public String getId() {
                return id;
            }

            public String getFriendRequestId() {
                return friendRequestId;
            }

            public String getFriendUsername() {
                return friendUsername;
            }

            /**
             * This is the only server field with a setter, so a row's shown name can be changed in
             * place without a reload.
             */
            public void setFriendUsername(String friendUsername) {
                this.friendUsername = friendUsername;
            }

            public boolean isLocation() {
                return location;
            }

            /**
             * This value comes from the screen, not the JSON, so it is false until set.
             */
            public void setLocation(boolean location) {
                this.location = location;
            }
        }
    }
}
