package com.ixnemex.yanghuadaquan.search.entity;

/**
 * Hot search words.
 */
public class SearchHotEntity {

}
