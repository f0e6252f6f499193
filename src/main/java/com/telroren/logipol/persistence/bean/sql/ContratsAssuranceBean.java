/*
 * Holds one ContratsAssurance record and tracks changes to it. Each of the ten setters compares
 * the incoming value with the stored one and calls the inherited setModified only when areEqual
 * reports a difference. The IdContratAssurance key has no setter: it is read from the
 * ContratsAssuranceOID once one is set, and from a field otherwise. equals and hashCode go through
 * the getters, so both use the key taken from the OID, and copy yields a bean without an OID that
 * carries that key in its own field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.oid.ContratsAssuranceOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ContratsAssuranceBean extends AbstractBean implements IContratsAssuranceBean {

	private OID		m_oid;						// la clé

	private String 	m_strIdContratAssurance;	// <IdContratAssurance>
	private String 	m_strIdCompagnieAssurance;	// <IdCompagnieAssurance>
	private String 	m_strHoroAgentCreation;		// <Horo Agent création>
	private String 	m_strHoroAgentModification;	// <Horo Agent modification>
	private Date	m_dtHoroDateCreation;		// <Horo Date création>
	private Date	m_dtHoroDateModification;	// <Horo Date modification>
	private String 	m_strNumeroPolice;			// <Numéro police>
	private Date	m_dtValiditeDebut;			// <Validité début>
	private Date	m_dtValiditeFin;			// <Validité fin>
	private String 	m_strNom;					// <Nom>
	private String 	m_strPrenom;				// <Prenom>

	/**
	 * Package-private, so instances come from this package, as copy shows. A new bean has no OID
	 * and every field null.
	 */
	ContratsAssuranceBean() { }

	public boolean hasOID() { return true; }

	public OID	getOID() { return m_oid; }

	/**
	 * Null throws as well, because null is never an instance of ContratsAssuranceOID. A first OID
	 * leaves the bean unmodified; replacing it with an OID that is not equal calls setModified.
	 */
	public void setOID( OID	oid) {
		if (!(oid instanceof ContratsAssuranceOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID ContratsAssurance, ContratsAssuranceOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(oid)) setModified();
		m_oid = oid;
	}

	@Override
	public int hashCode() {
		// Uses the seed 23 and folds in all eleven properties one after another through nested
		// HashToolkit.hash calls, in the order that equals checks them. The key is read through
		// getIdContratAssurance, so the OID's id counts when present.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdContratAssurance()), getIdCompagnieAssurance()), getHoroAgentCreation()), getHoroAgentModification()), getHoroDateCreation()), getHoroDateModification()), getNumeroPolice()), getValiditeDebut()), getValiditeFin()), getNom()), getPrenom());
	}

	public String getIdContratAssurance()
	{
		// With an OID set, m_strIdContratAssurance is ignored. Only copy writes that field.
		if (m_oid != null) return ((ContratsAssuranceOID) m_oid).getIdContratAssurance();

		return m_strIdContratAssurance;
	}		

	public void setIdCompagnieAssurance (String idCompagnieAssurance)
	{
		// The assignment sits inside the branch, so setting the current value again leaves the
		// bean unmodified. Every setter below follows this compare, mark and assign pattern, for
		// strings and dates alike.
		if (!(areEqual(idCompagnieAssurance, m_strIdCompagnieAssurance)))
		{
			setModified();
			m_strIdCompagnieAssurance = idCompagnieAssurance;
		}
	}

	public String getIdCompagnieAssurance()
	{
		return m_strIdCompagnieAssurance;
	}		

	public void setHoroAgentCreation (String horoAgentCreation)
	{
		if (!(areEqual(horoAgentCreation, m_strHoroAgentCreation)))
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}

	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}		

	public void setHoroAgentModification (String horoAgentModification)
	{
		if (!(areEqual(horoAgentModification, m_strHoroAgentModification)))
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}

	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}		

	public void setHoroDateCreation (Date horoDateCreation)
	{
		if (!(areEqual(horoDateCreation, m_dtHoroDateCreation)))
		{
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}		

	public void setHoroDateModification (Date horoDateModification)
	{
		if (!(areEqual(horoDateModification, m_dtHoroDateModification)))
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}		

	public void setNumeroPolice (String numeroPolice)
	{
		if (!(areEqual(numeroPolice, m_strNumeroPolice)))
		{
			setModified();
			m_strNumeroPolice = numeroPolice;
		}
	}

	public String getNumeroPolice()
	{
		return m_strNumeroPolice;
	}		

	public void setValiditeDebut (Date validiteDebut)
	{
		if (!(areEqual(validiteDebut, m_dtValiditeDebut)))
		{
			setModified();
			m_dtValiditeDebut = validiteDebut;
		}
	}
	public Date getValiditeDebut()
	{
		return m_dtValiditeDebut;
	}		

	public void setValiditeFin (Date validiteFin)
	{
		if (!(areEqual(validiteFin, m_dtValiditeFin)))
		{
			setModified();
			m_dtValiditeFin = validiteFin;
		}
	}
	public Date getValiditeFin()
	{
		return m_dtValiditeFin;
	}		

	public void setNom (String nom)
	{
		if (!(areEqual(nom, m_strNom)))
		{
			setModified();
			m_strNom = nom;
		}
	}

	public String getNom()
	{
		return m_strNom;
	}		

	public void setPrenom (String prenom)
	{
		if (!(areEqual(prenom, m_strPrenom)))
		{
			setModified();
			m_strPrenom = prenom;
		}
	}

	public String getPrenom()
	{
		return m_strPrenom;
	}		

    @Override
    public boolean equals(Object obj)
    {
        // Any IContratsAssuranceBean implementation can match. Every property is checked
        // null-safe: two nulls match, a null against a value fails, and otherwise equals decides.
        // Dates therefore match only when Date.equals finds the same millisecond. For example,
        // ValiditeFin null here and set on the other bean returns false. The OID object itself is
        // not compared, only the id read from it.
        if (obj instanceof IContratsAssuranceBean)
        {
        	IContratsAssuranceBean bean = (IContratsAssuranceBean) obj;
			if (getIdContratAssurance() != null) { if (!getIdContratAssurance().equals(bean.getIdContratAssurance())) return false; }
			else if (bean.getIdContratAssurance() != null) return false;
			if (getIdCompagnieAssurance() != null) { if (!getIdCompagnieAssurance().equals(bean.getIdCompagnieAssurance())) return false; }
			else if (bean.getIdCompagnieAssurance() != null) return false;
			if (getHoroAgentCreation() != null) { if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation())) return false; }
			else if (bean.getHoroAgentCreation() != null) return false;
			if (getHoroAgentModification() != null) { if (!getHoroAgentModification().equals(bean.getHoroAgentModification())) return false; }
			else if (bean.getHoroAgentModification() != null) return false;
			if (getHoroDateCreation() != null) { if (!getHoroDateCreation().equals(bean.getHoroDateCreation())) return false; }
			else if (bean.getHoroDateCreation() != null) return false;
			if (getHoroDateModification() != null) { if (!getHoroDateModification().equals(bean.getHoroDateModification())) return false; }
			else if (bean.getHoroDateModification() != null) return false;
			if (getNumeroPolice() != null) { if (!getNumeroPolice().equals(bean.getNumeroPolice())) return false; }
			else if (bean.getNumeroPolice() != null) return false;
			if (getValiditeDebut() != null) { if (!getValiditeDebut().equals(bean.getValiditeDebut())) return false; }
			else if (bean.getValiditeDebut() != null) return false;
			if (getValiditeFin() != null) { if (!getValiditeFin().equals(bean.getValiditeFin())) return false; }
			else if (bean.getValiditeFin() != null) return false;
			if (getNom() != null) { if (!getNom().equals(bean.getNom())) return false; }
			else if (bean.getNom() != null) return false;
			if (getPrenom() != null) { if (!getPrenom().equals(bean.getPrenom())) return false; }
			else if (bean.getPrenom() != null) return false;
            return true;
        }
        // Objects that are not IContratsAssuranceBean get the inherited equality.
        return super.equals(obj);
    }

	/**
	 * The copy receives no OID, so its key is stored from getIdContratAssurance. Fields are
	 * assigned without setters, so the copy is not marked modified. The Date fields are the same
	 * objects as the original's, so changing one in place through a getter shows in both beans.
	 */
	public IContratsAssuranceBean copy() {
		ContratsAssuranceBean copy = new ContratsAssuranceBean();

		copy.m_strIdContratAssurance = getIdContratAssurance();
		copy.m_strIdCompagnieAssurance = m_strIdCompagnieAssurance;
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strNumeroPolice = m_strNumeroPolice;
		copy.m_dtValiditeDebut = m_dtValiditeDebut;
		copy.m_dtValiditeFin = m_dtValiditeFin;
		copy.m_strNom = m_strNom;
		copy.m_strPrenom = m_strPrenom;

		return copy;
	}
}
