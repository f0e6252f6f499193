package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractReglement;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.model.oid.TypeReglementOID;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

/**
 * Business object for a payment: amount, operation date, payment type, issuing regie, and an
 * optional cheque, ReglementTa link and BordereauVersememt, each loaded lazily and cached in its
 * field.
 */
public class Reglement extends AbstractReglement {
	protected BordereauVersememt m_bordereauVersememt;
	
	protected TypeReglement m_typeReglement;
	
	protected Regie m_regie;
	
	protected Cheque m_cheque;
	
	protected ReglementTa m_reglementTa;


	protected Reglement(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	protected BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
	}

	/**
	 * Retourne le montant du réglement
	 * 
	 * @return
	 */
	public double getMontant() {
		return getBean().getMontant();
	}

	/**
	 * Retourne la date de l'opération
	 * 
	 * @return
	 */
	public Date getDateOperation() {
		return getBean().getDateOperation();
	}

	/**
	 * Modifie la date de l'opération
	 * 
	 * @param dateOperation
	 */
	public void setDateOperation(Date dateOperation) {
		getBean().setDateOperation(dateOperation);
	}

	/**
	 * Lazy and cached: on first call loads the cheques attached to this payment's OID. More than
	 * one cheque is treated as corrupt data; none, or an unsaved payment, leaves the result null
	 * and retries on the next call.
	 */
	public Cheque getCheque() throws DataAccessException, UnauthorizedOperationException {
		if (m_cheque == null) {
			ReglementOID roid = (ReglementOID) getOID();
			if (roid != null) {
				List chequesList = getBusinessObjectManager().getChequeAccessor().getListChequeByReglement(roid);
				if (chequesList.size() > 1) {
					throw new DataAccessException("Erreur base de données, le réglement a plus d'un chéque");
				} else if (chequesList.size() == 1) {
					m_cheque = (Cheque) chequesList.get(0);
					// Back-links the loaded cheque to this instance so both sides share one object
					// graph instead of the cheque loading its own copy.
					m_cheque.setReglement(this);
				}
			}
		}
		return m_cheque;
	}

	/**
	 * Same lazy pattern as getCheque: at most one ReglementTa per payment, null when none exists
	 * or the payment has no OID yet.
	 */
	public ReglementTa getReglementTa() throws DataAccessException, UnauthorizedOperationException {
		if (m_reglementTa == null) {
			ReglementOID roid = (ReglementOID) getOID();
			if (roid != null) {
				List reglementTasList = getBusinessObjectManager().getReglementTaAccessor().getListReglementTaByReglement(roid);
				if (reglementTasList.size() > 1) {
					throw new DataAccessException("Erreur base de données, le réglement a plus d'un Ta");
				} else if (reglementTasList.size() == 1) {
					m_reglementTa = (ReglementTa) reglementTasList.get(0);
				}
			}
		}
		return m_reglementTa;
	}

	/**
	 * Static cache of payment types keyed by type id, shared by every Reglement in the JVM and
	 * filled once. Types added later in the database are not seen until restart.
	 */
	private static Hashtable hTypeReglement = null;

	/**
	 * Fills the shared cache on first use and returns a fresh list, so callers can change the list
	 * without touching the cache. Hashtable gives no defined order.
	 */
	public List getListTypeReglement() throws DataAccessException, UnauthorizedOperationException {
		///	on utilise une hashtable pour charger une fois les types de réglements.
		try {
			if (hTypeReglement == null) {
				// The table is filled locally and published only once complete. If the load fails,
				// the cache stays null and the next call loads it again.
				Hashtable table = new Hashtable();

				List types = getBusinessObjectManager().getTypeReglementAccessor().get();
				for (int i = 0; i < types.size(); ++i) {
					TypeReglement tr = (TypeReglement) types.get(i);

					TypeReglementOID toid = (TypeReglementOID) tr.getOID();
					table.put(toid.getIdTypeReglement(), tr);
				}
				hTypeReglement = table;
			}

			///	on renvoie les types de réglements de la hashtable en tant qu'une liste.
			List types = new ArrayList(hTypeReglement.size());

			Enumeration e = hTypeReglement.elements();
			while (e.hasMoreElements())
				types.add(e.nextElement());

			return types;
		} catch (DataAccessException dae) {
			// Any load error is rethrown with a generic message and the original cause is dropped.
			throw new DataAccessException("Erreur, liste des tarifs introuvable.");
		}
	}

	/**
	 * Looks up a payment type by its id code. Returns null for an unknown code, or for a null
	 * code, because Hashtable.get throws NullPointerException on null keys.
	 */
	private TypeReglement getTypeReglement(String code) throws DataAccessException, UnauthorizedOperationException {
		if (code == null) {
			return null;
		}
		if (hTypeReglement == null) {
			getListTypeReglement();
		}
		return (TypeReglement) hTypeReglement.get(code);
	}

