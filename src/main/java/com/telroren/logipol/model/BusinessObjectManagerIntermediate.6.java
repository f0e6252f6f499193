package com.telroren.logipol.model;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.accessor.BsConsigneCatalogueAccessor;
import com.telroren.logipol.model.accessor.BsConsignePointEcoleAccessor;
import com.telroren.logipol.model.accessor.BsConsigneRepetitiveAccessor;
import com.telroren.logipol.model.accessor.BulletinAccessor;
import com.telroren.logipol.model.accessor.CatalogueTexteConsignesAccessor;
import com.telroren.logipol.model.accessor.DocumentsAccessor;
import com.telroren.logipol.model.accessor.DocumentsEtablissementAccessor;
import com.telroren.logipol.model.accessor.DocumentsMcAccessor;
import com.telroren.logipol.model.accessor.EtablissementAccessor;
import com.telroren.logipol.model.accessor.GeoEtablissementAccessor;
import com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor;
import com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor;
import com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor;
import com.telroren.logipol.model.accessor.PaysAccessor;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.accessor.SegmentAccessor;
import com.telroren.logipol.model.accessor.ServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.SoussegmentAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IDocumentDossierDoleanceBean;
import com.telroren.logipol.model.bean.IDocumentOtvBean;
import com.telroren.logipol.model.bean.IDocumentsEtablissementBean;
import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.bean.IHistoriqueChefBrigadeBean;
import com.telroren.logipol.model.bean.IHistoriqueChefEquipageBean;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.IPaysBean;
import com.telroren.logipol.model.bean.IQueryBean;
import com.telroren.logipol.model.bean.ISegmentBean;
import com.telroren.logipol.model.bean.ISoussegmentBean;

public abstract class BusinessObjectManagerIntermediate extends com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager implements IContextualizable {
    
    private com.telroren.logipol.model.accessor.SoussegmentAccessor m_soussegmentAccessor;
    private com.telroren.logipol.model.accessor.SegmentAccessor m_segmentAccessor;
    private com.telroren.logipol.model.accessor.DocumentsEtablissementAccessor m_documentsEtablissementAccessor;
    private com.telroren.logipol.model.accessor.DocumentsMcAccessor m_documentsMcAccessor;
    private com.telroren.logipol.model.accessor.EtablissementAccessor m_etablissementAccessor;
    private com.telroren.logipol.model.accessor.GeoEtablissementAccessor m_geoEtablissementAccessor;
    private com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor m_historiqueChefBrigadeAccessor;
    private com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor m_historiqueChefEquipageAccessor;
    private com.telroren.logipol.model.accessor.PaysAccessor m_paysAccessor;
    private com.telroren.logipol.model.accessor.QueryAccessor m_queryAccessor;
    private com.telroren.logipol.model.accessor.BsConsigneCatalogueAccessor m_bsConsigneCatalogueAccessor;
    private com.telroren.logipol.model.accessor.BsConsignePointEcoleAccessor m_bsConsignePointEcoleAccessor;
    private com.telroren.logipol.model.accessor.BsConsigneRepetitiveAccessor m_bsConsigneRepetitiveAccessor;
    private com.telroren.logipol.model.accessor.BulletinAccessor m_bulletinAccessor;
    private com.telroren.logipol.model.accessor.CatalogueTexteConsignesAccessor m_catalogueTexteConsignesAccessor;
    private com.telroren.logipol.model.accessor.DocumentsAccessor m_documentsAccessor;
    private com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor m_historiqueChefDePosteAccessor;
    private com.telroren.logipol.model.accessor.ServiceJournalierAccessor m_serviceJournalierAccessor;
    
