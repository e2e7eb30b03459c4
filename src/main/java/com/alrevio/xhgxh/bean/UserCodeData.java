/*
 * Response holder with the shared envelope of code, msg, results count and two Object page fields,
 * plus a nested DataBean of user details. Everything is reached through plain getters and setters
 * without validation.
 */
package com.alrevio.xhgxh.bean;

public class UserCodeData {
    private String code;
    private String msg;
    /**
     * Null until setData is called; the nested strings are also null when never set.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set; the Object page fields hold whatever was stored and need a
     * type check before any cast.
     */
    private int results;
    private Object atPresentPage;
    private Object currentPage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResults() {
        return results;
    }

    public void setResults(int results) {
        this.results = results;
    }

    public Object getAtPresentPage() {
        return atPresentPage;
    }

    public void setAtPresentPage(Object atPresentPage) {
        this.atPresentPage = atPresentPage;
    }

    public Object getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Object currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Seven String fields, each null until set. UserMinuteData's TheDictionaryComputersAndVoBean
     * repeats all seven with identical names and types, but the classes share no supertype, so
     * moving data between them means copying each field.
     */
    public static class DataBean {
        private String userId;
        /**
         * The field, getter and setter all use the name usernmae, so any code or mapping keyed by
         * field name must use this exact name.
         */
        private String usernmae;
        private String cellphoneMask;
        private String matchingType;
        private String city;
        private String iafaString;
        private String type;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsernmae() {
            return usernmae;
        }

        public void setUsernmae(String usernmae) {
            this.usernmae = usernmae;
        }

        public String getCellphoneMask() {
            return cellphoneMask;
        }

        public void setCellphoneMask(String cellphoneMask) {
            this.cellphoneMask = cellphoneMask;
        }

        public String getMatchingType() {
            return matchingType;
        }

        public void setMatchingType(String matchingType) {
            this.matchingType = matchingType;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIafaString() {
            return iafaString;
        }

        public void setIafaString(String iafaString) {
            this.iafaString = iafaString;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
