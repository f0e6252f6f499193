/*
 * Fills the single-establishment print template from one Etablissement. fillDocument reads its
 * fields and takes street, city and sector from the linked Rue when there is one, or from the
 * establishment's own text fields otherwise. It turns each null into "" and passes every value to
 * doc.replaceTag under a fixed tag name. The linked surveillance establishment is reduced to a
 * name and a one-line address in the same way, and data-access and authorisation failures leave as
 * ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.Ville;

public class EtablissementDocumentProvider extends AbstractDocumentProvider
{
	/**
	 * Establishment to print, set once by the constructor and read on every fillDocument call.
	 */
	private Etablissement m_etablissement = null;
	
	public EtablissementDocumentProvider(IContext ctx, Etablissement etab)
	{
		super(ctx);
		this.m_etablissement = etab;
	}



	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document, com.telroren.logipol.core.util.IProgressMonitor)
	 */
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException
	{
		// Defaults of "" keep a tag filled when a lookup is skipped, such as TYPE_ETABLISSEMENT
		// when there is no type or SECTEUR when there is no street.
		String raisonSociale = ""; 
		String typeNom = "";
		String secteur = "";
		String rue = "";
		String ville = "";
		String cp = "";
		String num = "";
		String cmplt = "";
		String directeur = "";
		String adresse = "";
		String telPro = "";
		String telDomicile = "";
		String telMobile = "";
		String telFax = "";
		String observations = "";
		try
		{
			raisonSociale = m_etablissement.getRaisonSociale();
			TypeEtablissement type = m_etablissement.getTypeEtablissement();
			if(type!=null)
			{
				typeNom = type.getLibelle();
			}
			
			Ville villeObjet = null;
			// A linked Rue wins: its readable label, its Ville and its Secteur are used. Otherwise
			// the free-text street label on the establishment is used and the sector stays empty.
			Rue rueObjet = m_etablissement.getRue();
			if ( rueObjet!=null)
			{
				villeObjet = rueObjet.getVille();
				rue = rueObjet.getLibelleClair();
				Secteur sec = rueObjet.getSecteur();
				if(sec!=null)
					secteur = DocumentProviderUtil.notNull(sec.getSecteur());
			}
			else
			{
				rue = m_etablissement.getLibelleVoie(); 
			}
			// The city follows the same rule: the linked street's Ville when there is one, else
			// the city text stored on the establishment.
			if(villeObjet!=null)
				ville = villeObjet.getVille();
			else
				ville = m_etablissement.getVille(); 
			
			
			cp = m_etablissement.getCodePostal();
			num = m_etablissement.getNumVoie();
			cmplt = m_etablissement.getComplementAdresse();
			directeur = m_etablissement.getNomDirecteur();
			adresse = m_etablissement.getAdresseDomicile();
			telPro = m_etablissement.getTelPro();
			telDomicile = m_etablissement.getTelDomicile();
			telMobile = m_etablissement.getTelMobile();
			telFax = m_etablissement.getTelFax();
			observations = m_etablissement.getObservations();
			
			// format

			raisonSociale = (raisonSociale!=null) ? raisonSociale : "";
			// Like raisonSociale, each value is swapped for "" when null, so replaceTag always
			// receives a string.
			typeNom = (typeNom!=null) ? typeNom : "";
			secteur = (secteur!=null) ? secteur : "";
			rue = (rue!=null) ? rue : "";
			ville = (ville!=null) ? ville : "";
			cp = (cp!=null) ? cp : "";
			num = (num!=null) ? num : "";
			cmplt = (cmplt!=null) ? cmplt : "";
			directeur = (directeur!=null) ? directeur : "";
			adresse = (adresse!=null) ? adresse : "";
			telPro = (telPro!=null) ? telPro : "";
			telDomicile = (telDomicile!=null) ? telDomicile : "";
			telMobile = (telMobile!=null) ? telMobile : "";
			telFax = (telFax!=null) ? telFax : "";
			observations = (observations!=null) ? observations : "";
			
			// DIRECTEUR_ADRESSE receives getAdresseDomicile() and not a street-based address; the
			// street parts go to RUE_, NUMVOIE_, CP_ and CMPLT_ADRESSE_ETABLISSEMENT.
			doc.replaceTag("RAISON_SOCIALE", raisonSociale);
			doc.replaceTag("TYPE_ETABLISSEMENT", typeNom);
			doc.replaceTag("SECTEUR", secteur);
			doc.replaceTag("RUE_ETABLISSEMENT", rue);
			doc.replaceTag("VILLE_ETABLISSEMENT", ville);
			doc.replaceTag("CP_ETABLISSEMENT", cp);
			doc.replaceTag("NUMVOIE_ETABLISSEMENT", num);
			doc.replaceTag("CMPLT_ADRESSE_ETABLISSEMENT", cmplt);
			doc.replaceTag("DIRECTEUR_ETABLISSEMENT", directeur);
			doc.replaceTag("DIRECTEUR_ADRESSE", adresse);
			doc.replaceTag("TELEPHONE_PROFESSIONNEL", telPro);
			doc.replaceTag("TELEPHONE_DOMICILE", telDomicile);
			doc.replaceTag("TELEPHONE_MOBILE", telMobile);
			doc.replaceTag("TELEPHONE_FAX", telFax);
			doc.replaceTag("OBSERVATIONS", observations);
			
			//telesurveillance
			Etablissement etabTele = m_etablissement.getEtablissementSurveillance();
			// Both stay null when there is no surveillance establishment and become "" before the
			// two TELESURVEILLANCE tags are set.
			String raisonSocialeTele = null;
			String adresseTele = null;
			if(etabTele!=null)
			{
				raisonSocialeTele = etabTele.getRaisonSociale();
				
				Ville villeTele = null;
				String rueTele = null;
				String positions = null;
				Rue positionRue = etabTele.getRue();
				if (positionRue!=null)
				{
					villeTele = positionRue.getVille();
					rueTele = positionRue.getLibelleClair();
					
				}
				else
					rueTele = etabTele.getLibelleVoie();
				
				if(villeTele!=null)
					positions = villeTele.getVille();
				else
					positions = etabTele.getVille();
				
				// Builds one address line from number, street, postcode and city. For example,
				// "3", "Rue A", "10000" and "Ville B" give "3 Rue A , 10000 Ville B", and a city
				// alone gives just "Ville B".
				StringBuffer sb = new StringBuffer();
    			String strNum = etabTele.getNumVoie();
    			String strCp = etabTele.getCodePostal();
    			
    			if(!UtilToolkit.isNullOrEmpty(strNum))
    				sb.append(strNum).append(" ");
    			if(!UtilToolkit.isNullOrEmpty(rueTele))
    				sb.append(rueTele).append(" ");
    			
    			// ajoute marks that a comma already precedes the postcode, so the city gets no
    			// second one. With no postcode the comma goes before the city instead, e.g. "Rue A
    			// , Ville B".
    			boolean ajoute = false;
    			if(!UtilToolkit.isNullOrEmpty(strCp))
    			{
    				if(sb.length()>0)
    				{
    					sb.append(", ");
    					ajoute=true;
    				}
    				sb.append(strCp).append(" ");
    			}
    			
    			if(!UtilToolkit.isNullOrEmpty(positions))
    			{
    				if (sb.length()>0 && !ajoute)
    					sb.append(", ");
    				sb.append(positions);
    			}
    			adresseTele = sb.toString();
			}
			raisonSocialeTele = raisonSocialeTele!=null ? raisonSocialeTele : "";
			adresseTele = adresseTele  !=null? adresseTele : "";
			
			doc.replaceTag("TELESURVEILLANCE_RAISON_SOCIAL", raisonSocialeTele);
			doc.replaceTag("TELESURVEILLANCE_ADRESSE", adresseTele);

		}
		catch(DataAccessException e)
		{
			// Both checked lookup failures are wrapped unchanged as the cause, so callers only
			// have to handle ImpressionException.
			throw new ImpressionException (e);
		} 
		catch (UnauthorizedOperationException e)
		{
			throw new ImpressionException (e);
		}
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
	 */
	protected String getDocumentTemplateKey()
	{
		return "Etablissement";
	}
	
	/**
	 * Returns s, or "" when s is null.
	 */
	private final String orEmpty( String s )
	{
		return ( s != null ) ? s : "";
	}

}
