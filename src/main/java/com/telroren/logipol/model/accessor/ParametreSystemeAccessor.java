/*
 * Reads and writes system parameters as strings keyed by name, stored as ParametreSysteme records
 * looked up by an OID built from the key. An optional IValueProvider, given at construction, is
 * checked first: any key it contains is read from it instead of the database, and a write to such
 * a key is refused unless the provider allows it. Typed helpers turn booleans into "oui"/"non" and
 * ints into decimal text before calling the string setter, and read booleans back by comparing
 * with "oui". PropertiesValueProvider adapts an IPropertiesProvider to that interface and saves
 * changes only when the provider is persistent.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.EncoderException;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ParametreSysteme;
import com.telroren.logipol.model.abstracted.accessor.AbstractParametreSystemeAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;

import java.io.IOException;

/**
 * DAO pour les paramètres systèmes
 * 
 */
public class ParametreSystemeAccessor extends AbstractParametreSystemeAccessor {

	public static final String KEY_LOGIPOL_VERSION = "logipol.version";
	public static final String KEY_LOGIPOL_DBUPDATE = "logipol.DBUpdate";
	public static final String KEY_LOGIPOL_DBPROCESS = "logipol.DBProcess";
	public static final String KEY_LOGIPOL_DBGUID = "logipol.DBGuid";
	public static final String KEY_LOGIPOL_SOFTWARE_LEVEL = "logipol.softwarelevel";

	/**
	 * Key templates holding a {0} placeholder; they must be formatted into a concrete key before
	 * being passed to getValue or setValue, or the literal "{0}" text becomes part of the
	 * looked-up key.
	 */
	public static final String PATTERN_POSTEEMB_SYNC = "logipol.sync.{0}";
	public static final String PATTERN_POSTEEMB_RENUMBER = "logipol.renumber.{0}";

	public static final String KEY_POSTEEMB_RENUMBER_MODE = "logipol.renumberMode";
	/**
	 * Kept as String constants so they can be compared with equals against what getValue returns,
	 * since every parameter value is stored as text.
	 */
	public static final String POSTEEMB_RENUMBER_NEVER = "0";
	public static final String POSTEEMB_RENUMBER_FREE = "1";
	public static final String POSTEEMB_RENUMBER_ALWAYS = "2";

	public static final String KEY_POSTEEMB_EXC_RENUMBER_MC = "logipol.renumber-exception.mc";
	public static final String KEY_POSTEEMB_EXC_RENUMBER_PV = "logipol.renumber-exception.pv";
	public static final String KEY_POSTEEMB_EXC_RENUMBER_OTV = "logipol.renumber-exception.otv";

