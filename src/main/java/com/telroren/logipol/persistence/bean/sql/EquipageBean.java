package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IEquipageBean;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.util.HashToolkit;

public class EquipageBean extends AbstractBean implements IEquipageBean
{
    private OID m_oid;
    private String m_strIdEquipage;
    private String m_strIdBrigade;
    private String m_strNom;
    private String m_strIdChefEquipage;
    private boolean m_bActif;

    /**
     * Default contructor
     */
    EquipageBean()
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
        // Returns true even while no OID has been assigned.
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
     * For this bean class, the param (OID) has to correpond to a EquipageOID
     *
     * @param p_Oid the OID to set
     */
    public void setOID(OID p_Oid)
    {
        // instanceof is also false for null, so null is rejected along with any non-EquipageOID
        // value.
        if (!(p_Oid instanceof EquipageOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID Equipage, EquipageOID implementation is expected");
        }

        // The bean is marked modified only when an existing OID is replaced by a different one.
        if (m_oid != null && !m_oid.equals(p_Oid)) {
            setModified();
        }

        m_oid = p_Oid;
    }

    /**
     * Hashes the same five values that equals compares, with IdEquipage taken from the OID when
     * one is set.
     */
    public int hashCode()
    {
        int result = 23;
        result = HashToolkit.hash(result, getIdEquipage());
        result = HashToolkit.hash(result, getIdBrigade());
        result = HashToolkit.hash(result, getNom());
        result = HashToolkit.hash(result, getIdChefEquipage());
        result = HashToolkit.hash(result, getActif());

        return result;
    }

    /**
     * This method retrieves the value of the IdEquipage property
     *
     * @return the IdEquipage property value
     */
    public String getIdEquipage()
    {
        // A set OID takes precedence over m_strIdEquipage.
        if (m_oid != null) {
            return ((EquipageOID) m_oid).getIdEquipage();
        }
        return m_strIdEquipage;
    }

    /**
     * This method sets the value of the IdBrigade property
     *
     * @param p_strIdBrigade the IdBrigade property value to set
     */
    public void setIdBrigade(String p_strIdBrigade)
    {
        if (!areEqual(p_strIdBrigade, m_strIdBrigade)) {
            setModified();
            m_strIdBrigade = p_strIdBrigade;
        }
    }

    /**
     * This method retrieves the value of the IdBrigade property
     *
     * @return the IdBrigade property value
     */
    public String getIdBrigade()
    {
        return m_strIdBrigade;
    }

    /**
     * This method sets the value of the Nom property
     *
     * @param p_strNom the Nom property value to set
     */
    public void setNom(String p_strNom)
    {
        if (!areEqual(p_strNom, m_strNom)) {
            setModified();
            m_strNom = p_strNom;
        }
    }

    /**
     * This method retrieves the value of the Nom property
     *
     * @return the Nom property value
     */
    public String getNom()
    {
        return m_strNom;
    }

    /**
     * This method sets the value of the IdChefEquipage property
     *
     * @param p_strIdChefEquipage the IdChefEquipage property value to set
     */
    public void setIdChefEquipage(String p_strIdChefEquipage)
    {
        if (!areEqual(p_strIdChefEquipage, m_strIdChefEquipage)) {
            setModified();
            m_strIdChefEquipage = p_strIdChefEquipage;
        }
    }

    /**
     * This method retrieves the value of the IdChefEquipage property
     *
     * @return the IdChefEquipage property value
     */
    public String getIdChefEquipage()
    {
        return m_strIdChefEquipage;
    }

    /**
     * This method sets the value of the Actif property
     *
     * @param p_bActif the Actif property value to set
     */
    public void setActif(boolean p_bActif)
    {
        // A repeated identical value does not mark the bean modified.
        if (!areEqual(p_bActif, m_bActif)) {
            setModified();
            m_bActif = p_bActif;
        }
    }

    /**
     * This method retrieves the value of the Actif property
     *
     * @return the Actif property value
     */
    public boolean getActif()
    {
        return m_bActif;
    }

    public boolean equals(Object o)
    {
        // Works across any IEquipageBean implementation through its getters. Null object fields
        // match only other nulls.
        if (o instanceof IEquipageBean) {
            IEquipageBean bean = (IEquipageBean) o;

            // idEquipage
            if (getIdEquipage() != null) {
                if (!getIdEquipage().equals(bean.getIdEquipage())) {
                    return false;
                }
            }
            else if (bean.getIdEquipage() != null) {
                return false;
            }

            // idBrigade
            if (getIdBrigade() != null) {
                if (!getIdBrigade().equals(bean.getIdBrigade())) {
                    return false;
                }
            }
            else if (bean.getIdBrigade() != null) {
                return false;
            }

            // nom
            if (getNom() != null) {
                if (!getNom().equals(bean.getNom())) {
                    return false;
                }
            }
            else if (bean.getNom() != null) {
                return false;
            }

            // idChefEquipage
            if (getIdChefEquipage() != null) {
                if (!getIdChefEquipage().equals(bean.getIdChefEquipage())) {
                    return false;
                }
            }
            else if (bean.getIdChefEquipage() != null) {
                return false;
            }

            // actif
            if (m_bActif != bean.getActif()) {
                return false;
            }

            return true;
        }

        // Objects that are not IEquipageBean use the inherited comparison.
        return super.equals(o);
    }

    public IEquipageBean copy()
    {
        EquipageBean copy = new EquipageBean();
        // The copy has no OID, so this field holds the IdEquipage, taken from this bean's OID
        // when one is set.
        copy.m_strIdEquipage = getIdEquipage();
        copy.m_strIdBrigade = m_strIdBrigade;
        copy.m_strNom = m_strNom;
        copy.m_strIdChefEquipage = m_strIdChefEquipage;
        copy.m_bActif = m_bActif;

        return copy;
    }
}
