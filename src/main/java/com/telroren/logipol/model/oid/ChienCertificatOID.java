package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a chien certificat bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ChienCertificatOID implements OID {
    private String m_strIdDuCertificat;

    private boolean m_isNew = false;

    /**
     * The id starts null, so isValid stays false until setIdDuCertificat is called.
     */
    public ChienCertificatOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdDuCertificat(String id) {
        m_strIdDuCertificat = id;
    }

    public String getIdDuCertificat() {
        return m_strIdDuCertificat;
    }

    public String getBeanId() {
        return "CHIEN_CERTIFICAT";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdDuCertificat);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdDuCertificat == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ChienCertificatOID) {
            ChienCertificatOID oid = (ChienCertificatOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdDuCertificat == null) {
                if (oid.getIdDuCertificat() != m_strIdDuCertificat)
                    return false;
            } else {
                if (!m_strIdDuCertificat.equals(oid.getIdDuCertificat()))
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
        buf.append("m_strIdDuCertificat");
        buf.append("=");
        buf.append(m_strIdDuCertificat);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ChienCertificatOID oid = new ChienCertificatOID();
        oid.m_strIdDuCertificat = m_strIdDuCertificat;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
