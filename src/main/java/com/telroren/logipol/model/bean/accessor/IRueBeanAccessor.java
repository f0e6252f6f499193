/*
 * Adds Rue lookups on top of IAbstractRueBeanAccessor: by clear label, by standard label, by
 * VilleOID, by SecteurOID, and by a standard street label together with a street-type label.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRueBeanAccessor;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;

import java.util.List;

public interface IRueBeanAccessor extends IAbstractRueBeanAccessor {

	List getByLibelleClair(String libelleClair) throws DataAccessException;
	
	List getByLibelleStandard(String libelleStandard) throws DataAccessException;
	List getByVille(VilleOID ville) throws DataAccessException;
	
	List getBySecteur(SecteurOID secteur) throws DataAccessException;
	
	/**
	 * Takes two Strings at once, unlike the single-label lookups above, and both are positional
	 * Strings that are easy to swap.
	 */
	List getByRue(String libelleVoieStandard,String libelleTypeVoie) throws DataAccessException;
	


}