	public static final String KEY_DEMO = "demo";
	public static final String KEY_DIRECTORY_ROOT = "directory.root";
	public static final String KEY_DOCUMENT_TYPEDOCUMENT = "document.typeDocument";
	public static final String KEY_DOCUMENT_SUITEBUREAUTIQUE = "document.suiteBureautique";
	public static final String KEY_DOCUMENT_PASSWORD = "document.password";
	public static final String KEY_PM_DENOMINATION = "pm.denomination";
	public static final String KEY_PM_CHEFDEPOSTE_NOM = "pm.chefDePoste.nom";
	public static final String KEY_PM_CHEFDEPOSTE_PRENOM = "pm.chefDePoste.prenom";
	public static final String KEY_PM_ADJOINTCHEFDEPOSTE_NOM = "pm.adjointChefDePoste.nom";
	public static final String KEY_PM_ADJOINTCHEFDEPOSTE_PRENOM = "pm.adjointChefDePoste.prenom";
	public static final String KEY_PM_NUMDANSVOIE = "pm.numDansVoie";
	public static final String KEY_PM_ADRESSE = "pm.adresse";
	public static final String KEY_PM_ADRESSE_COMPLEMENT = "pm.adresseComplement";
	public static final String KEY_PM_BOITE_POSTAL = "pm.boitePostale";
	public static final String KEY_PM_CODE_POSTALE = "pm.codePostal";
	public static final String KEY_PM_VILLE = "pm.ville";
	public static final String KEY_PM_DEPARTEMENT = "pm.departement";
	public static final String KEY_PM_TELEPHONE = "pm.telephone";
	public static final String KEY_PM_FAX = "pm.fax";
	public static final String KEY_PM_CODEINSEE = "pm.codeINSEE";
	public static final String KEY_PM_NOMDUMAIRE_NOM = "pm.nomDuMaire.nom";
	public static final String KEY_PM_NOMDUMAIRE_PRENOM = "pm.nomDuMaire.prenom";
	public static final String KEY_PM_ADJOINTAUMAIRE_NOM = "pm.adjointAuMaire.nom";
	public static final String KEY_PM_ADJOINTAUMAIRE_PRENOM = "pm.adjointAuMaire.prenom";
	public static final String KEY_PM_NOMDUPRESIDENT_NOM = "pm.nomDuPresident.nom";
	public static final String KEY_PM_NOMDUPRESIDENT_PRENOM = "pm.nomDuPresident.prenom";
	public static final String KEY_PM_NOMRESPONSABLESECURITE_NOM = "pm.nomResponsableSecurite.nom";
	public static final String KEY_PM_NOMRESPONSABLESECURITE_PRENOM = "pm.nomResponsableSecurite.prenom";
	public static final String KEY_CARTO_UTILISATION = "carto.utilisation";
	public static final String KEY_MAIL_HOST = "mail.host";
	public static final String KEY_MAIL_PORT = "mail.port";
	public static final String KEY_WEB_HOST = "web.host";
	public static final String KEY_WEB_PORT = "web.port";
	public static final String KEY_PLANNING_HEURECHANGEMENTJOUR = "planning.heureChangementJour";
	public static final String KEY_WS_UTILISATEUR = "ws.utilisateur";
	public static final String KEY_WS_PWD = "ws.pwd";
	public static final String KEY_WS_SECURISE = "ws.securise";
	public static final String KEY_LICENCE_REFERENCECLIENT = "licence.referenceClient";
	public static final String KEY_TA_DELAI_ENCAISSEMENT_CHEQUE = "ta.delai.encaissement.cheque";
	public static final String KEY_TA_DELAI_PAIEMENT = "ta.delai.paiement";
	public static final String KEY_TA_DELAI_REPRISE_TRANSFERT = "ta.delai.reprise.transfert";
	public static final String KEY_TA_RESET_DELAIS_EXONERATION = "ta.delai.exonerationReset";
	public static final String KEY_TA_TRANSFERT_EXONERATION = "ta.export.exoneration";
	public static final String KEY_TA_TRANSFERT_REPONSE_EXONERATION = "ta.export.reponse.exoneration";
	public static final String KEY_TA_TRANSFERT_EXONERATION_DELAIS_DEPASSE = "ta.export.exoneration.delaisDepasse";
	public static final String KEY_TA_TRANSFERT_EXONERATION_ACCEPTEE = "ta.export.exoneration.acceptee";

	public static final String KEY_TA_TRANSFERT_OMP = "ta.export";

	public static final String KEY_TA_AUTORISER_NUMERAIRE = "ta.export.reglementNumeraire";
	public static final String KEY_TIMBRE_DANS_BORDEREAU = "ta.timbre.bordereau";
	public static final String KEY_TIMBRE_DANS_JOURNAL = "ta.timbre.journal";
	public static final String KEY_MC_VALIDATION = "mc.validation";
	public static final String KEY_MC_AGENT_REDACTEUR_MODIFICATION = "mc.redacteur.canmodify";
	public static final String KEY_PV_GENERATION_DOCUMENTS = "pv.gen.documents";
	public static final String KEY_ANNEE_REF = "annee.ref";

	// Parametres des images
	public static final String KEY_IMAGE_SIZE_MODE = "image.size.mode";
	public static final String KEY_IMAGE_SIZE_LIMIT = "image.size.maximum";
	public static final String KEY_IMAGE_PREFERREDSIZE = "image.preferred-size";

	public static final String IMAGE_SIZE_MODE_NOLIMIT = "0";
	public static final String IMAGE_SIZE_MODE_REJECT = "1";
	public static final String IMAGE_SIZE_MODE_LIMIT = "2";

	public static final String TYPE_DOCUMENT_GENDARMERIE = "gendarmerie";
	public static final String TYPE_DOCUMENT_POLICENATIONALE = "policeNationale";

	public static final String OPENOFFICE = "openOffice";
	public static final String MSOFFICE = "office";
	public static final String MSOFFICE2003 = "office2003";
	public static final String XML = "xml";
	public static final String HTML = "html";
	public static final String PDF = "pdf";
	public static final String LOCAL_PDF = "localPdf";
	public static final String FOP_PDF = "fopPdf";

