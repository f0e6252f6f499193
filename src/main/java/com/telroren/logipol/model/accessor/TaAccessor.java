package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaAccessor;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.model.oid.ReglementTaOID;
import com.telroren.logipol.model.oid.TaCarnetOID;

import java.util.Date;
import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets Ta.
 * 
 */
public class TaAccessor extends AbstractTaAccessor {

	/**
	 * Only forwards the context; every query below goes through the base class's bean accessor.
	 */
	public TaAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Liste les TA d'un carnet.
	 * 
	 * @param oidTaCarnet
	 *            OID vers le carnet.
	 * @return La liste des TA d'un carnet.
	 */
	public List getByCarnet(final TaCarnetOID oidTaCarnet)
			throws UnauthorizedOperationException, DataAccessException {
		// Each public query starts with this rights check, so a refused caller never reaches the
		// bean accessor.
		checkConsultationAuthorization();
		final List listBean = getBeanAccessor().getByCarnet(oidTaCarnet);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Liste les TA d'un reglement de TA.
	 * 
	 * @param oidReglementTa
	 *            OID vers le reglement de TA.
	 * @return La liste des TA liés au reglement.
	 */
	public List getByReglementTa(final ReglementTaOID oidReglementTa)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		final List listBean = getBeanAccessor().getByReglementTa(oidReglementTa);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne le TA associé à un numéro unique donné.
	 * 
	 * @param numTa
	 *            Numéro de TA.
	 * @return Le TA demandé.
	 */
	public Ta getByNum(final String numTa) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// The number is treated as unique, so at most one bean is expected back.
		final ITaBean taBean = getBeanAccessor().getByNum(numTa);
		Ta ta = null;
		// ta is always null at this point, so only the bean test matters; an unknown number yields
		// null, not an exception.
		if ((taBean != null) && (ta == null)) {
			ta = createTa(taBean);
		}
		return ta;
	}

