/*
 * Wraps a Raffles license checker built from the license parameters stored through ModuleAdmin,
 * and exposes stored and new licenses as Bucket objects. reinit rebuilds the Raffles instance from
 * the current parameters and increments internalVersion. Each Bucket records the version it was
 * made under, and through checkVersion it re-fetches its license from the new instance before most
 * reads and writes. A Bucket links a RafflesLicense with an optional ParametreLicence row; save
 * creates that row on the first save and writes the value and comment back through it. Library
 * errors become AdminException, or are printed with a fallback return in the read-only getters.
 */
package com.telroren.logipol.module.admin;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ParametreLicence;
import com.telroren.raffles.Raffles;
import com.telroren.raffles.Raffles.RafflesLicense;
import com.telroren.raffles.RafflesException;

import java.util.List;
import java.util.Properties;

public class LicenseAdapter {

	ModuleAdmin module;
	
	Raffles raffles;
	
	private int internalVersion;

	public LicenseAdapter(ModuleAdmin module) throws AdminException {
		this.module = module;
		reinit();
	}

	/**
	 * Flattens the stored license parameters into key/value properties; a null value is stored as
	 * an empty string because Properties rejects null values.
	 */
	private Properties getProperties() throws AdminException {
		Properties properties = new Properties();
		List listLicenses = module.getListParametreLicense();
		for (int i = 0; i < listLicenses.size(); i++) {
			ParametreLicence license = (ParametreLicence) listLicenses.get(i);
			String cle = license.getCle();
			String valeur = license.getValeur();
			properties.put(cle, valeur != null ? valeur : "");
		}
		return properties;
	}

	public void reinit() throws AdminException {
		// Bumping the version makes every existing Bucket reload its license the next time
		// checkVersion runs.
		internalVersion++;
		
		int idAppli = 100001;

		String codeClient = module.getCodeClient();
		String cryptedSecret = "<RAFFLES_SECRET>";

		// Both branches build a new instance from freshly read parameters, so license rows saved
		// since the last call are picked up.
		if(raffles == null)
			raffles = new Raffles(cryptedSecret, codeClient, "logipol", idAppli, getProperties());
		else 
			raffles = new Raffles(cryptedSecret, codeClient, "logipol", idAppli, getProperties());
			
	}

	/**
	 * Brackets the availability check with hold and release, so no hold remains after the call.
	 */
	public boolean isModuleAvailable(String module) {
		raffles.holdModule(module);
		boolean result = raffles.moduleIsAvailable(module);
		raffles.releaseModule(module);
		return result;
	}

	public String getSerial(){
		return raffles.getSerie();
	}
	
	/**
	 * Builds a Bucket tied to an existing stored parameter, so later setComment and save calls
	 * write through that row.
	 */
	public Bucket adapt(ParametreLicence p_licence) throws AdminException {

		try {
			RafflesLicense license = raffles.getRafflesLicense(p_licence.getCle(), p_licence
					.getValeur());
			return new Bucket(p_licence, license);
		} catch (RafflesException e) {
			throw new AdminException("Clé invalide", e);
		}

	}

	/**
	 * Starts from an empty license, then sets its value and serial; the Bucket has no stored row
	 * until save creates one.
	 */
	public Bucket createBucket(String p_serial, String p_licenseKey) throws AdminException {

		try {
			RafflesLicense license = raffles.getRafflesLicense();
			license.setLicenseValue(p_licenseKey);
			license.setSerial(p_serial);
			return new Bucket(license);
		} catch (RafflesException e) {
			throw new AdminException("Clé invalide", e);
		}

	}

	/**
	 * Like adapt, but without a stored row, for a key/value pair that has not been persisted yet.
	 */
	public Bucket createBucketFromProperty(String p_key, String p_value) throws AdminException {

		try {
			RafflesLicense license = raffles.getRafflesLicense(p_key, p_value);
			return new Bucket(license);
		} catch (RafflesException e) {
			throw new AdminException("Clé invalide", e);
		}

	}

	/**
	 * Non-static inner class, so it reads the adapter's current internalVersion and raffles
	 * directly.
	 */
	public class Bucket {

		String comment;
		boolean isValid;
		ParametreLicence pLicense;
		RafflesLicense lics;
		int internalBucketVersion;

		Bucket(ParametreLicence p_license, RafflesLicense p_newLicense) {
			this.pLicense = p_license;
			this.lics = p_newLicense;
			// Snapshot of the adapter version; checkVersion compares against it to detect a
			// reinit.
			this.internalBucketVersion = internalVersion;
		}

