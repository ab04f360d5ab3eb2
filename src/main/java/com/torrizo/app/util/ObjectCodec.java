/*
 * Converts an object to a Base64 string through Java serialization and back again. deserialize
 * reverses serialize, and both go through the same Base64Util.
 */
package com.torrizo.app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectCodec {
    
    public static String serialize(Object object) {
        String base64 = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // If writing fails, for example because the object is not Serializable
            // (NotSerializableException is an IOException), the error is printed and null is
            // returned.
            base64 = new String(Base64Util.encode(baos.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * Returns null when the decoded bytes are not a serialization stream, when the class is not on
     * the classpath, or when reading fails; callers must cast the result.
     */
    public static Object deserialize(String base64) {
        try {
            byte[] data = Base64Util.decode(base64);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
