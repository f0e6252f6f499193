package com.telroren.logipol.model;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.DocumentDossierDoleanceAccessor;
import com.telroren.logipol.model.accessor.DocumentOtvAccessor;
import com.telroren.logipol.model.accessor.DoleanceAccessor;
import com.telroren.logipol.model.accessor.DoleanceDossierAccessor;
import com.telroren.logipol.model.accessor.DoleanceIdentiteAccessor;
import com.telroren.logipol.model.accessor.DoleanceLieuMediationAccessor;
import com.telroren.logipol.model.accessor.DoleanceLieuTransmissionAccessor;
import com.telroren.logipol.model.accessor.DoleanceMediationAccessor;
import com.telroren.logipol.model.accessor.DoleancePersonneTransmissionAccessor;
import com.telroren.logipol.model.accessor.DoleanceServiceTransmissionAccessor;
import com.telroren.logipol.model.accessor.GeoDoleanceAccessor;
import com.telroren.logipol.model.accessor.GeoOtvAccessor;
import com.telroren.logipol.model.accessor.MediateurAccessor;
import com.telroren.logipol.model.accessor.OtvAccessor;
import com.telroren.logipol.model.accessor.OtvEvenementAccessor;
import com.telroren.logipol.model.accessor.OtvIdentiteAccessor;
import com.telroren.logipol.model.accessor.QualiteDoleanceAccessor;
import com.telroren.logipol.model.accessor.QualiteOtvAccessor;
import com.telroren.logipol.model.accessor.TribunalAccessor;
import com.telroren.logipol.model.accessor.WebDoleancesAccessor;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.bean.IChequeBean;
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.bean.IGeoDoleanceBean;
import com.telroren.logipol.model.bean.IGeoOtvBean;
import com.telroren.logipol.model.bean.IGeoTaBean;
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.bean.IPermisConduireBean;
import com.telroren.logipol.model.bean.IQualiteDoleanceBean;
import com.telroren.logipol.model.bean.IQualiteOtvBean;
import com.telroren.logipol.model.bean.IRegieBean;
import com.telroren.logipol.model.bean.IReglementBean;
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.bean.ITaCodeEtatBean;
import com.telroren.logipol.model.bean.ITribunalBean;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.oid.ChequeOID;

/**
 * <p>
 * Business Objects factory.
 * </p>
 * <p>
 * Creates the Business Objects from beans obtained through the bean factory
 * and lazily creates the accessors.
 * </p>
 * 
 */
