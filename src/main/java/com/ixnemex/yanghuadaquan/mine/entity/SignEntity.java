/*
 * Wraps the sign-in response in a single DataBean holding the name, the current and total figures
 * and a message, all as Strings.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Result of the daily sign-in.
 */
public class SignEntity {

    /**
     * Null until set, so check getData() before reading its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String current;
        private String total;
        private String message;

        public String getName() {
            return name;
        }

        public String getCurrent() {
            return current;
        }

        public String getTotal() {
            return total;
        }

        public String getMessage() {
            return message;
        }
    }
}
