/*
 * Holds a page of push messages: the envelope's DataDTO carries total, page, redDot and
 * customerHead as Strings, plus a list of PushNewsItemDTO. Each item implements MultiItemEntity
 * from BaseRecyclerViewAdapterHelper, whose multi-type adapters call getItemType() to choose a row
 * layout, and here that type is exactly imageFormat. All classes are plain Serializable holders
 * whose setters keep what they receive without checks.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PushMsgBean implements Serializable {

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
         * total and page are Strings, so paging arithmetic on them first needs Integer.parseInt,
         * which throws NumberFormatException on null or non-digit text.
         */
        private String total;
        private String redDot;
        private String customerHead;
        private String page;
        /**
         * This list is returned by the same reference the setter stored, so items added or removed
         * through it change this bean. It stays null, not empty, until set.
         */
        private List<PushNewsItemDTO> pushNewsItem;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getRedDot() {
            return redDot;
        }

        public void setRedDot(String redDot) {
            this.redDot = redDot;
        }

        public String getCustomerHead() {
            return customerHead;
        }

        public void setCustomerHead(String customerHead) {
            this.customerHead = customerHead;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public List<PushNewsItemDTO> getPushNewsItem() {
            return pushNewsItem;
        }

        public void setPushNewsItem(List<PushNewsItemDTO> pushNewsItem) {
            this.pushNewsItem = pushNewsItem;
        }

        public static class PushNewsItemDTO implements Serializable, MultiItemEntity {

            private String messageType;
            /**
             * Because this is a primitive int, an item never given a format reports 0, and
             * getItemType() then returns 0; every value that can arrive, 0 included, needs a
             * matching layout in the multi-type adapter.
             */
            private int imageFormat;
            /**
             * This is a boxed Long, so it can be null. Assigning it to a long or using it in
             * arithmetic unboxes it and throws NullPointerException when it was never set.
             */
            private Long systemTime;
            private String showMark;
            /**
             * readMark and showMark are free text, and nothing here changes them on its own; an
             * item's read state changes only through setReadMark.
             */
            private String readMark;
            private String pushContent;
            private String pushImg;
            private String pushTitle;
            private String pushHeadImgUrl;

            public String getReadMark() {
                return readMark;
            }

            public void setReadMark(String readMark) {
                this.readMark = readMark;
            }

            public String getPushHeadImgUrl() {
                return pushHeadImgUrl;
            }

            public void setPushHeadImgUrl(String pushHeadImgUrl) {
                this.pushHeadImgUrl = pushHeadImgUrl;
            }

            public int getImageFormat() {
                return imageFormat;
            }

            public void setImageFormat(int imageFormat) {
                this.imageFormat = imageFormat;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public Long getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(Long systemTime) {
                this.systemTime = systemTime;
            }

            public String getShowMark() {
                return showMark;
            }

            public void setShowMark(String showMark) {
                this.showMark = showMark;
            }

            public String getPushContent() {
                return pushContent;
            }

            public void setPushContent(String pushContent) {
                this.pushContent = pushContent;
            }

            public String getPushImg() {
                return pushImg;
            }

            public void setPushImg(String pushImg) {
                this.pushImg = pushImg;
            }

            public String getPushTitle() {
                return pushTitle;
            }

            public void setPushTitle(String pushTitle) {
                this.pushTitle = pushTitle;
            }

            // The list adapter picks the item layout by image format
            @Override
            public int getItemType() {
                // For example, imageFormat 2 yields item type 2. Because the raw format is used
                // directly, items share a layout exactly when their formats are equal, and a new
                // format value needs its own layout.
                return getImageFormat();
            }
        }
    }
}
