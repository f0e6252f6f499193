package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractReglementTa;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.model.oid.TaOID;

import java.util.logging.Level;

/**
 * Link between a payment (Reglement) and a Ta, with both ends loaded lazily from the bean's ids.
 */
public class ReglementTa extends AbstractReglementTa {
	protected Ta m_ta;
	
	protected Reglement m_reglement;


	protected ReglementTa(IContext context) {
		super(context);
	}

	protected BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
	}

	protected void initObject() {
	}

	/**
	 * @return Returns the ta.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Ta getTa() throws DataAccessException, UnauthorizedOperationException {
		if (m_ta == null) {

			TaOID taOID = new TaOID();
			taOID.setIdTa(getBean().getIdTa());

			if (taOID.isValid()) {
				m_ta = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTaAccessor().get(taOID);
			}
		}

		return m_ta;
	}

	/**
	 * @param ta The ta to set.
	 */
	public void setTa(Ta ta) {
		m_ta = ta;
		// ta must not be null and must have an OID.
		TaOID taOID = (TaOID) m_ta.getOID();
		getBean().setIdTa(taOID.getIdTa());
	}

	/**
	 * @return Returns the reglement.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Reglement getReglement() throws DataAccessException, UnauthorizedOperationException {
		if (m_reglement == null) {

			ReglementOID rOID = new ReglementOID();
			rOID.setIdReglement(getBean().getIdReglement());

			if (rOID.isValid()) {
				m_reglement = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getReglementAccessor().get(rOID);
			}
		}

		return m_reglement;
	}

	/**
	 * @param reglement The reglement to set.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setReglement(Reglement reglement) throws DataAccessException, UnauthorizedOperationException {
		// Once the bean holds a payment id, only that same payment may be set again; any other
		// throws. A payment with no OID is cached without storing an id, and save fills the id in
		// later.
		m_reglement = reglement;
		if (m_reglement != null) {
			ReglementOID regOID = (ReglementOID) m_reglement.getOID();
			if (regOID != null) {
				String oldId = getBean().getIdReglement();
				if (oldId != null) {
					if (!oldId.equals(regOID.getIdReglement())) {
						throw new DataAccessException("Un reglement est déjà rattaché.");
					}
				} else {
					getBean().setIdReglement(regOID.getIdReglement());
				}
			}
		} else {
			// The cached field has already been set to null when this throws.
			throw new DataAccessException("Le réglement ne peux pas être nul.");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.model.IObjetPersistant#save()
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
			// rien
		}

		//on charge le reglement, on ne sait jamais...
		getReglement();

		//on sauvegarde le réglement
		if (m_reglement != null) {
			m_reglement.save();
			if (getBean().getIdReglement() == null) {
				ReglementOID regOID = (ReglementOID) m_reglement.getOID();
				getBean().setIdReglement(regOID.getIdReglement());
			}
		}

		//verification de l'insertion valide du réglement
		if (getBean().getIdReglement() == null) {
			throw new DataAccessException("Erreur, réglement manquant.");
		}

		// on sauvegarde cette objet si tout vas bien
		getBeanAccessor().save(getBean());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.model.AbstractObjet#delete()
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression", e);
			// rien
		}

		//recup du règlement
		Reglement r = getReglement();

		//on supprime le rattachement
		getBeanAccessor().delete(getBean());

		//on supprime le règlement
		if (r != null) r.delete();
	}
}
