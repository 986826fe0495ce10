/*
 * A topic range that also carries a TextProvider, from which TopicRangeManager reads the text
 * shown for that span. The provider stays null until setProvider is called.
 */
package com.ixnemex.yanghuadaquan.j.b;

public class ProvidedRange extends TopicRange {



    private TextProvider provider;

    public ProvidedRange(int start, int end) {
        super(start, end);
    }

    /**
     * 为范围跨度中的文本内容提供服务的接口
     */
    public interface TextProvider {
        CharSequence getText();
    }

    public TextProvider getProvider() {
        return provider;
    }

    public void setProvider(TextProvider provider) {
        this.provider = provider;
    }

    public void setText(CharSequence text) {

    }



}
