/*
 * SAX2 ContentHandler that turns parse events for the analyses XML into calls on an
 * AnalysesHandler. Start and end tags of container elements are dispatched by tag name. Character
 * data is gathered in a buffer and delivered as the text of a leaf element when its end tag
 * arrives, in dispatch, which finds the owning element on a stack of open elements. The static
 * parse method builds a validating, non-namespace-aware reader, installs the parser as its content
 * handler, and installs an error handler that rethrows errors so parsing stops.
 */
package com.telroren.logipol.module.statistique.xml;

import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class isolates the SAX2 dependency. If you change to a different SAX
 * implementation, then you have a different AnalysesParser. It simplifies the
 * development of AnalysesHandler implementations (they only depend on the
 * AnalysesHandler interface). The interface diminishes the chances of having
 * forgotten something important. It can be considered a part of the "defensive
 * programming" philosophy.
 * 
 * This class can be used as a SAX2 ContentHandler implementation. It is also an
 * optional "utility" class for application code and it can be considered a
 * "simplified SAX" implementation. SAX2 supports a wide variety of methods and
 * callback mechanisms, but most applications only use a tiny fraction of these.
 * In most XML applications, what matters is: - which is the current element? -
 * which are the current attributes? - what are the character data for this
 * element? - which element we're starting and which one we're leaving now? This
 * class capture all these events and passes them to callback methods (see
 * AnalysesHandler). The application code is simpler and has less dependencies, and
 * this class sends to your application the most common events.
 */
