package com.telroren.logipol.module.system;

import com.telroren.logipol.core.auth.ExecutionException;
import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IPrivilegedAction;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.EncoderException;
import com.telroren.logipol.core.util.IStringEncoder;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ville;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

/**
 * Module Système : authentification de l'agent courant, contexte principal et ville courante.
 * L'agent authentifié est placé dans le contexte principal sous la clé "currentAgent", la ville
 * courante sous la clé "currentVille".
 */
public class ModuleSystem extends DefaultModule {

    /** Identifiant du module */
    protected static final String MODULE_ID = "System";

    /** Contexte principal de l'application, fourni par la commande systeme */
    protected IContext m_mainContext;

    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Positionne le contexte principal.
     */
    public void setMainContext(IContext mainContext) {
        m_mainContext = mainContext;
    }

    /**
     * La première ville active devient la ville courante si aucune ne l'est encore.
     */
    protected void initVille() {
        // Only an empty slot is filled, so a town that is already current is kept across later
        // logins.
        if (getMainContext().get("currentVille") == null) {
            try {
                List villes = (List) doPrivileged(new IPrivilegedAction() {
                    public Object run() throws ExecutionException {
                        try {
                            return getBOManager().getVilleAccessor().getIfActif(true);
                        } catch (DataAccessException e) {
                            throw new ExecutionException(e);
                        } catch (UnauthorizedOperationException e) {
                            throw new ExecutionException(e);
                        }
                    }
                });
                // A null or empty list of active towns leaves currentVille unset.
                if (villes != null && villes.size() > 0) {
                    changeVille((Ville) villes.get(0));
                }
            } catch (SystemException e) {
                // The failure is only logged, so the login that called initVille still succeeds
                // without a current town.
                getLogger().log(Level.WARNING, "Ville courante indisponible", e);
            }
        }
    }

    /**
     * Change la ville courante du contexte principal.
     */
    public void changeVille(Ville ville) {
        ((DefaultContext) getMainContext()).put("currentVille", ville);
    }

    /**
     * Liste des agents actifs, triée par nom puis prénom.
     */
    public List getListAgents() throws SystemException {
        List agents = (List) doPrivileged(new IPrivilegedAction() {
            public Object run() throws ExecutionException {
                try {
                    return getBOManager().getAgentAccessor().getIfActif(true);
                } catch (DataAccessException e) {
                    throw new ExecutionException(e);
                } catch (UnauthorizedOperationException e) {
                    throw new ExecutionException(e);
                }
            }
        });
        // The sort works on a copy, so the list returned by the accessor is not reordered.
        List result = new ArrayList(agents);
        Collections.sort(result, new Agent.NomComparator());
        return result;
    }

    /**
     * Authentifie l'agent : en cas de succes il devient l'agent courant.
     * 
     * @return true si le mot de passe est celui de l'agent
     */
    public boolean setCurrentAgent(Agent agent, char[] password) {
        // Only a passing check changes currentAgent. Any failure leaves the previous agent in
        // place.
        if (agent == null || password == null || !checkPassword(agent, password)) {
            return false;
        }
        ((DefaultContext) getMainContext()).put("currentAgent", agent);
        // initVille runs after the agent is stored, on every successful login.
        initVille();
        return true;
    }

    /**
     * Authentification par matricule.
     */
    public boolean setCurrentAgent(String matricule, char[] password) throws SystemException {
        // Exact, case-sensitive match on the matricule, which must not be null. The first matching
        // agent decides the result.
        List agents = getListAgents();
        for (int i = 0; i < agents.size(); i++) {
            Agent agent = (Agent) agents.get(i);
            if (matricule.equals(agent.getMatricule())) {
                return setCurrentAgent(agent, password);
            }
        }
        return false;
    }

    /**
     * Authentification par nom et prénom.
     */
    public boolean setCurrentAgent(String nom, String prenom, char[] password) throws SystemException {
        // Both names are compared without regard to case, in nom then prénom order. With homonyms
        // only the first agent in that order is checked; a later one is never reached, even with
        // the right password.
        List agents = getListAgents();
        for (int i = 0; i < agents.size(); i++) {
            Agent agent = (Agent) agents.get(i);
            if (nom.equalsIgnoreCase(agent.getNom()) && prenom.equalsIgnoreCase(agent.getPrenom())) {
                return setCurrentAgent(agent, password);
            }
        }
        return false;
    }

    /**
     * Compare le mot de passe saisi à celui de l'agent ; un mot de passe enregistré sous forme
     * encodée est comparé à l'encodage de la saisie.
     */
    public boolean checkPassword(Agent agent, char[] password) {
        // A null stored password is compared as an empty string, so the checks below never see
        // null.
        String stored = agent.getMotdepasse();
        if (stored == null) {
            stored = "";
        }
        String typed = new String(password);
        IStringEncoder encoder = (IStringEncoder) getContext().get("password.encoder");
        if (encoder != null) {
            try {
                // If the encoder does not recognise the stored value, or encoding fails, the code
                // falls through to the plain comparison.
                if (encoder.isCompatible(stored)) {
                    return stored.equals(encoder.encodeString(typed));
                }
            } catch (EncoderException e) {
                getLogger().log(Level.WARNING, "Erreur d'encodage du mot de passe", e);
            }
        }
        return stored.equals(typed);
    }

    /**
     * Change le mot de passe de l'agent après contrôle de l'ancien.
     * 
     * @return false si l'ancien mot de passe est incorrect
     */
    public boolean changePassword(final Agent agent, char[] oldPassword, char[] newPassword) throws SystemException {
        if (oldPassword == null || newPassword == null || !checkPassword(agent, oldPassword)) {
            return false;
        }
        String value = new String(newPassword);
        // When an encoder is present, the new password is always stored encoded, whatever form the
        // old one had.
        IStringEncoder encoder = (IStringEncoder) getContext().get("password.encoder");
        if (encoder != null) {
            try {
                value = encoder.encodeString(value);
            } catch (EncoderException e) {
                throw new SystemException("Erreur lors de l'encodage du mot de passe", e);
            }
        }
        // Final copy so the inner class can use it.
        final String motdepasse = value;
        doPrivileged(new IPrivilegedAction() {
            public Object run() throws ExecutionException {
                // Any failure while setting or saving is wrapped and surfaces as a SystemException
                // from doPrivileged.
                try {
                    agent.setMotdepasse(motdepasse);
                    agent.save();
                    return agent;
                } catch (Exception e) {
                    throw new ExecutionException(e);
                }
            }
        });
        return true;
    }

    /**
     * Contexte où sont placés l'agent et la ville courante : le contexte principal, ou celui du
     * module tant qu'il n'a pas été fourni.
     */
    protected IContext getMainContext() {
        // Falls back to the module's own context until setMainContext is called.
        return m_mainContext != null ? m_mainContext : getContext();
    }

    private Object doPrivileged(IPrivilegedAction action) throws SystemException {
        IAuthorizationManager am = (IAuthorizationManager) getContext().get(IAuthorizationManager.class);
        try {
            return am.doPrivileged(action);
        } catch (UnauthorizedOperationException e) {
            throw new SystemException("Accès refusé", e);
        } catch (ExecutionException e) {
            // The cause is unwrapped so callers see the data access exception itself rather than
            // the ExecutionException.
            throw new SystemException("Erreur d'accès aux données", e.getCause() != null ? e.getCause() : e);
        }
    }
}
