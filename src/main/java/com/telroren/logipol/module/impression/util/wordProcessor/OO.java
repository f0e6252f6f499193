package com.telroren.logipol.module.impression.util.wordProcessor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Processeur de documents OpenOffice.org Writer (.sxw).
 * Le modèle est une archive zip : les balises $$CLEF sont remplacées dans content.xml et
 * styles.xml, les tableaux nommés CLEF sont remplis ligne par ligne et les images nommées CLEF
 * pointent sur l'image fournie, ajoutée à l'archive.
 */
public class OO extends GenericProcessor {

    /** Extension des documents OpenOffice.org Writer. */
    private static final String EXTENTION = "sxw";

    /** Fichier contenant le texte du document. */
    private static final String CONTENT = "content.xml";

    /** Fichier contenant les styles, en-têtes et pieds de page. */
    private static final String STYLES = "styles.xml";

    /** Fichier manifeste de l'archive. */
    private static final String MANIFEST = "META-INF/manifest.xml";

    /** Répertoire des images ajoutées dans l'archive. */
    private static final String PICTURES = "A-Pictures/";

    private static final String ENCODING = "UTF-8";

    protected String getExtentionSupported(int type) {
        return EXTENTION;
    }

    protected String check() {
        if (m_modelFile != null && !Tools.checkOOFile(m_modelFile)) {
            return "Model file " + m_modelFile.getName() + " is not an OpenOffice.org file.";
        }
        return null;
    }

    /**
     * Mise en forme d'une balise, "$$CLEF" par défaut.
     */
    protected String formatTag(String tag) {
        return getTag(tag);
    }

    /**
     * Le HTML, comme une valeur marquée "!!", est réduit à son texte : un saut de ligne par
     * &lt;br&gt; ou rangée de tableau, un espace entre les cellules.
     */
    protected String processWords(int type, String words) {
        // The "!!" prefix forces HTML handling whatever type was passed, and the prefix is
        // removed.
        if (words.startsWith("!!")) {
            type = HTML;
            words = words.substring(2);
        }
        if (type == HTML) {
            // "a</td><td>b</tr><tr>c" becomes "a <td>b\n<tr>c" and then "a b", newline, "c". Only
            // a </tr> followed by another <tr> gives a line break, so the last row adds no
            // trailing newline.
            words = words.replaceAll("(?i)</td>\\s*<td", " <td").replaceAll("(?i)<br\\s*/?>|</tr>\\s*(?=<tr)", "\n");
            return Tools.fromHTML(Tools.removeHTMLTag(words));
        }
        return words;
    }

    protected void processFile(File output)
            throws IOException, WordProcessorException {

        prepareProcessFile();

        // Nom de chaque image dans l'archive
        for (int i = 0; i < m_vImages.size(); i++) {
            Image img = (Image) m_vImages.get(i);
            // The key prefix keeps two same-named image files apart. For example, key LOGO with
            // photo.png gives "LOGO-photo.png".
            img.ooImage = new File(img.key + "-" + img.image.getName());
        }

        ZipFile model = new ZipFile(m_modelFile);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(output));
        try {
            Enumeration entries = model.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                byte[] data = read(model.getInputStream(ze));

                if (ze.getName().equals(CONTENT)) {
                    // Only content.xml gets tables and images; styles.xml gets word tags only.
                    // Both are decoded and re-encoded as UTF-8.
                    data = processContent(new String(data, ENCODING), true).getBytes(ENCODING);
                } else if (ze.getName().equals(STYLES)) {
                    data = processContent(new String(data, ENCODING), false).getBytes(ENCODING);
                } else if (ze.getName().equals(MANIFEST)) {
                    data = processManifest(new String(data, ENCODING)).getBytes(ENCODING);
                }

                // Model entries are copied in their original order and keep their stored or
                // compressed method.
                write(out, ze.getName(), data, ze.getMethod() == ZipEntry.STORED);
            }

            // Ajouter les images
            for (int i = 0; i < m_vImages.size(); i++) {
                Image img = (Image) m_vImages.get(i);
                InputStream is = new FileInputStream(img.image);
                // Images are added after all model entries and compressed. read closes the file
                // stream.
                write(out, PICTURES + img.ooImage.getName(), read(is), false);
            }
        } finally {
            out.close();
            model.close();
        }
    }

    /**
     * Remplacer tableaux, images et mots dans un fichier xml du document.
     */
    private String processContent(String xml, boolean content) {
        if (content) {
            // Les tableaux d'abord, leurs colonnes sont aussi des balises
            for (int i = 0; i < m_vTables.size(); i++) {
                Table table = (Table) m_vTables.get(i);
                xml = Tools.replaceTable(xml, table.key, table.header, table.data);
            }
            for (int i = 0; i < m_vImages.size(); i++) {
                Image img = (Image) m_vImages.get(i);
                xml = Tools.replaceImage(xml, img.key, img.ooImage.getName());
            }
        }
        for (int i = 0; i < m_vWords.size(); i++) {
            Text text = (Text) m_vWords.get(i);
            // The phrase is escaped for XML before it replaces the tag.
            xml = Tools.replace(xml, formatTag(text.key), Tools.toXML(text.phrase));
        }
        return xml;
    }

    /**
     * Déclarer les images ajoutées dans le manifeste.
     */
    private String processManifest(String xml) {
        StringBuffer entries = new StringBuffer();
        for (int i = 0; i < m_vImages.size(); i++) {
            Image img = (Image) m_vImages.get(i);
            String ext = Tools.getExtention(img.ooImage.getName()).toLowerCase();
            // The media type written is image/jpeg, so the "jpg" extension is mapped to "jpeg".
            if (ext.equals("jpg")) {
                ext = "jpeg";
            }
            entries.append(" <manifest:file-entry manifest:media-type=\"image/").append(ext)
                    .append("\" manifest:full-path=\"").append(PICTURES)
                    .append(img.ooImage.getName()).append("\"/>\n");
        }
        // The new entries go just before the closing tag, which means the manifest must contain
        // that tag.
        return Tools.replace(xml, "</manifest:manifest>", entries + "</manifest:manifest>");
    }

    private static byte[] read(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) >= 0) {
            bos.write(buf, 0, len);
        }
        // This method closes the stream it is given, so callers do not.
        is.close();
        return bos.toByteArray();
    }

    private static void write(ZipOutputStream out, String name, byte[] data, boolean stored)
            throws IOException {
        ZipEntry ze = new ZipEntry(name);
        if (stored) {
            // L'entrée "mimetype" doit rester non compressée
            CRC32 crc = new CRC32();
            crc.update(data);
            ze.setMethod(ZipEntry.STORED);
            ze.setSize(data.length);
            ze.setCompressedSize(data.length);
            ze.setCrc(crc.getValue());
        }
        out.putNextEntry(ze);
        out.write(data);
        out.closeEntry();
    }
}