public class AnalysesParser
    implements ContentHandler {
  /**
   * Holds the text received since the last dispatch; dispatch empties it on every path that does
   * not return or throw first.
   */
  private StringBuffer buffer;
  private AnalysesHandler handler;
  /**
   * Holds one entry per open element, {tag name, attribute copy}, with the innermost element on
   * top.
   */
  private Stack context;
  /**
   * May be null, in which case the reader keeps its default entity resolution.
   */
  private EntityResolver resolver;

  public AnalysesParser(AnalysesHandler handler, EntityResolver resolver) {
    this.handler = handler;
    this.resolver = resolver;
    this.buffer = new StringBuffer(111);
    this.context = new Stack();
  }

  public final void setDocumentLocator(Locator locator) {}

  public final void startDocument() throws SAXException {}

  public final void endDocument() throws SAXException {}

  public final void startElement(String namespaceURI, String localName,
                                 String QName, Attributes attrs) throws
      SAXException {
    // Text that arrives before this start tag is flushed against the enclosing element before the
    // new one is pushed; a validating parser sends whitespace in element-only content to
    // ignorableWhitespace, so the buffer is normally empty here.
    dispatch(true);
    // The attributes are copied because a SAX parser may reuse the Attributes object once this
    // callback returns.
    context.push(new Object[] {QName, new AttributesImpl(attrs)});

    //MAIN EVENT DISPATCH
    if ("defaultValue".equals(QName)) {
      handler.start_defaultValue(attrs);
    }
    else if ("render".equals(QName)) {
        handler.handle_render(attrs);
      }
    else if ("analysesSet".equals(QName)) {
      handler.start_analysesSet(attrs);
    }
    else if ("labels".equals(QName)) {
        handler.handle_labels(attrs);
      }
    else if ("analyseDefinition".equals(QName)) {
      handler.start_analyseDefinition(attrs);
    }
    else if ("analyses".equals(QName)) {
      handler.start_analyses(attrs);
    }
    else if ("selectClause".equals(QName)) {
      handler.start_selectClause(attrs);
    }
    else if ("sets".equals(QName)) {
      handler.start_sets(attrs);
    }
    else if ("serieDefinition".equals(QName)) {
      handler.start_serieDefinition(attrs);
    }
    else if ("set".equals(QName)) {
      handler.start_set(attrs);
    }
    else if ("parameter".equals(QName)) {
      handler.start_parameter(attrs);
    }
  }

  public final void endElement(String namespaceURI, String localName,
                               String QName) throws SAXException {
    // dispatch runs before pop, so peek still sees the element being closed and its text goes to
    // that element's handler.
    dispatch(false);
    context.pop();

    //MAIN EVENT DISPATCH
    if ("defaultValue".equals(QName)) {
      handler.end_defaultValue();
    }
    
    else if ("analysesSet".equals(QName)) {
      handler.end_analysesSet();
    }
    
    else if ("analyseDefinition".equals(QName)) {
      handler.end_analyseDefinition();
    }
    else if ("analyses".equals(QName)) {
      handler.end_analyses();
    }
    else if ("selectClause".equals(QName)) {
      handler.end_selectClause();
    }
    else if ("sets".equals(QName)) {
      handler.end_sets();
    }
    else if ("serieDefinition".equals(QName)) {
      handler.end_serieDefinition();
    }
    else if ("set".equals(QName)) {
      handler.end_set();
    }
    else if ("parameter".equals(QName)) {
      handler.end_parameter();
    }
  }

  public final void characters(char[] ch, int start, int length) throws
      SAXException {
    // Text can arrive in several chunks for one element, so it is appended and delivered whole at
    // the end tag.
    buffer.append(ch, start, length);
  }

  public final void ignorableWhitespace(char[] ch, int start, int length) throws
      SAXException {
    ;
  }

  public final void processingInstruction(String target, String data) throws
      SAXException {
    ;
  }

  public final void startPrefixMapping(String prefix, String uri) throws
      SAXException {
    ;
  }

  public final void endPrefixMapping(String prefix) throws SAXException {
    ;
  }

  public final void skippedEntity(String name) throws SAXException {
    ;
  }

  private void dispatch(boolean start) throws SAXException {
    // At a start tag, an empty buffer means there is nothing to flush; at an end tag, dispatch
    // always runs, so an empty leaf such as an empty key element gives handle_key(null, attrs).
    if (start && buffer.length() == 0) {
      return;
    }
    Object[] ctx = (Object[]) context.peek();
    String QName = (String) ctx[0];
    Attributes attrs = (Attributes) ctx[1];

    //MAIN CHARACTERS DISPATCH
    if ("value".equals(QName)) {
      if (start) {
        // Non-empty text just before a child's start tag inside a text-only element is rejected,
        // because these elements may contain only character data.
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_value(buffer.length() == 0 ? null : buffer.
                             toString(), attrs);
      }
    }
    else if ("clause".equals(QName)) {
      if (start) {
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_clause(buffer.length() == 0 ? null : buffer.toString(),
                              attrs);
      }
    }
    else if ("whereClause".equals(QName)) {
        if (start) {
          throw new IllegalStateException(
              "Unexpected characters() event! (Missing DTD?)");
        }
        else {
          handler.handle_whereClause(buffer.length() == 0 ? null : buffer.
                                     toString(), attrs);
        }
      }
    else if ("serie".equals(QName)) {
        if (start) {
          throw new IllegalStateException(
              "Unexpected characters() event! (Missing DTD?)");
        }
        else {
          handler.handle_serie(buffer.length() == 0 ? null : buffer.
                                toString(), attrs);
        }
      }
    else if ("dateField".equals(QName)) {
        if (start) {
          throw new IllegalStateException(
              "Unexpected characters() event! (Missing DTD?)");
        }
        else {
          handler.handle_dateField(buffer.length() == 0 ? null : buffer.
                                   toString(), attrs);
        }
      }
    else if ("comment".equals(QName)) {
        if (start) {
          throw new IllegalStateException(
              "Unexpected characters() event! (Missing DTD?)");
        }
        else {
          handler.handle_comment(buffer.length() == 0 ? null : buffer.toString(),
                               attrs);
        }
      }
    else if ("groupClause".equals(QName)) {
      if (start) {
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_groupClause(buffer.length() == 0 ? null : buffer.
                                   toString(), attrs);
      }
    }
    
    else if ("key".equals(QName)) {
        if (start) {
          throw new IllegalStateException(
              "Unexpected characters() event! (Missing DTD?)");
        }
        else {
          handler.handle_key(buffer.length() == 0 ? null : buffer.
                                     toString(), attrs);
        }
      }
    else if ("legend".equals(QName)) {
        if (start) {
          throw new IllegalStateException(
              "Unexpected characters() event! (Missing DTD?)");
        }
        else {
          handler.handle_legend(buffer.length() == 0 ? null : buffer.
                                toString(), attrs);
        }
      }
    else if ("fromClause".equals(QName)) {
      if (start) {
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_fromClause(buffer.length() == 0 ? null : buffer.
                                  toString(), attrs);
      }
    }
    else if ("useParameter".equals(QName)) {
      if (start) {
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_useParameter(buffer.length() == 0 ? null : buffer.
                                    toString(), attrs);
      }
    }
    else if ("analyse".equals(QName)) {
      if (start) {
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_analyse(buffer.length() == 0 ? null : buffer.toString(),
                               attrs);
      }
    }
    else if ("selectFields".equals(QName)) {
      if (start) {
        throw new IllegalStateException(
            "Unexpected characters() event! (Missing DTD?)");
      }
      else {
        handler.handle_selectFields(buffer.length() == 0 ? null : buffer.
                                    toString(), attrs);
      }
    }
    // Text under tag names not listed above is discarded here.
    buffer.delete(0, buffer.length());
  }

  public void parse(InputSource input) throws SAXException,
      ParserConfigurationException, IOException {
    // The instance forms use this parser and its resolver; the static forms create a parser
    // without a resolver.
    parse(input, this);
  }

  public void parse(URL url) throws SAXException, ParserConfigurationException,
      IOException {
    // The URL becomes the system id, and the reader opens it itself.
    InputSource input = new InputSource(url.toExternalForm());
    parse(input, this);
  }

  public static void parse(InputSource input, AnalysesHandler handler) throws
      SAXException, ParserConfigurationException, IOException {
    AnalysesParser parser = new AnalysesParser(handler, null);
    parse(input, parser);
  }

  public static void parse(URL url, AnalysesHandler handler) throws
      SAXException, ParserConfigurationException, IOException {
    InputSource input = new InputSource(url.toExternalForm());
    parse(input, handler);
  }

  private static void parse(InputSource input, AnalysesParser parser) throws
      SAXException, ParserConfigurationException, IOException {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // With validation on, the document needs a DOCTYPE, and validity errors reach the error
    // handler, which rethrows them.
    factory.setValidating(true);
    // Namespace processing is off, so the qName passed to startElement is the raw tag name that
    // the dispatch compares.
    factory.setNamespaceAware(false);
    // the DTD is still loaded for validation, but external general entities are not resolved
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    SAXParser saxParser = factory.newSAXParser();
    XMLReader xReader = saxParser.getXMLReader();
    xReader.setContentHandler(parser);
    // The error handler is an inner class of this parser, so it can look at the element stack when
    // an error occurs.
    xReader.setErrorHandler(parser.getDefaultErrorHandler());
    if (parser.resolver != null) {
      xReader.setEntityResolver(parser.resolver);
    }
    xReader.parse(input);
  }

  protected ErrorHandler getDefaultErrorHandler() {
    ErrorHandler eh = new ErrorHandler() {
      public void error(SAXParseException exception) throws SAXException {
        // An empty stack means no element has started yet, so a hint about the DOCTYPE is printed
        // before the error is rethrown.
        if (context.isEmpty()) {
          System.err.println("Missing DOCTYPE.");
        }
        throw exception;
      }

      public void fatalError(SAXParseException exception) throws SAXException {
        throw exception;
      }

      public void warning(SAXParseException exception) throws SAXException {
        // Warnings are dropped and parsing continues.
        ; //ignore
      }
    };
    return eh;
  }

}
