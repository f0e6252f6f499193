package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.ArmArmeAccessor;
import com.telroren.logipol.model.accessor.ArmCategorieAccessor;
import com.telroren.logipol.model.accessor.ArmExerciceTirsAccessor;
import com.telroren.logipol.model.accessor.ArmRegistreArmesAccessor;
import com.telroren.logipol.model.accessor.ArmRegistreExercicesAccessor;
import com.telroren.logipol.model.accessor.ArmStockMunitionAccessor;
import com.telroren.logipol.model.accessor.GeoChiensDangereuxAccessor;
import com.telroren.logipol.model.accessor.JourSpecialAccessor;
import com.telroren.logipol.model.accessor.ParametreLicenceAccessor;
import com.telroren.logipol.model.accessor.PlaActiviteAccessor;
import com.telroren.logipol.model.accessor.PlaActiviteTypeAccessor;
import com.telroren.logipol.model.accessor.PlaPlageHoraireAccessor;
import com.telroren.logipol.model.accessor.PlaTypeHoraireAccessor;
import com.telroren.logipol.model.accessor.PlaTypeHorairePrimaireAccessor;
import com.telroren.logipol.model.accessor.PlaTypePlageHoraireAccessor;
import com.telroren.logipol.model.accessor.ServiceAgentAccessor;
import com.telroren.logipol.model.accessor.TypeArmeAccessor;
import com.telroren.logipol.model.accessor.TypeCalibreAccessor;
import com.telroren.logipol.model.accessor.TypeEtatArmeAccessor;
import com.telroren.logipol.model.accessor.VehiculeAccessor;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.bean.IArmStockMunitionBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IGeoChiensDangereuxBean;
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.bean.IParametreLicenceBean;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.bean.IPlaTypeHorairePrimaireBean;
import com.telroren.logipol.model.bean.IPlaTypePlageHoraireBean;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.bean.ITypeArmeBean;
import com.telroren.logipol.model.bean.ITypeCalibreBean;
import com.telroren.logipol.model.bean.ITypeEtatArmeBean;
import com.telroren.logipol.model.bean.IVehiculeBean;
import com.telroren.logipol.model.oid.ParametreLicenceOID;

/**
 * Classe chargee de maintenir un cache des accesseurs et
 * qui fait office de factory pour les objets metier
 * 
 */
