package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.module.impression.util.wordProcessor.OO;
import com.telroren.logipol.module.impression.util.wordProcessor.WordProcessorException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Génère un document OpenOffice à partir d'un template et de données.
 *
 */
public class OpenOfficeDocumentGenerator implements DocumentGenerator {

    /**
     * Processeur OpenOffice.
     */
    private OO m_ooProcessor = null;

    /**
     * Fichier du document .sxw généré
     */
    private File m_file = null;

    /**
     * Formats tags; by default the shared DefaultTagFormatter instance.
     */
    private IFormatter m_tagFormatter;

    public OpenOfficeDocumentGenerator() {
        m_tagFormatter = DefaultTagFormatter.getInstance();
    }

    /**
     * Mise en forme d'une balise pour le processeur OpenOffice.
     */
    protected String formatTag(String tag) {
        return m_tagFormatter.format(tag);
    }

    /**
     * Génère un document à partir de son template et de ses données.
     *
     * @param doc le document à générer (template, mots, images et tableaux associés à des balises).
     * @param monitor le gestionnaire de progression pour l'impression.
     */
    public void generate(Document doc, IProgressMonitor monitor) throws ImpressionException {
        String template = new File(doc.getTemplatePath()).getAbsolutePath();
        try {

            Map words = doc.getTagReplaceMap();
            Map images = doc.getImageTagReplaceMap();
            Map tables = doc.getTables();

            // Total work is one unit for each word, image and table, plus one for each table
            // column. For example, 3 words, 1 image and 2 tables of 4 and 5 columns give 6 + 9 =
            // 15. The table loop below reports 1 + columns for each table, which matches this
            // total.
            int totalWork = words.size() + images.size() + tables.size();
            for (Iterator i = tables.values().iterator(); i.hasNext();) {
                Document.Table table = (Document.Table) i.next();
                totalWork += table.getColumnArray().length;
            }

            monitor.beginTask("Generation", totalWork);

            // ouvre le driver OpenOffice
            m_ooProcessor = new OO() {
                // Tag formatting is sent back to this generator so that subclasses overriding
                // formatTag also change what the OO processor sees.
                protected String formatTag(String tag) {
                    return OpenOfficeDocumentGenerator.this.formatTag(tag);
                }};
            // The working directory is relative to the process's current directory.
            m_ooProcessor.setDir(".");
            m_ooProcessor.open(template);

            // ajoute tous les mots dans la liste
            String subLoopTag = null;
            String value = null;

            Iterator i = words.keySet().iterator();
            while (i.hasNext()) {
                subLoopTag = (String) i.next();
                value = (String) words.get(subLoopTag);
                monitor.subTask("balise " + subLoopTag);
                m_ooProcessor.addWords(subLoopTag, value);
                monitor.worked(1);
            }

            // ajoute toutes les images dans la liste
            i = images.keySet().iterator();
            while (i.hasNext()) {
                subLoopTag = (String) i.next();
                value = (String) images.get(subLoopTag);
                monitor.subTask("image " + subLoopTag);
                m_ooProcessor.addImage(subLoopTag, value);
                monitor.worked(1);
            }

            // ajoute tous les tableaux dans la liste
            i = tables.keySet().iterator();
            while (i.hasNext()) {
                subLoopTag = (String) i.next();
                Document.Table table = (Document.Table) tables.get(subLoopTag);
                monitor.subTask("table " + subLoopTag);

                // ajoute le tableau au driver OO
                String[] columns = table.getColumnArray();
                m_ooProcessor.addTable(subLoopTag, columns, table.getDataArray());
                monitor.worked(1 + columns.length);
            }

        } catch (IOException e) {
            throw new ImpressionException("Erreur lors de l'impression du document", e);
        } catch (WordProcessorException e) {
            throw new ImpressionException("Erreur lors de l'impression du document", e);
        }
    }

    /**
     * Enregistre le document généré dans le fichier fourni.
     *
     * @param file le fichier cible.
     * @throws IOException si une erreur d'accés au fichier cible se produit.
     */
    public void save(File file) throws IOException {
        try {
            m_ooProcessor.saveAs(file);
            // m_file is set only after saveAs succeeds; open() needs a successful save first.
            m_file = file;
        } catch (WordProcessorException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Ouvre le document généré.
     *
     * @throws IOException si le document ne peut pas être ouvert.
     */
    public void open() throws IOException {
        // Hands the file to the Windows shell, which opens it with the program associated with its
        // type; this works only on Windows.
        Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", m_file.getAbsolutePath()});
    }

    /**
     * Ouvre le document.
     *
     * @param file le fichier du document à ouvrir.
     * @throws IOException si le document ne peut pas être ouvert.
     */
    public void open(File file) throws IOException {
        Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", file.getAbsolutePath()});
    }

    public void setPassword(String password) {
        // The password is stored but not used by this generator.
        this.password = password;
    }


    private String password;
}
