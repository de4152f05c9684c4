/*
 * Holds a response whose payload carries two independent text values, systemRedDot and userRedDot.
 * Unlike the other response classes here, neither it nor its DataDTO implements Serializable, so
 * ObjectOutputStream.writeObject on it throws NotSerializableException.
 */
package com.selvenor.entitys;

public class MessageStatusBean {

    private String message;
    private DataDTO data;
    private String result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Both values are plain text with no combination logic; each reads null until its setter is
     * called.
     */
    public static class DataDTO {

        private String systemRedDot;
        private String userRedDot;

        public String getSystemRedDot() {
            return systemRedDot;
        }

        public void setSystemRedDot(String systemRedDot) {
            this.systemRedDot = systemRedDot;
        }

        public String getUserRedDot() {
            return userRedDot;
        }

        public void setUserRedDot(String userRedDot) {
            this.userRedDot = userRedDot;
        }
    }
}
