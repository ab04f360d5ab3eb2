/*
 * Parses an XML stream with SAX into one object of a caller-supplied class, filling its fields by
 * reflection. getByParseXml builds a parser and a SaxHandler, streams the input through it, closes
 * the stream and returns what the handler collected. The handler creates a fresh instance when the
 * root element opens and copies the root's 'application' attribute into it. On each end tag it
 * writes the trimmed text into the declared field named like that tag, and the root's end tag
 * publishes the finished object. A class type other than MERCHANT_OBJECT yields null.
 */
package com.torrizo.app.activities.service.merchant.object;

import android.util.Log;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MerchantXmlParseService extends XmlParseService{
	/**
	 * The only class type for which the handler builds or returns an object.
	 */
	public static final int MERCHANT_OBJECT = 1;

	@Override
	public Object getByParseXml(InputStream ins, Class cls, int classtype) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser = factory.newSAXParser();
		SaxHandler handler = new SaxHandler(cls, classtype);
		parser.parse(ins, handler);
		// Reached only when parse returns normally; an exception from parse propagates to the
		// caller before this line.
		ins.close();
		return handler.getData();
	}
	
	private static class SaxHandler extends DefaultHandler {
		private static final String TAG = "PandaPaySaxHandler";
		
		private static final String ROOT_TAG = "pomp";
		
		/**
		 * SAX may deliver one element's text over several characters() calls, so the pieces are
		 * appended here and the buffer is reset at each start tag.
		 */
		private StringBuffer currentValue = new StringBuffer();
		/**
		 * merchantTempObj is filled between the root's start and end tags and moves here only when
		 * the root closes, so a document without a closed root leaves the result null.
		 */
		private MerchantObject merchantResultObj;
		private MerchantObject merchantTempObj;
	
		private int classType;
		private Class classObject;
		/**
		 * Tag whose text is pending. It is cleared after every end tag, so whitespace between
		 * elements is not collected and the text is applied at most once per element.
		 */
		private String currentTag;
	
		public SaxHandler(Class clazzObj, int classType) {
			this.classObject = clazzObj;
			this.classType = classType;
		}
	
		private Object getData(){
			Object resultObj = null;
			if (classType == MERCHANT_OBJECT){
				resultObj = merchantResultObj;
			}
			return resultObj; 
		}
	
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// external entities are never loaded
			return new InputSource(new StringReader(""));
		}
	
		@Override
		public void startDocument() throws SAXException {}
		
		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}
	
		@Override
		public void startElement(String uri, String localName, String tag,
				Attributes attributes) throws SAXException {
			currentValue.delete(0, currentValue.length());
	
			if (ROOT_TAG.equals(tag)){
				try {
					if (classType == MERCHANT_OBJECT){
						// Needs a no-argument constructor and a MerchantObject subclass; any
						// failure is caught below and only logged.
						merchantTempObj = (MerchantObject)classObject.newInstance();
						String propValue = attributes.getValue("application");
						if (propValue != null){
							// getDeclaredField looks only at the concrete class, not its
							// superclasses, and the field must accept a String.
							Field f = classObject.getDeclaredField("application");
							f.setAccessible(true);
						    f.set(merchantTempObj, propValue);
						}
					}
				} catch (Exception e) {
					Log.i(TAG, "xml analysis fail");
					e.printStackTrace();
				}
			}
			currentTag=tag;
		}
	
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			if(currentTag!=null){
				String value = new String(ch, start, length);
				currentValue.append(value);
			}
		}
	
		@Override
		public void endElement(String uri, String localName, String tag) {
			// Trimming drops the indentation around the text; a whitespace-only element gives an
			// empty string, which is still written to a matching field.
			String value = currentValue.toString().trim();
			if((value!=null) && (!value.equals("\n\t\t\t"))){
				// Only fields declared on the given class are scanned; the first whose name equals
				// the tag receives the text.
				Field[] fs = classObject.getDeclaredFields();
				for (Field f:fs){
					f.setAccessible(true);
					String name = f.getName();
					// Nested elements: in <pomp><name>x</name></pomp>, the end of name sets the
					// field and nulls currentTag, so the root's end tag matches no field.
					if (name.equals(currentTag)) {
						try {
							if (classType == MERCHANT_OBJECT){
								// If no root element has opened yet, merchantTempObj is null and
								// the set fails; the exception is caught and logged.
								f.set(merchantTempObj, value);
							}
							currentTag = null;
			
						} catch (Exception e) {
							Log.i(TAG, "xml analysis fail");
							e.printStackTrace();
						}
						break;
					}
				}
			}
			// The working reference is cleared, so a later root element would start a new object
			// and replace this result.
			if(ROOT_TAG.equals(tag)){
				if (classType == MERCHANT_OBJECT){
					merchantResultObj = merchantTempObj;
					merchantTempObj = null;
				}
			}
			currentTag = null;
		}
	}
}
