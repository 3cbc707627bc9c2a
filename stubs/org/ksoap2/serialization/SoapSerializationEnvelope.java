/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (the library is not served): writes the
 * SOAP 1.1 request for a SoapObject and reads the reply back into SoapObject and SoapPrimitive
 * trees.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Writes the parameters in the method's namespace, as an .asmx service expects.
     */
    public boolean dotNet;
    Object bodyOut;
    SoapObject bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first child of the reply's body element, such as a method's result, or null.
     */
    public Object getResponse() {
        // In ksoap2, a body with several children gives a Vector of all of them; this stub gives
        // only the first.
        return bodyIn == null || bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
    }

    public String writeRequest() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"").append(ENV).append("\">")
                .append("<soap:Body>");
        if (dotNet) {
            xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        } else {
            xml.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        }
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.propertyNames.get(i);
            Object value = request.getProperty(i);
            xml.append('<').append(name);
            if (!dotNet) {
                xml.append(" xsi:type=\"xsd:").append(value instanceof Integer ? "int"
                        : value instanceof Boolean ? "boolean" : "string").append('"');
            }
            xml.append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
        }
        xml.append(dotNet ? "</" + request.name + ">" : "</n0:" + request.name + ">");
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    /**
     * Reads a reply; a SOAP fault becomes an IOException with its fault string.
     */
    public void parseResponse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(in);
            Element body = (Element) document.getElementsByTagNameNS(ENV, "Body").item(0);
            bodyIn = null;
            for (Node node = body.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    if ("Fault".equals(node.getLocalName())) {
                        // ksoap2 reports a fault as a SoapFault, an IOException subclass that
                        // carries faultcode and faultstring. This stub throws a plain IOException
                        // instead, so a catch for SoapFault will not see it.
                        throw new IOException("SOAP fault: " + node.getTextContent().trim());
                    }
                    bodyIn = (SoapObject) read((Element) node, true);
                    break;
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply", e);
        }
    }

    private static Object read(Element element, boolean object) {
        SoapObject soapObject = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                soapObject.addProperty(node.getLocalName(), read((Element) node, false));
                object = true;
            }
        }
        return object ? soapObject : new SoapPrimitive(element.getTextContent());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
