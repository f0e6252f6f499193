/*
 * Holds a GenreVehicule entry with a label and an active flag, keyed by getIdGenreVehicule. That
 * getter returns the id from an attached GenreVehiculeOID, otherwise from m_strIdGenreVehicule.
 * The label and flag setters call setModified only on a real change. equals and hashCode use the
 * key, label and flag, and copy builds a duplicate without an OID that carries the key in its
 * field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGenreVehiculeBean;
import com.telroren.logipol.model.oid.GenreVehiculeOID;
import com.telroren.util.HashToolkit;

public class GenreVehiculeBean extends AbstractBean implements IGenreVehiculeBean
{
	private OID m_oid;
	/**
	 * Written in this class only by copy; getIdGenreVehicule ignores it whenever an OID is set.
	 */
	private String m_strIdGenreVehicule;
	private String m_strLibelle;
	private boolean m_bActif;
	
	GenreVehiculeBean() 
	{
	}
	
	@Override public boolean hasOID()
	{
		return true;
	}
	
	@Override public OID getOID() 
	{
		return m_oid;
	}
	
	@Override public void setOID(OID oid) 
	{
		if (!(oid instanceof GenreVehiculeOID))
			throw new InvalidOIDImplementationException("Error while setting OID GenreVehicule, " +
					"GenreVehiculeOID implementation is expected");
			
		// Replacing an existing, different OID marks the bean modified and the first assignment
		// does not; anything other than a GenreVehiculeOID, null included, has already thrown
		// above.
		if (m_oid != null && !(m_oid.equals(oid)))
			setModified();
		
		m_oid = oid;
	}
	
	@Override public int hashCode()
	{
		// Seeds 23 and folds in the key, label and flag in that order, the same three values that
		// equals compares.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdGenreVehicule()), getLibelle()), getActif());
	}

	@Override public String getIdGenreVehicule()
	{
		// The cast relies on setOID having accepted only GenreVehiculeOID instances.
		if (m_oid != null)
			return ((GenreVehiculeOID) m_oid).getIdGenreVehicule();
		return m_strIdGenreVehicule;
	}

	@Override public void setLibelle(String libelle)
	{
		if (!(areEqual(libelle, m_strLibelle)))
		{
			setModified();
			m_strLibelle = libelle;
		}
	}
	
	@Override public String getLibelle()
	{
		return m_strLibelle;
	}

	@Override public void setActif(boolean actif)
	{
		if (!(areEqual(actif, m_bActif)))
		{
			setModified();
			m_bActif = actif;
		}
	}
	
	@Override public boolean getActif()
	{
		return m_bActif;
	}

	@Override public boolean equals(Object o)
	{		
		if(o instanceof IGenreVehiculeBean)
		{
			IGenreVehiculeBean b = (IGenreVehiculeBean) o;
			if (this.getIdGenreVehicule() != null)
			{
				if (!this.getIdGenreVehicule().equals(b.getIdGenreVehicule()))
					return false;
			}
			else if (b.getIdGenreVehicule() != null)
				return false;
			if (this.getLibelle() != null)
			{
				if (!this.getLibelle().equals(b.getLibelle()))
					return false;
			}
			else if (b.getLibelle() != null)
				return false;
			// The flag is compared as a primitive, while a null label above matches only another
			// null label.
			if (this.m_bActif != b.getActif())
				return false;
			return true;
		}
		return super.equals(o);
	}
	
	/**
	 * The copy has no OID, so getIdGenreVehicule on it returns m_strIdGenreVehicule, which takes
	 * this bean's getIdGenreVehicule(), even when that key came only from its OID.
	 */
	@Override public IGenreVehiculeBean copy()
	{
		GenreVehiculeBean bean = new GenreVehiculeBean();
		bean.m_strIdGenreVehicule = getIdGenreVehicule();
		bean.m_strLibelle = m_strLibelle;
		bean.m_bActif = m_bActif;
		return bean;
	}
}
