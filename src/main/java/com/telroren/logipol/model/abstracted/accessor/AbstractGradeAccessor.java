package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GradeRoles;
import com.telroren.logipol.model.bean.IGradeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGradeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Accesseur de Grade
 *
 */
public abstract class AbstractGradeAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 * 
	 * @param context Contexte d'utilisation
	 */
	public AbstractGradeAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne l'accesseur aux beans pour les grades
	 */
	protected IGradeBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class))
												.createGradeBeanAccessor();		
	}

	/**
	 * Crée le Grade correspondant au Bean
	 * 
	 * @param bean
	 * 			Bean associé au grade
	 * @return
	 * 			grade correspondant au bean
	 * @throws DataAccessException
	 */
	protected Grade createGrade(IGradeBean bean) throws DataAccessException {
		// Stays null when the bean is null, so a missing bean gives a null business object rather
		// than an exception.
		Grade grade = null;
		if (bean!=null) {
			// The cache is keyed by the bean's OID, so two beans with the same OID give back one
			// shared Grade and the second bean is not applied.
			grade = (Grade)getFromCache(bean.getOID());
	    	if (grade==null) {
	    		grade = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createGrade();
	    		// The bean is attached before caching, so a cached Grade always carries a bean.
	    		grade.setGradeBean(bean);
	    		putInCache(bean.getOID(), grade);
	    	} 
		}
    	return grade;    	
	}	
	
	/**
	 * Controle l'autorisation de consulter le grade
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(GradeRoles.CONSULTATION);
	}	
	
	/**
	 * Transforme une liste de bean en une liste de grades
	 * 
	 * @param beanList
	 * 			Liste de beans
	 * @return
	 * 			Liste de grades
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		// A null list throws here; a null element in the list adds a null entry.
		List grades = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGradeBean bean = (IGradeBean) iterator.next();
			grades.add(createGrade(bean));
		}
		return grades;		
	}
	
	/**
	 * Retourne la liste de tous les grades
	 * 
	 * @return La liste de tous les grades
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		
		// Checked before any data access, so an unauthorized caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();		
		
		List beanList = getBeanAccessor().get();			
		
		// Output order matches the order of the beans returned by the bean accessor.
		List grades = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IGradeBean bean = (IGradeBean) iterator.next();
			grades.add(createGrade(bean));
		}
		
		return grades;
	}														

	/**
	 * {@inheritDoc}
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retourne le grade portant l'OID précisé
	 * 
	 * @param oid
	 * 		OID du grade à charger
	 * @return
	 * 		Grade chargé
	 * @throws DataAccessException
	 */
	public Grade get(OID oid) throws DataAccessException, UnauthorizedOperationException {
			
		checkConsultationAuthorization();
		
		// Cache hits skip the bean accessor entirely, but the authorization check above still runs
		// every time.
		Grade grade = (Grade)getFromCache(oid);
		if (grade==null) {
			// If the bean accessor returns null for this OID, the result is null and nothing is
			// cached.
			grade = createGrade(getBeanAccessor().get(oid));
		}
		
		return grade;
	}											

}
