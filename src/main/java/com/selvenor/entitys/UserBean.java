/*
 * Holds a user response: message, result and a DataDTO of twelve Strings covering a name, image
 * URLs, two mail fields, several marks and protocol links. The payload is a Serializable plain
 * holder whose setters store values as given, with no format checks on URLs or mail text and no
 * defaults, so every field reads null until set. With no serialVersionUID declared, changing the
 * fields changes the computed value and breaks reading back data serialized earlier.
 */
package com.selvenor.entitys;

import java.io.Serializable;

public class UserBean implements Serializable {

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
     * vipMark, serviceProtocol, privateProtocol and h5EntranceUrl share names with fields in
     * InitBean.DataDTO but share no code with them, so a rename or type change here does not reach
     * that class.
     */
    public static class DataDTO implements Serializable{

        /**
         * triggerType and changeMark are stored as text, so no fixed set of values is enforced;
         * any string, including an empty one, is returned as set.
         */
        private String triggerType;
        private String name;
        private String imgUrl;
        /**
         * mailBox and qqMail are separate fields with no fallback between them, so either may be
         * null while the other is filled.
         */
        private String mailBox;
        private String qqMail;
        private String changeMark;
        private String vipMark;
        private String serviceProtocol;
        private String privateProtocol;
        /**
         * imgUrl, activeImgUrl and h5EntranceUrl are plain text that is neither parsed nor
         * validated here; a bad address only shows up where something later loads it.
         */
        private String h5EntranceUrl;
        private String aid;
        private String activeImgUrl;

        public String getTriggerType() {
            return triggerType;
        }

        public void setTriggerType(String triggerType) {
            this.triggerType = triggerType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMailBox() {
            return mailBox;
        }

        public void setMailBox(String mailBox) {
            this.mailBox = mailBox;
        }

        public String getQqMail() {
            return qqMail;
        }

        public void setQqMail(String qqMail) {
            this.qqMail = qqMail;
        }

        public String getChangeMark() {
            return changeMark;
        }

        public void setChangeMark(String changeMark) {
            this.changeMark = changeMark;
        }

        public String getVipMark() {
            return vipMark;
        }

        public void setVipMark(String vipMark) {
            this.vipMark = vipMark;
        }

        public String getServiceProtocol() {
            return serviceProtocol;
        }

        public void setServiceProtocol(String serviceProtocol) {
            this.serviceProtocol = serviceProtocol;
        }

        public String getPrivateProtocol() {
            return privateProtocol;
        }

        public void setPrivateProtocol(String privateProtocol) {
            this.privateProtocol = privateProtocol;
        }

        public String getH5EntranceUrl() {
            return h5EntranceUrl;
        }

        public void setH5EntranceUrl(String h5EntranceUrl) {
            this.h5EntranceUrl = h5EntranceUrl;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getActiveImgUrl() {
            return activeImgUrl;
        }

        public void setActiveImgUrl(String activeImgUrl) {
            this.activeImgUrl = activeImgUrl;
        }
    }
}
