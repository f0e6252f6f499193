/*
 * Wraps a single establishment id string as a key whose bean type is reported by a fixed name.
 * setIdEtablissement fills it and isValid gates its use. equals, hashCode and copy all read only
 * that id, so a copy equals its source.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo etablissement bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoEtablissementOID implements OID {
    private String m_strIdEtablissement;

    private boolean m_isNew = false;

    public GeoEtablissementOID() {
    }

    public void setIdEtablissement(String id) {
        m_strIdEtablissement = id;
    }

    public String getIdEtablissement() {
        return m_strIdEtablissement;
    }

    public String getBeanId() {
        return "GEO_ETABLISSEMENT";
    }

    /**
     * The hash is seeded with 23 and fed only the id, so two keys that pass equals give the same
     * hash whatever their isNew values.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEtablissement);
    }

    public boolean isValid() {
        if (m_strIdEtablissement == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GeoEtablissementOID) {
            GeoEtablissementOID oid = (GeoEtablissementOID) obj;
            // When this id is null, the reference test makes the keys equal only if the other id
            // is also null, and it avoids calling a method on null.
            if (m_strIdEtablissement == null) {
                if (oid.getIdEtablissement() != m_strIdEtablissement)
                    return false;
            } else {
                if (!m_strIdEtablissement.equals(oid.getIdEtablissement()))
                    return false;
            }
            return true;
        } else {
            // Any other type, or a null argument, goes to Object.equals, which compares identity
            // and so returns false here.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdEtablissement");
        buf.append("=");
        buf.append(m_strIdEtablissement);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoEtablissementOID oid = new GeoEtablissementOID();
        oid.m_strIdEtablissement = m_strIdEtablissement;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
