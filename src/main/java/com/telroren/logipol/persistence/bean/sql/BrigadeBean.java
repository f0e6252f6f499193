/*
 * Holds one Brigade row: an identifier from a BrigadeOID when one is set, a poste reference, a
 * name, a chef-brigade reference and an active flag. Setters call setModified only when areEqual
 * sees a change, hashCode and equals cover the same five properties in the same order, and copy
 * returns a bean with no OID that keeps the identifier in a plain field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.util.HashToolkit;

/**
 * Bean relatif à l'entité Brigade.
 */
public class BrigadeBean extends AbstractBean implements IBrigadeBean
{

	private OID m_oid;

	/**
	 * Used by getIdBrigade only while m_oid is null; copy is the only writer.
	 */
	private String m_strIdBrigade;

	private String m_strIdPoste;
	private String m_strNom;
	private String m_strIdChefBrigade;
	private boolean m_bActif;


	// Constructeur
	BrigadeBean() {}

    public boolean hasOID() { return true; }

	/**
	 * {@inheritDoc}
	 */
	public OID getOID() {

		return m_oid;

	}

	/**
	 * {@inheritDoc}
	 */
	public void setOID(OID oid) {

		// Null fails instanceof as well, so it throws the same exception as an OID of the wrong
		// type.
		if (!(oid instanceof BrigadeOID))
			throw new InvalidOIDImplementationException("Error while setting OID Brigade, BrigadeOID implementation is expected");
			
		// setModified runs only when a stored OID is swapped for an unequal one, never on the
		// first assignment.
		if(m_oid!=null && !m_oid.equals(oid))	setModified();
		
		m_oid = oid;

	}

	public int hashCode()
	{
		// Seed 23, then each property folded in with HashToolkit.hash in the order equals checks
		// them; the identifier is read through the getter and so tracks the OID.
		int hashCode = HashToolkit.hash(23, getIdBrigade());
		hashCode = HashToolkit.hash(hashCode, getIdPoste());
		hashCode = HashToolkit.hash(hashCode, getNom());
		hashCode = HashToolkit.hash(hashCode, getIdChefBrigade());
		hashCode = HashToolkit.hash(hashCode, getActif());
		return hashCode;
	}

    // Propriétés

	public String getIdBrigade() {

		// The OID's identifier takes priority; the field is returned only when no OID has been
		// set.
		if (m_oid != null)
			return ((BrigadeOID)m_oid).getIdBrigade();
			
		return m_strIdBrigade;

	}

    public void setIdPoste(String idPoste)
    {
		if ( !areEqual(idPoste, m_strIdPoste) )
		{
			setModified();
			m_strIdPoste = idPoste;
		}
    }

	public String getIdPoste()
	{
		return m_strIdPoste;
	}

    public void setNom(String nom)
    {
		if ( !areEqual(nom, m_strNom) )
		{
			setModified();
			m_strNom = nom;
		}
    }

    public String getNom()
    {
		return m_strNom;
    }

    public void setIdChefBrigade(String idChefBrigade)
    {
		if ( !areEqual(idChefBrigade, m_strIdChefBrigade) )
		{
			setModified();
			m_strIdChefBrigade = idChefBrigade;
		}
    }

    public String getIdChefBrigade()
    {
		return m_strIdChefBrigade;
    }

    public void setActif(boolean actif)
    {
		if ( !areEqual(actif, m_bActif) )
		{
			setModified();
			m_bActif = actif;
		}
    }

    public boolean getActif()
    {
		return m_bActif;
    }

    public boolean equals(Object obj)
    {
		// Any IBrigadeBean implementation can match; its values are read through its getters.
		if (obj instanceof IBrigadeBean)
		{
			IBrigadeBean other = (IBrigadeBean) obj;


			if (getIdBrigade() != null)
			{
				if (!getIdBrigade().equals(other.getIdBrigade()))
					return false;
			}
			else if (other.getIdBrigade() != null)
				return false;

			if (getIdPoste() != null)
			{
				if (!getIdPoste().equals(other.getIdPoste()))
					return false;
			}
			else if (other.getIdPoste() != null)
				return false;

			if (getNom() != null)
			{
				if (!getNom().equals(other.getNom()))
					return false;
			}
			else if (other.getNom() != null)
				return false;

			if (getIdChefBrigade() != null)
			{
				if (!getIdChefBrigade().equals(other.getIdChefBrigade()))
					return false;
			}
			else if (other.getIdChefBrigade() != null)
				return false;

			// The flag is compared with != on this bean's field after all four string properties
			// have passed their null-aware checks.
			if ( m_bActif != other.getActif() )
				return false;

			return true;
		}
		// Non-IBrigadeBean arguments, null included, go to the superclass equals.
		return super.equals(obj);
	}

    public IBrigadeBean copy()
    {
		BrigadeBean newBean = new BrigadeBean();

		// Reads through getIdBrigade, so the copy keeps the identifier even though its OID stays
		// null.
		newBean.m_strIdBrigade = getIdBrigade();
		newBean.m_strIdPoste = m_strIdPoste;
		newBean.m_strNom = m_strNom;
		newBean.m_strIdChefBrigade = m_strIdChefBrigade;
		newBean.m_bActif = m_bActif;

		return newBean;
	}
}
