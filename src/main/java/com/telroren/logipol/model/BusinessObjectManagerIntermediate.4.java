package com.telroren.logipol.model;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.AnimalIdentiteAccessor;
import com.telroren.logipol.model.accessor.CompagniesAssurancesAccessor;
import com.telroren.logipol.model.accessor.ContratsAssuranceAccessor;
import com.telroren.logipol.model.accessor.TypeCourrierAccessor;
import com.telroren.logipol.model.accessor.TypeEtablissementAccessor;
import com.telroren.logipol.model.accessor.TypeHabitationAccessor;
import com.telroren.logipol.model.accessor.TypeHeuresSupplementairesAccessor;
import com.telroren.logipol.model.accessor.TypeIdentificationAnimalAccessor;
import com.telroren.logipol.model.accessor.TypePatrouilleAccessor;
import com.telroren.logipol.model.accessor.TypeProcedureAccessor;
import com.telroren.logipol.model.accessor.TypeRestituantObjetAccessor;
import com.telroren.logipol.model.accessor.TypeServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.TypeVehiculeAccessor;
import com.telroren.logipol.model.accessor.VilleAccessor;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.ITypeEtablissementBean;
import com.telroren.logipol.model.bean.ITypeHabitationBean;
import com.telroren.logipol.model.bean.ITypeHeuresSupplementairesBean;
import com.telroren.logipol.model.bean.ITypeIdentificationAnimalBean;
import com.telroren.logipol.model.bean.ITypePatrouilleBean;
import com.telroren.logipol.model.bean.ITypeProcedureBean;
import com.telroren.logipol.model.bean.ITypeRestituantObjetBean;
import com.telroren.logipol.model.bean.ITypeServiceJournalierBean;
import com.telroren.logipol.model.bean.ITypeVehiculeBean;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IVilleBeanAccessor;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.logipol.model.oid.RegistrePvOID;

