/*
 * Holds a paged list of templates inside a response envelope: the outer bean carries result and
 * message strings next to a DataDTO, which carries a page number, a total and a list of
 * TemplateItemDTO rows. The @SerializedName annotations show the fields are mapped from JSON by
 * Gson, and they cover only the keys that differ from the field names. Each row also implements
 * MultiItemEntity, so a multi-type adapter from the BaseRecyclerViewAdapterHelper library asks
 * every row for its view type. All three levels implement Serializable, so the whole tree can go
 * through Java serialization together.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Result and message are kept as raw strings and nothing here interprets them, so any check on the
 * outcome has to compare their text.
 */
public class UserTemplateBean implements Serializable {

    /**
     * Null when the response has no data object; getData() returns it as is, so callers must check
     * for null before reading the page or the list.
     */
    private DataDTO data;
    private String message;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Page payload; nothing here checks that templateItem holds only one page of rows or that page
     * stays within total.
     */
    public static class DataDTO implements Serializable {

        /**
         * Page and total are primitives, so a response that omits them leaves 0 rather than null,
         * and total is stored as sent without being compared to the list size.
         */
        private int page;
        private int total;
        /**
         * Stays null when the key is absent, and the getter hands back this same list object, so
         * changes made through it show up in this bean.
         */
        private List<TemplateItemDTO> templateItem;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TemplateItemDTO> getTemplateItem() {
            return templateItem;
        }

        public void setTemplateItem(List<TemplateItemDTO> templateItem) {
            this.templateItem = templateItem;
        }

        /**
         * One row of the template list; Serializable lets it travel with its parent, and
         * MultiItemEntity makes it report a view type to the adapter.
         */
        public static class TemplateItemDTO implements Serializable, MultiItemEntity {

            private String orderCode;
            private String templateId;
            private String templateType;
            /**
             * Plain int that also serves as the row's item type, so a missing key yields 0 and the
             * row is then treated as item type 0.
             */
            private int templateStatus;
            private String failReason;
            private String adSpace;
            private String imgDisplay;
            @SerializedName("SDButtonMark")
            private String sDButtonMark;
            @SerializedName("SDButtonDesc1")
            private String sDButtonDesc1;
            @SerializedName("SDButtonDesc2")
            private String sDButtonDesc2;
            @SerializedName("SDHandlePageDesc1")
            private String sDHandlePageDesc1;
            @SerializedName("SDHandlePageDesc2")
            private String sDHandlePageDesc2;
            @SerializedName("SDFeeMark")
            private String sDFeeMark;
            /**
             * The HD group repeats the six suffixes of the SD group in the same order, and each
             * annotated key must match the JSON exactly, case included.
             */
            @SerializedName("HDButtonMark")
            private String hDButtonMark;
            @SerializedName("HDButtonDesc1")
            private String hDButtonDesc1;
            @SerializedName("HDButtonDesc2")
            private String hDButtonDesc2;
            @SerializedName("HDHandlePageDesc1")
            private String hDHandlePageDesc1;
            @SerializedName("HDHandlePageDesc2")
            private String hDHandlePageDesc2;
            @SerializedName("HDFeeMark")
            private String hDFeeMark;
            /**
             * Mark values such as this one and faceCheckMark are Strings rather than booleans, so
             * reading them means comparing the text that arrives; absent keys leave null.
             */
            private String skipSubScribeMark;
            private String gifDisplayImgUrl;
            private String faceCheckMark;
            private String gifDisplayVideoUrl;
            private String firstDisplayImgUrl;
            private String firstImgUrl;
            /**
             * A long rather than an int, so values above 2,147,483,647 still fit; 0 when the key
             * is absent.
             */
            private long lastUpdateTime;
            private String videoId;
            private String videoUrl;
            private String videoDisplayUrl;
            /**
             * Kept as text, so any arithmetic on the duration needs parsing first.
             */
            private String videoDuration;

