/*
 * Fills a Word template through COM automation: generate creates a new document from the template
 * in a Word instance, then replaces text tags, image tags and table-column tags in turn. Progress
 * advances by one unit per tag, image, table and column. Each kind of replacement sets up the
 * Selection's Find object once. It then runs a shared Find loop in the header, the footer and the
 * main story, starting from the top of the document, and then inside each floating shape. The Word
 * dispatch kept by generate is the state that save and the no-argument open act on later, so
 * generate must run first. Any failure during filling quits Word without saving and rethrows the
 * cause as an ImpressionException.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Générateur de document à partir d'un modéle
 */
public class WordDocumentGenerator
    implements DocumentGenerator
{

    /**
     * Only the first call initializes COM in the multithreaded apartment. The flag is static, so
     * later calls from any instance do nothing.
     */
    static void init()
    {
        if (!initialized)
        {
            initialized = true;
            ComThread.InitMTA();
        }
    }

    /**
     * The flag decides whether each Word instance created through getWord also gets the
     * processor-affinity step in WordGenerator.
     */
    public WordDocumentGenerator(boolean attemptProcessorAffinity)
    {
        this.attemptProcessorAffinity = attemptProcessorAffinity;
    }

    /**
     * Turns a raw tag key into the literal text that Word searches for, using the shared default
     * tag formatter.
     */
    protected String formatTag(String tag)
    {
        return m_tagFormatter.format(tag);
    }

    /**
     * A new WordGenerator is built on each call, so each call starts a new Word.Application
     * component.
     */
    protected ActiveXComponent getWord()
    {
        return (new WordGenerator()).getWord();
    }

    /**
     * Générer le document en fonction du modèle et du dictionnaire.
     */
    public void generate(Document document, IProgressMonitor monitor)
        throws ImpressionException
    {
        Map tagReplaceMap = document.getTagReplaceMap();
        Map imageTagReplaceMap = document.getImageTagReplaceMap();
        Map tables = document.getTables();
        // The total counts one unit per tag, image and table, plus one per table column. For
        // example, 3 tags, 1 image and two tables of 2 and 3 columns give 3+1+2+5 = 11, which
        // matches the worked calls made below.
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

        // Forward slashes become backslashes for the Windows path handed to Word. A missing
        // template is only logged, and Documents.Add still receives the path.
        File file = new File(document.getTemplatePath().replace(
            '/',
            '\\'));
        String template = file.getAbsolutePath();
        if (!file.exists())
            Logger.getLogger("com.telroren.logipol").severe(
                (new StringBuffer(
                    "Modèle de document introuvable : '"))
                    .append(template).append("'").toString());

        ActiveXComponent word = getWord();
        m_appWord = word.getObject();
        // If the component yields no dispatch, the method logs and returns without filling
        // anything and without finishing the monitor task.
        if (m_appWord == null)
        {
            Logger.getLogger("com.telroren.logipol").severe(
                "Application Word introuvable");
            return;
        }
        Dispatch documents;
        try
        {
            Dispatch.call(m_appWord, "ShowMe");
            // With debug on, Word is shown and activated so the filling can be watched.
            if (debug)
            {
                Dispatch.put(m_appWord, "Visible", new Variant(true));
                Dispatch.call(m_appWord, "Activate");
            }
            documents = word.getProperty("Documents").toDispatch();
            // Add creates a new document based on the template, with NewTemplate false. That
            // document becomes ActiveDocument, which every helper below reads.
            Dispatch.call(documents, "Add", new Variant(template, true),
                new Variant(false));
            List tags = new ArrayList(tagReplaceMap.keySet());
            // Les balises les plus longues sont traitées en premier
            Collections.sort(tags, new Comparator()
            {
                public int compare(Object first, Object second)
                {
                    return ((String)second).length() - ((String)first).length();
                }
            });
            for (java.util.Iterator iterator2 = tags.iterator(); iterator2.hasNext();)
            {
                String tag = (String)iterator2.next();
                String keyText = (String)tagReplaceMap.get(tag);
                monitor.subTask((new StringBuffer("balise ")).append(tag)
                    .toString());
                // Each text tag is handled across all stories and shapes before the next tag
                // starts. A value of TRUE or FALSE turns the tag into a check mark or a blank
                // instead of text.
                findAndReplace(m_appWord, tag, keyText, false);
                monitor.worked(1);
            }

            String imageTag;
            // Progress advances in the loop's update clause, so each image counts one unit after
            // its replacement.
            for (java.util.Iterator iterator3 = imageTagReplaceMap.keySet()
                .iterator(); iterator3.hasNext(); monitor.worked(1))
            {
                imageTag = (String)iterator3.next();
                String imagePath = (String)imageTagReplaceMap.get(imageTag);
                monitor.subTask((new StringBuffer("image ")).append(imageTag)
                    .toString());
                findAndReplace(m_appWord, imageTag, imagePath,
                    true);
            }

            for (java.util.Iterator iterator4 = tables.keySet().iterator(); iterator4
                .hasNext();)
            {
                String tag = (String)iterator4.next();
                Document.Table table = (Document.Table)tables.get(tag);
                monitor.subTask((new StringBuffer("tableau ")).append(
                    tag).toString());
                String columnArray[] = table.getColumnArray();
                // Each column triggers a full pass over the document. One unit per column, plus
                // one more per table, adds up to the total computed earlier.
                for (int cp = 0; cp < columnArray.length; cp++)
                {
                    String dataArray[] = table
                        .getColumnDataArray(columnArray[cp]);
                    addAColumn(m_appWord, columnArray[cp], dataArray);
                    monitor.worked(1);
                }

                monitor.worked(1);
            }

        }
        catch (Throwable exception)
        {
            // Because Throwable is caught, even errors end with Word quitting with argument 0
            // (wdDoNotSaveChanges). The partly filled document is discarded before the cause is
            // wrapped.
            Logger.getLogger("com.telroren.logipol").severe(
                "Erreur lors de la génération");
            Dispatch.call(m_appWord, "Quit", new Variant(0));
            throw new ImpressionException("Erreur de traitement", exception);
        }
    }

    private void findAndReplace(Dispatch app, String tag, String keyText,
        boolean image)
    {
        // A null value, and later an empty one, becomes a single space, so a found tag is always
        // overwritten by something. TRUE or FALSE in any letter case goes to checkCase instead.
        if (keyText == null)
            keyText = " ";
        if (keyText.toUpperCase().equals("TRUE"))
            checkCase(app, tag, true);
        else if (keyText.toUpperCase().equals("FALSE"))
            checkCase(app, tag, false);
        else
        {
            if (keyText.equals(""))
                keyText = " ";
            Dispatch document = Dispatch.get(app, "ActiveDocument")
                .toDispatch();
            Dispatch application = Dispatch.get(document, "Application")
                .toDispatch();
            Dispatch selection = Dispatch.get(application, "Selection")
                .toDispatch();
            Dispatch find = Dispatch.get(selection, "Find").toDispatch();
            Dispatch replace = Dispatch.get(find, "Replacement")
                .toDispatch();
            Dispatch.call(find, "ClearFormatting");
            Dispatch.call(replace, "ClearFormatting");
            // The search uses the formatted tag, searches forward, uses Wrap 1 (wdFindContinue)
            // and matches whole words, ignoring case and without wildcards. These settings stay on
            // the Find object for the later child passes.
            Dispatch.put(find, "Text", new Variant(formatTag(tag), true));
            Dispatch.put(replace, "Text", new Variant("", true));
            Dispatch.put(find, "Forward", new Variant(true));
            Dispatch.put(find, "Wrap", new Variant(1));
            Dispatch.put(find, "Format", new Variant(false));
            Dispatch.put(find, "MatchCase", new Variant(false));
            Dispatch.put(find, "MatchWholeWord", new Variant(true));
            Dispatch.put(find, "MatchWildcards", new Variant(false));
            Dispatch.put(find, "MatchSoundsLike", new Variant(false));
            Dispatch.put(find, "MatchAllWordForms", new Variant(false));
            // The order matters. Going to the main view and moving to the top first puts the
            // selection on page one, so the current-page header and footer searched next belong to
            // that page. selectMain then returns to the body.
            selectMain(app);
            moveOnDocumentTop(app);
            selectHeader(app);
            findAndReplaceChild(app, keyText, image);
            selectFooter(app);
            findAndReplaceChild(app, keyText, image);
            selectMain(app);
            findAndReplaceChild(app, keyText, image);
            // Shapes are counted once. Selecting each shape (Item is 1-based) makes the next Find
            // pass run inside that shape.
            Variant v = Dispatch.get(document, "Shapes");
            int shapesNumber = Dispatch.get(v.toDispatch(), "Count").toInt();
            for (int j = 1; j <= shapesNumber; j++)
            {
                Dispatch shapes = v.toDispatch();
                Variant temp = Dispatch.call(shapes, "Item",
                    new Variant(j));
                Dispatch shape = temp.toDispatch();
                Dispatch.call(shape, "Select");
                findAndReplaceChild(app, keyText, image);
            }

        }
    }

    /**
     * Uses the same search setup and the same visiting order as findAndReplace, but each match
     * becomes a checked mark or a blank.
     */
    private void checkCase(Dispatch app, String tag, boolean checked)
    {
        Dispatch document = Dispatch.get(app, "ActiveDocument")
            .toDispatch();
        Dispatch application = Dispatch.get(document, "Application")
            .toDispatch();
        Dispatch selection = Dispatch.get(application, "Selection")
            .toDispatch();
        Dispatch find = Dispatch.get(selection, "Find").toDispatch();
        Dispatch replace = Dispatch.get(find, "Replacement").toDispatch();
        Dispatch.call(find, "ClearFormatting");
        Dispatch.put(find, "Text", new Variant(formatTag(tag), true));
        Dispatch.put(replace, "Text", new Variant("", true));
        Dispatch.put(find, "Forward", new Variant(true));
        Dispatch.put(find, "Wrap", new Variant(1));
        Dispatch.put(find, "Format", new Variant(false));
        Dispatch.put(find, "MatchCase", new Variant(false));
        Dispatch.put(find, "MatchWholeWord", new Variant(true));
        Dispatch.put(find, "MatchWildcards", new Variant(false));
        Dispatch.put(find, "MatchSoundsLike", new Variant(false));
        Dispatch.put(find, "MatchAllWordForms", new Variant(false));
        selectMain(app);
        moveOnDocumentTop(app);
        selectHeader(app);
        checkCaseChild(app, checked);
        selectFooter(app);
        checkCaseChild(app, checked);
        selectMain(app);
        checkCaseChild(app, checked);
        Variant v = Dispatch.get(document, "Shapes");
        int shapesNumber = Dispatch.get(v.toDispatch(), "Count").toInt();
        for (int j = 1; j <= shapesNumber; j++)
        {
            Variant item = Dispatch.call(v.toDispatch(), "Item",
                new Variant(j));
            Dispatch shape = item.toDispatch();
            Dispatch.call(shape, "Select");
            checkCaseChild(app, checked);
        }

    }

    /**
     * Closes a special split pane when one is open (SplitSpecial not 0, wdPaneNone). Normal,
     * outline and master views (1, 2, 5) are switched to page view 3, then the main document is
     * sought (0). selectHeader and selectFooter repeat these steps with seek values 9 and 10.
     */
    private void selectMain(Dispatch application)
    {
        Dispatch window = Dispatch.get(application, "ActiveWindow")
            .toDispatch();
        Dispatch windowView = Dispatch.get(window, "View").toDispatch();
        if (Dispatch.get(windowView, "SplitSpecial").toInt() != 0)
        {
            Dispatch pane = Dispatch.get(window, "Panes")
                .toVariantArray()[2].toDispatch();
            Dispatch.call(pane, "Close");
        }
        Dispatch activePane = Dispatch.get(window, "ActivePane")
            .toDispatch();
        Dispatch view = Dispatch.get(activePane, "View").toDispatch();
        int type = Dispatch.get(view, "Type").toInt();
        if (type == 1 || type == 2 || type == 5)
            Dispatch.put(windowView, "Type", new Variant(3));
        Dispatch.put(view, "SeekView", new Variant(0));
    }

    private void moveOnDocumentTop(Dispatch application)
    {
        Dispatch document = Dispatch.get(application, "ActiveDocument")
            .toDispatch();
        Dispatch app = Dispatch.get(document, "Application")
            .toDispatch();
        Dispatch selection = Dispatch.get(app, "Selection").toDispatch();
        // MoveUp by unit 5 (wdLine) with a count of 100000 pushes the selection to the first line
        // of the story.
        Dispatch.call(selection, "MoveUp", new Variant(5), new Variant(100000),
            new Variant(0));
    }

    private void selectHeader(Dispatch application)
    {
        Dispatch window = Dispatch.get(application, "ActiveWindow")
            .toDispatch();
        Dispatch windowView = Dispatch.get(window, "View").toDispatch();
        if (Dispatch.get(windowView, "SplitSpecial").toInt() != 0)
        {
            Dispatch pane = Dispatch.get(window, "Panes")
                .toVariantArray()[2].toDispatch();
            Dispatch.call(pane, "Close");
        }
        Dispatch activePane = Dispatch.get(window, "ActivePane")
            .toDispatch();
        Dispatch view = Dispatch.get(activePane, "View").toDispatch();
        int type = Dispatch.get(view, "Type").toInt();
        if (type == 1 || type == 2 || type == 5)
            Dispatch.put(windowView, "Type", new Variant(3));
        // 9 is wdSeekCurrentPageHeader, so the header reached is the one of the page that holds
        // the selection.
        Dispatch.put(view, "SeekView", new Variant(9));
    }

    private void selectFooter(Dispatch application)
    {
        Dispatch window = Dispatch.get(application, "ActiveWindow")
            .toDispatch();
        Dispatch windowView = Dispatch.get(window, "View").toDispatch();
        if (Dispatch.get(windowView, "SplitSpecial").toInt() != 0)
        {
            Dispatch pane = Dispatch.get(window, "Panes")
                .toVariantArray()[2].toDispatch();
            Dispatch.call(pane, "Close");
        }
        Dispatch activePane = Dispatch.get(window, "ActivePane")
            .toDispatch();
        Dispatch view = Dispatch.get(activePane, "View").toDispatch();
        int type = Dispatch.get(view, "Type").toInt();
        if (type == 1 || type == 2 || type == 5)
            Dispatch.put(windowView, "Type", new Variant(3));
        // 10 is wdSeekCurrentPageFooter, chosen for the same current page as the header.
        Dispatch.put(view, "SeekView", new Variant(10));
    }

    private void checkCaseChild(Dispatch application, boolean checked)
    {
        Dispatch document = Dispatch.get(application, "ActiveDocument")
            .toDispatch();
        Dispatch app = Dispatch.get(document, "Application")
            .toDispatch();
        Dispatch selection = Dispatch.get(app, "Selection").toDispatch();
        Dispatch find = Dispatch.get(selection, "Find").toDispatch();
        // Each Execute selects the next match. When checked is true the match is replaced by a
        // Wingdings symbol (Unicode flag true); otherwise a space is typed over it.
        Dispatch.call(find, "Execute");
        for (; Dispatch.get(find, "Found").toBoolean(); Dispatch.call(find, "Execute"))
            if (checked)
                Dispatch.call(selection, "InsertSymbol", new Variant(
                    "Wingdings", true), new Variant(-3844), new Variant(true));
            else
                Dispatch.call(selection, "TypeText", new Variant(" ", true));

        // HomeKey 6 (wdStory) returns the selection to the start of the story, ready for the next
        // pass.
        Dispatch.call(selection, "HomeKey", new Variant(6));
    }

    private void findAndReplaceChild(Dispatch application, String value,
        boolean image)
    {
        Dispatch document = Dispatch.get(application, "ActiveDocument")
            .toDispatch();
        Dispatch app = Dispatch.get(document, "Application")
            .toDispatch();
        Dispatch selection = Dispatch.get(app, "Selection").toDispatch();
        Dispatch find = Dispatch.get(selection, "Find").toDispatch();
        Dispatch.call(find, "Execute");
        // For text, typing the value over the selected match replaces the tag. For images, the
        // picture is added to the selection's inline shapes, embedded rather than linked
        // (LinkToFile false, SaveWithDocument true).
        for (; Dispatch.get(find, "Found").toBoolean(); Dispatch.call(find, "Execute"))
            if (!image)
                Dispatch.call(selection, "TypeText", new Variant(value, true));
            else
            {
                Variant inlineShapes = Dispatch.get(selection, "InlineShapes");
                Dispatch.call(inlineShapes.toDispatch(), "AddPicture",
                    new Variant(value, true), new Variant(false), new Variant(
                        true));
            }

        Dispatch.call(selection, "HomeKey", new Variant(6));
    }

    /**
     * Uses the same search setup and visiting order as findAndReplace, but each pass fills the
     * table column whose cell holds the tag.
     */
    private void addAColumn(Dispatch application, String tag, String data[])
    {
        Dispatch document = Dispatch.get(application, "ActiveDocument")
            .toDispatch();
        Dispatch selection = Dispatch.get(application, "Selection")
            .toDispatch();
        Dispatch find = Dispatch.get(selection, "Find").toDispatch();
        Dispatch replace = Dispatch.get(find, "Replacement").toDispatch();
        Dispatch.call(find, "ClearFormatting");
        Dispatch.call(replace, "ClearFormatting");
        Dispatch.put(find, "Text", new Variant(formatTag(tag), true));
        Dispatch.put(replace, "Text", new Variant("", true));
        Dispatch.put(find, "Forward", new Variant(true));
        Dispatch.put(find, "Wrap", new Variant(1));
        Dispatch.put(find, "Format", new Variant(false));
        Dispatch.put(find, "MatchCase", new Variant(false));
        Dispatch.put(find, "MatchWholeWord", new Variant(true));
        Dispatch.put(find, "MatchWildcards", new Variant(false));
        Dispatch.put(find, "MatchSoundsLike", new Variant(false));
        Dispatch.put(find, "MatchAllWordForms", new Variant(false));
        selectMain(application);
        moveOnDocumentTop(application);
        selectHeader(application);
        addAColumnChild(application, tag, data);
        selectFooter(application);
        addAColumnChild(application, tag, data);
        selectMain(application);
        addAColumnChild(application, tag, data);
        Variant v = Dispatch.get(document, "Shapes");
        int shapesNumber = Dispatch.get(v.toDispatch(), "Count").toInt();
        for (int j = 1; j <= shapesNumber; j++)
        {
            Dispatch shapes = v.toDispatch();
            Variant temp = Dispatch.call(shapes, "Item",
                new Variant(j));
            Dispatch shape = temp.toDispatch();
            Dispatch.call(shape, "Select");
            addAColumnChild(application, tag, data);
        }

    }

    private void addAColumnChild(Dispatch application, String tag,
        String data[])
    {
        Dispatch document = Dispatch.get(application, "ActiveDocument")
            .toDispatch();
        Dispatch app = Dispatch.get(document, "Application")
            .toDispatch();
        Dispatch selection = Dispatch.get(app, "Selection").toDispatch();
        Dispatch find = Dispatch.get(selection, "Find").toDispatch();
        Dispatch.call(find, "Execute");
        for (; Dispatch.get(find, "Found").toBoolean(); Dispatch.call(find, "Execute"))
        {
            // nbRows counts the tag's cell plus one cell per value. An empty array instead
            // replaces the tag everywhere with a space through findAndReplace, which resets the
            // Find settings and the selection before this loop's next Execute.
            int nbRows = 1 + data.length;
            if (data.length == 0)
            {
                findAndReplace(application, tag, "", false);
                continue;
            }
            // SelectColumn extends the selection to the table column that contains the match, so
            // this path expects the tag to sit in a table cell.
            Dispatch.call(selection, "SelectColumn");
            Variant cells = Dispatch.get(selection, "Cells");
            int cellsCount = Dispatch.get(cells.toDispatch(), "Count")
                .toInt();
            // Grows a column that is too short. With 4 values nbRows is 5, so a column of 2 cells
            // gets 3 rows inserted from its second cell, giving 5 cells.
            if (cellsCount < nbRows)
            {
                Variant item = Dispatch.call(cells.toDispatch(), "Item",
                    new Variant(2));
                Dispatch cell = item.toDispatch();
                Dispatch.call(cell, "Select");
                Dispatch.call(selection, "InsertRows", new Variant(nbRows
                    - cellsCount));
                // After the rows are inserted, the search is repeated forward and empty text is
                // typed at the new selection.
                Dispatch.put(find, "Forward", new Variant(true));
                Dispatch.call(find, "Execute");
                Dispatch.call(selection, "TypeText", new Variant("", true));
            }
            // Values go into cells 2 onward, so the column's first cell is left alone. A null or
            // empty value clears its cell with Delete by one unit 1 (wdCharacter).
            for (int i = 0; i < data.length; i++)
            {
                Variant item = Dispatch.call(cells.toDispatch(), "Item",
                    new Variant(i + 2));
                Dispatch cell = item.toDispatch();
                Dispatch.call(cell, "Select");
                String cs = data[i];
                if (cs != null && cs.length() > 0)
                    Dispatch.call(selection, "TypeText", new Variant(data[i],
                        true));
                else
                    Dispatch.call(selection, "Delete", new Variant(1),
                        new Variant(1));
                // Selecting a cell replaced the selection, so the column is selected again to
                // refresh the Cells collection used for the next index.
                Dispatch.call(selection, "SelectColumn");
                cells = Dispatch.get(selection, "Cells");
            }

        }

        // HomeKey 6 (wdStory) sends the selection back to the start of the story for the next
        // pass.
        Dispatch.call(selection, "HomeKey", new Variant(6));
    }

    /**
     * Sauve le fichier généré.
     * 
     * @param file
     *            fichier à enregistrer
     */
    public void save(File file)
        throws IOException
    {
        String path = file.getAbsolutePath();
        File parent = file.getParentFile();
        // Missing parent directories are created first, and an IOException is raised only if
        // creating them fails.
        if (!parent.exists() && !parent.mkdirs())
            throw new IOException(
                "Impossible de créer l'arborescence du fichier");
        Dispatch document = Dispatch.get(m_appWord, "ActiveDocument")
            .toDispatch();
        Variant args[] = {
            new Variant(path, true), new Variant(0),
            new Variant(false), new Variant("", true), new Variant(true),
            new Variant("", true), new Variant(false), new Variant(false),
            new Variant(false), new Variant(false), new Variant(false)
        };
        // SaveAs writes the active document to the absolute path in format 0 (wdFormatDocument).
        // The remaining positional arguments fill Word's later optional SaveAs parameters in their
        // order.
        Dispatch.callN(document, "SaveAs", args);
    }

    public void open()
        throws IOException
    {
        // Shows the Word instance kept from generate, so generate must already have run on this
        // object.
        activate(m_appWord);
    }

    /**
     * Ouvre un document dans MS Word
     * 
     * @param file
     *            Le chemin du fichier du document à ouvrir
     */
    public void open(File file)
        throws IOException
    {
        // Starts a separate Word instance, opens the file there and shows it. m_appWord is left
        // unchanged.
        ActiveXComponent word = getWord();
        Dispatch.call(word.getObject(), "ShowMe");
        Dispatch documents = word.getProperty("Documents").toDispatch();
        String path = file.getAbsolutePath();
        Dispatch.call(documents, "Open", new Variant(path));
        activate(word);
    }

    private void activate(Dispatch application)
    {
        // Makes Word visible and active. Setting the window state to 2 (minimize) and then 1
        // (maximize) leaves the window maximized.
        Dispatch.put(application, "Visible", new Variant(true));
        Dispatch.call(application, "Activate");
        Dispatch document = Dispatch.get(application, "ActiveDocument")
            .toDispatch();
        Dispatch window = Dispatch.get(document, "ActiveWindow")
            .toDispatch();
        Dispatch.put(window, "WindowState", new Variant(2));
        Dispatch.put(window, "WindowState", new Variant(1));
    }

    public void setPassword(String mdp)
    {}

    /**
     * Word application dispatch set by generate and read by save and by the no-argument open.
     */
    private Dispatch m_appWord;
    private IFormatter m_tagFormatter = DefaultTagFormatter.getInstance();
    /**
     * Static, so a single flag is shared by every instance and every calling thread.
     */
    static boolean initialized = false;
    private static final int wdPaneNone = 0;
    private static final int wdFindContinue = 1;
    private static final int wdNormalView = 1;
    private static final int wdOutlineView = 2;
    private static final int wdMasterView = 5;
    private static final int wdPageView = 3;
    private static final int wdSeekMainDocument = 0;
    private static final int wdSeekCurrentPageHeader = 9;
    private static final int wdSeekCurrentPageFooter = 10;
    private static final int wdStory = 6;
    private static final int wdCharacter = 1;
    private static final int wdLine = 5;
    private static final int wdFormatDocument = 0;
    private static final int wdDoNotSaveChanges = 0;
    private static final int wdWindowStateMaximize = 1;
    private static final int wdWindowStateMinimize = 2;
    private boolean attemptProcessorAffinity;
    private boolean debug = false;

    /**
     * ProcessorAffinity set up for winword.exe. getWord creates Word.Application first, then calls
     * apply(true) only when the outer flag is set.
     */
    class WordGenerator extends ProcessorAffinity
    {

        public WordGenerator()
        {
            super("winword.exe");
        }

        public ActiveXComponent getWord()
        {
            ActiveXComponent word = new ActiveXComponent(
                "Word.Application");
            if (attemptProcessorAffinity)
                apply(true);
            return word;
        }
    }

}
