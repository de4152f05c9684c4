/*
 * Serializable mutable data holder with twenty-two private fields: one Long id and the rest
 * Strings, each reached through a plain getter and setter that do no checks, so null and any text
 * are stored as given. Instances come from the no-argument constructor, which leaves every field
 * null, or from the all-fields constructor, which copies its arguments one to one. No method reads
 * one field to derive another, so the meaning of the status, flag and time strings rests with the
 * callers.
 */
package com.selvenor.greendao.entity;

import java.io.Serializable;

public class GenerateVideoInfo implements Serializable {
    /**
     * Fixed at 1 so Java serialization accepts streams written by this class; changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException, while adding
     * or removing fields alone stays compatible under the default rules.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The only non-String field; a boxed Long, so it can be null, which is its value after the
     * no-argument constructor.
     */
    private Long id;
    private String resultUrl;
    private String gifUrl;
    private String localUrl;
    private String templateImg;
    /**
     * Status, flag and time values are kept as free text; nothing in this class parses them or
     * limits them to a set of values.
     */
    private String swapStatus;
    private String saveTime;
    /**
     * Holds whatever string the caller sets, whole in memory, and it is written out with the
     * object when serialized, so a large value grows every serialized copy.
     */
    private String imgBase64;
    private String other;
    private String watermark;
    private String productId;
    private String templateId;
    private String imgId;//资源id
    private String imgInfo;//资源图片
    private String triggerChannel;
    private String recentImg;
    private String videoId;
    private String videoStatus;
    private String videoDisplayUrl;
    private String userTimeId;
    private String isSample;
    private String faceEnhancement;


    /**
     * Parameter order differs from field declaration order: isSample comes third and imgInfo comes
     * before imgId. Swapped positional String arguments still compile and silently land in the
     * wrong fields, so callers must follow this signature, not the field list.
     */
    public GenerateVideoInfo(Long id, String resultUrl, String isSample, String userTimeId, String productId, String gifUrl,
                             String localUrl, String templateImg, String swapStatus,
                             String saveTime, String imgBase64, String recentImg,
                             String other, String faceEnhancement, String watermark, String videoId, String templateId,
                             String imgInfo,String imgId, String triggerChannel, String videoStatus, String videoDisplayUrl) {
        this.id = id;
        this.resultUrl = resultUrl;
        this.isSample = isSample;
        this.userTimeId = userTimeId;
        this.productId = productId;
        this.gifUrl = gifUrl;
        this.localUrl = localUrl;
        this.templateImg = templateImg;
        this.swapStatus = swapStatus;
        this.saveTime = saveTime;
        this.imgBase64 = imgBase64;
        this.recentImg = recentImg;
        this.other = other;
        this.faceEnhancement = faceEnhancement;
        this.watermark = watermark;
        this.videoId = videoId;
        this.templateId = templateId;
        this.imgInfo = imgInfo;
        this.imgId = imgId;
        this.triggerChannel = triggerChannel;
        this.videoStatus = videoStatus;
        this.videoDisplayUrl = videoDisplayUrl;


    }
    /**
     * Accessors neither copy nor validate: each getter returns the stored reference and each
     * setter overwrites it, null included.
     */
    public String getFaceEnhancement() {
        return this.faceEnhancement;
    }
    public void setFaceEnhancement(String faceEnhancement) {
        this.faceEnhancement = faceEnhancement;
    }
    public String getGifUrl() {
        return this.gifUrl;
    }
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getImgBase64() {
        return this.imgBase64;
    }
    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
    public String getImgId() {
        return this.imgId;
    }
    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
    public String getImgInfo() {
        return this.imgInfo;
    }
    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }
    public String getIsSample() {
        return this.isSample;
    }
    public void setIsSample(String isSample) {
        this.isSample = isSample;
    }
    public String getLocalUrl() {
        return this.localUrl;
    }
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
    public String getOther() {
        return this.other;
    }
    public void setOther(String other) {
        this.other = other;
    }
    public String getProductId() {
        return this.productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public String getRecentImg() {
        return this.recentImg;
    }
    public void setRecentImg(String recentImg) {
        this.recentImg = recentImg;
    }
    public String getResultUrl() {
        return this.resultUrl;
    }
    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
    public String getSaveTime() {
        return this.saveTime;
    }
    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
    public String getSwapStatus() {
        return this.swapStatus;
    }
    public void setSwapStatus(String swapStatus) {
        this.swapStatus = swapStatus;
    }
    public String getTemplateId() {
        return this.templateId;
    }
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
    public String getTemplateImg() {
        return this.templateImg;
    }
    public void setTemplateImg(String templateImg) {
        this.templateImg = templateImg;
    }
    public String getTriggerChannel() {
        return this.triggerChannel;
    }
    public void setTriggerChannel(String triggerChannel) {
        this.triggerChannel = triggerChannel;
    }
    public String getUserTimeId() {
        return this.userTimeId;
    }
    public void setUserTimeId(String userTimeId) {
        this.userTimeId = userTimeId;
    }
    public String getVideoDisplayUrl() {
        return this.videoDisplayUrl;
    }
    public void setVideoDisplayUrl(String videoDisplayUrl) {
        this.videoDisplayUrl = videoDisplayUrl;
    }
    public String getVideoId() {
        return this.videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public String getVideoStatus() {
        return this.videoStatus;
    }
    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }
    public String getWatermark() {
        return this.watermark;
    }
    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * Leaves every field null, including id; callers fill fields through the setters.
     */
    public GenerateVideoInfo() {

    }

    /**
     * Static accessor that always returns 1, the serialVersionUID value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
