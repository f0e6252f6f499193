/*
 * Builds print settings for a single Signalisation or for a list of them, each tied to a named
 * template and a new output file. The DocumentProvider holds only a reference to the signalisation
 * or the list; the tags are filled in getDocument, so the values used are those in effect at print
 * time, not when the settings were created. Any SignalisationException raised while reading values
 * is rethrown wrapped in an ImpressionException, so getDocument has one checked failure type. The
 * family label is found by looking up the signalisation's family code in its list of family types.
 */
package com.telroren.logipol.signalisation.swing;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.DocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.util.Conversion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignalisationUtil
{
    public static PrintDocumentSetting createSignalisationPrint(final Signalisation signalisation)
    {
        PrintDocumentSetting pds = new PrintDocumentSetting();
        pds.setDocumentProvider(new DocumentProvider()
        {
            public Document getDocument(IProgressMonitor pm) throws ImpressionException
            {
                Document doc = new Document();
                // Declares 100 units of work but reports only one, after every tag is filled. A
                // failure before that point reports no work at all.
                pm.beginTask("Signalisation", 100);
                try
                {
                    pm.subTask(Signalisation.A_CHANGER);
                    // Booleans are written to the template as "Oui" or "Non", the same text the
                    // table model shows.
                    if (signalisation.getAChanger())
                    {
                        doc.replaceTag(Signalisation.A_CHANGER, "Oui");
                    }
                    else
                    {
                        doc.replaceTag(Signalisation.A_CHANGER, "Non");
                    }
                    
                    pm.subTask(Signalisation.A_DEPLACER);
                    if (signalisation.getADeplacer())
                    {
                        doc.replaceTag(Signalisation.A_DEPLACER, "Oui");
                    }
                    else
                    {
                        doc.replaceTag(Signalisation.A_DEPLACER, "Non");
                    }
                    
                    pm.subTask(Signalisation.DATE_POSE);
                    doc.replaceTag(Signalisation.DATE_POSE, Conversion.timestampToString(signalisation.getDatePose(), "dd/MM/yyyy"));
                    
                    pm.subTask(Signalisation.DOMANIALITE);
                    doc.replaceTag(Signalisation.DOMANIALITE, signalisation.getDomanialiteIndirectDescription());
                    
                    pm.subTask(Signalisation.NUMERO);
                    doc.replaceTag(Signalisation.NUMERO, Integer.toString(signalisation.getNumero()));
                    
                    pm.subTask(Signalisation.OBSERVATIONS);
                    doc.replaceTag(Signalisation.OBSERVATIONS, signalisation.getObservations());
                    
                    pm.subTask(Signalisation.TYPE);
                    doc.replaceTag(Signalisation.TYPE, signalisation.getTypeIndirectDescription());
                    
                    pm.subTask(Signalisation.FAMILLE);
                    // The family tag defaults to empty when no entry in the list has a matching
                    // code. For example, with entries coded "A" and "B" and a family code of "B",
                    // the label of the second entry is used. The first match wins.
                    String famille = "";
                    List types = signalisation.getListIndirectType();
                    for (int i=0; i<types.size(); i++)
                    {
                        TypeFamilleSignalisation typeFamille = (TypeFamilleSignalisation) types.get(i);
                        // equals is called on the list entry's code, so a null family code on the
                        // signalisation just finds no match, while a null code on an entry throws
                        // NullPointerException.
                        if (typeFamille.getCode().equals(signalisation.getTypeFamille()))
                        {
                            famille = typeFamille.getLabel();
                            break;
                        }
                    }
                    doc.replaceTag(Signalisation.FAMILLE, famille);
                    
                }
                catch (SignalisationException e)
                {
                    throw new ImpressionException(e);
                }
                pm.worked(1);
                return doc;
            }
        });
        Date d = new java.util.Date();
        pds.setProcessor(null);
        // The name gets the current time in milliseconds, so each call writes to a new file unless
        // two calls fall in the same millisecond.
        pds.setOutputFile("signalisation/signalisation_" + d.getTime(), false, true);
        pds.setTemplateFile("signalisation", false, true);
        return pds;
    }
    
    public static PrintDocumentSetting createListSignalisationsPrint(final List listSignalisation)
    {
        PrintDocumentSetting pds = new PrintDocumentSetting();
        pds.setDocumentProvider(new DocumentProvider()
        {
            public Document getDocument(IProgressMonitor pm) throws ImpressionException
            {
                Document doc = new Document();
                // The total is one unit per signalisation, but, as in the single version, only one
                // unit is reported at the end.
                pm.beginTask("Liste signalisations", listSignalisation.size());
                try
                {
                    pm.subTask("NOMBRES_SIGNALISATIONS");
                    doc.replaceTag("NOMBRES_SIGNALISATIONS", Integer.toString(listSignalisation.size()));

                    // These keys and the values array built for each row are parallel: position i
                    // of one fills the tag at position i of the other, so both must keep the same
                    // order and length of eight. For example, index 4 pairs NUMERO with the
                    // signalisation's number as text.
                    String keys[] = {
                            Signalisation.A_CHANGER,
                            Signalisation.A_DEPLACER,
                            Signalisation.DATE_POSE,
                            Signalisation.DOMANIALITE,
                            Signalisation.NUMERO,
                            Signalisation.OBSERVATIONS,
                            Signalisation.TYPE,
                            Signalisation.FAMILLE};
                    
                    if (listSignalisation == null || listSignalisation.size() == 0)
                    {
                        // An empty list still yields one row of eight empty strings, so the
                        // template's SIGNALISATIONS table gets a row.
                        String values[] = {"", "", "", "", "", "", "", ""};
                        doc.addRow("SIGNALISATIONS", keys, values);
                    }
                    
                    List types = new ArrayList();
                    for (int i=0; i<listSignalisation.size(); i++)
                    {
                        pm.subTask("SIGNALISATION " + (i+1));
                        Signalisation signalisation = (Signalisation) listSignalisation.get(i);
                        // The family type list is read once from the first signalisation and
                        // reused for every row. Every row's family code is therefore looked up in
                        // that first list.
                        if (i == 0)
                            types = signalisation.getListIndirectType();
                        String changer = "Non";
                        if (signalisation.getAChanger())
                            changer = "Oui";
                        String deplacer = "Non";
                        if (signalisation.getADeplacer())
                            deplacer = "Oui";
                        String famille = "";
                        for (int j=0; j<types.size(); j++)
                        {
                            TypeFamilleSignalisation typeFamille = (TypeFamilleSignalisation) types.get(j);
                            if (typeFamille.getCode().equals(signalisation.getTypeFamille()))
                            {
                                famille = typeFamille.getLabel();
                                break;
                            }
                        }
                        String values[] = {
                                changer,
                                deplacer,
                                Conversion.timestampToString(signalisation.getDatePose(), "dd/MM/yyyy"),
                                signalisation.getDomanialiteIndirectDescription(),
                                Integer.toString(signalisation.getNumero()),
                                signalisation.getObservations(),
                                signalisation.getTypeIndirectDescription(),
                                famille};
                        // Each call appends one row, so the rows in the document keep the order of
                        // the input list.
                        doc.addRow("SIGNALISATIONS", keys, values);
                    }
                }
                catch (SignalisationException e)
                {
                    throw new ImpressionException(e);
                }
                pm.worked(1);
                return doc;
            }
        });
        Date d = new java.util.Date();
        pds.setProcessor(null);
        pds.setOutputFile("signalisation/listesignalisations_" + d.getTime(), false, true);
        pds.setTemplateFile("listesignalisations", false, true);
        return pds;
    }
}
