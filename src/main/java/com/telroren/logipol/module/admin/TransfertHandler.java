/*
 * Moves data in both directions between a poste embarqué database and the Logipol database, each
 * reached through its own IContext. Each direction builds a set of TransfertConfig objects, one
 * per poste embarqué bean accessor, and sorts them with the inverse-priority comparator. It then
 * deletes target rows in reverse order where a config asks for it, and copies rows forward in
 * sorted order through the accessor with the same bean id on the other side. posteEmbarqueToBase
 * first requires matching DBGuid and sync level values, replaces temporary identifiers through
 * IdentifiantProcessor, then handles the reference year, key counters and generated documents.
 * baseToPosteEmbarque can drop tables the poste embarqué already holds in a newer state and copies
 * document templates. Both end by incrementing the Logipol sync level and storing the result on
 * the poste embarqué, which is the value the next posteEmbarqueToBase check compares.
 */
package com.telroren.logipol.module.admin;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DataResultSetProxy;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IIdentifiantGeneratorExtended;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.IParametreTableBean;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.BeanAccessorUtil;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvEvenementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.logipol.model.query.ICriteria;
import com.telroren.logipol.model.query.IOrder;
import com.telroren.logipol.model.query.QueryException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Mise à jour de la base de donnée embarquée
 */
class TransfertHandler {

	/**
	 * Context of the poste embarqué database; supplies its bean accessor factory, its
	 * BusinessObjectManager and, through module.getListIdentifiantGenerator, the key counters to
	 * synchronise.
	 */
	IContext posteEmbContext;
	
	/**
	 * Context of the Logipol database; besides its factory and BusinessObjectManager it holds the
	 * identifier generators looked up by keys such as "identifiant.Mc".
	 */
	IContext logipolDBContext;

	/**
	 * Every TransfertConfig wraps one accessor from this factory, and that accessor's bean id
	 * selects the matching accessor on the Logipol side.
	 */
	IBeanAccessorFactory posteEmbBAF;
	
	/**
	 * Used to create the Logipol accessor for each bean id during a copy, and the Logipol system
	 * parameter accessor.
	 */
	IBeanAccessorFactory logipolDBBAF;
	
	/**
	 * Gives the poste embarqué fragment that names the sync and year parameters, the connection
	 * properties holding directory.root, and the counter list and reset helpers.
	 */
	ModuleAdmin module;
	
	TransfertHandler(ModuleAdmin module, IContext posteEmbContext, IContext logipolDBContext){
		this.posteEmbContext = posteEmbContext;
		this.logipolDBContext = logipolDBContext;
		this.module = module;
		// Both factories are resolved once here, so each context must already hold an
		// IBeanAccessorFactory when the handler is built; a factory placed in the context later is
		// not seen.
		this.posteEmbBAF = (IBeanAccessorFactory)posteEmbContext.get(IBeanAccessorFactory.class);
		this.logipolDBBAF = (IBeanAccessorFactory)logipolDBContext.get(IBeanAccessorFactory.class);
	}
	
	private ParametreSystemeAccessor getPosteEmbPSA(){
		// Goes back to the context on every call, so it always uses the BusinessObjectManager the
		// poste embarqué context currently holds.
		return getPosteEmbBOM().getParametreSystemeAccessor();
	}
	
	private BusinessObjectManager getPosteEmbBOM(){
		return (BusinessObjectManager) posteEmbContext.get(BusinessObjectManager.class);
	}
	
	/**
	 * Construction rapide de la configuration d'un transfert du poste embarqué 
	 * vers LogipolDBContext
	 * @param accessor
	 * @return La configuration
	 */
	private TransfertConfig cfgEmbToBase(IBeanAccessor accessor){
		// Poste embarqué to Logipol settings: source rows are deleted only after the whole copy,
		// the target is never emptied first, rows are written with updateOrInsert with
		// insertMissingOnly set, and checkLastChange is off, so the obsolete-table filter in
		// baseToPosteEmbarque never drops such a config.
		TransfertConfig cfg = new TransfertConfig(accessor); 
		cfg
		.setCleanFromAtEnd(true)
		.setCleanToFirst(false)
		.setInsertMissingOnly(true)
		.setUpdateExisting(true)
		.setCheckLastChange(false);
		return cfg;
	}
	
	/**
	 * Construction rapide de la configuration d'un transfert de LogipolDBContext vers 
	 * le poste embarqué  
	 * @param accessor
	 * @return La configuration
	 */
	private TransfertConfig cfgBaseToEmb(IBeanAccessor accessor){
		// Logipol to poste embarqué settings: poste embarqué rows are deleted before the copy,
		// rows are written with plain insert because updateExisting is off, and checkLastChange
		// lets baseToPosteEmbarque drop the config when the table is already current.
		TransfertConfig cfg = new TransfertConfig(accessor); 
		cfg
		.setCleanFromAtEnd(false)
		.setCleanToFirst(true)
		.setInsertMissingOnly(false)
		.setUpdateExisting(false)
		.setCheckLastChange(true);
		return cfg;
	}
	
