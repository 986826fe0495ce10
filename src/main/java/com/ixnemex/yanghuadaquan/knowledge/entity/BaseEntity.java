package com.ixnemex.yanghuadaquan.knowledge.entity;

/**
 * Common base of the knowledge list entities.
 */
public class BaseEntity {

}
