/*
 * Answers consultation queries on bordereaux of one régie: a date-range search returning business
 * objects, and two totals computed by the bean accessor. Each method checks consultation rights
 * first, so an unauthorized caller gets an exception before any read.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractBordereauVersememtAccessor;
import com.telroren.logipol.model.oid.RegieOID;

import java.util.Date;
import java.util.List;

public class BordereauVersememtAccessor extends AbstractBordereauVersememtAccessor {

    public BordereauVersememtAccessor(IContext context) {
        super(context);
    }

	public List getSearchByDate(RegieOID oid, Date dateDebut, Date dateFin) throws DataAccessException, UnauthorizedOperationException {
		
		checkConsultationAuthorization();
	     
	    List beans = getBeanAccessor().getSearchByDate(oid, dateDebut, dateFin);
	    
	    List businessObjects = getBeanListAsBusinessList(beans);
	    
	    return businessObjects;
	}

	/**
	 * The array from the bean accessor is returned as is, without conversion to business objects;
	 * its layout is defined by the bean accessor.
	 */
	public double[] getTotalBordereauxSurAnnee(RegieOID oid, Date annee) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
	    return getBeanAccessor().getTotalBordereauxSurAnnee(oid, annee);
	}
	
	/**
	 * Same shape as getTotalBordereauxSurAnnee, but delegates to
	 * getTotalBordereauxDepuisDebutAnnee on the bean accessor.
	 */
	public double[] getTotalBordereauxDepuisDebutAnnee(RegieOID oid, Date annee) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
	    return getBeanAccessor().getTotalBordereauxDepuisDebutAnnee(oid, annee);
	}
}
