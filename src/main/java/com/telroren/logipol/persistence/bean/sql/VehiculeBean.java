/*
 * Holds an identifier plus the agent and date of the row's creation and last modification, and
 * records edits through the inherited setModified. The identifier is read from the attached OID
 * when there is one; without it, only the value stored by copy is returned, and no setter writes
 * it. Each setter flags the bean only when areEqual sees a difference. equals and hashCode use all
 * five values, so two beans with equal values, even if only one has an OID, compare equal and hash
 * alike.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IVehiculeBean;
import com.telroren.logipol.model.oid.VehiculeOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class VehiculeBean extends AbstractBean implements IVehiculeBean
{
	// L'objet OID qui supporte l'attribut IdVehicule
	private OID		m_oid;

	/**
	 * Identifiant du vehicule
	 */
	private String	m_strIdVehicule;

	/**
	 * Agent ayant cree la ligne
	 */
	private String	m_strHoroAgentCreation;

	/**
	 * Agent ayant modifie la ligne
	 */
	private String	m_strHoroAgentModification;

	/**
	 * Date de creation de la ligne
	 */
	private Date	m_dtHoroDateCreation;

	/**
	 * Date de modification de la ligne
	 */
	private Date	m_dtHoroDateModification;

	/**
	 * The constructor is package-private, so instances are created only within this package.
	 */
	VehiculeBean()
	{
	}

	@Override
	public boolean hasOID()
	{
		return (true);
	}

	@Override
	public OID getOID()
	{
		return (m_oid);
	}

	/**
	 * Null, or any class other than VehiculeOID, throws InvalidOIDImplementationException, because
	 * getIdVehicule casts m_oid to VehiculeOID. Attaching the first OID does not flag a change;
	 * only replacing an existing OID with an unequal one calls setModified.
	 */
	@Override
	public void setOID(OID oid)
	{
		if (!(oid instanceof VehiculeOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID Vehicule, VehiculeOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * The seed 23 is combined with the identifier, both agents and both dates in that order, the
	 * same values equals checks.
	 */
	public int hashCode()
	{
		int nResult = 23;
		nResult = HashToolkit.hash(nResult, getIdVehicule());
		nResult = HashToolkit.hash(nResult, getHoroAgentCreation());
		nResult = HashToolkit.hash(nResult, getHoroAgentModification());
		nResult = HashToolkit.hash(nResult, getHoroDateCreation());
		nResult = HashToolkit.hash(nResult, getHoroDateModification());
		return (nResult);
	}

	/**
	 * For a fresh bean without an OID this is null, since m_strIdVehicule is filled only inside
	 * copy.
	 */
	public String getIdVehicule()
	{
		return (m_oid != null ? ((VehiculeOID) m_oid).getIdVehicule() : m_strIdVehicule);
	}

	public void setHoroAgentCreation(String strHoroAgentCreation)
	{
		if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}

	public String getHoroAgentCreation()
	{
		return (m_strHoroAgentCreation);
	}

	public void setHoroAgentModification(String strHoroAgentModification)
	{
		if (!areEqual(strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	public String getHoroAgentModification()
	{
		return (m_strHoroAgentModification);
	}

	/**
	 * The Date is stored by reference, so changing the passed object later alters this bean
	 * without calling setModified.
	 */
	public void setHoroDateCreation(Date dtHoroDateCreation)
	{
		if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}

	public Date getHoroDateCreation()
	{
		return (m_dtHoroDateCreation);
	}

	public void setHoroDateModification(Date dtHoroDateModification)
	{
		if (!areEqual(dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = dtHoroDateModification;
		}
	}

	public Date getHoroDateModification()
	{
		return (m_dtHoroDateModification);
	}

	/**
	 * Beans of any IVehiculeBean class are compared on the identifier, both agents and both dates,
	 * each null-safely; two nulls count as equal. Other objects go to the superclass equals.
	 */
	public boolean equals(Object object)
	{
		if (object instanceof IVehiculeBean)
		{
			IVehiculeBean other = (IVehiculeBean) object;
			if (getIdVehicule() != null ? !getIdVehicule().equals(other.getIdVehicule()) : other.getIdVehicule() != null)
			{
				return (false);
			}
			if (getHoroAgentCreation() != null ? !getHoroAgentCreation().equals(other.getHoroAgentCreation()) : other.getHoroAgentCreation() != null)
			{
				return (false);
			}
			if (getHoroAgentModification() != null ? !getHoroAgentModification().equals(other.getHoroAgentModification()) : other.getHoroAgentModification() != null)
			{
				return (false);
			}
			if (getHoroDateCreation() != null ? !getHoroDateCreation().equals(other.getHoroDateCreation()) : other.getHoroDateCreation() != null)
			{
				return (false);
			}
			if (getHoroDateModification() != null ? !getHoroDateModification().equals(other.getHoroDateModification()) : other.getHoroDateModification() != null)
			{
				return (false);
			}
			return (true);
		}
		else
		{
			return (super.equals(object));
		}
	}

	/**
	 * The copy gets no OID: the identifier is resolved once through getIdVehicule and stored as a
	 * string. The two Date fields are shared references, not new Date objects, so changing one in
	 * place affects both beans.
	 */
	public IVehiculeBean copy()
	{
		VehiculeBean bean = new VehiculeBean();
		bean.m_strIdVehicule = getIdVehicule();
		bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
		bean.m_strHoroAgentModification = m_strHoroAgentModification;
		bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
		bean.m_dtHoroDateModification = m_dtHoroDateModification;
		return (bean);
	}
}
