/*
 * Holds one announcement response as plain mutable data: a result string and a message string at
 * the top level, with the payload in the nested DataDTO reached through getData. No method
 * computes, checks or converts anything; every getter returns the field as it was last set and
 * every setter overwrites it, so any meaning given to these strings is decided by the code that
 * fills and reads them. Both the outer class and DataDTO implement Serializable, so a filled
 * instance can be written and read back with Java serialization as one object graph.
 */
package com.selvenor.entitys;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one that leaves all
 * three fields null until their setters run.
 */
public class AnnouncementBean implements Serializable{

    /**
     * Stays null until setData is called, so callers of getData must handle a response that
     * carries no payload.
     */
    private DataDTO data;
    /**
     * Stored as given, with no check against any set of allowed values; the same holds for result
     * below.
     */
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
     * Declared static so it can be created on its own, without an outer instance. It implements
     * Serializable itself because serializing the outer object also writes this field, and a
     * non-serializable DataDTO there would make that fail with NotSerializableException.
     */
    public static class DataDTO implements Serializable {

        /**
         * Every field in this class is a String except lastUpdateTime, so values whose names
         * suggest numbers, such as videoDuration, are kept as text and any parsing is left to the
         * reader.
         */
        private String announcementId;
        private String imageUrl;
        private String videoDesc;
        private String h5Url;
        private String templateBelong;
        private String videoId;
        private String videoDuration;
        private String whetherShow;
        private String videoUrl;
        private String templateId;
        private String videoDisplayUrl;
        private String imgUrl;
        private String idType;
        /**
         * A primitive long, so it starts at 0 rather than null; a payload that never had this
         * value set cannot be told apart from one that was set to 0.
         */
        private long lastUpdateTime;
        private String gifDisplayImgUrl;
        private String iosJump;
        private String gifDisplayVideoUrl;
        private String skipSubScribeMark;
        /**
         * The hD and sD fields from here down come in parallel groups with matching suffixes
         * (ButtonDesc1, ButtonDesc2, ButtonMark, FeeMark, HandlePageDesc1, HandlePageDesc2), but
         * each is an independent field and setting one never touches its counterpart.
         */
        private String hDButtonDesc1;
        private String hDButtonDesc2;
        private String sDButtonMark;
        private String faceCheckMark;
        private String sDButtonDesc1;
        private String sDButtonDesc2;
        private String productFeeMark;
        private String hDFeeMark;
        private String firstImgUrl;
        private String firstDisplayImgUrl;
        private String hDButtonMark;
        private String triggerType;
        private String sDHandlePageDesc1;
        private String sDHandlePageDesc2;
        private String productMark;
        private String sDFeeMark;
        private String productId;
        private String hDHandlePageDesc1;
        private String hDHandlePageDesc2;


        /**
         * Each getter returns the stored reference with no default, so any String property read
         * before its setter runs comes back null.
         */
        public String getAnnouncementId() {
            return announcementId;
        }

        public String getFaceCheckMark() {
            return faceCheckMark;
        }

        public String getFirstDisplayImgUrl() {
            return firstDisplayImgUrl;
        }

        public String getFirstImgUrl() {
            return firstImgUrl;
        }

        public String getGifDisplayImgUrl() {
            return gifDisplayImgUrl;
        }

