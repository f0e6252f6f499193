/*
 * Holds one reference entry with an identifier, a label and an active flag. No setter exists for
 * the identifier: it comes from the OID attached by setOID(), or from the local field, which
 * copy() writes in this class. Label and flag setters mark the bean modified only when the value
 * changes. equals() and hashCode() use all three values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQualiteAnimauxBean;
import com.telroren.logipol.model.oid.QualiteAnimauxOID;
import com.telroren.util.HashToolkit;

public class QualiteAnimauxBean extends AbstractBean implements IQualiteAnimauxBean {

    /**
     * Source of getIdQualiteAnimaux() once attached; the cast in that getter depends on setOID()
     * accepting only QualiteAnimauxOID.
     */
    private OID     m_oid;
    /**
     * Besides its default null, this class assigns it only in copy().
     */
    private String  m_strIdQualiteAnimaux;
    private String  m_strLibelle;
    private boolean m_bActif;

    /**
     * Création des beans via la persistency uniquement
     */
    QualiteAnimauxBean() {
        super();
    }

    public boolean hasOID() {
        return true;
    }

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // null fails this test, so setOID(null) throws.
        if (!(oid instanceof QualiteAnimauxOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID QualiteAnimaux, QualiteAnimauxOID implementation is expected");
        }
        // Replacing an existing OID with an unequal one marks the bean modified; the first
        // assignment does not.
        if (m_oid != null && !m_oid.equals(oid)) {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        int nHash = 23;
        // Same three values as equals(), so beans that compare equal feed identical inputs to
        // HashToolkit.hash.
        nHash = HashToolkit.hash(nHash, getIdQualiteAnimaux());
        nHash = HashToolkit.hash(nHash, getLibelle());
        nHash = HashToolkit.hash(nHash, getActif());
        return nHash;
    }

    public String getIdQualiteAnimaux() {
        return m_oid != null ? ((QualiteAnimauxOID)m_oid).getIdQualiteAnimaux() : m_strIdQualiteAnimaux;
    }

    public void setLibelle(String strValue) {
        if (!areEqual(strValue, m_strLibelle)) {
            setModified();
            m_strLibelle = strValue;
        }
    }

    public String getLibelle() {
        return m_strLibelle;
    }

    public void setActif(boolean bValue) {
        // Assigns and marks modified only when areEqual reports a difference, so setActif(false)
        // on a new bean changes nothing.
        if (!areEqual(bValue, m_bActif)) {
            setModified();
            m_bActif = bValue;
        }
    }

    public boolean getActif() {
        return m_bActif;
    }

    public boolean equals(Object obj) {
        if (obj instanceof IQualiteAnimauxBean) {
            IQualiteAnimauxBean bean = (IQualiteAnimauxBean)obj;
            if (getIdQualiteAnimaux() != null) {
                if (!getIdQualiteAnimaux().equals(bean.getIdQualiteAnimaux())) {
                    return false;
                }
            } else if (bean.getIdQualiteAnimaux() != null) {
                return false;
            }
            if (getLibelle() != null) {
                if (!getLibelle().equals(bean.getLibelle())) {
                    return false;
                }
            } else if (bean.getLibelle() != null) {
                return false;
            }
            // A primitive flag, so it is compared directly without a null case.
            if (m_bActif != bean.getActif()) {
                return false;
            }
            return true;
        }
        // Anything that is not an IQualiteAnimauxBean, null included, goes to the base class's
        // equals.
        return super.equals(obj);
    }

    /**
     * Copies the identifier read through getIdQualiteAnimaux(), so the copy of a bean loaded
     * through its OID reports the same identifier.
     */
    public IQualiteAnimauxBean copy() {
        QualiteAnimauxBean itemCloned = new QualiteAnimauxBean();
        itemCloned.m_strIdQualiteAnimaux = getIdQualiteAnimaux();
        itemCloned.m_strLibelle = m_strLibelle;
        itemCloned.m_bActif = m_bActif;
        return itemCloned;
    }

}