public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable
{
    private CompagniesAssurancesAccessor m_compagniesassurancesAccessor;
    private ContratsAssuranceAccessor m_contratsassuranceAccessor;
    private AnimalIdentiteAccessor m_animalidentiteAccessor;
    private TypeCourrierAccessor m_typecourrierAccessor;
    private TypeEtablissementAccessor m_typeetablissementAccessor;
    private TypeHabitationAccessor m_typehabitationAccessor;
    private TypeHeuresSupplementairesAccessor m_typeheuressupplementairesAccessor;
    private TypeIdentificationAnimalAccessor m_typeidentificationanimalAccessor;
    private TypePatrouilleAccessor m_typepatrouilleAccessor;
    private TypeProcedureAccessor m_typeprocedureAccessor;
    private TypeRestituantObjetAccessor m_typerestituantobjetAccessor;
    private TypeServiceJournalierAccessor m_typeservicejournalierAccessor;
    private TypeVehiculeAccessor m_typevehiculeAccessor;
    private VilleAccessor m_villeAccessor;
    static Class class$com$telroren$logipol$model$bean$IBeanFactory;
    static Class class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory;

    public TypeCourrierAccessor getTypeCourrierAccessor()
    {
        if (m_typecourrierAccessor == null)
        {
            m_typecourrierAccessor = new TypeCourrierAccessor(getContext());
        }
        return(m_typecourrierAccessor);
    }

    public TypeEtablissement createTypeEtablissement()
    {
        ITypeEtablissementBean bean = (ITypeEtablissementBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeEtablissementBean();
        TypeEtablissement bo = new TypeEtablissement(getContext());
        bo.setTypeEtablissementBean(bean);
        return(bo);
    }

    public TypeEtablissementAccessor getTypeEtablissementAccessor()
    {
        if (m_typeetablissementAccessor == null)
        {
            m_typeetablissementAccessor = new TypeEtablissementAccessor(getContext());
        }
        return(m_typeetablissementAccessor);
    }

    public TypeHabitation createTypeHabitation()
    {
        ITypeHabitationBean bean = (ITypeHabitationBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeHabitationBean();
        TypeHabitation bo = new TypeHabitation(getContext());
        bo.setTypeHabitationBean(bean);
        return(bo);
    }

    public TypeHabitationAccessor getTypeHabitationAccessor()
    {
        if (m_typehabitationAccessor == null)
        {
            m_typehabitationAccessor = new TypeHabitationAccessor(getContext());
        }
        return(m_typehabitationAccessor);
    }

    public TypeHeuresSupplementaires createTypeHeuresSupplementaires()
    {
        ITypeHeuresSupplementairesBean bean = (ITypeHeuresSupplementairesBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeHeuresSupplementairesBean();
        TypeHeuresSupplementaires bo = new TypeHeuresSupplementaires(getContext());
        bo.setTypeHeuresSupplementairesBean(bean);
        return(bo);
    }

    public TypeHeuresSupplementairesAccessor getTypeHeuresSupplementairesAccessor()
    {
        if (m_typeheuressupplementairesAccessor == null)
        {
            m_typeheuressupplementairesAccessor = new TypeHeuresSupplementairesAccessor(getContext());
        }
        return(m_typeheuressupplementairesAccessor);
    }

    public TypeIdentificationAnimal createTypeIdentificationAnimal()
    {
        ITypeIdentificationAnimalBean bean = (ITypeIdentificationAnimalBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeIdentificationAnimalBean();
        TypeIdentificationAnimal bo = new TypeIdentificationAnimal(getContext());
        bo.setTypeIdentificationAnimalBean(bean);
        return(bo);
    }

    public TypeIdentificationAnimalAccessor getTypeIdentificationAnimalAccessor()
    {
        if (m_typeidentificationanimalAccessor == null)
        {
            m_typeidentificationanimalAccessor = new TypeIdentificationAnimalAccessor(getContext());
        }
        return(m_typeidentificationanimalAccessor);
    }

    public TypePatrouille createTypePatrouille()
    {
        ITypePatrouilleBean bean = (ITypePatrouilleBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypePatrouilleBean();
        TypePatrouille bo = new TypePatrouille(getContext());
        bo.setTypePatrouilleBean(bean);
        return(bo);
    }

    public TypePatrouilleAccessor getTypePatrouilleAccessor()
    {
        if (m_typepatrouilleAccessor == null)
        {
            m_typepatrouilleAccessor = new TypePatrouilleAccessor(getContext());
        }
        return(m_typepatrouilleAccessor);
    }

    public TypeProcedure createTypeProcedure()
    {
        ITypeProcedureBean bean = (ITypeProcedureBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeProcedureBean();
        TypeProcedure bo = new TypeProcedure(getContext());
        bo.setTypeProcedureBean(bean);
        return(bo);
    }

    public TypeProcedureAccessor getTypeProcedureAccessor()
    {
        if (m_typeprocedureAccessor == null)
        {
            m_typeprocedureAccessor = new TypeProcedureAccessor(getContext());
        }
        return(m_typeprocedureAccessor);
    }

    public TypeRestituantObjet createTypeRestituantObjet()
    {
        ITypeRestituantObjetBean bean = (ITypeRestituantObjetBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeRestituantObjetBean();
        TypeRestituantObjet bo = new TypeRestituantObjet(getContext());
        bo.setTypeRestituantObjetBean(bean);
        return(bo);
    }

    public TypeRestituantObjetAccessor getTypeRestituantObjetAccessor()
    {
        if (m_typerestituantobjetAccessor == null)
        {
            m_typerestituantobjetAccessor = new TypeRestituantObjetAccessor(getContext());
        }
        return(m_typerestituantobjetAccessor);
    }

    public TypeServiceJournalier createTypeServiceJournalier()
    {
        ITypeServiceJournalierBean bean = (ITypeServiceJournalierBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeServiceJournalierBean();
        TypeServiceJournalier bo = new TypeServiceJournalier(getContext());
        bo.setTypeServiceJournalierBean(bean);
        return(bo);
    }

    public TypeServiceJournalierAccessor getTypeServiceJournalierAccessor()
    {
        if (m_typeservicejournalierAccessor == null)
        {
            m_typeservicejournalierAccessor = new TypeServiceJournalierAccessor(getContext());
        }
        return(m_typeservicejournalierAccessor);
    }

    public TypeVehicule createTypeVehicule()
    {
        ITypeVehiculeBean bean = (ITypeVehiculeBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeVehiculeBean();
        TypeVehicule bo = new TypeVehicule(getContext());
        bo.setTypeVehiculeBean(bean);
        return(bo);
    }

    public TypeVehiculeAccessor getTypeVehiculeAccessor()
    {
        if (m_typevehiculeAccessor == null)
        {
            m_typevehiculeAccessor = new TypeVehiculeAccessor(getContext());
        }
        return(m_typevehiculeAccessor);
    }

    public Ville createVille()
    {
        IVilleBean bean = (IVilleBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createVilleBean();
        Ville bo = new Ville(getContext());
        bo.setVilleBean(bean);
        return(bo);
    }

    public VilleAccessor getVilleAccessor()
    {
        if (m_villeAccessor == null)
        {
            m_villeAccessor = new VilleAccessor(getContext());
        }
        return(m_villeAccessor);
    }

    public synchronized ParametreSysteme createParametreSysteme(java.lang.String cle)
    {
        IParametreSystemeBean bean = (IParametreSystemeBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createParametreSystemeBean();
        ParametreSystemeOID oid = new ParametreSystemeOID();
        oid.setNew(true);
        oid.setCle(cle);
        bean.setOID(oid);
        ParametreSysteme bo = new ParametreSysteme(getContext());
        bo.setParametreSystemeBean(bean);
        return(bo);
    }

    public NatureInfractions createNatureInfractions(java.lang.String codeNatinf)
    {
        INatureInfractionsBean bean = (INatureInfractionsBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createNatureInfractionsBean();
        NatureInfractionsOID oid = new NatureInfractionsOID();
        oid.setCodeNatinf(codeNatinf);
        bean.setOID(oid);
        NatureInfractions bo = new NatureInfractions(getContext());
        bo.setNatureInfractionsBean(bean);
        return(bo);
    }

    public Ville createVille(String libelleVille) throws CreateException
    {
        IVilleBeanAccessor villebeanAccessor = (IVilleBeanAccessor) ((IBeanAccessorFactory)getContext().get(class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory == null ?
                class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory = class$("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") :
                class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory)).createVilleBeanAccessor();

        try
        {
            if(villebeanAccessor.getByLibelle(libelleVille) == null)
            {
                IVilleBean bean = (IVilleBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createVilleBean();
                bean.setLibelleVille(libelleVille);

                Ville bo = new Ville(this.getContext());
                bo.setVilleBean(bean);
                return(bo);
            }
            else
            {
                // object exists, unique constraint violation - create failed
                throw new CreateException("Une ville existe d\u00e9j\u00e0 avec ce libelle");
            }
        }
        catch (DataAccessException e)
        {
            // couldn't check if value is unique, create failed
            throw new CreateException("Ne peux v\u00e9rifier si le libelle est unique", e);
        }

    }

    public AnimalIdentite createAnimalIdentite()
    {
        IAnimalIdentiteBean bean = (IAnimalIdentiteBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createAnimalIdentiteBean();

        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);

        AnimalIdentite bo = new AnimalIdentite(getContext());
        bo.setAnimalIdentiteBean(bean);
        return(bo);
    }

    public AnimalIdentiteAccessor getAnimalIdentiteAccessor()
    {
        if (m_animalidentiteAccessor == null)
        {
            m_animalidentiteAccessor = new AnimalIdentiteAccessor(getContext());
        }
        return(m_animalidentiteAccessor);
    }

    public GeoAnimal createGeoAnimal(Animal animal)
    {
        IGeoAnimalBean bean = (IGeoAnimalBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoAnimalBean();
        bean.setIdAnimal(((AnimalOID)animal.getOID()).getIdAnimal());

        GeoAnimal bo = new GeoAnimal(getContext());
        bo.setGeoAnimalBean(bean);
        return(bo);
    }

    public GeoMc createGeoMc(Mc mc)
    {
        IGeoMcBean bean = (IGeoMcBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoMcBean();
        bean.setIdMc(((McOID)mc.getOID()).getIdMc());

        GeoMc bo = new GeoMc(getContext());
        bo.setGeoMcBean(bean);
        return(bo);
    }

    public GeoObjet createGeoObjet(Objet objet)
    {
        IGeoObjetBean bean = (IGeoObjetBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoObjetBean();
        bean.setIdObjet(((ObjetOID)objet.getOID()).getIdObjet());

        GeoObjet bo = new GeoObjet(getContext());
        bo.setGeoObjetBean(bean);
        return(bo);
    }

    public GeoRegistrePv createGeoRegistrePv(RegistrePv registrePv)
    {
        IGeoRegistrePvBean bean = (IGeoRegistrePvBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoRegistrePvBean();
        bean.setIdPv(((RegistrePvOID)registrePv.getOID()).getIdPv());

        GeoRegistrePv bo = new GeoRegistrePv(getContext());
        bo.setGeoRegistrePvBean(bean);
        return(bo);
    }

    public GeoEtablissement createGeoEtablissement(Etablissement etablissement)
    {
        IGeoEtablissementBean bean = (IGeoEtablissementBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoEtablissementBean();
        bean.setIdEtablissement(((EtablissementOID)etablissement.getOID()).getIdEtablissement());

        GeoEtablissement bo = new GeoEtablissement(getContext());
        bo.setGeoEtablissementBean(bean);
        return(bo);
    }

    public CompagniesAssurances createCompagniesAssurances()
    {
        ICompagniesAssurancesBean bean = (ICompagniesAssurancesBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createCompagniesAssurancesBean();
        CompagniesAssurances bo = new CompagniesAssurances(getContext());
        bo.setCompagniesAssurancesBean(bean);
        return(bo);
    }

    public CompagniesAssurancesAccessor getCompagniesAssurancesAccessor()
    {
        if (m_compagniesassurancesAccessor == null)
        {
            m_compagniesassurancesAccessor = new CompagniesAssurancesAccessor(getContext());
        }
        return(m_compagniesassurancesAccessor);
    }

    public ContratsAssurance createContratsAssurance()
    {
        IContratsAssuranceBean bean = (IContratsAssuranceBean)((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createContratsAssuranceBean();
        ContratsAssurance bo = new ContratsAssurance(getContext());
        bo.setContratsAssuranceBean(bean);
        return(bo);
    }

    public ContratsAssuranceAccessor getContratsAssuranceAccessor()
    {
        if (m_contratsassuranceAccessor == null)
        {
            m_contratsassuranceAccessor = new ContratsAssuranceAccessor(getContext());
        }
        return(m_contratsassuranceAccessor);
    }

}
