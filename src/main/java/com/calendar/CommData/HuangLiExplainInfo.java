/*
 * Plain record of one almanac explanation with public fields and matching getters. No defaults are
 * set, so any field left unassigned reads as null.
 */
package com.calendar.CommData;

/**
 * 黄历库中的一条解释。
 */
public class HuangLiExplainInfo {
    public String noun;
    public String modernName;
    public String origName;
    public String describe;
    public String detailDescribe;
    public String contextName;

    public String getNoun() {
        return noun;
    }

    public String getModernName() {
        return modernName;
    }

    public String getOrigName() {
        return origName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetailDescribe() {
        return detailDescribe;
    }

    public String getContextName() {
        return contextName;
    }
}
