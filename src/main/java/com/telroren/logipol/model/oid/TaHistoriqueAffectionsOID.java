/*
 * Holds the one string that identifies a TA_HISTORIQUE_AFFECTIONS record, plus a separate
 * new-record flag. It gives the OID interface its bean name, validity check, equality, hash, text
 * form and copy. The constructor sets nothing, so a fresh key stays invalid until the id setter is
 * called.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta historique affections bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaHistoriqueAffectionsOID implements OID {
    private String m_strIdAffectationCarnet;

    private boolean m_isNew = false;

    public TaHistoriqueAffectionsOID() {
    }

    public void setIdAffectationCarnet(String id) {
        m_strIdAffectationCarnet = id;
    }

    public String getIdAffectationCarnet() {
        return m_strIdAffectationCarnet;
    }

    public String getBeanId() {
        return "TA_HISTORIQUE_AFFECTIONS";
    }

    public int hashCode() {
        // The hash is built from seed 23 and the id alone, which keeps it in step with equals.
        return HashToolkit.hash(23, m_strIdAffectationCarnet);
    }

    public boolean isValid() {
        // Only a null id fails, so an empty string still counts as valid.
        if (m_strIdAffectationCarnet == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaHistoriqueAffectionsOID) {
            TaHistoriqueAffectionsOID oid = (TaHistoriqueAffectionsOID) obj;
            // With a null id, the != test compares references, so this key matches only another
            // key whose id is also null.
            if (m_strIdAffectationCarnet == null) {
                if (oid.getIdAffectationCarnet() != m_strIdAffectationCarnet)
                    return false;
            } else {
                if (!m_strIdAffectationCarnet.equals(oid.getIdAffectationCarnet()))
                    return false;
            }
            return true;
        } else {
            // Reached for null or any other type; Object's equals compares references, and obj
            // cannot be this, so the result is false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdAffectationCarnet");
        buf.append("=");
        // A null id is appended as the text null, giving {m_strIdAffectationCarnet=null}, while id
        // "A7" gives {m_strIdAffectationCarnet=A7}.
        buf.append(m_strIdAffectationCarnet);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaHistoriqueAffectionsOID oid = new TaHistoriqueAffectionsOID();
        // The copy shares the same String instance, so it equals this key and gets the same hash.
        oid.m_strIdAffectationCarnet = m_strIdAffectationCarnet;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
