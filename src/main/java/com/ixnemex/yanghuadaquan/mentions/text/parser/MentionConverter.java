/*
 * Empty interface with no methods; MentionTextView.setParserConverter accepts an instance.
 */
package com.ixnemex.yanghuadaquan.mentions.text.parser;

public interface MentionConverter {
}
