package com.selvenor.entitys;

/**
 * Reply of the feedback and customer-message requests. causeStr is a comma-separated list of the
 * complaint causes.
 */
public class TemplateBackBean {

    private DataDTO data;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataDTO {

        private String causeStr;

        public String getCauseStr() {
            return causeStr;
        }
    }
}
