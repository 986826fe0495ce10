/*
 * Adds to BaseEntity a single list of FlowerListEntity items, returned as given; the field is
 * package-private, so same-package code can also reach it directly.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;

import java.util.List;

public class SlideFlowerEntity extends BaseEntity{

        List<FlowerListEntity> flowerList;

        public List<FlowerListEntity> getFlowerList() {
            return flowerList;
        }

        public void setFlowerList(List<FlowerListEntity> flowerList) {
            this.flowerList = flowerList;
        }

}
