/*
 * Stand-in for ksoap2-android's SoapObject (the library is not served): a request, or a reply
 * element with child elements, as named properties in document order.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<String>();
    final List<Object> properties = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String propertyName, Object value) {
        propertyNames.add(propertyName);
        properties.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return properties.get(index);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /**
     * The first property of that name, or defaultValue when there is none.
     */
    public Object getPropertySafely(String propertyName, Object defaultValue) {
        int index = propertyNames.indexOf(propertyName);
        return index < 0 ? defaultValue : properties.get(index);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int i = 0; i < properties.size(); i++) {
            text.append(propertyNames.get(i)).append('=').append(properties.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
