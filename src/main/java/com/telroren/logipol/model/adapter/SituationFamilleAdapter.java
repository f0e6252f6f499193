/*
 * Wraps a SituationFamille so callers can get it, or an IIdentite.ISituation view of it, through
 * getAdapter; any other key falls back to the AdapterMap lookup. The nested Factory builds one
 * wrapper for each SituationFamille it accepts. The ISituation view is created lazily and reads
 * its label and default flag from the wrapped object. Its getAdapter goes back through the outer
 * wrapper, which is how two views compare their underlying SituationFamille values.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.util.AdapterMap;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IAdapterFactory;
import com.telroren.logipol.model.SituationFamille;
import com.telroren.logipol.model.type.IIdentite;

public class SituationFamilleAdapter extends AdapterMap implements IAdaptable {

	/**
	 * Cached view returned by getIdentiteSituation; stays null until it is first requested.
	 */
	protected IIdentite.ISituation m_identiteSituation;
	protected SituationFamille m_situationFamille;

	public SituationFamilleAdapter(SituationFamille situationFamille) {
		super();
		m_situationFamille = situationFamille;
		// Hook for subclasses that does nothing here; it runs after m_situationFamille is set, so
		// overrides can read it.
		initAdapters();
	}
	
	protected void initAdapters() {
	}

	/**
	 * Renvoi de l'adaptateur correspondant à la classe demandée.
	 * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
	 */
	public Object getAdapter(Object require) {
		// Keys are compared with equals, so callers pass the Class object itself; a null require
		// throws NullPointerException here.
		if (require.equals(SituationFamille.class))
			return m_situationFamille;
		else if (require.equals(IIdentite.ISituation.class))
			return getIdentiteSituation();
		else
			return super.getAdapter(require);
	}

	/**
	 * Adaptateur de {@link #m_identiteSituation}.
	 */
	class InternalIdentiteSituation implements IIdentite.ISituation {

		/**
		 * @see com.telroren.logipol.model.type.IIdentite.ISituation#equals(com.telroren.logipol.model.type.IIdentite.ISituation)
		 */
		public boolean equals(IIdentite.ISituation situation) {
			// The other situation is asked for its SituationFamille. For another view of this
			// kind, the call goes through its outer getAdapter and yields that wrapper's
			// m_situationFamille. A situation that cannot supply one returns null and compares
			// unequal.
			SituationFamille situationFamille = (SituationFamille) situation.getAdapter(SituationFamille.class);
			if (situationFamille != null) {
				return situationFamille.equals(m_situationFamille);
			}
			return false;
		}

		public boolean equals(Object other) {
			if (other == null)
				return false;
			if (other == this)
				return true;
			// ISituation arguments go to the overload above, so equality follows the wrapped
			// SituationFamille; anything else falls back to Object identity.
			if (other instanceof IIdentite.ISituation)
				return this.equals((IIdentite.ISituation) other);
			else
				return super.equals(other);
		}

		/**
		 * Hashes the same object that equality compares, so two views of equal SituationFamille
		 * values share a hash whenever SituationFamille's own equals and hashCode agree.
		 */
		public int hashCode() {
			return m_situationFamille.hashCode();
		}

		/**
		 * @see com.telroren.logipol.model.type.IIdentite.ISituation#getLabel()
		 */
		public String getLabel() {
			return m_situationFamille.getLibelle();
		}

		/**
		 * @see com.telroren.logipol.model.type.IIdentite.ISituation#isDefault()
		 */
		public boolean isDefault() {
			return m_situationFamille.isDefault();
		}

		/**
		 * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
		 */
		public Object getAdapter(Object require) {
			return SituationFamilleAdapter.this.getAdapter(require);
		}

	}

	/**
	 * Renvoi de {@link #m_identiteSituation}.
	 * @return {@link #m_identiteSituation}.
	 */
	public IIdentite.ISituation getIdentiteSituation() {
		// Built once and then reused, so repeated getAdapter(IIdentite.ISituation.class) calls
		// return the same instance.
		if (m_identiteSituation == null) {
			m_identiteSituation = new InternalIdentiteSituation();
		}
		return m_identiteSituation;
	}

	public static class Factory implements IAdapterFactory {

		/**
		 * @see com.telroren.logipol.core.util.IAdapterFactory#canAdapt(java.lang.Object)
		 */
		public boolean canAdapt(Object objectToAdapt) {
			// Null and any other type are refused, so createAdapter's unchecked cast only sees
			// SituationFamille when callers test canAdapt first.
			return (objectToAdapt instanceof SituationFamille);
		}

		/**
		 * @see com.telroren.logipol.core.util.IAdapterFactory#createAdapter(java.lang.Object)
		 */
		public IAdaptable createAdapter(Object objectToAdapt) {
			return new SituationFamilleAdapter((SituationFamille) objectToAdapt);
		}

	}

}
