/*
 * Generates PDF documents through WordProcessorAdapter backed by a PdfWSProcessor, and builds the
 * template location as a server address instead of a local path. The ModuleImpression given at
 * construction supplies both the document configuration and the system parameters.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.module.impression.util.wordProcessor.PdfWSProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PDFDocumentGenerator extends WordProcessorAdapter {

    ModuleImpression module;

    public PDFDocumentGenerator(ModuleImpression module) {
        super(new PdfWSProcessor());
        this.module = module;
    }

    /**
     * Construit l'URL du template sur le serveur de documents.
     */
    protected String getTemplatePath(Document doc) throws ImpressionException {
        // The lookups below throw the print-settings ImpressionException; the catch rewraps it as
        // this package's ImpressionException.
        try {
            String docKey = (String) doc.getOption("document-key");
            String documentKey = module.getDocumentConfiguration().getTemplateBaseName(docKey);
            String documentType = module.getDocumentConfiguration().getTemplateTypeDocument(docKey);

            String hostname = module.getParametreSysteme("web.host");
            String port = module.getParametreSysteme("web.port");
            // Stops before building anything when either parameter is null or empty.
            if (UtilToolkit.isNullOrEmpty(hostname) || UtilToolkit.isNullOrEmpty(port)) {
                throw new ImpressionException("Paramètres de connections au serveur de documents non définis");
            }

            StringBuffer buf = new StringBuffer();
            buf.append(hostname).append(':').append(port);

            // A HashMap iterates in no fixed order, so the three query parameters can appear in
            // any order; the reader must take them by name.
            Map paramList = new HashMap();
            paramList.put("processor", "pdf");
            paramList.put("documentKey", documentKey);
            paramList.put("documentType", documentType);

            // ajoute les paramètres à l'url
            boolean firstParam = true;
            for (Iterator i = paramList.entrySet().iterator(); i.hasNext();) {
                // The first entry is preceded by '?' and each later one by '&', giving e.g.
                // "host:8080?processor=pdf&documentKey=...&documentType=...".
                if (firstParam) {
                    buf.append('?');
                    firstParam = false;
                } else {
                    buf.append('&');
                }
                Map.Entry e = (Map.Entry) i.next();
                String encodedValue = null;
                try {
                    // Only values are URL-encoded as UTF-8, and keys are appended as they are; if
                    // UTF-8 were rejected, the raw value is used.
                    encodedValue = URLEncoder.encode((String) e.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    encodedValue = (String) e.getValue();
                }
                buf.append((String) e.getKey()).append('=').append(encodedValue);
            }

            String url = buf.toString();
            System.out.println("PDFDocumentGenerator.getTemplatePath(" + url + ")");
            return url;
        } catch (com.telroren.logipol.common.setting.print.ImpressionException e) {
            throw new ImpressionException("Erreur lors de la récupération du type de document", e);
        }
    }
}
