/*
 * Represents a speed-violation record on top of a bean held by the abstract base class. The speed
 * and flag accessors pass straight through to that bean. The radar, code-route record and from/to
 * streets are loaded lazily: each getter resolves the bean's stored identifier through the
 * BusinessObjectManager accessors and caches the result. Each setter caches the object and writes
 * its identifier back into the bean. save checks authorization, runs the save processors, saves
 * any attached code-route record first so its PV id can be copied into the bean, and only then
 * writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractPvExcesVitesse;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
import com.telroren.logipol.model.oid.RadarOID;
import com.telroren.logipol.model.oid.RueOID;

import java.util.logging.Level;

public class PvExcesVitesse extends AbstractPvExcesVitesse
{
	/**
	 * Related-object caches. Null means not loaded or not set, so each getter repeats the lookup
	 * from the bean's identifier while its field stays null.
	 */
	private Radar				m_radar;
	private PvCodeRoute		m_pvCodeRoute;
	private Rue					m_rueDe;
	private Rue					m_rueVers;

	protected PvExcesVitesse(IContext context)
	{
		super(context);
	}

	@Override
	protected void initObject()
	{
	}

	public PvCodeRoute getPvCodeRoute() throws DataAccessException, UnauthorizedOperationException
	{
		// The OID is built from the bean's idPv. If it is not valid, no lookup happens and null is
		// returned, and the next call tries again.
		if (m_pvCodeRoute == null)
		{
			PvCodeRouteOID oid = new PvCodeRouteOID();
			oid.setIdPv(this.getBean().getIdPv());
			if (oid.isValid())
			{
				m_pvCodeRoute = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPvCodeRouteAccessor().get(oid);
			}
		}
		return m_pvCodeRoute;
	}

	/**
	 * Links by PV id. A bean without idPv takes the record's id, while a bean whose idPv differs
	 * throws. A record whose OID is null is only cached. The field is assigned before the null
	 * check, so a null argument clears the cache and then throws.
	 */
	public void setPvCodeRoute(PvCodeRoute pvCodeRoute) throws DataAccessException, UnauthorizedOperationException
	{
		m_pvCodeRoute = pvCodeRoute;
		if (m_pvCodeRoute != null)
		{
			PvCodeRouteOID oid = (PvCodeRouteOID) m_pvCodeRoute.getOID();
			if (oid != null)
			{
				String pvOid = this.getBean().getIdPv();
				if (pvOid != null)
				{
					if (!pvOid.equals(oid.getIdPv()))
						throw new DataAccessException("Un pvCodeRoute est déjà rattaché.");
				}
				else
				{
					this.getBean().setIdPv(oid.getIdPv());
				}
			}
		}
		else
			throw new DataAccessException("Le pvCodeRoute ne peux pas être nul.");
	}

	public void setIdPv(String idPv)
	{
		this.getBean().setIdPv(idPv);
	}

	/**
	 * Resolves the radar from the bean's idRadar on the first call. A later setRadar replaces the
	 * cached value.
	 */
	public Radar getRadar() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_radar == null)
		{
			String radarOID = this.getBean().getIdRadar();
			RadarOID oid = new RadarOID();
			oid.setIdRadar(radarOID);
			if (oid.isValid())
			{
				m_radar = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRadarAccessor().get(oid);
			}
		}
		return m_radar;
	}

	/**
	 * Keeps the bean's idRadar in step with the cached radar. A null radar clears both.
	 */
	public void setRadar(Radar radar)
	{
		m_radar = radar;
		if (m_radar != null)
		{
			RadarOID oid = (RadarOID) m_radar.getOID();
			this.getBean().setIdRadar(oid.getIdRadar());
		}
		else
		{
			this.getBean().setIdRadar(null);
		}
	}

	public void setVitesseLimite(long vitesseLimite)
	{
		this.getBean().setVitesseLimite(vitesseLimite);
	}

	public long getVitesseLimite()
	{
		return this.getBean().getVitesseLimite();
	}

	public void setVitesseMesuree(long vitesseMesuree)
	{
		this.getBean().setVitesseMesuree(vitesseMesuree);
	}

	public long getVitesseMesuree()
	{
		return this.getBean().getVitesseMesuree();
	}

	public void setVitesseRetenue(long vitesseRetenue)
	{
		this.getBean().setVitesseRetenue(vitesseRetenue);
	}

	public long getVitesseRetenue()
	{
		return this.getBean().getVitesseRetenue();
	}

	public void setAlcoolemiePositif(boolean alcoolemiePositif)
	{
		this.getBean().setAlcoolemiePositif(alcoolemiePositif);
	}

	public boolean getAlcoolemiePositif()
	{
		return this.getBean().getAlcoolemiePositif();
	}

	public void setVehiculeImmobilise(boolean vehiculeImmobilise)
	{
		this.getBean().setVehiculeImmobilise(vehiculeImmobilise);
	}

	public boolean getVehiculeImmobilise()
	{
		return this.getBean().getVehiculeImmobilise();
	}

	/**
	 * Same pairing as setRadar: the cached street and the bean's circulantDe id are set or cleared
	 * together.
	 */
	public void setRueCirculantDe(Rue de) throws DataAccessException, UnauthorizedOperationException
	{
		m_rueDe = de;
		if (m_rueDe != null)
		{
			RueOID oid = (RueOID) m_rueDe.getOID();
			this.getBean().setCirculantDe(oid.getIdRue());
		}
		else
		{
			this.getBean().setCirculantDe(null);
		}
	}

	public Rue getRueCirculantDe() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_rueDe == null)
		{
			String deOid = this.getBean().getCirculantDe();
			RueOID oid = new RueOID();
			oid.setIdRue(deOid);
			if (oid.isValid())
			{
				m_rueDe = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
			}
		}
		return m_rueDe;
	}

	/**
	 * Same scheme for the destination street and the bean's circulantVers id.
	 */
	public void setRueCirculantVers(Rue vers) throws DataAccessException, UnauthorizedOperationException
	{
		m_rueVers = vers;
		if (m_rueVers != null)
		{
			RueOID oid = (RueOID) m_rueVers.getOID();
			this.getBean().setCirculantVers(oid.getIdRue());
		}
		else
		{
			this.getBean().setCirculantVers(null);
		}
	}

	public Rue getRueCirculantVers() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_rueVers == null)
		{
			String versOid = this.getBean().getCirculantVers();
			RueOID oid = new RueOID();
			oid.setIdRue(versOid);
			if (oid.isValid())
			{
				m_rueVers = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
			}
		}
		return m_rueVers; 
	}

	/**
	 * The code-route record is saved before the bean, and its OID is read only after that save.
	 * The bean's idPv is then filled or checked against it. If no record is attached, the bean
	 * must already carry an idPv, otherwise DataAccessException is thrown before anything is
	 * written.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException
	{
		this.checkSaveAuthorization();
		try
		{
			// A WrappedException from the processors is logged, not rethrown, so the save goes on.
			this.saveProcess();
		}
		catch (WrappedException e)
		{
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		if (m_pvCodeRoute != null)
		{
			try
			{
				m_pvCodeRoute.save();
				PvCodeRouteOID oid = (PvCodeRouteOID) m_pvCodeRoute.getOID();
				String pvOid = this.getBean().getIdPv();
				if (pvOid == null)
				{
					this.getBean().setIdPv(oid.getIdPv());
				}
				else if (!pvOid.equals(oid.getIdPv()))
					throw new RegistrePvInvalidStateException("Un RegistrePv différent est déjà rataché", 4);
			}
			catch (RegistrePvInvalidStateException e)
			{
				e.printStackTrace();
			}
		}
		else if (this.getBean().getIdPv() == null)
		{
			throw new DataAccessException("Erreur, identifiant manquant.");
		}
		this.getBeanAccessor().save(this.getBean());
	}
}
