/*
 * Holds a parsed home page reply as plain data. Gson fills HomePageNewBean from JSON. Its data
 * object splits into four lists (banner, feature, list and sample image entries), and each entry
 * is a nested static class with only fields, getters and setters. No method computes anything:
 * each getter returns its stored field and each setter replaces it, so a caller reads getData()
 * and then walks the list it needs. The two ProductDetailItemDTO classes share a simple name but
 * are distinct types. Only the one under ListItemDTO implements MultiItemEntity, which lets a
 * BaseRecyclerViewAdapterHelper multi-type adapter ask each item for a view type.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper matched to the whole JSON reply. Gson sets its three private fields by name, so the keys
 * data, message and result must be spelled exactly like the fields. The class does not implement
 * Serializable, so to pass the content through Java serialization or an Intent, hand over
 * getData() rather than this object.
 */
public class HomePageNewBean {

    /**
     * Stays null when the reply has no data key or the key holds JSON null. Callers must check
     * getData() before reading any list from it.
     */
    private DataDTO data;
    /**
     * Kept as the raw string from the reply, with no parsing or checking in this class; null when
     * the key is absent.
     */
    private String message;
    /**
     * A plain string rather than an enum or boolean, so any test for success must compare text,
     * and a null result must be handled before calling equals on it.
     */
    private String result;

    /**
     * Returns the same DataDTO reference that Gson built, not a copy, so changes made through it
     * are seen by every holder of this bean.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    /**
     * Replaces the reference outright; passing null makes later getData() calls return null.
     */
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
     * Reply payload. It is Serializable, so it can travel on its own through an Intent extra or
     * ObjectOutputStream; that also needs every list element and the list objects themselves to be
     * serializable. No serialVersionUID is declared, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field therefore makes earlier serialized instances fail to
     * load with InvalidClassException. The same holds for every nested class here.
     */
    public static class DataDTO implements Serializable {

        /**
         * A JSON number stored as a long. When the key is missing, Gson leaves it at 0, so a 0
         * here cannot be told apart from an absent value. Nothing in this class compares it with a
         * clock.
         */
        private long dataCacheTime;
        /**
         * Taken verbatim from the reply and never derived from other fields; null when absent.
         */
        private String userId;
        /**
         * Kept as text, not turned into a flag, so any check on it must compare the string itself
         * and allow for null.
         */
        private String vipMark;
        /**
         * Like the three lists below, this is null when its key is missing from the JSON and empty
         * when the key holds []; code that loops over it must handle both. Gson fills a List field
         * with an ArrayList by default, which keeps the payload serializable.
         */
        private List<BannerItemDTO> bannerItem;
        /**
         * Each FeatureItemDTO carries its own title and product list, so the product count is the
         * sum over sections, not the size of this list.
         */
        private List<FeatureItemDTO> featureItem;
        /**
         * Elements are ListItemDTO, whose products are the adapter-ready ProductDetailItemDTO
         * class rather than the feature one.
         */
        private List<ListItemDTO> listItem;
        /**
         * Holds the simplest entry type, SampleImgItemDTO, with no nested lists.
         */
        private List<SampleImgItemDTO> sampleImgItem;

        /**
         * This and the other list getters return the stored list itself, so sorting or inserting
         * through the result changes what every later getter call sees.
         */
        public List<BannerItemDTO> getBannerItem() {
            return bannerItem;
        }

        /**
         * Returns 0 when the reply had no dataCacheTime key.
         */
        public long getDataCacheTime() {
            return dataCacheTime;
        }

        public List<FeatureItemDTO> getFeatureItem() {
            return featureItem;
        }

        public List<ListItemDTO> getListItem() {
            return listItem;
        }

