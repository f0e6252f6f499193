package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractNatureInfractionsAccessor;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.accessor.INatureInfractionsBeanAccessor;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * Business accessor for natures d'infractions, searchable either by fixed arguments or by a
 * template.
 */
public class NatureInfractionsAccessor extends AbstractNatureInfractionsAccessor {

    /** Constructeur
     * @param uContext le contexte
     */
    public NatureInfractionsAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste des infractions selon les critères cumulatifs
     * @param libellePattern chaine de caractère à rechercher dans le champ libellé de la qualif simplifiée
     * @param classe la classe
     * @param codePatterns la liste des chaines de caractère à rechercher dans les code de textes DEF et REPRIMANTS
     * @param actif si statut actif
     * @param retraitPoint si retrait de points
     * @param numNatinfPattern la chaine de caractère à rechercher dans le code natinf
     * @return la liste des infractions en fonction des critères cumulatifs
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getBySearchCriterias(
            String libellePattern, String classe, List codePatterns, boolean actif, boolean retraitPoint, String numNatinfPattern)
    throws DataAccessException, UnauthorizedOperationException {
        // The pattern semantics (contains versus exact match) are applied by the bean accessor,
        // not here.
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(
                getBeanAccessor().getBySearchCriterias(libellePattern, classe, codePatterns, actif, retraitPoint, numNatinfPattern));
    }

    /**
     * Récupère la liste selon les template fournis
     * @param templ le template utilisé
     * @return une liste
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByTemplate(NatureInfractionsTemplate templ)
    throws DataAccessException, UnauthorizedOperationException {
        // The template path fails fast on authorization before any query object is created.
        checkConsultationAuthorization();
        IQueryFactory fact = null;
        try {
            // The same bean accessor serves both as query factory and as criteria factory for the
            // template.
            fact = getBeanAccessor();
            INatureInfractionsBeanAccessor nAccessor = getBeanAccessor();
            ISelectQuery q = fact.createSelectQuery();
            templ.setupQuery(q, nAccessor);
            // Unlike the other accessors, the query is not disposed here after it runs.
            return getBeanListAsBusinessList(q.executeQuery());
        } catch (QueryException ex) {
            // The message reflects that a QueryException can come from building the criteria as
            // well as from running the query.
            throw new DataAccessException("Erreur lors de la construction de la requête", ex);
        }
    }

    /**
     * Crée un NatureInfractionsTemplate
     * @return un NatureInfractionsTemplate
     */
    public NatureInfractionsTemplate createTemplate() {
        // The template is an inner class, so it can only be created through an accessor instance.
        return new NatureInfractionsTemplate();
    }

    /** Objet regroupant les criteres de recherche d'une nature d'infraction */
    public class NatureInfractionsTemplate {

        String libellePattern;
        String classe;
        List codePatterns;      // représente une liste de chaines à rechercher dans les textes de définition et les textes réprimants
        /**
         * These are Boolean rather than boolean so that null can mean "no filter on this flag".
         */
        Boolean actif;
        Boolean retraitPoint;
        String numNatinfPattern;

        /** Ajoute à la requête les critères renseignés du template */
        void setupQuery(IQuery query, ICriteriaFactory factory) throws QueryException {
            // The anonymous helper reads the template fields when setupQuery runs, not when it is
            // created.
            AbstractQueryHelper qh = new AbstractQueryHelper(query, factory) {
                public void setupQuery() throws QueryException {
                    if (libellePattern != null) {
                        // The libellé is matched by containment against the simplified
                        // qualification.
                        addCriteria(contains(INatureInfractionsBean.QualifSimplifiee, libellePattern));
                    }
                    if (classe != null) {
                        addCriteria(equals(INatureInfractionsBean.Classe, classe));
                    }
                    // Every pattern must appear in both TextesDef and TextesReprimants; with
                    // ["A","B"] four contains criteria are added.
                    if (codePatterns != null && codePatterns.size() > 0) {
                        for (int i = 0; i < codePatterns.size(); i++) {
                            // The list is cast element by element, so a non-String entry throws
                            // ClassCastException.
                            String codePattern = (String) codePatterns.get(i);
                            addCriteria(contains(INatureInfractionsBean.TextesDef, codePattern));
                            addCriteria(contains(INatureInfractionsBean.TextesReprimants, codePattern));
                        }
                    }
                    if (actif != null) {
                        addCriteria(equals(INatureInfractionsBean.Actif, actif.booleanValue()));
                    }
                    if (retraitPoint != null) {
                        addCriteria(equals(INatureInfractionsBean.RetraitPoints, retraitPoint.booleanValue()));
                    }
                    if (numNatinfPattern != null) {
                        addCriteria(contains(INatureInfractionsBean.CodeNatinf, numNatinfPattern));
                    }
                }
            }; // fin classe anonyme
            qh.setupQuery();
        }

        public Boolean getActif() {
            return actif;
        }

        public void setActif(Boolean actif) {
            this.actif = actif;
        }

        public String getClasse() {
            return classe;
        }

        public void setClasse(String classe) {
            this.classe = classe;
        }

        public List getCodePatterns() {
            return codePatterns;
        }

        public void setCodePatterns(List codePatterns) {
            this.codePatterns = codePatterns;
        }

        public String getLibellePattern() {
            return libellePattern;
        }

        public void setLibellePattern(String libellePattern) {
            this.libellePattern = libellePattern;
        }

        public String getNumNatinfPattern() {
            return numNatinfPattern;
        }

        public void setNumNatinfPattern(String numNatinfPattern) {
            this.numNatinfPattern = numNatinfPattern;
        }

        public Boolean getRetraitPoint() {
            return retraitPoint;
        }

        public void setRetraitPoint(Boolean retraitPoint) {
            this.retraitPoint = retraitPoint;
        }
    }
}
