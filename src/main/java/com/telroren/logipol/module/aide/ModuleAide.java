/*
 * Gives the Aide module its identifier and finds the folder that help and memo files are resolved
 * against. The folder path comes from the system parameter directory.root, read through the
 * BusinessObjectManager kept in the module context.
 */
package com.telroren.logipol.module.aide;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;

import java.io.File;

public class ModuleAide extends DefaultModule {

    /** Identifiant du module */
    protected static final String MODULE_ID = "Aide";

    @Override
    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Retourne le repertoire de base. Cette methode resout la valeur du
     * parametre systeme <code>directory.root</code>.
     * 
     * @return File
     */
    public File getBaseDir() throws AideException {
        // Both access failures are wrapped in an AideException with the same message, so callers
        // deal with one checked exception.
        BusinessObjectManager bom = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
        try {
            // The value is used as a path unchanged, so a relative value is resolved against the
            // process working directory when files are opened.
            String path = bom.getParametreSystemeAccessor().getValue("directory.root");
            return new File(path);
        } catch (DataAccessException e) {
            throw new AideException("Erreur lors de la récupération du dossier contenant l'aide", e);
        } catch (UnauthorizedOperationException e) {
            throw new AideException("Erreur lors de la récupération du dossier contenant l'aide", e);
        }
    }

}
