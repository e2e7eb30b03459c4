/*
 * Response holder with the same envelope as CheckAuthenData: code, msg, an int results count, two
 * Object page fields and a nested DataBean. All are exposed through plain getters and setters with
 * no validation.
 */
package com.alrevio.xhgxh.bean;

public class ReferrerData {
    private String code;
    private String msg;
    private DataBean data;
    /**
     * An int field reads 0 when never set, while code, msg, data and the page fields read null.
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

    /**
     * Null until setData is called, so chained reads such as getData().getOperator() need a null
     * check first.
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
     * Holds five status values under the same names as the first five in CheckAuthenData.DataBean,
     * but as int instead of String. The two cannot be assigned to each other, so values must be
     * converted field by field.
     */
    public static class DataBean {
        /**
         * Each int here defaults to 0, so an unset value cannot be told apart from a stored 0.
         */
        private int cellphoneAttestation;
        private int realNameAuthentication;
        private int operator;
        private int bankCardAttestation;
        private int whetherApplyForLoans;

        public int getCellphoneAttestation() {
            return cellphoneAttestation;
        }

        public void setCellphoneAttestation(int cellphoneAttestation) {
            this.cellphoneAttestation = cellphoneAttestation;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(int realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public int getBankCardAttestation() {
            return bankCardAttestation;
        }

        public void setBankCardAttestation(int bankCardAttestation) {
            this.bankCardAttestation = bankCardAttestation;
        }

        public int getWhetherApplyForLoans() {
            return whetherApplyForLoans;
        }

        public void setWhetherApplyForLoans(int whetherApplyForLoans) {
            this.whetherApplyForLoans = whetherApplyForLoans;
        }
    }
}