	public static final String KEY_COURRIER_IDENTIFANT_GENERATION_MODE = "identifiant.Courrier.genmode";

	public static final String COURRIER_GENERATION_MODE_SAME = "0";
	public static final String COURRIER_GENERATION_MODE_DIFFERENT = "1";

	public static final String KEY_PV_UNLOCK_MODE = "pv.auth.unlock";

	public static final String PV_UNLOCK_AUTH = "1";
	public static final String PV_UNLOCK_FORBIDDEN = "0";

	public static final String KEY_PV_BROUILLON_ACTIF = "pv.gen.documents.brouillon.actif";
	public static final String KEY_PV_BROUILLON_TEXTE = "pv.gen.documents.brouillon.texte";

	public static final String DEFAULT_PV_BROUILLON_TEXTE = "Brouillon";

	/**
	 * Null when the one-argument constructor is used, in which case every read and write goes to
	 * the database; when set, the keys it contains take precedence over database records.
	 */
	protected IValueProvider m_valueProvider;

	public ParametreSystemeAccessor(IContext context) {
		super(context);
	}

	/**
	 * Delegates to the one-argument constructor first, so the provider is attached after the base
	 * accessor is built with the context.
	 */
	public ParametreSystemeAccessor(IContext context, IValueProvider valueProvider) {
		this(context);
		this.m_valueProvider = valueProvider;
	}

	/**
	 * Retourne la valeur d'un parametre systeme
	 * 
	 * @param key
	 *            La cle du parametre
	 * @return la valeur
	 * @throws DataAccessException
	 *             si une erreur d'acces aux informations
	 * @throws UnauthorizedOperationException
	 *             si l'operation n'est pas autorisée
	 */
	public String getValue(final String key) throws DataAccessException,
			UnauthorizedOperationException {
		// Provider keys win: for a key the provider contains, its value is returned even when a
		// database record with the same key also exists, and the database is not queried.
		if(this.m_valueProvider != null && m_valueProvider.containsKey(key)) {
			return m_valueProvider.getValue(key);
		}
		ParametreSystemeOID oid = new ParametreSystemeOID();
		oid.setCle(key);
		// The inherited get looks up the record by OID; an absent record yields null here, which
		// getValue(key, defaultValue) turns into its default.
		ParametreSysteme parametre = get(oid);
		if (parametre == null) {
			return null;
		}
		else
			return parametre.getValeur();
	}

	/**
	 * Change la valeur d'un parametre système
	 * 
	 * @param key
	 *            la cle du paramètre
	 * @param value
	 *            la nouvelle valeur du parametre
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setValue(final String key, final String value)
			throws DataAccessException, UnauthorizedOperationException {

		// A provider key that cannot be set fails with DataAccessException before the database is
		// touched; when it can be set, the provider is updated and execution continues below, so
		// the database record is written as well.
		if ( this.m_valueProvider != null && m_valueProvider.containsKey(key) ) {
			if ( !m_valueProvider.canSetValue(key) )
				throw new DataAccessException("Valeur non éditable");
			m_valueProvider.setValue(key, value);
		}

		ParametreSystemeOID oid = new ParametreSystemeOID();
		oid.setCle(key);
		ParametreSysteme parametre = get(oid);
		// A missing record is created through the BusinessObjectManager held in the context, so
		// setValue acts as an upsert; save then persists either the new or the existing record.
		if (parametre == null)
			parametre = ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).createParametreSysteme(key);

		parametre.setValeur(value);
		parametre.save();
	}

	public void setValue(final String key, final boolean value)
			throws DataAccessException, UnauthorizedOperationException {

		// Booleans are stored as "oui" or "non", the same words getBooleanValue compares against,
		// so setValue(key, true) followed by getBooleanValue(key) returns true.
		String out = "non";
		if (value) {
			out = "oui";
		}

		setValue(key, out);
	}

	public void setValue(final String key, final int value)
			throws DataAccessException, UnauthorizedOperationException {
		// Stored as plain decimal text, e.g. -5 becomes "-5".
		setValue(key, Integer.toString(value));
	}

	public boolean getBooleanValue(final String key) throws DataAccessException,
			UnauthorizedOperationException {
		// The default is "oui", so a key with no value in the provider or the database reads as
		// true.
		return getBooleanValue(key, "oui");
	}

	public boolean getBooleanValue(final String key, final String defaultValue)
			throws DataAccessException, UnauthorizedOperationException {

		// The match is exact and case-sensitive: a stored "oui" gives true, while "non", "OUI" or
		// "true" all give false.
		if (getValue(key, defaultValue).equals("oui")) {
			return true;
		}

		return false;
	}

	public String getValue(final String key, final String defaultValue)
			throws DataAccessException, UnauthorizedOperationException {
		// The default is applied only when no value is found; an empty string stored under the key
		// is returned as is.
		String out = getValue(key);
		if (out == null)
			out = defaultValue;

		return out;
	}

	/**
	 * Unlike getValue, this reads the database record directly and ignores the value provider; it
	 * returns null when no record exists.
	 */
	public ParametreSysteme getParametre(final String key)
			throws DataAccessException, UnauthorizedOperationException {
		ParametreSystemeOID oid = new ParametreSystemeOID();
		oid.setCle(key);
		ParametreSysteme parametre = get(oid);

		return parametre;
	}

