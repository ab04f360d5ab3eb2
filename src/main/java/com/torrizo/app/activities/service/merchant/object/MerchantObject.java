/*
 * Empty serializable base type for the objects that XmlTool and MerchantXmlParseService convert to
 * and from XML.
 */
package com.torrizo.app.activities.service.merchant.object;

import java.io.Serializable;

public class MerchantObject implements Serializable{
	
}
