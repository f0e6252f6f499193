/*
 * Identifies one ARR_CATALOGUE_ARTICLE bean by a single string id and carries an isNew flag that
 * callers set separately. A key is made with the empty constructor and then filled by
 * setIdCatalogueArticle. Until that call, isValid returns false and the key equals only other keys
 * whose id is also null.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr catalogue article bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrCatalogueArticleOID implements OID {
    private String m_strIdCatalogueArticle;

    private boolean m_isNew = false;

    public ArrCatalogueArticleOID() {
    }

    public void setIdCatalogueArticle(String id) {
        m_strIdCatalogueArticle = id;
    }

    public String getIdCatalogueArticle() {
        return m_strIdCatalogueArticle;
    }

    public String getBeanId() {
        return "ARR_CATALOGUE_ARTICLE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCatalogueArticle);
    }

    public boolean isValid() {
        // Only null counts as missing; an empty string passes.
        if (m_strIdCatalogueArticle == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrCatalogueArticleOID) {
            ArrCatalogueArticleOID oid = (ArrCatalogueArticleOID) obj;
            // With this id null, the reference test holds only when the other key's id is null as
            // well.
            if (m_strIdCatalogueArticle == null) {
                if (oid.getIdCatalogueArticle() != m_strIdCatalogueArticle)
                    return false;
            } else {
                if (!m_strIdCatalogueArticle.equals(oid.getIdCatalogueArticle()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdCatalogueArticle");
        buf.append("=");
        buf.append(m_strIdCatalogueArticle);
        buf.append("}");
        // For id "X7" this yields {m_strIdCatalogueArticle=X7}, and a null id prints as null.
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrCatalogueArticleOID oid = new ArrCatalogueArticleOID();
        // Strings are immutable, so sharing the reference is enough: a later setter call on either
        // key leaves the other untouched.
        oid.m_strIdCatalogueArticle = m_strIdCatalogueArticle;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
