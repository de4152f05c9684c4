/*
 * Holds a response made of message, result and a DataDTO payload, where the payload nests a list
 * of IssueItemDTO entries and each entry nests a list of ProductDisplayItemDTO entries. Every
 * level is a plain mutable holder: setters store exactly what they receive and getters return the
 * same reference, with no checks, defaults or conversions. All four classes implement
 * Serializable, and the lists are held by reference, so a whole InitBean can pass through Java
 * serialization as one object graph only if every list placed in it is itself serializable. Only
 * guideType is a primitive; every other value is a String or a list that stays null until set.
 */
package com.selvenor.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes that value, and bytes written before such a change
 * then fail to read back with InvalidClassException. The same holds for each nested class below.
 */
public class InitBean implements Serializable {

    private String message;
    /**
     * Nothing here ties result or message to data: data stays null until setData is called, so a
     * chain such as getData().getIssueItem() throws NullPointerException whenever it was never
     * set, whatever result holds.
     */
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
     * The payload holds thirty String fields and one list, each stored and returned unchanged.
     * Being a static nested class, it keeps no reference to an enclosing InitBean, so it can be
     * created, passed around and serialized on its own.
     */
    public static class DataDTO implements Serializable {

        /**
         * id and userId are independent Strings; nothing here checks that either is set, non-empty
         * or distinct from the other.
         */
        private String id;
        /**
         * adSwitch, showH5Entrance and disabled are typed as String, not boolean, so no true/false
         * form is enforced: whatever text is set, including null or an empty string, is returned
         * as is.
         */
        private String adSwitch;
        private String showH5Entrance;
        /**
         * h5EntranceUrl, entranceImgUrl, lightEntranceImgUrl and url are plain text and are
         * neither parsed nor validated here, so a malformed address surfaces only where something
         * later parses or loads it.
         */
        private String h5EntranceUrl;
        private String entranceText;
        private String c;
        private String ch;
        private String enterPage;
        private String title;
        private String content;
        private String feeContent;
        private String type;
        /**
         * serviceProtocol, privateProtocol, vipMark and h5EntranceUrl also appear in
         * UserBean.DataDTO. The two classes share no code, so a rename or type change made in one
         * is not carried over to the other.
         */
        private String serviceProtocol;
        private String privateProtocol;
        /**
         * resultAdMark, analyseAdMark, homePageAdMark, issueMark and vipMark are independent
         * Strings; none is derived from another or from adSwitch inside this class.
         */
        private String resultAdMark;
        private String analyseAdMark;
        private String disabled;
        private String userId;
        private String version;
        private String homePageAdMark;
        private String issueMark;
        private String vipMark;
        private String entranceImgUrl;
        private String appName;
        private String lightEntranceImgUrl;
        private String userTemplateController;
        private String comentPop;
        /**
         * Held as a single String rather than a structured object, so any inner structure its text
         * carries has to be parsed by whoever reads it.
         */
        private String defaultIssueAfData;
        private String url;
        /**
         * This value is stored as text. Integer.parseInt on it throws NumberFormatException for
         * null or non-digit text, and "10".compareTo("9") is negative, so any numeric use needs a
         * successful parse first.
         */
        private String comentStartNum;
        /**
         * This list is null until set and is returned by reference: getIssueItem hands out the
         * very list that setIssueItem received, so edits made through either side show up in this
         * bean. A null list and an empty one remain distinct.
         */
        private List<IssueItemDTO> issueItem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdSwitch() {
            return adSwitch;
        }

        public void setAdSwitch(String adSwitch) {
            this.adSwitch = adSwitch;
        }

        public String getShowH5Entrance() {
            return showH5Entrance;
        }

        public void setShowH5Entrance(String showH5Entrance) {
            this.showH5Entrance = showH5Entrance;
        }

        public String getH5EntranceUrl() {
            return h5EntranceUrl;
        }

        public void setH5EntranceUrl(String h5EntranceUrl) {
            this.h5EntranceUrl = h5EntranceUrl;
        }

        public String getEntranceText() {
            return entranceText;
        }

