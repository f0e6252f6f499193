/*
 * Keeps the values of one ChienPermis record in memory and tracks changes: each setter calls the
 * inherited setModified only when areEqual reports a new value. Once a ChienPermisOID is set, the
 * IdPermis key is read from it; otherwise it comes from a plain field. equals and hashCode both go
 * through the getters, so they see the key from the OID, and copy moves that key into the field of
 * a bean with no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.oid.ChienPermisOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ChienPermisBean extends AbstractBean implements IChienPermisBean {

	private OID		m_oid;						// la clé

	private String 	m_strIdPermis;				// <IdPermis>
	private String 	m_strIdChien;				// <IdChien>
	private Date	m_dtDateDebutProvisoire;	// <Date début provisoire>
	private Date	m_dtDateFinProvisoire;		// <Date fin provisoire>
	private Date	m_dtDatePermis;				// <Date permis>
	private boolean	m_bAccord;					// <Accord>
	private long	m_lMotifRefus;				// <Motif refus>
	private Date	m_dtDateSuspension;			// <Date suspension>
	private long	m_lMotifSuspension;			// <Motif suspension>

	/**
	 * Package-private, so beans are built inside this package, as copy does. A new bean has no
	 * OID, null references, m_bAccord false and both motif codes 0.
	 */
	ChienPermisBean() { }

	public boolean hasOID() { return true; }

	public OID	getOID() { return m_oid; }

	/**
	 * A null argument also throws, because null is never an instance of ChienPermisOID. Setting
	 * the first OID leaves the bean unmodified, while replacing it with an unequal one calls
	 * setModified.
	 */
	public void setOID( OID	oid) {
		if (!(oid instanceof ChienPermisOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID ChienPermis, ChienPermisOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(oid)) setModified();
		m_oid = oid;
	}

	@Override
	public int hashCode() {
		// Starts from the seed 23 and folds in the nine properties one after another through
		// nested HashToolkit.hash calls, in the same order that equals checks them. The key is
		// read through getIdPermis, so a bean with an OID hashes on the OID's id.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdPermis()), getIdChien()), getDateDebutProvisoire()), getDateFinProvisoire()), getDatePermis()), getAccord()), getMotifRefus()), getDateSuspension()), getMotifSuspension());
	}

	public String getIdPermis()
	{
		// With an OID present the field is ignored. No setter writes m_strIdPermis; only copy
		// does.
		if (m_oid != null) return ((ChienPermisOID) m_oid).getIdPermis();

		return m_strIdPermis;
	}		

	public void setIdChien (String idChien)
	{
		// The field is written only inside the branch, so calling the setter again with the
		// current value leaves the bean unmodified. Every setter below follows the same compare,
		// mark and assign pattern.
		if (!(areEqual(idChien, m_strIdChien)))
		{
			setModified();
			m_strIdChien = idChien;
		}
	}

	public String getIdChien()
	{
		return m_strIdChien;
	}		


	public void setDateDebutProvisoire (Date dateDebutProvisoire)
	{
		if (!(areEqual(dateDebutProvisoire, m_dtDateDebutProvisoire)))
		{
			setModified();
			m_dtDateDebutProvisoire = dateDebutProvisoire;
		}
	}
	public Date getDateDebutProvisoire()
	{
		return m_dtDateDebutProvisoire;
	}		

	public void setDateFinProvisoire (Date dateFinProvisoire)
	{
		if (!(areEqual(dateFinProvisoire, m_dtDateFinProvisoire)))
		{
			setModified();
			m_dtDateFinProvisoire = dateFinProvisoire;
		}
	}
	public Date getDateFinProvisoire()
	{
		return m_dtDateFinProvisoire;
	}		

	public void setDatePermis (Date datePermis)
	{
		if (!(areEqual(datePermis, m_dtDatePermis)))
		{
			setModified();
			m_dtDatePermis = datePermis;
		}
	}
	public Date getDatePermis()
	{
		return m_dtDatePermis;
	}		

	public void setAccord (boolean accord)
	{
		if (!(areEqual(accord, m_bAccord)))
		{
			setModified();
			m_bAccord = accord;
		}
	}
	public boolean getAccord()
	{
		return m_bAccord;
	}	

	public void setMotifRefus (long motifRefus)
	{
		if (!(areEqual(motifRefus, m_lMotifRefus)))
		{
			setModified();
			m_lMotifRefus = motifRefus;
		}
	}
	public long getMotifRefus()
	{
		return m_lMotifRefus;
	}	

	public void setDateSuspension (Date dateSuspension)
	{
		if (!(areEqual(dateSuspension, m_dtDateSuspension)))
		{
			setModified();
			m_dtDateSuspension = dateSuspension;
		}
	}
	public Date getDateSuspension()
	{
		return m_dtDateSuspension;
	}	

	public void setMotifSuspension (long motifSuspension)
	{
		if (!(areEqual(motifSuspension, m_lMotifSuspension)))
		{
			setModified();
			m_lMotifSuspension = motifSuspension;
		}
	}
	public long getMotifSuspension()
	{
		return m_lMotifSuspension;
	}	

    @Override
    public boolean equals(Object obj)
    {
        // Any IChienPermisBean implementation can compare equal. Object properties are checked
        // null-safe: two nulls match, a null against a value fails, and otherwise equals decides.
        // For example, IdChien null here and non-null on the other bean returns false at once.
        // Accord and both motif codes compare by value, and the OID object itself is never
        // compared.
        if (obj instanceof IChienPermisBean)
        {
        	IChienPermisBean bean = (IChienPermisBean) obj;
			if (getIdPermis() != null) { if (!getIdPermis().equals(bean.getIdPermis())) return false; }
			else if (bean.getIdPermis() != null) return false;
			if (getIdChien() != null) { if (!getIdChien().equals(bean.getIdChien())) return false; }
			else if (bean.getIdChien() != null) return false;
			if (getDateDebutProvisoire() != null) { if (!getDateDebutProvisoire().equals(bean.getDateDebutProvisoire())) return false; }
			else if (bean.getDateDebutProvisoire() != null) return false;
			if (getDateFinProvisoire() != null) { if (!getDateFinProvisoire().equals(bean.getDateFinProvisoire())) return false; }
			else if (bean.getDateFinProvisoire() != null) return false;
			if (getDatePermis() != null) { if (!getDatePermis().equals(bean.getDatePermis())) return false; }
			else if (bean.getDatePermis() != null) return false;
			if (m_bAccord != bean.getAccord()) return false;
			if (m_lMotifRefus != bean.getMotifRefus()) return false;
			if (getDateSuspension() != null) { if (!getDateSuspension().equals(bean.getDateSuspension())) return false; }
			else if (bean.getDateSuspension() != null) return false;
			if (m_lMotifSuspension != bean.getMotifSuspension()) return false;
            return true;
        }
        // Objects that are not IChienPermisBean get the inherited equality instead.
        return super.equals(obj);
    }

	/**
	 * The copy gets no OID, so its getIdPermis returns the copied field, which takes the original's
	 * key. Dates are shared references, not cloned.
	 */
	public IChienPermisBean copy() {
		// Fields are assigned directly rather than through setters, so setModified is never called
		// on the copy while it is filled.
		ChienPermisBean copy = new ChienPermisBean();

		copy.m_strIdPermis = getIdPermis();
		copy.m_strIdChien = m_strIdChien;
		copy.m_dtDateDebutProvisoire = m_dtDateDebutProvisoire;
		copy.m_dtDateFinProvisoire = m_dtDateFinProvisoire;
		copy.m_dtDatePermis = m_dtDatePermis;
		copy.m_bAccord = m_bAccord;
		copy.m_lMotifRefus = m_lMotifRefus;
		copy.m_dtDateSuspension = m_dtDateSuspension;
		copy.m_lMotifSuspension = m_lMotifSuspension;

		return copy;
	}
}