        public List<SampleImgItemDTO> getSampleImgItem() {
            return sampleImgItem;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipMark() {
            return vipMark;
        }

        /**
         * This and the other list setters keep the passed reference, so later changes to the
         * caller's list show up here too; passing null makes the getter return null.
         */
        public void setBannerItem(List<BannerItemDTO> bannerItem) {
            this.bannerItem = bannerItem;
        }

        public void setDataCacheTime(long dataCacheTime) {
            this.dataCacheTime = dataCacheTime;
        }

        public void setFeatureItem(List<FeatureItemDTO> featureItem) {
            this.featureItem = featureItem;
        }

        public void setListItem(List<ListItemDTO> listItem) {
            this.listItem = listItem;
        }

        public void setSampleImgItem(List<SampleImgItemDTO> sampleImgItem) {
            this.sampleImgItem = sampleImgItem;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipMark(String vipMark) {
            this.vipMark = vipMark;
        }

        /**
         * One banner entry. It carries the same video, image, template and button fields as the
         * product detail classes, plus h5Url, idType, imgUrl and productFeeMark. It lacks adSpace
         * and does not implement MultiItemEntity, so it cannot go into a multi-type adapter as it
         * stands.
         */
        public static class BannerItemDTO implements Serializable {

            /**
             * Read from the key h5Url. It is null when absent, so a caller choosing between this
             * link and the video or image fields must null-check each one.
             */
            private String h5Url;
            /**
             * The display and plain video links are separate keys; nothing here falls back from
             * one to the other when one is null.
             */
            private String videoDisplayUrl;
            private String videoUrl;
            private String videoId;
            private String videoDesc;
            /**
             * Held as text, not a number. Any arithmetic on it needs parsing first, and
             * Integer.parseInt throws NumberFormatException on an empty or non-numeric string.
             */
            private String videoDuration;
            private String faceCheckMark;
            /**
             * One of the four fields only banners have; both product detail classes lack it.
             */
            private String idType;
            private String firstDisplayImgUrl;
            /**
             * The first and display image fields are independent keys, each null on its own when
             * missing.
             */
            private String firstImgUrl;
            private String gifDisplayVideoUrl;
            private String gifDisplayImgUrl;
            private String imgUrl;
            /**
             * 0 when the key is missing, like every long in this file.
             */
            private long lastUpdateTime;
            private String templateBelong;
            private String templateId;
            private String skipSubScribeMark;
            private String productMark;
            /**
             * Banner-only field; productMark below exists in all three entry types, but this one
             * does not.
             */
            private String productFeeMark;
            /**
             * Gson matches keys to field names by default, so without this annotation it would
             * look for hDFeeMark, find nothing and leave the field null. The same holds for each
             * annotated field below. Renaming the Java field is harmless while the annotation
             * stays, but editing the annotation string changes which key is read.
             */
            @SerializedName("HDFeeMark")
            private String hDFeeMark;
            @SerializedName("SDFeeMark")
            private String sDFeeMark;
            /**
             * The twelve annotated fields form six HD/SD pairs with identical shapes (FeeMark,
             * ButtonMark, ButtonDesc1, ButtonDesc2, HandlePageDesc1 and HandlePageDesc2). Adding a
             * new pair means adding both annotated fields and their accessors.
             */
            @SerializedName("HDButtonMark")
            private String hDButtonMark;
            @SerializedName("SDButtonMark")
            private String sDButtonMark;
            /**
             * Desc1 and Desc2 are separate keys that nothing here joins, so a view showing both
             * must read each getter.
             */
            @SerializedName("HDButtonDesc1")
            private String hDButtonDesc1;
            @SerializedName("HDButtonDesc2")
            private String hDButtonDesc2;
            @SerializedName("SDButtonDesc1")
            private String sDButtonDesc1;
            @SerializedName("SDButtonDesc2")
            private String sDButtonDesc2;
            /**
             * Same pairing rule as the button texts: each HandlePageDesc number is its own key and
             * may be null independently.
             */
            @SerializedName("HDHandlePageDesc1")
            private String hDHandlePageDesc1;
            @SerializedName("HDHandlePageDesc2")
            private String hDHandlePageDesc2;
            @SerializedName("SDHandlePageDesc1")
            private String sDHandlePageDesc1;
            @SerializedName("SDHandlePageDesc2")
            private String sDHandlePageDesc2;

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

            /**
             * Getter names keep the JSON capitals, as in getHDButtonDesc1, while the fields start
             * lowercase. Gson reads and writes fields, not these methods, so renaming a getter
             * does not change parsing.
             */
            public String getHDButtonDesc1() {
                return hDButtonDesc1;
            }

            public String getHDButtonDesc2() {
                return hDButtonDesc2;
            }

            public String getHDButtonMark() {
                return hDButtonMark;
            }

            public String getHDFeeMark() {
                return hDFeeMark;
            }

            public String getHDHandlePageDesc1() {
                return hDHandlePageDesc1;
            }

            public String getHDHandlePageDesc2() {
                return hDHandlePageDesc2;
            }

            public String getIdType() {
                return idType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Returns 0 when the banner JSON had no lastUpdateTime.
             */
            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getProductFeeMark() {
                return productFeeMark;
            }

            public String getProductMark() {
                return productMark;
            }

            public String getSDButtonDesc1() {
                return sDButtonDesc1;
            }

            public String getSDButtonDesc2() {
                return sDButtonDesc2;
            }

            public String getSDButtonMark() {
                return sDButtonMark;
            }

            public String getSDFeeMark() {
                return sDFeeMark;
            }

            public String getSDHandlePageDesc1() {
                return sDHandlePageDesc1;
            }

            public String getSDHandlePageDesc2() {
                return sDHandlePageDesc2;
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

            /**
             * Setters here store the value as given with no null or format check, so a banner
             * built by hand can hold any string Gson could.
             */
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

            public void setHDButtonDesc1(String hDButtonDesc1) {
                this.hDButtonDesc1 = hDButtonDesc1;
            }

            public void setHDButtonDesc2(String hDButtonDesc2) {
                this.hDButtonDesc2 = hDButtonDesc2;
            }

            public void setHDButtonMark(String hDButtonMark) {
                this.hDButtonMark = hDButtonMark;
            }

            public void setHDFeeMark(String hDFeeMark) {
                this.hDFeeMark = hDFeeMark;
            }

            public void setHDHandlePageDesc1(String hDHandlePageDesc1) {
                this.hDHandlePageDesc1 = hDHandlePageDesc1;
            }

            public void setHDHandlePageDesc2(String hDHandlePageDesc2) {
                this.hDHandlePageDesc2 = hDHandlePageDesc2;
            }

            public void setIdType(String idType) {
                this.idType = idType;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setProductFeeMark(String productFeeMark) {
                this.productFeeMark = productFeeMark;
            }

            public void setProductMark(String productMark) {
                this.productMark = productMark;
            }

            public void setSDButtonDesc1(String sDButtonDesc1) {
                this.sDButtonDesc1 = sDButtonDesc1;
            }

            public void setSDButtonDesc2(String sDButtonDesc2) {
                this.sDButtonDesc2 = sDButtonDesc2;
            }

            public void setSDButtonMark(String sDButtonMark) {
                this.sDButtonMark = sDButtonMark;
            }

            public void setSDFeeMark(String sDFeeMark) {
                this.sDFeeMark = sDFeeMark;
            }

            public void setSDHandlePageDesc1(String sDHandlePageDesc1) {
                this.sDHandlePageDesc1 = sDHandlePageDesc1;
            }

            public void setSDHandlePageDesc2(String sDHandlePageDesc2) {
                this.sDHandlePageDesc2 = sDHandlePageDesc2;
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
        }

        /**
         * One feature section: a title plus its own product list. It has the same three fields as
         * ListItemDTO but nests a different ProductDetailItemDTO class, so product lists from the
         * two sections cannot be assigned to each other.
         */
        public static class FeatureItemDTO implements Serializable{

            /**
             * Null when the section has no titleDesc key; nothing supplies a default.
             */
            private String titleDesc;
            private long lastUpdateTime;
            /**
             * Null when the key is absent and empty for []; its elements are
             * FeatureItemDTO.ProductDetailItemDTO.
             */
            private List<ProductDetailItemDTO> productDetailItem;

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<ProductDetailItemDTO> getProductDetailItem() {
                return productDetailItem;
            }

            public String getTitleDesc() {
                return titleDesc;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setProductDetailItem(List<ProductDetailItemDTO> productDetailItem) {
                this.productDetailItem = productDetailItem;
            }

            public void setTitleDesc(String titleDesc) {
                this.titleDesc = titleDesc;
            }

            /**
             * Matches the ListItemDTO version field for field, except that it lacks itemType and
             * stickyHeadName and is not a MultiItemEntity. To feed these items to the multi-type
             * adapter, each field must be copied into the other class, which this file does not
             * do.
             */
            public static class ProductDetailItemDTO implements Serializable {

                /**
                 * Read from keys of the same names as the fields; any key the JSON lacks leaves
                 * its field null.
                 */
                private String videoUrl;
                private String videoDisplayUrl;
                private String videoId;
                private String videoDesc;
                /**
                 * Text, not a number, as in BannerItemDTO, so it must be parsed before any
                 * arithmetic.
                 */
                private String videoDuration;
                private String faceCheckMark;
                private String firstDisplayImgUrl;
                private String firstImgUrl;
                private String gifDisplayVideoUrl;
                private String gifDisplayImgUrl;
                /**
                 * 0 when absent from the JSON.
                 */
                private long lastUpdateTime;
                /**
                 * Present in both product detail classes but not in BannerItemDTO.
                 */
                private String adSpace;
                private String templateBelong;
                private String templateId;
                private String productMark;
                /**
                 * Same capital-letter key mapping as in BannerItemDTO. The key strings are
                 * repeated in all three entry classes, so a change to a server key must be made in
                 * each.
                 */
                @SerializedName("HDFeeMark")
                private String hDFeeMark;
                @SerializedName("SDFeeMark")
                private String sDFeeMark;
                @SerializedName("HDButtonMark")
                private String hDButtonMark;
                @SerializedName("SDButtonMark")
                private String sDButtonMark;
                @SerializedName("HDButtonDesc1")
                private String hDButtonDesc1;
                @SerializedName("HDButtonDesc2")
                private String hDButtonDesc2;
                @SerializedName("SDButtonDesc1")
                private String sDButtonDesc1;
                @SerializedName("SDButtonDesc2")
                private String sDButtonDesc2;
                /**
                 * Part of the HandlePageDesc pairs; each number is read from its own key.
                 */
                @SerializedName("HDHandlePageDesc1")
                private String hDHandlePageDesc1;
                @SerializedName("HDHandlePageDesc2")
                private String hDHandlePageDesc2;
                @SerializedName("SDHandlePageDesc1")
                private String sDHandlePageDesc1;
                @SerializedName("SDHandlePageDesc2")
                private String sDHandlePageDesc2;
                /**
                 * Declared after the annotated fields; field order has no effect on how Gson
                 * matches keys.
                 */
                private String skipSubScribeMark;

                /**
                 * Getters in this class return fields unchanged, and a missing key shows up as
                 * null or 0.
                 */
                public String getAdSpace() {
                    return adSpace;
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

                /**
                 * Returns the field Gson filled from HDButtonDesc1, not from a key named like this
                 * getter.
                 */
                public String getHDButtonDesc1() {
                    return hDButtonDesc1;
                }

                public String getHDButtonDesc2() {
                    return hDButtonDesc2;
                }

                public String getHDButtonMark() {
                    return hDButtonMark;
                }

                public String getHDFeeMark() {
                    return hDFeeMark;
                }

                public String getHDHandlePageDesc1() {
                    return hDHandlePageDesc1;
                }

                public String getHDHandlePageDesc2() {
                    return hDHandlePageDesc2;
                }

                public long getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public String getProductMark() {
                    return productMark;
                }

                public String getSDButtonDesc1() {
                    return sDButtonDesc1;
                }

                public String getSDButtonDesc2() {
                    return sDButtonDesc2;
                }

                public String getSDButtonMark() {
                    return sDButtonMark;
                }

                public String getSDFeeMark() {
                    return sDFeeMark;
                }

                public String getSDHandlePageDesc1() {
                    return sDHandlePageDesc1;
                }

                public String getSDHandlePageDesc2() {
                    return sDHandlePageDesc2;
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

                /**
                 * Setters in this class store the value as given with no checks.
                 */
                public void setAdSpace(String adSpace) {
                    this.adSpace = adSpace;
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

                public void setHDButtonDesc1(String hDButtonDesc1) {
                    this.hDButtonDesc1 = hDButtonDesc1;
                }

                public void setHDButtonDesc2(String hDButtonDesc2) {
                    this.hDButtonDesc2 = hDButtonDesc2;
                }

                public void setHDButtonMark(String hDButtonMark) {
                    this.hDButtonMark = hDButtonMark;
                }

                /**
                 * Changes only the Java field; the JSON key stays HDFeeMark through the
                 * annotation.
                 */
                public void setHDFeeMark(String hDFeeMark) {
                    this.hDFeeMark = hDFeeMark;
                }

                public void setHDHandlePageDesc1(String hDHandlePageDesc1) {
                    this.hDHandlePageDesc1 = hDHandlePageDesc1;
                }

                public void setHDHandlePageDesc2(String hDHandlePageDesc2) {
                    this.hDHandlePageDesc2 = hDHandlePageDesc2;
                }

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public void setProductMark(String productMark) {
                    this.productMark = productMark;
                }

                public void setSDButtonDesc1(String sDButtonDesc1) {
                    this.sDButtonDesc1 = sDButtonDesc1;
                }

                public void setSDButtonDesc2(String sDButtonDesc2) {
                    this.sDButtonDesc2 = sDButtonDesc2;
                }

                public void setSDButtonMark(String sDButtonMark) {
                    this.sDButtonMark = sDButtonMark;
                }

                public void setSDFeeMark(String sDFeeMark) {
                    this.sDFeeMark = sDFeeMark;
                }

                public void setSDHandlePageDesc1(String sDHandlePageDesc1) {
                    this.sDHandlePageDesc1 = sDHandlePageDesc1;
                }

                public void setSDHandlePageDesc2(String sDHandlePageDesc2) {
                    this.sDHandlePageDesc2 = sDHandlePageDesc2;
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
            }
        }

        /**
         * One list section with a title and products. Apart from its nested item type, which
         * supports multi-type display, it mirrors FeatureItemDTO.
         */
        public static class ListItemDTO implements Serializable{

            /**
             * Null when the section JSON has no titleDesc.
             */
            private String titleDesc;
            private long lastUpdateTime;
            /**
             * Elements are ListItemDTO.ProductDetailItemDTO. Each one enters with itemType 0
             * unless the JSON has an itemType key or a caller calls setItemType.
             */
            private List<ProductDetailItemDTO> productDetailItem;

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public List<ProductDetailItemDTO> getProductDetailItem() {
                return productDetailItem;
            }

            public String getTitleDesc() {
                return titleDesc;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setProductDetailItem(List<ProductDetailItemDTO> productDetailItem) {
                this.productDetailItem = productDetailItem;
            }

            public void setTitleDesc(String titleDesc) {
                this.titleDesc = titleDesc;
            }

            /**
             * Implements MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-type adapter can
             * ask each item for its view type through getItemType(). The adapter looks that int up
             * among the layouts it registered.
             */
            public static class ProductDetailItemDTO implements Serializable, MultiItemEntity {

                /**
                 * Same JSON-backed fields as FeatureItemDTO.ProductDetailItemDTO, read from keys
                 * of the same names.
                 */
                private String videoUrl;
                private String videoDisplayUrl;
                private String videoId;
                private String videoDesc;
                private String videoDuration;
                private String faceCheckMark;
                private String firstDisplayImgUrl;
                private String firstImgUrl;
                private String gifDisplayVideoUrl;
                private String gifDisplayImgUrl;
                private long lastUpdateTime;
                private String adSpace;
                private String templateBelong;
                private String templateId;
                private String productMark;
                /**
                 * As in the other entry classes, this annotation lets the capitalized JSON key
                 * reach a lowercase field.
                 */
                @SerializedName("HDFeeMark")
                private String hDFeeMark;
                @SerializedName("SDFeeMark")
                private String sDFeeMark;
                @SerializedName("HDButtonMark")
                private String hDButtonMark;
                @SerializedName("SDButtonMark")
                private String sDButtonMark;
                @SerializedName("HDButtonDesc1")
                private String hDButtonDesc1;
                @SerializedName("HDButtonDesc2")
                private String hDButtonDesc2;
                @SerializedName("SDButtonDesc1")
                private String sDButtonDesc1;
                @SerializedName("SDButtonDesc2")
                private String sDButtonDesc2;
                @SerializedName("HDHandlePageDesc1")
                private String hDHandlePageDesc1;
                @SerializedName("HDHandlePageDesc2")
                private String hDHandlePageDesc2;
                @SerializedName("SDHandlePageDesc1")
                private String sDHandlePageDesc1;
                @SerializedName("SDHandlePageDesc2")
                private String sDHandlePageDesc2;
                /**
                 * Key spelled skipSubScribeMark exactly, with no annotation.
                 */
                private String skipSubScribeMark;

                /**
                 * Neither annotated nor transient, so Gson fills it if the JSON has an itemType
                 * key and writes it out when serializing; otherwise it stays 0. Marking it
                 * transient would also drop it from Java serialization.
                 */
                private int itemType = 0;
                /**
                 * Public yet also has a getter and setter, so code may read or write it either way
                 * with the same effect. Gson fills it only from a stickyHeadName key; nothing in
                 * this class derives it from other fields, so it is null until set.
                 */
                public String stickyHeadName;

                /**
                 * Getters in this class return fields unchanged; a missing key shows up as null,
                 * or as 0 for the long.
                 */
                public String getAdSpace() {
                    return adSpace;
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

                public String getHDButtonDesc1() {
                    return hDButtonDesc1;
                }

                public String getHDButtonDesc2() {
                    return hDButtonDesc2;
                }

                public String getHDButtonMark() {
                    return hDButtonMark;
                }

                public String getHDFeeMark() {
                    return hDFeeMark;
                }

                public String getHDHandlePageDesc1() {
                    return hDHandlePageDesc1;
                }

                public String getHDHandlePageDesc2() {
                    return hDHandlePageDesc2;
                }

                /**
                 * Required by MultiItemEntity. It forwards to getType(), so both return itemType,
                 * and a value set with setItemType is what the adapter sees the next time it binds
                 * this item.
                 */
                @Override
                public int getItemType() {
                    return getType();
                }

                public long getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public String getProductMark() {
                    return productMark;
                }

                public String getSDButtonDesc1() {
                    return sDButtonDesc1;
                }

                public String getSDButtonDesc2() {
                    return sDButtonDesc2;
                }

                public String getSDButtonMark() {
                    return sDButtonMark;
                }

                public String getSDFeeMark() {
                    return sDFeeMark;
                }

                public String getSDHandlePageDesc1() {
                    return sDHandlePageDesc1;
                }

                public String getSDHandlePageDesc2() {
                    return sDHandlePageDesc2;
                }

                public String getSkipSubScribeMark() {
                    return skipSubScribeMark;
                }

                /**
                 * Returns the same value as reading the public stickyHeadName field directly.
                 */
                public String getStickyHeadName() {
                    return stickyHeadName;
                }

                public String getTemplateBelong() {
                    return templateBelong;
                }

                public String getTemplateId() {
                    return templateId;
                }

                /**
                 * Plain accessor for itemType, and the method that getItemType() calls. Keep both
                 * returning the same value so the adapter's layout choice matches what other code
                 * reads.
                 */
                public int getType() {
                    return itemType;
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

                /**
                 * Setters in this class store the value as given with no checks.
                 */
                public void setAdSpace(String adSpace) {
                    this.adSpace = adSpace;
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

                public void setHDButtonDesc1(String hDButtonDesc1) {
                    this.hDButtonDesc1 = hDButtonDesc1;
                }

                public void setHDButtonDesc2(String hDButtonDesc2) {
                    this.hDButtonDesc2 = hDButtonDesc2;
                }

                public void setHDButtonMark(String hDButtonMark) {
                    this.hDButtonMark = hDButtonMark;
                }

                public void setHDFeeMark(String hDFeeMark) {
                    this.hDFeeMark = hDFeeMark;
                }

                public void setHDHandlePageDesc1(String hDHandlePageDesc1) {
                    this.hDHandlePageDesc1 = hDHandlePageDesc1;
                }

                public void setHDHandlePageDesc2(String hDHandlePageDesc2) {
                    this.hDHandlePageDesc2 = hDHandlePageDesc2;
                }

                /**
                 * Example: after setItemType(1), both getType() and getItemType() return 1, and
                 * the adapter treats the item as type 1 when it next binds it. A RecyclerView row
                 * already on screen keeps its old view until the adapter is notified of the
                 * change.
                 */
                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public void setProductMark(String productMark) {
                    this.productMark = productMark;
                }

                public void setSDButtonDesc1(String sDButtonDesc1) {
                    this.sDButtonDesc1 = sDButtonDesc1;
                }

                public void setSDButtonDesc2(String sDButtonDesc2) {
                    this.sDButtonDesc2 = sDButtonDesc2;
                }

                public void setSDButtonMark(String sDButtonMark) {
                    this.sDButtonMark = sDButtonMark;
                }

                public void setSDFeeMark(String sDFeeMark) {
                    this.sDFeeMark = sDFeeMark;
                }

                public void setSDHandlePageDesc1(String sDHandlePageDesc1) {
                    this.sDHandlePageDesc1 = sDHandlePageDesc1;
                }

                public void setSDHandlePageDesc2(String sDHandlePageDesc2) {
                    this.sDHandlePageDesc2 = sDHandlePageDesc2;
                }

                public void setSkipSubScribeMark(String skipSubScribeMark) {
                    this.skipSubScribeMark = skipSubScribeMark;
                }

                /**
                 * Has the same effect as assigning the public field; passing null clears it.
                 */
                public void setStickyHeadName(String stickyHeadName) {
                    this.stickyHeadName = stickyHeadName;
                }

                public void setTemplateBelong(String templateBelong) {
                    this.templateBelong = templateBelong;
                }

                public void setTemplateId(String templateId) {
                    this.templateId = templateId;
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
            }
        }

        /**
         * Smallest entry type: an image link, an id and an update time, each read from a JSON key
         * of the same name.
         */
        public static class SampleImgItemDTO implements Serializable{

            /**
             * Null when the key is absent; nothing substitutes a placeholder.
             */
            private String imgUrl;
            /**
             * A String, so comparing two items' ids needs equals, not ==, and must allow for null.
             */
            private String imgId;
            /**
             * 0 when the key is missing.
             */
            private long lastUpdateTime;

            public String getImgId() {
                return imgId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Stores the value as given; 0 is accepted and looks the same as an absent key.
             */
            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }
        }
    }
}
