/*
 * Response holder pairing a code, a message, an int results count and two untyped page fields with
 * a nested DataBean of status strings. Each member is a private field behind a getter and setter,
 * and nothing is validated, converted or derived.
 */
package com.alrevio.xhgxh.bean;

public class CheckAuthenData {
    private String code;
    private String msg;
    private DataBean data;
    /**
     * Defaults to 0 when never set, while the reference fields default to null.
     */
    private int results;
    /**
     * atPresentPage and currentPage are typed Object, so a caller must check what they hold before
     * casting.
     */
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

    /**
     * Returns null until setData is called; reading a flag through getData() needs that check
     * first.
     */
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
     * Eight status values, all Strings that stay null until set. ReferrerData.DataBean uses the
     * first five of these names as int, so the two cannot be assigned to each other.
     */
    public static class DataBean {
        private String cellphoneAttestation;
        private String realNameAuthentication;
        private String operator;
        private String bankCardAttestation;
        private String whetherApplyForLoans;
        /**
         * The only field here that starts with a capital letter. Its setter's parameter has the
         * same name and hides it, so the assignment must go through this.
         */
        private String LearnToBelieve;
        private String eastOfBeijing;
        private String taobaoShop;

        public String getCellphoneAttestation() {
            return cellphoneAttestation;
        }

        public void setCellphoneAttestation(String cellphoneAttestation) {
            this.cellphoneAttestation = cellphoneAttestation;
        }

        public String getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(String realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getBankCardAttestation() {
            return bankCardAttestation;
        }

        public void setBankCardAttestation(String bankCardAttestation) {
            this.bankCardAttestation = bankCardAttestation;
        }

        public String getWhetherApplyForLoans() {
            return whetherApplyForLoans;
        }

        public void setWhetherApplyForLoans(String whetherApplyForLoans) {
            this.whetherApplyForLoans = whetherApplyForLoans;
        }

        public String getLearnToBelieve() {
            return LearnToBelieve;
        }

        public void setLearnToBelieve(String LearnToBelieve) {
            this.LearnToBelieve = LearnToBelieve;
        }

        public String getEastOfBeijing() {
            return eastOfBeijing;
        }

        public void setEastOfBeijing(String eastOfBeijing) {
            this.eastOfBeijing = eastOfBeijing;
        }

        public String getTaobaoShop() {
            return taobaoShop;
        }

        public void setTaobaoShop(String taobaoShop) {
            this.taobaoShop = taobaoShop;
        }
    }
}
