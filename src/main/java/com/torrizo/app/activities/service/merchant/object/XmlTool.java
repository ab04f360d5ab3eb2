/*
 * Converts MerchantObject subclasses to and from the 'pomp' XML format that
 * MerchantXmlParseService reads. objectToXml reflects over the object's declared fields. It puts
 * 'application' and an optional 'version' on the root element as attributes and writes every other
 * non-null field as its own CDATA element. xmlToObject turns a string into a byte stream and hands
 * it to MerchantXmlParseService. Both methods catch their exceptions: serializing returns whatever
 * the writer holds, and parsing returns null.
 */
package com.torrizo.app.activities.service.merchant.object;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlTool {
	
	/** 对象转为Xml**/
	public static String objectToXml(MerchantObject obj){
		XmlSerializer serializer = null;
		StringWriter writer = new StringWriter();
		try {
			Field f;
			serializer = XmlPullParserFactory.newInstance().newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", false);
			Class cls = obj.getClass();
			
			Field[] fs=cls.getDeclaredFields();
			serializer.startTag("","pomp");

			// The 'application' field is required; without it NoSuchFieldException goes to the
			// outer catch, and the writer's contents at that point are returned instead of a
			// complete document.
			f = cls.getDeclaredField("application");
			f.setAccessible(true);		
			// String.valueOf writes a null field value as the text "null".
			String appName = String.valueOf(f.get(obj));
			serializer.attribute(null, "application", appName);
			
			try {
				f = cls.getDeclaredField("version");
				f.setAccessible(true);		
				String version = String.valueOf(f.get(obj));
				serializer.attribute(null, "version", version);
			} catch (NoSuchFieldException e) {
				Log.i("XmlTool", "no such version field");
			}
			
			
			// Fields follow getDeclaredFields order, which Java does not guarantee; null values
			// are left out, so they stay null when parsed back.
			for (Field o : fs) {
				o.setAccessible(true);
				String name = o.getName();
				if (!name.equals("application") && !name.equals("version")){
					Object value = o.get(obj);		
					if (value != null) {
						String nodeValue = String.valueOf(value);
						serializer.startTag("",name);
						serializer.cdsect(nodeValue);
						serializer.endTag("",name);
					}
				}
			}
			
			serializer.endTag("","pomp");
			serializer.endDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return writer.toString();
	}
	
	/** 把xml数据转为对象 **/
	public static Object xmlToObject(String xml, Class clazz, int TemType) {
		Object result = null;
		if(xml !=null){  
		    try { 
		    	// Encoded with the platform's default charset before it is handed to the SAX
		    	// parser.
		    	byte[] bytes = xml.getBytes();
		        ByteArrayInputStream input =new ByteArrayInputStream(bytes); 
		        XmlParseService serviceProxy = new MerchantXmlParseService();
		        result=serviceProxy.getByParseXml(input, clazz, TemType); 
		    } catch (Exception e) {
		    	e.printStackTrace();
		    } 
	  }
	  return result;
  }
	
}
