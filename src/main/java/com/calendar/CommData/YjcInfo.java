/*
 * Holds a day's five almanac text lists as public fields. Each starts empty rather than null, so
 * the getters return "" until a value is assigned.
 */
package com.calendar.CommData;

/**
 * 一日的宜、忌、吉神、凶神和胎神，由黄历库填写。
 */
public class YjcInfo {
    public String strYi = "";
    public String strJi = "";
    public String strJiSheng = "";
    public String strXiongSheng = "";
    public String strTaiSheng = "";

    public String getStrYi() {
        return strYi;
    }

    public String getStrJi() {
        return strJi;
    }

    public String getStrJiSheng() {
        return strJiSheng;
    }

    public String getStrXiongSheng() {
        return strXiongSheng;
    }

    public String getStrTaiSheng() {
        return strTaiSheng;
    }
}
