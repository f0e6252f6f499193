package com.telroren.logipol.model;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.AgentServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.BsConsigneAccessor;
import com.telroren.logipol.model.accessor.CertificatImmatriculationAccessor;
import com.telroren.logipol.model.accessor.CouleurAccessor;
import com.telroren.logipol.model.accessor.DocumentsFourriereAccessor;
import com.telroren.logipol.model.accessor.ExpertsAccessor;
import com.telroren.logipol.model.accessor.FourriereIdentiteAccessor;
import com.telroren.logipol.model.accessor.FourriereValveAccessor;
import com.telroren.logipol.model.accessor.FourrieresAccessor;
import com.telroren.logipol.model.accessor.GenreVehiculeAccessor;
import com.telroren.logipol.model.accessor.GeoFourriereAccessor;
import com.telroren.logipol.model.accessor.OrigineProcedureFourriereAccessor;
import com.telroren.logipol.model.accessor.QualiteFourriereAccessor;
import com.telroren.logipol.model.accessor.RegistreFourriereAccessor;
import com.telroren.logipol.model.accessor.TypeSortieFourriereAccessor;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.bean.IFourriereValveBean;
import com.telroren.logipol.model.bean.IFourrieresBean;
import com.telroren.logipol.model.bean.IGenreVehiculeBean;
import com.telroren.logipol.model.bean.IGeoFourriereBean;
import com.telroren.logipol.model.bean.IHistoriqueChefDePosteBean;
import com.telroren.logipol.model.bean.IOrigineProcedureFourriereBean;
import com.telroren.logipol.model.bean.IQualiteFourriereBean;
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.bean.ITypeSortieFourriereBean;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable {

	/*
	 * objects instances
	 */
	private AgentServiceJournalierAccessor m_agentServiceJournalierAccessor;
	private BsConsigneAccessor m_bsConsigneAccessor;
	private FourriereValveAccessor m_fourriereValveAccessor;
	private CertificatImmatriculationAccessor m_certificatImmatriculationAccessor;
	private GeoFourriereAccessor m_geoFourriereAccessor;
	private OrigineProcedureFourriereAccessor m_origineProcedureFourriereAccessor;
	private TypeSortieFourriereAccessor m_typeSortieFourriereAccessor;
	private CouleurAccessor m_couleurAccessor;
	private DocumentsFourriereAccessor m_documentsfourriereAccessor;
	private ExpertsAccessor m_expertsAccessor;
	private RegistreFourriereAccessor m_registreFourriereAccessor;
	private FourriereIdentiteAccessor m_fourriereidentiteAccessor;
	private FourrieresAccessor m_fourrieresAccessor;
	private GenreVehiculeAccessor m_genrevehiculeAccessor;
	private QualiteFourriereAccessor m_qualitefourriereAccessor;
	
	/**
	 * @return DocumentsFourriere
	 */
	public DocumentsFourriere createDocumentsFourriere() {
	IDocumentsFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsFourriereBean();
		DocumentsFourriere documentsfourriere = new DocumentsFourriere(getContext());
		documentsfourriere.setDocumentsFourriereBean(bean);
		return documentsfourriere;
	}
	
	/**
	 * @return DocumentsFourriereAccessor
	 */
	public DocumentsFourriereAccessor getDocumentsFourriereAccessor() {
		if (m_documentsfourriereAccessor == null) {
			m_documentsfourriereAccessor = new DocumentsFourriereAccessor(getContext());
		}
		
		return m_documentsfourriereAccessor;
	}
	
	/**
	 * @return Experts
	 */
	public Experts createExperts() {
	IExpertsBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createExpertsBean();
		Experts experts = new Experts(getContext());
		experts.setExpertsBean(bean);
		return experts;
	}
	
	/**
	 * @return ExpertsAccessor
	 */
	public ExpertsAccessor getExpertsAccessor() {
		if (m_expertsAccessor == null) {
			m_expertsAccessor = new ExpertsAccessor(getContext());
		}
		
		return m_expertsAccessor;
	}
	
	/**
	 * @return RegistreFourriere
	 */
	public RegistreFourriere createRegistreFourriere() {
	IRegistreFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createRegistreFourriereBean();
		RegistreFourriere registrefourriere = new RegistreFourriere(getContext());
		registrefourriere.setRegistreFourriereBean(bean);
		return registrefourriere;
	}
	
	/**
	 * @return RegistreFourriereAccessor
	 */
	public RegistreFourriereAccessor getRegistreFourriereAccessor() {
		if (m_registreFourriereAccessor == null) {
			m_registreFourriereAccessor = new RegistreFourriereAccessor(getContext());
		}
		
		return m_registreFourriereAccessor;
	}
	
	/**
	 * @return FourriereIdentite
	 */
	public FourriereIdentite createFourriereIdentite() {
	IFourriereIdentiteBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createFourriereIdentiteBean();
		// Put default values
		bean.setAdresseInconnue(true);
		bean.setRueIsLocal(true);		
		FourriereIdentite fourriereidentite = new FourriereIdentite(getContext());
		fourriereidentite.setFourriereIdentiteBean(bean);
		return fourriereidentite;
	}
	
	/**
	 * @return FourriereIdentiteAccessor
	 */
	public FourriereIdentiteAccessor getFourriereIdentiteAccessor() {
		if (m_fourriereidentiteAccessor == null) {
			m_fourriereidentiteAccessor = new FourriereIdentiteAccessor(getContext());
		}
		
		return m_fourriereidentiteAccessor;
	}
	
	/**
	 * @return Fourrieres
	 */
	public Fourrieres createFourrieres() {
	IFourrieresBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createFourrieresBean();
		Fourrieres fourrieres = new Fourrieres(getContext());
		fourrieres.setFourrieresBean(bean);
		return fourrieres;
	}
	
	/**
	 * @return FourrieresAccessor
	 */
	public FourrieresAccessor getFourrieresAccessor() {
		if (m_fourrieresAccessor == null) {
			m_fourrieresAccessor = new FourrieresAccessor(getContext());
		}
		
		return m_fourrieresAccessor;
	}
	
	/**
	 * @return GenreVehicule
	 */
	public GenreVehicule createGenreVehicule() {
	IGenreVehiculeBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGenreVehiculeBean();
		GenreVehicule genrevehicule = new GenreVehicule(getContext());
		genrevehicule.setGenreVehiculeBean(bean);
		return genrevehicule;
	}
	
	/**
	 * @return GenreVehiculeAccessor
	 */
	public GenreVehiculeAccessor getGenreVehiculeAccessor() {
		if (m_genrevehiculeAccessor == null) {
			m_genrevehiculeAccessor = new GenreVehiculeAccessor(getContext());
		}
		
		return m_genrevehiculeAccessor;
	}
	
	/**
	 * @return QualiteFourriere
	 */
	public QualiteFourriere createQualiteFourriere() {
	IQualiteFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createQualiteFourriereBean();
		QualiteFourriere qualitefourriere = new QualiteFourriere(getContext());
		qualitefourriere.setQualiteFourriereBean(bean);
		return qualitefourriere;
	}
	
	/**
	 * @return QualiteFourriereAccessor
	 */
	public QualiteFourriereAccessor getQualiteFourriereAccessor() {
		if (m_qualitefourriereAccessor == null) {
			m_qualitefourriereAccessor = new QualiteFourriereAccessor(getContext());
		}
		
		return m_qualitefourriereAccessor;
	}
	
	/**
	 * @return Couleur
	 */
	public Couleur createCouleur() {
	ICouleurBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createCouleurBean();
		Couleur couleur = new Couleur(getContext());
		couleur.setCouleurBean(bean);
		return couleur;
	}
	
	/**
	 * @return CouleurAccessor
	 */
	public CouleurAccessor getCouleurAccessor() {
		if (m_couleurAccessor == null) {
			m_couleurAccessor = new CouleurAccessor(getContext());
		}
		
		return m_couleurAccessor;
	}
	
	/**
	 * @return OrigineProcedureFourriere
	 */
	public OrigineProcedureFourriere createOrigineProcedureFourriere() {
	IOrigineProcedureFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineProcedureFourriereBean();
		OrigineProcedureFourriere origineProcedureFourriere = new OrigineProcedureFourriere(getContext());
		origineProcedureFourriere.setOrigineProcedureFourriereBean(bean);
		return origineProcedureFourriere;
	}
	
	/**
	 * @return OrigineProcedureFourriereAccessor
	 */
	public OrigineProcedureFourriereAccessor getOrigineProcedureFourriereAccessor() {
		if (m_origineProcedureFourriereAccessor == null) {
			m_origineProcedureFourriereAccessor = new OrigineProcedureFourriereAccessor(getContext());
		}
		
		return m_origineProcedureFourriereAccessor;
	}
	
	/**
	 * @return TypeSortieFourriere
	 */
	public TypeSortieFourriere createTypeSortieFourriere() {
	ITypeSortieFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createTypeSortieFourriereBean();
		TypeSortieFourriere typesortieFourriere = new TypeSortieFourriere(getContext());
		typesortieFourriere.setTypeSortieFourriereBean(bean);
		return typesortieFourriere;
	}
	
	/**
	 * @return TypeSortieFourriereAccessor
	 */
	public TypeSortieFourriereAccessor getTypeSortieFourriereAccessor() {
		if (m_typeSortieFourriereAccessor == null) {
			m_typeSortieFourriereAccessor = new TypeSortieFourriereAccessor(getContext());
		}
		
		return m_typeSortieFourriereAccessor;
	}
	
	/**
	 * @return GeoFourriere
	 */
	public GeoFourriere createGeoFourriere() {
	IGeoFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGeoFourriereBean();
		GeoFourriere geofourriere = new GeoFourriere(getContext());
		geofourriere.setGeoFourriereBean(bean);
		return geofourriere;
	}
	
	/**
	 * @param registreFourriere
	 * @return GeoFourriere
	 */
	public GeoFourriere createGeoFourriere(RegistreFourriere registreFourriere) {
	IGeoFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGeoFourriereBean();
		bean.setIdRegistreFourriere(((RegistreFourriereOID)registreFourriere.getOID()).getIdRegistreFourriere());
		GeoFourriere geofourriere = new GeoFourriere(getContext());
		geofourriere.setGeoFourriereBean(bean);
		return geofourriere;
	}
	
	/**
	 * @return GeoFourriereAccessor
	 */
	public GeoFourriereAccessor getGeoFourriereAccessor() {
		if (m_geoFourriereAccessor == null) {
			m_geoFourriereAccessor = new GeoFourriereAccessor(getContext());
		}
		
		return m_geoFourriereAccessor;
	}
	
	/**
	 * @return CertificatImmatriculation
	 */
	public CertificatImmatriculation createCertificatImmatriculation() {
	ICertificatImmatriculationBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createCertificatImmatriculationBean();
		CertificatImmatriculation certificat = new CertificatImmatriculation(getContext());
		certificat.setCertificatImmatriculationBean(bean);
		return certificat;
	}
	
	/**
	 * @return CertificatImmatriculationAccessor
	 */
	public CertificatImmatriculationAccessor getCertificatImmatriculationAccessor() {
		if (m_certificatImmatriculationAccessor == null) {
			m_certificatImmatriculationAccessor = new CertificatImmatriculationAccessor(getContext());
		}
		
		return m_certificatImmatriculationAccessor;
	}
	
	/**
	 * @return FourriereValve
	 */
	public FourriereValve createFourriereValve() {
	IFourriereValveBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createFourriereValveBean();
		FourriereValve fourrierevalve = new FourriereValve(getContext());
		fourrierevalve.setFourriereValveBean(bean);
		return fourrierevalve;
	}
	
	/**
	 * @return FourriereValveAccessor
	 */
	public FourriereValveAccessor getFourriereValveAccessor() {
		if (m_fourriereValveAccessor == null) {
			m_fourriereValveAccessor = new FourriereValveAccessor(getContext());
		}
		
		return m_fourriereValveAccessor;
	}
	
	/**
	 * @return AgentServiceJournalier
	 */
	public AgentServiceJournalier createAgentServiceJournalier() {
	IAgentServiceJournalierBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createAgentServiceJournalierBean();
		AgentServiceJournalier agentServiceJournalier = new AgentServiceJournalier(getContext());
		agentServiceJournalier.setAgentServiceJournalierBean(bean);
		return agentServiceJournalier;
	}
	
	/**
	 * @return BsConsigne
	 */
	public BsConsigne createBsConsigne() {
	IBsConsigneBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsigneBean();
		BsConsigne bsConsigne = new BsConsigne(getContext());
		bsConsigne.setBsConsigneBean(bean);
		return bsConsigne;
	}
	
	/**
	 * @return BsConsigneCatalogue
	 */
	public BsConsigneCatalogue createBsConsigneCatalogue() {
	IBsConsigneCatalogueBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsigneCatalogueBean();
		BsConsigneCatalogue consigneCatalogue = new BsConsigneCatalogue(getContext());
		consigneCatalogue.setBsConsigneCatalogueBean(bean);
		return consigneCatalogue;
	}
	
	/**
	 * @return BsConsignePointEcole
	 */
	public BsConsignePointEcole createBsConsignePointEcole() {
	IBsConsignePointEcoleBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsignePointEcoleBean();
		BsConsignePointEcole consignePointEcole = new BsConsignePointEcole(getContext());
		consignePointEcole.setBsConsignePointEcoleBean(bean);
		return consignePointEcole;
	}
	
	/**
	 * @return BsConsigneRepetitive
	 */
	public BsConsigneRepetitive createBsConsigneRepetitive() {
	IBsConsigneRepetitiveBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsigneRepetitiveBean();
		BsConsigneRepetitive consigneRepetitive = new BsConsigneRepetitive(getContext());
		consigneRepetitive.setBsConsigneRepetitiveBean(bean);
		return consigneRepetitive;
	}
	
	/**
	 * @return Bulletin
	 */
	public Bulletin createBulletin() {
	IBulletinBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBulletinBean();
		Bulletin bulletin = new Bulletin(getContext());
		bulletin.setBulletinBean(bean);
		return bulletin;
	}
	
	/**
	 * @return CatalogueTexteConsignes
	 */
	public CatalogueTexteConsignes createCatalogueTexteConsignes() {
	ICatalogueTexteConsignesBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createCatalogueTexteConsignesBean();
		CatalogueTexteConsignes catalogueTexteConsignes = new CatalogueTexteConsignes(getContext());
		catalogueTexteConsignes.setCatalogueTexteConsignesBean(bean);
		return catalogueTexteConsignes;
	}
	
	/**
	 * @return Documents
	 */
	public Documents createDocuments() {
	IDocumentsBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsBean();
		Documents documents = new Documents(getContext());
		documents.setDocumentsBean(bean);
		return documents;
	}
	
	/**
	 * @return HistoriqueChefDePoste
	 */
	public HistoriqueChefDePoste createHistoriqueChefDePoste() {
	IHistoriqueChefDePosteBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueChefDePosteBean();
		HistoriqueChefDePoste historiqueChefDePoste = new HistoriqueChefDePoste(getContext());
		historiqueChefDePoste.setHistoriqueChefDePosteBean(bean);
		return historiqueChefDePoste;
	}
	
	/**
	 * @return ServiceJournalier
	 */
	public ServiceJournalier createServiceJournalier() {
	IServiceJournalierBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createServiceJournalierBean();
		ServiceJournalier serviceJournalier = new ServiceJournalier(getContext());
		serviceJournalier.setServiceJournalierBean(bean);
		return serviceJournalier;
	}
	
	/**
	 * @return AgentServiceJournalierAccessor
	 */
	public AgentServiceJournalierAccessor getAgentServiceJournalierAccessor() {
		if (m_agentServiceJournalierAccessor == null) {
			m_agentServiceJournalierAccessor = new AgentServiceJournalierAccessor(getContext());
		}
		
		return m_agentServiceJournalierAccessor;
	}
	
	/**
	 * @return BsConsigneAccessor
	 */
	public BsConsigneAccessor getBsConsigneAccessor() {
		if (m_bsConsigneAccessor == null) {
			m_bsConsigneAccessor = new BsConsigneAccessor(getContext());
		}
		
		return m_bsConsigneAccessor;
	}

}
