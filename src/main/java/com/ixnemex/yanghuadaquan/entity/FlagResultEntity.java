/*
 * Mutable holder for three int values, isjoin, article and forum, reached only through plain
 * getters and setters; an unset value reads as 0.
 */
package com.ixnemex.yanghuadaquan.entity;

public class FlagResultEntity {

    private int isjoin;
    private int article;
    private int forum;

    public int getArticle() {
        return article;
    }

    public int getForum() {
        return forum;
    }

    public int getIsjoin() {
        return isjoin;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public void setForum(int forum) {
        this.forum = forum;
    }

    public void setIsjoin(int isjoin) {
        this.isjoin = isjoin;
    }

}
