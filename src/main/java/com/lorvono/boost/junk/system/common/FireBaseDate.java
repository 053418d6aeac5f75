/*
 * Holds one PlaceholderItem per locale field, plus a link string and two display flags, all
 * exposed through getter and setter pairs. Only link, isShow and isShowAd can be changed from
 * outside. No shown code assigns the locale fields, so every locale getter returns null, and the
 * setters leave those fields unchanged.
 */
package com.lorvono.boost.junk.system.common;

import app.data.PlaceholderItem;

public class FireBaseDate {

    private PlaceholderItem ar;
    private PlaceholderItem de;
    private PlaceholderItem default_us;
    private PlaceholderItem es;
    private PlaceholderItem fr;
    private PlaceholderItem hi;
    private PlaceholderItem in_rID;
    private PlaceholderItem ja;
    private PlaceholderItem ko;
    private PlaceholderItem pl;
    private PlaceholderItem pt;
    private PlaceholderItem ru;
    private PlaceholderItem th;
    private PlaceholderItem tl_rPH;
    private PlaceholderItem tr;
    private PlaceholderItem vi;
    private PlaceholderItem zh_rCN;
    private PlaceholderItem zh_rTW;
    private String link;
    /**
     * Both flags start as false until setShow or setShowAd is called.
     */
    private boolean isShow;
    private boolean isShowAd;

    // The locale setters leave their fields unchanged.
    public void setAr(PlaceholderItem ar) {
    }

    public void setDe(PlaceholderItem de) {
    }

    public void setDefault_us(PlaceholderItem default_us) {
    }

    public void setEs(PlaceholderItem es) {
    }

    public void setFr(PlaceholderItem fr) {
    }

    public void setHi(PlaceholderItem hi) {
    }

    public void setIn_rID(PlaceholderItem in_rID) {
    }

    public void setJa(PlaceholderItem ja) {
    }

    public void setKo(PlaceholderItem ko) {
    }

    public void setPl(PlaceholderItem pl) {
    }

    public void setPt(PlaceholderItem pt) {
    }

    public void setRu(PlaceholderItem ru) {
    }

    public void setTh(PlaceholderItem th) {
    }

    public void setTl_rPH(PlaceholderItem tl_rPH) {
    }

    public void setTr(PlaceholderItem tr) {
    }

    public void setVi(PlaceholderItem vi) {
    }

    public void setZh_rCN(PlaceholderItem zh_rCN) {
    }

    public void setZh_rTW(PlaceholderItem zh_rTW) {
    }

    /**
     * Each locale getter returns its field as stored, with no fallback to default_us when a locale
     * is absent.
     */
    public PlaceholderItem getAr() {
        return ar;
    }

    public PlaceholderItem getDe() {
        return de;
    }

    public PlaceholderItem getDefault_us() {
        return default_us;
    }

    public PlaceholderItem getEs() {
        return es;
    }

    public PlaceholderItem getFr() {
        return fr;
    }

    public PlaceholderItem getHi() {
        return hi;
    }

    public PlaceholderItem getIn_rID() {
        return in_rID;
    }

    public PlaceholderItem getJa() {
        return ja;
    }

    public PlaceholderItem getKo() {
        return ko;
    }

    public PlaceholderItem getPl() {
        return pl;
    }

    public PlaceholderItem getPt() {
        return pt;
    }

    public PlaceholderItem getRu() {
        return ru;
    }

    public PlaceholderItem getTh() {
        return th;
    }

    public PlaceholderItem getTl_rPH() {
        return tl_rPH;
    }

    public PlaceholderItem getTr() {
        return tr;
    }

    public PlaceholderItem getVi() {
        return vi;
    }

    public PlaceholderItem getZh_rCN() {
        return zh_rCN;
    }

    public PlaceholderItem getZh_rTW() {
        return zh_rTW;
    }

    public String getLink() {
        return link;
    }

    /**
     * Stored as given, with no validation, so a null or empty link is kept unchanged.
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Under JavaBeans naming, isShow and setShow form a boolean property called "show", and
     * isShowAd with setShowAd form "showAd", not "isShow" or "isShowAd".
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }
}