    public com.telroren.logipol.model.accessor.BsConsigneCatalogueAccessor getBsConsigneCatalogueAccessor() {
        if (m_bsConsigneCatalogueAccessor == null) { m_bsConsigneCatalogueAccessor = new BsConsigneCatalogueAccessor(getContext()); }

        return m_bsConsigneCatalogueAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.BsConsignePointEcoleAccessor getBsConsignePointEcoleAccessor() {
        if (m_bsConsignePointEcoleAccessor == null) { m_bsConsignePointEcoleAccessor = new BsConsignePointEcoleAccessor(getContext()); }

        return m_bsConsignePointEcoleAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.BsConsigneRepetitiveAccessor getBsConsigneRepetitiveAccessor() {
        if (m_bsConsigneRepetitiveAccessor == null) { m_bsConsigneRepetitiveAccessor = new BsConsigneRepetitiveAccessor(getContext()); }

        return m_bsConsigneRepetitiveAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.BulletinAccessor getBulletinAccessor() {
        if (m_bulletinAccessor == null) { m_bulletinAccessor = new BulletinAccessor(getContext()); }

        return m_bulletinAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.CatalogueTexteConsignesAccessor getCatalogueTexteConsignesAccessor() {
        if (m_catalogueTexteConsignesAccessor == null) { m_catalogueTexteConsignesAccessor = new CatalogueTexteConsignesAccessor(getContext()); }

        return m_catalogueTexteConsignesAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.DocumentsAccessor getDocumentsAccessor() {
        if (m_documentsAccessor == null) { m_documentsAccessor = new DocumentsAccessor(getContext()); }

        return m_documentsAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor getHistoriqueChefDePosteAccessor() {
        if (m_historiqueChefDePosteAccessor == null) { m_historiqueChefDePosteAccessor = new HistoriqueChefDePosteAccessor(getContext()); }

        return m_historiqueChefDePosteAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.ServiceJournalierAccessor getServiceJournalierAccessor() {
        if (m_serviceJournalierAccessor == null) { m_serviceJournalierAccessor = new ServiceJournalierAccessor(getContext()); }

        return m_serviceJournalierAccessor;
    }
    
    
    public Query createQuery() {
        IQueryBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createQueryBean();
        Query object = new Query(getContext());
        object.setQueryBean(bean);
        return object;
    }
    
    
    public com.telroren.logipol.model.accessor.QueryAccessor getQueryAccessor() {
        if (m_queryAccessor == null) { m_queryAccessor = new QueryAccessor(getContext()); }

        return m_queryAccessor;
    }
    
    
    public DocumentsEtablissement createDocumentsEtablissement() {
        IDocumentsEtablissementBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsEtablissementBean();
        DocumentsEtablissement object = new DocumentsEtablissement(getContext());
        object.setDocumentsEtablissementBean(bean);
        return object;
    }
    
    
    public DocumentsMc createDocumentsMc() {
        IDocumentsMcBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsMcBean();
        DocumentsMc object = new DocumentsMc(getContext());
        object.setDocumentsMcBean(bean);
        return object;
    }
    
    
    public Etablissement createEtablissement() {
        IEtablissementBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createEtablissementBean();
        Etablissement object = new Etablissement(getContext());
        object.setEtablissementBean(bean);
        return object;
    }
    
    
    public GeoEtablissement createGeoEtablissement() {
        IGeoEtablissementBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGeoEtablissementBean();
        GeoEtablissement object = new GeoEtablissement(getContext());
        object.setGeoEtablissementBean(bean);
        return object;
    }
    
    
    public HistoriqueChefBrigade createHistoriqueChefBrigade() {
        IHistoriqueChefBrigadeBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueChefBrigadeBean();
        HistoriqueChefBrigade object = new HistoriqueChefBrigade(getContext());
        object.setHistoriqueChefBrigadeBean(bean);
        return object;
    }
    
    
    public HistoriqueChefEquipage createHistoriqueChefEquipage() {
        IHistoriqueChefEquipageBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueChefEquipageBean();
        HistoriqueChefEquipage object = new HistoriqueChefEquipage(getContext());
        object.setHistoriqueChefEquipageBean(bean);
        return object;
    }
    
    
    public Pays createPays() {
        IPaysBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createPaysBean();
        Pays object = new Pays(getContext());
        object.setPaysBean(bean);
        return object;
    }
    
    
    public com.telroren.logipol.model.accessor.DocumentsEtablissementAccessor getDocumentsEtablissementAccessor() {
        if (m_documentsEtablissementAccessor == null) { m_documentsEtablissementAccessor = new DocumentsEtablissementAccessor(getContext()); }

        return m_documentsEtablissementAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.DocumentsMcAccessor getDocumentsMcAccessor() {
        if (m_documentsMcAccessor == null) { m_documentsMcAccessor = new DocumentsMcAccessor(getContext()); }

        return m_documentsMcAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.EtablissementAccessor getEtablissementAccessor() {
        if (m_etablissementAccessor == null) { m_etablissementAccessor = new EtablissementAccessor(getContext()); }

        return m_etablissementAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.GeoEtablissementAccessor getGeoEtablissementAccessor() {
        if (m_geoEtablissementAccessor == null) { m_geoEtablissementAccessor = new GeoEtablissementAccessor(getContext()); }

        return m_geoEtablissementAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor getHistoriqueChefBrigadeAccessor() {
        if (m_historiqueChefBrigadeAccessor == null) { m_historiqueChefBrigadeAccessor = new HistoriqueChefBrigadeAccessor(getContext()); }

        return m_historiqueChefBrigadeAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor getHistoriqueChefEquipageAccessor() {
        if (m_historiqueChefEquipageAccessor == null) { m_historiqueChefEquipageAccessor = new HistoriqueChefEquipageAccessor(getContext()); }

        return m_historiqueChefEquipageAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.PaysAccessor getPaysAccessor() {
        if (m_paysAccessor == null) { m_paysAccessor = new PaysAccessor(getContext()); }

        return m_paysAccessor;
    }
    
    
    public Segment createSegment() {
        ISegmentBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createSegmentBean();
        Segment object = new Segment(getContext());
        object.setSegmentBean(bean);
        return object;
    }
    
    
    public Soussegment createSoussegment() {
        ISoussegmentBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createSoussegmentBean();
        Soussegment object = new Soussegment(getContext());
        object.setSoussegmentBean(bean);
        return object;
    }
    
    
    public com.telroren.logipol.model.accessor.SegmentAccessor getSegmentAccessor() {
        if (m_segmentAccessor == null) { m_segmentAccessor = new SegmentAccessor(getContext()); }

        return m_segmentAccessor;
    }
    
    
    public com.telroren.logipol.model.accessor.SoussegmentAccessor getSoussegmentAccessor() {
        if (m_soussegmentAccessor == null) { m_soussegmentAccessor = new SoussegmentAccessor(getContext()); }

        return m_soussegmentAccessor;
    }
    
    
    public DocumentDossierDoleance createDocumentDossierDoleance() {
        IDocumentDossierDoleanceBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentDossierDoleanceBean();
        DocumentDossierDoleance object = new DocumentDossierDoleance(getContext());
        object.setDocumentDossierDoleanceBean(bean);
        return object;
    }
    
    
    public DocumentOtv createDocumentOtv() {
        IDocumentOtvBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentOtvBean();
        DocumentOtv object = new DocumentOtv(getContext());
        object.setDocumentOtvBean(bean);
        return object;
    }
    
    
    public Doleance createDoleance() {
        IDoleanceBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceBean();
        Doleance object = new Doleance(getContext());
        object.setDoleanceBean(bean);
        return object;
    }
    
    
    public DoleanceDossier createDoleanceDossier() {
        IDoleanceDossierBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceDossierBean();
        DoleanceDossier object = new DoleanceDossier(getContext());
        object.setDoleanceDossierBean(bean);
        return object;
    }
    
    
    public DoleanceIdentite createDoleanceIdentite() {
        IDoleanceIdentiteBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceIdentiteBean();
        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);
        DoleanceIdentite object = new DoleanceIdentite(getContext());
        object.setDoleanceIdentiteBean(bean);
        return object;
    }
    
    
    public DoleanceLieuMediation createDoleanceLieuMediation() {
        IDoleanceLieuMediationBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceLieuMediationBean();
        DoleanceLieuMediation object = new DoleanceLieuMediation(getContext());
        object.setDoleanceLieuMediationBean(bean);
        return object;
    }
    
    
    public DoleanceLieuTransmission createDoleanceLieuTransmission() {
        IDoleanceLieuTransmissionBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceLieuTransmissionBean();
        DoleanceLieuTransmission object = new DoleanceLieuTransmission(getContext());
        object.setDoleanceLieuTransmissionBean(bean);
        return object;
    }
    
    
    public DoleanceMediation createDoleanceMediation() {
        IDoleanceMediationBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceMediationBean();
        DoleanceMediation object = new DoleanceMediation(getContext());
        object.setDoleanceMediationBean(bean);
        return object;
    }
    
    
    public DoleancePersonneTransmission createDoleancePersonneTransmission() {
        IDoleancePersonneTransmissionBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleancePersonneTransmissionBean();
        DoleancePersonneTransmission object = new DoleancePersonneTransmission(getContext());
        object.setDoleancePersonneTransmissionBean(bean);
        return object;
    }
    
    
    public DoleanceServiceTransmission createDoleanceServiceTransmission() {
        IDoleanceServiceTransmissionBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceServiceTransmissionBean();
        DoleanceServiceTransmission object = new DoleanceServiceTransmission(getContext());
        object.setDoleanceServiceTransmissionBean(bean);
        return object;
    }
    
    
    public Mediateur createMediateur() {
        IMediateurBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMediateurBean();
        Mediateur object = new Mediateur(getContext());
        object.setMediateurBean(bean);
        return object;
    }
    
    
    public Otv createOtv() {
        IOtvBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOtvBean();
        Otv object = new Otv(getContext());
        object.setOtvBean(bean);
        return object;
    }

}
