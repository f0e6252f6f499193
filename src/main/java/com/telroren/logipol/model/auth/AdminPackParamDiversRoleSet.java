/*
 * Holds the largest set of entries among these role sets: nineteen puts, each granting CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION. Eighteen are DefaultRole entries keyed by a model
 * class, from Experts to RegistreMcAcces, and one nests the shared ModulePackFourriereRoleSet. As
 * in the sibling role sets, sharedInstance() creates the object once, the constructor fills it
 * through onReset, and lock() runs only after every entry is in place.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.model.JourSpecial;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.ParametreSysteme;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.RegistreMcAcces;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeAnimal;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.TypeVehicule;

public class AdminPackParamDiversRoleSet extends DefaultRoleSet {
	static AdminPackParamDiversRoleSet sharedInstance;
	
	public static AdminPackParamDiversRoleSet sharedInstance() {
		// The first call creates and locks the instance; later calls return the object cached in
		// the static field. The constructor's onReset pass therefore runs only while that field is
		// still null.
		if (sharedInstance == null) {
			sharedInstance = new AdminPackParamDiversRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackParamDiversRoleSet() {
		super("AdminPackParamDiversRoleSet");
		// onReset is called before the constructor returns, so all entries already exist when
		// sharedInstance() calls lock() on the new object.
		onReset();
	}
	
	protected void onReset()
	{
		Mask tmpMask;
		// Every entry gets a freshly built Mask with the same four modes instead of reusing an
		// earlier tmpMask object, so no two entries are handed the same Mask instance.
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(Experts.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		// Unlike the class-keyed entries around it, this puts a whole role set, obtained through
		// ModulePackFourriereRoleSet's own accessor and paired with the full four-mode mask.
		// Building this instance therefore calls that accessor during onReset.
		this.put(ModulePackFourriereRoleSet.sharedInstance(), tmpMask);
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(Regie.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(Omp.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(TaTarif.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(ParametreSysteme.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(BordereauVersememt.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(Banque.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(ServiceAgent.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		// JourSpecial receives the same four modes here as in AdminPackChgtAnneeRoleSet, so both
		// role sets cover that class with identical rights.
		this.put(new DefaultRole(JourSpecial.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(Service.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(Race.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(MarqueVehicule.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(TypeEtablissement.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(OrigineMainCourante.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(TypeVehicule.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(TypeAnimal.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(RegistreMc.class, tmpMask));
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		// RegistreMcAcces is the last of the nineteen puts. A new entry belongs inside onReset
		// before it ends, so that it is added ahead of the lock() call made in sharedInstance().
		this.put(new DefaultRole(RegistreMcAcces.class, tmpMask));
	}

}
