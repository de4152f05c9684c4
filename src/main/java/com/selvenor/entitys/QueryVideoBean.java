/*
 * Holds the result of a video query: the envelope's DataDTO wraps only a list of
 * VideoResultItemDTO, and each item is a set of eight Strings such as videoStatus, videoUrl,
 * gifUrl and templateId. All three classes are Serializable plain holders. Setters keep what they
 * are given and getters return it unchanged, with no status parsing or URL checks, so every field
 * reads null until set.
 */
package com.selvenor.entitys;

import java.io.Serializable;
import java.util.List;

public class QueryVideoBean implements Serializable {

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

    public static class DataDTO implements Serializable {
        /**
         * This list is null until set and is returned by reference. A caller walking the results
         * must handle null and an empty list separately, and edits made through the returned list
         * change this bean.
         */
        private List<VideoResultItemDTO> videoResultItem;

        public List<VideoResultItemDTO> getVideoResultItem() {
            return videoResultItem;
        }

        public void setVideoResultItem(List<VideoResultItemDTO> videoResultItem) {
            this.videoResultItem = videoResultItem;
        }

        public static class VideoResultItemDTO implements Serializable {

            /**
             * The status is free text, and nothing here relates it to videoUrl or gifUrl: a URL
             * may be present or null whatever the status holds.
             */
            private String videoStatus;
            /**
             * overlap, watermark and faceEnhancement are Strings rather than booleans, so no
             * on/off form is enforced; any text, including an empty string, is kept as given.
             */
            private String overlap;
            private String watermark;
            private String videoUrl;
            private String templateId;
            private String faceEnhancement;
            private String gifUrl;
            private String userTimeId;

            public String getFaceEnhancement() {
                return faceEnhancement;
            }

            public void setFaceEnhancement(String faceEnhancement) {
                this.faceEnhancement = faceEnhancement;
            }

            public String getVideoStatus() {
                return videoStatus;
            }

            public void setVideoStatus(String videoStatus) {
                this.videoStatus = videoStatus;
            }

            public String getOverlap() {
                return overlap;
            }

            public void setOverlap(String overlap) {
                this.overlap = overlap;
            }

            public String getWatermark() {
                return watermark;
            }

            public void setWatermark(String watermark) {
                this.watermark = watermark;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getTemplateId() {
                return templateId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public String getGifUrl() {
                return gifUrl;
            }

            public void setGifUrl(String gifUrl) {
                this.gifUrl = gifUrl;
            }

            public String getUserTimeId() {
                return userTimeId;
            }

            public void setUserTimeId(String userTimeId) {
                this.userTimeId = userTimeId;
            }
        }
    }
}