public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable
{

	private TribunalAccessor m_tribunalAccessor;

	private GeoDoleanceAccessor m_geoDoleanceAccessor;

	private QualiteOtvAccessor m_qualiteOtvAccessor;

	private GeoOtvAccessor m_geoOtvAccessor;

	// caches
	// AccessorsCaches
	private DocumentDossierDoleanceAccessor m_documentDossierDoleanceAccessor;

	private DocumentOtvAccessor m_documentOtvAccessor;

	private DoleanceAccessor m_doleanceAccessor;

	private DoleanceDossierAccessor m_doleanceDossierAccessor;

	private DoleanceIdentiteAccessor m_doleanceIdentiteAccessor;

	private DoleanceLieuMediationAccessor m_doleanceLieuMediationAccessor;

	private DoleanceLieuTransmissionAccessor m_doleanceLieuTransmissionAccessor;

	private DoleanceMediationAccessor m_doleanceMediationAccessor;

	private DoleancePersonneTransmissionAccessor m_doleancePersonneTransmissionAccessor;

	private DoleanceServiceTransmissionAccessor m_doleanceServiceTransmissionAccessor;

	private MediateurAccessor m_mediateurAccessor;

	private OtvAccessor m_otvAccessor;

	private OtvEvenementAccessor m_otvEvenementAccessor;

	private OtvIdentiteAccessor m_otvIdentiteAccessor;

	private QualiteDoleanceAccessor m_qualiteDoleanceAccessor;

	private WebDoleancesAccessor m_webDoleancesAccessor;

	public OtvEvenement createOtvEvenement()
	{
		IOtvEvenementBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createOtvEvenementBean();
		OtvEvenement module = new OtvEvenement(this.getContext());
		module.setOtvEvenementBean(bean);
		return module;
	}

	public OtvIdentite createOtvIdentite()
	{
		IOtvIdentiteBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createOtvIdentiteBean();
		bean.setAdresseInconnue(true);
		bean.setRueIsLocal(true);

		OtvIdentite module = new OtvIdentite(this.getContext());
		module.setOtvIdentiteBean(bean);
		return module;
	}

	public QualiteDoleance createQualiteDoleance()
	{
		IQualiteDoleanceBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createQualiteDoleanceBean();
		QualiteDoleance module = new QualiteDoleance(this.getContext());
		module.setQualiteDoleanceBean(bean);
		return module;
	}

	public WebDoleances createWebDoleances()
	{
		IWebDoleancesBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createWebDoleancesBean();
		WebDoleances module = new WebDoleances(this.getContext());
		module.setWebDoleancesBean(bean);
		return module;
	}

	public DocumentDossierDoleanceAccessor getDocumentDossierDoleanceAccessor()
	{
		if (this.m_documentDossierDoleanceAccessor == null)
			this.m_documentDossierDoleanceAccessor = new DocumentDossierDoleanceAccessor(this
					.getContext());
		return this.m_documentDossierDoleanceAccessor;
	}

	public DocumentOtvAccessor getDocumentOtvAccessor()
	{
		if (this.m_documentOtvAccessor == null)
			this.m_documentOtvAccessor = new DocumentOtvAccessor(this.getContext());
		return this.m_documentOtvAccessor;
	}

	public DoleanceAccessor getDoleanceAccessor()
	{
		if (this.m_doleanceAccessor == null)
			this.m_doleanceAccessor = new DoleanceAccessor(this.getContext());
		return this.m_doleanceAccessor;
	}

	public DoleanceDossierAccessor getDoleanceDossierAccessor()
	{
		if (this.m_doleanceDossierAccessor == null)
			this.m_doleanceDossierAccessor = new DoleanceDossierAccessor(this.getContext());
		return this.m_doleanceDossierAccessor;
	}

	public DoleanceIdentiteAccessor getDoleanceIdentiteAccessor()
	{
		if (this.m_doleanceIdentiteAccessor == null)
			this.m_doleanceIdentiteAccessor = new DoleanceIdentiteAccessor(this.getContext());
		return this.m_doleanceIdentiteAccessor;
	}

	public DoleanceLieuMediationAccessor getDoleanceLieuMediationAccessor()
	{
		if (this.m_doleanceLieuMediationAccessor == null)
			this.m_doleanceLieuMediationAccessor = new DoleanceLieuMediationAccessor(this
					.getContext());
		return this.m_doleanceLieuMediationAccessor;
	}

	public DoleanceLieuTransmissionAccessor getDoleanceLieuTransmissionAccessor()
	{
		if (this.m_doleanceLieuTransmissionAccessor == null)
			this.m_doleanceLieuTransmissionAccessor = new DoleanceLieuTransmissionAccessor(this
					.getContext());
		return this.m_doleanceLieuTransmissionAccessor;
	}

	public DoleanceMediationAccessor getDoleanceMediationAccessor()
	{
		if (this.m_doleanceMediationAccessor == null)
			this.m_doleanceMediationAccessor = new DoleanceMediationAccessor(this.getContext());
		return this.m_doleanceMediationAccessor;
	}

	public DoleancePersonneTransmissionAccessor getDoleancePersonneTransmissionAccessor()
	{
		if (this.m_doleancePersonneTransmissionAccessor == null)
			this.m_doleancePersonneTransmissionAccessor = new DoleancePersonneTransmissionAccessor(
					this.getContext());
		return this.m_doleancePersonneTransmissionAccessor;
	}

	public DoleanceServiceTransmissionAccessor getDoleanceServiceTransmissionAccessor()
	{
		if (this.m_doleanceServiceTransmissionAccessor == null)
			this.m_doleanceServiceTransmissionAccessor = new DoleanceServiceTransmissionAccessor(
					this.getContext());
		return this.m_doleanceServiceTransmissionAccessor;
	}

	public MediateurAccessor getMediateurAccessor()
	{
		if (this.m_mediateurAccessor == null)
			this.m_mediateurAccessor = new MediateurAccessor(this.getContext());
		return this.m_mediateurAccessor;
	}

	public OtvAccessor getOtvAccessor()
	{
		if (this.m_otvAccessor == null)
			this.m_otvAccessor = new OtvAccessor(this.getContext());
		return this.m_otvAccessor;
	}

	public OtvEvenementAccessor getOtvEvenementAccessor()
	{
		if (this.m_otvEvenementAccessor == null)
			this.m_otvEvenementAccessor = new OtvEvenementAccessor(this.getContext());
		return this.m_otvEvenementAccessor;
	}

	public OtvIdentiteAccessor getOtvIdentiteAccessor()
	{
		if (this.m_otvIdentiteAccessor == null)
			this.m_otvIdentiteAccessor = new OtvIdentiteAccessor(this.getContext());
		return this.m_otvIdentiteAccessor;
	}

	public QualiteDoleanceAccessor getQualiteDoleanceAccessor()
	{
		if (this.m_qualiteDoleanceAccessor == null)
			this.m_qualiteDoleanceAccessor = new QualiteDoleanceAccessor(this.getContext());
		return this.m_qualiteDoleanceAccessor;
	}

	public WebDoleancesAccessor getWebDoleancesAccessor()
	{
		if (this.m_webDoleancesAccessor == null)
			this.m_webDoleancesAccessor = new WebDoleancesAccessor(this.getContext());
		return this.m_webDoleancesAccessor;
	}

	public GeoOtv createGeoOtv()
	{
		IGeoOtvBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createGeoOtvBean();
		GeoOtv module = new GeoOtv(this.getContext());
		module.setGeoOtvBean(bean);
		return module;
	}

	public GeoOtvAccessor getGeoOtvAccessor()
	{
		if (this.m_geoOtvAccessor == null)
			this.m_geoOtvAccessor = new GeoOtvAccessor(this.getContext());
		return this.m_geoOtvAccessor;
	}

	public QualiteOtv createQualiteOtv()
	{
		IQualiteOtvBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createQualiteOtvBean();
		QualiteOtv module = new QualiteOtv(this.getContext());
		module.setQualiteOtvBean(bean);
		return module;
	}

	public QualiteOtvAccessor getQualiteOtvAccessor()
	{
		if (this.m_qualiteOtvAccessor == null)
			this.m_qualiteOtvAccessor = new QualiteOtvAccessor(this.getContext());
		return this.m_qualiteOtvAccessor;
	}

	public GeoDoleance createGeoDoleance()
	{
		IGeoDoleanceBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createGeoDoleanceBean();
		GeoDoleance module = new GeoDoleance(this.getContext());
		module.setGeoDoleanceBean(bean);
		return module;
	}

	public GeoDoleanceAccessor getGeoDoleanceAccessor()
	{
		if (this.m_geoDoleanceAccessor == null)
			this.m_geoDoleanceAccessor = new GeoDoleanceAccessor(this.getContext());
		return this.m_geoDoleanceAccessor;
	}

	public Tribunal createTribunal()
	{
		ITribunalBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createTribunalBean();
		Tribunal module = new Tribunal(this.getContext());
		module.setTribunalBean(bean);
		return module;
	}

	public TribunalAccessor getTribunalAccessor()
	{
		if (this.m_tribunalAccessor == null)
			this.m_tribunalAccessor = new TribunalAccessor(this.getContext());
		return this.m_tribunalAccessor;
	}

	public Banque createBanque()
	{
		IBanqueBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createBanqueBean();
		Banque module = new Banque(this.getContext());
		module.setBanqueBean(bean);
		return module;
	}

	public BordereauVersememt createBordereauVersememt()
	{
		IBordereauVersememtBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createBordereauVersememtBean();
		BordereauVersememt module = new BordereauVersememt(this.getContext());
		module.setBordereauVersememtBean(bean);
		return module;
	}

	public Cheque createCheque()
	{
		IChequeBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createChequeBean();
		Cheque module = new Cheque(this.getContext());
		module.setChequeBean(bean);
		return module;
	}

	public Cheque createCheque(String idCheque)
	{
		ChequeOID oid = new ChequeOID();
		oid.setIdCheque(idCheque);
		oid.setNew(true);

		IChequeBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createChequeBean();
		bean.setOID(oid);

		Cheque cheque = new Cheque(this.getContext());
		cheque.setChequeBean(bean);
		return cheque;
	}

	public Departement createDepartement()
	{
		IDepartementBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createDepartementBean();
		Departement module = new Departement(this.getContext());
		module.setDepartementBean(bean);
		return module;
	}

	public GeoTa createGeoTa()
	{
		IGeoTaBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createGeoTaBean();
		GeoTa module = new GeoTa(this.getContext());
		module.setGeoTaBean(bean);
		return module;
	}

	public Omp createOmp()
	{
		IOmpBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class)).createOmpBean();
		Omp module = new Omp(this.getContext());
		module.setOmpBean(bean);
		return module;
	}

	public PermisConduire createPermisConduire()
	{
		IPermisConduireBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createPermisConduireBean();
		PermisConduire module = new PermisConduire(this.getContext());
		module.setPermisConduireBean(bean);
		return module;
	}

	public Regie createRegie()
	{
		IRegieBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createRegieBean();
		Regie module = new Regie(this.getContext());
		module.setRegieBean(bean);
		return module;
	}

	public Reglement createReglement()
	{
		IReglementBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createReglementBean();
		Reglement module = new Reglement(this.getContext());
		module.setReglementBean(bean);
		return module;
	}

	public ReglementTa createReglementTa()
	{
		IReglementTaBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createReglementTaBean();
		ReglementTa module = new ReglementTa(this.getContext());
		module.setReglementTaBean(bean);
		return module;
	}

	public Service createService()
	{
		IServiceBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createServiceBean();
		Service module = new Service(this.getContext());
		module.setServiceBean(bean);
		return module;
	}

	public Ta createTa()
	{
		ITaBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class)).createTaBean();
		Ta module = new Ta(this.getContext());
		module.setTaBean(bean);
		return module;
	}

	public TaCarnet createTaCarnet()
	{
		ITaCarnetBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createTaCarnetBean();
		TaCarnet module = new TaCarnet(this.getContext());
		module.setTaCarnetBean(bean);
		return module;
	}

	public TaCodeEtat createTaCodeEtat()
	{
		ITaCodeEtatBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createTaCodeEtatBean();
		TaCodeEtat module = new TaCodeEtat(this.getContext());
		module.setTaCodeEtatBean(bean);
		return module;
	}

}
