/*
 * Gson target for the notice list response, with field names that match the JSON keys; SystemBean
 * doubles as the row type that AppRepository reads from and writes to its notices table.
 */
package com.lanlevan.tunerradioplus.data.bean;

import java.util.List;

/**
 * The server's notice list: {"data":{"system":[...]}}.
 */
public class MessageBean {
    /**
     * Stays null when the response has no data object, so check getData before calling getSystem.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the data object has no system key.
         */
        private List<SystemBean> system;

        public List<SystemBean> getSystem() {
            return system;
        }

        public static class SystemBean {
            private int id;
            private String content;
            /** YouTube id of the notice's song. */
            private String own_sid;
            private String own_songname;
            /** Seconds, as a string. */
            private String effective_time;
            /** 1 = unread. */
            private int unread;

            /**
             * AppRepository.noticeList uses this to rebuild a notice from a stored row, passing
             * the columns in order.
             */
            public SystemBean(int id, String content, String own_sid, String own_songname, String effective_time, int unread) {
                this.id = id;
                this.content = content;
                this.own_sid = own_sid;
                this.own_songname = own_songname;
                this.effective_time = effective_time;
                this.unread = unread;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getOwn_sid() {
                return own_sid;
            }

            public String getOwn_songname() {
                return own_songname;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public int getUnread() {
                return unread;
            }

            /**
             * Changes only this object; AppRepository.updateNotice has to be called to store the
             * new state.
             */
            public void setUnread(int unread) {
                this.unread = unread;
            }
        }
    }
}
