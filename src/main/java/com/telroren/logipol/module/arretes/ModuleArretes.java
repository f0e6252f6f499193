/*
 * Module facade for arretes. It reads and creates model objects through the BOManager inherited
 * from DefaultModule and turns accessor failures into ArretesException. List queries go through
 * accessors, create methods return new model objects, and getVille reads the current ville from
 * the module context. The Logipedia check is static, so it needs no module instance.
 */
package com.telroren.logipol.module.arretes;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.logipedia.Logipedia;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.ArrArticle;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.ArrArreteAccessor;

import java.util.List;
import java.util.Map;

public class ModuleArretes extends DefaultModule implements IContextualizable,
        IInitializable {
    /**
     * Holds the same value as ArretesUI.MODULE_ID.
     */
    protected static final String MODULE_ID = "Arretes";

    public static final int CATALOGUE_ARTICLE = 123;

    public static final int CATALOGUE_ARRETE = 124;

    public ModuleArretes() {
        System.out.println("ModuleArretes.ModuleArretes()");
    }

    public void initialize(Map p) {
        System.out.println("ModuleArretes.initialize()");
    }

    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Both checked failures get the same message, so a database error can only be told apart from
     * a refused operation by the wrapped cause.
     */
    public List getListArretes() throws ArretesException {
        try {
            return getBOManager().getArrArreteAccessor().get();
        }
        catch (DataAccessException e) {
            throw new ArretesException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new ArretesException("Erreur de la base de données", e);
        }
    }

    public List getListTypeArretes() throws ArretesException {
        try {
            return getBOManager().getTypeArreteAccessor().get();
        }
        catch (DataAccessException e) {
            throw new ArretesException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new ArretesException("Erreur de la base de données", e);
        }
    }

    public ArrArrete createArrete() {
        return getBOManager().createArrArrete();
    }

    public ArrAnnuaireContact createContact() {
        return getBOManager().createArrAnnuaireContact();
    }

    public static boolean isLogipediaEnable() {
        return Logipedia.isAvailable();
    }

    /**
     * Callers get the raw accessor, so its exceptions are not wrapped into ArretesException as
     * they are in the list methods.
     */
    public ArrArreteAccessor getAccessor() {
        return getBOManager().getArrArreteAccessor();
    }

    /**
     * Unlike the other create methods, the new article is marked active before it is returned,
     * because ArreteGeneralDocumentProvider skips inactive articles when printing.
     */
    public ArrArticle createArticle() {
        ArrArticle article = getBOManager().createArrArticle();
        article.setActif();
        return article;
    }

    public List getEntreprise(String search) throws ArretesException {
        try {
            return getBOManager().getArrAnnuaireEntrepriseAccessor().getByName(search);
        }
        catch (DataAccessException e) {
            throw new ArretesException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new ArretesException("Erreur de la base de données", e);
        }
    }

    public ArrAnnuaireEntreprise createEntreprise() {
        return getBOManager().createArrAnnuaireEntreprise();
    }

    /**
     * Only villes flagged active are returned, and here the exceptions are wrapped without a
     * message, unlike the other list methods.
     */
    public List getListVilles() throws ArretesException {
        try {
            return getBOManager().getVilleAccessor().getIfActif(true);
        }
        catch (DataAccessException e) {
            throw new ArretesException(e);
        }
        catch (UnauthorizedOperationException e) {
            throw new ArretesException(e);
        }
    }

    /**
     * Reads the "currentVille" entry of the module context; any other type stored under that key
     * would throw ClassCastException.
     */
    public Ville getVille() {
        return (Ville) m_context.get("currentVille");
    }
}
