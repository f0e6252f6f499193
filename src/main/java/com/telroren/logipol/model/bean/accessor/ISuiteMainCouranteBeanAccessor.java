/*
 * Adds a query that lists SuiteMainCourante entries for one McOID, extending the abstract
 * SuiteMainCourante accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteMainCouranteBeanAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

public interface ISuiteMainCouranteBeanAccessor extends IAbstractSuiteMainCouranteBeanAccessor {
	
	List getByMc(McOID idMc) throws DataAccessException;

}
