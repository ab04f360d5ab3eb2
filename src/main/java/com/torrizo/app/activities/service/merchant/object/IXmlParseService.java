/*
 * Contract for parsing an XML input stream into an object of a caller-given class, optionally
 * selected by a type code.
 */
package com.torrizo.app.activities.service.merchant.object;

import java.io.InputStream;

public interface IXmlParseService {

	public Object getByParseXml(InputStream ins, Class cls, int classtype) throws Exception;

	public Object getByParseXml(InputStream ins, Class cls) throws Exception;
}