        public String getGifDisplayVideoUrl() {
            return gifDisplayVideoUrl;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getIdType() {
            return idType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIosJump() {
            return iosJump;
        }

        /**
         * Returns 0 when setLastUpdateTime was never called, because the field is a primitive.
         */
        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getProductFeeMark() {
            return productFeeMark;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductMark() {
            return productMark;
        }

        public String getSkipSubScribeMark() {
            return skipSubScribeMark;
        }

        public String getTemplateBelong() {
            return templateBelong;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTriggerType() {
            return triggerType;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public String getVideoDisplayUrl() {
            return videoDisplayUrl;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWhetherShow() {
            return whetherShow;
        }

        /**
         * These accessors keep the lowercase letter after get, as in gethDButtonDesc1. Under the
         * JavaBeans naming rule that yields the property name hDButtonDesc1, equal to the field
         * name; renaming one to getHDButtonDesc1 would instead yield HDButtonDesc1, since a name
         * starting with two capitals is left as is.
         */
        public String gethDButtonDesc1() {
            return hDButtonDesc1;
        }

        public String gethDButtonDesc2() {
            return hDButtonDesc2;
        }

        public String gethDButtonMark() {
            return hDButtonMark;
        }

        public String gethDFeeMark() {
            return hDFeeMark;
        }

        public String gethDHandlePageDesc1() {
            return hDHandlePageDesc1;
        }

        public String gethDHandlePageDesc2() {
            return hDHandlePageDesc2;
        }

        public String getsDButtonDesc1() {
            return sDButtonDesc1;
        }

        public String getsDButtonDesc2() {
            return sDButtonDesc2;
        }

        public String getsDButtonMark() {
            return sDButtonMark;
        }

        public String getsDFeeMark() {
            return sDFeeMark;
        }

        public String getsDHandlePageDesc1() {
            return sDHandlePageDesc1;
        }

        public String getsDHandlePageDesc2() {
            return sDHandlePageDesc2;
        }

        /**
         * Each setter stores its argument unchanged, accepting null, empty or duplicate values;
         * nothing here checks that ids, URLs or marks are well formed.
         */
        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public void setFaceCheckMark(String faceCheckMark) {
            this.faceCheckMark = faceCheckMark;
        }

        public void setFirstDisplayImgUrl(String firstDisplayImgUrl) {
            this.firstDisplayImgUrl = firstDisplayImgUrl;
        }

        public void setFirstImgUrl(String firstImgUrl) {
            this.firstImgUrl = firstImgUrl;
        }

        public void setGifDisplayImgUrl(String gifDisplayImgUrl) {
            this.gifDisplayImgUrl = gifDisplayImgUrl;
        }

        public void setGifDisplayVideoUrl(String gifDisplayVideoUrl) {
            this.gifDisplayVideoUrl = gifDisplayVideoUrl;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIosJump(String iosJump) {
            this.iosJump = iosJump;
        }

        /**
         * Accepts any long, including negative values or 0; nothing converts or range-checks it.
         */
        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setProductFeeMark(String productFeeMark) {
            this.productFeeMark = productFeeMark;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductMark(String productMark) {
            this.productMark = productMark;
        }

        public void setSkipSubScribeMark(String skipSubScribeMark) {
            this.skipSubScribeMark = skipSubScribeMark;
        }

        public void setTemplateBelong(String templateBelong) {
            this.templateBelong = templateBelong;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTriggerType(String triggerType) {
            this.triggerType = triggerType;
        }

        public void setVideoDesc(String videoDesc) {
            this.videoDesc = videoDesc;
        }

        public void setVideoDisplayUrl(String videoDisplayUrl) {
            this.videoDisplayUrl = videoDisplayUrl;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setWhetherShow(String whetherShow) {
            this.whetherShow = whetherShow;
        }

        /**
         * The hD and sD setters use the same lowercase-after-set form as their getters; each
         * setter must keep matching its getter's spelling for bean-style tools to pair them as one
         * readable and writable property.
         */
        public void sethDButtonDesc1(String hDButtonDesc1) {
            this.hDButtonDesc1 = hDButtonDesc1;
        }

        public void sethDButtonDesc2(String hDButtonDesc2) {
            this.hDButtonDesc2 = hDButtonDesc2;
        }

        public void sethDButtonMark(String hDButtonMark) {
            this.hDButtonMark = hDButtonMark;
        }

        public void sethDFeeMark(String hDFeeMark) {
            this.hDFeeMark = hDFeeMark;
        }

        public void sethDHandlePageDesc1(String hDHandlePageDesc1) {
            this.hDHandlePageDesc1 = hDHandlePageDesc1;
        }

        public void sethDHandlePageDesc2(String hDHandlePageDesc2) {
            this.hDHandlePageDesc2 = hDHandlePageDesc2;
        }

        public void setsDButtonDesc1(String sDButtonDesc1) {
            this.sDButtonDesc1 = sDButtonDesc1;
        }

        public void setsDButtonDesc2(String sDButtonDesc2) {
            this.sDButtonDesc2 = sDButtonDesc2;
        }

        public void setsDButtonMark(String sDButtonMark) {
            this.sDButtonMark = sDButtonMark;
        }

        public void setsDFeeMark(String sDFeeMark) {
            this.sDFeeMark = sDFeeMark;
        }

        public void setsDHandlePageDesc1(String sDHandlePageDesc1) {
            this.sDHandlePageDesc1 = sDHandlePageDesc1;
        }

        /**
         * Last of the setters; like the rest, it changes only its own field and returns nothing.
         */
        public void setsDHandlePageDesc2(String sDHandlePageDesc2) {
            this.sDHandlePageDesc2 = sDHandlePageDesc2;
        }
    }
}
