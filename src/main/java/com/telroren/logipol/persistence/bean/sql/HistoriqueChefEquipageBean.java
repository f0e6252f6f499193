/*
 * Holds one record tying an agent id to an equipage id over a start and end date, with creation
 * and modification stamps, and tracks edits through the modified flag inherited from AbstractBean.
 * Setters flag the bean as modified only when a value actually changes. The record's own id is
 * taken from the attached HistoriqueChefEquipageOID if any, else from a local field. equals,
 * hashCode and copy all work over the same nine values, so a field added to the class needs
 * handling in all three.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IHistoriqueChefEquipageBean;
import com.telroren.logipol.model.oid.HistoriqueChefEquipageOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class HistoriqueChefEquipageBean extends AbstractBean implements IHistoriqueChefEquipageBean
{

	/**
	 * Package-private, so only code in this package, copy() among it, can create these beans.
	 */
	HistoriqueChefEquipageBean()
	{
		super();
	}

	/**
	 * Null until setOID is called successfully; while null, the record id is read from
	 * m_strIdHistoriqueChefEquipage.
	 */
	private OID m_oid;

	/**
	 * Always true, even with no OID yet attached, so whether an OID exists has to be checked
	 * through getOID() returning null.
	 */
	public boolean hasOID()
	{
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * A null or any non-HistoriqueChefEquipageOID argument fails the instanceof test and throws
	 * InvalidOIDImplementationException, leaving m_oid untouched. The first OID on a fresh bean is
	 * stored without marking it modified. Later, an OID not equal to the current one triggers
	 * setModified before the swap, and an equal one is swapped in without it.
	 */
	public void setOID(OID oid)
	{
		if (oid instanceof HistoriqueChefEquipageOID)
		{
			if (m_oid != null)
			{
				if (!m_oid.equals(oid))
				{
					setModified();
				}
			}
			m_oid = oid;
		}
		else
		{
			throw new InvalidOIDImplementationException("Error while setting OID HistoriqueChefEquipage, HistoriqueChefEquipageOID implementation is expected");
		}
	}

	/**
	 * Begins at 23 and mixes in the nine values through the same getters and order as equals, so
	 * the OID-supplied id is hashed but the OID object itself is not.
	 */
	@Override
	public int hashCode()
	{
		int result = 23;
		result = HashToolkit.hash(result, getIdHistoriqueChefEquipage());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getIdEquipage());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getDateDebut());
		result = HashToolkit.hash(result, getDateFin());
		return result;
	}

	/**
	 * Written only by copy() within this class.
	 */
	private String m_strIdHistoriqueChefEquipage;


	/**
	 * The OID is checked first: an OID holding "A" beats this field holding "B", giving "A".
	 */
	public String getIdHistoriqueChefEquipage()
	{
		if (m_oid != null)
		{
			return ((HistoriqueChefEquipageOID) m_oid).getIdHistoriqueChefEquipage();
		}
		return m_strIdHistoriqueChefEquipage;
	}

	private String m_strIdAgent;


	/**
	 * If areEqual reports no change, the field and the modified flag are left as they are; any new
	 * value calls setModified, then is stored. All setters in this class behave this way.
	 */
	public void setIdAgent(String strIdAgent)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(strIdAgent, m_strIdAgent))
		{
			setModified();
			m_strIdAgent = strIdAgent;
		}
	}


	public String getIdAgent()
	{
		return m_strIdAgent;
	}

	private String m_strIdEquipage;


	public void setIdEquipage(String strIdEquipage)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(strIdEquipage, m_strIdEquipage))
		{
			setModified();
			m_strIdEquipage = strIdEquipage;
		}
	}


	public String getIdEquipage()
	{
		return m_strIdEquipage;
	}

	private String m_strHoroAgentCreation;


	public void setHoroAgentCreation(String strHoroAgentCreation)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}


	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	private String m_strHoroAgentModification;


	public void setHoroAgentModification(String strHoroAgentModification)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}


	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	private Date m_dtHoroDateCreation;


	public void setHoroDateCreation(Date dtHoroDateCreation)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}


	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	private Date m_dtHoroDateModification;


	public void setHoroDateModification(Date dtHoroDateModification)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = dtHoroDateModification;
		}
	}


	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	private Date m_dtDateDebut;


	public void setDateDebut(Date dtDateDebut)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(dtDateDebut, m_dtDateDebut))
		{
			setModified();
			m_dtDateDebut = dtDateDebut;
		}
	}


	public Date getDateDebut()
	{
		return m_dtDateDebut;
	}

	private Date m_dtDateFin;


	public void setDateFin(Date dtDateFin)
	{
		//test si les valeurs sont modifiees
		if (!areEqual(dtDateFin, m_dtDateFin))
		{
			setModified();
			m_dtDateFin = dtDateFin;
		}
	}


	public Date getDateFin()
	{
		return m_dtDateFin;
	}

	/**
	 * Compares against any IHistoriqueChefEquipageBean through its getters. Both null counts as a
	 * match, one null as a mismatch, and the first difference returns false. A bean whose OID
	 * gives id "X" compared with one lacking an OID and a null id returns false at the first test,
	 * regardless of the remaining eight values. Other argument types are handed to super.equals.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof IHistoriqueChefEquipageBean)
		{
			IHistoriqueChefEquipageBean tmpBean = (IHistoriqueChefEquipageBean) o;

			if (getIdHistoriqueChefEquipage() != null)
			{
				if (!getIdHistoriqueChefEquipage().equals(tmpBean.getIdHistoriqueChefEquipage())) { return false; }
			}
			else
			{
				if (tmpBean.getIdHistoriqueChefEquipage() != null) { return false; }
			}
			if (getIdAgent() != null)
			{
				if (!getIdAgent().equals(tmpBean.getIdAgent())) { return false; }
			}
			else
			{
				if (tmpBean.getIdAgent() != null) { return false; }
			}
			if (getIdEquipage() != null)
			{
				if (!getIdEquipage().equals(tmpBean.getIdEquipage())) { return false; }
			}
			else
			{
				if (tmpBean.getIdEquipage() != null) { return false; }
			}
			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(tmpBean.getHoroAgentCreation())) { return false; }
			}
			else
			{
				if (tmpBean.getHoroAgentCreation() != null) { return false; }
			}
			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(tmpBean.getHoroAgentModification())) { return false; }
			}
			else
			{
				if (tmpBean.getHoroAgentModification() != null) { return false; }
			}
			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(tmpBean.getHoroDateCreation())) { return false; }
			}
			else
			{
				if (tmpBean.getHoroDateCreation() != null) { return false; }
			}
			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(tmpBean.getHoroDateModification())) { return false; }
			}
			else
			{
				if (tmpBean.getHoroDateModification() != null) { return false; }
			}
			if (getDateDebut() != null)
			{
				if (!getDateDebut().equals(tmpBean.getDateDebut())) { return false; }
			}
			else
			{
				if (tmpBean.getDateDebut() != null) { return false; }
			}
			if (getDateFin() != null)
			{
				if (!getDateFin().equals(tmpBean.getDateFin())) { return false; }
			}
			else
			{
				if (tmpBean.getDateFin() != null) { return false; }
			}

			return true;
		}
		return super.equals(o);
	}

	/**
	 * No OID is given to the copy, so its getOID() is null. Fields are set directly rather than
	 * through the setters, so setModified is never called. The Date instances are the same objects
	 * as in this bean.
	 */
	public IHistoriqueChefEquipageBean copy()
	{
		HistoriqueChefEquipageBean o = new HistoriqueChefEquipageBean();
		// Copies the getter's value rather than the field, so an id held only by the OID is kept
		// in the copy.
		o.m_strIdHistoriqueChefEquipage = getIdHistoriqueChefEquipage();
		o.m_strIdAgent = m_strIdAgent;
		o.m_strIdEquipage = m_strIdEquipage;
		o.m_strHoroAgentCreation = m_strHoroAgentCreation;
		o.m_strHoroAgentModification = m_strHoroAgentModification;
		o.m_dtHoroDateCreation = m_dtHoroDateCreation;
		o.m_dtHoroDateModification = m_dtHoroDateModification;
		o.m_dtDateDebut = m_dtDateDebut;
		o.m_dtDateFin = m_dtDateFin;
		return o;
	}

}
