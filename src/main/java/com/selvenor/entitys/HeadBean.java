/*
 * A small result holder that pairs a result string with a message, plus an optional template URL.
 */
package com.selvenor.entitys;

public class HeadBean {
    /***
     * 结果
     */
    private String result;
    /***
     * 返回的消息
     */
    private String msgInfo;

    /**
     * The constructor does not set this, so it stays null until setTemplateUrl is called.
     */
    private String  templateUrl;

    /**
     * The only constructor, so there is no no-argument form: every instance needs both values up
     * front, and either may be null.
     */
    public HeadBean(String result, String msgInfo) {
        this.result = result;
        this.msgInfo = msgInfo;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getResult() {
        return result;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }
}
