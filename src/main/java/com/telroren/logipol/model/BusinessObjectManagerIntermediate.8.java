package com.telroren.logipol.model;

import com.telroren.logipol.core.config.Table;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.BanqueAccessor;
import com.telroren.logipol.model.accessor.BordereauVersememtAccessor;
import com.telroren.logipol.model.accessor.ChequeAccessor;
import com.telroren.logipol.model.accessor.CourrierAccessor;
import com.telroren.logipol.model.accessor.CourrierTypeAccessor;
import com.telroren.logipol.model.accessor.DepartementAccessor;
import com.telroren.logipol.model.accessor.DestinataireCourrierAccessor;
import com.telroren.logipol.model.accessor.DestinataireDuCourrierAccessor;
import com.telroren.logipol.model.accessor.DocumentCourrierAccessor;
import com.telroren.logipol.model.accessor.EtatCarnetAccessor;
import com.telroren.logipol.model.accessor.ExternalAccessor;
import com.telroren.logipol.model.accessor.GeoTaAccessor;
import com.telroren.logipol.model.accessor.OmpAccessor;
import com.telroren.logipol.model.accessor.PermisConduireAccessor;
import com.telroren.logipol.model.accessor.QualiteTaAccessor;
import com.telroren.logipol.model.accessor.RegieAccessor;
import com.telroren.logipol.model.accessor.ReglementAccessor;
import com.telroren.logipol.model.accessor.ReglementTaAccessor;
import com.telroren.logipol.model.accessor.ServiceAccessor;
import com.telroren.logipol.model.accessor.TaAccessor;
import com.telroren.logipol.model.accessor.TaCarnetAccessor;
import com.telroren.logipol.model.accessor.TaCodeEtatAccessor;
import com.telroren.logipol.model.accessor.TaCouleurAccessor;
import com.telroren.logipol.model.accessor.TaHistoriqueAffectionsAccessor;
import com.telroren.logipol.model.accessor.TaIdentiteAccessor;
import com.telroren.logipol.model.accessor.TaTarifAccessor;
import com.telroren.logipol.model.accessor.TypeReglementAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IChienAssuranceBean;
import com.telroren.logipol.model.bean.IChienCategorie1Bean;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.ICiviliteBean;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.bean.IEtatCarnetBean;
import com.telroren.logipol.model.bean.IQualiteTaBean;
import com.telroren.logipol.model.bean.ITaCouleurBean;
import com.telroren.logipol.model.bean.ITaHistoriqueAffectionsBean;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.bean.ITypeReglementBean;
import com.telroren.logipol.model.oid.TaIdentiteOID;

/**
 * Fabrique d'objets métier.
 *
 */
