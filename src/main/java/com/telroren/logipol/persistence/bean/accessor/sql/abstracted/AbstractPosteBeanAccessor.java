package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IPosteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPosteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Classe abstraite de l'accès aux données de la table POSTE
 */
public abstract class AbstractPosteBeanAccessor extends AbstractAccessor implements IAbstractPosteBeanAccessor
{
	/** cache des données de la table */
	private Map m_mapCache;

	/**
	 * Constructeur
	 * @param context implémentation d'un contexte
	 */
	protected AbstractPosteBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * getBeanId
	 * @return String l'id du bean associé à l'accessor
	 */
	 public String getBeanId() {
	 	return "POSTE";
	 }

	/**
	 * getTableName
	 * @return String le nom de la table associée au bean
	 */
	 protected String getTableName() {
	 	return "POSTE";
	 }
	 
	 /**
	  * Obtention de la liste des champs sans ceux qui sont de type image
	  * @return la séquence de champs séparés par des virgules
	  */
	 protected String getFieldList() {
		 return "ID_POSTE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, TELEPHONE, FAX, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, LIBELLE, ID_CHEF_DE_POSTE, BOITE_POSTALE, ACTIF";
	 }
	 
	 /**
	  * Obtention de la liste des tous les champs
	  * @return la séquence de champs séparés par des virgules
	  */
	 protected String getAllFieldsList() {
		 return "ID_POSTE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, TELEPHONE, FAX, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, LIBELLE, ID_CHEF_DE_POSTE, BOITE_POSTALE, ACTIF";
	 }
	 
	 /**
	  * Obtention de la clause Order By par défaut
	  * @return la clause Order By
	  */
	 protected String getDefaultOrderByClause() {
	 	return "";
	 }
	 
