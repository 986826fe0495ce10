package com.ixnemex.yanghuadaquan.jmessage.util.keyboard.data;

/**
 * A page of emoticons.
 */
public class EmoticonPageEntity {

}
