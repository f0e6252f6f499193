package com.telroren.logipol.model;

/**
 * Object instantiation pattern: Factory
 * 
 * Intermediate class of the BusinessObjectManager class.
 */
public abstract class BusinessObjectManagerIntermediate extends com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager implements com.telroren.logipol.core.context.IContextualizable {
    
    // Internal attributes of the accessors
    private com.telroren.logipol.model.accessor.FunIdentiteSimpleAccessor m_funIdentiteSimpleAccessor;
    
    private com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor m_convocationIdentiteAccessor;
    
    private com.telroren.logipol.model.accessor.ConvocationAvisAccessor m_convocationAvisAccessor;
    
    private com.telroren.logipol.model.accessor.DefuntIdentiteAccessor m_defuntIdentiteAccessor;
    
    private com.telroren.logipol.model.accessor.FunAutorisationCremationAccessor m_funAutorisationCremationAccessor;
    
    private com.telroren.logipol.model.accessor.FunAutorisationExhumerAccessor m_funAutorisationExhumerAccessor;
    
    private com.telroren.logipol.model.accessor.FunAutorisationInhumerAccessor m_funAutorisationInhumerAccessor;
    
    private com.telroren.logipol.model.accessor.FunMiseEnBiereAccessor m_funMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.FunSoinsConservationAccessor m_funSoinsConservationAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransApresMiseEnBiereAccessor m_funTransApresMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransAvantMiseEnBiereAccessor m_funTransAvantMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransportDeCorpsAccessor m_funTransportDeCorpsAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransSansMiseEnBiereAccessor m_funTransSansMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.ParametreTableAccessor m_parametreTableAccessor;
    
    private com.telroren.logipol.model.accessor.PvVacationFuneraireAccessor m_pvVacationFuneraireAccessor;
    
    private com.telroren.logipol.model.accessor.DotationAccessor m_dotationAccessor;
    
    private com.telroren.logipol.model.accessor.ChienAssuranceAccessor m_chienAssuranceAccessor;
    
    private com.telroren.logipol.model.accessor.ChienCategorie1Accessor m_chienCategorie1Accessor;
    
    private com.telroren.logipol.model.accessor.ChienCategorie2Accessor m_chienCategorie2Accessor;
    
    private com.telroren.logipol.model.accessor.ChienCertificatAccessor m_chienCertificatAccessor;
    
    private com.telroren.logipol.model.accessor.ChienIdentiteAccessor m_chienIdentiteAccessor;
    
    private com.telroren.logipol.model.accessor.CiviliteAccessor m_civiliteAccessor;
    
    private com.telroren.logipol.model.accessor.DocumentsChiensAccessor m_documentsChiensAccessor;
    
    //////////////////////////////////////////////////////////////////////////
    // Factory methods
    
    
    
