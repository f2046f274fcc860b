/*
 * Carries the header details of one evaluation (names, dealer code, user id, region and date) as
 * plain strings and ints, with public fields and matching accessors. It implements Serializable,
 * so Java serialization can write the whole object.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

public class ModelRTMEvalHeader implements Serializable{

    /**
     * These fields are public, so code may read or write them directly as well as through the
     * accessors, and both paths touch the same value. The date is a String, so its format is
     * whatever the caller stores.
     */
    public String dealercode,evalUser,dealerName,cXMName,cAName1,cAName2,gMName,hostessName,dateforEvaluation;
    /**
     * Primitive ints default to 0, so an unset user id or region cannot be told apart from a real
     * 0.
     */
    public int evalUserID,region;

    public String getDateforEvaluation() {
        return dateforEvaluation;
    }

    public void setDateforEvaluation(String dateforEvaluation) {
        this.dateforEvaluation = dateforEvaluation;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealercode() {
        return dealercode;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public String getEvalUser() {
        return evalUser;
    }

    public void setEvalUser(String evalUser) {
        this.evalUser = evalUser;
    }

    public int getEvalUserID() {
        return evalUserID;
    }

    public void setEvalUserID(int evalUserID) {
        this.evalUserID = evalUserID;
    }

    public String getHostessName() {
        return hostessName;
    }

    public void setHostessName(String hostessName) {
        this.hostessName = hostessName;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public String getcAName1() {
        return cAName1;
    }

    public void setcAName1(String cAName1) {
        this.cAName1 = cAName1;
    }

    public String getcAName2() {
        return cAName2;
    }

    public void setcAName2(String cAName2) {
        this.cAName2 = cAName2;
    }

    public String getcXMName() {
        return cXMName;
    }

    public void setcXMName(String cXMName) {
        this.cXMName = cXMName;
    }

    public String getgMName() {
        return gMName;
    }

    public void setgMName(String gMName) {
        this.gMName = gMName;
    }
}
