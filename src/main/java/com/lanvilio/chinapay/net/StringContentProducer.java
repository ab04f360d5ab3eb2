/*
 * Supplies an HTTP entity body by writing the body string to the request stream.
 */
package com.lanvilio.chinapay.net;

import java.io.DataOutputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class StringContentProducer implements ContentProducer
{
  public String body;
  public String contentType;
  final HttpHelper httpHelper;

  StringContentProducer(HttpHelper helper)
  {
    this.httpHelper = helper;
  }

  public void writeTo(OutputStream paramOutputStream)
  {
    try {
      DataOutputStream localDataOutputStream = new DataOutputStream(paramOutputStream);
      // getBytes uses the platform default charset; the stream is flushed but left open for the
      // caller.
      localDataOutputStream.write(this.body.getBytes());
      localDataOutputStream.flush();
      return;
    }
    catch(Throwable localThrowable)
    {
      // T is inferred as RuntimeException here and the cast is erased, so an IOException leaves
      // writeTo without being declared.
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
