/*
 * Holds a pair of ids, a courrier id and an identite id, as a bean whose key lives in plain fields
 * until a DestinataireDuCourrierOID is attached. Before that the key setters store values and flag
 * changes through setModified; afterwards they throw, and the getters read from the OID. equals
 * and hashCode use the two getter values, so an attached bean and a detached copy with the same
 * ids match.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.oid.DestinataireDuCourrierOID;
import com.telroren.util.HashToolkit;

public class DestinataireDuCourrierBean extends AbstractBean
                implements IDestinataireDuCourrierBean
{

    // Clé
    private com.telroren.logipol.model.OID m_oid;

    // Simples
    private String m_strIdCourrier;
    private String m_strIdIdentite;

    DestinataireDuCourrierBean()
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
        if (!(oid instanceof DestinataireDuCourrierOID))
        {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID DestinataireDuCourrier, DestinataireDuCourrierOID implementation is expected");
        }
        // Null and other OID types were rejected above. Here only replacing an existing OID with a
        // different one marks the bean modified.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    /** {@inheritDoc} */
    public int hashCode()
    {
        // Both ids come from the getters, in the order equals checks them, so an OID-keyed bean
        // and its copy hash alike.
        int hashCode = 23;
        hashCode = HashToolkit.hash(hashCode, getIdCourrier());
        hashCode = HashToolkit.hash(hashCode, getIdIdentite());
        return hashCode;
    }

    /** {@inheritDoc} */
    public void setIdCourrier(String strIdCourrier)
    {
        // Once an OID is attached, any call throws, even one repeating the current value. From
        // then on the key changes only through setOID.
        if (m_oid != null)
        {
            throw new IllegalStateException(
                    "Can't do a set on a pk field when object already exist");
        }
        if (!areEqual(strIdCourrier, m_strIdCourrier))
        {
            setModified();
            m_strIdCourrier = strIdCourrier;
        }
    }

    /** {@inheritDoc} */
    public String getIdCourrier()
    {
        // An attached OID wins. Example: after setIdCourrier("1") and then setOID with an OID
        // whose courrier id is "2", this returns "2" and the stored "1" is ignored.
        if (m_oid != null)
        {
            return ((DestinataireDuCourrierOID) m_oid).getIdCourrier();
        }
        else
            return m_strIdCourrier;
    }

    /** {@inheritDoc} */
    public void setIdIdentite(String strIdIdentite)
    {
        if (m_oid != null)
        {
            throw new IllegalStateException(
                    "Can't do a set on a pk field when object already exist");
        }
        if (!areEqual(strIdIdentite, m_strIdIdentite))
        {
            setModified();
            m_strIdIdentite = strIdIdentite;
        }
    }

    /** {@inheritDoc} */
    public String getIdIdentite()
    {
        if (m_oid != null)
        {
            return ((DestinataireDuCourrierOID) m_oid).getIdIdentite();
        }
        else
            return m_strIdIdentite;
    }

    /** {@inheritDoc} */
    public boolean equals(Object o)
    {
        if (o instanceof IDestinataireDuCourrierBean)
        {
            IDestinataireDuCourrierBean aDestinataireDuCourrierBean = (IDestinataireDuCourrierBean) o;

            // Both ids are compared null-safely through the getters on either side, so any
            // IDestinataireDuCourrierBean implementation with the same ids matches, with or
            // without an OID.
            if (getIdCourrier() != null)
            {
                if (!getIdCourrier()
                                .equals(aDestinataireDuCourrierBean.getIdCourrier()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireDuCourrierBean.getIdCourrier() != null)
                {
                    return false;
                }
            }
            if (getIdIdentite() != null)
            {
                if (!getIdIdentite()
                                .equals(aDestinataireDuCourrierBean.getIdIdentite()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireDuCourrierBean.getIdIdentite() != null)
                {
                    return false;
                }
            }

            return true;
        }

        // Other types, null included, go to AbstractBean's equals.
        return super.equals(o);
    }

    /** {@inheritDoc} */
    public IDestinataireDuCourrierBean copy()
    {
        // The copy takes the key values from the key getters but no OID. A bean whose keys only
        // ever came from its OID therefore copies them, and the copy still accepts key setters.
        DestinataireDuCourrierBean result = new DestinataireDuCourrierBean();

        result.m_strIdCourrier = getIdCourrier();
        result.m_strIdIdentite = getIdIdentite();

        return result;

    }
}
