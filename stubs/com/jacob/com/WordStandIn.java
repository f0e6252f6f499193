// Stand-in for Microsoft Word driven through COM ("Word.Application"), which does not exist here.
// It keeps the few parts of Word's automation model that the document generator uses: a single
// active document held as plain text (a template is read as UTF-8 text and SaveAs writes the text
// back), the selection, Find/Execute, typing over the selection, and tables written one row per
// line with the cells separated by tabs (SelectColumn, Cells, InsertRows). Headers, footers,
// shapes and windows have no content of their own.
package com.jacob.com;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class WordStandIn {

    final ComObject application = new Application();
    private final ComObject documents = new Documents();
    private final ComObject document = new Document();
    private final ComObject selection = new Selection();
    private final ComObject find = new Find();
    private final ComObject view = new View();
    private final ComObject window = new Window();
    private final ComObject cells = new Cells();
    private final ComObject ignored = new Ignored();

    /** Texte du document actif, null si aucun document n'est ouvert. */
    private StringBuilder text;

    private int selStart;
    private int selEnd;

    private String findText = "";
    private boolean matchCase;
    private boolean matchWholeWord;
    private boolean found;

    /** Première ligne du tableau et colonne sélectionnés par SelectColumn. */
    private int tableLine = -1;
    private int column;

    private static String string(Object[] args, int i) {
        return args.length > i && args[i] != null ? args[i].toString() : "";
    }

    private static int integer(Object[] args, int i) {
        return args.length > i && args[i] instanceof Number ? ((Number) args[i]).intValue() : 0;
    }

    private StringBuilder text() {
        if (text == null) {
            throw new IllegalStateException("Aucun document ouvert");
        }
        return text;
    }

    /**
     * Word reçoit des chemins Windows : les '\\' deviennent des '/', et un chemin Windows absolu
     * rendu absolu une seconde fois ("/rep/courant/\\rep\\modele.dot") garde sa seconde partie.
     */
    private static String localPath(String path) {
        path = path.replace('\\', '/');
        int i = path.lastIndexOf("//");
        return i < 0 ? path : path.substring(i + 1);
    }

    private void load(String path) {
        path = localPath(path);
        try {
            text = new StringBuilder(new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8).replace("\r\n", "\n"));
        } catch (IOException e) {
            throw new IllegalStateException("Impossible d'ouvrir le document " + path, e);
        }
        selStart = selEnd = 0;
        tableLine = -1;
    }

    private void save(String path) {
        try {
            Files.write(new File(path).toPath(), text().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Impossible d'enregistrer le document " + path, e);
        }
    }

    /** Remplace la sélection par le texte et place le curseur après lui. */
    private void type(String s) {
        text().replace(selStart, selEnd, s);
        selStart = selEnd = selStart + s.length();
    }

    private boolean isWordChar(int i) {
        if (i < 0 || i >= text.length()) {
            return false;
        }
        char c = text.charAt(i);
        return Character.isLetterOrDigit(c) || c == '_';
    }

    private int search(int from) {
        String where = matchCase ? text().toString() : text().toString().toLowerCase();
        String what = matchCase ? findText : findText.toLowerCase();
        for (int i = where.indexOf(what, from); i >= 0; i = where.indexOf(what, i + 1)) {
            if (!matchWholeWord || (!isWordChar(i - 1) && !isWordChar(i + what.length()))) {
                return i;
            }
        }
        return -1;
    }

    /** Recherche vers l'avant depuis la fin de la sélection, puis depuis le début (wdFindContinue). */
    private void execute() {
        found = false;
        if (findText.length() == 0) {
            return;
        }
        // This stub always wraps round to the start of the text when nothing follows the
        // selection, as with wdFindContinue, and has no Wrap setting at all, while Word stops at
        // the end of the document when Find.Wrap is wdFindStop.
        int i = search(selEnd);
        if (i < 0) {
            i = search(0);
        }
        if (i >= 0) {
            selStart = i;
            selEnd = i + findText.length();
            found = true;
        }
    }

    private int lineStart(int line) {
        int offset = 0;
        for (int l = 0; l < line; l++) {
            offset = text().indexOf("\n", offset) + 1;
        }
        return offset;
    }

    private int lineEnd(int line) {
        int start = lineStart(line);
        int end = text().indexOf("\n", start);
        return end < 0 ? text.length() : end;
    }

    private int lineOf(int offset) {
        int line = 0;
        for (int i = text().indexOf("\n"); i >= 0 && i < offset; i = text.indexOf("\n", i + 1)) {
            line++;
        }
        return line;
    }

    private int lineCount() {
        return lineOf(text().length()) + 1;
    }

    private boolean isRow(int line) {
        return line >= 0 && line < lineCount()
                && text.substring(lineStart(line), lineEnd(line)).indexOf('\t') >= 0;
    }

    private void selectColumn() {
        int line = lineOf(selStart);
        if (!isRow(line)) {
            throw new IllegalStateException("La sélection n'est pas dans un tableau");
        }
        String before = text.substring(lineStart(line), selStart);
        column = before.length() - before.replace("\t", "").length();
        while (isRow(line - 1)) {
            line--;
        }
        tableLine = line;
    }

    private int rowCount() {
        int n = 0;
        while (isRow(tableLine + n)) {
            n++;
        }
        return n;
    }

    /** Sélectionne le contenu de la cellule de la colonne courante, ligne 1 à rowCount(). */
    private void selectCell(int row) {
        if (tableLine < 0 || row < 1 || row > rowCount()) {
            throw new IllegalStateException("Cellule inexistante : " + row);
        }
        int start = lineStart(tableLine + row - 1);
        int end = lineEnd(tableLine + row - 1);
        for (int c = 0; c < column; c++) {
            int tab = text.indexOf("\t", start);
            start = tab < 0 || tab >= end ? end : tab + 1;
        }
        int tab = text.indexOf("\t", start);
        selStart = start;
        selEnd = tab < 0 || tab > end ? end : tab;
    }

    /** Insère des lignes vides au-dessus de la ligne de la sélection. */
    private void insertRows(int count) {
        int line = lineOf(selStart);
        String row = text().substring(lineStart(line), lineEnd(line));
        String empty = row.replaceAll("[^\t]", "") + "\n";
        int at = lineStart(line);
        for (int i = 0; i < count; i++) {
            text.insert(at, empty);
        }
        selStart = selEnd = at;
    }

    private class Application implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Documents".equals(name)) {
                return documents;
            } else if ("ActiveDocument".equals(name)) {
                text();
                return document;
            } else if ("Selection".equals(name)) {
                return selection;
            } else if ("ActiveWindow".equals(name)) {
                return window;
            } else if ("Quit".equals(name)) {
                // Quit only drops the held text and ignores any SaveChanges argument, unlike Word,
                // which acts on that argument before closing.
                text = null;
            }
            // Any member name not listed gives null without error here, whereas a name Word does
            // not know raises a COM failure through jacob.
            return null;
        }
    }

    private class Documents implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Add".equals(name) || "Open".equals(name)) {
                load(string(args, 0));
                return document;
            }
            return null;
        }
    }

    private class Document implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Application".equals(name)) {
                return application;
            } else if ("Shapes".equals(name)) {
                return ignored;
            } else if ("ActiveWindow".equals(name)) {
                return window;
            } else if ("SaveAs".equals(name)) {
                // SaveAs writes the plain text as UTF-8 whatever file format is asked for, unlike
                // Word, which writes a Word document in the requested format.
                save(string(args, 0));
            }
            return null;
        }
    }

    private class Window implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("View".equals(name)) {
                return view;
            } else if ("ActivePane".equals(name)) {
                return window;
            } else if ("Panes".equals(name)) {
                return new Object[] {window, window, window};
            }
            return null;
        }
    }

    private class View implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Type".equals(name) && kind == GET) {
                return Integer.valueOf(3);
            } else if ("SplitSpecial".equals(name)) {
                return Integer.valueOf(0);
            }
            return null;
        }
    }

    private class Selection implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Find".equals(name)) {
                return find;
            } else if ("HomeKey".equals(name) || "MoveUp".equals(name)) {
                // HomeKey and MoveUp both jump to the start of the text whatever unit or count is
                // passed, unlike Word, where they move by the given unit (to the line start, or up
                // one line).
                selStart = selEnd = 0;
            } else if ("TypeText".equals(name)) {
                type(string(args, 0));
            } else if ("InsertSymbol".equals(name)) {
                // InsertSymbol types a plain X whatever character or font is passed, where Word
                // inserts the requested character.
                type("X");
            } else if ("Delete".equals(name)) {
                type("");
            } else if ("InlineShapes".equals(name)) {
                return new ComObject() {
                    public Object invoke(String n, int k, Object[] a) {
                        // Adding an inline picture types the file name in brackets, where Word
                        // places the picture itself.
                        type("[" + new File(string(a, 0)).getName() + "]");
                        return null;
                    }
                };
            } else if ("SelectColumn".equals(name)) {
                selectColumn();
            } else if ("Cells".equals(name)) {
                return cells;
            } else if ("InsertRows".equals(name)) {
                insertRows(integer(args, 0));
            }
            return null;
        }
    }

    private class Find implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Replacement".equals(name)) {
                return ignored;
            } else if ("Text".equals(name)) {
                findText = string(args, 0);
            } else if ("MatchCase".equals(name)) {
                matchCase = Boolean.TRUE.equals(args[0]);
            } else if ("MatchWholeWord".equals(name)) {
                matchWholeWord = Boolean.TRUE.equals(args[0]);
            } else if ("Execute".equals(name)) {
                // Execute ignores its arguments, so a Replace argument replaces nothing here,
                // unlike Word.
                execute();
            } else if ("Found".equals(name)) {
                return Boolean.valueOf(found);
            }
            return null;
        }
    }

    private class Cells implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Count".equals(name)) {
                return Integer.valueOf(rowCount());
            } else if ("Item".equals(name)) {
                final int row = integer(args, 0);
                return new ComObject() {
                    public Object invoke(String n, int k, Object[] a) {
                        selectCell(row);
                        return null;
                    }
                };
            }
            return null;
        }
    }

    /** Objets sans contenu ici (remplacement, formes) : Count vaut 0. */
    private class Ignored implements ComObject {
        public Object invoke(String name, int kind, Object[] args) {
            if ("Count".equals(name)) {
                return Integer.valueOf(0);
            }
            return null;
        }
    }
}