	/**
	 * Défini le chèque pour ce réglement.
	 * 
	 * @param cheque
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public void setCheque(Cheque cheque) throws DataAccessException, UnauthorizedOperationException {
		m_cheque = cheque;
		if (m_cheque != null) {
			m_cheque.setReglement(this);
			getBean().setMontant(m_cheque.getMontant());

			TypeReglement tr = getTypeReglement("REGL-CHEQ");
			if (tr == null) {
				throw new DataAccessException("Erreur, type de réglement cheque introuvable.");
			}

			setTypeReglement(tr);
		} else {
			setTypeReglement(null);
		}
	}

	/**
	 * Méthode raccourcie de initialisation d'un montant de liquide.
	 * 
	 * @param montant Le montant de la somme à règler en espece.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setMontantNumeraire(double montant) throws DataAccessException, UnauthorizedOperationException {
		getBean().setMontant(montant);

		TypeReglement tr = getTypeReglement("REGL-ESPE");
		if (tr == null) {
			throw new DataAccessException("Erreur, type de réglement espece introuvable.");
		}
		setTypeReglement(tr);
	}

	/**
	 * Méthode raccourcie de initialisation d'un montant de timbres.
	 * 
	 * @param montant Le montant de la somme à règler en timbres.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setMontantTimbre(double montant) throws DataAccessException, UnauthorizedOperationException {
		getBean().setMontant(montant);

		TypeReglement tr = getTypeReglement("REGL-TIMBRE");
		if (tr == null) {
			throw new DataAccessException("Erreur, type de réglement timbre introuvable.");
		}
		setTypeReglement(tr);
	}

	/**
	 * Retourne le bordereau auquel est attaché ce règlement.
	 * 
	 * @return
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public BordereauVersememt getBordereauVersememt() throws DataAccessException, UnauthorizedOperationException {
		// Loads the bordereau only when the stored id makes a valid OID. Otherwise it returns null
		// and tries again on every call.
		if (m_bordereauVersememt == null) {
			BordereauVersememtOID BordereauVersememtOID = new BordereauVersememtOID();
			BordereauVersememtOID.setIdBordereau(getBean().getIdBordereau());

			if (BordereauVersememtOID.isValid()) {
				m_bordereauVersememt = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getBordereauVersememtAccessor().get(BordereauVersememtOID);
			}
		}

		return m_bordereauVersememt;
	}

	/**
	 * Défini le bordereau duquel est attaché ce règlement.
	 * 
	 * @param bordereauVersememt
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public void setBordereauVersememt(BordereauVersememt bordereauVersememt) throws DataAccessException, UnauthorizedOperationException {
		// The field is assigned before the null check, so a null argument clears the cached
		// bordereau and then throws. A bordereau with no OID yet is cached, but its id is not
		// stored in the bean.
		m_bordereauVersememt = bordereauVersememt;
		if (m_bordereauVersememt != null) {
			BordereauVersememtOID oid = (BordereauVersememtOID) m_bordereauVersememt.getOID();
			if (oid != null) {
				getBean().setIdBordereau(oid.getIdBordereau());
			}
		} else {
			throw new DataAccessException("Le bordereau ne peux pas être nul.");
		}
	}

	/**
	 * Retourne le type de réglement.
	 * 
	 * @return
	 */
	public TypeReglement getTypeReglement() throws DataAccessException, UnauthorizedOperationException {
		// Resolved from the bean's type id through the shared cache and memoised. Stays null, and
		// is looked up again on each call, while the id is unknown.
		if (m_typeReglement == null) {
			m_typeReglement = getTypeReglement(getBean().getIdTypeReglement());
		}

		return m_typeReglement;
	}

	/**
	 * Keeps the cached object and the bean's foreign key in step. The type passed in must have an
	 * OID.
	 */
	public void setTypeReglement(TypeReglement typeReglement) {
		m_typeReglement = typeReglement;
		if (typeReglement != null) {
			TypeReglementOID trOID = (TypeReglementOID) typeReglement.getOID();
			getBean().setIdTypeReglement(trOID.getIdTypeReglement());
		} else {
			getBean().setIdTypeReglement(null);
		}
	}

	/**
	 * Retourne la régie qui a émis ce réglement.
	 * 
	 * @return
	 */
	public Regie getRegie() throws DataAccessException, UnauthorizedOperationException {
		if (m_regie == null) {
			RegieOID regieOID = new RegieOID();
			regieOID.setIdRegie(getBean().getIdRegie());

			// TODO mettre une regie par default
			if (regieOID.isValid()) {
				m_regie = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRegieAccessor().get(regieOID);
			}
		}

		return m_regie;
	}

	/**
	 * Défini la régie émettrice du règlement.
	 * 
	 * @param r
	 */
	public void setRegie(Regie r) {
		// r must not be null and must have an OID; otherwise this throws NullPointerException
		// after the cached field has already changed.
		m_regie = r;
		RegieOID regieOID = (RegieOID) r.getOID();
		getBean().setIdRegie(regieOID.getIdRegie());
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			// Processor failures are only logged, so the payment is still saved.
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
			// rien
		}

		// on sauvegarde le réglement
		getBeanAccessor().save(getBean());

		//on sauvegarde le cheque, si encore attaché
		if (m_cheque != null) {
			// Saves the cheque after the payment, so the payment row exists before its cheque is
			// written. A cheque never loaded through getCheque is not saved.
			m_cheque.save();
		}
	}

	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression", e);
			// rien
		}

		// Uses getCheque and getBordereauVersememt rather than the fields, so dependents that were
		// never loaded are loaded and deleted too. The bordereau goes only with its last payment;
		// one that holds other payments stays.
		if (getCheque() != null) {
			m_cheque.delete();
		}
		if (getBordereauVersememt() != null && m_bordereauVersememt.getReglements().size() <= 1) {
			m_bordereauVersememt.delete();
		}

		getBeanAccessor().delete(getBean());
	}
}