	 /**
	  * createBean
	  * @param rs java.sql.ResultSet
	  * @return un objet de type IBean
	  * @throws java.sql.SQLException
	  */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * decode
	 * @param rs java.sql.ResultSet
	 * @return un objet de type IPosteBean
	 * @throws java.sql.SQLException
	 */
	protected IPosteBean decode(ResultSet rs) throws SQLException {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IPosteBean bean = beanFactory.createPosteBean();
		PosteOID oid = new PosteOID();
		
		oid.setIdPoste(rs.getString("ID_POSTE"));
		bean.setIdRue(rs.getString("ID_RUE"));
		bean.setNumVoie(rs.getString("NUM_VOIE"));
		bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(rs.getString("CODE_POSTAL"));
		bean.setVille(rs.getString("VILLE"));
		bean.setTelephone(rs.getString("TELEPHONE"));
		bean.setFax(rs.getString("FAX"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setIdChefDePoste(rs.getString("ID_CHEF_DE_POSTE"));
		bean.setBoitePostale(rs.getString("BOITE_POSTALE"));
		// A SQL NULL in ACTIF is read as false by getBoolean.
		bean.setActif(rs.getBoolean("ACTIF"));

		bean.setOID(oid);
		// Freshly read beans start unmodified, so saving one unchanged writes nothing.
		bean.resetModified();

		return bean;
	}

	/**
	 * save
	 * @param bean un objet de type IPosteBean
	 * @throws DataAccessException
	 */
	public void save(IPosteBean bean) throws DataAccessException {
		// A missing or new OID means the row does not exist yet; an existing, unmodified bean is
		// not written and its timestamps stay unchanged.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return; // the bean isn't modified, go away !
			}

			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * updateHorodatage
	 * @param createAlso appelé depuis le save pour indiquer si on est en mode création
	 * @param bean un objet de type IPosteBean
	 */
	protected void updateHorodatage(boolean createAlso, IPosteBean bean) {
		// Requires a "currentAgent" in the context; with none, the cast succeeds on null and the
		// next line throws NullPointerException.
		Agent loginedUser = (Agent) getContext().get("currentAgent");
		Date now = new Date();
		String agent = ((AgentOID)(loginedUser.getOID())).getIdAgent();
		// Creation stamps are set only on insert; modification stamps are set on every write, with
		// the same instant on insert.
		if (createAlso) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(agent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(agent);
	}


	/**
	 * insert
	 * @param bean un objet de type IPosteBean
	 * @throws DataAccessException
	 */
	protected void insert(IPosteBean bean) throws DataAccessException {
		// Listeners are notified before the statement runs, so they see the event even when the
		// insert then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection conn = null;
		PreparedStatement ps = null;
		InputStream binaryStream = null;
		Boolean oldAutoCommit = null;
		try {
			conn = getConnection();

			// When commits are forced, auto-commit is switched off for this statement and the
			// previous setting is kept so the finally block can put it back on the shared
			// connection.
			if (doForceCommit()) {
				oldAutoCommit = new Boolean(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}

			String fieldList = getFieldList();

			// The column list and the 17 placeholders must stay in step: getFieldList() names 17
			// columns, and each index set below binds to the column at the same position, ID_POSTE
			// first and ACTIF last.
			String sql = "INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			ps = conn.prepareStatement(sql);

			String newIdPoste = null;
			PosteOID oid = (PosteOID) (bean.getOID());
			// A missing OID or key gets a generated id; when the OID object exists it receives the
			// id here, before execution, so a failed insert leaves the bean carrying that id.
			if (oid == null || oid.getIdPoste() == null) {
				newIdPoste = generateUID();
				ps.setString(1, newIdPoste);
				if (oid != null) {
					oid.setIdPoste(newIdPoste);
				}				
			} else {
			
				prepareString(ps, 1, IPosteBean.IdPoste, oid.getIdPoste());
			}
			prepareString(ps, 2, IPosteBean.IdRue, bean.getIdRue());
			prepareString(ps, 3, IPosteBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 4, IPosteBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 5, IPosteBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 6, IPosteBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 7, IPosteBean.Ville, bean.getVille());
			prepareString(ps, 8, IPosteBean.Telephone, bean.getTelephone());
			prepareString(ps, 9, IPosteBean.Fax, bean.getFax());
			prepareString(ps, 10, IPosteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, 11, IPosteBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(ps, 12, IPosteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, 13, IPosteBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, 14, IPosteBean.Libelle, bean.getLibelle());
			prepareString(ps, 15, IPosteBean.IdChefDePoste, bean.getIdChefDePoste());
			prepareString(ps, 16, IPosteBean.BoitePostale, bean.getBoitePostale());
			prepareBoolean(ps, 17, IPosteBean.Actif, bean.getActif());

			ps.execute();

			// Commit only when auto-commit is off and this accessor forces it; otherwise the
			// caller's transaction or the driver decides.
			if (!conn.getAutoCommit()) {
				if (doForceCommit()) {
					conn.commit();
				}
			}


			// A bean saved with no OID only gets one after the statement succeeded, built from the
			// id generated above.
			if (oid == null) {
				oid = new PosteOID();
				oid.setIdPoste(newIdPoste);
			    bean.setOID(oid);
			}
			else
			{
			  // Clearing the new flag makes the next save() go through update() instead of
			  // inserting again.
			  oid.setNew(false);
			}


			// The cache is only kept in step once it has been loaded; before that, the next get()
			// reads the row from the table anyway.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}

			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IPosteBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					conn.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (binaryStream != null) {
				try {
					binaryStream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * update
	 * @param bean un objet de type IPosteBean
	 * @throws DataAccessException
	 */
	protected void update(IPosteBean bean) throws DataAccessException {
		// Also checked here because update() is reachable without going through save().
		if (!bean.isModified()) {
			return; // the bean isn't modified, go away !
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try {
			conn = getConnection();

			if (doForceCommit()) {
				oldAutoCommit = new Boolean(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}

			String sql = "UPDATE "+getTableName()+" SET ";

			StringBuffer sb = new StringBuffer(sql);
			// Parameters 1 to 16 follow this SET order, and the key is bound last as parameter 17
			// for the WHERE clause.
			sb.append("ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, TELEPHONE=?, FAX=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, LIBELLE=?, ID_CHEF_DE_POSTE=?, BOITE_POSTALE=?, ACTIF=?");
			sb.append(" WHERE ID_POSTE=?");
			ps = conn.prepareStatement(sb.toString());

			prepareString(ps, 1, IPosteBean.IdRue, bean.getIdRue());
			prepareString(ps, 2, IPosteBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 3, IPosteBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 4, IPosteBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 5, IPosteBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 6, IPosteBean.Ville, bean.getVille());
			prepareString(ps, 7, IPosteBean.Telephone, bean.getTelephone());
			prepareString(ps, 8, IPosteBean.Fax, bean.getFax());
			prepareString(ps, 9, IPosteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, 10, IPosteBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(ps, 11, IPosteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, 12, IPosteBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, 13, IPosteBean.Libelle, bean.getLibelle());
			prepareString(ps, 14, IPosteBean.IdChefDePoste, bean.getIdChefDePoste());
			prepareString(ps, 15, IPosteBean.BoitePostale, bean.getBoitePostale());
			prepareBoolean(ps, 16, IPosteBean.Actif, bean.getActif());

			prepareString(ps, 17, IPosteBean.IdPoste, ((PosteOID)bean.getOID()).getIdPoste());

			ps.execute();

			if (!conn.getAutoCommit()) {
				if (doForceCommit()) {
					conn.commit();
				}
			}

			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}

			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IPosteBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					conn.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}			
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * delete
	 * @param bean un objet de type IPosteBean
	 * @throws DataAccessException
	 */
	public void delete(IPosteBean bean) throws DataAccessException {
		if (bean.getOID() == null) {
			throw new DataAccessException("IPosteBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try {
			conn = getConnection();

			if (doForceCommit()) {
				oldAutoCommit = new Boolean(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}

			ps = conn.prepareStatement("DELETE FROM "+getTableName()+" WHERE ID_POSTE=?");
			String keyVal = ((PosteOID)bean.getOID()).getIdPoste();
			// A null key is bound as SQL NULL, which matches no row with "=", so nothing is
			// deleted.
			if (keyVal == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Keys longer than 36 characters are cut to their first 36 before matching, so a
				// 40-character key deletes the row whose id is its first 36 characters.
				if (keyVal.length() > 36) {
					keyVal = keyVal.substring(0,36);
				}
				ps.setString(1, keyVal);
			}
			ps.execute();

			if (!conn.getAutoCommit()) {
				if (doForceCommit()) {
					conn.commit();
				}
			}

			if (isCacheInitialized()) {
				// The bean's OID is the cache key, so removal relies on OID equality with the
				// instance stored by initCache() or insert().
				m_mapCache.remove(bean.getOID());
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IPosteBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					conn.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}			
			DbToolkit.clean(conn, ps);
		}
	}

	

	/**
	 * getAll
	 * ne pas utiliser, utiliser get() à la place
	 * @return List de IPosteBean
	 * @throws DataAccessException
	 */
	protected List getAll() throws DataAccessException {
		List result = new ArrayList();
		Connection conn = null;
		Statement s = null;
		ResultSet rs = null;
		try {
			conn = getConnection();

			s = conn.createStatement();
			StringBuffer query = new StringBuffer();
			query.append("SELECT ");
			query.append(getFieldList());
			query.append(" FROM ");
			query.append(getTableName());
			query.append(" ");
			// The default order clause is empty, so rows come back in whatever order the database
			// returns.
			query.append(getDefaultOrderByClause());

			rs = s.executeQuery(query.toString());
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Poste list", e);
		} finally {
			DbToolkit.clean(conn, s, rs);
		}
		return result;
	}

	/**
	 * get
	 * @param oid OID
	 * @return IPosteBean
	 * @throws DataAccessException
	 */
	public IPosteBean get(OID oid) throws DataAccessException {
		if (!(oid instanceof PosteOID)) {
			throw new InvalidOIDImplementationException("Error while reading Poste, PosteOID implementation is expected");
		}

		// The first call loads the whole table; later calls are served only from memory, so rows
		// changed outside this accessor are not seen.
		if (!isCacheInitialized()) {
			initCache();
		}
		// Returns null when no row has this key.
		return (IPosteBean) m_mapCache.get(oid);
	}

	/**
	 * get
	 * lit la liste complete
	 * @return List de IPosteBean
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// Returns a fixed-size copy of the cached values; adding to it throws, and it does not
		// follow later cache changes.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	/**
	 * isCacheInitialized
	 * @return boolean
	 */
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	/**
	 * initCache
	 * initialise le cache
	 * @throws DataAccessException
	 */
	protected void initCache() throws DataAccessException {
		// The map is assigned only after loading, so if getAll() fails the cache stays
		// uninitialized and the next get() tries again.
		Map cache = new HashMap();
		Iterator i = getAll().iterator();
		while (i.hasNext()) {
			IPosteBean bean = (IPosteBean) i.next();
			cache.put(bean.getOID(), bean);
		}
		m_mapCache = cache;
	}



	/**
	 * deleteAll
	 * @throws DataAccessException
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();

			// Removes every row and empties the cache.
			ps = conn.prepareStatement("delete from "+getTableName());
			ps.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}

		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing Poste", e);
		} finally {
			DbToolkit.clean(conn, ps);
		}
	}

	


	/**
	 * retourne les colonnes de la table sous forme de descripteurs
	 * @return Column[]
	 */
	public Column[] getColumns() {
		return new Column[]{
	IPosteBean.IdPoste,
	IPosteBean.IdRue,
	IPosteBean.NumVoie,
	IPosteBean.LibelleVoie,
	IPosteBean.ComplementAdresse,
	IPosteBean.CodePostal,
	IPosteBean.Ville,
	IPosteBean.Telephone,
	IPosteBean.Fax,
	IPosteBean.HoroAgentCreation,
	IPosteBean.HoroAgentModification,
	IPosteBean.HoroDateCreation,
	IPosteBean.HoroDateModification,
	IPosteBean.Libelle,
	IPosteBean.IdChefDePoste,
	IPosteBean.BoitePostale,
	IPosteBean.Actif
		};
	}

	/**
	 * insert un ensemble de données
	 * @param results le data résult set contenant les données à sauvegarder
	 * @throws DataAccessException
	 */
	public void insert(IDataResultSet results) throws DataAccessException {
		// In paranoid mode the result set's columns are checked against getColumns() before
		// anything is written.
		if (isParanoid()) {
			QueryUtil.assertColumns(results, getColumns());
		}
		super.insert(results);
	}

	/**
	 * insert ou update des données
	 * @param results le data résult set contenant les données à sauvegarder
	 * @param insertIfNotExists
	 * @throws DataAccessException
	 */
	public void updateOrInsert(IDataResultSet results, boolean insertIfNotExists) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(results, getColumns());
		}
		super.updateOrInsert(results, insertIfNotExists);
	}

	/**
	 * notification: contenu changé
	 * appelé avant l'exécution
	 * @param code
	 * @param bean IPosteBean
	 */
	protected void contentsChanged(int code, IPosteBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(code, getTableName(), bean));
		}
	}
}
