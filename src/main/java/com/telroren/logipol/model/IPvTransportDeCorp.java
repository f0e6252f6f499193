package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

import java.util.Date;

/**
 * Métier pour lequel il est possible de générer un PV de transport de corps
 */
public interface IPvTransportDeCorp 
{
    /**
     * Details of the convoy operator, as printed on a body transport report.
     */
    public static interface IConvoyeur 
    {
		public abstract String getCertificat();
		
		public abstract void setCertificat(String certificat);
		
		public abstract String getImmatriculation();
		
		public abstract void setImmatriculation(String immatriculation);
		
		public abstract Date getDateHabilitation();
		
		public abstract void setDateHabilitation(Date dateHabilitation);
		
		/**
		 * Reading the department may need a data access and an authorization check, unlike the
		 * plain text fields.
		 */
		public abstract Departement getDepartement() throws DataAccessException, UnauthorizedOperationException;
		
		public abstract void setDepartement(Departement departement) throws DataAccessException, UnauthorizedOperationException;
		
		public abstract String getNomConvoyeur();
		
		public abstract void setNomConvoyeur(String nomConvoyeur);
		
		public abstract String getPrenomConvoyeur();
		
		public abstract void setPrenomConvoyeur(String prenomConvoyeur);
		
		public abstract String getVilleConvoyeur();
		
		public abstract void setVilleConvoyeur(String villeConvoyeur);
	}

    /**
     * Destination address of the body, with each address part as separate text.
     */
    public static interface IDestination 
    {
		public abstract String getCmpltAdresse();
	
		public abstract void setCmpltAdresse(String cmpltDest);

		public abstract String getCodePostal();

		public abstract void setCodePostal(String codePostal);

		public abstract String getLibelleVoie();

		public abstract void setLibelleVoie(String libelleVoie);

		public abstract String getNumero();

		public abstract void setNumero(String numero);

		public abstract String getLibelleVille();

		public abstract void setLibelleVille(String ville);
	}

    /**
     * Renvoie le convoyeur ou déclarant.
     * 
     * @return le convoyeur du Corps presenté à la vacation.
     * 
     */
    public IPvTransportDeCorp.IConvoyeur getConvoyeur( ) throws DataAccessException, UnauthorizedOperationException;

    /**
     * Renvoie la destination du corps.
     * 
     * @return la destination du Corps presenté à la vacation.
     * 
     */
    public IPvTransportDeCorp.IDestination getDestination( ) throws DataAccessException, UnauthorizedOperationException;

}
