/*
 * Holds attachment, message, subject, url_path and smscon strings with plain getters and setters
 * and no checks.
 */
package com.ixnemex.yanghuadaquan.community.entity;

public class CommunityShareEntity {


    private String attachment;
    private String message;
    private String subject;
    private String url_path;
    /**
     * smscon is declared last, and its accessors come first, but it is left out of toString, so
     * logged output never shows it.
     */
    private String smscon;

    public String getSmscon() {
        return smscon;
    }

    public void setSmscon(String smscon) {
        this.smscon = smscon;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    @Override
    public String toString() {
        // Values are wrapped in single quotes, and a null field prints as 'null'.
        return "CommunityShareEntity{" +
                "attachment='" + attachment + '\'' +
                ", message='" + message + '\'' +
                ", subject='" + subject + '\'' +
                ", url_path='" + url_path + '\'' +
                '}';
    }
}