	/**
	 * Works on the database record only; a value held by the value provider under the same key is
	 * left unchanged.
	 */
	public void removeParametre(String key) throws DataAccessException,
			UnauthorizedOperationException {
		ParametreSystemeOID oid = new ParametreSystemeOID();
		oid.setCle(key);
		ParametreSysteme parametre = get(oid);

		parametre.delete();
	}

	/**
	 * Puts the given record into the inherited cache under its own OID.
	 */
	public void _updateCache(ParametreSysteme param) {
		this.putInCache(param.getOID(), param);
	}

	public int incrementParameter(final String key)
			throws NumberFormatException, DataAccessException,
			UnauthorizedOperationException {
		// The whole increment is delegated to the bean accessor; the value provider is not
		// consulted and nothing here updates the cache.
		return getBeanAccessor().incrementParameter(key);
	}

	/**
	 * Wraps a properties provider so it can be passed to the two-argument constructor.
	 */
	public static IValueProvider createFrom(IPropertiesProvider provider) {
		return new PropertiesValueProvider(provider);
	}

	/**
	 * containsKey decides whether a key is served by the provider at all, and canSetValue gates
	 * writes to those keys in the accessor's setValue.
	 */
	public interface IValueProvider {
		String getValue(String key) throws DataAccessException;
		boolean setValue(String key, String value) throws DataAccessException;
		boolean containsKey(String key) throws DataAccessException;
		boolean canSetValue(String key) throws DataAccessException;
	}

	/**
	 * Every call goes through propertiesProvider.getProperties(), so reads and writes act on
	 * whatever properties object the provider returns at that moment.
	 */
	static class PropertiesValueProvider implements IValueProvider {
		IPropertiesProvider propertiesProvider;
		boolean isPersistant = false;

		protected PropertiesValueProvider(IPropertiesProvider provider) {
			this.propertiesProvider = provider;
			// Decided once, at construction, from the provider's runtime type; it controls both
			// whether writes are allowed and whether they are saved.
			isPersistant = (propertiesProvider instanceof PersistantPropertiesProvider);
		}

		public String getValue(String key) throws DataAccessException {
			return propertiesProvider.getProperties().getProperty(key);
		}

		/**
		 * The answer is the same for every key: all keys are writable with a persistent provider
		 * and none are otherwise.
		 */
		public boolean canSetValue(String key) throws DataAccessException {
			return isPersistant;
		}

		public boolean containsKey(String key) throws DataAccessException {
			return propertiesProvider.getProperties().containsKey(key);
		}

		public boolean setValue(String key, String value) throws DataAccessException {
			// The property is changed in memory first and then the provider's whole set is saved;
			// with a non-persistent provider nothing is changed.
			if ( canSetValue(key) ) {
				propertiesProvider.getProperties().setProperty(key, value);
				if ( isPersistant) {
					try {
						((PersistantPropertiesProvider) propertiesProvider).save(true, "");
					} catch (IOException e) {
						// Both save failures are wrapped the same way, with the key in the
						// message, so callers only deal with DataAccessException.
						throw new DataAccessException("Impossible de sauvegarder le paramètre '"+key+"'", e);
					} catch (EncoderException e) {
						throw new DataAccessException("Impossible de sauvegarder le paramètre '"+key+"'", e);
					}
				}
			}
			return false;
		}
	}

}
