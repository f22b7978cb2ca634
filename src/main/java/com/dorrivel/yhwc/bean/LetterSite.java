/*
 * Groups site entries under one index letter. Equality and hashing use only the letter, so two
 * groups with the same letter are equal whatever their site lists hold, and a HashSet keeps one
 * group per letter.
 */
package com.dorrivel.yhwc.bean;

import java.util.List;

/**
 * site 省会地址表
 */
 @SuppressWarnings("ALL")
public class LetterSite extends BaseModel {

    /**
     * 字母索引
     */

    private String letter;
    /**
     * 省份集合
     */
    private List<Site.AppBean> sites;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<Site.AppBean> getSites() {
        return sites;
    }

    public void setSites(List<Site.AppBean> sites) {
        this.sites = sites;
    }

    /**
     * A null letter equals only another null letter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LetterSite that = (LetterSite) o;

        return letter != null ? letter.equals(that.letter) : that.letter == null;

    }

    @Override
    public int hashCode() {
        return letter != null ? letter.hashCode() : 0;
    }
}
