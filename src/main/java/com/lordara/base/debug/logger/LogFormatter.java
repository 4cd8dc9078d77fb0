/*
 * Pretty-prints JSON or XML text and sends it to Logger.debug one line at a time, with each line
 * prefixed by "| ". JSON is reindented with four spaces when the text starts with { or [, and is
 * left as given if parsing fails. XML goes through a JAXP identity transform with indentation
 * turned on and falls back to the raw text on any error.
 */
package com.lordara.base.debug.logger;

import com.lordara.base.util.StringUtils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogFormatter {
    /**
     * Output is split on this value, which is "\n" on Android and matches the newlines
     * JSONObject.toString(int) produces.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator"); // 换行符
    private static final String NULL_OBJECT_MSG = "Log with null object";
    private static final int INDENT = 4;    // JSON缩进

    static void printJson(String tag, String msg) {
        // A null message is logged as a fixed notice instead of throwing.
        if (msg == null) {
            msg = NULL_OBJECT_MSG;
        }
        // Invalid JSON leaves msg untouched, and it is then logged line by line as given.
        try {
            // Only a leading { or [ triggers parsing, so text that starts with whitespace is
            // logged unformatted.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(INDENT);
            }
        } catch (JSONException e) {
        }
        String[] lines = msg.split(LINE_SEPARATOR);
        for (String line : lines) {
            Logger.debug(tag, "| " + line);
        }
    }

    static void printXml(String tag, String msg) {
        if (msg != null) {
            msg = formatXml(msg);
        } else {
            msg = NULL_OBJECT_MSG;
        }
        String[] xml = msg.split(LINE_SEPARATOR);
        for (String str : xml) {
            // Blank lines in the transformed XML are dropped; the JSON path keeps them.
            if (StringUtils.isBlank(str)) {
                continue;
            }
            Logger.debug(tag, "| " + str);
        }
    }

    static String formatXml(String xml) {
        String formatted;
        try {
            //create xml source and result
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());

            //create a transformer
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Asks for two-space indentation on transformers that honour the Apache indent-amount
            // property.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            // After the transform, a newline is added after the first '>', so the XML declaration
            // ends up on its own line: "<?xml ...?><a>" becomes "<?xml ...?>\n<a>".
            transformer.transform(xmlInput, xmlOutput);

            //return a string
            formatted = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
        } catch (Exception e) {
            e.printStackTrace();
            // If the XML cannot be transformed, it is returned unchanged.
            formatted = xml;
        }
        return formatted;
    }
}
