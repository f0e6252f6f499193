/*
 * Adapts an IWordProcessor to the DocumentGenerator contract. generate opens the template through
 * the processor and hands it each text tag, image tag and whole table, counting progress the same
 * way as the Word generator. save remembers the saved file so that the no-argument open can later
 * pass it to the Windows shell. setPassword forwards protection to the processor.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.module.impression.util.wordProcessor.IWordProcessor;
import com.telroren.logipol.module.impression.util.wordProcessor.WordProcessorException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class WordProcessorAdapter
    implements DocumentGenerator
{

    public WordProcessorAdapter(IWordProcessor wordProcessor)
    {
        m_tagFormatter = DefaultTagFormatter.getInstance();
        m_processor = wordProcessor;
    }

    protected String formatTag(String tag)
    {
        return m_tagFormatter.format(tag);
    }

    protected String getTemplatePath(Document document)
        throws ImpressionException
    {
        String templatePath = document.getTemplatePath();
        // A null template path is passed through unchanged; any other path is made absolute
        // against the working directory.
        return templatePath == null ? templatePath : (new File(templatePath))
            .getAbsolutePath();
    }

    public void generate(Document document, IProgressMonitor monitor)
        throws ImpressionException
    {
        String templatePath = getTemplatePath(document);
        try
        {
            Map tagReplaceMap = document.getTagReplaceMap();
            Map imageTagReplaceMap = document.getImageTagReplaceMap();
            Map tables = document.getTables();
            // The total is one unit per tag, image and table, plus one per column. Each table
            // later reports 1 plus its column count, so 2 tags and one 3-column table give 2 + 1 +
            // 3 = 6.
            int size = tagReplaceMap.size() + imageTagReplaceMap.size()
                + tables.size();
            java.util.Iterator iterator = tables.values().iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                com.telroren.logipol.common.setting.print.Document.Table table = (com.telroren.logipol.common.setting.print.Document.Table)iterator
                    .next();
                size += table.getColumnArray().length;
            } while (true);
            monitor.beginTask("Generation", size);

            m_processor.open(templatePath);
            // Tags are passed in the map's iteration order, with no sorting by length.
            for (java.util.Iterator iterator2 = tagReplaceMap.keySet().iterator(); iterator2
                .hasNext();)
            {
                String tag = (String)iterator2.next();
                String keyText = (String)tagReplaceMap.get(tag);
                monitor.subTask((new StringBuffer("balise ")).append(tag)
                    .toString());
                m_processor.addWords(tag, keyText);
                monitor.worked(1);
            }

            String imageTag;
            for (java.util.Iterator iterator3 = imageTagReplaceMap.keySet()
                .iterator(); iterator3.hasNext(); monitor.worked(1))
            {
                imageTag = (String)iterator3.next();
                String imagePath = (String)imageTagReplaceMap.get(imageTag);
                monitor.subTask((new StringBuffer("image ")).append(imageTag)
                    .toString());
                m_processor.addImage(imageTag, imagePath);
            }

            for (java.util.Iterator iterator4 = tables.keySet().iterator(); iterator4
                .hasNext();)
            {
                String tag = (String)iterator4.next();
                Document.Table table = (Document.Table)tables.get(tag);
                monitor.subTask((new StringBuffer("table ")).append(
                    tag).toString());
                String columnArray[] = table.getColumnArray();
                // The whole table goes to the processor in one call, with its column names and its
                // data array.
                m_processor.addTable(tag, columnArray, table
                    .getDataArray());
                monitor.worked(1 + columnArray.length);
            }

        }
        catch (WordProcessorException exception)
        {
            // Processor failures and I/O failures both become an ImpressionException that carries
            // the cause.
            throw new ImpressionException("Erreur lors de l'impression du document",
                exception);
        }
        catch (IOException exception)
        {
            throw new ImpressionException("Erreur lors de l'impression du document",
                exception);
        }
    }

    public void save(File file)
        throws IOException
    {
        try
        {
            m_processor.saveAs(file);
            // m_file is set only after a successful save, and the no-argument open reads it.
            m_file = file;
            return;
        }
        catch (WordProcessorException wordprocessorexception)
        {
            throw new IOException(
                wordprocessorexception.getMessage());
        }
    }

    public void open()
        throws IOException
    {
        // rundll32 with ShellExec_RunDLL opens the file in its associated application. exec
        // returns without waiting for that application.
        Runtime.getRuntime().exec(
            (new String[] {
                "rundll32", "SHELL32.DLL,ShellExec_RunDLL",
                m_file.getAbsolutePath()
            }));
    }

    public void open(File file)
        throws IOException
    {
        Runtime.getRuntime().exec(
            (new String[] {
                "rundll32", "SHELL32.DLL,ShellExec_RunDLL",
                file.getAbsolutePath()
            }));
    }

    public void setPassword(String mdp)
    {
        try
        {
            // Exceptions from enableProtection are discarded, so the caller gets no error.
            m_processor.enableProtection(mdp);
        }
        catch (WordProcessorException wordprocessorexception)
        {}
    }

    private File m_file;
    private IFormatter m_tagFormatter;
    IWordProcessor m_processor;
}
