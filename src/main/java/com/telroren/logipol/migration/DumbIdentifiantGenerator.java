/*
 * Implements IIdentifiantGenerator without generating anything: getIdentifiant and nextIdentifiant
 * both return whatever string was last passed to setIdentifiant, ignoring the owner, while commit
 * and discard do nothing, no identifier counts as temporary and getComparator throws
 * UnsupportedOperationException.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;

import java.util.Comparator;

public class DumbIdentifiantGenerator implements IIdentifiantGenerator
{
    private String  m_strIdentifiant;

    public void setIdentifiant(String strIdentifiant)
    {
        // Kept until the next call; before any call both getters return null.
        m_strIdentifiant = strIdentifiant;
    }

    public String getIdentifiant() throws IdentifiantGeneratorException
    {
        return m_strIdentifiant;
    }

    public void commitIdentifiant() throws IdentifiantGeneratorException
    {
        // NOP
    }

    public void discardIdentifiant() throws IdentifiantGeneratorException
    {
        // NOP
    }

    public Comparator getComparator()
    {
        throw new UnsupportedOperationException("Méthode non supportée");
    }

    /* (non-Javadoc)
     * @see com.telroren.logipol.model.IIdentifiantGenerator#nextIdentifiant(java.lang.Object)
     */
    public String nextIdentifiant(Object owner) throws IdentifiantGeneratorException
    {
        return m_strIdentifiant;
    }

    public boolean isTemporaryIdentifiant(String identifiant)
    {
        return false;
    }

}
