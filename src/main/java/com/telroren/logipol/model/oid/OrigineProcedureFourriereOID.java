/*
 * Wraps the one string that identifies an origine procedure fourriere record, for code that
 * handles keys through the OID interface. The usual sequence is to construct it, call
 * setIdOrigineFourriere, then test isValid. getBeanId reports a fixed record-type name, and the
 * isNew flag is left for callers to set and read.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an origine procedure fourriere bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class OrigineProcedureFourriereOID implements OID {
    private String m_strIdOrigineFourriere;

    private boolean m_isNew = false;

    public OrigineProcedureFourriereOID() {
    }

    public void setIdOrigineFourriere(String id) {
        m_strIdOrigineFourriere = id;
    }

    public String getIdOrigineFourriere() {
        return m_strIdOrigineFourriere;
    }

    public String getBeanId() {
        return "ORIGINE_PROCEDURE_FOURRIERE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdOrigineFourriere);
    }

    /**
     * Validity depends only on the id having been set; its content is never checked.
     */
    public boolean isValid() {
        if (m_strIdOrigineFourriere == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OrigineProcedureFourriereOID) {
            OrigineProcedureFourriereOID oid = (OrigineProcedureFourriereOID) obj;
            if (m_strIdOrigineFourriere == null) {
                // The != operator compares references, but the only case that returns true here is
                // two null ids, which match.
                if (oid.getIdOrigineFourriere() != m_strIdOrigineFourriere)
                    return false;
            } else {
                // Both ids set means equals decides; a set id never equals a null one, because
                // String.equals returns false for null.
                if (!m_strIdOrigineFourriere.equals(oid.getIdOrigineFourriere()))
                    return false;
            }
            return true;
        } else {
            // Non-matching types, null included, always give false because Object.equals is
            // identity.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdOrigineFourriere");
        buf.append("=");
        // An unset id prints as null, for example {m_strIdOrigineFourriere=null}.
        buf.append(m_strIdOrigineFourriere);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        OrigineProcedureFourriereOID oid = new OrigineProcedureFourriereOID();
        oid.m_strIdOrigineFourriere = m_strIdOrigineFourriere;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
