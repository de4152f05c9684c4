/*
 * Holds the response for a video generation request: top-level result and message strings plus a
 * nested DataDTO payload. It is plain mutable data, with getters returning fields as last set and
 * setters overwriting them, and no validation or conversion. The outer class and DataDTO are both
 * Serializable, so a filled instance can be serialized as one graph.
 */
package com.selvenor.entitys;

import java.io.Serializable;

/**
 * With no declared constructor, the implicit public no-argument one leaves data, message and
 * result null.
 */
public class GenerateVideoBean implements Serializable{

    private DataDTO data;
    private String message;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static and Serializable for the same reasons as the outer class: it can be built on its own,
     * and serializing the outer object also writes this field.
     */
    public static class DataDTO implements Serializable{

        private String faceEnhancement;
        private String gifUrl;
        private String imgInfo;
        private String userTimeId;
        private String videoId;
        /**
         * Kept as a String like all eleven fields here, so any check of the status must compare
         * text; nothing restricts it to a fixed set of values.
         */
        private String videoStatus;
        private String videoUrl;
        private String imgId;
        private String triggerChannel;
        private String templateId;
        private String watermark;

        /**
         * Getters return the stored reference, or null for any field never set.
         */
        public String getFaceEnhancement() {
            return faceEnhancement;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public String getImgId() {
            return imgId;
        }

        public String getImgInfo() {
            return imgInfo;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTriggerChannel() {
            return triggerChannel;
        }

        public String getUserTimeId() {
            return userTimeId;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWatermark() {
            return watermark;
        }

        /**
         * Setters store their argument as given, including null or empty strings.
         */
        public void setFaceEnhancement(String faceEnhancement) {
            this.faceEnhancement = faceEnhancement;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public void setImgInfo(String imgInfo) {
            this.imgInfo = imgInfo;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTriggerChannel(String triggerChannel) {
            this.triggerChannel = triggerChannel;
        }

        public void setUserTimeId(String userTimeId) {
            this.userTimeId = userTimeId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }
}
