/*
 * Wraps one response in a result, message and data envelope, with DataDTO holding display strings
 * for fee, ad-button and subscription text, two protocol strings, a default product id, a cache
 * time and three lists. ProductItemDTO nests a further list of ProductGroupItemDTO, giving a
 * two-level product tree, while SubScribeItemDTO and ImgItemDTO are flat entries. None of these
 * classes implements Serializable and no field carries a naming annotation, so under name-based
 * mapping every JSON key has to match its field name exactly.
 */
package com.selvenor.entitys;

import java.util.List;

/**
 * Has the same three envelope fields as UserTemplateBean, but the two share no base class, so a
 * change to one does not carry over to the other.
 */
public class VipBean {

    /**
     * Null until set or parsed, and every list below is reached through it, so one null check here
     * guards them all.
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

    public static class DataDTO {

        private String feeContent;
        private String feeMarkDisplayMark;
        private String feeMarkDisplayTitle;
        private String feeMarkDisplaySubTitle;
        private String adDispalyButtonMark;
        private String adDisplayButtonTitle;
        private String adDisplayButtonSubTitle;
        /**
         * Both protocol fields are plain strings with no format check in this class.
         */
        private String privateProtocol;
        private String serviceProtocol;
        private String subScribeTitle;
        private String subScribeSubTitle;
        /**
         * A String id; nothing here checks it against the productId values held inside
         * productItem.
         */
        private String defaultProductId;
        /**
         * A long that defaults to 0 when never set; nothing in this class compares it with the
         * clock.
         */
        private long dataCacheTime;
        /**
         * Each of the three lists stays null when absent, and its getter returns the stored list
         * itself rather than a copy.
         */
        private List<ProductItemDTO> productItem;
        private List<SubScribeItemDTO> subScribeItem;
        private List<ImgItemDTO> imgItem;

        public String getFeeContent() {
            return feeContent;
        }

        public void setFeeContent(String feeContent) {
            this.feeContent = feeContent;
        }

        /**
         * No setter pairs with this getter, so code outside the class can read feeMarkDisplayMark
         * but cannot change it; only field-level mapping can fill it.
         */
        public String getFeeMarkDisplayMark() {
            return feeMarkDisplayMark;
        }

        public String getFeeMarkDisplayTitle() {
            return feeMarkDisplayTitle;
        }

        public void setFeeMarkDisplayTitle(String feeMarkDisplayTitle) {
            this.feeMarkDisplayTitle = feeMarkDisplayTitle;
        }

        public String getFeeMarkDisplaySubTitle() {
            return feeMarkDisplaySubTitle;
        }

        public void setFeeMarkDisplaySubTitle(String feeMarkDisplaySubTitle) {
            this.feeMarkDisplaySubTitle = feeMarkDisplaySubTitle;
        }

        public String getAdDispalyButtonMark() {
            return adDispalyButtonMark;
        }

        public void setAdDispalyButtonMark(String adDispalyButtonMark) {
            this.adDispalyButtonMark = adDispalyButtonMark;
        }

        public String getAdDisplayButtonTitle() {
            return adDisplayButtonTitle;
        }

        public void setAdDisplayButtonTitle(String adDisplayButtonTitle) {
            this.adDisplayButtonTitle = adDisplayButtonTitle;
        }

        public String getAdDisplayButtonSubTitle() {
            return adDisplayButtonSubTitle;
        }

        public void setAdDisplayButtonSubTitle(String adDisplayButtonSubTitle) {
            this.adDisplayButtonSubTitle = adDisplayButtonSubTitle;
        }

        public String getPrivateProtocol() {
            return privateProtocol;
        }

        public void setPrivateProtocol(String privateProtocol) {
            this.privateProtocol = privateProtocol;
        }

        public String getServiceProtocol() {
            return serviceProtocol;
        }

        public void setServiceProtocol(String serviceProtocol) {
            this.serviceProtocol = serviceProtocol;
        }

        public String getSubScribeTitle() {
            return subScribeTitle;
        }

        public void setSubScribeTitle(String subScribeTitle) {
            this.subScribeTitle = subScribeTitle;
        }

        public String getSubScribeSubTitle() {
            return subScribeSubTitle;
        }

        public void setSubScribeSubTitle(String subScribeSubTitle) {
            this.subScribeSubTitle = subScribeSubTitle;
        }

        public String getDefaultProductId() {
            return defaultProductId;
        }

        public void setDefaultProductId(String defaultProductId) {
            this.defaultProductId = defaultProductId;
        }

        public long getDataCacheTime() {
            return dataCacheTime;
        }

        public void setDataCacheTime(long dataCacheTime) {
            this.dataCacheTime = dataCacheTime;
        }

        public List<ProductItemDTO> getProductItem() {
            return productItem;
        }

        public void setProductItem(List<ProductItemDTO> productItem) {
            this.productItem = productItem;
        }

        public List<SubScribeItemDTO> getSubScribeItem() {
            return subScribeItem;
        }

        public void setSubScribeItem(List<SubScribeItemDTO> subScribeItem) {
            this.subScribeItem = subScribeItem;
        }

        public List<ImgItemDTO> getImgItem() {
            return imgItem;
        }

        public void setImgItem(List<ImgItemDTO> imgItem) {
            this.imgItem = imgItem;
        }

        /**
         * One product entry whose productGroupItem list forms the second level of the tree, so
         * reaching any productId takes two loops: first over productItem, then over
         * productGroupItem.
         */
        public static class ProductItemDTO {

            private String mark;
            private String productUnit;
            private String productDesc;
            /**
             * Each of the three item types keeps its own lastUpdateTime, separate from
             * dataCacheTime, and each defaults to 0 when absent.
             */
            private long lastUpdateTime;
            private List<ProductGroupItemDTO> productGroupItem;

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getProductUnit() {
                return productUnit;
            }

            public void setProductUnit(String productUnit) {
                this.productUnit = productUnit;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public List<ProductGroupItemDTO> getProductGroupItem() {
                return productGroupItem;
            }

            public void setProductGroupItem(List<ProductGroupItemDTO> productGroupItem) {
                this.productGroupItem = productGroupItem;
            }

            /**
             * Innermost level of the product tree: one product id with its fee mark, both kept as
             * Strings.
             */
            public static class ProductGroupItemDTO {

                private String productId;
                private String productFeeMark;

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getProductFeeMark() {
                    return productFeeMark;
                }

                public void setProductFeeMark(String productFeeMark) {
                    this.productFeeMark = productFeeMark;
                }
            }
        }

        public static class SubScribeItemDTO {

            /**
             * Selected is a String rather than a boolean, so testing it means comparing text, and
             * a missing value leaves null.
             */
            private String selected;
            private String contentDesc;
            private long lastUpdateTime;

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public String getContentDesc() {
                return contentDesc;
            }

            public void setContentDesc(String contentDesc) {
                this.contentDesc = contentDesc;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }
        }

        /**
         * Holds both a video URL and an image URL per entry; either may be null on its own, since
         * nothing here requires both to be present.
         */
        public static class ImgItemDTO {

            private String videoUrl;
            private String imgUrl;
            private long lastUpdateTime;

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }
        }
    }
}
