/*
 * Fills a print template for one impound register entry by replacing named tags with text read
 * from the RegistreFourriere given to the constructor. fillDocument works through fixed sections
 * in order: agents, dates, place of the facts, vehicle, registration certificate, lienholder,
 * owner, impound lot, offence and observations. Most optional values are replaced by empty or
 * single-space text, so their tags are still replaced when data is missing. Date formats come from
 * the context obtained through the parent class. DataAccessException and
 * UnauthorizedOperationException raised by the model getters are rethrown as ImpressionException.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;

import java.util.Date;
import java.util.List;

/**
 * Abstract, so only a subclass is instantiated; the subclass inherits the whole tag-filling
 * routine below.
 */
public abstract class FourriereGeneralDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Register entry that feeds every tag; assigned once by the constructor and protected so
	 * subclasses can read it.
	 */
	protected RegistreFourriere m_registreFourriere;

	/**
	 * Constructor du documentProvider personnalisé.
	 * 
	 * @param context
	 *            Contexte de l'application
	 * @param m_data
	 *            Données utile à la construction du document.
	 */
	public FourriereGeneralDocumentProvider(IContext context, RegistreFourriere m_data )
    {
        // The context passed up here is the one fillDocument later reads through getContext() to
        // fetch its two date formats.
        super(context);
        // Kept exactly as passed, with no null check; fillDocument dereferences it right away.
        m_registreFourriere = m_data;
    }

	/**
	 * Renseigne le document PDF.
	 * 
	 * @param document
	 *            Document PDF.
	 */
	protected void fillDocument( Document document, IProgressMonitor monitor ) throws ImpressionException
	{
		// Short format, looked up by its class; it is used for removal, entry, finding and
		// approval dates and times.
		IDateFormat short1 = (IDateFormat) getContext().get(IDateFormat.class);
		// Letter format, looked up by a string key; only the formal notice date uses it.
		IDateFormat letter = (IDateFormat) getContext().get("dateformat.Letter");

		// Every model getter below sits inside this block because they can throw the two
		// exceptions caught at the end.
		try
		{
			Agent agentRedacteur = m_registreFourriere.getAgentRedacteur();
			Agent agentSuivi = m_registreFourriere.getAgentSuivi();
			
			// Defaults, so the agent tags are replaced with empty text when an agent is absent.
			String strNomComplet = "";
			String strMatricule = "";
			String strNomSuiviComplet="";
			
			if ( agentRedacteur != null )
			{
				// Surname, a space, then first name: for example, surname "A" and first name "B"
				// give "A B".
				strNomComplet = agentRedacteur.getNom() + " " + agentRedacteur.getPrenom();
				strMatricule = agentRedacteur.getMatricule();
			}
			
			if ( agentSuivi != null )
			{
				strNomSuiviComplet = agentSuivi.getNom() + " " + agentSuivi.getPrenom();				
			}
			
            document.replaceTag("AGENT_REDACTEUR", strNomComplet);
            document.replaceTag("AGENT_REDACTEUR_MATRICULE", strMatricule);
            // Repeats the drafting agent's surname and first name and appends the grade label;
            // this is evaluated only when the agent exists.
            document.replaceTag("AGENT_GRADE_REDACTEUR", agentRedacteur != null
                    ? agentRedacteur.getNom() + " " + agentRedacteur.getPrenom() +  " " + agentRedacteur.getGrade().getLibelle()
                    : "" );
            document.replaceTag("AGENT_SUIVI",  strNomSuiviComplet);
            
            // With no notice date, both notice tags get a single space, whereas the removal and
            // finding dates below get empty text.
            if (m_registreFourriere.getDateMiseEnDemeure() != null){
                document.replaceTag("DATE_ENVOIE_EN_LETTRE", letter.formatDate( m_registreFourriere.getDateMiseEnDemeure()));
                document.replaceTag("DATE_ENVOIE_COURT", short1.formatDate( m_registreFourriere.getDateMiseEnDemeure()));
            }else{
            	document.replaceTag("DATE_ENVOIE_EN_LETTRE", " ");
                document.replaceTag("DATE_ENVOIE_COURT", " ");
            }
            
            document.replaceTag("NUM_FICHE", m_registreFourriere.getIdentifiant());
            
            
            // The date and the time of removal come from the same Date through formatDate and
            // formatTime.
            Date date = m_registreFourriere.getDateEnlevement();
            if(date != null){
            	document.replaceTag("DATE_ENLEVEMENT", short1.formatDate(date));
            	document.replaceTag("HEURE_ENLEVEMENT", short1.formatTime(date));
            }
            else{
            	document.replaceTag("DATE_ENLEVEMENT", "");
            	document.replaceTag("HEURE_ENLEVEMENT", "");
            }
            
            
            // Entry date and time are taken from the record's creation timestamp.
            if (m_registreFourriere.getHoroDateCreation() != null){
                document.replaceTag("DATE_SAISIE", short1.formatDate(m_registreFourriere.getHoroDateCreation()) );
                document.replaceTag("HEURE_SAISIE", short1.formatTime(m_registreFourriere.getHoroDateCreation()) );
            }else{
            	document.replaceTag("DATE_SAISIE", " ");
                document.replaceTag("HEURE_SAISIE", " ");
            }
            
            if (m_registreFourriere.getNumeroTa()!=null){
            	document.replaceTag("NUMERO_TA", m_registreFourriere.getNumeroTa());
            }else{
            	document.replaceTag("NUMERO_TA", " ");
            }
            
            
            if (m_registreFourriere.getDateConstatation() != null){
            	
                // The finding date is unwrapped with getTime() before it is formatted, unlike the
                // other dates, which are passed directly.
                document.replaceTag("DATE_CONSTATATION", short1.formatDate(m_registreFourriere.getDateConstatation().getTime()));
                document.replaceTag("HEURE_CONSTATATION", short1.formatTime(m_registreFourriere.getDateConstatation().getTime()));
            }else{
            	document.replaceTag("DATE_CONSTATATION", "");
                document.replaceTag("HEURE_CONSTATATION", "");
            }

			// The address strings stored on the record take precedence; the linked Rue and Ville
			// only fill whichever of them are null.
			String numVoie = m_registreFourriere.getNumVoie() ;
			String rue = m_registreFourriere.getLibelleVoie();
			String ville = m_registreFourriere.getLibelleVille();
			String codePostal = m_registreFourriere.getCodePostal();
			
			
			// The fallback runs if any of the three is null, and each null value is filled on its
			// own, so values that are present are never overwritten.
			if ( (rue == null) || (ville == null) || (codePostal == null))
			{
				Rue oRue = m_registreFourriere.getRue() ;
				// The city is reached only through the street, so a missing Rue leaves the city
				// and postal code empty as well.
				Ville oVille = oRue != null ? oRue.getVille() : null ;
				
				if ( rue == null )
					rue = oRue != null ? oRue.getLibelleClair() : "" ;
				
				if ( ville == null )
					ville = oVille != null ?  oVille.getLibelleVille() : "" ;
					
				if ( codePostal == null )
					codePostal = oVille != null ? oVille.getCodePostal() : "" ;
			}
			
			
			// The number is prefixed with a trailing space only when it is neither null nor empty:
			// "12" and "Rue X" give "12 Rue X", and a missing number gives "Rue X" alone.
			String num="" ;
			if (!UtilToolkit.isNullOrEmpty(numVoie))
			{
				num = numVoie + " " ;
			}
			
			document.replaceTag("RUE_FAITS", num+rue );
			document.replaceTag("VILLE_FAITS", ville);
			document.replaceTag("CODE_POSTAL_FAITS", codePostal);

			// [-- Informations Véhicules --]

			if ( m_registreFourriere.getPays() != null )
			{
				// Country name when a country is linked, otherwise empty text.
				document.replaceTag("VEHICULE_PAYS", m_registreFourriere.getPays().getNom() ); 
			}
			else
			{
				document.replaceTag("VEHICULE_PAYS", ""); 
			}
			
            document.replaceTag("VEHICULE_IMMATRICULATION", m_registreFourriere.getImmatriculation());

			if ( m_registreFourriere.getTypeVehicule() != null )
			{
				document.replaceTag("VEHICULE_TYPE", m_registreFourriere.getTypeVehicule().getLibelle() );
			}
			else
			{
				document.replaceTag("VEHICULE_TYPE", "");
			}
            
			if ( m_registreFourriere.getCouleurVehicule() != null )
			{
				document.replaceTag("VEHICULE_COULEUR", m_registreFourriere.getCouleurVehicule().getLibelle() ); 
			}
			else
			{
				document.replaceTag("VEHICULE_COULEUR", ""); 
			}

			
			if ( m_registreFourriere.getMarqueVehicule() != null )
			{
				document.replaceTag("VEHICULE_MARQUE", m_registreFourriere.getMarqueVehicule().getLibelle() ); 
			}
			else
			{
				document.replaceTag("VEHICULE_MARQUE", "");
			}
            
			if ( m_registreFourriere.getGenreVehicule() != null )
			{
				document.replaceTag("VEHICULE_GENRE", m_registreFourriere.getGenreVehicule().getLibelle() ); 
			}
			else
			{
				document.replaceTag("VEHICULE_GENRE", ""); 
			}

			// Registration certificate data; some of its tags depend on whether a certificate
			// exists.
			CertificatImmatriculation oCarteGrise = m_registreFourriere
					.getCertificatImmatriculation();

			if (oCarteGrise != null)
			{
				if( oCarteGrise.getNumeroSerie() != null )
				{
				    document.replaceTag("VEHICULE_NUM_SERIE", oCarteGrise.getNumeroSerie() );
				}
				else
				{
				    document.replaceTag( "VEHICULE_NUM_SERIE", "");
				}
				
				if (oCarteGrise.getGenreVehicule() != null)
				{
					// VEHICULE_GENRE is passed a second time here, with the certificate's genre,
					// after the record's own genre was passed above.
					document.replaceTag("VEHICULE_GENRE", oCarteGrise.getGenreVehicule().getLibelle() );
				}
				else
				{
					document.replaceTag("VEHICULE_GENRE", "");
				}
    
				if (oCarteGrise.getNom() != null)
				{
					document.replaceTag("VEHICULE_NOM",  oCarteGrise.getNom() ); 
				}
				else
				{
					document.replaceTag("VEHICULE_NOM", "");
				}
                
				if ( oCarteGrise.getPrenom() != null )
				{
					document.replaceTag("VEHICULE_PRENOM", oCarteGrise.getPrenom());
				}
				else
				{
					document.replaceTag("VEHICULE_PRENOM", "");
                }

				// The certificate type is passed without a null check, unlike the certificate's
				// other fields.
				document.replaceTag("VEHICULE_TYPE_CG", oCarteGrise.getTypeCarteGrise() );
                
				if ( oCarteGrise.getMarqueVehicule() != null )
				{
					// Both the brand object and its label are checked, so a brand with no label
					// still yields empty text.
					if ( oCarteGrise.getMarqueVehicule().getLibelle() != null )
					{
						document.replaceTag("VEHICULE_TYPE_COMMERCIAL", oCarteGrise.getMarqueVehicule().getLibelle() ); 
					}
					else
					{
						document.replaceTag("VEHICULE_TYPE_COMMERCIAL", ""); 
					}
					
				}
				else
				{
					document.replaceTag("VEHICULE_TYPE_COMMERCIAL", ""); 
				}
			}
			else
			{
				// In this branch, only these three tags are replaced.
				document.replaceTag("VEHICULE_NUM_SERIE", "" );
				document.replaceTag("VEHICULE_TYPE_NUMERO", ""); 
				document.replaceTag("VEHICULE_TYPE_COMMERCIAL", ""); 
			}
			
			// Each boolean flag on the record is rendered as "Oui" or "Non".
			document.replaceTag("VEHICULE_VOLE", ( m_registreFourriere.getSignaleVole() ? "Oui" : "Non") ); 
			document.replaceTag("VEHICULE_SCHENGEN", ( m_registreFourriere.getControleSchengen() ? "Oui" : "Non") ); 
			document.replaceTag("VEHICULE_CONTROLE_VV", ( m_registreFourriere.getControleFvv() ? "Oui" : "Non") ); 

			// [-- Informations Gagiste --]
			List listIdentites = m_registreFourriere.getListIdentites() ;
			// The first identity whose quality isCreancier wins and the loop stops; an empty list
			// or no match leaves this null, and the empty branch runs.
			FourriereIdentite gagiste = null ;
			for ( int i = 0; i < listIdentites.size(); ++i )
			{
				FourriereIdentite oIden = (FourriereIdentite) listIdentites.get( i );

				if ( oIden.getQualiteFourriere().isCreancier() )
				{
					gagiste = oIden ;
					break ;
				}
			}

			if ( gagiste != null )
			{
                // Lienholder fields are passed as returned, with no null substitution.
                document.replaceTag("GAGISTE_NOM",  gagiste.getNom() ); 
                document.replaceTag("GAGISTE_PRENOM", gagiste.getPrenom());
                document.replaceTag("GAGISTE_TELEPHONE", gagiste.getTelephone());
                document.replaceTag("GAGISTE_VILLE", gagiste.getNomVille() ); 
				document.replaceTag("GAGISTE_NUM_VOIE",  gagiste.getNumVoie() ) ;
				document.replaceTag("GAGISTE_ADRESSE",  gagiste.getLibelleVoie() ) ;
                document.replaceTag("GAGISTE_CODE_POSTAL", gagiste.getCodePostal()); 
			}
			else
			{
                document.replaceTag("GAGISTE_NOM", "" ); 
                document.replaceTag("GAGISTE_PRENOM", "" );
                document.replaceTag("GAGISTE_TELEPHONE", "");
                document.replaceTag("GAGISTE_VILLE", "" ); 
				document.replaceTag("GAGISTE_NUM_VOIE",  "" ) ;
				document.replaceTag("GAGISTE_ADRESSE",  "" ) ;
                document.replaceTag("GAGISTE_CODE_POSTAL", "" ); 
            }

			// [-- Informations Propietaire --]
			 listIdentites = m_registreFourriere.getListIdentites() ;
			// The identity list is fetched and scanned again on its own, so one identity whose
			// quality is both creditor and owner would fill both sections.
			FourriereIdentite proprietaire = null ;
			for ( int i = 0; i < listIdentites.size(); ++i )
			{
				FourriereIdentite oIden = (FourriereIdentite) listIdentites.get( i );

				if ( oIden.getQualiteFourriere().isProprietaire() )
				{
					proprietaire = oIden ;
					break ;
				}
			}

			if ( proprietaire != null )
			{
                document.replaceTag("PROPRIETAIRE_NOM",  proprietaire.getNom() ); 
                document.replaceTag("PROPRIETAIRE_PRENOM", proprietaire.getPrenom());
                document.replaceTag("PROPRIETAIRE_TELEPHONE", proprietaire.getTelephone());
                document.replaceTag("PROPRIETAIRE_VILLE", proprietaire.getNomVille() ); 
                document.replaceTag("PROPRIETAIRE_NUM_VOIE", proprietaire.getNumVoie()  ) ;
				
				
				// Street label and address complement are each defaulted to empty text, joined
				// with a space and then trimmed, so "Rue A" with no complement gives "Rue A" with
				// no trailing space.
				String rue1 = proprietaire.getLibelleVoie() ;
				String rue2 = proprietaire.getComplementAdresse();
				
				if (rue1 == null){
					rue1 = "";
				}
				if (rue2 == null ){
					rue2 = "";
				}
				String fullRueProprio = rue1 + " " +rue2;
                document.replaceTag("PROPRIETAIRE_ADRESSE", fullRueProprio.trim()  ) ;
                // Postal code is passed as returned, like the other owner fields except the
                // combined address.
                document.replaceTag("PROPRIETAIRE_CODE_POSTAL", proprietaire.getCodePostal() ); 
			}
			else
			{
                document.replaceTag("PROPRIETAIRE_NOM",  ""); 
                document.replaceTag("PROPRIETAIRE_PRENOM", "");
                document.replaceTag("PROPRIETAIRE_TELEPHONE", "");
                document.replaceTag("PROPRIETAIRE_VILLE", "" ); 
				document.replaceTag("PROPRIETAIRE_NUM_VOIE",  "" ) ;
				document.replaceTag("PROPRIETAIRE_ADRESSE",  "" ) ;
                document.replaceTag("PROPRIETAIRE_CODE_POSTAL", "" ); 
			}

			// [-- Details de la fourriere -- ]
			Fourrieres oFourriere = m_registreFourriere.getFourrieres() ;
			// Details of the impound lot; with none linked, every lot tag, including both approval
			// numbers and dates, is replaced with empty text.
			if ( oFourriere != null )
			{
                document.replaceTag("FOURRIERE_NOM",  oFourriere.getNom() ); 
				document.replaceTag("FOURRIERE_VILLE",  oFourriere.getLibelleVille() ); 
                // The street number goes into the address tag and also, on its own, into
                // FOURRIERE_NUM_VOIE below.
                document.replaceTag("FOURRIERE_ADRESSE", oFourriere.getNumVoie() + " " + oFourriere.getLibelleVoie() );
                document.replaceTag("FOURRIERE_CODE_POSTAL", oFourriere.getCodePostal() ); 
				
				document.replaceTag("FOURRIERE_TELEPHONE", oFourriere.getTelephone() );
				document.replaceTag("FOURRIERE_FAX", oFourriere.getFax() ); 
				
				
				document.replaceTag("FOURRIERE_NUM_VOIE", oFourriere.getNumVoie() );
				// Arrete Fourriere Installation
				document.replaceTag("NUMERO_AGREMENT_ARRETE_FOURRIERE_INSTALLATION", oFourriere.getNumeroAgrement() );
				// The installation and keeper approval dates use the short format, like the other
				// dates in the document.
				document.replaceTag("DATE_AGREMENT_ARRETE_FOURRIERE_INSTALLATION", short1.formatDate(oFourriere.getDateAgrement()));
				// Arrete Fourriere Gardien
				document.replaceTag("NUMERO_AGREMENT_ARRETE_FOURRIERE_GARDIEN", oFourriere.getNumeroAgrementGardien() );
				document.replaceTag("DATE_AGREMENT_ARRETE_FOURRIERE_GARDIEN", short1.formatDate(oFourriere.getDateAgrementGardien()) );

			}
			else
			{
                document.replaceTag("FOURRIERE_NOM", ""  ); 
				document.replaceTag("FOURRIERE_VILLE", ""  ); 
                document.replaceTag("FOURRIERE_ADRESSE", ""  );
                document.replaceTag("FOURRIERE_CODE_POSTAL",  "" ); 
                document.replaceTag("FOURRIERE_TELEPHONE", ""  );
				document.replaceTag("FOURRIERE_FAX", "" ); 
				document.replaceTag("FOURRIERE_NUM_VOIE", ""  );
				
				document.replaceTag("NUMERO_AGREMENT_ARRETE_FOURRIERE_INSTALLATION", "" );
				document.replaceTag("DATE_AGREMENT_ARRETE_FOURRIERE_INSTALLATION", "");
				
				document.replaceTag("NUMERO_AGREMENT_ARRETE_FOURRIERE_GARDIEN", "" );
				document.replaceTag("DATE_AGREMENT_ARRETE_FOURRIERE_GARDIEN", "");
				
			}

			// [-- Informations NatInf --]
			NatureInfractions natInf = m_registreFourriere.getNatureInfractions() ;
			
			// The four offence tags all come from the single NatureInfractions returned by the
			// record; the code does not check that value for null.
			document.replaceTag( "NATINF_LIBELLE", natInf.getQualifSimplifiee() );
			document.replaceTag( "NATINF_CODE", natInf.getCodeNatinf() );
			document.replaceTag( "NATINF_DEVELOPPEE", natInf.getTextesDef() );
			document.replaceTag( "NATINF_CLASSE", natInf.getClasse() );
			
			// [-- Observations --]
			if (m_registreFourriere.getObservations() != null)
			{
				// Free-text observations, replaced with empty text when absent.
				document.replaceTag( "OBSERVATIONS", m_registreFourriere.getObservations() );
			}
			else
			{
				document.replaceTag( "OBSERVATIONS", ""  );
			}
			
			if( m_registreFourriere.getOrigineProcedureFourriere() != null )
			{
				// The procedure origin is shown by its label, or as empty text when no origin is
				// set.
				document.replaceTag( "ORIGINE_PROCEDURE", m_registreFourriere.getOrigineProcedureFourriere().getLibelle() );
			}
			else
			{
				document.replaceTag( "ORIGINE_PROCEDURE", "" );
			}
		}
		catch (DataAccessException dao)
		{
			// Data-access failures are passed to ImpressionException, so callers only need to
			// handle that type.
			throw new ImpressionException(dao);
		}
        catch (UnauthorizedOperationException e)
        {
            // Authorization failures from the getters are also passed to ImpressionException.
            throw new ImpressionException(e);
        }
	}
}
