/*
 * Holds two lists of SubscribeEntity, mineSubscibe and recSubscibe, and only stores, returns and
 * prints them.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import java.util.List;

public class SubscribeitemEntity{
        private List<SubscribeEntity> mineSubscibe;
        private List<SubscribeEntity> recSubscibe;

        public List<SubscribeEntity> getMineSubscibe() {
            return mineSubscibe;
        }

        public List<SubscribeEntity> getRecSubscibe() {
            return recSubscibe;
        }

        public void setMineSubscibe(List<SubscribeEntity> mineSubscibe) {
            this.mineSubscibe = mineSubscibe;
        }

        public void setRecSubscibe(List<SubscribeEntity> recSubscibe) {
            this.recSubscibe = recSubscibe;
        }

        @Override
        public String toString() {
            // The output is labelled DingYueItem, and each list prints through its own toString,
            // so a null list shows as "null"; SubscribeEntity has no toString, so entries appear
            // as class name and hash.
            return "DingYueItem{" +
                    "mineSubscibe=" + mineSubscibe +
                    ", recSubscibe=" + recSubscibe +
                    '}';
        }
    }