        public void setEntranceText(String entranceText) {
            this.entranceText = entranceText;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getCh() {
            return ch;
        }

        public void setCh(String ch) {
            this.ch = ch;
        }

        public String getEnterPage() {
            return enterPage;
        }

        public void setEnterPage(String enterPage) {
            this.enterPage = enterPage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFeeContent() {
            return feeContent;
        }

        public void setFeeContent(String feeContent) {
            this.feeContent = feeContent;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getResultAdMark() {
            return resultAdMark;
        }

        public void setResultAdMark(String resultAdMark) {
            this.resultAdMark = resultAdMark;
        }

        public String getAnalyseAdMark() {
            return analyseAdMark;
        }

        public void setAnalyseAdMark(String analyseAdMark) {
            this.analyseAdMark = analyseAdMark;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getHomePageAdMark() {
            return homePageAdMark;
        }

        public void setHomePageAdMark(String homePageAdMark) {
            this.homePageAdMark = homePageAdMark;
        }

        public String getIssueMark() {
            return issueMark;
        }

        public void setIssueMark(String issueMark) {
            this.issueMark = issueMark;
        }

        public String getVipMark() {
            return vipMark;
        }

        public void setVipMark(String vipMark) {
            this.vipMark = vipMark;
        }

        public String getEntranceImgUrl() {
            return entranceImgUrl;
        }

        public void setEntranceImgUrl(String entranceImgUrl) {
            this.entranceImgUrl = entranceImgUrl;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getLightEntranceImgUrl() {
            return lightEntranceImgUrl;
        }

        public void setLightEntranceImgUrl(String lightEntranceImgUrl) {
            this.lightEntranceImgUrl = lightEntranceImgUrl;
        }

        public String getUserTemplateController() {
            return userTemplateController;
        }

        public void setUserTemplateController(String userTemplateController) {
            this.userTemplateController = userTemplateController;
        }

        public String getComentPop() {
            return comentPop;
        }

        public void setComentPop(String comentPop) {
            this.comentPop = comentPop;
        }

        public String getDefaultIssueAfData() {
            return defaultIssueAfData;
        }

        public void setDefaultIssueAfData(String defaultIssueAfData) {
            this.defaultIssueAfData = defaultIssueAfData;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getComentStartNum() {
            return comentStartNum;
        }

        public void setComentStartNum(String comentStartNum) {
            this.comentStartNum = comentStartNum;
        }

        public List<IssueItemDTO> getIssueItem() {
            return issueItem;
        }

        public void setIssueItem(List<IssueItemDTO> issueItem) {
            this.issueItem = issueItem;
        }

        /**
         * Entry in DataDTO's issueItem list. It carries a default product (defaultProductId,
         * defaultProductFeeMark), a pop product (popProductId, popProductFeeMark), texts such as
         * title and buttonDesc, and its own nested list of display items.
         */
        public static class IssueItemDTO implements Serializable {

            private String title;
            /**
             * popUrl and the pop product fields are independent of the default product fields;
             * nothing here falls back from one set to the other when a value is null.
             */
            private String popUrl;
            private String defaultProductId;
            private String defaultProductFeeMark;
            private String popProductId;
            private String popProductFeeMark;
            private String buttonDesc;
            /**
             * This is the only primitive in the InitBean graph: it reads 0 when never set rather
             * than null, so an explicit 0 cannot be told apart from a missing value.
             */
            private int guideType;
            private String campaign;
            private String campaignSelect;
            /**
             * Held and returned by reference, like issueItem: null until set, distinct from an
             * empty list, and shared with whoever passed it in.
             */
            private List<ProductDisplayItemDTO> productDisplayItem;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPopUrl() {
                return popUrl;
            }

            public void setPopUrl(String popUrl) {
                this.popUrl = popUrl;
            }

            public String getDefaultProductId() {
                return defaultProductId;
            }

            public void setDefaultProductId(String defaultProductId) {
                this.defaultProductId = defaultProductId;
            }

            public String getDefaultProductFeeMark() {
                return defaultProductFeeMark;
            }

            public void setDefaultProductFeeMark(String defaultProductFeeMark) {
                this.defaultProductFeeMark = defaultProductFeeMark;
            }

            public String getPopProductId() {
                return popProductId;
            }

            public void setPopProductId(String popProductId) {
                this.popProductId = popProductId;
            }

            public String getPopProductFeeMark() {
                return popProductFeeMark;
            }

            public void setPopProductFeeMark(String popProductFeeMark) {
                this.popProductFeeMark = popProductFeeMark;
            }

            public String getButtonDesc() {
                return buttonDesc;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public int getGuideType() {
                return guideType;
            }

            public void setGuideType(int guideType) {
                this.guideType = guideType;
            }

            public String getCampaign() {
                return campaign;
            }

            public void setCampaign(String campaign) {
                this.campaign = campaign;
            }

            public String getCampaignSelect() {
                return campaignSelect;
            }

            public void setCampaignSelect(String campaignSelect) {
                this.campaignSelect = campaignSelect;
            }

            public List<ProductDisplayItemDTO> getProductDisplayItem() {
                return productDisplayItem;
            }

            public void setProductDisplayItem(List<ProductDisplayItemDTO> productDisplayItem) {
                this.productDisplayItem = productDisplayItem;
            }

            /**
             * Innermost level, made of seven Strings. isPay is text too, so nothing here limits it
             * to a yes/no value.
             */
            public static class ProductDisplayItemDTO implements Serializable {

                private String isPay;
                private String defaultTemplateId;
                private String defaultVideoId;
                /**
                 * transitionPageUrl and transitionPageDefaultUrl are separate fields with no
                 * fallback logic here: getTransitionPageUrl returns null when unset, even if the
                 * default URL is filled.
                 */
                private String transitionPageUrl;
                private String transitionPageDefaultUrl;
                private String guideTitle;
                private String transitionPageButtonDesc;

                public String getIsPay() {
                    return isPay;
                }

                public void setIsPay(String isPay) {
                    this.isPay = isPay;
                }

                public String getDefaultTemplateId() {
                    return defaultTemplateId;
                }

                public void setDefaultTemplateId(String defaultTemplateId) {
                    this.defaultTemplateId = defaultTemplateId;
                }

                public String getDefaultVideoId() {
                    return defaultVideoId;
                }

                public void setDefaultVideoId(String defaultVideoId) {
                    this.defaultVideoId = defaultVideoId;
                }

                public String getTransitionPageUrl() {
                    return transitionPageUrl;
                }

                public void setTransitionPageUrl(String transitionPageUrl) {
                    this.transitionPageUrl = transitionPageUrl;
                }

                public String getTransitionPageDefaultUrl() {
                    return transitionPageDefaultUrl;
                }

                public void setTransitionPageDefaultUrl(String transitionPageDefaultUrl) {
                    this.transitionPageDefaultUrl = transitionPageDefaultUrl;
                }

                public String getGuideTitle() {
                    return guideTitle;
                }

                public void setGuideTitle(String guideTitle) {
                    this.guideTitle = guideTitle;
                }

                public String getTransitionPageButtonDesc() {
                    return transitionPageButtonDesc;
                }

                public void setTransitionPageButtonDesc(String transitionPageButtonDesc) {
                    this.transitionPageButtonDesc = transitionPageButtonDesc;
                }
            }
        }
    }
}