    /**
     * Instanciate and returns a new instance of the DocumentsChiens business bean
     */
    public DocumentsChiens createDocumentsChiens() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IDocumentsChiensBean documentsChiensBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDocumentsChiensBean();
        // Setup the business bean
        DocumentsChiens documentsChiens = new DocumentsChiens(getContext());
        documentsChiens.setDocumentsChiensBean( documentsChiensBean );
        return documentsChiens;
    }
    
    /**
     * Return an instance of the ChienAssuranceAccessor accessor
     * 
     * @return an instance of the ChienAssuranceAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienAssuranceAccessor getChienAssuranceAccessor() {
        if(m_chienAssuranceAccessor == null) {
            m_chienAssuranceAccessor = new com.telroren.logipol.model.accessor.ChienAssuranceAccessor(getContext());
        }
        return m_chienAssuranceAccessor;
    }
    
     
    
    /**
     * Return an instance of the ChienCategorie1Accessor accessor
     * 
     * @return an instance of the ChienCategorie1Accessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienCategorie1Accessor getChienCategorie1Accessor() {
        if(m_chienCategorie1Accessor == null) {
            m_chienCategorie1Accessor = new com.telroren.logipol.model.accessor.ChienCategorie1Accessor(getContext());
        }
        return m_chienCategorie1Accessor;
    }
    
     
    
    /**
     * Return an instance of the ChienCategorie2Accessor accessor
     * 
     * @return an instance of the ChienCategorie2Accessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienCategorie2Accessor getChienCategorie2Accessor() {
        if(m_chienCategorie2Accessor == null) {
            m_chienCategorie2Accessor = new com.telroren.logipol.model.accessor.ChienCategorie2Accessor(getContext());
        }
        return m_chienCategorie2Accessor;
    }
    
     
    
    /**
     * Return an instance of the ChienCertificatAccessor accessor
     * 
     * @return an instance of the ChienCertificatAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienCertificatAccessor getChienCertificatAccessor() {
        if(m_chienCertificatAccessor == null) {
            m_chienCertificatAccessor = new com.telroren.logipol.model.accessor.ChienCertificatAccessor(getContext());
        }
        return m_chienCertificatAccessor;
    }
    
     
    
    /**
     * Return an instance of the ChienIdentiteAccessor accessor
     * 
     * @return an instance of the ChienIdentiteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienIdentiteAccessor getChienIdentiteAccessor() {
        if(m_chienIdentiteAccessor == null) {
            m_chienIdentiteAccessor = new com.telroren.logipol.model.accessor.ChienIdentiteAccessor(getContext());
        }
        return m_chienIdentiteAccessor;
    }
    
     
    
    /**
     * Return an instance of the CiviliteAccessor accessor
     * 
     * @return an instance of the CiviliteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.CiviliteAccessor getCiviliteAccessor() {
        if(m_civiliteAccessor == null) {
            m_civiliteAccessor = new com.telroren.logipol.model.accessor.CiviliteAccessor(getContext());
        }
        return m_civiliteAccessor;
    }
    
     
    
    /**
     * Return an instance of the DocumentsChiensAccessor accessor
     * 
     * @return an instance of the DocumentsChiensAccessor accessor
     */
    public com.telroren.logipol.model.accessor.DocumentsChiensAccessor getDocumentsChiensAccessor() {
        if(m_documentsChiensAccessor == null) {
            m_documentsChiensAccessor = new com.telroren.logipol.model.accessor.DocumentsChiensAccessor(getContext());
        }
        return m_documentsChiensAccessor;
    }
    
    
    
    /**
     * Instanciate and returns a new instance of the Dotation business bean
     */
    public Dotation createDotation() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IDotationBean dotationBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDotationBean();
        // Setup the business bean
        Dotation dotation = new Dotation(getContext());
        dotation.setDotationBean( dotationBean );
        return dotation;
    }
    
    /**
     * Return an instance of the DotationAccessor accessor
     * 
     * @return an instance of the DotationAccessor accessor
     */
    public com.telroren.logipol.model.accessor.DotationAccessor getDotationAccessor() {
        if(m_dotationAccessor == null) {
            m_dotationAccessor = new com.telroren.logipol.model.accessor.DotationAccessor(getContext());
        }
        return m_dotationAccessor;
    }
    
     
    
    /**
     * Instanciate and returns a new instance of the DefuntIdentite business bean
     */
    public DefuntIdentite createDefuntIdentite() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IDefuntIdentiteBean defuntIdentiteBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDefuntIdentiteBean();
        // Setup the business bean
        DefuntIdentite defuntIdentite = new DefuntIdentite(getContext());
        defuntIdentite.setDefuntIdentiteBean( defuntIdentiteBean );
        return defuntIdentite;
    }
    
    /**
     * Instanciate and returns a new instance of the FunAutorisationCremation business bean
     */
    public FunAutorisationCremation createFunAutorisationCremation() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunAutorisationCremationBean funAutorisationCremationBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunAutorisationCremationBean();
        // Setup the business bean
        FunAutorisationCremation funAutorisationCremation = new FunAutorisationCremation(getContext());
        funAutorisationCremation.setFunAutorisationCremationBean( funAutorisationCremationBean );
        return funAutorisationCremation;
    }
    
    /**
     * Instanciate and returns a new instance of the FunAutorisationExhumer business bean
     */
    public FunAutorisationExhumer createFunAutorisationExhumer() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunAutorisationExhumerBean funAutorisationExhumerBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunAutorisationExhumerBean();
        // Setup the business bean
        FunAutorisationExhumer funAutorisationExhumer = new FunAutorisationExhumer(getContext());
        funAutorisationExhumer.setFunAutorisationExhumerBean( funAutorisationExhumerBean );
        return funAutorisationExhumer;
    }
    
    /**
     * Instanciate and returns a new instance of the FunAutorisationInhumer business bean
     */
    public FunAutorisationInhumer createFunAutorisationInhumer() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunAutorisationInhumerBean funAutorisationInhumerBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunAutorisationInhumerBean();
        // Setup the business bean
        FunAutorisationInhumer funAutorisationInhumer = new FunAutorisationInhumer(getContext());
        funAutorisationInhumer.setFunAutorisationInhumerBean( funAutorisationInhumerBean );
        return funAutorisationInhumer;
    }
    
    /**
     * Instanciate and returns a new instance of the FunMiseEnBiere business bean
     */
    public FunMiseEnBiere createFunMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunMiseEnBiereBean funMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunMiseEnBiereBean();
        // Setup the business bean
        FunMiseEnBiere funMiseEnBiere = new FunMiseEnBiere(getContext());
        funMiseEnBiere.setFunMiseEnBiereBean( funMiseEnBiereBean );
        return funMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the FunSoinsConservation business bean
     */
    public FunSoinsConservation createFunSoinsConservation() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunSoinsConservationBean funSoinsConservationBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunSoinsConservationBean();
        // Setup the business bean
        FunSoinsConservation funSoinsConservation = new FunSoinsConservation(getContext());
        funSoinsConservation.setFunSoinsConservationBean( funSoinsConservationBean );
        return funSoinsConservation;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransApresMiseEnBiere business bean
     */
    public FunTransApresMiseEnBiere createFunTransApresMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransApresMiseEnBiereBean funTransApresMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransApresMiseEnBiereBean();
        // Setup the business bean
        FunTransApresMiseEnBiere funTransApresMiseEnBiere = new FunTransApresMiseEnBiere(getContext());
        funTransApresMiseEnBiere.setFunTransApresMiseEnBiereBean( funTransApresMiseEnBiereBean );
        return funTransApresMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransAvantMiseEnBiere business bean
     */
    public FunTransAvantMiseEnBiere createFunTransAvantMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransAvantMiseEnBiereBean funTransAvantMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransAvantMiseEnBiereBean();
        // Setup the business bean
        FunTransAvantMiseEnBiere funTransAvantMiseEnBiere = new FunTransAvantMiseEnBiere(getContext());
        funTransAvantMiseEnBiere.setFunTransAvantMiseEnBiereBean( funTransAvantMiseEnBiereBean );
        return funTransAvantMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransportDeCorps business bean
     */
    public FunTransportDeCorps createFunTransportDeCorps() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransportDeCorpsBean funTransportDeCorpsBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransportDeCorpsBean();
        // Setup the business bean
        FunTransportDeCorps funTransportDeCorps = new FunTransportDeCorps(getContext());
        funTransportDeCorps.setFunTransportDeCorpsBean( funTransportDeCorpsBean );
        return funTransportDeCorps;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransSansMiseEnBiere business bean
     */
    public FunTransSansMiseEnBiere createFunTransSansMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransSansMiseEnBiereBean funTransSansMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransSansMiseEnBiereBean();
        // Setup the business bean
        FunTransSansMiseEnBiere funTransSansMiseEnBiere = new FunTransSansMiseEnBiere(getContext());
        funTransSansMiseEnBiere.setFunTransSansMiseEnBiereBean( funTransSansMiseEnBiereBean );
        return funTransSansMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the ParametreTable business bean
     */
    public ParametreTable createParametreTable() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IParametreTableBean parametreTableBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createParametreTableBean();
        // Setup the business bean
        ParametreTable parametreTable = new ParametreTable(getContext());
        parametreTable.setParametreTableBean( parametreTableBean );
        return parametreTable;
    }
    
    /**
     * Instanciate and returns a new instance of the PvVacationFuneraire business bean
     */
    public PvVacationFuneraire createPvVacationFuneraire() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IPvVacationFuneraireBean pvVacationFuneraireBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createPvVacationFuneraireBean();
        // Setup the business bean
        PvVacationFuneraire pvVacationFuneraire = new PvVacationFuneraire(getContext());
        pvVacationFuneraire.setPvVacationFuneraireBean( pvVacationFuneraireBean );
        return pvVacationFuneraire;
    }
    
    /**
     * Return an instance of the DefuntIdentiteAccessor accessor
     * 
     * @return an instance of the DefuntIdentiteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.DefuntIdentiteAccessor getDefuntIdentiteAccessor() {
        if(m_defuntIdentiteAccessor == null) {
            m_defuntIdentiteAccessor = new com.telroren.logipol.model.accessor.DefuntIdentiteAccessor(getContext());
        }
        return m_defuntIdentiteAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunAutorisationCremationAccessor accessor
     * 
     * @return an instance of the FunAutorisationCremationAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunAutorisationCremationAccessor getFunAutorisationCremationAccessor() {
        if(m_funAutorisationCremationAccessor == null) {
            m_funAutorisationCremationAccessor = new com.telroren.logipol.model.accessor.FunAutorisationCremationAccessor(getContext());
        }
        return m_funAutorisationCremationAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunAutorisationExhumerAccessor accessor
     * 
     * @return an instance of the FunAutorisationExhumerAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunAutorisationExhumerAccessor getFunAutorisationExhumerAccessor() {
        if(m_funAutorisationExhumerAccessor == null) {
            m_funAutorisationExhumerAccessor = new com.telroren.logipol.model.accessor.FunAutorisationExhumerAccessor(getContext());
        }
        return m_funAutorisationExhumerAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunAutorisationInhumerAccessor accessor
     * 
     * @return an instance of the FunAutorisationInhumerAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunAutorisationInhumerAccessor getFunAutorisationInhumerAccessor() {
        if(m_funAutorisationInhumerAccessor == null) {
            m_funAutorisationInhumerAccessor = new com.telroren.logipol.model.accessor.FunAutorisationInhumerAccessor(getContext());
        }
        return m_funAutorisationInhumerAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunMiseEnBiereAccessor getFunMiseEnBiereAccessor() {
        if(m_funMiseEnBiereAccessor == null) {
            m_funMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunMiseEnBiereAccessor(getContext());
        }
        return m_funMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunSoinsConservationAccessor accessor
     * 
     * @return an instance of the FunSoinsConservationAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunSoinsConservationAccessor getFunSoinsConservationAccessor() {
        if(m_funSoinsConservationAccessor == null) {
            m_funSoinsConservationAccessor = new com.telroren.logipol.model.accessor.FunSoinsConservationAccessor(getContext());
        }
        return m_funSoinsConservationAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransApresMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunTransApresMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransApresMiseEnBiereAccessor getFunTransApresMiseEnBiereAccessor() {
        if(m_funTransApresMiseEnBiereAccessor == null) {
            m_funTransApresMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunTransApresMiseEnBiereAccessor(getContext());
        }
        return m_funTransApresMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransAvantMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunTransAvantMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransAvantMiseEnBiereAccessor getFunTransAvantMiseEnBiereAccessor() {
        if(m_funTransAvantMiseEnBiereAccessor == null) {
            m_funTransAvantMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunTransAvantMiseEnBiereAccessor(getContext());
        }
        return m_funTransAvantMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransportDeCorpsAccessor accessor
     * 
     * @return an instance of the FunTransportDeCorpsAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransportDeCorpsAccessor getFunTransportDeCorpsAccessor() {
        if(m_funTransportDeCorpsAccessor == null) {
            m_funTransportDeCorpsAccessor = new com.telroren.logipol.model.accessor.FunTransportDeCorpsAccessor(getContext());
        }
        return m_funTransportDeCorpsAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransSansMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunTransSansMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransSansMiseEnBiereAccessor getFunTransSansMiseEnBiereAccessor() {
        if(m_funTransSansMiseEnBiereAccessor == null) {
            m_funTransSansMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunTransSansMiseEnBiereAccessor(getContext());
        }
        return m_funTransSansMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the ParametreTableAccessor accessor
     * 
     * @return an instance of the ParametreTableAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ParametreTableAccessor getParametreTableAccessor() {
        if(m_parametreTableAccessor == null) {
            m_parametreTableAccessor = new com.telroren.logipol.model.accessor.ParametreTableAccessor(getContext());
        }
        return m_parametreTableAccessor;
    }
    
     
    
    /**
     * Return an instance of the PvVacationFuneraireAccessor accessor
     * 
     * @return an instance of the PvVacationFuneraireAccessor accessor
     */
    public com.telroren.logipol.model.accessor.PvVacationFuneraireAccessor getPvVacationFuneraireAccessor() {
        if(m_pvVacationFuneraireAccessor == null) {
            m_pvVacationFuneraireAccessor = new com.telroren.logipol.model.accessor.PvVacationFuneraireAccessor(getContext());
        }
        return m_pvVacationFuneraireAccessor;
    }
    
    
    
    /**
     * Instanciate and returns a new instance of the ConvocationAvis business bean
     */
    public ConvocationAvis createConvocationAvis() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IConvocationAvisBean convocationAvisBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createConvocationAvisBean();
        // Setup the business bean
        ConvocationAvis convocationAvis = new ConvocationAvis(getContext());
        convocationAvis.setConvocationAvisBean( convocationAvisBean );
        return convocationAvis;
    }
    
    /**
     * Instanciate and returns a new instance of the ConvocationIdentite business bean
     */
    public ConvocationIdentite createConvocationIdentite() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IConvocationIdentiteBean convocationIdentiteBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createConvocationIdentiteBean();
        // Setup the business bean
        ConvocationIdentite convocationIdentite = new ConvocationIdentite(getContext());
        convocationIdentite.setConvocationIdentiteBean( convocationIdentiteBean );
        return convocationIdentite;
    }
    
    /**
     * Instanciate and returns a new instance of the FunIdentiteSimple business bean
     */
    public FunIdentiteSimple createFunIdentiteSimple() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunIdentiteSimpleBean funIdentiteSimpleBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunIdentiteSimpleBean();
        // Setup the business bean
        FunIdentiteSimple funIdentiteSimple = new FunIdentiteSimple(getContext());
        funIdentiteSimple.setFunIdentiteSimpleBean( funIdentiteSimpleBean );
        return funIdentiteSimple;
    }
    
    /**
     * Return an instance of the ConvocationAvisAccessor accessor
     * 
     * @return an instance of the ConvocationAvisAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ConvocationAvisAccessor getConvocationAvisAccessor() {
        if(m_convocationAvisAccessor == null) {
            m_convocationAvisAccessor = new com.telroren.logipol.model.accessor.ConvocationAvisAccessor(getContext());
        }
        return m_convocationAvisAccessor;
    }
    
     
    
    /**
     * Return an instance of the ConvocationIdentiteAccessor accessor
     * 
     * @return an instance of the ConvocationIdentiteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor getConvocationIdentiteAccessor() {
        if(m_convocationIdentiteAccessor == null) {
            m_convocationIdentiteAccessor = new com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor(getContext());
        }
        return m_convocationIdentiteAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunIdentiteSimpleAccessor accessor
     * 
     * @return an instance of the FunIdentiteSimpleAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunIdentiteSimpleAccessor getFunIdentiteSimpleAccessor() {
        if(m_funIdentiteSimpleAccessor == null) {
            m_funIdentiteSimpleAccessor = new com.telroren.logipol.model.accessor.FunIdentiteSimpleAccessor(getContext());
        }
        return m_funIdentiteSimpleAccessor;
    }
    
    /**
     * Instanciate and returns a new instance of the ArmArme business bean
     */
    public ArmArme createArmArme() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IArmArmeBean armArmeBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createArmArmeBean();
        // Setup the business bean
        ArmArme armArme = new ArmArme(getContext());
        armArme.setArmArmeBean( armArmeBean );
        return armArme;
    }
    
     
}
