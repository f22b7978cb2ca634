/*
 * Groups site entries under an index letter; equality and hashing use only the letter, so two
 * instances with different appInfos lists compare equal and hash alike.
 */
package com.dorrivel.yhwc.data.model;

import com.dorrivel.yhwc.data.model.response.system.SiteInfo;

import java.util.List;

public class LetterSite extends BaseModel {
    public String letter;
    public List<SiteInfo> appInfos;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LetterSite that = (LetterSite) o;

        // Null-safe check: two null letters count as equal.
        if (letter != null ? !letter.equals(that.letter) : that.letter != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return letter != null ? letter.hashCode() : 0;
    }
}
