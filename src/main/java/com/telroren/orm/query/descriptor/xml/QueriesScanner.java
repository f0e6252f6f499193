/*
 * Turns a parsed XML DOM of query descriptions into a QueryDescriptorSet by recursive descent.
 * visitDocument passes the root to visitQueries, which checks it and hands its children to
 * visitElement_queries; that method dispatches query and fragment elements. visitElement_query
 * builds a QueryDescriptor from its definition, parameter and fragment children, while
 * visitElement_fragment and visitElement_parameter recurse into their own nested elements. Child
 * elements with any other tag name are ignored at every level, and tag and attribute names are
 * matched case-sensitively. Results go into the one set held by the scanner, so scanning several
 * documents with one instance puts them all into the same set.
 */
package com.telroren.orm.query.descriptor.xml;

import com.telroren.orm.query.descriptor.DescriptionException;
import com.telroren.orm.query.descriptor.Fragment;
import com.telroren.orm.query.descriptor.QueryDescriptor;
import com.telroren.orm.query.descriptor.QueryDescriptorSet;
import com.telroren.orm.util.Parameter;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class QueriesScanner {
    /**
     * Target set: it stays null until it is first requested or set, and is then reused by every
     * later visitQueries call.
     */
    QueryDescriptorSet queryDescriptorSet;

    public QueryDescriptorSet getQueryDescriptorSet() {
        // Created lazily, so a caller that never sets a set still gets one, and the same instance
        // is returned on every later call.
        if (queryDescriptorSet == null)
            queryDescriptorSet = new QueryDescriptorSet();
        return queryDescriptorSet;
    }

    /**
     * Setting a set before scanning sends later results into the caller's set. Passing null makes
     * the next get create a fresh empty one.
     */
    public void setQueryDescriptorSet(QueryDescriptorSet queryDescriptorSet) {
        this.queryDescriptorSet = queryDescriptorSet;
    }

    public void visitDocument(Document document) throws DescriptionException {
        visitQueries(document.getDocumentElement());
    }

    public void visitQueries(Element element) throws DescriptionException {
        // The root must be named exactly "queries". A null root (getDocumentElement gives null for
        // a document without one) or any other name is rejected before anything is added.
        if (element != null && element.getTagName().equals("queries")) {
            visitElement_queries(element, getQueryDescriptorSet());
        } else {
            throw new DescriptionException("Unsupported first tag");
        }
    }

    /**
     * A definition element is parsed under the same rules as a fragment, so it may carry id, ref,
     * active, text and nested parts.
     */
    Fragment visitElement_definition(Element element) {
        return visitElement_fragment( element );
    }
    
    /**
     * Builds a Parameter from the name and value attributes, then nests each child parameter
     * element under it recursively. Text content inside a parameter is not read. Example:
     * parameter name="a" holding a child parameter name="b" value="1" yields a, with value null
     * and one sub-parameter b.
     */
    Parameter visitElement_parameter(Element element) {

        String value = null;
        String name = null;
        NamedNodeMap attributes = element.getAttributes();
        // An absent attribute leaves its variable null, and attributes other than value and name
        // are ignored.
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if (attribute.getName().equals( "value" )) {
                value = attribute.getValue();
            }
            if (attribute.getName().equals( "name" )) {
                name = attribute.getValue();
            }
        }
        Parameter parameter = new Parameter( name, value );
        //parse all children nodes
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node childNode = children.item(i);
            switch (childNode.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element) childNode;
                    if (childElement.getTagName().equals("parameter") ) {
                        Parameter subParameter = visitElement_parameter( childElement );
                        if (subParameter != null) {
                            parameter.putParameter(subParameter);
                        }
                    }
                    break;
            }
        }
        return parameter;
        
    }
    
    /**
     * Creates a descriptor keyed by the id attribute, which is null when absent. It then adds
     * definitions in document order and puts in the parameters and fragments found among its
     * direct children. Elements nested deeper are handled by those children's own visitors.
     */
    QueryDescriptor visitElement_query(Element element) throws DescriptionException {

        String defaultQueryId = null;
        //create the query
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if (attribute.getName().equals( "id" )) {
                defaultQueryId = attribute.getValue();
            }
        }
        QueryDescriptor queryDescriptor = new QueryDescriptor( defaultQueryId );
        //parse all children nodes
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node childNode = children.item(i);
            switch (childNode.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element) childNode;
                    if (childElement.getTagName().equals( "definition" )) {
                        Fragment definition = visitElement_definition( childElement );
                        if (definition != null) {
                            queryDescriptor.addDefinition(definition);
                        }
                    }
                    if (childElement.getTagName().equals( "parameter" )) {
                        Parameter parameter = visitElement_parameter( childElement );
                        if (parameter != null) {
                            queryDescriptor.putParameter(parameter);
                        }
                    }
                    if (childElement.getTagName().equals( "fragment" )) {
                        Fragment fragment = visitElement_fragment( childElement );
                        if (fragment != null) {
                            queryDescriptor.putFragment(fragment);
                        }
                    }
            }
        }
        return queryDescriptor;

    }
    /**
     * Reads the active, ref and id attributes, then walks the children in document order.
     * Parameter elements become the fragment's parameters. Nested fragment elements become child
     * fragments. Each text or CDATA node becomes a child fragment that holds only raw data.
     */
    Fragment visitElement_fragment(Element element) {
        Fragment fragment = new Fragment();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if (attribute.getName().equals( "active" )) {
                // Boolean.valueOf gives true only for "true" in any letter case, so values such as
                // "yes" or "1" set false.
                fragment.setActiveByDefault( Boolean.valueOf(attribute.getValue()).booleanValue() );
            }
            if (attribute.getName().equals( "ref" )) {
                fragment.setFragmentReferenceId( attribute.getValue() );
            }
            if (attribute.getName().equals( "id" )) {
                fragment.setFragmentId( attribute.getValue() );
            }
        }
        //parse all children nodes
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node childNode = children.item(i);
            switch (childNode.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element) childNode;
                    if (childElement.getTagName().equals("parameter") ) {
                        Parameter parameter = visitElement_parameter( childElement );
                        if (parameter != null) {
                            fragment.putParameter(parameter);
                        }
                    }
                    if (childElement.getTagName().equals("fragment") ) {
                        Fragment fragmentSub = visitElement_fragment( childElement );
                        if (fragmentSub != null) {
                            fragment.addFragment(fragmentSub);
                        }
                    }
                    break;
                // Every text node becomes its own raw child, including whitespace-only runs
                // between child elements, so the order of text and nested fragments is kept.
                // Example: <fragment>a <fragment id="x"/> b</fragment> yields three children: raw
                // "a ", fragment x, raw " b".
                case Node.TEXT_NODE:
                    String rawData = ((Text)childNode).getData();
                    Fragment fragmentSub = new Fragment();
                    fragmentSub.setRawData( rawData );
                    fragment.addFragment(fragmentSub);
                    break;
                // CDATA content is kept as raw data, so characters such as < need no escaping.
                // Adjacent text and CDATA arrive as separate nodes, and each becomes its own
                // child.
                case Node.CDATA_SECTION_NODE:
                    rawData = ((CDATASection)childNode).getData();
                    fragmentSub = new Fragment();
                    fragmentSub.setRawData( rawData );
                    fragment.addFragment(fragmentSub);
                    break;
            }
        }
        return fragment;
    }

    /**
     * Only direct element children of the root are read, so text and comments between them are
     * skipped. Top-level fragments are put into the set itself rather than into any descriptor.
     */
    void visitElement_queries(Element element, QueryDescriptorSet queryDescriptorSet) throws DescriptionException {

        //parse all children nodes
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node childNode = children.item(i);
            switch (childNode.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element) childNode;
                    if (childElement.getTagName().equals( "query" )) {
                        QueryDescriptor queryDescriptor = visitElement_query( childElement );
                        if (queryDescriptor != null) {
                            queryDescriptorSet.putDescriptor(queryDescriptor);
                        }
                    }
                    if (childElement.getTagName().equals( "fragment" )) {
                        Fragment fragment = visitElement_fragment( childElement );
                        if (fragment != null) {
                            queryDescriptorSet.putFragment(fragment);
                        }
                    }
            }
        }

    }

}
