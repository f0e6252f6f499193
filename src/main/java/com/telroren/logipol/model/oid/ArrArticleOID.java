package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr article bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrArticleOID implements OID {
    private String m_strIdArreteArticle;

    private boolean m_isNew = false;

    /**
     * The id starts null, so isValid stays false until setIdArreteArticle is called.
     */
    public ArrArticleOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdArreteArticle(String id) {
        m_strIdArreteArticle = id;
    }

    public String getIdArreteArticle() {
        return m_strIdArreteArticle;
    }

    public String getBeanId() {
        return "ARR_ARTICLE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdArreteArticle);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdArreteArticle == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrArticleOID) {
            ArrArticleOID oid = (ArrArticleOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdArreteArticle == null) {
                if (oid.getIdArreteArticle() != m_strIdArreteArticle)
                    return false;
            } else {
                if (!m_strIdArreteArticle.equals(oid.getIdArreteArticle()))
                    return false;
            }
            return true;
        } else {
            // Other types fall back to Object identity, so null or another key class never
            // compares equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdArreteArticle");
        buf.append("=");
        buf.append(m_strIdArreteArticle);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrArticleOID oid = new ArrArticleOID();
        oid.m_strIdArreteArticle = m_strIdArreteArticle;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
