/*
 * Stores a two-level list: data holds groups, and each group has an fpy string and its own list of
 * ItemsBean entries that carry their own fpy value. Nothing here keeps an item's fpy equal to its
 * group's fpy or keeps the groups in any order; that consistency depends on the code that fills
 * the lists. Lists are returned and stored by reference, without copying.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class FriendsEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String fpy;
        private List<ItemsBean> items;

        public String getFpy() {
            return fpy;
        }

        public void setFpy(String fpy) {
            this.fpy = fpy;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private String uid;
            private String fpy;
            private String username;
            private String avatar;
            /**
             * The two booleans start false on every new item and change only through their
             * setters. The setters drop the "is" prefix, so the pairs are
             * isFirstFlag()/setFirstFlag(boolean) and isCheck()/setCheck(boolean); renaming a
             * field does not rename these methods.
             */
            private boolean isFirstFlag;
            private boolean isCheck;


            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getFpy() {
                return fpy;
            }

            public void setFpy(String fpy) {
                this.fpy = fpy;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isFirstFlag() {
                return isFirstFlag;
            }

            public void setFirstFlag(boolean firstFlag) {
                isFirstFlag = firstFlag;
            }
        }
    }
}
