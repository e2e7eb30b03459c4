/*
 * Response holder with the same code, msg, results and page envelope as the other response
 * classes, wrapping a DataBean that mixes two untyped Object members, two strings and one nested
 * bean. A full read runs getData().getTheDictionaryComputersAndVo() and then a getter, and every
 * step returns null when its setter was never called. All members are plain fields behind getters
 * and setters, with nothing validated or derived.
 */
package com.alrevio.xhgxh.bean;

public class UserMinuteData {
    private String code;
    private String msg;
    private DataBean data;
    /**
     * Reads 0 when never set, unlike the reference fields, which read null.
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

    public static class DataBean {
        /**
         * Typed Object, so these two carry no fixed shape here; a caller must test with instanceof
         * before casting.
         */
        private Object userVo;
        private Object informationDictionariesVo;
        /**
         * showCondition and recommend are stored as given; no method here interprets or parses
         * them.
         */
        private String showCondition;
        private String recommend;
        /**
         * Null until set, so guard it before calling any of its getters.
         */
        private TheDictionaryComputersAndVoBean theDictionaryComputersAndVo;

        public Object getUserVo() {
            return userVo;
        }

        public void setUserVo(Object userVo) {
            this.userVo = userVo;
        }

        public Object getInformationDictionariesVo() {
            return informationDictionariesVo;
        }

        public void setInformationDictionariesVo(Object informationDictionariesVo) {
            this.informationDictionariesVo = informationDictionariesVo;
        }

        public String getShowCondition() {
            return showCondition;
        }

        public void setShowCondition(String showCondition) {
            this.showCondition = showCondition;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public TheDictionaryComputersAndVoBean getTheDictionaryComputersAndVo() {
            return theDictionaryComputersAndVo;
        }

        public void setTheDictionaryComputersAndVo(TheDictionaryComputersAndVoBean theDictionaryComputersAndVo) {
            this.theDictionaryComputersAndVo = theDictionaryComputersAndVo;
        }

        /**
         * Carries all seven fields of UserCodeData.DataBean with the same names and types, plus
         * typePrice and salt. The two classes share no supertype, so data must be copied field by
         * field between them.
         */
        public static class TheDictionaryComputersAndVoBean {
            private String userId;
            private String usernmae;
            private String cellphoneMask;
            private String matchingType;
            private String city;
            private String iafaString;
            private String type;
            /**
             * typePrice is a String, so any arithmetic on it first needs the caller to parse it,
             * and a null or non-numeric value must be handled there.
             */
            private String typePrice;
            private String salt;

            /**
             * Accessors for the two extra fields come first; the seven shared ones follow in the
             * same order as in UserCodeData.DataBean.
             */
            public String getTypePrice() {
                return typePrice;
            }

            public void setTypePrice(String typePrice) {
                this.typePrice = typePrice;
            }

            public String getSalt() {
                return salt;
            }

            public void setSalt(String salt) {
                this.salt = salt;
            }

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
}