            // The template status doubles as the adapter's item type.
            @Override
            public int getItemType() {
                // Example: a row with templateStatus 2 reports item type 2, and the multi-type
                // adapter binds it with the layout registered for type 2.
                return getTemplateStatus();
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getTemplateId() {
                return templateId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public String getTemplateType() {
                return templateType;
            }

            public void setTemplateType(String templateType) {
                this.templateType = templateType;
            }

            public int getTemplateStatus() {
                return templateStatus;
            }

            /**
             * Changing the status also changes the item type, and an adapter only sees the new
             * type when it next binds this row.
             */
            public void setTemplateStatus(int templateStatus) {
                this.templateStatus = templateStatus;
            }

            public String getFailReason() {
                return failReason;
            }

            public void setFailReason(String failReason) {
                this.failReason = failReason;
            }

            public String getAdSpace() {
                return adSpace;
            }

            public void setAdSpace(String adSpace) {
                this.adSpace = adSpace;
            }

            public String getImgDisplay() {
                return imgDisplay;
            }

            public void setImgDisplay(String imgDisplay) {
                this.imgDisplay = imgDisplay;
            }

            public String getSDButtonMark() {
                return sDButtonMark;
            }

            public void setSDButtonMark(String sDButtonMark) {
                this.sDButtonMark = sDButtonMark;
            }

            public String getSDButtonDesc1() {
                return sDButtonDesc1;
            }

            public void setSDButtonDesc1(String sDButtonDesc1) {
                this.sDButtonDesc1 = sDButtonDesc1;
            }

            public String getSDButtonDesc2() {
                return sDButtonDesc2;
            }

            public void setSDButtonDesc2(String sDButtonDesc2) {
                this.sDButtonDesc2 = sDButtonDesc2;
            }

            public String getSDHandlePageDesc1() {
                return sDHandlePageDesc1;
            }

            public void setSDHandlePageDesc1(String sDHandlePageDesc1) {
                this.sDHandlePageDesc1 = sDHandlePageDesc1;
            }

            public String getSDHandlePageDesc2() {
                return sDHandlePageDesc2;
            }

            public void setSDHandlePageDesc2(String sDHandlePageDesc2) {
                this.sDHandlePageDesc2 = sDHandlePageDesc2;
            }

            public String getSDFeeMark() {
                return sDFeeMark;
            }

            public void setSDFeeMark(String sDFeeMark) {
                this.sDFeeMark = sDFeeMark;
            }

            public String getHDButtonMark() {
                return hDButtonMark;
            }

            public void setHDButtonMark(String hDButtonMark) {
                this.hDButtonMark = hDButtonMark;
            }

            public String getHDButtonDesc1() {
                return hDButtonDesc1;
            }

            public void setHDButtonDesc1(String hDButtonDesc1) {
                this.hDButtonDesc1 = hDButtonDesc1;
            }

            public String getHDButtonDesc2() {
                return hDButtonDesc2;
            }

            public void setHDButtonDesc2(String hDButtonDesc2) {
                this.hDButtonDesc2 = hDButtonDesc2;
            }

            public String getHDHandlePageDesc1() {
                return hDHandlePageDesc1;
            }

            public void setHDHandlePageDesc1(String hDHandlePageDesc1) {
                this.hDHandlePageDesc1 = hDHandlePageDesc1;
            }

            public String getHDHandlePageDesc2() {
                return hDHandlePageDesc2;
            }

            public void setHDHandlePageDesc2(String hDHandlePageDesc2) {
                this.hDHandlePageDesc2 = hDHandlePageDesc2;
            }

            public String getHDFeeMark() {
                return hDFeeMark;
            }

            public void setHDFeeMark(String hDFeeMark) {
                this.hDFeeMark = hDFeeMark;
            }

            public String getSkipSubScribeMark() {
                return skipSubScribeMark;
            }

            public void setSkipSubScribeMark(String skipSubScribeMark) {
                this.skipSubScribeMark = skipSubScribeMark;
            }

            public String getGifDisplayImgUrl() {
                return gifDisplayImgUrl;
            }

            public void setGifDisplayImgUrl(String gifDisplayImgUrl) {
                this.gifDisplayImgUrl = gifDisplayImgUrl;
            }

            public String getFaceCheckMark() {
                return faceCheckMark;
            }

            public void setFaceCheckMark(String faceCheckMark) {
                this.faceCheckMark = faceCheckMark;
            }

            public String getGifDisplayVideoUrl() {
                return gifDisplayVideoUrl;
            }

            public void setGifDisplayVideoUrl(String gifDisplayVideoUrl) {
                this.gifDisplayVideoUrl = gifDisplayVideoUrl;
            }

            public String getFirstDisplayImgUrl() {
                return firstDisplayImgUrl;
            }

            public void setFirstDisplayImgUrl(String firstDisplayImgUrl) {
                this.firstDisplayImgUrl = firstDisplayImgUrl;
            }

            public String getFirstImgUrl() {
                return firstImgUrl;
            }

            public void setFirstImgUrl(String firstImgUrl) {
                this.firstImgUrl = firstImgUrl;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoDisplayUrl() {
                return videoDisplayUrl;
            }

            public void setVideoDisplayUrl(String videoDisplayUrl) {
                this.videoDisplayUrl = videoDisplayUrl;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }
        }
    }
}
