/*
 * Provides the mail module's service layer for letters, letter types, recipients and convocations.
 * These objects are created, listed, copied, saved and deleted through the business-object manager
 * taken from the module context, and data-access and authorization failures are turned into
 * CourrierException. It also manages custom template files for letter types, stored in a
 * subdirectory under a root directory read from a system parameter. The allowed file extensions
 * come from running the printing-settings command found in the command registry. Outgoing-letter
 * templates come from the print-template settings command. At startup, patch runs two one-time
 * data migrations, each checked and recorded by its own patch number.
 */
package com.telroren.logipol.module.courrier;

import com.telroren.logipol.common.setting.PrintingSetting;
import com.telroren.logipol.common.setting.print.PrintTemplateSettings;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.command.ICommandRegistry;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.DefaultFileFilter;
import com.telroren.logipol.core.util.IFileFilter;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.UUID;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.ConvocationIdentite;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.CourrierType;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.accessor.ConvocationAvisAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ModuleCourrier
    extends DefaultModule
{

    /**
     * Identifier returned by getModuleID.
     */
    protected static final String MODULE_ID = "Courrier";

    /**
     * System parameter key whose value is the root directory for custom template files.
     */
    private static final String PARAM_DIRECTORY_ROOT = "directory.root";

    /**
     * Subdirectory appended under that root; every custom template path built in this class goes
     * through buildCourrierTypeModelRootName and so contains it.
     */
    private final String TYPE_MODELE_PERSO_NAME = "modelesPersonnalises";

    
     public String getModuleID()
     {
     return MODULE_ID;
     }

    /**
     * Looks up the manager by its class in the module context; every data method below depends on
     * it being registered there.
     */
    protected BusinessObjectManager getBOManager()
    {
        return (BusinessObjectManager) m_context.get(
                BusinessObjectManager.class);
    }

    /**
     * Returns whatever the context holds under "currentAgent", cast to Agent.
     */
    public Agent getAgent()
    {
        return (Agent) m_context.get("currentAgent");
    }

    public DestinataireCourrier createDestinataireCourrier()
    {
        // A new recipient starts with a known address and a local street; callers change these
        // flags when needed.
        DestinataireCourrier dest = getBOManager().createDestinataireCourrier();
        dest.setAdresseInconnue(false);
        dest.setRueIsLocal(true);
        return dest;
    }

    public Courrier createCourrier()
    {
        return getBOManager().createCourrier();
    }

    public CourrierType createCourrierType()
    {
        return getBOManager().createCourrierType();
    }

    public List getListCourrierType() throws CourrierException
    {
        try {
            // Both persistence and authorization failures are wrapped, each with its own message,
            // so callers handle only CourrierException.
            return getBOManager().getCourrierTypeAccessor().get();
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la récupération de la liste des courriers types",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Accès refusé lors de la récupération de la liste des courriers types",
                    e);
        }
    }

    public void saveCourrier(Courrier courrier) throws CourrierException
    {
        try {
            // A null letter is ignored rather than rejected.
            if (courrier != null) {
                courrier.save();
            }
        } catch (DataAccessException e) {
            throw new CourrierException(e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException(e);
        }
    }

    public void saveCourrierType(CourrierType courrierType)
            throws CourrierException
    {
        try {
            courrierType.save();
        } catch (DataAccessException e) {
            throw new CourrierException(e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException(e);
        }
    }

    public List getListDestinataireCourrierPartage()
            throws CourrierException
    {
        try {
            return getBOManager().getDestinataireCourrierAccessor().getListDestinataireCourrier(
                    true);
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la récupération de la liste des destinataires/expéditeurs",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Accès refusé lors de la récupération de la liste des destinataires/expéditeurs",
                    e);
        }
    }

    public List getListCourrierEntrant() throws CourrierException
    {
        try {
            return getBOManager().getCourrierAccessor().getCourrierEntrant();
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la récupération de la liste des courriers entrants",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException(
                    "Accès refusé lors de la récupération de la liste des des courriers entrants",
                    e);
        }
    }

    /**
     * 
     * Fonction permettant de récupérer la liste des courriers
     * 
     * @return List une liste de Courriers
     * @param String reference
     * @Param String objet
     * @param String observations
     * @param String referenceOrigine
     * @param String typeCourrier
     * @param boolean reponduSeulement
     * @param Date dateDebut
     * @param Date dateFin
     * @param List agents
     * @throws CourrierException si erreur sur la couche persistance
     */
    public List getListCourrier(
    		String reference,
    		String objet,
    		String observations,
    		String referenceOrigine,
    		String typeCourrier,
    		boolean reponduSeulement,
    		Date dateDebut,
    		Date dateFin,
    		List agents) throws CourrierException
    {
        try {
            // All filter values are passed unchanged to the letter accessor, which decides how
            // null or empty criteria are treated.
            return getBOManager().getCourrierAccessor().getListCourrier(
            		reference,
            		objet,
            		observations,
            		referenceOrigine,
            		typeCourrier,
            		reponduSeulement,
            		dateDebut,
            		dateFin,
            		agents);
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la récupération de la liste des courriers",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Accès refusé lors de la récupération de la liste des courriers",
                    e);
        }
    }

    /**
     * 
     * Fonction permettant de récupérer la liste des agents actifs
     * 
     * @return List une liste d'Agents
     * @throws CourrierException
     *             si erreur sur la couche persistance
     */
    public List getListAgent() throws CourrierException
    {
        try {
            // Only agents matching the accessor's active flag set to true are returned.
            return getBOManager().getAgentAccessor().getIfActif(true);
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la récupération de la liste des courriers",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Accès refusé lors de la récupération de la liste des courriers",
                    e);
        }
    }

    /**
     * 
     * Fonction permettant de récupérer la liste des types de courrier
     * 
     * @return List une liste de types de courrier
     * @throws CourrierException
     *             si erreur sur la couche persistance
     */
    public List getListTypeCourrier() throws CourrierException
    {
        try {
            // Reads from the type accessor, which differs from the letter-type accessor used by
            // getListCourrierType.
            return getBOManager().getTypeCourrierAccessor().get();
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la récupération de la liste des courriers",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Accès refusé lors de la récupération de la liste des courriers",
                    e);
        }
    }

    /**
     * 
     * Fonction permettant de dupliquer un courrier
     * 
     * @return Courrier la copie
     * @param Courrier
     *            courrier
     * @throws CourrierException
     *             si erreur sur la couche persistance
     */
    public Courrier copyCourrier(Courrier courrier) throws CourrierException
    {
        try {
            // The copy is a new object from createCourrier, so it takes no OID from the source,
            // and it is returned without being saved.
            Courrier c = createCourrier();
            c.setAgent(courrier.getAgent());
            c.setTypeCourrier(courrier.getTypeCourrier());
            c.setReponseCourrier(courrier.getReponseCourrier());
            c.setReferenceOrigine(courrier.getReferenceOrigine());
            c.setObjet(courrier.getObjet());
            c.setObservations(courrier.getObservations());
            c.setDateCourrier(courrier.getDateCourrier());
            c.setDateSaisie(courrier.getDateSaisie());
            // Each link object is unwrapped to its recipient, and those same recipient objects are
            // attached to the copy, so the source and the copy share recipients rather than
            // duplicating them.
            List destinataires = courrier.getListDestinataireCourrier();
            for (int i = 0; i < destinataires.size(); i++) {
                c.addDestinataire(((DestinataireDuCourrier) destinataires.get(
                        i)).getDestinataireCourrier());
            }
            return c;
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la duplication du courrier",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Erreur lors de la duplication du courrier",
                    e);
        }
    }

    public void saveDestinataire(DestinataireCourrier dest)
            throws CourrierException
    {
        try {
            dest.save();
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la duplication du courrier",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Erreur lors de la duplication du courrier",
                    e);
        }
    }
    
    public int deleteDestinataire(DestinataireCourrier dest) throws CourrierException
    {
        try {
        	// A recipient without an OID has no stored identity, so nothing is deleted and 0 is
        	// returned.
        	DestinataireCourrierOID oid = (DestinataireCourrierOID) dest.getOID();
        	if( oid == null )
        		return 0;
        	else
        	{
        		// Counts the letter links that point to this recipient and deletes it only when
        		// the count is zero. The count is returned either way, so a positive result tells
        		// the caller the recipient is still in use and was kept.
        		int ref = getBOManager().getDestinataireDuCourrierAccessor().getReferenceCount(oid);
        		if( ref == 0 )
        			dest.delete();
        		return ref;
        	}
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur lors de la duplication du courrier",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Erreur lors de la duplication du courrier",
                    e);
        }
    }  

    /**
     * Transfere un modèle du repertoir temporaire vers le repertoir défini par
     * le paramètre directory.root
     * 
     * @param courrierType
     *            le courrier type
     * @param TMPFile
     *            le fichier temporaire du modèle
     * @throws CourrierException
     *             en cas d'erreur sur les données
     */
    public void transfertCourrierTypeModel(CourrierType courrierType,
            File TMPFile) throws CourrierException
    {
        String modelName = courrierType.getNomModele();

        // A letter type without a model name gets a newly generated one. The name is set on the
        // object but not saved here, so the caller must save the type for the file to be found by
        // that name later.
        if (modelName == null) {
            modelName = UUID.generate();
            courrierType.setNomModele(modelName);
        }

        // Builds "<root>/modelesPersonnalises/<name>." with the platform separator, then appends
        // the temporary file's extension so the stored model keeps its format. For example, root
        // /data, name abc and a temporary file x.odt whose extension is reported as odt give
        // /data/modelesPersonnalises/abc.odt.
        StringBuffer finalNamerMDL = new StringBuffer();
        finalNamerMDL.append(buildCourrierTypeModelRootName());
        finalNamerMDL.append(System.getProperty("file.separator"));
        finalNamerMDL.append(modelName);
        finalNamerMDL.append(".");

        StringBuffer finalName = new StringBuffer();
        finalName.append(finalNamerMDL);
        finalName.append(DefaultFileFilter.getExtension(TMPFile));

        File finalFile = new File(finalName.toString());

        // copyFile replaces an existing model with the same name and extension and restores it if
        // the copy fails.
        copyFile(TMPFile, finalFile);
    }

    public Comparator getMcIdentifiantConvocation()
    {
        // The generator is looked up by string key in the context; its comparator orders
        // convocation identifiers in the way that generator defines.
        IIdentifiantGenerator idGenerator = (IIdentifiantGenerator) getContext().get(
                "identifiant.ConvocationAvis");
        return idGenerator.getComparator();
    }

    public boolean canOpenCourrierTypeModel(String modelName)
            throws CourrierException
    {
        // Can throw instead of returning false, because the lookup needs the allowed extensions
        // and building the file filter may fail.
        File finalModelFile = buildCourrierTypeModelFile(modelName);
        if (finalModelFile != null) {
            return finalModelFile.exists();
        } else {
            return false;
        }
    }

    
    public ICommandRegistry getCommandRegistry() 
    {
       return (ICommandRegistry)getContext().get(ICommandRegistry.class);
    }    
    
    public IFileFilter getCourrierTypeModelFileFilter() throws CourrierException 
    {
        // The extensions come from the office-suite settings, reached through a command in the
        // registry, so the registry must be present in the context.
        ICommandRegistry registry = getCommandRegistry();
        if( registry == null ) 
        {
            throw new CourrierException("Registre de commande introuvable");
        }        
        
        try
        {
            // The command fills this empty setting object in place, and the values are read from
            // it after execute returns.
            PrintingSetting setting = new PrintingSetting();
            ICommand cmd = registry.getCommand("cmd.printingSettingsCommand");
            if( cmd == null ) 
            {
                throw new CourrierException("Service d'informations d'impression introuvable");
            }            
            
            cmd.setSetting(setting);
            cmd.execute();
            
            String tmplDescription = setting.getString("tmpl.ext_description");
            String[] filterExtensions = (String[])setting.get("tmpl.ext_allowed");
            
            // An absent or empty extension list means custom templates cannot be used, and this is
            // reported as an error rather than returning an empty filter.
            if( filterExtensions == null || filterExtensions.length == 0 ) {
                throw new CourrierException("La suite bureautique sélectionnée ne permet pas l'usage de modèles personnalisés");
            }
            
            // Builds a label such as "Modèles (dot, ott)" from the description and the extensions
            // in their given order, with a comma before each one after the first.
            StringBuffer description = new StringBuffer();
            description.append(tmplDescription).append(" (");
            for( int i=0; i<filterExtensions.length; i++ )
            {
               if( i > 0 ) {
                   description.append(", ");
               }
               description.append(filterExtensions[i]);
            }
            description.append(")");
            
            DefaultFileFilter filter = new DefaultFileFilter(description.toString(), filterExtensions);            
            
            return filter;
        } 
        catch (CommandException e) 
        {
            throw new CourrierException("Erreur lors de la récupération des informations sur la suite bureautique", e);
        }    
    }
    
    
    /**
     * Fourni la référence vers le fichier d'un modèle perso suivant
     * son nom
     * 
     * @param modelName
     *            le nom du modèle
     * @return la référence vers le fichier du modèle, ou null s'il n'existe pas
     * @throws CourrierException
     *             en cas d'erreur
     */
    public File buildCourrierTypeModelFile(String modelName)
            throws CourrierException
    {
        File result = null;

        // Uses the same path prefix as transfertCourrierTypeModel, so a model stored there is
        // found again here.
        StringBuffer finalNamerMDL = new StringBuffer();
        finalNamerMDL.append(buildCourrierTypeModelRootName());
        finalNamerMDL.append(System.getProperty("file.separator"));
        finalNamerMDL.append(modelName);
        finalNamerMDL.append(".");
        
        // Reruns the printing-settings command on every call to obtain the current allowed
        // extensions.
        IFileFilter fileFilter = getCourrierTypeModelFileFilter();
        String[] extensions = fileFilter.getFileExtensions();
        
        // Extensions are tried in the order the settings list them, and the first existing file
        // wins. If files exist under two extensions, only the earlier one is ever returned; if
        // none exists, result stays null.
        for( int i=0; i < extensions.length; i++ )
        {
            StringBuffer sb = new StringBuffer();
            sb.append(finalNamerMDL);
            sb.append(extensions[i]);

            File finalFile = new File(sb.toString());
            if (finalFile.exists()) {
                result = finalFile;
                break;
            }
        }

        return result;
    }

    String buildCourrierTypeModelRootName() throws CourrierException
    {
        // Reads the root directory from the system parameters on each call and uses the value as
        // it is.
        String extractModelRootDirectoryName = getParametreSysteme(
                PARAM_DIRECTORY_ROOT);

        StringBuffer finalName = new StringBuffer();
        finalName.append(extractModelRootDirectoryName);
        finalName.append(System.getProperty("file.separator"));
        finalName.append(TYPE_MODELE_PERSO_NAME);

        return finalName.toString();
    }

    String getParametreSysteme(String key) throws CourrierException
    {
        // This initial value is always replaced, either by the accessor's result or by a thrown
        // exception.
        String result = "";

        try {
            result = getBOManager().getParametreSystemeAccessor().getValue(
                    key);
        } catch (DataAccessException e1) {
            throw new CourrierException(
                    "Erreur à la récupération du paramètre système", e1);
        } catch (UnauthorizedOperationException e1) {
            throw new CourrierException(
                    "Erreur à la récupération du paramètre système", e1);
        }

        return result;
    }

    public void copyFile(File source, File dest) throws CourrierException
    {
        // bckDestFile holds the backup of an existing destination. failed records whether the copy
        // threw, which decides in finally whether the backup is restored or removed.
        FileChannel in = null, out = null;
        File bckDestFile = null;
        boolean failed = false;

        try {

            // == cas d'une sauvegarde : on renomme l'ancien fichier
            if (dest.exists() == true) {
                // The old file is moved to "<dest>.bak" and an empty destination is created in its
                // place, so a failed copy can be undone.
                bckDestFile = new File(dest.getAbsolutePath() + ".bak");
                File mFile2Change = new File(dest.getAbsolutePath());
                mFile2Change.renameTo(bckDestFile);

                dest.createNewFile();

            } else {
                // For a new destination, missing parent directories such as the
                // modelesPersonnalises folder are created first.
                File presarFolder = dest.getParentFile();
                presarFolder.mkdirs();
                dest.createNewFile();
            }

            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(dest).getChannel();

            // Copies the source from position 0 for its full size into the destination channel.
            in.transferTo(0, in.size(), out);

        } catch (FileNotFoundException e) {
            failed = true;
            throw new CourrierException("Erreur lors du transfert du modèle",
                    e);
        } catch (IOException e) {
            failed = true;
            throw new CourrierException("Erreur lors du transfert du modèle",
                    e);
        } finally {

            // Each channel is closed in its own try, so a failure closing one still lets the other
            // close; close errors are printed, not thrown.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // On failure the backup is renamed back over the destination, undoing the partial
            // copy; on success it is deleted. With no prior file there is no backup and nothing
            // happens here.
            if (bckDestFile != null && bckDestFile.exists() == true) {

                if (failed == true) {
                    bckDestFile.renameTo(dest);
                } else {
                    bckDestFile.delete();
                }

            }

        }
    }

    /**
     * Retourne le chemin du modèle par défaut des courriers sortants
     * 
     * @return le fichier du modèle par défaut
     * @throws CourrierException
     */
    public File getCourrierSortantTemplateFile() throws CourrierException
    {
    	ICommand cmd;
        // The print-template command fills the settings for the "CourrierSortant" key, and the
        // configured template file is returned from them.
        try {
            cmd = getCommandRegistery().getCommand("cmd.getPrintTemplateSettings");
            
            PrintTemplateSettings setting = new PrintTemplateSettings();
            setting.setTemplateKey("CourrierSortant");
            
            cmd.setSetting(setting);
            cmd.execute();
            
            return setting.getTemplateFile();
        } catch (CommandException e) {
            throw new CourrierException(
                    "Erreur à la récupération du modèle par défaut", e);
        }
    }

    /**
     * Retourne le chemin du modèle personnalisé d'un courrier type
     * 
     * @return le fichier du modèle, ou null s'il n'existe pas
     * @throws CourrierException
     */
    public File getCourrierTypeTemplateFile(CourrierType courrierType)
            throws CourrierException
    {
        return buildCourrierTypeModelFile(courrierType.getNomModele());
    }
    
    /**
     * Retourne le chemin du modèle spécifique à un courrier
     * 
     * @return le fichier du modèle spécifique
     * @throws CourrierException
     */
    public File getCourrierSortantCustomTemplateFile(Courrier courrier)
            throws CourrierException
    {
    	// The letter's identifier is needed to name its own template; without an OID or id, the
    	// method skips to the final throw instead of returning.
    	CourrierOID oid = (CourrierOID) courrier.getOID();
        if (oid != null && oid.getIdCourrier() != null) 
        {
        	String id = oid.getIdCourrier();
            try {
                ICommand cmd = getCommandRegistery().getCommand("cmd.getPrintTemplateSettings");
                
                PrintTemplateSettings setting = new PrintTemplateSettings();
                setting.setTemplateKey("CourrierSortant");
                
                cmd.setSetting(setting);
                cmd.execute();
                
                // The output directory, name pattern and extension all come from the same
                // "CourrierSortant" settings used for the default template.
                File outputPath = setting.getTemplateOutputDirectory();
                String filePattern = setting.getTemplateOutputFileNamePattern();
                String extension = setting.getTemplateOutputExtension();
                
                StringBuffer filename = new StringBuffer();
                // The id fills argument {0} of the pattern. For example, pattern "courrier-{0}",
                // id 42 and extension odt give "courrier-42-modele.odt" in the output directory.
                filename.append(MessageFormat.format(filePattern, id));
                filename.append("-modele.");
                filename.append(extension);

                // Only a path is built here; the file may not exist.
                return new File(outputPath, filename.toString());
            } catch (CommandException e) {
                throw new CourrierException(
                        "Erreur à la récupération des paramètres de configuration", e);
            }
        }
        
        throw new CourrierException("OID manquante sur le courrier");
    }    

    public ConvocationAvis createConvocationAvis()
    {
        return getBOManager().createConvocationAvis();
    }

    public ConvocationIdentite createConvocationIdentite()
    {
        return getBOManager().createConvocationIdentite();
    }

    public void saveConvocation(ConvocationAvis convocationAvis)
            throws CourrierException
    {
        try {
            convocationAvis.save();
        } catch (DataAccessException e) {
            throw new CourrierException(
                    "Erreur au niveau de la base de donnée.");
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException("Erreur au nioveau des autorisations");
        }
    }

    public List getListConvocation() throws CourrierException
    {
        try {
            return getBOManager().getConvocationAvisAccessor().get();
        } catch (DataAccessException e) {
            throw new CourrierException(
                    "Erreur pour récuperer la liste des convocations.");
        } catch (UnauthorizedOperationException e) {
            throw new CourrierException(
                    "Erreur pour récuperer la liste des convocations.");
        }
    }

    public ConvocationIdentite getIdentiteConvocation(
            ConvocationAvis convocationAvis)
            throws CourrierException,
                UnauthorizedOperationException
    {
        try {
        	// Returns null for a null convocation or one with no identities, otherwise only the
        	// first identity. Authorization errors are not wrapped and propagate as the signature
        	// declares.
        	if( convocationAvis == null )
        		return null;
        	
            List idtList =  convocationAvis.getListIdentites();
            if( idtList.size() <= 0 )
                return null;
            return (ConvocationIdentite)idtList.get(0);
        } catch (DataAccessException e) {
            throw new CourrierException("Erreur de la base de données", e);
        }
    }

    /**
     * Retourne l'accesseur des convocation
     * 
     * @return l'accesseur des convocation
     */
    public ConvocationAvisAccessor getConvocationAvisAccessor()
    {
        return getBOManager().getConvocationAvisAccessor();
    }

    /**
     * Retourne l'accesseur des paramètres systèmes
     * 
     * @return l'accesseur des paramètres systèmes
     */
    public ParametreSystemeAccessor getParametreSystemeAccessor()
    {
        return getBOManager().getParametreSystemeAccessor();
    }
    
    
    /**
     * @see com.telroren.logipol.core.module.DefaultModule#patch()
     */
    protected void patch()
    {
        // Both patches are attempted on each call, in this order; each one checks on its own
        // whether it is still due, so one being done does not skip the other.
        String moduleName = "courrier";
        doPatch1(moduleName);
        doPatch2(moduleName);
    }

    private void doPatch1(String moduleName)
    {
        final int patchNumber = 1;
        
        // Returns early when doWeDoPatch reports that this patch number should not be applied for
        // the module.
        if (!doWeDoPatch(moduleName, patchNumber)) {
            return;
        }

        try {
            Query query = getBOManager().createQuery();
            PseudoQuery pQuery = new PseudoQuery();

            // Resets every letter's answered flag before recomputing it from the response links.
            pQuery.setSql("update COURRIER set REPONDU='0'");
            query.execute(pQuery);

            String tableName = "COURRIER";
            // Tries to copy COURRIER into TEMP, so the next update reads its subquery from a copy
            // instead of from the table it is changing. If the creation fails, the subquery reads
            // COURRIER directly.
            try {
                pQuery.setSql("create table TEMP as (select * from COURRIER)");
                query.execute(pQuery);
                tableName = "TEMP";
            } catch (DataAccessException e) {
                // Le "create table" a echoué 
            }

            StringBuffer sb = new StringBuffer();
            // Marks a letter as answered when its id appears as a non-null, non-empty
            // REPONSE_ID_COURRIER of some letter. For example, if letter B has REPONSE_ID_COURRIER
            // = A, letter A gets REPONDU='1'.
            sb.append("update COURRIER set REPONDU='1' where ");
            sb.append("ID_COURRIER in (select REPONSE_ID_COURRIER from ");
            sb.append(tableName)
                    .append(
                            " where REPONSE_ID_COURRIER is not null")
                    .append(" and REPONSE_ID_COURRIER<>'')");

            pQuery.setSql(sb.toString());
            query.execute(pQuery);

            // TEMP is dropped only when this run created it.
            if ("TEMP".equals(tableName)) {
                pQuery.setSql("drop table TEMP");
                query.execute(pQuery);
            }

            // The patch is recorded only when every statement succeeds; on an exception the error
            // is printed and patchDone is not reached.
            patchDone(moduleName, patchNumber);
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    private void doPatch2(String moduleName)
    {
        final int patchNumber = 2;
        
        if (!doWeDoPatch(moduleName, patchNumber)) {
            return;
        }

        try {
            int count = 0;
            // Reads convocations dated from just after the epoch to 100 seconds past the current
            // time.
            List lst = getBOManager().getConvocationAvisAccessor().getByDate(
                    new Date(1), new Date(System.currentTimeMillis() + 100000));
            for (int i = 0; i < lst.size(); i++) 
            {
                ConvocationAvis cvoAvis = (ConvocationAvis) lst.get(i);
                boolean chg = false;
                String data = cvoAvis.getDonnees();
                // Newlines are removed before scanning; the stripped text is saved only if some
                // label actually changes.
                data = data.replaceAll("\\n", "");
                boolean boucle = true;
                String newData = "";
                // Handles each libelle="..." attribute in turn. The text before it goes into
                // newData, the value up to the following " dockey= is re-escaped, and data keeps
                // the remainder. When no attribute is left, the remainder is appended and the loop
                // ends.
                while (boucle) 
                {
                    int xPtr = data.indexOf("libelle=\"");
                    if( xPtr == -1 )
                    {
                        newData += data;
                        boucle = false;
                        continue;
                    }

                    // Récupération de ce qu'il y a avant la balise
                    String prefix = newData + data.substring(0, xPtr);
                    prefix += "libelle=\"";

                    // 9 is the length of both markers, libelle=" and " dockey=, so each cut skips
                    // exactly past one.
                    data = data.substring(xPtr + 9);
                    xPtr = data.indexOf("\" dockey=");
                    
                    String balise = data.substring(0, xPtr);
                    data = data.substring(xPtr + 9);
                    
                    String backup = balise;
                    // Decodes the four entities, with &amp; last so decoding creates no new
                    // entities, then encodes & first so the escapes added afterwards are not
                    // doubled. For example, a &lt; b & c becomes a < b & c and then a &lt; b &amp;
                    // c, which differs from the input and marks the convocation as changed.
                    balise = balise.replaceAll("&quot;", "\\\"");
                    balise = balise.replaceAll("&lt;", "<");
                    balise = balise.replaceAll("&gt;", ">");
                    balise = balise.replaceAll("&amp;", "&");
                    balise = balise.replaceAll("&", "&amp;");
                    balise = balise.replaceAll("\\\"", "&quot;");
                    balise = balise.replaceAll("<", "&lt;");
                    balise = balise.replaceAll(">", "&gt;");
                    
                    // A single changed label is enough to mark the whole convocation for saving.
                    if (!backup.equals(balise))
                        chg = true;

                    newData = prefix;
                    newData += balise;
                    newData += "\" dockey=";
                }
                // Only convocations with at least one changed label are saved and counted.
                if (chg) 
                {
                    count++;
                    cvoAvis.setDonnees(newData);
                    cvoAvis.save();
                }
            }
            // Logs the number of updated convocations before marking the patch done; a logging
            // failure also leaves the patch unrecorded.
            journalize(10001L, "Patch 2 - " + count + " convocations mis a jours");
            patchDone(moduleName, patchNumber);
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (LoggerException e) {
            e.printStackTrace();
        }
    }
}
