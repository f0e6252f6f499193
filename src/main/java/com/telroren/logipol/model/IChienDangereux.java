/*
 * Declares the record for a dangerous dog: identity and dates, owner and keeper, breed, insurance,
 * certificates, documents, behavioural studies and permit, plus a casier status and a closure
 * reason. The two nested classes act as hand-written enumerations, since their private
 * constructors mean that only the constants declared here can exist. Each constant carries a
 * display label and a code: a long ordinal for StatusCasier and a string uid for RaisonCloture.
 * Accessors that reach related objects declare DataAccessException and
 * UnauthorizedOperationException, while plain attribute getters and setters declare none.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IAdaptable;

import java.util.Date;
import java.util.List;

public interface IChienDangereux extends IAdaptable
{
	/**
	 * Conteneur statiques de valeurs constantes
	 */
	public static class StatusCasier
	{
		/**
		 * Display label returned by getLibelle, kept apart from the numeric code.
		 */
		String m_label;
		/**
		 * Numeric code returned by ordinal(): the constants below use 0 for unknown, 1 for
		 * rejected and 2 for accepted.
		 */
		long   m_ordinal;

		/**
		 * Private, so instances can only be created inside this interface, including the anonymous
		 * subclass used for SC_UNKNOWN.
		 */
		private StatusCasier( long ordinal, String label )
		{
			m_label    = label;
			m_ordinal  = ordinal;
		}

		public String getLibelle( )
		{
			return m_label;
		}

		/**
		 * Base answer is false; SC_UNKNOWN is the only constant that overrides it, which makes it
		 * the default status.
		 */
		public boolean isDefault( )
		{
			return false;
		}

		public long ordinal( )
		{
			return m_ordinal;
		}
	}
	
	public static final StatusCasier SC_ACCEPT    = new StatusCasier( 2, "Accepté" );
	
	public static final StatusCasier SC_REJECT    = new StatusCasier( 1, "Rejeté" );
		
	/**
	 * Anonymous subclass so that isDefault returns true for this constant alone among the three
	 * statuses.
	 */
	public static final StatusCasier SC_UNKNOWN   = new StatusCasier( 0, "Inconnu" )
	{
		public boolean isDefault( )
		{
			return true;
		}
	};

	/**
	 * Listed in ordinal order, so SC_ALL[i].ordinal() equals i for i from 0 to 2, and a stored
	 * ordinal n maps back to SC_ALL[(int) n].
	 */
	public static final StatusCasier[] SC_ALL = { SC_UNKNOWN, SC_REJECT, SC_ACCEPT };	
	
	/**
	 * Conteneur statiques de valeurs constantes
	 */
	public static class RaisonCloture
	{
		String m_label;
		/**
		 * Code returned by uid(), separate from the display label, so the label text can differ
		 * from the value that identifies the reason.
		 */
		String uid;

		/**
		 * Private, so the five constants below are the only closure reasons that can exist.
		 */
		private RaisonCloture( String uid, String label )
		{
			m_label    = label;
			this.uid   = uid;
		}

		public String getLibelle( )
		{
			return m_label;
		}

		/**
		 * Always false, because no RaisonCloture constant overrides it, unlike SC_UNKNOWN for
		 * statuses.
		 */
		public boolean isDefault( )
		{
			return false;
		}

		public String uid( )
		{
			return uid;
		}
	}
	
	/**
	 * Unknown closure reason; it is declared first but sits at index 3 in RC_ALL.
	 */
	public static final RaisonCloture RC_INCONNU  = new RaisonCloture( "_?_", "Inconnu" );
	
	public static final RaisonCloture RC_MORT  = new RaisonCloture( "_MORT_", "Décédé" );
	
	public static final RaisonCloture RC_EUTHANASIE  = new RaisonCloture( "_UETHANASIE_", "Euthanasié" );
	
	public static final RaisonCloture RC_HORS_COMMUNE  = new RaisonCloture( "_HORS_COMMUNE_", "Plus dans la commune" );
	
	public static final RaisonCloture RC_DECLASSIFIE  = new RaisonCloture( "_DECLASSIFIE_", "Déclassifié" );	
	
	/**
	 * Not in declaration order: index 0 is RC_MORT and RC_INCONNU is at index 3, so matching on
	 * uid() is the reliable way to find a reason.
	 */
	public static final RaisonCloture[] RC_ALL = { RC_MORT, RC_EUTHANASIE, RC_HORS_COMMUNE, RC_INCONNU, RC_DECLASSIFIE };	
	
	public String getId( );
	
	public void addChienAssurance( ChienAssurance assurance ) throws DataAccessException, UnauthorizedOperationException;
	
	public void addChienCertificat( ChienCertificat certificat ) throws DataAccessException, UnauthorizedOperationException;
	
	public void addDocumentsChiens( DocumentsChiens documents ) throws DataAccessException, UnauthorizedOperationException;
	
	public Date getDateDemandeCasier( );
	
	public Date getDateDeNaissance( );
	
	public Date getDateReceptionCasier( );
	
	public Date getDateSaisie( );
	
	/**
	 * No setter is declared for this date; calculValidite is the declared way for it to be set.
	 */
	public Date getDateValidite( );
	
	public Agent getHoroAgentCreation( ) throws DataAccessException, UnauthorizedOperationException;
	
	public Agent getHoroAgentModification( ) throws DataAccessException, UnauthorizedOperationException;
	
	public String getIdentifiant( );
	
	public ChienAssurance getLastChienAssurance( ) throws DataAccessException, UnauthorizedOperationException;
	
	public ChienCertificat getLastChienCertificatForType( ChienCertificat.Type type ) throws DataAccessException, UnauthorizedOperationException;
	
	public List getListChienAssurance( ) throws DataAccessException, UnauthorizedOperationException;
	
	public List getListChienCertificat( ) throws DataAccessException, UnauthorizedOperationException;
	
	public List getListChienCertificatByType( ChienCertificat.Type type ) throws DataAccessException, UnauthorizedOperationException;
	
	public List getListDocumentsChiens( ) throws DataAccessException, UnauthorizedOperationException;
	
	public String getNomChien( );

	public ChienIdentite getProprietaire( ) throws DataAccessException, UnauthorizedOperationException;

	public Race getRace( ) throws DataAccessException, UnauthorizedOperationException;
	
	public StatusCasier getStatusCasier( );
	
	public String getTatouage( );
	
	public boolean isCategory1( );
	
	public boolean isCategory2( );
	
	/**
	 * Returns a String rather than a boolean, so the result of the check on the given insurance is
	 * text.
	 */
	public String isChienAssuranceValid( ChienAssurance assuranceRef );
	
	/**
	 * Same String-returning form as the insurance check, here for a given certificate.
	 */
	public String isChienCertificatValid( ChienCertificat certificatRef );
	
	public boolean isDossierClos( );
	
	public boolean isMale( );
	
	public void removeChienAssurance( ChienAssurance assurance ) throws DataAccessException, UnauthorizedOperationException;
	
	public void removeChienCertificat( ChienCertificat certificat ) throws DataAccessException, UnauthorizedOperationException;
	
	public void removeDocumentsChiens( DocumentsChiens documents ) throws DataAccessException, UnauthorizedOperationException;
	
	public void setDateDemandeCasier( Date dateDemandeCasier );
	
	public void setDateDeNaissance( Date dateDeNaissance );
	
	public void setDateReceptionCasier( Date dateReceptionCasier );
	
	public void setDateSaisie( Date dateSaisie );
	
	public void setDossierClos( boolean dossierClos );
	
	public void setMale( boolean male );
	
	public void setNomChien( String nomChien );

	public void setProprietaire( ChienIdentite proprietaire ) throws DataAccessException, UnauthorizedOperationException;

	public void setDetenteur( ChienIdentite detenteur ) throws DataAccessException, UnauthorizedOperationException;
	
	public ChienIdentite getDetenteur( ) throws DataAccessException, UnauthorizedOperationException;

	public void setRace( Race race ) throws DataAccessException, UnauthorizedOperationException;
	
	public void setStatusCasier( StatusCasier statusCasier );
	
	public void setTatouage( String tatouage );
	
	/**
	 * Calcule la date de validité.
	 */
	public void calculValidite( );
	
	/**
	 * Indique si le dossier est complet
	 * 
	 * @return true si le dossier est complet
	 */
	public boolean dossierComplet( );

	/**
	 * Renvoie les observations
	 */
	public String getObservations( );

	/**
	 * Définit les observations
	 */
	public void setObservation( String attributControle );

	/**
	 * Renvoie la raison de cloture du dossier
	 */
	public RaisonCloture getRaisonCloture( );

	/**
	 * Définit la raison de cloture du dossier
	 * @param raisonCloture
	 */
	public void setRaisonCloture( RaisonCloture raisonCloture );
 	
	/**
	 * Overload taking a plain String instead of one of the RaisonCloture constants; the
	 * implementation decides how the text maps to a reason.
	 */
	public void setRaisonCloture( String raisonCloture );
	
	public List getListEtudesComportementales( ) throws DataAccessException, UnauthorizedOperationException;
	
	public void removeEtudeComportementale( ChienComportement etudeRef ) throws DataAccessException, UnauthorizedOperationException;
	
	public void addEtudeComportementale( ChienComportement etudeRef ) throws DataAccessException, UnauthorizedOperationException;
	
	public ChienPermis getPermis( ) throws DataAccessException, UnauthorizedOperationException;
}
