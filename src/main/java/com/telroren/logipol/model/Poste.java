/*
 * Represents a post with address and contact fields, a linked street, audit fields, and a history
 * of post-chief records. The audit fields record which agent created and last changed the post,
 * and when. The history is loaded on first use into a SmartList, which records removals. Callers
 * change it through the add and remove methods, and save writes it. save stamps the audit fields
 * from the "currentAgent" entry of the context, runs the save processors, writes the post bean,
 * and then applies the history changes. delete only marks the post inactive.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.model.oid.RueOID;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class Poste extends
        com.telroren.logipol.model.abstracted.AbstractPoste
{
    protected Poste(IContext context)
    {
        super(context);
    }

    public boolean getActif()
    {
        return getBean().getActif();
    }

    public String getBoitePostale()
    {
        return getBean().getBoitePostale();
    }

    public String getCodePostal()
    {
        return getBean().getCodePostal();
    }

    public String getFax()
    {
        return getBean().getFax();
    }

    /**
     * The agent id is stored on the bean and resolved on every call without caching; an invalid id
     * gives null.
     */
    public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException
    {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getHoroAgentCreation());
        if (oid.isValid())
            return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
                    .getAgentAccessor().get(oid);
        else
            return null;
    }

    public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException
    {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getHoroAgentModification());
        if (oid.isValid())
            return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
                    .getAgentAccessor().get(oid);
        else
            return null;
    }

    public Date getHoroDateCreation()
    {
        return getBean().getHoroDateCreation();
    }

    public Date getHoroDateModification()
    {
        return getBean().getHoroDateModification();
    }

    /**
     * A read-only view over the same cached list; changes must go through the add and remove
     * methods so that the SmartList records them.
     */
    public List getListHistoriqueChefDePoste() throws DataAccessException, UnauthorizedOperationException
    {
        return Collections.unmodifiableList(listHistoriqueChefDePoste());
    }

    private SmartList m_histoChefdePoste;

    /**
     * Returns the cached mutable list itself. It is loaded once; a post without a valid OID starts
     * with an empty list.
     */
    public List listHistoriqueChefDePoste() throws DataAccessException, UnauthorizedOperationException
    {
        if (m_histoChefdePoste == null)
        {
            PosteOID oid = (PosteOID) getBean().getOID();
            if (oid != null && oid.isValid())
            {
                HistoriqueChefDePosteAccessor histo = ((BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class))
                        .getHistoriqueChefDePosteAccessor();
                m_histoChefdePoste = new SmartList(histo.getByPoste(oid));
            }
            else
            {
                m_histoChefdePoste = new SmartList();
            }
        }
        return m_histoChefdePoste;
    }

    /**
     * The entry is pointed back at this post but is written only when this post's save runs.
     */
    public void addHistoriqueChefDePoste(HistoriqueChefDePoste historique) throws DataAccessException, UnauthorizedOperationException
    {
        listHistoriqueChefDePoste().add(historique);
        historique.setPoste(this);
    }

    /**
     * The removal is only recorded here; the entry's own delete runs in save through getRemoved.
     */
    public void removeHistoriqueChefDePoste(HistoriqueChefDePoste historique) throws DataAccessException, UnauthorizedOperationException
    {
        listHistoriqueChefDePoste().remove(historique);
    }

    private Rue m_rue;

    /**
     * Fetched through the Rue accessor on first call and then kept.
     */
    public Rue getRue() throws DataAccessException, UnauthorizedOperationException
    {
        if (m_rue == null)
        {
            RueOID oid = new RueOID();
            oid.setIdRue(getBean().getIdRue());
            m_rue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
                    .getRueAccessor().get(oid);
        }
        return m_rue;
    }

    public String getLibelle()
    {
        return getBean().getLibelle();
    }

    public String getLibelleVoie()
    {
        return getBean().getLibelleVoie();
    }

    public String getNumVoie()
    {
        return getBean().getNumVoie();
    }

    public String getTelephone()
    {
        return getBean().getTelephone();
    }

    public String getVille()
    {
        return getBean().getVille();
    }

    /**
     * The row is kept and marked inactive; the audit fields and history entries are not touched.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        getBean().setActif(false);
        getBeanAccessor().save(getBean());
    }

    public void setBoitePostale(String boitePostale)
    {
        getBean().setBoitePostale(boitePostale);
    }

    public void setCodePostal(String codePostal)
    {
        getBean().setCodePostal(codePostal);
    }

    public void setFax(String fax)
    {
        getBean().setFax(fax);
    }

    /**
     * The argument must be non-null and carry an OID; the cache and the bean's street id are set
     * together.
     */
    public void setRue(Rue rue)
    {
        m_rue = rue;
        getBean().setIdRue(((RueOID) m_rue.getOID()).getIdRue());
    }

    public void setLibelle(String libelle)
    {
        getBean().setLibelle(libelle);
    }

    public void setLibelleVoie(String libelleVoie)
    {
        getBean().setLibelleVoie(libelleVoie);
    }

    public void setNumVoie(String numVoie)
    {
        getBean().setNumVoie(numVoie);
    }

    public void setTelephone(String telephone)
    {
        getBean().setTelephone(telephone);
    }

    public void setVille(String ville)
    {
        getBean().setVille(ville);
    }

    /**
     * The creation fields are set only while the bean has no OID, so only on the first save. The
     * modification fields are set on every save. The context's "currentAgent" entry must be an
     * Agent with an OID.
     */
    private void updateHoro()
    {
        Agent creator = (Agent) getContext().get("currentAgent");
        Date now = new Date();
        if (getBean().getOID() == null)
        {
            getBean().setHoroDateCreation(now);
            getBean().setHoroAgentCreation(((AgentOID) creator.getOID()).getIdAgent());
        }
        getBean().setHoroDateModification(now);
        getBean().setHoroAgentModification(((AgentOID) creator.getOID()).getIdAgent());
    }

    /**
     * Steps run in this order: authorization check, audit stamp, active flag, processors, bean
     * write, then history. A WrappedException from the processors is logged at SEVERE and the save
     * continues.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        updateHoro();
        getBean().setActif(true);

        try
        {
            saveProcess();
        } catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE,
                    "Erreur de processeurs à la sauvegarde", e);
        }

        getBeanAccessor().save(getBean());

        // Skipped when the history was never loaded. Removed entries are deleted and every current
        // entry is saved again. resetChange runs only if all of these succeed, because a failing
        // delete or save throws first.
        if (m_histoChefdePoste != null)
        {
            List deleted = m_histoChefdePoste.getRemoved();
            for (int i = 0; i < deleted.size(); i++)
                ((HistoriqueChefDePoste) deleted.get(i)).delete();

            List updated = m_histoChefdePoste.getContents();
            for (int i = 0; i < updated.size(); i++)
                ((HistoriqueChefDePoste) updated.get(i)).save();

            m_histoChefdePoste.resetChange();
        }

    }

}
