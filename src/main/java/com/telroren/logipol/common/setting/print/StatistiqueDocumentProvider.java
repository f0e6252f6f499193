/*
 * Fills the "Statistique" template by putting the given image into the "GRAPHIQUE" image tag and
 * the observation text into "OBSERVATION".
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;

import java.awt.Image;

public class StatistiqueDocumentProvider extends AbstractDocumentProvider
{
    private Image m_image;

    private String m_strObs;

    public StatistiqueDocumentProvider(IContext context, Image image, String p_strObs)
    {
        super(context);

        m_image = image;
        m_strObs = p_strObs;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor)
    {
        document.replaceImageTag("GRAPHIQUE", m_image);

        // The observation text is passed unchanged, with no null-to-empty conversion, unlike most
        // other providers.
        document.replaceTag("OBSERVATION", m_strObs);
    }

    protected String getDocumentTemplateKey()
    {
        return "Statistique";
    }

}