	/**
	 * Retourne une liste de TA suivant les critères passés en paramètres.
	 * 
	 * @param marqueVehicule
	 * @param typeVehicule
	 * @param numTa
	 * @param immatriculation
	 * @param libelleVoie
	 * @param cas
	 * @param nom
	 * @param agent
	 * @param service
	 * @param codePoint
	 * @param naturePoint
	 * @param etat
	 * @param dateDebut
	 *            critère de filtrage (debut période d'infraction).
	 * @param dateFin
	 *            critère de filtrage (fin période d'infraction).
	 * @return
	 */
	public List getSearchByCriteria(final MarqueVehicule marqueVehicule,
                                    final TypeVehicule typeVehicule, final String numTa,
                                    final String immatriculation, final String libelleVoie,
                                    final String cas, final String nom,
                                    final Agent agent, final Service service,
                                    final String codePoint, final String naturePoint, final TaCodeEtat etat,
                                    final Date dateDebut, final Date dateFin)
			throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// All criteria pass through unchanged; codePoint and naturePoint travel as strings and are
		// interpreted by the bean accessor.
		final List listBean = getBeanAccessor().getSearchByCriteria(
				marqueVehicule, typeVehicule, numTa,
				immatriculation, libelleVoie, cas,
				nom, agent, service, codePoint, naturePoint, etat,
				dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne une liste de TA réglés ou non sur la période en paramètre.
	 * 
	 * @param regle
	 *            critère de filtrage sur le règlement.
	 * @param dateDebut
	 *            début de la période.
	 * @param dateFin
	 *            fin de la période.
	 * @return
	 */
	public List getListTaRegles(final boolean regle, final Date dateDebut, final Date dateFin)
			throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// This boolean overload filters on paid or unpaid; the two-date overload further down
		// lists only paid TA.
		final List listBean = getBeanAccessor().getListTaRegles(regle, dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Liste les TA exonérés.
	 * 
	 * @param typeExoneration
	 *            Type d'exonération.
	 * @param dateDebut
	 *            critère de filtrage (debut période d'infraction).
	 * @param dateFin
	 *            critère de filtrage (fin période d'infraction).
	 * @return
	 */
	public List getListTaExoneration(final int typeExoneration, final Date dateDebut,
                                     final Date dateFin) throws UnauthorizedOperationException,
			DataAccessException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// typeExoneration is passed on as a raw int code, with no check here.
		final List listBean = getBeanAccessor().getListTaExoneration(typeExoneration, dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne une liste de TA suivant la date de transmission et l'OMP.
	 * 
	 * @param date
	 *            date de transmission à l'OMP.
	 * @param intitule
	 *            code de l'OMP.
	 */
	public List getListByTransmissionOmp(final Date date, final OmpOID intitule)
			throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// intitule is an OmpOID, not a label, despite the parameter name.
		final List listBean = getBeanAccessor().getListByTransmissionOmp(date, intitule);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne la liste des TA à envoyer à l'OMP.
	 * 
	 * @param service
	 *            : service considéré.
	 * @param dateDebut
	 *            : depuis une date donnée.
	 * @param origineSelectionnee
	 *            : origine comprise (ou non) dans la sélection.
	 * 
	 *            <li>false : l'origine n'est pas considérée, <li>true : on ne
	 *            sélectionne que le matériel de l'origine souhaitée
	 * @param transSelectionnee
	 *            : transmission comprise (ou non) dans la sélection.
	 * 
	 *            <li>false : la transmission n'est pas considérée, <li>true : on
	 *            ne sélectionne que le matériel non-transmis
	 * @param editionSelectionnee
	 *            : édition comprise (ou non) dans la sélection.
	 * 
	 *            <li>false : l'édition ne sera pas considérée, <li>true : on ne
	 *            sélectionne que le matériel soumis à l'édition.
	 * 
	 * @return La liste des TA concernés.
	 */
	public List getListTransfertOMP(final Service service, final Date dateDebut,
                                    final boolean origineSelectionnee, final boolean transSelectionnee,
                                    final boolean editionSelectionnee) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// The three flags only narrow the selection when true; false drops that criterion
		// altogether.
		final List listBean = getBeanAccessor().getListTransfertOMP(service, dateDebut,
				origineSelectionnee, transSelectionnee, editionSelectionnee);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne l'existence du TA en base.
	 * 
	 * @param numTaDebut
	 *            premier numéro de TA.
	 * @param numTaFin
	 *            dernier numéro de TA.
	 */
	public List getTaExiste(final String numTaDebut, final String numTaFin)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// Existence is reported as a list; an empty list means no TA has a number in that range.
		final List listBean = getBeanAccessor().getTaExiste(numTaDebut, numTaFin);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne une liste de TA depuis une date donée suivant le nombre de points retirés.
	 * 
	 * @param state
	 *            PAS_DE_RETRAIT_POINT, RETRAIT_POINT ou RETRAIT_POINT_SUPPRIME.
	 * @param dateDebut
	 *            date de début d'infraction.
	 * @param dateFin
	 *            date de fin d'infraction.
	 */
	public List getListTaRetraitPoint(final int state, final Date dateDebut, final Date dateFin)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		final List listBean = getBeanAccessor().getListTaRetraitPoint(state, dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne une liste de TA à saisir.
	 * 
	 * @return Liste de TA à saisir.
	 */
	public List getListTaSaisie() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		final List listBean = getBeanAccessor().getListTaSaisie();
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne une liste de TA à partir d'une date.
	 * 
	 * @param dateInfraction
	 * @return Liste de TA depuis la date en paramètre.
	 */
	public List getListTa(final Date dateInfraction)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// A null end date leaves the period open after dateInfraction. The rights check runs again
		// inside the overload it calls.
		return getListTa(dateInfraction, null);
	}

	/**
	 * Retourne toute la liste de TA.
	 * 
	 * @return Liste de TA.
	 */
	public List getListTa() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// Both bounds null means no date filter, so every TA is returned.
		return getListTa(null, null);
	}

	/**
	 * Retourne la liste des TA en fonction d'une date de début et d'une date de
	 * fin.
	 * 
	 * @param dateDebut
	 *            début de la période des TA
	 * @param dateFin
	 *            fin de la période des TA.
	 * @return Liste de TA correspondant aux paramètres en entrée.
	 */
	public List getListTa(final Date dateDebut, final Date dateFin)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// Null bounds are handed on as is; this is the overload the other getListTa variants
		// delegate to.
		final List listBean = getBeanAccessor().getListTa(dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne la liste des TA envoyée à l'OMP en fonction d'une date de début
	 * et d'une date de fin.
	 * 
	 * @param dateDebut
	 *            début de la période des TA
	 * @param dateFin
	 *            fin de la période des TA.
	 * @return Liste correspondant aux paramètres en entrée.
	 */
	public List getListTaAOmp(final Date dateDebut, final Date dateFin)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// Unlike the other methods, the bean accessor's list is returned as is, without conversion
		// to business objects.
		return getBeanAccessor().getListTaAOmp(dateDebut, dateFin);
	}

	/**
	 * Retourne la liste des TA réglés entre deux dates
	 * 
	 * @param dateDebut
	 *            debut de la période de paiement.
	 * @param dateFin
	 *            fin de la période de paiement.
	 * @return la liste demandée.
	 */
	public List getListTaRegles(final Date dateDebut, final Date dateFin)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// Only paid TA are returned here, filtered on the payment period.
		final List listBean = getBeanAccessor().getListTaRegles(dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}
}
