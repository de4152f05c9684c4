/*
 * Holds a paged list of CustomerItemDTO entries together with page, total, redDot and userHeadLink
 * as Strings. Each entry implements MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type
 * adapter chooses its row layout from getItemType(), which here returns the int customerMark. All
 * classes store and return values exactly as given, with no checks or defaults beyond Java's own.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SupportBean implements Serializable {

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
         * page and total are text, so any numeric use requires parsing; Integer.parseInt throws
         * NumberFormatException on null or non-digit text.
         */
        private String page;
        private String total;
        private String redDot;
        private String userHeadLink;
        /**
         * Returned by the same reference the setter stored, so list changes made by a caller show
         * up here. It is null, not empty, until set.
         */
        private List<CustomerItemDTO> customerItem;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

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

        public String getUserHeadLink() {
            return userHeadLink;
        }

        public void setUserHeadLink(String userHeadLink) {
            this.userHeadLink = userHeadLink;
        }

        public List<CustomerItemDTO> getCustomerItem() {
            return customerItem;
        }

        public void setCustomerItem(List<CustomerItemDTO> customerItem) {
            this.customerItem = customerItem;
        }

        public static class CustomerItemDTO implements Serializable, MultiItemEntity {

            /**
             * Because this is a primitive int, it defaults to 0 when never set. Since it doubles
             * as the item type, such an entry falls into type 0's layout.
             */
            private int customerMark;
            private String readMark;
            private String content;
            private String imgLink;
            /**
             * This is a boxed Long that stays null until set, so unboxing it for arithmetic or
             * formatting throws NullPointerException.
             */
            private Long createTime;

            public int getCustomerMark() {
                return customerMark;
            }

            public void setCustomerMark(int customerMark) {
                this.customerMark = customerMark;
            }

            public String getReadMark() {
                return readMark;
            }

            public void setReadMark(String readMark) {
                this.readMark = readMark;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgLink() {
                return imgLink;
            }

            public void setImgLink(String imgLink) {
                this.imgLink = imgLink;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            // The list adapter picks the item layout by customer mark
            @Override
            public int getItemType() {
                // For example, customerMark 1 yields item type 1. Entries with equal marks share a
                // layout, and a mark value with no registered layout cannot be bound as a row.
                return getCustomerMark();
            }
        }
    }
}
