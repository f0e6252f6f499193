package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractProfil;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.oid.ProfilOID;

import java.util.logging.Level;

/**
 * Classe metier qui definit un profil : les droits d'administration et les droits
 * d'utilisation de chaque module.
 * <p>
 * DROITS_ADMIN contient un caractere par droit d'administration, dans l'ordre des
 * index : 'y' si le droit est accorde, 'n' sinon ; un index au dela de la chaine
 * n'est pas accorde.
 * </p>
 * <p>
 * DROITS_UTILISATION commence par la version du format sur 4 chiffres ("0001"),
 * suivie d'un chiffre hexadecimal par module, dans l'ordre des index de module :
 * la somme des modes accordes (creation 1, modification 2, consultation 4,
 * impression 8, voir {@link BasicModeEnum}). Un caractere absent ou qui n'est pas
 * un chiffre hexadecimal n'accorde aucun droit.
 * </p>
 */
public class Profil extends AbstractProfil {

	/** Nombre de modules (index 0 a 21). */
	private static final int NB_MODULES = 22;

	/**
	 * This prefix starts DROITS_UTILISATION. Module i is at character 4 + i, so the full string is
	 * 4 + 22 = 26 characters.
	 */
	private static final String VERSION_DROITS_UTILISATION = "0001";

	private DroitsModule[] m_droitsModules;

