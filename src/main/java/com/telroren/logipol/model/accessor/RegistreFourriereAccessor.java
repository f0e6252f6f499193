/*
 * Exposes searches over the impound register. Each one runs the inherited consultation
 * authorization check, delegates the filtering to the matching IRegistreFourriereBeanAccessor
 * method, and converts the returned beans into business objects. Every search takes a debut/fin
 * date range and an includeSorties flag. The first eight searches pass all of these to the bean
 * accessor, while the last four pass only their search value, if any, and the dates.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractRegistreFourriereAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistreFourriereBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * Controle d'acces aux donnees pour les RegistreFourriere
 */
public class RegistreFourriereAccessor extends AbstractRegistreFourriereAccessor {

	public RegistreFourriereAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Checks authorization before delegating, like every search here; the date range and
	 * includeSorties go unchanged to the bean accessor, which decides how the bounds and flag are
	 * applied.
	 */
	public List getByDateDeConstatation(Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByDateDeConstatation(debut, fin, includeSorties));
	}
	
	/**
	 * immatriculation is forwarded as given; no trimming or case change is done at this layer.
	 */
	public List getByImmatriculation(String immatriculation, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByImmatriculation(immatriculation, debut, fin, includeSorties));
	}
	
	/**
	 * The owner name arrives in the parameter named immatriculation and is forwarded with the
	 * dates and flag to getByNomProprietaire.
	 */
	public List getByNomProprietaire(String immatriculation, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByNomProprietaire(immatriculation, debut, fin, includeSorties));
	}
	
	/**
	 * getByRue, getByNumeroTA, getByCouleur, getByTypeVehicule and getByFourriere all follow the
	 * same pattern, each forwarding its single text criterion with the date range and
	 * includeSorties.
	 */
	public List getByRue(String rue, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByRue(rue, debut, fin, includeSorties));
	}

	public List getByNumeroTA(String numeroTA, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByNumeroTA(numeroTA, debut, fin, includeSorties));
	}
	
	public List getByCouleur(String couleur, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByCouleur(couleur, debut, fin, includeSorties));
	}

	public List getByTypeVehicule(String typeVehicule, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByTypeVehicule(typeVehicule, debut, fin, includeSorties));
	}
	
	public List getByFourriere(String fourriere, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByFourriere(fourriere, debut, fin, includeSorties));
	}
	
	/**
	 * Calls the bean accessor's getNumDossier with only numDossier and the dates; includeSorties
	 * is accepted but not forwarded, so the result does not depend on it.
	 */
	public List getByNumDossier(String numDossier, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getNumDossier(numDossier, debut, fin));
	}
	
	/**
	 * The agent value arrives in the parameter named numDossier and goes with the dates to
	 * getByAgent; includeSorties has no effect on the result.
	 */
	public List getByAgent(String numDossier, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByAgent(numDossier, debut, fin));
	}
	
	/**
	 * The comment text arrives in the parameter named numDossier and goes with the dates to
	 * getByCommentaire; includeSorties is not forwarded.
	 */
	public List getByCommentaire(String numDossier, Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByCommentaire(numDossier, debut, fin));
	}
	
	/**
	 * Takes no search text: getAbusif receives just the date range, and includeSorties again does
	 * not change the call.
	 */
	public List getAbusif(Date debut, Date fin, boolean includeSorties) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IRegistreFourriereBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getAbusif(debut, fin));
	}
}
