/*
 * Fills the establishment list template with one row per Etablissement, in list order. For each
 * element fillDocument numbers the row from 1 and resolves street, city and sector through the
 * linked Rue or the establishment's own text fields. It builds the surveillance establishment's
 * name and one-line address, then hands the values to doc.addRow for the table
 * LISTE_ETABLISSEMENT. The list must hold only Etablissement objects, since each element is cast.
 * Data-access and authorisation failures are rethrown as ImpressionException.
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

import java.util.Iterator;
import java.util.List;

public class EtablissementListeDocumentProvider extends AbstractDocumentProvider
{
	/**
	 * Caller's list, held by reference; its contents at fillDocument time decide the rows.
	 */
	private List m_lstEtablissement = null;
	
	public EtablissementListeDocumentProvider(IContext ctx, List etabs)
	{
		super(ctx);
		this.m_lstEtablissement =   etabs;
	}



	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document, com.telroren.logipol.core.util.IProgressMonitor)
	 */
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException
	{

		try
		{
			int incr=0;
			
			// Column names are in the same order as the values array given to addRow, so adding a
			// column means inserting its value at the matching index.
			final String[] colonnes = new String[] {"NUMERO_LIGNES", "RAISON_SOCIALE",
					"TYPE", "RUE", "COMMUNE",
					"SECTEUR", "TYPE_ETABLISSEMENT", "CP_ETABLISSEMENT", 
					"NUMVOIE_ETABLISSEMENT","CMPLT_ADRESSE_ETABLISSEMENT", 
					"DIRECTEUR_ETABLISSEMENT", "DIRECTEUR_ADRESSE",
					"TELEPHONE_PROFESSIONNEL", "TELEPHONE_DOMICILE",
					"TELEPHONE_MOBILE", "TELEPHONE_FAX",
					"OBSERVATIONS",
					"TELESURVEILLANCE_RAISON_SOCIAL",
    				"TELESURVEILLANCE_ADRESSE"};
			Iterator itEtab = m_lstEtablissement.iterator();
			while(itEtab.hasNext())
			{
				Etablissement etab =  (Etablissement) itEtab.next();
				// incr counts rows from 1 and becomes NUMERO_LIGNES, so the third establishment
				// gets "3"; an empty list adds no row.
				incr++;
				String raisonSociale = ""; 
				String typeNom = "";
				String secteur = null;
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
				
				
				raisonSociale = etab.getRaisonSociale();
				TypeEtablissement type = etab.getTypeEtablissement();
				// A null TypeEtablissement leaves typeNom empty here; the check further down
				// sets it again when a type is present.
				typeNom = (type != null) ? type.getLibelle() : "";
				String numString = String.valueOf(incr);
				Ville villeObjet = null;
				// Street, city and sector follow the same rule as the single-establishment
				// document: the linked Rue first, else the establishment's own text fields.
				Rue rueObjet = etab.getRue();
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
					rue = etab.getLibelleVoie(); 
				}
				if(villeObjet!=null)
					ville = villeObjet.getVille();
				else
					ville = etab.getVille(); 
				
				if(type!=null)
				{
					typeNom = type.getLibelle();
				}
				
				// orEmpty turns each null getter result into "" before the row is built.
				cp = orEmpty(etab.getCodePostal());
				num = orEmpty(etab.getNumVoie());
				cmplt = orEmpty(etab.getComplementAdresse());
				directeur =orEmpty( etab.getNomDirecteur());
				adresse = orEmpty(etab.getAdresseDomicile());
				telPro = orEmpty(etab.getTelPro());
				telDomicile = orEmpty(etab.getTelDomicile());
				telMobile = orEmpty(etab.getTelMobile());
				telFax = orEmpty(etab.getTelFax());
				observations =orEmpty( etab.getObservations());
				
//				telesurveillance
				Etablissement etabTele = etab.getEtablissementSurveillance();
				String raisonSocialeTele = null;
				String adresseTele = null;
				// Without a surveillance establishment both values stay null, and orEmpty turns
				// them into empty cells.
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
				
				
					// Builds the address line from number, street, postcode and city. For example,
					// "3", "Rue A", no postcode and "Ville B" give "3 Rue A , Ville B", and ajoute
					// stops a second comma when a postcode already brought one.
					StringBuffer sb = new StringBuffer();
	    			String strNum = etabTele.getNumVoie();
	    			String strCp = etabTele.getCodePostal();
	    			
	    			if(!UtilToolkit.isNullOrEmpty(strNum))
	    				sb.append(strNum).append(" ");
	    			if(!UtilToolkit.isNullOrEmpty(rueTele))
	    				sb.append(rueTele).append(" ");
	    			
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

				
				// The values follow colonnes index by index. typeNom fills both TYPE and
				// TYPE_ETABLISSEMENT, and the address parts land in RUE, COMMUNE, CP_, NUMVOIE_
				// and CMPLT_ADRESSE_ETABLISSEMENT.
				doc.addRow("LISTE_ETABLISSEMENT", colonnes, new String[] {numString, raisonSociale, typeNom,
						rue, ville, secteur,
						(typeNom!=null) ? typeNom : "", (cp!=null) ? cp : "", 
						(num!=null) ? num : "", (cmplt!=null) ? cmplt : "", 
						(directeur!=null) ? directeur : "", (adresse !=null) ? adresse : "", 
						(telPro!=null) ? telPro : "", (telDomicile!=null) ? telDomicile : "", 
						(telMobile!=null) ? telMobile : "", (telFax!=null) ? telFax : "", 
						(observations!=null) ? observations : "", orEmpty(raisonSocialeTele), orEmpty(adresseTele)});
				
			}
		}
		catch(DataAccessException e)
		{
			// A checked lookup failure from any element stops the loop and is wrapped as the cause
			// of an ImpressionException.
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
		// Template key for the list document.
		return "ListeEtablissement";
	}
	/**
	 * Returns s, or "" when s is null.
	 */
	private final String orEmpty( String s )
	{
		return ( s != null ) ? s : "";
	}
	

}