	protected Profil(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	/**
	 * Les droits des modules sont relus a partir du nouveau bean.
	 */
	protected void initBean() {
		// Clearing the cache makes getDroitsModules read the new bean. Unsaved changes made on the
		// old array are dropped.
		m_droitsModules = null;
	}

	public String getLibelleProfil() {
		return getBean().getLibelleProfil();
	}

	public void setLibelleProfil(String libelleProfil) {
		getBean().setLibelleProfil(libelleProfil);
	}

	public boolean hasAcces() {
		return getBean().getAcces();
	}

	public void setAcces(boolean acces) {
		getBean().setAcces(acces);
	}

	public boolean hasAccesAdmin() {
		return getBean().getAccesAdmin();
	}

	public void setAccesAdmin(boolean accesAdmin) {
		getBean().setAccesAdmin(accesAdmin);
	}

	/**
	 * Le profil par defaut est celui d'identifiant "_DEFAULT_".
	 */
	public boolean isDefault() {
		ProfilOID oid = (ProfilOID) getBean().getOID();
		// The default profile is recognised by its OID, not by its label.
		return oid != null && "_DEFAULT_".equals(oid.getIdProfil());
	}

	// ----------------------------------------------------------------------------
	// Droits d'administration
	// ----------------------------------------------------------------------------

	public boolean hasDroitsAdmin(int index) {
		String droits = getBean().getDroitsAdmin();
		// index must not be negative; any index past the end of the string is refused.
		return droits != null && index < droits.length() && droits.charAt(index) == 'y';
	}

	public void setDroitsAdmin(int index, boolean droit) {
		String droits = getBean().getDroitsAdmin();
		StringBuffer buf = new StringBuffer(droits != null ? droits : "");
		// Padding with 'n' keeps the skipped rights refused: setDroitsAdmin(3, true) on "y" gives
		// "ynny".
		while (buf.length() <= index) {
			buf.append('n');
		}
		buf.setCharAt(index, droit ? 'y' : 'n');
		getBean().setDroitsAdmin(buf.toString());
	}

	// ----------------------------------------------------------------------------
	// Droits d'utilisation des modules
	// ----------------------------------------------------------------------------

	/**
	 * Renvoie les droits de chaque module, un element par index de module. Le tableau
	 * appartient au profil : ses modifications sont enregistrees par {@link #save()}.
	 */
	public DroitsModule[] getDroitsModules() {
		if (m_droitsModules == null) {
			String droits = getBean().getDroitsUtilisation();
			// All 22 modules are always built, even from a short or null string; the missing ones
			// get no rights.
			m_droitsModules = new DroitsModule[NB_MODULES];
			for (int i = 0; i < NB_MODULES; i++) {
				int mask = 0;
				int pos = VERSION_DROITS_UTILISATION.length() + i;
				if (droits != null && pos < droits.length()) {
					// digit gives -1 for a character that is not hexadecimal, which becomes 0 (no
					// right). Lower case is accepted, and 'C' = 12 = consultation 4 + impression
					// 8.
					mask = Character.digit(droits.charAt(pos), 16);
					if (mask < 0) mask = 0;
				}
				m_droitsModules[i] = new DroitsModule(i, mask);
			}
		}
		return m_droitsModules;
	}

	public DroitsModule getDroitsModule(int moduleIndex) {
		// moduleIndex must be between 0 and 21, otherwise an ArrayIndexOutOfBoundsException is
		// thrown.
		return getDroitsModules()[moduleIndex];
	}

	/**
	 * Reporte les droits des modules dans le bean.
	 */
	private void updateDroitsUtilisation() {
		// If the modules were never read, the bean string is left untouched. Otherwise it is
		// rebuilt as "0001" plus exactly 22 digits.
		if (m_droitsModules != null) {
			StringBuffer buf = new StringBuffer(VERSION_DROITS_UTILISATION);
			for (int i = 0; i < m_droitsModules.length; i++) {
				// forDigit gives a digit only for 0 to 15, which is the most the four modes can
				// sum to (1+2+4+8). The digit is written in upper case.
				buf.append(Character.toUpperCase(Character.forDigit(m_droitsModules[i].getMask().getMask(), 16)));
			}
			getBean().setDroitsUtilisation(buf.toString());
		}
	}

	// ----------------------------------------------------------------------------
	// Persistance
	// ----------------------------------------------------------------------------

	public void save() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked before the bean is changed, so a refused save leaves the bean
		// unchanged.
		checkSaveAuthorization();
		updateDroitsUtilisation();
		try {
			// Processor failures wrapped in WrappedException are only logged and do not stop the
			// save; other exceptions propagate.
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}

	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			// As in save, wrapped processor failures are logged and the delete goes on.
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
		}
		getBeanAccessor().delete(getBean());
	}

	/**
	 * Droits d'un profil sur un module : consultation, saisie (creation), modification
	 * et impression.
	 */
	public static class DroitsModule {
		private final int m_moduleIndex;
		private boolean m_consultation;
		private boolean m_saisie;
		private boolean m_modification;
		private boolean m_impression;

		DroitsModule(int moduleIndex, int mask) {
			m_moduleIndex = moduleIndex;
			// Each mode is one bit, so a mask of 5 (1 + 4) grants saisie and consultation.
			m_saisie = (mask & BasicModeEnum.CREATION.getMask()) != 0;
			m_modification = (mask & BasicModeEnum.MODIFICATION.getMask()) != 0;
			m_consultation = (mask & BasicModeEnum.CONSULTATION.getMask()) != 0;
			m_impression = (mask & BasicModeEnum.IMPRESSION.getMask()) != 0;
		}

		public int getModuleIndex() {
			return m_moduleIndex;
		}

		/**
		 * Renvoie les modes accordes sur le module.
		 */
		public Mask getMask() {
			// The mask is rebuilt from the flags on each call, so it reflects changes made through
			// the setters.
			Mask mask = new Mask();
			if (m_saisie) mask = mask.or(BasicModeEnum.CREATION);
			if (m_modification) mask = mask.or(BasicModeEnum.MODIFICATION);
			if (m_consultation) mask = mask.or(BasicModeEnum.CONSULTATION);
			if (m_impression) mask = mask.or(BasicModeEnum.IMPRESSION);
			return mask;
		}

		public boolean isConsultation() {
			return m_consultation;
		}

		public void setConsultation(boolean consultation) {
			m_consultation = consultation;
		}

		public boolean isSaisie() {
			return m_saisie;
		}

		public void setSaisie(boolean saisie) {
			m_saisie = saisie;
		}

		public boolean isModification() {
			return m_modification;
		}

		public void setModification(boolean modification) {
			m_modification = modification;
		}

		public boolean isImpression() {
			return m_impression;
		}

		public void setImpression(boolean impression) {
			m_impression = impression;
		}
	}
}