		Bucket(RafflesLicense p_newLicense) {
			this(null, p_newLicense);
		}

		/**
		 * True when the license has no value; this method does not call checkVersion, so it reads
		 * the license as of the last reload.
		 */
		public boolean isUndefinedLicense(){
			try {
				return UtilToolkit.isNullOrEmpty(lics.getLicenseValue());
			} catch (RafflesException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		public boolean isValid(){
			checkVersion();
			try {
				return lics.isValid();
			} catch (RafflesException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		public String getProduct() {
			checkVersion();
			String s = lics.getProduit();
			return s;
		}

		public String getSerial() {
			checkVersion();
			return lics.getSerial();
		}

		public String getKey() {		
			checkVersion();
			try {
				return lics.getLicenseValue();
			} catch (RafflesException e) {
				e.printStackTrace();
				return "???";
			}
		}

		/**
		 * Prefers a comment set while no stored row existed, then the row's own comment, and
		 * otherwise returns an empty string.
		 */
		public String getComment() {
			if(comment != null) 
				return comment;
			if(pLicense != null)
				return pLicense.getCommentaire() ;
			
			return "";
		}

		public void setKey(String p_key) throws AdminException {
			checkVersion();
			try {
				lics.setLicenseValue(p_key);
			} catch (RafflesException e) {
				throw new AdminException("Clé invalide", e);
			}
		}

		/**
		 * With a stored row the comment goes straight onto it; otherwise it is kept locally until
		 * save copies it.
		 */
		public void setComment(String p_comment) {
			checkVersion();
			if(pLicense != null)
				pLicense.setCommentaire(p_comment);
			else 
				this.comment = p_comment;
		}

		public boolean isLicenseInvalidate() {
			return true;
		}

		/**
		 * Equality is by license key, so two buckets for the same key match even when their values
		 * differ.
		 */
		public boolean equals(Object p_other){
			if(p_other == this)
				return true;

			checkVersion();
			
			Bucket that = (Bucket) p_other;
			try {
				return this.lics.getLicenseKey().equals(that.lics.getLicenseKey());
			} catch (RafflesException e) {
				e.printStackTrace();
				return false;
			}
		}

		public int hashCode(){
			return getKey().hashCode();
		}
		
		// Reloads the license when the adapter was reinitialised since this bucket was created
		private void checkVersion(){
			// The version is updated before the reload, so a failed reload is printed, the old
			// license is kept, and later calls do not retry.
			if(this.internalBucketVersion != internalVersion){
				this.internalBucketVersion = internalVersion;
				try {
					this.lics = raffles.getRafflesLicense(this.lics.getLicenseKey(), this.lics.getLicenseValue());
				} catch (RafflesException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Does nothing for a bucket with no stored row; delete errors are wrapped without their
		 * cause.
		 */
		public void delete() throws AdminException {
			if(pLicense != null){
				try {
					pLicense.delete();
				} catch (UnauthorizedOperationException e) {
					throw new AdminException("Erreur lors de la suppression de la license");
				} catch (DataAccessException e) {
					throw new AdminException("Erreur lors de la suppression de la license");
				}
			}
		}
		
		public void save() throws AdminException{
			try {

				// The first save creates the stored row under the license key; later saves reuse
				// that row.
				if(pLicense == null){
					pLicense = module.createParametreLicence(lics.getLicenseKey());
				}
				pLicense.setValeur(lics.getLicenseValue());
				// A local comment is applied only when one was set, so an existing row comment is
				// otherwise left unchanged.
				if(comment != null)
					pLicense.setCommentaire(comment);
				pLicense.save();
			} catch (UnauthorizedOperationException e) {
				throw new AdminException("Erreur lors de la sauvegarde de la license", e);
			} catch (DataAccessException e) {
				throw new AdminException("Erreur lors de la sauvegarde de la license", e);
			} catch (RafflesException e) {
				throw new AdminException("Erreur lors de la sauvegarde de la license", e);
			}
		}
		
		/**
		 * Unlike getKey, an error here returns an empty string without printing anything.
		 */
		public String getLicenseKey(){
			try {
				checkVersion();
				return lics.getLicenseKey();
			} catch (RafflesException e) {
				return "";
			}
		}

		public String getLicenseValue(){
			try {
				checkVersion();
				return lics.getLicenseValue();
			} catch (RafflesException e) {
				return "";
			}
		}

	}
}
