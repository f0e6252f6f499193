/*
 * Wraps an IVacationFuneraire and exposes the RegistrePv it owns as an IRegistrePv view, reachable
 * by Class key through getAdapter. The constructor reads the registre once and keeps it, and each
 * registre operation on the view forwards to that stored object; save and getRootObject go to the
 * vacation instead. Methods that change drafters, identities or recipients also fire change events
 * to listeners registered on the view. The view is created lazily and cached, and its getAdapter
 * defers to the outer adapter, which is how two views compare registres. The nested Factory
 * creates one adapter per IVacationFuneraire.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.AdapterMap;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IAdapterFactory;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.RegistrePvInvalidStateException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.Ville;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.List;

public class VacationFuneraireAdapter extends AdapterMap implements IAdaptable {

	/**
	 * Cached IRegistrePv view, created by getIRegistrePv on first use; keeping one instance keeps
	 * its listener list alive between lookups.
	 */
	protected IRegistrePv m_iregistrePv;
	protected IVacationFuneraire m_vacationFuneraire;
	/**
	 * Read once in the constructor and used by every view method; the view never calls
	 * getRegistrePv again.
	 */
	protected RegistrePv m_registrePv;

	public VacationFuneraireAdapter(IVacationFuneraire vacationFuneraire) {
		super();
		// If reading the registre fails the cause is rethrown wrapped in an IllegalStateException,
		// so no adapter is built with a null m_registrePv.
		try {
			m_vacationFuneraire = vacationFuneraire;
			m_registrePv = m_vacationFuneraire.getRegistrePv();
		} catch (DataAccessException e) {
			// initCause returns Throwable, hence the cast back to IllegalStateException; the
			// message is copied and the original exception is kept as the cause.
			throw (IllegalStateException) new IllegalStateException(e.getMessage()).initCause(e);
		} catch (UnauthorizedOperationException e) {
			throw (IllegalStateException) new IllegalStateException(e.getMessage()).initCause(e);
		}
	}

	/**
	 * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
	 */
	public Object getAdapter(Object require) {
		// Explicit keys are checked before the general Class test below; a null require throws
		// NullPointerException at this equals call.
		if (require.equals(IRegistrePv.class))
			return getIRegistrePv();
		else if (require.equals(RegistrePv.class))
			return m_registrePv;
		else if (require.equals(IVacationFuneraire.class))
			return m_vacationFuneraire;
		else if (require instanceof Class && ((Class)require).isInstance(m_vacationFuneraire))
			return m_vacationFuneraire;
		// Sinon demande de super.
		else
			return super.getAdapter(require);
	}

	/**
	 * IRegistrePv view over m_registrePv, tied to this outer adapter instance. Most methods
	 * forward unchanged; those that change drafters, identities or recipients fire an event after
	 * the registre call.
	 */
	class InternalRegistrePv implements IRegistrePv {

		/**
		 * Events fire only from this view's own methods, so changes made on the RegistrePv through
		 * other paths are not announced to these listeners.
		 */
		protected PropertyChangeSupport support = new PropertyChangeSupport(this);

		/**
		 * @throws DataAccessException
		 * @throws UnauthorizedOperationException
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#addNatinf(com.telroren.logipol.model.NatureInfractions)
		 */
		public PvNatinf addNatinf(NatureInfractions infractions) throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.addNatinf(infractions);
		}

		/**
		 * @throws DataAccessException
		 * @throws UnauthorizedOperationException
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#getListPvNatinf()
		 */
		public List getListPvNatinf() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getListPvNatinf();
		}

		/**
		 * @param infractions
		 * @throws DataAccessException
		 * @throws UnauthorizedOperationException
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#removeNatinf(com.telroren.logipol.model.NatureInfractions)
		 */
		public void removeNatinf(NatureInfractions infractions) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.removeNatinf(infractions);
		}

		/**
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#getAffaire()
		 */
		public String getAffaire() {
			return m_registrePv.getAffaire();
		}

		/**
		 * @param affaire
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#setAffaire(java.lang.String)
		 */
		public void setAffaire(String affaire) {
			m_registrePv.setAffaire(affaire);
		}

		/**
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#resetCloture()
		 */
		public void resetCloture() {
			m_registrePv.resetCloture();
		}

		/**
		 * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
		 */
		public Object getAdapter(Object require) {
			// Lets code that holds only the view reach the RegistrePv, the vacation or other
			// AdapterMap entries; equals(IRegistrePv) relies on this.
			return VacationFuneraireAdapter.this.getAdapter(require);
		}

		public boolean equals(Object other) {
			if (other == null)
				return false;
			if (other == this)
				return true;
			// IRegistrePv arguments compare by underlying registre through the overload below; any
			// other object falls back to identity.
			if (other instanceof IRegistrePv)
				return this.equals((IRegistrePv) other);
			else
				return super.equals(other);
		}

		public boolean equals(IRegistrePv other) {
			// For another view of this kind, this resolves through that view's outer adapter to
			// its m_registrePv; a null result means the two are unequal.
			RegistrePv registrePv = (RegistrePv) other.getAdapter(RegistrePv.class);
			if (registrePv != null)
			{
				return registrePv.equals(m_registrePv);
			}
			return false;
		}

		public String getIdentifiant() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getIdentifiant();
		}

		public void addPropertyChangeListener(PropertyChangeListener l) {
			support.addPropertyChangeListener(l);
		}

		public void removePropertyChangeListener(PropertyChangeListener l) {
			support.removePropertyChangeListener(l);
		}

		public TypeProcedure getTypeProcedure() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getTypeProcedure();
		}

		public TypeProcedure getTypeProcedureRef() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getTypeProcedureRef();
		}

		public void setTypeProcedureRef(TypeProcedure procedure) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.setTypeProcedureRef(procedure);
		}

		/**
		 * The event fires only when the registre reports a change. Old and new values are both
		 * null, which PropertyChangeSupport still delivers, so listeners must re-read the drafter
		 * list.
		 */
		public boolean addRedacteurPv(Agent agent) throws DataAccessException, UnauthorizedOperationException {
			boolean ret = m_registrePv.addRedacteurPv(agent);
			if (ret)
				support.firePropertyChange("redacteursPv",null, null);
			return ret;
		}

		public boolean removeRedacteurPv(Agent agent) throws DataAccessException, UnauthorizedOperationException {
			boolean ret = m_registrePv.removeRedacteurPv(agent);
			if (ret)
				support.firePropertyChange("redacteursPv",null, null);
			return ret;
		}

		public Date getDateFait() {
			return m_registrePv.getDateFait();
		}

		public List getListRedacteurPv() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getListRedacteurPv();
		}

		public void setDateFait(Date dateFait) {
			m_registrePv.setDateFait(dateFait);
		}

		/**
		 * No result is checked here: the event fires after every addIdentite call that returns
		 * normally, and an exception skips it.
		 */
		public void addPvIdentite(PvIdentite identite) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.addIdentite(identite);
			support.firePropertyChange("PvIdentite",null, null);
		}

		public List getListIdentites() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getListIdentites();
		}

		/**
		 * mode passes through unchanged to RegistrePv.addDestinataires; the destinatairePv event
		 * fires once that call returns without throwing.
		 */
		public void addDestinataires(Destinataires destinataires, int mode) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.addDestinataires(destinataires, mode);
			support.firePropertyChange("destinatairePv",null, null);
		}

		public Agent getAgentRedacteur() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getAgentRedacteur();
		}

		public NatureInfractions getNatureInfractions() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getNatureInfractions();
		}

		public void setNatureInfractions(NatureInfractions infractions) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.setNatureInfractions(infractions);
		}

		public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getRue();
		}

		public Ville getVille() throws DataAccessException, UnauthorizedOperationException {
			System.out.println("InternalRegistrePv.getVille()" + m_registrePv);
			return m_registrePv.getVille();
		}

		public void setRue(Rue rue) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.setRue(rue);
		}

		public void setVille(Ville ville) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.setVille(ville);
		}

		public String getNumVoie() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getNumVoie();
		}

		public void setNumVoie(String numVoie) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.setNumVoie(numVoie);
		}

		/**
		 * @param diffusion
		 * @throws DataAccessException
		 * @throws UnauthorizedOperationException
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#removeDestinataires(com.telroren.logipol.model.ListeDiffusionPv)
		 */
		public void removeDestinataires(ListeDiffusionPv diffusion) throws DataAccessException, UnauthorizedOperationException {
			// Fires the same destinatairePv event as addDestinataires, so one listener covers both
			// additions and removals.
			m_registrePv.removeDestinataires(diffusion);
			support.firePropertyChange("destinatairePv",null, null);
		}

		/**
		 * @param identite
		 * @throws DataAccessException
		 * @throws UnauthorizedOperationException
		 * @see com.telroren.logipol.model.adapter.IRegistrePv#removePvIdentite(com.telroren.logipol.model.PvIdentite)
		 */
		public void removePvIdentite(PvIdentite identite) throws DataAccessException, UnauthorizedOperationException {
			m_registrePv.removeIdentite(identite);
			support.firePropertyChange("PvIdentite",null, null);
		}

		public List getListListeDiffusionPv() throws DataAccessException, UnauthorizedOperationException {
			return m_registrePv.getListListeDiffusionPv();
		}

		public String getExposeDesFaits() {
			return m_registrePv.getExposeDesFaits();
		}

		public String getObservations() {
			return m_registrePv.getObservations();
		}

		public void setExposeDesFaits(String exposeDesFaits) {
			m_registrePv.setExposeDesFaits(exposeDesFaits);
		}

		public void setObservations(String observations) {
			m_registrePv.setObservations(observations);
		}

		public void cloture(int modeCloture) {
			m_registrePv.cloture(modeCloture);
		}

		public int getModeCloture() {
			return m_registrePv.getModeCloture();
		}

		/**
		 * The root is the vacation, not the registre it owns.
		 */
		public Object getRootObject() {
			return m_vacationFuneraire;
		}

		public Date getDateCloture() {
			return m_registrePv.getDateCloture();
		}

		public boolean isClos() {
			return m_registrePv.isClos();
		}

		/**
		 * Saving goes through the vacation rather than m_registrePv, and its exceptions, including
		 * RegistrePvInvalidStateException, pass straight through.
		 */
		public void save() throws DataAccessException, UnauthorizedOperationException, RegistrePvInvalidStateException {
			m_vacationFuneraire.save();
		}

	}

	/**
	 * Builds the view once; reusing it keeps listeners added via addPropertyChangeListener
	 * attached for later getAdapter(IRegistrePv.class) callers.
	 */
	protected IRegistrePv getIRegistrePv() {
		if (m_iregistrePv == null) {
			m_iregistrePv = new InternalRegistrePv();
		}
		return m_iregistrePv;
	}

	public static class Factory implements IAdapterFactory {

		/**
		 * @see com.telroren.logipol.core.util.IAdapterFactory#canAdapt(java.lang.Object)
		 */
		public boolean canAdapt(Object objectToAdapt) {
			// Null and objects that are not IVacationFuneraire are refused; createAdapter casts
			// without checking, so callers test canAdapt first.
			return (objectToAdapt instanceof IVacationFuneraire);
		}

		/**
		 * @see com.telroren.logipol.core.util.IAdapterFactory#createAdapter(java.lang.Object)
		 */
		public IAdaptable createAdapter(Object objectToAdapt) {
			// Construction reads the registre at once and throws IllegalStateException if that
			// read fails with a data-access or authorization error.
			return new VacationFuneraireAdapter((IVacationFuneraire) objectToAdapt);
		}

	}

}