public abstract class BusinessObjectManagerIntermediate extends
		AbstractBusinessObjectManager implements IContextualizable {

	private TypeEtatArmeAccessor m_typeEtatArmeAccessor;

	public ArmExerciceTirs createArmExerciceTirs() {
		IArmExerciceTirsBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmExerciceTirsBean();
		ArmExerciceTirs ret = new ArmExerciceTirs(getContext());
		ret.setArmExerciceTirsBean(bean);
		return ret;
	}

	public ArmRegistreArmes createArmRegistreArmes() {
		IArmRegistreArmesBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmRegistreArmesBean();
		ArmRegistreArmes ret = new ArmRegistreArmes(getContext());
		ret.setArmRegistreArmesBean(bean);
		return ret;
	}

	public ArmRegistreExercices createArmRegistreExercices() {
		IArmRegistreExercicesBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmRegistreExercicesBean();
		ArmRegistreExercices ret = new ArmRegistreExercices(getContext());
		ret.setArmRegistreExercicesBean(bean);
		return ret;
	}

	public ParametreLicence createParametreLicence() {
		IParametreLicenceBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createParametreLicenceBean();
		ParametreLicence ret = new ParametreLicence(getContext());
		ret.setParametreLicenceBean(bean);
		return ret;
	}

	public ParametreLicence createParametreLicence(String cle) {
		IParametreLicenceBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createParametreLicenceBean();
		ParametreLicenceOID oid = new ParametreLicenceOID();
		oid.setCle(cle);
		oid.setNew(true);
		bean.setOID(oid);
		ParametreLicence ret = new ParametreLicence(getContext());
		ret.setParametreLicenceBean(bean);
		return ret;
	}

	private ArmArmeAccessor m_armArmeAccessor;

	private ArmExerciceTirsAccessor m_armExerciceTirsAccessor;

	private ArmRegistreArmesAccessor m_armRegistreArmesAccessor;

	private ArmRegistreExercicesAccessor m_armRegistreExercicesAccessor;

	private ParametreLicenceAccessor m_parametreLicenceAccessor;

	public ArmArmeAccessor getArmArmeAccessor() {
		if (m_armArmeAccessor == null) {
			m_armArmeAccessor = new ArmArmeAccessor(getContext());
		}
		return m_armArmeAccessor;
	}

	public ArmExerciceTirsAccessor getArmExerciceTirsAccessor() {
		if (m_armExerciceTirsAccessor == null) {
			m_armExerciceTirsAccessor = new ArmExerciceTirsAccessor(
					getContext());
		}
		return m_armExerciceTirsAccessor;
	}

	public ArmRegistreArmesAccessor getArmRegistreArmesAccessor() {
		if (m_armRegistreArmesAccessor == null) {
			m_armRegistreArmesAccessor = new ArmRegistreArmesAccessor(
					getContext());
		}
		return m_armRegistreArmesAccessor;
	}

	public ArmRegistreExercicesAccessor getArmRegistreExercicesAccessor() {
		if (m_armRegistreExercicesAccessor == null) {
			m_armRegistreExercicesAccessor = new ArmRegistreExercicesAccessor(
					getContext());
		}
		return m_armRegistreExercicesAccessor;
	}

	public ParametreLicenceAccessor getParametreLicenceAccessor() {
		if (m_parametreLicenceAccessor == null) {
			m_parametreLicenceAccessor = new ParametreLicenceAccessor(
					getContext());
		}
		return m_parametreLicenceAccessor;
	}

	public ArmCategorie createArmCategorie() {
		IArmCategorieBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmCategorieBean();
		ArmCategorie ret = new ArmCategorie(getContext());
		ret.setArmCategorieBean(bean);
		return ret;
	}

	public ArmStockMunition createArmStockMunition() {
		IArmStockMunitionBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmStockMunitionBean();
		ArmStockMunition ret = new ArmStockMunition(getContext());
		ret.setArmStockMunitionBean(bean);
		return ret;
	}

	public GeoChiensDangereux createGeoChiensDangereux() {
		IGeoChiensDangereuxBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createGeoChiensDangereuxBean();
		GeoChiensDangereux ret = new GeoChiensDangereux(getContext());
		ret.setGeoChiensDangereuxBean(bean);
		return ret;
	}

	public TypeArme createTypeArme() {
		ITypeArmeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createTypeArmeBean();
		TypeArme ret = new TypeArme(getContext());
		ret.setTypeArmeBean(bean);
		return ret;
	}

	public TypeCalibre createTypeCalibre() {
		ITypeCalibreBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createTypeCalibreBean();
		TypeCalibre ret = new TypeCalibre(getContext());
		ret.setTypeCalibreBean(bean);
		return ret;
	}

	public Vehicule createVehicule() {
		IVehiculeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createVehiculeBean();
		Vehicule ret = new Vehicule(getContext());
		ret.setVehiculeBean(bean);
		return ret;
	}

	private ArmCategorieAccessor m_armCategorieAccessor;

	private ArmStockMunitionAccessor m_armStockMunitionAccessor;

	private GeoChiensDangereuxAccessor m_geoChiensDangereuxAccessor;

	private TypeArmeAccessor m_typeArmeAccessor;

	private TypeCalibreAccessor m_typeCalibreAccessor;

	private VehiculeAccessor m_vehiculeAccessor;

	public ArmCategorieAccessor getArmCategorieAccessor() {
		if (m_armCategorieAccessor == null) {
			m_armCategorieAccessor = new ArmCategorieAccessor(getContext());
		}
		return m_armCategorieAccessor;
	}

	public ArmStockMunitionAccessor getArmStockMunitionAccessor() {
		if (m_armStockMunitionAccessor == null) {
			m_armStockMunitionAccessor = new ArmStockMunitionAccessor(
					getContext());
		}
		return m_armStockMunitionAccessor;
	}

	public GeoChiensDangereuxAccessor getGeoChiensDangereuxAccessor() {
		if (m_geoChiensDangereuxAccessor == null) {
			m_geoChiensDangereuxAccessor = new GeoChiensDangereuxAccessor(
					getContext());
		}
		return m_geoChiensDangereuxAccessor;
	}

	public TypeArmeAccessor getTypeArmeAccessor() {
		if (m_typeArmeAccessor == null) {
			m_typeArmeAccessor = new TypeArmeAccessor(getContext());
		}
		return m_typeArmeAccessor;
	}

	public TypeCalibreAccessor getTypeCalibreAccessor() {
		if (m_typeCalibreAccessor == null) {
			m_typeCalibreAccessor = new TypeCalibreAccessor(getContext());
		}
		return m_typeCalibreAccessor;
	}

	public VehiculeAccessor getVehiculeAccessor() {
		if (m_vehiculeAccessor == null) {
			m_vehiculeAccessor = new VehiculeAccessor(getContext());
		}
		return m_vehiculeAccessor;
	}

	public JourSpecial createJourSpecial() {
		IJourSpecialBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createJourSpecialBean();
		JourSpecial ret = new JourSpecial(getContext());
		ret.setJourSpecialBean(bean);
		return ret;
	}

	public PlaActivite createPlaActivite() {
		IPlaActiviteBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaActiviteBean();
		PlaActivite ret = new PlaActivite(getContext());
		ret.setPlaActiviteBean(bean);
		return ret;
	}

	public PlaActiviteType createPlaActiviteType() {
		IPlaActiviteTypeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaActiviteTypeBean();
		PlaActiviteType ret = new PlaActiviteType(getContext());
		bean.setActif(true);
		ret.setPlaActiviteTypeBean(bean);
		return ret;
	}

	public PlaPlageHoraire createPlaPlageHoraire() {
		IPlaPlageHoraireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaPlageHoraireBean();
		PlaPlageHoraire ret = new PlaPlageHoraire(getContext());
		ret.setPlaPlageHoraireBean(bean);
		return ret;
	}

	public PlaTypeHoraire createPlaTypeHoraire() {
		IPlaTypeHoraireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaTypeHoraireBean();
		PlaTypeHoraire ret = new PlaTypeHoraire(getContext());
		ret.setPlaTypeHoraireBean(bean);
		return ret;
	}

	public PlaTypeHorairePrimaire createPlaTypeHorairePrimaire() {
		IPlaTypeHorairePrimaireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaTypeHorairePrimaireBean();
		PlaTypeHorairePrimaire ret = new PlaTypeHorairePrimaire(getContext());
		ret.setPlaTypeHorairePrimaireBean(bean);
		return ret;
	}

	public PlaTypePlageHoraire createPlaTypePlageHoraire() {
		IPlaTypePlageHoraireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaTypePlageHoraireBean();
		PlaTypePlageHoraire ret = new PlaTypePlageHoraire(getContext());
		ret.setPlaTypePlageHoraireBean(bean);
		return ret;
	}

	public ServiceAgent createServiceAgent() {
		IServiceAgentBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createServiceAgentBean();
		ServiceAgent ret = new ServiceAgent(getContext());
		ret.setServiceAgentBean(bean);
		return ret;
	}

	private JourSpecialAccessor m_jourSpecialAccessor;

	private PlaActiviteAccessor m_plaActiviteAccessor;

	private PlaActiviteTypeAccessor m_plaActiviteTypeAccessor;

	private PlaPlageHoraireAccessor m_plaPlageHoraireAccessor;

	private PlaTypeHoraireAccessor m_plaTypeHoraireAccessor;

	private PlaTypeHorairePrimaireAccessor m_plaTypeHorairePrimaireAccessor;

	private PlaTypePlageHoraireAccessor m_plaTypePlageHoraireAccessor;

	private ServiceAgentAccessor m_serviceAgentAccessor;

	public JourSpecialAccessor getJourSpecialAccessor() {
		if (m_jourSpecialAccessor == null) {
			m_jourSpecialAccessor = new JourSpecialAccessor(getContext());
		}
		return m_jourSpecialAccessor;
	}

	public PlaActiviteAccessor getPlaActiviteAccessor() {
		if (m_plaActiviteAccessor == null) {
			m_plaActiviteAccessor = new PlaActiviteAccessor(getContext());
		}
		return m_plaActiviteAccessor;
	}

	public PlaActiviteTypeAccessor getPlaActiviteTypeAccessor() {
		if (m_plaActiviteTypeAccessor == null) {
			m_plaActiviteTypeAccessor = new PlaActiviteTypeAccessor(
					getContext());
		}
		return m_plaActiviteTypeAccessor;
	}

	public PlaPlageHoraireAccessor getPlaPlageHoraireAccessor() {
		if (m_plaPlageHoraireAccessor == null) {
			m_plaPlageHoraireAccessor = new PlaPlageHoraireAccessor(
					getContext());
		}
		return m_plaPlageHoraireAccessor;
	}

	public PlaTypeHoraireAccessor getPlaTypeHoraireAccessor() {
		if (m_plaTypeHoraireAccessor == null) {
			m_plaTypeHoraireAccessor = new PlaTypeHoraireAccessor(getContext());
		}
		return m_plaTypeHoraireAccessor;
	}

	public PlaTypeHorairePrimaireAccessor getPlaTypeHorairePrimaireAccessor() {
		if (m_plaTypeHorairePrimaireAccessor == null) {
			m_plaTypeHorairePrimaireAccessor = new PlaTypeHorairePrimaireAccessor(
					getContext());
		}
		return m_plaTypeHorairePrimaireAccessor;
	}

	public PlaTypePlageHoraireAccessor getPlaTypePlageHoraireAccessor() {
		if (m_plaTypePlageHoraireAccessor == null) {
			m_plaTypePlageHoraireAccessor = new PlaTypePlageHoraireAccessor(
					getContext());
		}
		return m_plaTypePlageHoraireAccessor;
	}

	public ServiceAgentAccessor getServiceAgentAccessor() {
		if (m_serviceAgentAccessor == null) {
			m_serviceAgentAccessor = new ServiceAgentAccessor(getContext());
		}
		return m_serviceAgentAccessor;
	}

	public TypeEtatArme createTypeEtatArme() {
		ITypeEtatArmeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createTypeEtatArmeBean();
		TypeEtatArme ret = new TypeEtatArme(getContext());
		ret.setTypeEtatArmeBean(bean);
		return ret;
	}

	public TypeEtatArmeAccessor getTypeEtatArmeAccessor() {
		if (m_typeEtatArmeAccessor == null) {
			m_typeEtatArmeAccessor = new TypeEtatArmeAccessor(getContext());
		}
		return m_typeEtatArmeAccessor;
	}

}
