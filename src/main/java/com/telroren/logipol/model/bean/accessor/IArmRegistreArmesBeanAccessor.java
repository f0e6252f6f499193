/*
 * Declares weapon register queries: every entry for a weapon, the entries for a weapon within a
 * date range, and the single entry still to be returned for a weapon.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmRegistreArmesBeanAccessor;
import com.telroren.logipol.model.oid.ArmArmeOID;

import java.util.Date;
import java.util.List;

public interface IArmRegistreArmesBeanAccessor
extends IAbstractArmRegistreArmesBeanAccessor
{
	public List getByArme(ArmArmeOID armeOid) throws DataAccessException;
	
	public List getByArmeDate(ArmArmeOID armeOid, Date dateDebut, Date dateFin) throws DataAccessException;
	
	/**
	 * Returns one bean rather than a list: the pending register entry for this weapon.
	 */
	public IArmRegistreArmesBean getRegistreARendreByArme(ArmArmeOID armeOid) throws DataAccessException;
}
