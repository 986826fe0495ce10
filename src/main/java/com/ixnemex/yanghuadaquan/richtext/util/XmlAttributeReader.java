/*
 * Reads the attributes of the element the XML reader is currently on, which Html.TagHandler does
 * not expose. It reaches them by reflection through the reader's theNewElement field, that
 * element's theAtts field, and that object's data array and length. A missing field or a failed
 * access prints the exception and returns an empty map.
 */
package com.ixnemex.yanghuadaquan.richtext.util;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class XmlAttributeReader {
    public static Map<String, String> readTagAttributes(String tag, Editable output, XMLReader xmlReader) {
        Map<String, String> attrs = new HashMap<>();
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[])dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer)lengthField.get(atts);

            // Attribute i's slots start at i*5; for example, the second attribute reads data[6]
            // and data[9]. A repeated attribute name keeps the last value.
            for (int i = 0; i < len; i++) {
                // 每個屬性佔 5 個位置：
                // 1 可以理解為key
                // 4 理解為value
                attrs.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return attrs;
    }
}