public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements
        IContextualizable {
	
	private CourrierAccessor m_courrierAccessor;
	private CourrierTypeAccessor m_courrierTypeAccessor;
	private DestinataireCourrierAccessor m_destinataireCourrierAccessor;
	private DestinataireDuCourrierAccessor m_destinataireDuCourrierAccessor;
	private DocumentCourrierAccessor m_documentCourrierAccessor;
	private EtatCarnetAccessor m_etatCarnetAccessor;
	private QualiteTaAccessor m_qualiteTaAccessor;
	private TaCouleurAccessor m_taCouleurAccessor;
	private TaHistoriqueAffectionsAccessor m_taHistoriqueAffectionsAccessor;
	private TaIdentiteAccessor m_taIdentiteAccessor;
	private TypeReglementAccessor m_typeReglementAccessor;
	private TaTarifAccessor m_taTarifAccessor;
	private TaCodeEtatAccessor m_taCodeEtatAccessor;
	private TaCarnetAccessor m_taCarnetAccessor;
	private TaAccessor m_taAccessor;
	private ServiceAccessor m_serviceAccessor;
	private ReglementTaAccessor m_reglementTaAccessor;
	private ReglementAccessor m_reglementAccessor;
	private RegieAccessor m_regieAccessor;
	private PermisConduireAccessor m_permisConduireAccessor;
	private OmpAccessor m_ompAccessor;
	private GeoTaAccessor m_geoTaAccessor;
	private DepartementAccessor m_departementAccessor;
	private ChequeAccessor m_chequeAccessor;
	private BordereauVersememtAccessor m_bordereauVersememtAccessor;
	private BanqueAccessor m_banqueAccessor;
	
    /* (non-Javadoc)
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaTarif()
     */
    @Override
    public TaTarif createTaTarif() {
        ITaTarifBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaTarifBean();
        TaTarif taTarif = new TaTarif(getContext());
        taTarif.setTaTarifBean(bean);
        return taTarif;
    }

    /* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTypeReglement()
	 */
	@Override
    public TypeReglement createTypeReglement() {
		ITypeReglementBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTypeReglementBean();
		TypeReglement typeRegGlement = new TypeReglement(getContext());
		typeRegGlement.setTypeReglementBean(bean);
		return typeRegGlement;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getBanqueAccessor()
	 */
	@Override
    public BanqueAccessor getBanqueAccessor() {
		if ( m_banqueAccessor == null) {
			m_banqueAccessor = new BanqueAccessor(getContext());
		}
		return m_banqueAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getBordereauVersememtAccessor()
	 */
	@Override
    public BordereauVersememtAccessor getBordereauVersememtAccessor() {
		if ( m_bordereauVersememtAccessor == null) {
			m_bordereauVersememtAccessor = new BordereauVersememtAccessor(getContext());
		}
		return m_bordereauVersememtAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getChequeAccessor()
	 */
	@Override
    public ChequeAccessor getChequeAccessor() {
		if ( m_chequeAccessor == null) {
			m_chequeAccessor = new ChequeAccessor(getContext());
		}
		return m_chequeAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDepartementAccessor()
	 */
	@Override
    public DepartementAccessor getDepartementAccessor() {
		if ( m_departementAccessor == null) {
			m_departementAccessor = new DepartementAccessor(getContext());
		}
		return m_departementAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getGeoTaAccessor()
	 */
	@Override
    public GeoTaAccessor getGeoTaAccessor() {
		if ( m_geoTaAccessor== null) {
			m_geoTaAccessor = new GeoTaAccessor(getContext());
		}
		return m_geoTaAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getOmpAccessor()
	 */
	@Override
    public OmpAccessor getOmpAccessor() {
		if ( m_ompAccessor == null) {
			m_ompAccessor = new OmpAccessor(getContext());
		}
		return m_ompAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getPermisConduireAccessor()
	 */
	@Override
    public PermisConduireAccessor getPermisConduireAccessor() {
		if ( m_permisConduireAccessor == null) {
			m_permisConduireAccessor = new PermisConduireAccessor(getContext());
		}
		return m_permisConduireAccessor;
	}
		
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getRegieAccessor()
	 */
	@Override
    public RegieAccessor getRegieAccessor() {
		if ( m_regieAccessor ==null ) {
			m_regieAccessor = new RegieAccessor(getContext());
		}
		return m_regieAccessor;
	}	
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getReglementAccessor()
	 */
	@Override
    public ReglementAccessor getReglementAccessor() {
		if ( m_reglementAccessor == null) {
			m_reglementAccessor = new ReglementAccessor(getContext());
		}
		return m_reglementAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getReglementTaAccessor()
	 */
	@Override
    public ReglementTaAccessor getReglementTaAccessor() {
		if ( m_reglementTaAccessor == null) {
			m_reglementTaAccessor = new ReglementTaAccessor(getContext());
		}
		return m_reglementTaAccessor;
	}
		
	
	/* (non-Javadoc)
		 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getServiceAccessor()
		 */
	@Override
    public ServiceAccessor getServiceAccessor() {
				if ( m_serviceAccessor == null) {
			m_serviceAccessor = new ServiceAccessor(getContext());
		}
		return m_serviceAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaAccessor()
	 */
	@Override
    public TaAccessor getTaAccessor() {
		if ( m_taAccessor == null) {
			m_taAccessor = new TaAccessor(getContext());
		}
		return m_taAccessor;
	}
		
		
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaCarnetAccessor()
	 */
	@Override
    public TaCarnetAccessor getTaCarnetAccessor() {
		if ( m_taCarnetAccessor == null) {
			m_taCarnetAccessor = new TaCarnetAccessor(getContext());
		}
		return m_taCarnetAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaCodeEtatAccessor()
	 */
	@Override
    public TaCodeEtatAccessor getTaCodeEtatAccessor() {
		if ( m_taCodeEtatAccessor == null) {
			m_taCodeEtatAccessor = new TaCodeEtatAccessor(getContext());
		}
		return m_taCodeEtatAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaTarifAccessor()
	 */
	@Override
    public TaTarifAccessor getTaTarifAccessor() {
		if ( m_taTarifAccessor == null) {
			m_taTarifAccessor = new TaTarifAccessor(getContext());
		}
		return m_taTarifAccessor;
	}
	
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTypeReglementAccessor()
	 */
	@Override
    public TypeReglementAccessor getTypeReglementAccessor() {
		if ( m_typeReglementAccessor == null) {
			m_typeReglementAccessor = new TypeReglementAccessor(getContext());
		}
		return m_typeReglementAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createEtatCarnet()
	 */
	@Override
    public EtatCarnet createEtatCarnet() {
		IEtatCarnetBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createEtatCarnetBean();
		EtatCarnet etatCarnet = new EtatCarnet(getContext());
		etatCarnet.setEtatCarnetBean(bean);
		return etatCarnet;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createQualiteTa()
	 */
	@Override
    public QualiteTa createQualiteTa() {
		IQualiteTaBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createQualiteTaBean();
		QualiteTa qualiteTa = new QualiteTa(getContext());
		qualiteTa.setQualiteTaBean(bean);
		return qualiteTa;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaCouleur()
	 */
	@Override
    public TaCouleur createTaCouleur() {
		ITaCouleurBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaCouleurBean();
		TaCouleur taCouleur = new TaCouleur(getContext());
		taCouleur.setTaCouleurBean(bean);
		return taCouleur;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaHistoriqueAffections()
	 */
	@Override
    public TaHistoriqueAffections createTaHistoriqueAffections() {
		ITaHistoriqueAffectionsBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaHistoriqueAffectionsBean();
		TaHistoriqueAffections taHistoriqueAffections = new TaHistoriqueAffections(getContext());
		taHistoriqueAffections.setTaHistoriqueAffectionsBean(bean);
		return taHistoriqueAffections;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaIdentite(java.lang.String)
	 */
	@Override
    public TaIdentite createTaIdentite(String matricule) {
		TaIdentiteOID oid = new TaIdentiteOID();
		oid.setIdIdentite(matricule);
		oid.setNew(true);
		ITaIdentiteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaIdentiteBean();
		bean.setOID(oid);
		TaIdentite taIdentite = new TaIdentite(getContext());
		taIdentite.setTaIdentiteBean(bean);
		return taIdentite;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaIdentite()
	 */
	@Override
    public TaIdentite createTaIdentite() {
		ITaIdentiteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaIdentiteBean();
		TaIdentite taIdentite = new TaIdentite(getContext());
		taIdentite.setTaIdentiteBean(bean);
		taIdentite.setDateNaissanceInconnue(true);
		return taIdentite;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getEtatCarnetAccessor()
	 */
	@Override
    public EtatCarnetAccessor getEtatCarnetAccessor() {
		if ( m_etatCarnetAccessor == null) {
			m_etatCarnetAccessor = new EtatCarnetAccessor(getContext());
		}
		return m_etatCarnetAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getQualiteTaAccessor()
	 */
	@Override
    public QualiteTaAccessor getQualiteTaAccessor() {
		if ( m_qualiteTaAccessor == null) {
			m_qualiteTaAccessor = new QualiteTaAccessor(getContext());
		}
		return m_qualiteTaAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaCouleurAccessor()
	 */
	@Override
    public TaCouleurAccessor getTaCouleurAccessor() {
		if ( m_taCouleurAccessor == null) {
			m_taCouleurAccessor = new TaCouleurAccessor(getContext());
		}
		return m_taCouleurAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaHistoriqueAffectionsAccessor()
	 */
	@Override
    public TaHistoriqueAffectionsAccessor getTaHistoriqueAffectionsAccessor() {
		if ( m_taHistoriqueAffectionsAccessor == null) {
			m_taHistoriqueAffectionsAccessor = new TaHistoriqueAffectionsAccessor(getContext());
		}
		return m_taHistoriqueAffectionsAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaIdentiteAccessor()
	 */
	@Override
    public TaIdentiteAccessor getTaIdentiteAccessor() {
		if ( m_taIdentiteAccessor == null) {
			m_taIdentiteAccessor = new TaIdentiteAccessor(getContext());
		}
		return m_taIdentiteAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createCourrier()
	 */
	@Override
    public Courrier createCourrier() {
		ICourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createCourrierBean();
		Courrier courrier = new Courrier(getContext());
		courrier.setCourrierBean(bean);
		return courrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createCourrierType()
	 */
	@Override
    public CourrierType createCourrierType() {
		ICourrierTypeBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createCourrierTypeBean();
		CourrierType courrierType = new CourrierType(getContext());
		courrierType.setCourrierTypeBean(bean);
		return courrierType;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createDestinataireCourrier()
	 */
	@Override
    public DestinataireCourrier createDestinataireCourrier() {
		IDestinataireCourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createDestinataireCourrierBean();
		DestinataireCourrier destinataireCourrier = new DestinataireCourrier(getContext());
		destinataireCourrier.setDestinataireCourrierBean(bean);
		return destinataireCourrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createDestinataireDuCourrier()
	 */
	@Override
    public DestinataireDuCourrier createDestinataireDuCourrier() {
		IDestinataireDuCourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createDestinataireDuCourrierBean();
		DestinataireDuCourrier destinataireCourrier = new DestinataireDuCourrier(getContext());
		destinataireCourrier.setDestinataireDuCourrierBean(bean);
		return destinataireCourrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createDocumentCourrier()
	 */
	@Override
    public DocumentCourrier createDocumentCourrier() {
		IDocumentCourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createDocumentCourrierBean();
		DocumentCourrier documentCourrier = new DocumentCourrier(getContext());
		documentCourrier.setDocumentCourrierBean(bean);
		return documentCourrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getCourrierAccessor()
	 */
	@Override
    public CourrierAccessor getCourrierAccessor() {
		if ( m_courrierAccessor == null) {
			m_courrierAccessor = new CourrierAccessor(getContext());
		}
		return m_courrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getCourrierTypeAccessor()
	 */
	@Override
    public CourrierTypeAccessor getCourrierTypeAccessor() {
		if ( m_courrierTypeAccessor == null) {
			m_courrierTypeAccessor = new CourrierTypeAccessor(getContext());
		}
		return m_courrierTypeAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDestinataireCourrierAccessor()
	 */
	@Override
    public DestinataireCourrierAccessor getDestinataireCourrierAccessor() {
		if ( m_destinataireCourrierAccessor == null) {
			m_destinataireCourrierAccessor = new DestinataireCourrierAccessor(getContext());
		}
		return m_destinataireCourrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDestinataireDuCourrierAccessor()
	 */
	@Override
    public DestinataireDuCourrierAccessor getDestinataireDuCourrierAccessor() {
		if ( m_destinataireDuCourrierAccessor == null) {
			m_destinataireDuCourrierAccessor = new DestinataireDuCourrierAccessor(getContext());
		}
		return m_destinataireDuCourrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDocumentCourrierAccessor()
	 */
	@Override
    public DocumentCourrierAccessor getDocumentCourrierAccessor() {
		if ( m_documentCourrierAccessor == null) {
			m_documentCourrierAccessor = new DocumentCourrierAccessor(getContext());
		}
		return m_documentCourrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createExternal()
	 */
	@Override
    public External createExternal() {
		 throw new UnsupportedOperationException("Méthode non supportée");
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getExternalAccessor()
	 */
	@Override
    public ExternalAccessor getExternalAccessor() {
		throw new UnsupportedOperationException("Méthode non supportée");
	}


	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createExternal(com.telroren.logipol.core.config.Table)
	 */
	@Override
    public External createExternal(Table table) {
		External external = new External(getContext());
		external.setTable(table);
		return external;
	}
	
	/**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienAssurance()
     */
    public ChienAssurance createChienAssurance() {
         IChienAssuranceBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienAssuranceBean();  
         ChienAssurance chienAssurance = new ChienAssurance(getContext());
         chienAssurance.setChienAssuranceBean(bean);
         return chienAssurance;
    }
    
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienCategorie1()
     */
    public ChienCategorie1 createChienCategorie1() {
        IChienCategorie1Bean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienCategorie1Bean();
        ChienCategorie1 chienCategorie1 = new ChienCategorie1(getContext());
        chienCategorie1.setChienCategorie1Bean(bean);
        return chienCategorie1;
        
        
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienCategorie2()
     */
    public ChienCategorie2 createChienCategorie2() {
        IChienCategorie2Bean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienCategorie2Bean();  
        bean.setCategorie(2L);
        ChienCategorie2 chienCategorie2 = new ChienCategorie2(getContext());
        chienCategorie2.setChienCategorie2Bean(bean);
        return chienCategorie2;
        
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienCertificat()
     */
    public ChienCertificat createChienCertificat() {
        IChienCertificatBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienCertificatBean();  
        ChienCertificat chienCertificat = new ChienCertificat(getContext());
        chienCertificat.setChienCertificatBean(bean);
        return chienCertificat;
        
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienIdentite()
     */
    public ChienIdentite createChienIdentite() {
        IChienIdentiteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienIdentiteBean();  
        ChienIdentite chienIdentite = new ChienIdentite(getContext());
        chienIdentite.setChienIdentiteBean(bean);
        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);
        bean.setDateNaissanceInconnue(true);
        
        return chienIdentite;
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createCivilite()
     */
    public Civilite createCivilite() {
        ICiviliteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createCiviliteBean();
        Civilite civilite = new Civilite(getContext());
        civilite.setCiviliteBean(bean);
        return civilite;
        
    }
   
	
	
}
