/*
 * Holds one departement row as a mutable bean: a DepartementOID key once attached, plus a label, a
 * code and an active flag. Each value setter calls AbstractBean's setModified only when the value
 * really changes, so callers can tell whether the bean needs saving. equals and hashCode use the
 * same four getter values, reading the id from the OID when there is one. Beans therefore compare
 * by content, not by identity.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.oid.DepartementOID;
import com.telroren.util.HashToolkit;

public class DepartementBean extends AbstractBean implements IDepartementBean
{

    // Clé
    private com.telroren.logipol.model.OID m_oid;

    // Simples
    private String m_strIdDepartement;
    private String m_strLibelle;
    private boolean m_bActif;
    private String m_strCodeDepartement;

    /**
     * Package-private, so instances are built inside this package, for example by copy. They hold
     * no OID until setOID is called.
     */
    DepartementBean()
    {

    }

    /** {@inheritDoc} */
    public boolean hasOID()
    {
        return true;
    }

    /** {@inheritDoc} */
    public OID getOID()
    {
        return m_oid;
    }

    /** {@inheritDoc} */
    public void setOID(OID oid)
    {
        // Null is rejected here along with any other OID type, because instanceof is false for
        // null, and the exception comes before any state changes.
        if (!(oid instanceof DepartementOID))
        {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID Departement, DepartementOID implementation is expected");
        }
        // Only swapping one OID for a different one marks the bean modified. Example: null then A
        // leaves the state alone, A then A does too, and A then B calls setModified.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    /** {@inheritDoc} */
    public int hashCode()
    {
        int hashCode = 23;
        // The id is read through getIdDepartement, so an OID-keyed bean and a copy holding the
        // same id as a string hash alike, just as equals treats them. A field added to equals
        // belongs here too.
        hashCode = HashToolkit.hash(hashCode, getIdDepartement());
        hashCode = HashToolkit.hash(hashCode, getLibelle());
        hashCode = HashToolkit.hash(hashCode, getActif());
        hashCode = HashToolkit.hash(hashCode, getCodeDepartement());
        return hashCode;
    }

    /** {@inheritDoc} */
    public String getIdDepartement()
    {
        // An attached OID wins and m_strIdDepartement is ignored. Without an OID the stored string
        // is returned; in this class only copy writes it.
        if (m_oid != null)
        {
            return ((DepartementOID) m_oid).getIdDepartement();
        }
        else
            return m_strIdDepartement;
    }

    /** {@inheritDoc} */
    public void setLibelle(String strLibelle)
    {
        // The field is stored and the bean flagged only when areEqual finds a difference. Example:
        // with label "A", setLibelle("A") does nothing, while setLibelle("B") flags the bean and
        // stores "B".
        if (!areEqual(strLibelle, m_strLibelle))
        {
            setModified();
            m_strLibelle = strLibelle;
        }
    }

    /** {@inheritDoc} */
    public String getLibelle()
    {
        return m_strLibelle;
    }

    /** {@inheritDoc} */
    public void setActif(boolean bActif)
    {
        if (!areEqual(bActif, m_bActif))
        {
            setModified();
            m_bActif = bActif;
        }
    }

    /** {@inheritDoc} */
    public boolean getActif()
    {
        return m_bActif;
    }

    /** {@inheritDoc} */
    public void setCodeDepartement(String strCodeDepartement)
    {
        if (!areEqual(strCodeDepartement, m_strCodeDepartement))
        {
            setModified();
            m_strCodeDepartement = strCodeDepartement;
        }
    }

    /** {@inheritDoc} */
    public String getCodeDepartement()
    {
        return m_strCodeDepartement;
    }

    /** {@inheritDoc} */
    public boolean equals(Object o)
    {
        if (o instanceof IDepartementBean)
        {
            IDepartementBean aDepartementBean = (IDepartementBean) o;

            // Each value is checked null-safely: two nulls match, null against a value fails, and
            // otherwise String.equals decides. Example: a bean keyed by an OID with id "7" equals
            // its copy holding "7" without an OID.
            if (getIdDepartement() != null)
            {
                if (!getIdDepartement()
                                .equals(aDepartementBean.getIdDepartement()))
                {
                    return false;
                }
            }
            else
            {
                if (aDepartementBean.getIdDepartement() != null)
                {
                    return false;
                }
            }
            if (getLibelle() != null)
            {
                if (!getLibelle().equals(aDepartementBean.getLibelle()))
                {
                    return false;
                }
            }
            else
            {
                if (aDepartementBean.getLibelle() != null)
                {
                    return false;
                }
            }
            // The flag is read from this bean's field but from the other bean's getter, since o
            // may be any IDepartementBean implementation.
            if (m_bActif != aDepartementBean.getActif())
            {
                return false;
            }
            if (getCodeDepartement() != null)
            {
                if (!getCodeDepartement().equals(aDepartementBean
                                .getCodeDepartement()))
                {
                    return false;
                }
            }
            else
            {
                if (aDepartementBean.getCodeDepartement() != null)
                {
                    return false;
                }
            }

            return true;
        }

        // Anything that is not an IDepartementBean, null included, goes to AbstractBean's equals.
        return super.equals(o);
    }

    /** {@inheritDoc} */
    public IDepartementBean copy()
    {
        // The copy gets no OID, so its getIdDepartement returns the copied m_strIdDepartement,
        // which takes the source's getIdDepartement, and the copy starts out unlinked from any
        // stored row.
        DepartementBean result = new DepartementBean();

        result.m_strIdDepartement = getIdDepartement();
        result.m_strLibelle = m_strLibelle;
        result.m_bActif = m_bActif;
        result.m_strCodeDepartement = m_strCodeDepartement;

        return result;

    }
}
