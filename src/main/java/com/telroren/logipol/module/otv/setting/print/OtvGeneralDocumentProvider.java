package com.telroren.logipol.module.otv.setting.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvIdentite;
import com.telroren.logipol.model.QualiteOtv;

import java.util.List;

/**
 * This class is responsible to fill the document tags with the OTV's general data.
 */
public class OtvGeneralDocumentProvider extends AbstractDocumentProvider
{
	protected  Otv m_otv;

	public OtvGeneralDocumentProvider(IContext context, Otv otv) {
		super(context);
		m_otv = otv;
	}

	protected void fillDocument(Document document, IProgressMonitor progressMonitor)
		throws ImpressionException 
	{
		// The formatter is read before the try block, so creation, departure and return dates must
		// all be set or formatting fails with a NullPointerException.
		IDateFormat dateFormat = (IDateFormat)getContext().get(IDateFormat.class);
		
		try 
		{
			// date de saisie
			document.replaceTag("DATE_SAISIE",dateFormat.formatDate(m_otv.getHoroDateCreation().getTime()));
			
			// nom prenom de l'agent redacteur
			{
				Agent agentRedacteur = m_otv.getHoroAgentCreation();
				String nomPrenomAgentRedacteur = "";
				if(agentRedacteur != null)
				{
					// A missing writer leaves the tag blank rather than printing the text null.
					nomPrenomAgentRedacteur =  agentRedacteur.getNom()+" "+agentRedacteur.getPrenom();
				}
				document.replaceTag("AGENT_REDACTEUR",nomPrenomAgentRedacteur);
			}
			
			// numero de la fiche OTV
			document.replaceTag("NUMERO_FICHE",m_otv.getIdentifiant());
			
			// date de vacance
			document.replaceTag("DATE_DEPART_VACANCE",dateFormat.formatDate(m_otv.getDateDepart().getTime()));
			document.replaceTag("DATE_RETOUR_VACANCE",dateFormat.formatDate(m_otv.getDateRetour().getTime()));	

			// partie sur HABITATION
			{
				// Code immeuble
				document.replaceTag("HABITATION_CODE_IMMEUBLE",m_otv.getCodeImmeuble());
				// nom
				document.replaceTag("HABITATION_NOM",m_otv.getNom());			
				//adresse
				document.replaceTag("HABITATION_ADRESSE",m_otv.getNumVoie() + " " + m_otv.getLibelleVoie());			
				// ville
				document.replaceTag("HABITATION_VILLE",m_otv.getVille());			
				// code postal
				document.replaceTag("HABITATION_CODE_POSTAL",m_otv.getCodePostal());			
				// type d'habitation
				if(m_otv.getTypeHabitation() != null)
					document.replaceTag("HABITATION_TYPE",m_otv.getTypeHabitation().getLibelle()); 
				else
					document.replaceTag("HABITATION_TYPE",""); 
				// secteur
				if(m_otv.getRue() != null)
				{
					if(m_otv.getRue().getSecteur() != null)
					{
						// The sector is reached through the street, so both the street and its
						// sector must be present; every other case prints an empty sector.
						document.replaceTag("HABITATION_SECTEUR",m_otv.getRue().getSecteur().getSecteur());					
					}else{
						document.replaceTag("HABITATION_SECTEUR","");
					}
				}else
				{
					document.replaceTag("HABITATION_SECTEUR","");					
				}								
			}
			// observation
			document.replaceTag("OBSERVATIONS",m_otv.getObservations()); 
			
			// autorisation acces a l'habitation
			document.replaceTag("AUTORISATION_PENETRER_OUI",m_otv.getAutorisationPenetrer()?"X":""); 
			// Exactly one of the OUI and NON boxes gets an X, so the template always shows a
			// single answer.
			document.replaceTag("AUTORISATION_PENETRER_NON",m_otv.getAutorisationPenetrer()?"":"X"); 			
			
			//alarme
			document.replaceTag("ALARME",m_otv.getAlarme()?"X":""); 			 			
			
			// pieges
			document.replaceTag("PIEGE",m_otv.getPieges()?"X":"");			 			

			// présence d'animaux 
			document.replaceTag("ANIMAUX_CHIENS",m_otv.getAnimauxChien()?"X":""); 			 			
			document.replaceTag("ANIMAUX_CHATS",m_otv.getAnimauxChat()?"X":""); 			 			
			document.replaceTag("ANIMAUX_AUTRES",m_otv.getAnimauxAutresDescription()); 			 			
			
			// clefs du service
			if(m_otv.getNombreCle() > 0)
			{
				// A key count of zero or less counts as no keys: the NON box is ticked and the
				// count left blank.
				document.replaceTag("CLEFS_SERVICE_OUI","X"); 			 			
				document.replaceTag("CLEFS_SERVICE_NON",""); 	
				document.replaceTag("NOMBRE_CLEFS",Long.toString(m_otv.getNombreCle())); 
			}else{
				document.replaceTag("CLEFS_SERVICE_OUI",""); 			 			
				document.replaceTag("CLEFS_SERVICE_NON","X"); 			 			
				document.replaceTag("NOMBRE_CLEFS",""); 
			}
			
			// recuperation des differentes identites de l'otv
			{
				OtvIdentite identiteProprietaire = null;
				OtvIdentite identitePersonneAutorise = null;
				OtvIdentite identitePersonnePrevenir = null;
				OtvIdentite contactPendantAbsence = null;
				
				List listeIdentites = this.m_otv.getListIdentites();
				
				for(int i=0; i < listeIdentites.size(); i++)
				{					
					OtvIdentite identiteCourante = (OtvIdentite)listeIdentites.get(i);
					QualiteOtv qualiteOtv = identiteCourante.getQualiteOtv();
					// Each identity is matched against one role only, checked in this order; if
					// several share a role, the last one in the list wins.
					if (qualiteOtv.isProprietaire()) 
					{
						identiteProprietaire = identiteCourante;
					} else if (qualiteOtv.isPersonneAutorise()) 
					{
						identitePersonneAutorise = identiteCourante;
					} else if (qualiteOtv.isPersonnePrevenir()) 
					{
						identitePersonnePrevenir = identiteCourante;
					} else if (qualiteOtv.isAbsenceProprietaire()) 
					{
						contactPendantAbsence = identiteCourante;
					}

				}
				
				// personne autorisee identique a celle a prevenir
				if (this.m_otv.getPersonneIdentiqueAutorisee() && identitePersonneAutorise != null )
				{
					// When the authorized person is flagged as the one to warn, that identity
					// replaces any separate person to warn, but only if an authorized person
					// exists.
					identitePersonnePrevenir = identitePersonneAutorise ;
				}
				
				// ajout de l'identite de la personne "proprietaire"
				ajoutIdentite(document,"PROPRIETAIRE",identiteProprietaire);
				// ajout de la personne autorisee			
				ajoutIdentite(document,"PERS_AUTORISEE",identitePersonneAutorise);
				// ajout de la personne a prévenir en cas d'incident
				ajoutIdentite(document,"PERS_INCIDENT",identitePersonnePrevenir);
				// ajout de la personne de contact pendant l'absence du proprietaire
				ajoutIdentite(document,"CONTACT_ABSENCE",contactPendantAbsence);
			}
			
			// etablissement de surveillance
			if(m_otv.getEtablissementSurveillance() != null)
			{
				// nom
				document.replaceTag("SOCIETE_SURVEILLANCE_NOM", m_otv.getEtablissementSurveillance().getRaisonSociale()); 			 			
					// ville
				document.replaceTag("SOCIETE_SURVEILLANCE_VILLE",m_otv.getEtablissementSurveillance().getVille()); 			 			
				// adresse
				String numVoie = m_otv.getEtablissementSurveillance().getNumVoie();
				// Street number and name are blanked when null so the address never contains the
				// text null; the other fields are passed as they are.
				numVoie = (numVoie==null)?"":numVoie;		
				String libelleVoie = m_otv.getEtablissementSurveillance().getLibelleVoie();
				libelleVoie = (libelleVoie==null)?"":libelleVoie;		
				document.replaceTag("SOCIETE_SURVEILLANCE_ADRESSE",numVoie +" "+libelleVoie); 			 			
				// code postal
				document.replaceTag("SOCIETE_SURVEILLANCE_CODE_POSTAL",m_otv.getEtablissementSurveillance().getCodePostal()); 			 			
				// telephone 
				document.replaceTag("SOCIETE_SURVEILLANCE_TELEPHONE",m_otv.getEtablissementSurveillance().getTelPro()); 			 			
				// fax
				document.replaceTag("SOCIETE_SURVEILLANCE_FAX",m_otv.getEtablissementSurveillance().getTelFax()); 			 			
			}else{
				// nom
				document.replaceTag("SOCIETE_SURVEILLANCE_NOM", ""); 			 			
					// ville
				document.replaceTag("SOCIETE_SURVEILLANCE_VILLE",""); 			 			
				// adresse
				document.replaceTag("SOCIETE_SURVEILLANCE_ADRESSE",""); 			 			
				// code postal
				document.replaceTag("SOCIETE_SURVEILLANCE_CODE_POSTAL",""); 			 			
				// telephone 
				document.replaceTag("SOCIETE_SURVEILLANCE_TELEPHONE",""); 			 			
				// fax
				document.replaceTag("SOCIETE_SURVEILLANCE_FAX",""); 			 			
			}			
			
		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}
	
	/**
	 * initialize the label tags in the Document with the informations contains in
	 * the OtvIdentite object 
	 * 
	 * @param document
	 * @param labelPrefix
	 * @param otvIdentite
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	private void ajoutIdentite(Document document,String labelPrefix,OtvIdentite otvIdentite)
		throws DataAccessException,UnauthorizedOperationException
	{

		//////////////////////////////////////////////////////////////
		// il faut ajouter tous les champs de cette identité
		//  - NOM
		// - PRENOM
		// - TELEPHONE
		// - EMAIL 
		// - FAX
		// - ADRESSE
		// - CODE POSTAL
		// - VILLE
		/////////////////////////////////////////////////////////////
		if(otvIdentite != null)
		{
			// nom
			document.replaceTag(labelPrefix+"_NOM",otvIdentite.getNom()); 			 			
			// prenom
			document.replaceTag(labelPrefix+"_PRENOM",otvIdentite.getPrenom()); 			 			
			// telephone
			document.replaceTag(labelPrefix+"_TELEPHONE",otvIdentite.getTelephone()); 			 			
			// EMAIL
			document.replaceTag(labelPrefix+"_EMAIL",otvIdentite.getEmail()); 			 			
			// FAX
			document.replaceTag(labelPrefix+"_MOBILE",otvIdentite.getFax()); 			 			
			// ville
			document.replaceTag(labelPrefix+"_VILLE",otvIdentite.getNomVille()); 			 						
			// adresse
			String numVoie = otvIdentite.getNumVoie();
			// Null parts become empty strings, so an identity with no address prints a lone space.
			numVoie = (numVoie==null)?"":numVoie;		
			String libelleVoie = otvIdentite.getLibelleVoie();
			libelleVoie = (libelleVoie==null)?"":libelleVoie;		
			// Every prefix gets all eight tags, blank when the identity is absent, so no
			// placeholder is left unreplaced in the template.
			document.replaceTag(labelPrefix+"_ADRESSE",numVoie+" "+libelleVoie); 			 			
			// code postal
			document.replaceTag(labelPrefix+"_CODE_POSTAL",otvIdentite.getCodePostal()); 			 			
		}else{
			// nom
			document.replaceTag(labelPrefix+"_NOM",""); 			 			
			// prenom
			document.replaceTag(labelPrefix+"_PRENOM",""); 			 			
			// telephone
			document.replaceTag(labelPrefix+"_TELEPHONE",""); 			 			
			// EMAIL
			document.replaceTag(labelPrefix+"_EMAIL",""); 			 			
			// FAX
			document.replaceTag(labelPrefix+"_MOBILE",""); 			 			
			// ville
			document.replaceTag(labelPrefix+"_VILLE",""); 			 						
			// adresse
			document.replaceTag(labelPrefix+"_ADRESSE",""); 			 			
			// code postal
			document.replaceTag(labelPrefix+"_CODE_POSTAL",""); 			 			
		}
	}

	/**
	 * Return the key of the otv document's template.
	 * 
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
	 */
	protected String getDocumentTemplateKey() {
		// Subclasses override this key; OtvEditionEvenementDocumentProvider returns the same
		// value.
		return "OtvEditionEvenement";
	}
}