	/**
	 * Transfert d'informations du poste embarqué vers la base de donnée Logipol
	 * @param monitor Suivi de la progression
	 * @param validationResult Erreur de validation
	 * @throws AdminException
	 */
	public void posteEmbarqueToBase(IProgressMonitor monitor, IValidationResult validationResult) throws AdminException{
		// Both system parameter accessors serve the integrity check now and the sync level update
		// at the very end.
		IParametreSystemeBeanAccessor posteEmbPS = posteEmbBAF.createParametreSystemeBeanAccessor();
		IParametreSystemeBeanAccessor logipolPS = logipolDBBAF.createParametreSystemeBeanAccessor();
		// Key of the sync level parameter, present in both databases; a fragment of P1, for
		// example, gives logipol.sync.P1.
		String sync = MessageFormat.format("logipol.sync.{0}", new Object[] { module.getPosteEmbarqueFragment() });
		// Cleared by any failed check below; the checks record their message in validationResult
		// instead of throwing, and the caller reads it there.
		boolean syncOK = true;

		// Vérification initiale de l'accès aux 2 bases
		try {
			// Vérification du GUID de la base
			ParametreSystemeOID oid = new ParametreSystemeOID();
			// The DBGuid comparison comes first and the sync level is compared only when both
			// GUIDs exist and are equal, so at most one rejection is recorded per call.
			oid.setCle("logipol.DBGuid");
			IParametreSystemeBean posteEmbDbGUID = posteEmbPS.get(oid);
			IParametreSystemeBean logipolDbGUID = logipolPS.get(oid);
			if (logipolDbGUID == null){
				validationResult.reject("Identifiant de la base de donnée Logipol manquant");
				syncOK = false;
			} else if (posteEmbDbGUID == null){
				validationResult.reject("Identifiant de la base de donnée du poste embarqué manquant");
				syncOK = false;
			} else if (!UtilToolkit.equals(logipolDbGUID.getValeur(), posteEmbDbGUID.getValeur())){
				validationResult.reject("Les données du poste embarqué sont incompatibles avec les données de la base Logipol.");
				syncOK = false;
			} else {
				// Vérification du niveau de synchronisation de la base
				oid = new ParametreSystemeOID();			
				// A fresh OID carries only the sync key; from here the variables named DbGUID hold
				// the sync level beans.
				oid.setCle(sync);
				posteEmbDbGUID = posteEmbPS.get(oid);
				logipolDbGUID = logipolPS.get(oid);
				if (logipolDbGUID == null){
					validationResult.reject("Niveau de synchronisation de la base de donnée Logipol manquant");
					syncOK = false;
				} else if (posteEmbDbGUID == null){
					validationResult.reject("Niveau de synchronisation de la base de donnée du poste embarqué manquant");
					syncOK = false;
				} else if (!UtilToolkit.equals(logipolDbGUID.getValeur(), posteEmbDbGUID.getValeur())){
					validationResult.reject("Le niveau de synchronisation du poste embarqué est incompatible avec la base Logipol");
					syncOK = false;
				}
			}
		
		} catch (DataAccessException e) {
			validationResult.reject("Erreur lors de la vérification de l'intégrité des données du poste embarqué.", e);
			syncOK = false;
		}
		// Any failed GUID or sync level check stops the transfer before any data is read or
		// written; a DataAccessException during the check is reported and stops the transfer
		// as well.
		if (!syncOK){
			return;
		}
 
		// Configs are gathered in a HashSet, so their insertion order carries no meaning; the sort
		// below fixes the execution order.
		Set sourceConfigs = new HashSet();

		// Constantes de paramétrage du résultats updatable
		Map updatableOption = new HashMap();
		// Handed to each IdentifiantProcessor, which copies it and adds the query order, so the
		// select returns a result set it can cast to IDataResultSet.Updatable.
		updatableOption.put(IDataResultSet.Updatable.class, Boolean.TRUE);

		/* Création des configurations de transfert du poste embarqué
		 * Ces configurations serviront à mettre à jour ou créer les données dans la base logipol */

		// Configuration des données relatives aux mains courantes
		try {
			IMcBeanAccessor posteEmbMCA = posteEmbBAF.createMcBeanAccessor();
			// Mc rows get an IdentifiantProcessor bound to the Logipol generator under
			// "identifiant.Mc" and are read in ascending HoroDateCreation, so final identifiers
			// are handed out in creation order; a missing generator surfaces as
			// IllegalArgumentException from the processor constructor.
			sourceConfigs.add(cfgEmbToBase(posteEmbMCA)
				.setPreProcessor(
					new IdentifiantProcessor(
							IMcBean.Identifiant,
							(IIdentifiantGenerator) logipolDBContext.get("identifiant.Mc"),
							updatableOption))
				.addQueryOrder(posteEmbMCA.createOrderAsc(IMcBean.HoroDateCreation))
			);

			// The dependent Mc tables carry no identifier rewrite and are copied as they are.
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createMcIdentiteBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createDocumentsMcBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createGeoMcBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createIntervenantMcBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createSuiteMainCouranteBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createDocumentsBeanAccessor()));

		} catch (QueryException e) {
			// A query building error aborts the whole transfer before any pre-processing, copy or
			// deletion has happened.
			throw new AdminException(
			"Erreur dans la composition des requêtes de synchronization des Mains courantes", e);
		}

		// Configuration des données relatives aux OTV
		try {
			IOtvEvenementBeanAccessor posteEmbOTVEA = posteEmbBAF.createOtvEvenementBeanAccessor();
			// OTV events follow the Mc pattern with the generator under "identifiant.OtvEvenement"
			// and creation order.
			sourceConfigs.add(cfgEmbToBase(posteEmbOTVEA)
				.setPreProcessor(
					new IdentifiantProcessor(
							IOtvEvenementBean.Identifiant,
							(IIdentifiantGenerator) logipolDBContext.get("identifiant.OtvEvenement"),
							updatableOption))
				.addQueryOrder(
					(posteEmbOTVEA
						.createOrderAsc(IOtvEvenementBean.HoroDateCreation)))
			);
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createOtvIdentiteBeanAccessor()));

			IOtvBeanAccessor posteEmbOTVA = posteEmbBAF.createOtvBeanAccessor();
			// OTV rows likewise get identifiers from "identifiant.Otv", in ascending
			// HoroDateCreation.
			sourceConfigs.add(cfgEmbToBase(posteEmbOTVA)
				.setPreProcessor(
					new IdentifiantProcessor(
							IOtvBean.Identifiant,
							(IIdentifiantGenerator) logipolDBContext.get("identifiant.Otv"),
							updatableOption))
				.addQueryOrder(
					(posteEmbOTVA.createOrderAsc(IOtvBean.HoroDateCreation)))
			);


		} catch (QueryException e) {
			throw new AdminException(
			"Erreur dans la composition des requêtes de synchronization des OTV", e);
		}

		// Configuration des données relatives aux procédures
		try {
			IRegistrePvBeanAccessor posteEmbPVA = posteEmbBAF.createRegistrePvBeanAccessor();
			// Registered procedures take their final identifiers from the "identifiant.Procedure"
			// generator, in creation order.
			sourceConfigs.add(cfgEmbToBase(posteEmbPVA)
				.setPreProcessor(
					new IdentifiantProcessor(
							IRegistrePvBean.Identifiant,
							(IIdentifiantGenerator) logipolDBContext.get("identifiant.Procedure"),
							updatableOption))
				.addQueryOrder(posteEmbPVA.createOrderAsc(IRegistrePvBean.HoroDateCreation))
			);

			// The PV detail tables are copied without identifier rewriting.
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createPvCodeRouteBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createPvExcesVitesseBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createPvIdentiteBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createListeDiffusionPvBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createRedacteurPvBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createPvNuissanceSonoreBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createCertificatImmatriculationBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createContratsAssuranceBeanAccessor()));
			sourceConfigs.add(cfgEmbToBase(posteEmbBAF.createPermisConduireBeanAccessor()));

		} catch (QueryException e) {
			throw new AdminException(
			"Erreur dans la composition des requêtes de synchronization des procédures", e);
		}

		/* La dépendance entre les beans est telle que il est possible d'ordonner 
		 * l'exécution de telle sorte que l'intégrité des données soit garantie en 
		 * insertion.
		 * L'ordre est celui de la priorité inversée
		 */
		
		// Tri des configuration en fonction de la priorité
		final Comparator compDelegate = BeanAccessorUtil.createInversePriorityComparator();
		
		List sortedTransfertConfigs = new ArrayList(sourceConfigs);
		// The anonymous comparator only unwraps each config to its poste embarqué accessor for the
		// inverse-priority comparator; the sorted list is walked forward to copy and backward to
		// delete.
		Collections.sort(sortedTransfertConfigs, 
			new Comparator(){
			public int compare(Object o1, Object o2) {
				TransfertConfig cfg1 = (TransfertConfig)o1;
				TransfertConfig cfg2 = (TransfertConfig)o2;
				return compDelegate.compare(cfg1.getPosteEmbAccessor(), cfg2.getPosteEmbAccessor());
			}
        
		});
		
		/* Pré traitement des données
		 * Remplacement des identifiants temporaires du poste embarqué par des identifiants définitifs.
		 */
		IProgressMonitor subMonitor = monitor.getSubMonitor();
		// Every preprocessor runs before any row is copied, so the copy loop reads rows that
		// already carry final identifiers; configs without a preprocessor are passed over.
		monitor.beginTask("Pré-traitement du poste embarqué", sortedTransfertConfigs.size() );
		for (int i=0; i<sortedTransfertConfigs.size(); i++){
			TransfertConfig trCfg = (TransfertConfig) sortedTransfertConfigs.get(i);
			String code = trCfg.getPosteEmbAccessor().getBeanId();
			TransfertConfig.IProcessor preProc = trCfg.getPreProcessor();
			if (preProc != null){
				try {
					preProc.run(subMonitor, trCfg);
				}catch (WrappedException we){
					// The WrappedException is unwrapped, so the AdminException carries the
					// underlying DataAccessException or IdentifiantGeneratorException and names
					// the bean id.
					throw new AdminException("Erreur lors du pré-traitement (code="+code+")", we.getCause());
				}
			}
		}
		
		monitor.beginTask("Transfert de la base", sortedTransfertConfigs.size() );
		// One options map serves every iteration; each pass overwrites the IOrder entry with that
		// config's order list before selecting.
		Map queryOptions = new HashMap();
		for (int i=0; i<sortedTransfertConfigs.size(); i++){
			
			TransfertConfig trCfg = (TransfertConfig) sortedTransfertConfigs.get(i);
			IBeanAccessor posteEmbAccessor = trCfg.getPosteEmbAccessor();
			String code = posteEmbAccessor.getBeanId();
			// The Logipol accessor is found by the poste embarqué bean id, so both factories must
			// know the bean under the same id.
			IBeanAccessor logipolDBAccessor = logipolDBBAF.createBeanAccessor(code);
			
			IDataResultSet data = null;
			try {
				ICriteria selectCriteria = trCfg.getSelectCriteria();
				List queryOrders = trCfg.getQueryOrders();
				queryOptions.put(IOrder.class, queryOrders);
				if (selectCriteria != null){
					// Rows are read from the poste embarqué with the config's criteria and
					// ordering, then written into Logipol.
					data = posteEmbAccessor.select(selectCriteria, queryOptions);
				} else {
					data = posteEmbAccessor.selectAll(queryOptions);
				}
				subMonitor.beginTask(code, data.getRowCount());
				// The proxy ticks the sub monitor on every next() call before delegating, so row
				// progress follows the writer as it reads the source.
				IDataResultSet proxyData = new DataResultSetProxy(data){
					public boolean next() throws DataAccessException {
						subMonitor.worked(1);
						return super.next();
					}
				};
				// Every config in this method comes from cfgEmbToBase, so each bean goes through
				// updateOrInsert with insertMissingOnly set.
				if (trCfg.isUpdateExisting()){
					logipolDBAccessor.updateOrInsert(proxyData, trCfg.isInsertMissingOnly());
				} else {
					logipolDBAccessor.insert(proxyData);
				}
				
			} catch (DataAccessException e) {
				// A failed bean stops the loop; beans already copied stay in Logipol, and nothing
				// is deleted from the poste embarqué because cleaning runs only after this loop
				// finishes.
				throw new AdminException("Erreur lors du transfert.", e);
			} finally {
				// The result set is closed even when the write fails; a close failure is only
				// printed, so it cannot replace the exception already thrown.
				try {
					if (data != null) {
						data.close();
						data = null;
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
			}
			monitor.worked(1);
		}
		
		// Nettoyage de la base
		monitor.beginTask("Nettoyage de la base", sortedTransfertConfigs.size() );
		// Deletion walks the sorted list in reverse and starts only after every bean was copied;
		// each config here has cleanFromAtEnd, so deleteAll is called on every transferred poste
		// embarqué accessor.
		for (int i=sortedTransfertConfigs.size()-1; i>=0; i--){
			TransfertConfig trCfg = (TransfertConfig) sortedTransfertConfigs.get(i);
			IBeanAccessor posteEmbAccessor = trCfg.getPosteEmbAccessor();
			monitor.subTask(posteEmbAccessor.getBeanId());
			try{
				if (trCfg.isCleanFromAtEnd()) {
					posteEmbAccessor.deleteAll();
				}
			} catch (DataAccessException e) {
				throw new AdminException(MessageFormat.format("Erreur lors du nettoyage.", new Object[0]));
			}
			monitor.subTask("");
			monitor.worked(1);
		}
	
		// Synchronization des compteurs
		List identifiantGenerators = module.getListIdentifiantGenerator(posteEmbContext);
				
		// -- Gestion du changement d'année 
		try {
			BusinessObjectManager posteEmbBom = (BusinessObjectManager) posteEmbContext.get(BusinessObjectManager.class);
			ParametreSystemeAccessor posteEmbPSA = posteEmbBom.getParametreSystemeAccessor();
	
			BusinessObjectManager logipolBom = (BusinessObjectManager) logipolDBContext.get(BusinessObjectManager.class);
			ParametreSystemeAccessor logipolPSA = logipolBom.getParametreSystemeAccessor();
	
			// The poste embarqué keeps its own reference year under annee.ref.<fragment>, while
			// Logipol's current year sits under annee.ref.
			String posteEmbYear = posteEmbPSA.getValue("annee.ref."+module.getPosteEmbarqueFragment());
			String logipolYear = logipolPSA.getValue("annee.ref");
			
			// When the poste embarqué year lags behind or differs from Logipol's, the counters are
			// reset for the Logipol year and both databases then store that year under
			// annee.ref.<fragment>; logipolYear must parse as an int.
			if (UtilToolkit.compare(posteEmbYear, logipolYear) != 0){
				MessagesValidationResult yearValidationResult = new MessagesValidationResult("Changement d'année");
				module.resetIdentifiantGenerator(identifiantGenerators, Integer.parseInt(logipolYear), yearValidationResult);
				
				// Stockage de la nouvelle année de référence
				posteEmbPSA.setValue("annee.ref."+module.getPosteEmbarqueFragment(), logipolYear);
				// Logipol also records the per-fragment year, so it keeps the year this poste
				// embarqué was last aligned to.
				logipolPSA.setValue("annee.ref."+module.getPosteEmbarqueFragment(), logipolYear);
			}
		} catch (DataAccessException e) {
			throw new AdminException("Erreur lors de l'enregistrement de l'année de référence", e);
		} catch (UnauthorizedOperationException e) {
			throw new AdminException("Erreur lors de l'enregistrement de l'année de référence", e);
		}
		// -- Synchronisation des compteurs
		monitor.beginTask("Mise à jour des compteurs de clé", identifiantGenerators.size() );
		for (int i = 0; i < identifiantGenerators.size(); i++) {
			IIdentifiantGeneratorExtended identifiantGenerator 
				= (IIdentifiantGeneratorExtended) identifiantGenerators.get(i);
			try {
				// Runs after the copy, so each generator syncs against Logipol data that already
				// includes the transferred rows and their final identifiers.
				identifiantGenerator.sync(logipolDBContext);
			} catch (IdentifiantGeneratorException e) {
				throw new AdminException(MessageFormat.format("Erreur lors de la mise à jour du compteur {0}", 
						new Object [] { identifiantGenerator.getDescription() }));
			}
			monitor.subTask("");
			monitor.worked(1);
		}
		
		// Rapatriement des documents générés sur le poste embarqué vers le Logipol
		try {
			BusinessObjectManager logipolBom = (BusinessObjectManager) logipolDBContext.get(BusinessObjectManager.class);
			ParametreSystemeAccessor logipolPSA = logipolBom.getParametreSystemeAccessor();
	
			Properties props = module.getConnectionParametersPosteEmbarque().getProperties();
			// The poste embarqué root comes from its connection properties, the Logipol root from
			// its system parameters.
			File posteEmbarqueFile = new File(props.getProperty("directory.root"));
			File logipolFile = new File(logipolPSA.getValue("directory.root"));
			File originFile = new File(posteEmbarqueFile, "documents");
			// File.equals compares abstract pathnames, so two different spellings of one directory
			// still count as different; no copy happens when there is no documents folder.
			if (!posteEmbarqueFile.equals(logipolFile) && originFile.exists()){
				File destinationFile = new File(logipolFile, "documents");
				List sourceList = new ArrayList();
				buildRecursiveList(originFile, sourceList);
				monitor.beginTask("Rapatriement des documents générés", sourceList.size());
				for (Iterator iterator = sourceList.iterator(); iterator.hasNext();) {
					File source = (File) iterator.next();
					// With originFile at /P/documents and source /P/documents/a/b.pdf,
					// relativePath is /a/b.pdf and the copy lands in <Logipol
					// root>/documents/a/b.pdf.
					String relativePath = source.getAbsolutePath().substring(originFile.getAbsolutePath().length());
					File destination = new File(destinationFile, relativePath);
					// Existing Logipol files are replaced whatever their dates; the source is
					// deleted only after copyFile returns, and a failed copy throws first, so that
					// source stays in place.
					copyFile(source, destination, false);
					source.delete();
					monitor.worked(1);
				}
			}
		} catch (DataAccessException e) {
			throw new AdminException("Erreur lors du rapatriement des documents générés", e);
		} catch (UnauthorizedOperationException e) {
			throw new AdminException("Erreur lors du rapatriement des documents générés", e);
		}
		
		// -- Mise à jour du niveau de synchronisé dans la base
		try {
			// incrementParameter returns the new Logipol level, which is written to the poste
			// embarqué so the next check finds equal values; as the last step, it is skipped
			// whenever any earlier step throws, leaving both levels as they were.
			int level = logipolPS.incrementParameter(sync);
			getPosteEmbPSA().setValue(sync, String.valueOf(level));
		} catch (NumberFormatException e) {
			throw new AdminException("Erreur lors de la mise à jour du niveau de synchronisation", e);
		} catch (DataAccessException e) {
			throw new AdminException("Erreur lors de la mise à jour du niveau de synchronisation", e);
		} catch (UnauthorizedOperationException e) {
			throw new AdminException("Erreur lors de la mise à jour du niveau de synchronisation", e);
		}
		
		// Closes the shared sub monitor that counted rows per bean during the copy loop.
		subMonitor.done();
	}
	
	/**
	 * Construction de la liste récursive des fichiers du répertoire donné.
	 * @param directory
	 * @param list
	 */
	protected void buildRecursiveList(File directory, List list){
		// listFiles returns null for a missing path or a non-directory, so a missing folder adds
		// nothing; directories are walked depth-first and only non-directory entries are
		// collected, in the order listFiles gives.
		File [] list1 = directory.listFiles();
		if (list1 != null){
			for (int i = 0; i < list1.length; i++) {
				File file = list1[i];
				if (file.isDirectory()){
					buildRecursiveList(file, list);
				} else {
					list.add(file);
				}			
			}
		}
	}
	
	/**
	 * Transfert d'un fichier
	 * @param source
	 * @param dest
	 * @param onlyIfNewer
	 * @throws AdminException
	 */
	private void copyFile(File source, File dest, boolean onlyIfNewer) throws AdminException{
		// Copies source over dest with FileChannel.transferTo; an existing dest is first renamed
		// to dest.bak, then deleted after a successful copy or renamed back when an IOException
		// occurs. With onlyIfNewer, a dest modified at the same time or later is kept, e.g. dest
		// at 1000 ms and source at 900 ms returns without copying.
		FileChannel in = null;
		FileChannel out = null;
		File backup = null;
		boolean error = false;
		// Read once before any change, both for the onlyIfNewer comparison and for the error path
		// below.
		long sourceLastModified = source.lastModified();
		try {
			
			if (dest.exists()){
				if (onlyIfNewer){
					long destLastModified = dest.lastModified();
					if (destLastModified >= sourceLastModified){
						return ;
					}
				}
				backup = new File(dest.getAbsolutePath()+".bak");
				new File(dest.getAbsolutePath()).renameTo(backup);
				dest.createNewFile();
			} else {
				// Creates the missing folders of a new destination, so nested relative paths from
				// buildRecursiveList can be written.
				dest.getParentFile().mkdirs();
				dest.createNewFile();
			}
			
			in = new FileInputStream(source).getChannel();
			out = new FileOutputStream(dest).getChannel();

			// Copies from position 0 for the source's whole length as measured when the channel
			// was opened.
			in.transferTo(0, in.size(), out);
		} catch (FileNotFoundException e) {
			error = true;
			throw new AdminException("Erreur lors du transfert du fichier", e);
		} catch (IOException e) {
			error = true;
			throw new AdminException("Erreur lors du transfert du modèle", e);
		} finally {
			// Both channels are closed before the backup is handled, and close failures are only
			// printed so the exception from the try keeps propagating.
			try {
				if (in != null){
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (out != null){
					out.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// backup.exists() covers the case where the rename at the start did not take place.
			if (backup != null && backup.exists()){
				if (error){
					backup.renameTo(dest);
					dest.setLastModified(sourceLastModified);
				} else {
					backup.delete();
				}
			}
		}
	}
	
	/**
	 * Transfert d'informations de la Base vers le poste embarqué
	 * @param monitor Suivi de la progression
	 * @param skipObsoleteCheck Ne tiens pas compte des dates de modifications des données
	 * @throws AdminException
	 */
	public void baseToPosteEmbarque(IProgressMonitor monitor, boolean skipObsoleteCheck) throws AdminException{
		
		// Only the Logipol parameter accessor is needed here: unlike posteEmbarqueToBase, no GUID
		// or sync level check runs before data moves.
		IParametreSystemeBeanAccessor logipolPS = logipolDBBAF.createParametreSystemeBeanAccessor();
		
		// Initialisation de la synchronisation
		String sync = MessageFormat.format("logipol.sync.{0}", new Object[] { module.getPosteEmbarqueFragment() });
		IProgressMonitor subMonitor = monitor.getSubMonitor();

		/* Création des configurations de transfert vers le poste embarqué */
		
		// Configuration générale
		monitor.beginTask("Préparation de la mise à jour", 4);
		monitor.subTask("Construction de la liste des tables");
		// Reference tables are set up with cfgBaseToEmb, so each is emptied on the poste embarqué
		// and refilled from Logipol unless the obsolete check drops it.
		Set sourceConfigs = new HashSet();
		// Agent
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createAgentBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createEquipageBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createBrigadeBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createPosteBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createHistoriqueAgentBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createHistoriqueChefBrigadeBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createHistoriqueChefDePosteBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createHistoriqueChefEquipageBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createProfilBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createCategoriePermisBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeAnimalBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeCourrierBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeEtablissementBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeHabitationBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeHeuresSupplementairesBeanAccessor()));

		// Identité Mc
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createCiviliteBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createCouleurBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createGenreVehiculeBeanAccessor()));

		// MC
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createEtatCarnetBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createMarqueVehiculeBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createNatureFaitsBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createNatureInfractionsBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createNatureVoiesBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createOrigineDesPvBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createOrigineDoleanceBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createOrigineMainCouranteBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createOrigineProcedureFourriereBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteAnimauxBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteDoleanceBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteFourriereBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteMcBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteObjetBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteObjetBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createQualiteTaBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createRaceBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createSituationFamilleBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTaCodeEtatBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTaCouleurBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTaTarifBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeAbsenceBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeAnimalBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeCourrierBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeEtablissementBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeHabitationBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeHeuresSupplementairesBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeIdentificationAnimalBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypePatrouilleBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeProcedureBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeReglementBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeRestituantAnimalBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeRestituantObjetBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeServiceJournalierBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeSortieFourriereBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createTypeVehiculeBeanAccessor()));
	  
		// PV
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createRadarBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createRegieBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createServiceBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createDestinatairesBeanAccessor()));
		
		// Divers
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createRegistreMcBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createRegistreMcAccesBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createPaysBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createPosteBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createRueBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createSecteurBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createVilleBeanAccessor()));

		// Fourrière
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createExpertsBeanAccessor()));
		sourceConfigs.add(cfgBaseToEmb(posteEmbBAF.createFourrieresBeanAccessor()));
		
		// Configuration interne
		sourceConfigs.add(
				cfgBaseToEmb(posteEmbBAF.createParametreSystemeBeanAccessor())
				.setInsertMissingOnly(false)
				.setUpdateExisting(true)
				.setCheckLastChange(false)
				.setCleanToFirst(false));
		// The licence table uses plain base-to-poste settings, whereas the system parameters just
		// above are updated in place, never emptied first and never dropped by the obsolete check,
		// so parameters held only by the poste embarqué are not removed by the cleaning step.
		sourceConfigs.add(
				cfgBaseToEmb(posteEmbBAF.createParametreLicenceBeanAccessor()));
				
		// Gestion OTV : sélection selon la date de retour
		try {
			IOtvBeanAccessor otvAccessor = posteEmbBAF.createOtvBeanAccessor();
			// Built with today's date; combined with a join on IdOtv, the same criterion also
			// picks the events and identities belonging to the selected OTVs.
			ICriteria nonEdite = otvAccessor.createMatch(IOtvBean.DateRetour, new Date(), 3);
			ICriteria otvEvenementJoin = otvAccessor.createMatch(IOtvBean.IdOtv, IOtvEvenementBean.IdOtv, 1);
			ICriteria otvIdentiteJoin = otvAccessor.createMatch(IOtvBean.IdOtv, IOtvIdentiteBean.IdOtv, 1);
	
			// These OTV configs come from cfgEmbToBase, so in this direction they are not emptied
			// first (cleanFromAtEnd is not read in this method), are written with updateOrInsert
			// and are never dropped by the obsolete check.
			sourceConfigs.add(
				cfgEmbToBase(posteEmbBAF.createOtvEvenementBeanAccessor())
				.setInsertMissingOnly(true)
				.setCheckLastChange(false)
				.setSelectCriteria(otvAccessor.createAnd(nonEdite, otvEvenementJoin)));
	
			sourceConfigs.add(
					cfgEmbToBase(posteEmbBAF.createOtvIdentiteBeanAccessor())
					.setInsertMissingOnly(true)
					.setCheckLastChange(false)
					.setSelectCriteria(otvAccessor.createAnd(nonEdite, otvIdentiteJoin)));
	
			sourceConfigs.add(
				cfgEmbToBase(posteEmbBAF.createOtvBeanAccessor())
				.setInsertMissingOnly(true)
				.setCheckLastChange(false)
				.setSelectCriteria(nonEdite));
		} catch (QueryException qe){
			throw new AdminException("Erreur dans la composition des requêtes de synchronization des OTV");
		}
		
		// With skipObsoleteCheck set, every config is transferred and templates are later copied
		// without the date test.
		if (!skipObsoleteCheck){
			monitor.worked(1);
			monitor.subTask("Vérification des données obsolètes");
			/* Vérification des tables à jour.
			 * En effet la mise à jour ne concerne que les tables qui ont été mises à jour
			 * et permet un gain de performance.
			 */
			
			Map embTables = null;
			try {
				// Maps each table name to its poste embarqué parameter row; the loop below removes
				// every table whose Logipol change date is equal or later, leaving tables the
				// poste embarqué holds in a newer state plus tables Logipol does not list.
				List embTableList = posteEmbBAF.createParametreTableBeanAccessor().get();
				embTables = new HashMap(embTableList.size());
				for (int i = 0; i < embTableList.size(); i++) {
					IParametreTableBean paramTable = (IParametreTableBean) embTableList.get(i);
					embTables.put(paramTable.getNomTable(), paramTable);
				}
				List logipolTableList = logipolDBBAF.createParametreTableBeanAccessor().get();
				for (int i = 0; i < logipolTableList.size(); i++) {
					IParametreTableBean paramTable = (IParametreTableBean) logipolTableList.get(i);
					IParametreTableBean embTable = (IParametreTableBean) embTables.get(paramTable.getNomTable());
					if (embTable != null){
						Date logipolH = paramTable.getDerniereModification();
						// A poste embarqué date earlier than Logipol's gives a negative
						// comparison, so the table leaves the map and its config is kept; a later
						// poste embarqué date keeps it in the map and the config is dropped below.
						if (UtilToolkit.compare(embTable.getDerniereModification(), logipolH)<=0){
							// Table obsolète sur le poste embarqué : à transférer
							embTables.remove(paramTable.getNomTable());
						}
					}
				}
			} catch (DataAccessException e) {
				// If either parameter table cannot be read, the map becomes empty, so no config is
				// dropped and everything is transferred.
				e.printStackTrace();
				embTables = Collections.EMPTY_MAP;
			}

			monitor.worked(1);
			monitor.subTask("Table à mettre à jour");
			/* Suppression des configurations ayant des tables à jour */
			Iterator cfgIterator = sourceConfigs.iterator();
			while (cfgIterator.hasNext()) {
				TransfertConfig trCfg = (TransfertConfig) cfgIterator.next();
				// The table name is taken from the accessor's first column, so it must match
				// NomTable as stored in the parameter tables.
				Column column = trCfg.getPosteEmbAccessor().getColumns()[0];
				boolean checkLastChange = trCfg.isCheckLastChange();
				boolean embTableExists = embTables.containsKey(column.getTableName());
				// Only configs with checkLastChange are dropped, so the system parameters and the
				// OTV configs stay whatever the dates.
				if (checkLastChange && embTableExists){
					cfgIterator.remove();
				}				
				
			}
			monitor.worked(1);

		}

		/* La dépendance entre les beans est telle que il est possible d'ordonner 
		 * l'exécution de telle sorte que l'intégrité des données soit garantie en 
		 * insertion.
		 * L'ordre est celui de la priorité inversée
		 */

		// Tri des configuration en fonction de la priorité
		final Comparator compDelegate = BeanAccessorUtil.createInversePriorityComparator();
		
		// Same ordering as in posteEmbarqueToBase: forward for copying, reverse for deleting.
		List sortedTransfertConfigs = new ArrayList(sourceConfigs);
		Collections.sort(sortedTransfertConfigs, 
			new Comparator(){
			public int compare(Object o1, Object o2) {
				TransfertConfig cfg1 = (TransfertConfig)o1;
				TransfertConfig cfg2 = (TransfertConfig)o2;
				return compDelegate.compare(cfg1.getPosteEmbAccessor(), cfg2.getPosteEmbAccessor());
			}
        
		});
		
		// Nettoyage du poste embarqué
		monitor.beginTask("Nettoyage du poste embarqué", sortedTransfertConfigs.size() );
		// Deletion runs in reverse sort order before any copy; only configs with cleanToFirst are
		// emptied, and a failure aborts before any row is copied.
		for (int i=sortedTransfertConfigs.size()-1; i>=0; i--){
			TransfertConfig trCfg = (TransfertConfig) sortedTransfertConfigs.get(i);
			IBeanAccessor posteEmbAccessor = trCfg.getPosteEmbAccessor();
			monitor.subTask(posteEmbAccessor.getBeanId());
			try{
				if (trCfg.isCleanToFirst()) {
					posteEmbAccessor.deleteAll();
				}
			} catch (DataAccessException e) {
				throw new AdminException("Erreur lors du nettoyage.", e);
			}
			monitor.subTask("");
			monitor.worked(1);
		}

		/* Transfert des données */
		monitor.beginTask("Transfert vers le poste embarqué", sortedTransfertConfigs.size() );
		for (int i=0; i<sortedTransfertConfigs.size(); i++){
			TransfertConfig trCfg = (TransfertConfig) sortedTransfertConfigs.get(i);
			IBeanAccessor posteEmbAccessor = trCfg.getPosteEmbAccessor();
			String code = posteEmbAccessor.getBeanId();
			IBeanAccessor logipolDBAccessor = logipolDBBAF.createBeanAccessor(code);

			IDataResultSet data = null;
			try {
				ICriteria selectCriteria = trCfg.getSelectCriteria();
				// Criteria apply on the Logipol side and no query options are passed, so no
				// ordering is requested here.
				if (selectCriteria == null){
					data = logipolDBAccessor.selectAll();
				} else {
					data = logipolDBAccessor.select(selectCriteria);
				}
				subMonitor.beginTask(code, data.getRowCount());
				IDataResultSet proxyData = new DataResultSetProxy(data){
					public boolean next() throws DataAccessException {
						subMonitor.worked(1);
						return super.next();
					}
				};


				// Only the system parameters and the OTV configs use updateOrInsert; the reference
				// tables, emptied above, are filled with insert.
				if (trCfg.isUpdateExisting()){
					posteEmbAccessor.updateOrInsert(proxyData, trCfg.isInsertMissingOnly());
				} else {
					posteEmbAccessor.insert(proxyData);
				}

			} catch (DataAccessException e) {
				e.printStackTrace();
				throw new AdminException("Erreur lors du transfert.", e);
			} finally {
				try {
					if (data != null) {
						data.close();
						data = null;
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
			}
			monitor.worked(1);
		}
		
		// Rapatriement des modèles de documents depuis le Logipol
		try {
			BusinessObjectManager logipolBom = (BusinessObjectManager) logipolDBContext.get(BusinessObjectManager.class);
			ParametreSystemeAccessor logipolPSA = logipolBom.getParametreSystemeAccessor();
	
			Properties props = module.getConnectionParametersPosteEmbarque().getProperties();
			File posteEmbarqueFile = new File(props.getProperty("directory.root"));
			File logipolFile = new File(logipolPSA.getValue("directory.root"));
			// Templates from both modeles and modelesPersonnalises are gathered into one list and
			// copied only when the two roots differ.
			if (!posteEmbarqueFile.equals(logipolFile)){
				List sourceList = new ArrayList();
				buildRecursiveList(new File(logipolFile, "modeles"), sourceList);
				buildRecursiveList(new File(logipolFile, "modelesPersonnalises"), sourceList);
				monitor.beginTask("Rapatriement des modèles de documents", sourceList.size());
				for (Iterator iterator = sourceList.iterator(); iterator.hasNext();) {
					File source = (File) iterator.next();
					// With the Logipol root at /L and source /L/modeles/a.odt, relativePath is
					// /modeles/a.odt and the copy lands in <poste embarqué root>/modeles/a.odt;
					// the sources are kept.
					String relativePath = source.getAbsolutePath().substring(logipolFile.getAbsolutePath().length());
					File destination = new File(posteEmbarqueFile, relativePath);
					// onlyIfNewer is the inverse of skipObsoleteCheck: a normal run copies only
					// templates newer than the poste embarqué copy, a forced run overwrites them
					// all.
					copyFile(source, destination, !skipObsoleteCheck);
					monitor.worked(1);
				}
			}
		} catch (DataAccessException e) {
			throw new AdminException("Erreur lors du rapatriement des modèles de documents", e);
		} catch (UnauthorizedOperationException e) {
			throw new AdminException("Erreur lors du rapatriement des modèles de documents", e);
		}
		
		// -- Mise à jour du niveau de synchronisé dans la base
		try {
			// Same ending as posteEmbarqueToBase: the incremented Logipol level is copied to the
			// poste embarqué, so the next posteEmbarqueToBase check finds equal values.
			int level = logipolPS.incrementParameter(sync);
			getPosteEmbPSA().setValue(sync, String.valueOf(level));
		} catch (NumberFormatException e) {
			throw new AdminException("Erreur lors de la mise à jour du niveau de synchronisation", e);
		} catch (DataAccessException e) {
			throw new AdminException("Erreur lors de la mise à jour du niveau de synchronisation", e);
		} catch (UnauthorizedOperationException e) {
			throw new AdminException("Erreur lors de la mise à jour du niveau de synchronisation", e);
		}
		
		subMonitor.done();
	}
	
	/**
	 * Pre-processor that walks a poste embarqué table through an updatable result set in the
	 * config's order, replaces each temporary identifier with one from the Logipol generator, and
	 * commits the generator after every row.
	 */
	private class IdentifiantProcessor implements TransfertConfig.IProcessor {
		private IIdentifiantGenerator identifiantGenerator;
		private Map updatableOptionMap;
		private Column identifiantColumn;
		
		/**
		 * Both the column and the generator are required; the generator message names table.column
		 * so the failed context lookup can be traced.
		 */
		IdentifiantProcessor(Column identifiantColumn, IIdentifiantGenerator gen, Map updatableOptionMap) throws IllegalArgumentException{
			this.identifiantColumn = identifiantColumn;
			this.identifiantGenerator = gen;
			this.updatableOptionMap = updatableOptionMap;
			if (identifiantColumn == null){
				throw new IllegalArgumentException("Identifiant de colonne manquant");
			}
			if (identifiantGenerator == null){
				throw new IllegalArgumentException("Générateur d'identifiant manquant pour la colonne '"+
						identifiantColumn.getTableName()+"."+identifiantColumn.getColumnName()+"'");
			}
		}
		
		public void run(IProgressMonitor monitor, TransfertConfig cfg) throws WrappedException {
			IBeanAccessor accessor = cfg.getPosteEmbAccessor();
			IDataResultSet.Updatable result = null;
			try {
				// The shared option map is copied, so adding this config's IOrder entry leaves it
				// unchanged for the other processors.
				Map options = new HashMap(updatableOptionMap);
				ICriteria selectCriteria = cfg.getSelectCriteria();
				List queryOrders = cfg.getQueryOrders();
				options.put(IOrder.class, queryOrders);

				if (selectCriteria != null){
					result = (IDataResultSet.Updatable)accessor.select(selectCriteria, options);
				} else {
					result = (IDataResultSet.Updatable)accessor.selectAll(options);
				}
				while (result.next()) {
					String value = result.getString(identifiantColumn.getColumnName());
					String regId = null;
					// Only for the MC table is the register id read and passed to nextIdentifiant;
					// every other table passes null.
					if ("MC".equalsIgnoreCase(identifiantColumn.getTableName())){
						regId = result.getString("ID_REGISTRE_MC");
					}
					// Rows whose identifier is already final are left alone; updateRow writes in
					// place, so the poste embarqué table holds the new value before the copy reads
					// it.
					if (identifiantGenerator.isTemporaryIdentifiant(value)) {
						String nextIdentifiant = identifiantGenerator.nextIdentifiant(regId);
						result.updateString(identifiantColumn.getColumnName(), nextIdentifiant);
						result.updateRow();
					}
					// commitIdentifiant runs after every row, whether or not its identifier was
					// replaced.
					identifiantGenerator.commitIdentifiant();
				}

			} catch (DataAccessException e) {
				// On a failure the generator first discards its pending identifier; if discarding
				// also fails, that second error is the one wrapped and thrown.
				try {
					identifiantGenerator.discardIdentifiant();
				} catch (IdentifiantGeneratorException e1) {
					throw new WrappedException(e1);
				}
				throw new WrappedException(e);
			} catch (IdentifiantGeneratorException e) {
				try {
					identifiantGenerator.discardIdentifiant();
				} catch (IdentifiantGeneratorException e1) {
					throw new WrappedException(e1);
				}
				throw new WrappedException(e);
			} finally {
				// A close failure is wrapped too; being thrown from finally, it takes the place of
				// any exception already propagating.
				try {
					if (result != null) {
						result.close();
						result = null;
					}
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				}
			}
		}

	}
	
}
