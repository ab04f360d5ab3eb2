/*
 * Default IXmlParseService whose two methods return null without reading the stream;
 * MerchantXmlParseService overrides the three-argument form with a real parser.
 */
package com.torrizo.app.activities.service.merchant.object;

import java.io.InputStream;

public class XmlParseService implements IXmlParseService {
	
	@Override
	public Object getByParseXml(InputStream ins, Class cls) throws Exception {
		return null;
	}

	@Override
	public Object getByParseXml(InputStream ins, Class cls, int classType) throws Exception {
		return null;
	}

}
