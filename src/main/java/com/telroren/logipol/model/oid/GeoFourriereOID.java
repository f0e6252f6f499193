/*
 * Holds one registre fourriere id as a key tagged with a fixed bean name. The id should be set
 * before use: until then isValid reports false, and equals matches only other keys whose id is
 * also null. Hashing and equality both read just that id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo fourriere bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoFourriereOID implements OID {
    private String m_strIdRegistreFourriere;

    private boolean m_isNew = false;

    public GeoFourriereOID() {
    }

    public void setIdRegistreFourriere(String id) {
        m_strIdRegistreFourriere = id;
    }

    public String getIdRegistreFourriere() {
        return m_strIdRegistreFourriere;
    }

    public String getBeanId() {
        return "GEO_FOURRIERE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdRegistreFourriere);
    }

    /**
     * Only null fails, so any non-null string counts as valid whatever its content.
     */
    public boolean isValid() {
        if (m_strIdRegistreFourriere == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GeoFourriereOID) {
            GeoFourriereOID oid = (GeoFourriereOID) obj;
            if (m_strIdRegistreFourriere == null) {
                if (oid.getIdRegistreFourriere() != m_strIdRegistreFourriere)
                    return false;
            } else {
                if (!m_strIdRegistreFourriere.equals(oid.getIdRegistreFourriere()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    /**
     * For id "42" the result is "{m_strIdRegistreFourriere=42}". A null id prints as
     * "{m_strIdRegistreFourriere=null}" because StringBuffer appends null as that text.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdRegistreFourriere");
        buf.append("=");
        buf.append(m_strIdRegistreFourriere);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoFourriereOID oid = new GeoFourriereOID();
        // The id string is shared rather than duplicated, which is harmless because Java strings
        // are immutable. The copy equals the source and hashes the same.
        oid.m_strIdRegistreFourriere = m_strIdRegistreFourriere;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
