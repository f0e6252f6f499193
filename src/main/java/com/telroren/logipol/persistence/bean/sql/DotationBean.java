package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDotationBean;
import com.telroren.logipol.model.oid.DotationOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * SQL persistence bean for a dotation. The IdMateriel identifier comes from the DotationOID when
 * one is set, and every other property is a plain field tracked through setModified.
 */
public class DotationBean extends AbstractBean implements IDotationBean
{
    private OID m_oid;
    private String m_strIdMateriel;
    private String m_strIdAgent;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strDesignation;
    private long m_lNombre;
    private Date m_dtDateDePerception;
    private Date m_dtDateDeReversement;
    private String m_strObservations;

    /**
     * Default contructor
     */
    DotationBean()
    {
        // Nothing to do
    }

    /**
     * This method tests if the bean has an OID
     *
     * @return true if the bean has an OID false otherwise
     */
    public boolean hasOID()
    {
        // Always true, even before setOID has been called and getOID still returns null.
        return true;
    }

    /**
     * This method retrieves the object OID
     *
     * @return the object OID
     */
    public OID getOID()
    {
        return m_oid;
    }

    /**
     * This method sets the object OID
     * For this bean class, the param (OID) has to correpond to a DotationOID
     *
     * @param p_Oid the OID to set
     */
    public void setOID(OID p_Oid)
    {
        // instanceof is also false for null, so a null OID is rejected here as well as any other
        // OID type.
        if (!(p_Oid instanceof DotationOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID Dotation, DotationOID implementation is expected");
        }

        // Only replacing an existing OID with a different one marks the bean modified; the first
        // assignment onto a null OID does not.
        if (m_oid != null && !m_oid.equals(p_Oid)) {
            setModified();
        }

        m_oid = p_Oid;
    }

    /**
     * Hashes the same eleven values that equals compares, through the getters, so the identifier
     * comes from the OID when one is set. Keeping both in step preserves the equals and hashCode
     * contract.
     */
    public int hashCode()
    {
        int result = 23;
        result = HashToolkit.hash(result, getIdMateriel());
        result = HashToolkit.hash(result, getIdAgent());
        result = HashToolkit.hash(result, getHoroAgentCreation());
        result = HashToolkit.hash(result, getHoroAgentModification());
        result = HashToolkit.hash(result, getHoroDateCreation());
        result = HashToolkit.hash(result, getHoroDateModification());
        result = HashToolkit.hash(result, getDesignation());
        result = HashToolkit.hash(result, getNombre());
        result = HashToolkit.hash(result, getDateDePerception());
        result = HashToolkit.hash(result, getDateDeReversement());
        result = HashToolkit.hash(result, getObservations());

        return result;
    }

    /**
     * This method retrieves the value of the IdMateriel property
     *
     * @return the IdMateriel property value
     */
    public String getIdMateriel()
    {
        // When an OID is set, the identifier is read from it and m_strIdMateriel is ignored, so
        // the two can differ without either being visible through this getter.
        if (m_oid != null) {
            return ((DotationOID) m_oid).getIdMateriel();
        }
        return m_strIdMateriel;
    }

    /**
     * This method sets the value of the IdAgent property
     *
     * @param p_strIdAgent the IdAgent property value to set
     */
    public void setIdAgent(String p_strIdAgent)
    {
        // The bean is marked modified only when the value actually changes, with null-aware
        // comparison; setting the same value again leaves the modified state alone. The other
        // setters follow the same rule.
        if (!areEqual(p_strIdAgent, m_strIdAgent)) {
            setModified();
            m_strIdAgent = p_strIdAgent;
        }
    }

    /**
     * This method retrieves the value of the IdAgent property
     *
     * @return the IdAgent property value
     */
    public String getIdAgent()
    {
        return m_strIdAgent;
    }

    /**
     * This method sets the value of the HoroAgentCreation property
     *
     * @param p_strHoroAgentCreation the HoroAgentCreation property value to set
     */
    public void setHoroAgentCreation(String p_strHoroAgentCreation)
    {
        if (!areEqual(p_strHoroAgentCreation, m_strHoroAgentCreation)) {
            setModified();
            m_strHoroAgentCreation = p_strHoroAgentCreation;
        }
    }

    /**
     * This method retrieves the value of the HoroAgentCreation property
     *
     * @return the HoroAgentCreation property value
     */
    public String getHoroAgentCreation()
    {
        return m_strHoroAgentCreation;
    }

    /**
     * This method sets the value of the HoroAgentModification property
     *
     * @param p_strHoroAgentModification the HoroAgentModification property value to set
     */
    public void setHoroAgentModification(String p_strHoroAgentModification)
    {
        if (!areEqual(p_strHoroAgentModification, m_strHoroAgentModification)) {
            setModified();
            m_strHoroAgentModification = p_strHoroAgentModification;
        }
    }

    /**
     * This method retrieves the value of the HoroAgentModification property
     *
     * @return the HoroAgentModification property value
     */
    public String getHoroAgentModification()
    {
        return m_strHoroAgentModification;
    }

    /**
     * This method sets the value of the HoroDateCreation property
     *
     * @param p_dtHoroDateCreation the HoroDateCreation property value to set
     */
    public void setHoroDateCreation(Date p_dtHoroDateCreation)
    {
        if (!areEqual(p_dtHoroDateCreation, m_dtHoroDateCreation)) {
            setModified();
            m_dtHoroDateCreation = p_dtHoroDateCreation;
        }
    }

    /**
     * This method retrieves the value of the HoroDateCreation property
     *
     * @return the HoroDateCreation property value
     */
    public Date getHoroDateCreation()
    {
        return m_dtHoroDateCreation;
    }

    /**
     * This method sets the value of the HoroDateModification property
     *
     * @param p_dtHoroDateModification the HoroDateModification property value to set
     */
    public void setHoroDateModification(Date p_dtHoroDateModification)
    {
        if (!areEqual(p_dtHoroDateModification, m_dtHoroDateModification)) {
            setModified();
            m_dtHoroDateModification = p_dtHoroDateModification;
        }
    }

    /**
     * This method retrieves the value of the HoroDateModification property
     *
     * @return the HoroDateModification property value
     */
    public Date getHoroDateModification()
    {
        return m_dtHoroDateModification;
    }

    /**
     * This method sets the value of the Designation property
     *
     * @param p_strDesignation the Designation property value to set
     */
    public void setDesignation(String p_strDesignation)
    {
        if (!areEqual(p_strDesignation, m_strDesignation)) {
            setModified();
            m_strDesignation = p_strDesignation;
        }
    }

    /**
     * This method retrieves the value of the Designation property
     *
     * @return the Designation property value
     */
    public String getDesignation()
    {
        return m_strDesignation;
    }

    /**
     * This method sets the value of the Nombre property
     *
     * @param p_lNombre the Nombre property value to set
     */
    public void setNombre(long p_lNombre)
    {
        // A primitive long goes through the same areEqual check as the object properties, so an
        // unchanged count does not mark the bean modified.
        if (!areEqual(p_lNombre, m_lNombre)) {
            setModified();
            m_lNombre = p_lNombre;
        }
    }

    /**
     * This method retrieves the value of the Nombre property
     *
     * @return the Nombre property value
     */
    public long getNombre()
    {
        return m_lNombre;
    }

    /**
     * This method sets the value of the DateDePerception property
     *
     * @param p_dtDateDePerception the DateDePerception property value to set
     */
    public void setDateDePerception(Date p_dtDateDePerception)
    {
        if (!areEqual(p_dtDateDePerception, m_dtDateDePerception)) {
            setModified();
            m_dtDateDePerception = p_dtDateDePerception;
        }
    }

    /**
     * This method retrieves the value of the DateDePerception property
     *
     * @return the DateDePerception property value
     */
    public Date getDateDePerception()
    {
        return m_dtDateDePerception;
    }

    /**
     * This method sets the value of the DateDeReversement property
     *
     * @param p_dtDateDeReversement the DateDeReversement property value to set
     */
    public void setDateDeReversement(Date p_dtDateDeReversement)
    {
        if (!areEqual(p_dtDateDeReversement, m_dtDateDeReversement)) {
            setModified();
            m_dtDateDeReversement = p_dtDateDeReversement;
        }
    }

    /**
     * This method retrieves the value of the DateDeReversement property
     *
     * @return the DateDeReversement property value
     */
    public Date getDateDeReversement()
    {
        return m_dtDateDeReversement;
    }

    /**
     * This method sets the value of the Observations property
     *
     * @param p_strObservations the Observations property value to set
     */
    public void setObservations(String p_strObservations)
    {
        if (!areEqual(p_strObservations, m_strObservations)) {
            setModified();
            m_strObservations = p_strObservations;
        }
    }

    /**
     * This method retrieves the value of the Observations property
     *
     * @return the Observations property value
     */
    public String getObservations()
    {
        return m_strObservations;
    }

    public boolean equals(Object o)
    {
        // Fields are compared through the interface getters, so a bean of another IDotationBean
        // implementation can be equal to this one. Each object field matches when both sides are
        // null or the values are equal.
        if (o instanceof IDotationBean) {
            IDotationBean bean = (IDotationBean) o;

            // idMateriel
            if (getIdMateriel() != null) {
                if (!getIdMateriel().equals(bean.getIdMateriel())) {
                    return false;
                }
            }
            else if (bean.getIdMateriel() != null) {
                return false;
            }

            // idAgent
            if (getIdAgent() != null) {
                if (!getIdAgent().equals(bean.getIdAgent())) {
                    return false;
                }
            }
            else if (bean.getIdAgent() != null) {
                return false;
            }

            // horoAgentCreation
            if (getHoroAgentCreation() != null) {
                if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation())) {
                    return false;
                }
            }
            else if (bean.getHoroAgentCreation() != null) {
                return false;
            }

            // horoAgentModification
            if (getHoroAgentModification() != null) {
                if (!getHoroAgentModification().equals(bean.getHoroAgentModification())) {
                    return false;
                }
            }
            else if (bean.getHoroAgentModification() != null) {
                return false;
            }

            // horoDateCreation
            if (getHoroDateCreation() != null) {
                if (!getHoroDateCreation().equals(bean.getHoroDateCreation())) {
                    return false;
                }
            }
            else if (bean.getHoroDateCreation() != null) {
                return false;
            }

            // horoDateModification
            if (getHoroDateModification() != null) {
                if (!getHoroDateModification().equals(bean.getHoroDateModification())) {
                    return false;
                }
            }
            else if (bean.getHoroDateModification() != null) {
                return false;
            }

            // designation
            if (getDesignation() != null) {
                if (!getDesignation().equals(bean.getDesignation())) {
                    return false;
                }
            }
            else if (bean.getDesignation() != null) {
                return false;
            }

            // nombre
            if (m_lNombre != bean.getNombre()) {
                return false;
            }

            // dateDePerception
            if (getDateDePerception() != null) {
                if (!getDateDePerception().equals(bean.getDateDePerception())) {
                    return false;
                }
            }
            else if (bean.getDateDePerception() != null) {
                return false;
            }

            // dateDeReversement
            if (getDateDeReversement() != null) {
                if (!getDateDeReversement().equals(bean.getDateDeReversement())) {
                    return false;
                }
            }
            else if (bean.getDateDeReversement() != null) {
                return false;
            }

            // observations
            if (getObservations() != null) {
                if (!getObservations().equals(bean.getObservations())) {
                    return false;
                }
            }
            else if (bean.getObservations() != null) {
                return false;
            }

            return true;
        }

        // Objects that are not IDotationBean fall back to the inherited comparison.
        return super.equals(o);
    }

    public IDotationBean copy()
    {
        DotationBean copy = new DotationBean();
        // The copy gets no OID, so the identifier is taken through getIdMateriel, which reads it
        // from this bean's OID when one is set.
        copy.m_strIdMateriel = getIdMateriel();
        copy.m_strIdAgent = m_strIdAgent;
        copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
        copy.m_strHoroAgentModification = m_strHoroAgentModification;
        // Date instances are shared by reference, so mutating one through either bean changes
        // both.
        copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
        copy.m_dtHoroDateModification = m_dtHoroDateModification;
        copy.m_strDesignation = m_strDesignation;
        // Only the property fields are carried over.
        copy.m_lNombre = m_lNombre;
        copy.m_dtDateDePerception = m_dtDateDePerception;
        copy.m_dtDateDeReversement = m_dtDateDeReversement;
        copy.m_strObservations = m_strObservations;

        return copy;
    }
}
